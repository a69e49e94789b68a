// Stand-in for the game's placed feature (class_6796), written from the mod's calls: only its registry keys are
// used (the stand-in generates no terrain).
package net.minecraft;

public final class class_6796 {
    private class_6796() {
    }
}
