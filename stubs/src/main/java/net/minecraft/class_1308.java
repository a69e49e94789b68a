// Stand-in for the game's mob (class_1308): a living entity with goals, a target, navigation and
// controls; written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1308 extends class_1309 {
    protected final GoalSelector field_6201 = new GoalSelector();
    protected final GoalSelector field_6185 = new GoalSelector();
    private final class_1409 navigation;
    private final LookControl lookControl = new LookControl();
    private final MoveControl moveControl = new MoveControl();
    private final Sensing sensing = new Sensing();
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    private boolean leftHanded;
    private boolean marked;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        this.navigation = new class_1409();
        method_5959();
    }

    /** On the server a living mob runs its target goals, then its other goals. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183() instanceof class_3218 && method_5805()) {
            field_6185.tick();
            field_6201.tick();
        }
    }

    /** Where subclasses add their goals; runs once, from the constructor. */
    protected void method_5959() {
    }

    /** The game's mob attribute set: here every attribute at its default. */
    public static class_5132.class_5133 method_26828() {
        return class_5132.class_5133.allAttributes();
    }

    /** Natural spawn rule for mobs; no block or light rules are modelled, so the spawn may happen. */
    public static <T extends class_1308> boolean method_20636(class_1299<T> type, class_5425 level, class_3730 reason, class_2338 pos, class_5819 random) {
        return true;
    }

    /** Spawn set-up (spawn eggs, natural spawns); the plain mob adds nothing. */
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, class_1315 spawnGroupData) {
        return spawnGroupData;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() {
        return target;
    }

    public class_1409 method_5942() {
        return navigation;
    }

    public LookControl method_5988() {
        return lookControl;
    }

    public MoveControl method_5962() {
        return moveControl;
    }

    public Sensing method_5985() {
        return sensing;
    }

    public boolean method_18395(class_1309 target) {
        return target != this && target.method_5805();
    }

    /** Line of sight: same level, and no block between the two entities' eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_73183() != method_73183()) {
            return false;
        }
        class_3965 hit = method_73183().method_17742(new class_3959(method_33571(), other.method_33571(),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit.method_17783() != class_239.class_240.field_1332;
    }

    public boolean method_5961() {
        return leftHanded;
    }

    public void method_5937(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }

    @Override
    public class_1306 method_6068() {
        return leftHanded ? class_1306.LEFT : class_1306.field_6183;
    }

    public void method_5946(class_1304 slot, float chance) {
        dropChances.put(slot, chance);
    }

    /** A mark the mod sets on hunters set up with spawn reason field_16461; kept, not read. */
    public void method_5971() {
        marked = true;
    }

    protected class_3414 method_5994() {
        return null;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected void method_6013(class_1282 source) {
        class_3414 sound = method_6011(source);
        if (sound != null) {
            method_5783(sound, method_6107(), 1.0f);
        }
    }

    protected float method_6107() {
        return 1.0f;
    }

    /** Ticks between ambient sounds. */
    public int method_5970() {
        return 80;
    }

    public void method_5966() {
        class_3414 sound = method_5994();
        if (sound != null) {
            method_5783(sound, method_6107(), 1.0f);
        }
    }

    /** Goals by priority; lower numbers go first. */
    public static final class GoalSelector {
        private final List<Entry> entries = new ArrayList<>();

        private static final class Entry {
            final int priority;
            final class_1352 goal;
            boolean running;

            Entry(int priority, class_1352 goal) {
                this.priority = priority;
                this.goal = goal;
            }
        }

        public void method_6277(int priority, class_1352 goal) {
            int index = 0;
            while (index < entries.size() && entries.get(index).priority <= priority) {
                index++;
            }
            entries.add(index, new Entry(priority, goal));
        }

        /**
         * Stops running goals that may not go on; then, by priority, starts each goal that may start unless a
         * running goal of the same or a better priority holds one of its flags (worse ones holding them are
         * stopped); then ticks the running goals.
         */
        public void tick() {
            for (Entry entry : entries) {
                if (entry.running && !entry.goal.method_6266()) {
                    stop(entry);
                }
            }
            for (Entry entry : entries) {
                if (entry.running || blocked(entry) || !entry.goal.method_6264()) {
                    continue;
                }
                for (Entry other : entries) {
                    if (other.running && shareFlag(other, entry)) {
                        stop(other);
                    }
                }
                entry.running = true;
                entry.goal.method_6269();
            }
            for (Entry entry : entries) {
                if (entry.running) {
                    entry.goal.tick();
                }
            }
        }

        private boolean blocked(Entry entry) {
            for (Entry other : entries) {
                if (other.running && other.priority <= entry.priority && shareFlag(other, entry)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean shareFlag(Entry a, Entry b) {
            for (class_1352.class_4134 flag : a.goal.flags()) {
                if (b.goal.flags().contains(flag)) {
                    return true;
                }
            }
            return false;
        }

        private static void stop(Entry entry) {
            entry.running = false;
            entry.goal.method_6270();
        }
    }

    /** Where the mob wants to look. */
    public static final class LookControl {
        private class_1297 lookAt;
        private float maxYawChange;
        private float maxPitchChange;

        public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
            this.lookAt = entity;
            this.maxYawChange = maxYawChange;
            this.maxPitchChange = maxPitchChange;
        }
    }

    /** Movement input the mob asks for. */
    public static final class MoveControl {
        private float forward;
        private float strafe;

        public void method_6243(float forward, float strafe) {
            this.forward = forward;
            this.strafe = strafe;
        }
    }

    /** What the mob can see. */
    public final class Sensing {
        public boolean method_6369(class_1297 entity) {
            return method_6057(entity);
        }
    }
}
