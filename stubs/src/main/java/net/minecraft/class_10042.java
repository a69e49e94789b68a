// Stand-in for the game's living entity render state (class_10042), written from the mod's calls.
package net.minecraft;

public class class_10042 extends class_10017 {
    // Age in ticks, partial tick included.
    public float field_53328;
    // Body rotation, head yaw and head pitch, in degrees.
    public float field_53446;
    public float field_53447;
    public float field_53448;
    // Walk animation position and speed.
    public float field_53450;
    public float field_53451;
    public float field_53453 = 1.0f;
    // Frozen in place.
    public boolean field_53456;
    public float field_53465;
}
