// Stand-in for the game's mob type class_10730, written from the mod's calls: the mod creates it through its entity
// type and adds it to a level.
package net.minecraft;

public class class_10730 extends class_1308 {
    protected class_10730(class_1299<? extends class_10730> type, class_1937 level) {
        super(type, level);
    }
}
