// Stand-in for the game's bucket item (class_1755): an item holding a fluid, written from the mod's calls.
package net.minecraft;

public class class_1755 extends class_1792 {
    /** The fluid held (a class_3612 constant; the mod never names the fluid type). */
    private final Object fluid;

    public class_1755(Object fluid, class_1793 settings) {
        super(settings);
        this.fluid = fluid;
    }
}
