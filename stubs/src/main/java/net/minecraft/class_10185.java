// Stand-in for the game's held movement keys (class_10185), written from the mod's calls: the mod
// only sets a player's input to field_54098, none held; the host builds the others.
package net.minecraft;

public record class_10185(boolean forward, boolean backward, boolean left, boolean right) {
    public static final class_10185 field_54098 = new class_10185(false, false, false, false);
}
