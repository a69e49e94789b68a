// Stand-in for the game's crossbow item (class_1764), written from the mod's calls.
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(class_1793 settings) {
        super(settings);
    }
}
