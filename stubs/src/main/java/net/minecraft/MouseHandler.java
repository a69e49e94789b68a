// Stand-in for the game's mouse handler, a type the mod reaches only through class_310.field_1729;
// written from the mod's calls.
package net.minecraft;

public class MouseHandler {
    private boolean leftPressed;

    // Whether the left button is held.
    public boolean method_1608() {
        return leftPressed;
    }

    public void setLeftPressed(boolean pressed) {
        this.leftPressed = pressed;
    }
}
