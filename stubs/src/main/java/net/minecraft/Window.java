// Stand-in for the game's window, a type the mod reaches only through class_310.method_22683; written
// from the mod's calls: its size in GUI pixels.
package net.minecraft;

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
