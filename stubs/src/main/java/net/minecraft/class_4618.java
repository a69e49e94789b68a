// Stand-in for the game's outline buffer source (class_4618), written from the mod's calls: keeps
// the outline colour.
package net.minecraft;

public class class_4618 {
    private int field_61740 = -1;

    public void setColor(int color) {
        field_61740 = color;
    }
}
