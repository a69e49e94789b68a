// Stand-in for the game's arrow (class_1667), written from the mod's calls.
package net.minecraft;

public class class_1667 extends class_1665 {
    private class_1799 pickupItem = class_1799.field_8037;
    private class_1799 weapon = class_1799.field_8037;

    protected class_1667(class_1299<? extends class_1667> type, class_1937 level) {
        super(type, level);
    }

    /** An arrow shot by the shooter, from its eyes, made from the arrow item and fired from the weapon. */
    public class_1667(class_1937 level, class_1309 shooter, class_1799 pickupItem, class_1799 weapon) {
        this(class_1299.ARROW, level);
        method_5814(shooter.method_23317(), shooter.method_23320() - 0.1, shooter.method_23321());
        method_7432(shooter);
        this.pickupItem = pickupItem;
        this.weapon = weapon;
    }
}
