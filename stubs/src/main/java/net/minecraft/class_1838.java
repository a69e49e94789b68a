// Stand-in for the game's item use-on-block context (class_1838), written from the mod's calls.
package net.minecraft;

public class class_1838 {
    private final class_1937 level;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_2338 pos;
    private final class_2350 face;

    public class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos, class_2350 face) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
        this.face = face;
    }

    /** The player, or null when no player used the item. */
    public class_1657 method_8036() {
        return player;
    }

    public class_2338 method_8037() {
        return pos;
    }

    public class_2350 method_8038() {
        return face;
    }

    public class_1799 method_8041() {
        return stack;
    }

    public class_1937 method_8045() {
        return level;
    }
}
