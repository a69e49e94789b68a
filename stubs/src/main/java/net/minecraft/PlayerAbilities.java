// Stand-in for the game's player abilities, a type the mod reaches only through
// class_1657.method_31549() and never names; written from the mod's calls.
package net.minecraft;

public class PlayerAbilities {
    /** Builds without using up items. */
    public boolean field_7477;
    /** May fly. */
    public boolean field_7478;
    /** Is flying. */
    public boolean field_7479;
    /** Flying speed; 0.05 is the normal speed the mod restores. */
    private float flyingSpeed = 0.05f;

    public float method_7252() {
        return flyingSpeed;
    }

    public void method_7248(float speed) {
        flyingSpeed = speed;
    }
}
