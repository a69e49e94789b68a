// Stand-in for the game's attribute type (class_1320), written from the mod's calls.
package net.minecraft;

public class class_1320 {
    private final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double method_6169() {
        return defaultValue;
    }
}
