// Stand-in for the game's mob type class_3989, written from the mod's calls (the mod only tests for it with instanceof).
package net.minecraft;

public class class_3989 extends class_1308 {
    protected class_3989(class_1299<? extends class_3989> type, class_1937 level) {
        super(type, level);
    }
}
