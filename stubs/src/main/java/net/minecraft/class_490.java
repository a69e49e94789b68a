// Stand-in for the game's inventory screen (class_490), written from the mod's calls (the mod only
// tests for it).
package net.minecraft;

public class class_490 extends class_437 {
    public class_490(class_2561 title) {
        super(title);
    }
}
