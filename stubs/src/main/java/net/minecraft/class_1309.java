// Stand-in for the game's living entity (class_1309), written from the mod's calls.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private float health;
    private float maxHealth = 20.0f;
    private float absorption;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
        this.health = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, maxHealth));
    }

    public void method_6073(float absorption) {
        this.absorption = Math.max(0.0f, absorption);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !dead && health > 0.0f;
    }

    /** Damage from anywhere: on the server it goes through the level's hurt path. */
    public boolean method_64419(class_1282 source, float amount) {
        return method_73183() instanceof class_3218 level && method_64397(level, source, amount);
    }

    /** The server-side hurt path: absorption first, then health; death at zero. */
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        if (dead || amount <= 0.0f) {
            return false;
        }
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        method_6033(health - (amount - absorbed));
        if (health <= 0.0f) {
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        dead = true;
    }
}
