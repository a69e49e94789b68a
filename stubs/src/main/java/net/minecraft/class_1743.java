// Stand-in for the game's axe item (class_1743), written from the mod's calls.
package net.minecraft;

public class class_1743 extends class_1792 {
    public class_1743(class_1793 settings) {
        super(settings);
    }
}
