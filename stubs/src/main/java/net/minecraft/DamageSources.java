// Stand-in for the level's damage source factory, a type the mod reaches only through
// class_1937.method_48963() and class_1297.method_48923() and never names; written from the mod's calls.
// Each factory has its own damage type, named after the factory method.
package net.minecraft;

public class DamageSources {
    private static final DamageType MOB_ATTACK = new DamageType("method_48812");
    private static final DamageType PLAYER_ATTACK = new DamageType("method_48821");
    private static final DamageType PROJECTILE = new DamageType("projectile");
    private static final DamageType TYPE_48794 = new DamageType("method_48794");
    private static final DamageType TYPE_48813 = new DamageType("method_48813");
    private static final DamageType TYPE_48822 = new DamageType("method_48822");
    private static final DamageType TYPE_48824 = new DamageType("method_48824");
    private static final DamageType TYPE_48825 = new DamageType("method_48825");
    private static final DamageType TYPE_48830 = new DamageType("method_48830");
    // What the mod deals through method_48831 (silver nearby, bane toxicity, sun, reflected hits) is
    // its magic damage: the Cursed Book's cure is standing on the flower ringed by silver "while
    // receiving magic damage", which the mod tests as class_8111.field_42349.
    private static final DamageType TYPE_48831 = class_8111.field_42349;
    private static final DamageType TYPE_48836 = new DamageType("method_48836");
    private static final DamageType KILL = new DamageType("method_51847");

    /** An attack by the given living entity. */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(MOB_ATTACK, attacker, attacker);
    }

    /** An attack by the given player. */
    public class_1282 method_48821(class_1657 attacker) {
        return new class_1282(PLAYER_ATTACK, attacker, attacker);
    }

    /** A hit by a projectile (the direct entity) shot by its owner (the attacker, may be null). */
    public class_1282 projectile(class_1297 projectile, class_1297 owner) {
        return new class_1282(PROJECTILE, projectile, owner);
    }

    public class_1282 method_48794() {
        return new class_1282(TYPE_48794, null, null);
    }

    public class_1282 method_48813() {
        return new class_1282(TYPE_48813, null, null);
    }

    public class_1282 method_48822() {
        return new class_1282(TYPE_48822, null, null);
    }

    public class_1282 method_48824() {
        return new class_1282(TYPE_48824, null, null);
    }

    public class_1282 method_48825() {
        return new class_1282(TYPE_48825, null, null);
    }

    public class_1282 method_48830() {
        return new class_1282(TYPE_48830, null, null);
    }

    public class_1282 method_48831() {
        return new class_1282(TYPE_48831, null, null);
    }

    public class_1282 method_48836() {
        return new class_1282(TYPE_48836, null, null);
    }

    /** The kill source: what the mod uses to finish an entity off. */
    public class_1282 method_51847() {
        return new class_1282(KILL, null, null);
    }
}
