// Stand-in for the game's damage type, a type the mod never names (it only passes the constants of
// class_8111 and class_8103 to class_1282); written from the mod's calls.
package net.minecraft;

import java.util.Set;

public final class DamageType {
    private final String name;

    DamageType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** A named group of damage types (the constants of class_8103). */
    public static final class Tag {
        private final String name;
        private final Set<DamageType> members;

        Tag(String name, Set<DamageType> members) {
            this.name = name;
            this.members = members;
        }

        boolean contains(DamageType type) {
            return members.contains(type);
        }

        @Override
        public String toString() {
            return "#" + name;
        }
    }
}
