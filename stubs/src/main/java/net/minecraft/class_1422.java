// Stand-in for the game's mob type class_1422, written from the mod's calls (the mod only tests for it with instanceof).
package net.minecraft;

public class class_1422 extends class_1308 {
    protected class_1422(class_1299<? extends class_1422> type, class_1937 level) {
        super(type, level);
    }
}
