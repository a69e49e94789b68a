// Stand-in for the game's mouse button event (class_11909), written from the mod's calls: where the
// pointer was and which button.
package net.minecraft;

public final class class_11909 {
    private final double x;
    private final double y;
    private final int button;

    public class_11909(double x, double y, int button) {
        this.x = x;
        this.y = y;
        this.button = button;
    }

    public double comp_4798() {
        return x;
    }

    public double comp_4799() {
        return y;
    }

    public int method_74245() {
        return button;
    }
}
