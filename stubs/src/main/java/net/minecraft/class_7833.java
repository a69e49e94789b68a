// Stand-in for the game's rotation axes (class_7833), written from the mod's calls.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = angle -> new Quaternionf().rotationX(angle);
    class_7833 field_40716 = angle -> new Quaternionf().rotationY(angle);
    class_7833 field_40718 = angle -> new Quaternionf().rotationZ(angle);

    // The rotation by this angle (radians) about the axis.
    Quaternionf rotation(float angle);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
