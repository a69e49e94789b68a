// Stand-in for the game's mob type class_1621, written from the mod's calls (the mod only tests for it with instanceof).
package net.minecraft;

public class class_1621 extends class_1308 {
    protected class_1621(class_1299<? extends class_1621> type, class_1937 level) {
        super(type, level);
    }
}
