// Stand-in for the game's creative inventory screen (class_481), written from the mod's calls (the
// mod only tests for it).
package net.minecraft;

public class class_481 extends class_437 {
    public class_481(class_2561 title) {
        super(title);
    }
}
