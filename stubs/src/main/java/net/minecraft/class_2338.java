// Stand-in for the game's block position (class_2338), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 {
    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // The block containing the point.
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_243 point) {
        return method_49637(point.field_1352, point.field_1351, point.field_1350);
    }

    // Every position in the box spanned by the two corners, corners included.
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // Every position here is a separate new object, so a caller may keep them as they are; the
        // game's version instead yields one mutable position that it moves along, which a caller
        // must copy with method_10062 before storing it.
        List<class_2338> positions = new ArrayList<>();
        for (int px = Math.min(a.x, b.x); px <= Math.max(a.x, b.x); px++) {
            for (int py = Math.min(a.y, b.y); py <= Math.max(a.y, b.y); py++) {
                for (int pz = Math.min(a.z, b.z); pz <= Math.max(a.z, b.z); pz++) {
                    positions.add(new class_2338(px, py, pz));
                }
            }
        }
        return positions;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    // An unchanging copy (a class_2339 may change afterwards).
    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.dx, direction.dy, direction.dz);
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int distance) {
        return method_10069(0, distance, 0);
    }

    public class_2338 method_10074() {
        return method_10087(1);
    }

    public class_2338 method_10087(int distance) {
        return method_10069(0, -distance, 0);
    }

    public class_2338 method_10095() {
        return method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return method_10093(class_2350.field_11035);
    }

    public class_2338 method_10078() {
        return method_10093(class_2350.field_11039);
    }

    public class_2338 method_10067() {
        return method_10093(class_2350.field_11034);
    }

    // Squared distance between the two positions.
    public double method_10262(class_2338 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    // A position that can be moved in place.
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
