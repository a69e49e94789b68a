// Stand-in for the game's mob type class_1314, written from the mod's calls: a mob that can be kept within
// a radius of a home position.
package net.minecraft;

public class class_1314 extends class_1308 {
    private class_2338 restrictCenter;
    private int restrictRadius = -1;

    protected class_1314(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    public void method_18408(class_2338 center, int radius) {
        this.restrictCenter = center;
        this.restrictRadius = radius;
    }

    public boolean method_18410() {
        return restrictRadius != -1;
    }

    public class_2338 method_18412() {
        return restrictCenter;
    }

    /** Inside the restriction circle (or unrestricted). */
    public boolean method_18407(class_2338 pos) {
        if (!method_18410()) {
            return true;
        }
        double dx = pos.method_10263() - restrictCenter.method_10263();
        double dy = pos.method_10264() - restrictCenter.method_10264();
        double dz = pos.method_10260() - restrictCenter.method_10260();
        return dx * dx + dy * dy + dz * dz < (double) restrictRadius * restrictRadius;
    }
}
