// Stand-in for the game's moon phase (class_12131), written from the mod's calls.
package net.minecraft;

public final class class_12131 {
    // How many phases there are (WerewolfUtil indexes its 8-entry phase table with day % field_63433).
    public static final int field_63433 = 8;

    private class_12131() {
    }
}
