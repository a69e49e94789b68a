// Stand-in for the game's damage source (class_1282), written from the mod's calls.
package net.minecraft;

public class class_1282 {
    private final String type;

    public class_1282(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }
}
