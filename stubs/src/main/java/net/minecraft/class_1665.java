// Stand-in for the game's arrow base (class_1665), written from the mod's calls. An arrow that hits an
// entity hurts it by its base damage times its speed, then is gone; one that hits a block sticks there.
package net.minecraft;

public abstract class class_1665 extends Projectile {
    public class_1666 field_7572;
    private double baseDamage;
    private boolean critical;
    private boolean inGround;

    /** Who may pick the arrow up again. */
    public enum class_1666 {
        field_7592
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1937 level) {
        super(type, level);
    }

    public void method_7438(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    /** Whether the arrow has stuck in a block. */
    protected boolean method_65059() {
        return inGround;
    }

    /** Declared here so the mod's arrow mixins can hook the arrow's tick. */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    protected void onHit(class_3966 hit) {
        onHitEntity(hit);
    }

    /** The arrow sticks where it struck. */
    @Override
    protected void onHitBlock(class_3965 hit) {
        inGround = true;
        method_18800(0.0, 0.0, 0.0);
    }

    /** Hurts the entity hit by base damage times speed, then the arrow is removed. */
    protected void onHitEntity(class_3966 hit) {
        if (method_73183() instanceof class_3218 level) {
            float damage = (float) (baseDamage * method_18798().method_1033());
            hit.method_17782().method_64397(level, method_48923().projectile(this, method_24921()), damage);
        }
        method_31472();
    }
}
