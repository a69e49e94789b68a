// Stand-in for the game's projectile helpers (class_1675), written from the mod's calls.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /** The nearest entity in the box, accepted by the filter, whose box the segment crosses within the squared distance. */
    public static class_3966 method_18075(class_1297 shooter, class_243 from, class_243 to, class_238 searchBox, Predicate<class_1297> filter, double maxDistanceSqr) {
        class_3966 nearest = null;
        double nearestDistance = maxDistanceSqr;
        for (class_1297 entity : shooter.method_73183().method_8390(class_1297.class, searchBox, e -> e != shooter && filter.test(e))) {
            Optional<class_243> crossing = entity.method_5829().method_992(from, to);
            if (crossing.isPresent()) {
                double distance = from.method_1025(crossing.get());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = new class_3966(entity, crossing.get());
                }
            }
        }
        return nearest;
    }

    /** The first entity the projectile's path crosses, each entity's box grown by the margin. */
    public static class_3966 method_37226(class_1937 level, class_1297 projectile, class_243 from, class_243 to, class_238 searchBox, Predicate<class_1297> filter, float margin) {
        class_3966 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (class_1297 entity : level.method_8390(class_1297.class, searchBox, e -> e != projectile && filter.test(e))) {
            Optional<class_243> crossing = entity.method_5829().method_1014(margin).method_992(from, to);
            if (crossing.isPresent()) {
                double distance = from.method_1025(crossing.get());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = new class_3966(entity, crossing.get());
                }
            }
        }
        return nearest;
    }

    /** An arrow a mob shoots with the weapon; the velocity is set by the later method_7485. */
    public static class_1665 method_18813(class_1309 shooter, class_1799 arrowStack, float velocity, class_1799 weapon) {
        return new class_1667(shooter.method_73183(), shooter, arrowStack, weapon);
    }
}
