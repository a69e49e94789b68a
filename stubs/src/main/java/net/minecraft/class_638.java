// Stand-in for the game's client-side level (class_638), written from the mod's calls: the client's
// copy of the overworld.
package net.minecraft;

public class class_638 extends class_1937 implements class_1920 {
    public class_638() {
        super(true, field_25179, new DimensionType(true, false, false));
    }

    /** The server's clock reaches the client: its game time and time of day. */
    public void setTime(long gameTime, long dayTime) {
        this.gameTime = gameTime;
        this.dayTime = dayTime;
    }
}
