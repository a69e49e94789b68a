// Stand-in for the game's item kind class_1823 (the mod only tests for it with instanceof), written from the mod's calls.
package net.minecraft;

public class class_1823 extends class_1792 {
    public class_1823(class_1793 settings) {
        super(settings);
    }
}
