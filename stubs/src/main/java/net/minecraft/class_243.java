// Stand-in for the game's 3D vector of doubles (class_243), written from the mod's calls.
package net.minecraft;

/**
 * An immutable vector of three doubles whose operations each return a new instance; equality here
 * is identity, since the stub keeps Object's equals and hashCode, unlike the game's class, which
 * compares the three components.
 */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0D, 0.0D, 0.0D);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    // Centre of the block at the given position.
    public static class_243 method_24955(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D);
    }

    public double method_10214() {
        return field_1351;
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1020(class_243 other) {
        return method_1023(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1023(double x, double y, double z) {
        return new class_243(field_1352 - x, field_1351 - y, field_1350 - z);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public double method_1026(class_243 other) {
        return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
    }

    public double method_1027() {
        return method_1026(this);
    }

    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    public double method_37268() {
        return field_1352 * field_1352 + field_1350 * field_1350;
    }

    public double method_1025(class_243 other) {
        return method_1020(other).method_1027();
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(method_1025(other));
    }

    // Unit vector in the same direction; the zero vector for (near-)zero length.
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-5D ? field_1353 : method_1021(1.0D / length);
    }
}
