// Stand-in for the game's item kind class_1771 (the mod only tests for it with instanceof), written from the mod's calls.
package net.minecraft;

public class class_1771 extends class_1792 {
    public class_1771(class_1793 settings) {
        super(settings);
    }
}
