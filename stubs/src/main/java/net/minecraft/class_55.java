// Stand-in for the game's loot pool (class_55): a number of rolls over weighted entries, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only rolls and entries; the game's loot pool also has bonus rolls, conditions and
 * functions.
 */
public final class class_55 {
    private final class_44 rolls;
    private final List<class_77> entries;

    private class_55(class_44 rolls, List<class_77> entries) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    public class_44 rolls() {
        return rolls;
    }

    public List<class_77> entries() {
        return entries;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public static final class class_56 {
        private class_44 rolls = class_44.method_32448(1.0f);
        private final List<class_77> entries = new ArrayList<>();

        private class_56() {
        }

        public class_56 method_352(class_44 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_77 entry) {
            entries.add(entry);
            return this;
        }

        class_55 build() {
            return new class_55(rolls, entries);
        }
    }
}
