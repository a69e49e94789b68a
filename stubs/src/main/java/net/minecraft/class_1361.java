// Stand-in for the game's look-at goal (class_1361), written from the mod's calls: the mob looks at the
// nearest entity of a class within a distance.
package net.minecraft;

import java.util.List;

/**
 * Starts whenever a live match is near and looks until it leaves, unlike the game, which starts
 * only by random chance and stops after a random time.
 */
public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> lookAtType;
    private final float lookDistance;
    private class_1309 lookAt;

    public class_1361(class_1308 mob, Class<? extends class_1309> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }

    @Override
    public boolean method_6264() {
        List<? extends class_1309> candidates = mob.method_73183().method_8390(lookAtType, mob.method_5829().method_1014(lookDistance),
                e -> e != mob && e.method_5805());
        lookAt = null;
        double nearestDistance = (double) lookDistance * lookDistance;
        for (class_1309 candidate : candidates) {
            double distance = mob.method_5858(candidate);
            if (distance <= nearestDistance) {
                nearestDistance = distance;
                lookAt = candidate;
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean method_6266() {
        return lookAt != null && lookAt.method_5805() && mob.method_5858(lookAt) <= (double) lookDistance * lookDistance;
    }

    @Override
    public void tick() {
        mob.method_5988().method_6226(lookAt, 10.0f, 10.0f);
    }

    @Override
    public void method_6270() {
        lookAt = null;
    }
}
