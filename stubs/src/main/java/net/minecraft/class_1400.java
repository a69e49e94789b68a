// Stand-in for the game's nearest-attackable-target goal (class_1400), written from the mod's calls: targets
// the nearest living entity of a class within the mob's target search range (attribute field_23717) that
// passes the targeting test (class_4051.test, which the mod's TargetingConditionsMixin hooks) and the
// goal's selector, if it has one.
package net.minecraft;

import java.util.List;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> targetType;
    private final class_4051 conditions = new class_4051();
    private final class_4051.Selector selector;
    protected class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, null);
    }

    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee, class_4051.Selector selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.selector = selector;
        method_6265(java.util.EnumSet.of(class_4134.field_18408)); // the flag the mod's own targeting goals use
    }

    @Override
    public boolean method_6264() {
        if (!(mob.method_73183() instanceof class_3218 level)) {
            return false;
        }
        double range = mob.method_45325(class_5134.field_23717);
        List<T> candidates = level.method_8390(targetType, mob.method_5829().method_1014(range),
                e -> e != mob && mob.method_18395(e) && conditions.test(level, mob, e)
                        && (selector == null || selector.test(e, level)) && (!mustSee || mob.method_6057(e)));
        class_1309 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double distance = mob.method_5858(candidate);
            if (distance <= range * range && distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }
        field_6644 = nearest;
        return nearest != null;
    }

    @Override
    public void method_6269() {
        mob.method_5980(field_6644);
    }

    @Override
    public void method_6270() {
        super.method_6270();
        field_6644 = null;
    }
}
