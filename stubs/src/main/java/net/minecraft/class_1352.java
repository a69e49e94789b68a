// Stand-in for the game's AI goal (class_1352), written from the mod's calls. A mob's goal selector asks
// method_6264 to start a goal, method_6266 to keep it, and calls method_6269/tick/method_6270.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> flags = EnumSet.noneOf(class_4134.class);

    /** May the goal start now? */
    public abstract boolean method_6264();

    /** May the running goal go on? */
    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
    }

    public void method_6270() {
    }

    /** One tick while running. */
    public void tick() {
    }

    /** The controls this goal uses; two running goals never share one. */
    public void method_6265(EnumSet<class_4134> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<class_4134> flags() {
        return flags;
    }

    public enum class_4134 {
        field_18405,
        field_18406,
        field_18407,
        field_18408
    }
}
