// Stand-in for the game's avoid-entity goal (class_1338), written from the mod's calls: the mob flees from
// the nearest entity of a class within a distance. Paths are not modelled; the flight runs through the
// mob's navigation.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/**
 * Starting picks the nearest live match in range; the goal keeps going while it stays alive and
 * near, and each tick sends navigation a point maxDistance away on the far side.
 */
public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 mob;
    private final Class<T> avoidClass;
    private final float maxDistance;
    private final double walkSpeed;
    private final double sprintSpeed;
    private final Predicate<class_1309> avoidPredicate;
    protected T field_6390;

    public class_1338(class_1314 mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed) {
        this(mob, avoidClass, maxDistance, walkSpeed, sprintSpeed, e -> true);
    }

    public class_1338(class_1314 mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed, Predicate<class_1309> avoidPredicate) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDistance = maxDistance;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.avoidPredicate = avoidPredicate;
    }

    @Override
    public boolean method_6264() {
        List<T> candidates = mob.method_73183().method_8390(avoidClass, mob.method_5829().method_1014(maxDistance),
                e -> e != mob && e.method_5805() && avoidPredicate.test(e));
        T nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double distance = mob.method_5858(candidate);
            if (distance <= (double) maxDistance * maxDistance && distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }
        field_6390 = nearest;
        return nearest != null;
    }

    @Override
    public boolean method_6266() {
        return field_6390 != null && field_6390.method_5805() && mob.method_5858(field_6390) <= (double) maxDistance * maxDistance;
    }

    /** Runs straight away from the entity, at the sprint speed within half the distance. */
    @Override
    public void tick() {
        class_243 away = mob.method_73189().method_1020(field_6390.method_73189());
        class_243 destination = mob.method_73189().method_1019(away.method_1029().method_1021(maxDistance));
        // The game sprints below seven blocks (squared distance 49), not below half of maxDistance
        // as here.
        double speed = mob.method_5858(field_6390) < (double) maxDistance * maxDistance / 4.0 ? sprintSpeed : walkSpeed;
        mob.method_5942().method_6337(destination.field_1352, destination.field_1351, destination.field_1350, speed);
    }

    @Override
    public void method_6270() {
        field_6390 = null;
        mob.method_5942().method_6340();
    }
}
