// Stand-in for the game's item kind class_4537 (the mod only tests for it with instanceof), written from the mod's calls.
package net.minecraft;

public class class_4537 extends class_1792 {
    public class_4537(class_1793 settings) {
        super(settings);
    }
}
