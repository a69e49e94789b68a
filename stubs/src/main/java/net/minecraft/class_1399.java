// Stand-in for the game's hurt-by-target goal (class_1399), written from the mod's calls: the mob targets
// whoever last hurt it, unless that attacker is of one of the ignored classes.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1405 {
    private final Class<?>[] toIgnore;
    private Class<?>[] alertOthers;
    private class_1309 attacker;

    public class_1399(class_1314 mob, Class<?>... toIgnore) {
        super(mob, true);
        this.toIgnore = toIgnore;
        method_6265(EnumSet.of(class_4134.field_18408)); // the flag the mod's own targeting goals use
    }

    /** Also alerts nearby mobs of the same kind, except those of the given classes. */
    public class_1399 method_6318(Class<?>... exceptions) {
        this.alertOthers = exceptions;
        return this;
    }

    @Override
    public boolean method_6264() {
        class_1309 lastAttacker = mob.method_6065();
        if (lastAttacker == null || !lastAttacker.method_5805() || !mob.method_18395(lastAttacker)) {
            return false;
        }
        for (Class<?> ignored : toIgnore) {
            if (ignored.isInstance(lastAttacker)) {
                return false;
            }
        }
        attacker = lastAttacker;
        return true;
    }

    @Override
    public void method_6269() {
        mob.method_5980(attacker);
    }
}
