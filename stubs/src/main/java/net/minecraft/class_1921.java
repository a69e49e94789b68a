// Stand-in for the game's render type (class_1921), written from the mod's calls: how geometry
// is drawn, and with which texture (null for untextured lines).
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    public class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + (texture == null ? "" : ", " + texture) + "]";
    }
}
