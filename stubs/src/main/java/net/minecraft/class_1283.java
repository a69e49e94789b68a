// Stand-in for the game's combat tracker (class_1283), written from the mod's calls.
package net.minecraft;

/** Remembers the last damage a living entity took, to word its death message. */
public class class_1283 {
    private final class_1309 field_5877;
    private class_1282 lastSource;

    public class_1283(class_1309 mob) {
        this.field_5877 = mob;
    }

    void recordDamage(class_1282 source) {
        lastSource = source;
    }

    /** "death.attack.<damage type>" with the victim's name, and the attacker's when there is one. */
    public class_2561 getDeathMessage() {
        if (lastSource == null) {
            return class_2561.method_43469("death.attack.generic", field_5877.method_5476());
        }
        String key = "death.attack." + lastSource.typeName();
        class_1297 attacker = lastSource.method_5529();
        return attacker == null
                ? class_2561.method_43469(key, field_5877.method_5476())
                : class_2561.method_43469(key, field_5877.method_5476(), attacker.method_5476());
    }
}
