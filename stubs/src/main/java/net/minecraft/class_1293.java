// Stand-in for the game's status effect instance (class_1293), written from the mod's calls.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    private boolean started;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean isAmbient() {
        return ambient;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean showIcon() {
        return showIcon;
    }

    /** Re-adding the same effect: a higher amplifier, or the same one for longer, replaces this one. */
    public boolean update(class_1293 newer) {
        if (newer.amplifier > amplifier || (newer.amplifier == amplifier && newer.duration > duration)) {
            amplifier = newer.amplifier;
            duration = newer.duration;
            ambient = newer.ambient;
            visible = newer.visible;
            showIcon = newer.showIcon;
            return true;
        }
        return false;
    }

    /** The entity has just received this effect: its modifiers go on, then the effect's own hook runs. */
    public void onAdded(class_1309 entity, class_5131 attributes) {
        effect.comp_349().addAttributeModifiers(attributes);
        effect.comp_349().method_58620(entity, amplifier);
    }

    /** One server tick on the bearer; false once the effect is used up or its tick asks for removal. */
    public boolean tick(class_3218 level, class_1309 entity) {
        class_1291 type = effect.comp_349();
        if (!started) {
            started = true;
            type.method_52520(entity, amplifier);
        }
        if (duration > 0 && type.method_5552(duration, amplifier) && !type.method_5572(level, entity, amplifier)) {
            return false;
        }
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    /** The effect leaves the entity: the modifiers it put on come off. */
    public void onRemoved(class_5131 attributes) {
        effect.comp_349().method_5562(attributes);
    }
}
