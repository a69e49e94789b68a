// Stand-in for the game's mob type class_1477, written from the mod's calls (the mod only tests for it with instanceof).
package net.minecraft;

public class class_1477 extends class_1308 {
    protected class_1477(class_1299<? extends class_1477> type, class_1937 level) {
        super(type, level);
    }
}
