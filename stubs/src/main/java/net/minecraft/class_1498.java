// Stand-in for the game's mob type class_1498, written from the mod's calls: the mod creates it through its entity
// type, adds it to a level and tests for it with instanceof.
package net.minecraft;

public class class_1498 extends class_1308 {
    protected class_1498(class_1299<? extends class_1498> type, class_1937 level) {
        super(type, level);
    }
}
