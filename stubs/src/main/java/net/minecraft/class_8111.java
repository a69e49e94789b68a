// Stand-in for the game's damage type constants (class_8111), written from the mod's calls.
// Each constant is a distinct damage type named after its field.
package net.minecraft;

public final class class_8111 {
    private class_8111() {
    }

    /**
     * Here each constant is a DamageType object named after its field. In the game these constants
     * are registry keys with descriptive ids.
     */
    public static final DamageType field_42320 = new DamageType("field_42320");
    public static final DamageType field_42325 = new DamageType("field_42325");
    public static final DamageType field_42329 = new DamageType("field_42329");
    public static final DamageType field_42333 = new DamageType("field_42333");
    public static final DamageType field_42335 = new DamageType("field_42335");
    public static final DamageType field_42337 = new DamageType("field_42337");
    public static final DamageType field_42338 = new DamageType("field_42338");
    public static final DamageType field_42339 = new DamageType("field_42339");
    public static final DamageType field_42340 = new DamageType("field_42340");
    public static final DamageType field_42342 = new DamageType("field_42342");
    public static final DamageType field_42345 = new DamageType("field_42345");
    public static final DamageType field_42347 = new DamageType("field_42347");
    public static final DamageType field_42349 = new DamageType("field_42349");
    public static final DamageType field_42350 = new DamageType("field_42350");
    public static final DamageType field_42351 = new DamageType("field_42351");
    public static final DamageType field_42360 = new DamageType("field_42360");
    public static final DamageType field_44869 = new DamageType("field_44869");
}
