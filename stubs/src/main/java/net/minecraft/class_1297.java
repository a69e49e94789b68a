// Stand-in for the game's entity base type (class_1297), written from the mod's calls.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 level;
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return level;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }
}
