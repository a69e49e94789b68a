// Stand-in for the game's server-side play connection of one player (class_3244), written from the
// mod's calls.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /**
     * The client swung its arm. Named as the mod's mixin names it (the mod never names it
     * otherwise); the mixin injects at its head, and the game itself does nothing more here.
     */
    public void handleAnimate(class_2879 packet) {
    }
}
