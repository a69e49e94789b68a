// Stand-in for the game's targeting conditions (class_4051), written from the mod's calls: the test
// whether an attacker may target an entity, which the mod's TargetingConditionsMixin hooks ("test").
package net.minecraft;

public class class_4051 {
    /** A further test of a target, which a targeting goal may be given. */
    @FunctionalInterface
    public interface Selector {
        boolean test(class_1309 target, class_3218 level);
    }

    /** A living target that is not the attacker itself may be targeted. */
    public boolean test(class_3218 level, class_1309 attacker, class_1309 target) {
        return target != null && target != attacker && target.method_5805();
    }
}
