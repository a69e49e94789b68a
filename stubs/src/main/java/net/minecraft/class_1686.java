// Stand-in for the game's thrown potion (class_1686), written from the mod's calls. Its own splash applies
// nothing (potion contents are not modelled); it breaks on the first hit.
package net.minecraft;

public abstract class class_1686 extends class_1682 {
    protected class_1686(class_1299<? extends class_1686> type, class_1937 level) {
        super(type, level);
    }

    /** A potion thrown by the owner, from its eyes, carrying the stack. */
    protected class_1686(class_1937 level, class_1309 owner, class_1799 stack) {
        this(class_1299.POTION, level);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
        method_16940(stack);
    }

    /** Declared here so the mod's ThrownPotionMixin can hook the potion's hit ("onHit"). */
    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        method_31472();
    }
}
