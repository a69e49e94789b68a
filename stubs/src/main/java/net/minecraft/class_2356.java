// Stand-in for the game's flower block (class_2356), written from the mod's calls.
package net.minecraft;

public class class_2356 extends class_2248 {
    // The first argument is always null in the mod's calls; its type is not known here.
    public class_2356(Object unused, class_4970.class_2251 settings) {
        super(settings);
    }
}
