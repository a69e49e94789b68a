// Stand-in for the game's item kind class_1779 (the mod only tests for it with instanceof), written from the mod's calls.
package net.minecraft;

public class class_1779 extends class_1792 {
    public class_1779(class_1793 settings) {
        super(settings);
    }
}
