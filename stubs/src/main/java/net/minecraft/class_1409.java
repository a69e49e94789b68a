// Stand-in for the game's navigation (class_1409), written from the mod's calls; every mob's
// method_5942() returns one. It keeps where the mob is asked to go; paths are not modelled.
package net.minecraft;

public class class_1409 {
    private class_243 destination;
    private class_1297 followed;
    private double speed;
    private boolean option70687;

    /** Go to a point. */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.destination = new class_243(x, y, z);
        this.followed = null;
        this.speed = speed;
        return true;
    }

    /** Go to an entity. */
    public boolean method_6335(class_1297 entity, double speed) {
        this.destination = null;
        this.followed = entity;
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        destination = null;
        followed = null;
    }

    /** Where the mob is heading now, or null when it is not moving. */
    public class_243 destination() {
        return followed != null ? followed.method_73189() : destination;
    }

    public double speed() {
        return speed;
    }

    /** A navigation option the mod switches on for its vampire and hunter; kept, not used. */
    public void method_70687(boolean value) {
        this.option70687 = value;
    }
}
