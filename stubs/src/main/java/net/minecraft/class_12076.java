// Stand-in for the game's sky render state (class_12076), written from the mod's calls.
package net.minecraft;

public class class_12076 {
    // Sky colour (ARGB).
    public int field_63097;
    public int field_63095;
    public boolean field_63090;
}
