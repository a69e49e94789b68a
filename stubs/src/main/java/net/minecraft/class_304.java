// Stand-in for the game's key mapping (class_304), written from the mod's calls: a named key in a
// category, held down or not, with a count of presses not yet consumed. The host presses and
// releases it (setDown); every mapping made is listed in all().
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String name;
    private final class_3675.class_307 type;
    private final int key;
    private final class_11900 category;
    private boolean down;
    private int clickCount;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    public static List<class_304> all() {
        return Collections.unmodifiableList(ALL);
    }

    // Whether it is held down.
    public boolean method_1434() {
        return down;
    }

    // Takes one press not yet consumed, if there is one.
    public boolean method_1436() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Holds or releases it; going down counts one press. */
    public void setDown(boolean down) {
        if (down && !this.down) {
            clickCount++;
        }
        this.down = down;
    }

    public String getName() {
        return name;
    }

    public class_3675.class_307 getType() {
        return type;
    }

    public int getKey() {
        return key;
    }

    public class_11900 getCategory() {
        return category;
    }

    // A category of key mappings, by id.
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
