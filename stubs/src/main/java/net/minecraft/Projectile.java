// Stand-in for the game's projectile base, a type the mod never names: what arrows (class_1665) and thrown
// items (class_1682) share, written from the mod's calls on them. A projectile flies in a straight line
// at its speed (no gravity or drag is modelled) and hits the first entity (never its owner) or block on its way.
package net.minecraft;

public abstract class Projectile extends class_1297 {
    private class_1297 owner;

    protected Projectile(class_1299<? extends Projectile> type, class_1937 level) {
        super(type, level);
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** Launches along (x, y, z) at the given speed; the spread (inaccuracy) is not modelled. */
    public void method_7485(double x, double y, double z, float speed, float inaccuracy) {
        class_243 velocity = new class_243(x, y, z).method_1029().method_1021(speed);
        method_18799(velocity);
    }

    /**
     * Launches in the direction of the given pitch and yaw (degrees; y is -sin(pitch + roll), yaw 0 along
     * +z, as the entity's view direction), plus the shooter's own motion.
     */
    public void method_24919(class_1297 shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(yaw) * Math.cos(pitch);
        method_7485(x, y, z, speed, inaccuracy);
        method_18799(method_18798().method_1019(shooter.method_18798()));
    }

    /** One tick of flight: the first entity on this tick's path is hit, else the first block. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 velocity = method_18798();
        if (!method_5805() || velocity.method_1027() == 0.0) {
            return;
        }
        class_243 from = method_73189();
        class_243 to = from.method_1019(velocity);
        if (!(method_73183() instanceof class_3218 level)) {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            return;
        }
        class_3965 blockHit = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        boolean hitsBlock = blockHit.method_17783() == class_239.class_240.field_1332;
        if (hitsBlock) {
            to = blockHit.method_17784();
        }
        class_3966 entityHit = class_1675.method_37226(level, this, from, to,
                method_5829().method_18804(velocity).method_1014(1.0),
                e -> e != owner && e.method_5805() && !(e instanceof Projectile), 0.3f);
        if (entityHit != null) {
            method_5814(entityHit.method_17784().field_1352, entityHit.method_17784().field_1351, entityHit.method_17784().field_1350);
            onHit(entityHit);
        } else if (hitsBlock) {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            onHitBlock(blockHit);
        } else {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
        }
    }

    /** What the projectile does when it strikes an entity. */
    protected abstract void onHit(class_3966 hit);

    /** What the projectile does when it strikes a block. */
    protected abstract void onHitBlock(class_3965 hit);
}
