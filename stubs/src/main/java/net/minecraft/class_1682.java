// Stand-in for the game's thrown item projectile (class_1682), written from the mod's calls.
package net.minecraft;

public abstract class class_1682 extends Projectile implements class_3856 {
    private class_1799 item = class_1799.field_8037;

    protected class_1682(class_1299<? extends class_1682> type, class_1937 level) {
        super(type, level);
    }

    /** Keeps a copy of the stack, so the thrower's stack can shrink afterwards (CustomSplashPotionItem). */
    public void method_16940(class_1799 item) {
        this.item = item.method_7972();
    }

    @Override
    public class_1799 method_7495() {
        return item;
    }

    @Override
    protected void onHit(class_3966 hit) {
        method_7488(hit);
    }

    @Override
    protected void onHitBlock(class_3965 hit) {
        method_7488(hit);
    }

    /** The thrown item strikes something; the plain projectile only stops. */
    protected void method_7488(class_239 hit) {
        method_18800(0.0, 0.0, 0.0);
    }
}
