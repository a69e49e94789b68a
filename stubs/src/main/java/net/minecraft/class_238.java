// Stand-in for the game's axis-aligned box (class_238), written from the mod's calls.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    // The unit cube of the block.
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    // Grown by the amounts on each side (shrunk for negative amounts).
    public class_238 method_1009(double dx, double dy, double dz) {
        return new class_238(field_1323 - dx, field_1322 - dy, field_1321 - dz, field_1320 + dx, field_1325 + dy, field_1324 + dz);
    }

    public class_238 method_1014(double amount) {
        return method_1009(amount, amount, amount);
    }

    // Stretched along the vector (towards its sign on each axis).
    public class_238 method_18804(class_243 v) {
        return new class_238(
                field_1323 + Math.min(0, v.field_1352), field_1322 + Math.min(0, v.field_1351), field_1321 + Math.min(0, v.field_1350),
                field_1320 + Math.max(0, v.field_1352), field_1325 + Math.max(0, v.field_1351), field_1324 + Math.max(0, v.field_1350));
    }

    // Moved by the position's coordinates.
    public class_238 method_996(class_2338 pos) {
        int dx = pos.method_10263();
        int dy = pos.method_10264();
        int dz = pos.method_10260();
        return new class_238(field_1323 + dx, field_1322 + dy, field_1321 + dz, field_1320 + dx, field_1325 + dy, field_1324 + dz);
    }

    public class_243 method_1005() {
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323
                && field_1322 < o.field_1325 && field_1325 > o.field_1322
                && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    // Where the segment from -> to first enters the box (from itself when it starts inside), if it does.
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] t = {0.0D, 1.0D};
        if (!clip(from.field_1352, to.field_1352 - from.field_1352, field_1323, field_1320, t)
                || !clip(from.field_1351, to.field_1351 - from.field_1351, field_1322, field_1325, t)
                || !clip(from.field_1350, to.field_1350 - from.field_1350, field_1321, field_1324, t)) {
            return Optional.empty();
        }
        return Optional.of(from.method_1019(to.method_1020(from).method_1021(t[0])));
    }

    // Narrows the segment's parameter range t[0]..t[1] to the slab min..max on one axis.
    private static boolean clip(double start, double delta, double min, double max, double[] t) {
        if (delta == 0.0D) {
            return start >= min && start <= max;
        }
        double t1 = (min - start) / delta;
        double t2 = (max - start) / delta;
        t[0] = Math.max(t[0], Math.min(t1, t2));
        t[1] = Math.min(t[1], Math.max(t1, t2));
        return t[0] <= t[1];
    }
}
