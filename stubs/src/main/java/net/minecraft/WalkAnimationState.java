// Stand-in for the game's walk animation state of a living entity, a type the mod reaches only
// through class_1309.field_42108; written from the mod's calls: how fast the limbs move.
package net.minecraft;

public class WalkAnimationState {
    private float speed;

    public float method_48566() {
        return speed;
    }

    void setSpeed(float speed) {
        this.speed = speed;
    }
}
