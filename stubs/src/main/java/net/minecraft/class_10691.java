// Stand-in for the game's thrown splash potion (class_10691), written from the mod's calls.
package net.minecraft;

public class class_10691 extends class_1686 {
    public class_10691(class_1937 level, class_1309 owner, class_1799 stack) {
        super(level, owner, stack);
    }
}
