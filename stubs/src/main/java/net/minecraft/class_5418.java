// Stand-in for the game's mob type class_5418, written from the mod's calls (the mod only tests for it with instanceof).
package net.minecraft;

public class class_5418 extends class_1308 {
    protected class_5418(class_1299<? extends class_5418> type, class_1937 level) {
        super(type, level);
    }
}
