// Stand-in for the game's food data (class_1702), written from the mod's calls.
package net.minecraft;

public class class_1702 {
    /** Food bar, full at 20. */
    private int field_7756 = 20;
    private float field_7753;
    /** Exhaustion: every 4 points cost one saturation or, without saturation, one food point. */
    private float field_7752;
    /** Ticks towards the next natural heal. */
    private int field_7755;

    public int method_7586() {
        return field_7756;
    }

    public void method_7580(int foodLevel) {
        field_7756 = foodLevel;
    }

    public float method_7589() {
        return field_7753;
    }

    public void method_7581(float saturation) {
        field_7753 = saturation;
    }

    /** Takes over another food bar's level and saturation (the client's copy of the player's). */
    public void copyFrom(class_1702 other) {
        field_7756 = other.field_7756;
        field_7753 = other.field_7753;
    }

    public void eat(int nutrition, float saturationModifier) {
        field_7756 = Math.min(field_7756 + nutrition, 20);
        field_7753 = Math.min(field_7753 + nutrition * saturationModifier, field_7756);
    }

    public boolean needsFood() {
        return field_7756 < 20;
    }

    void addExhaustion(float amount) {
        field_7752 = Math.min(field_7752 + amount, 40.0f);
    }

    /** One tick: exhaustion uses up saturation, then food; a well-fed hurt player heals every 80 ticks. */
    public void tick(class_3222 player) {
        if (field_7752 > 4.0f) {
            field_7752 -= 4.0f;
            if (field_7753 > 0.0f) {
                field_7753 = Math.max(field_7753 - 1.0f, 0.0f);
            } else if (player.method_51469().method_8407() != class_1267.field_5801) {
                field_7756 = Math.max(field_7756 - 1, 0);
            }
        }
        if (field_7756 >= 18 && player.method_7317()) {
            field_7755++;
            if (field_7755 >= 80) {
                player.method_6025(1.0f);
                addExhaustion(0.6f);
                field_7755 = 0;
            }
        } else {
            field_7755 = 0;
        }
    }
}
