// Stand-in for the game's damage source (class_1282), written from the mod's calls.
package net.minecraft;

public class class_1282 {
    private final DamageType type;
    private final class_1297 directEntity;
    private final class_1297 causingEntity;

    public class_1282(DamageType type, class_1297 directEntity, class_1297 causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** The entity responsible for the damage (the attacker). */
    public class_1297 method_5529() {
        return causingEntity;
    }

    /** The entity that dealt the hit directly (e.g. the projectile). */
    public class_1297 method_5526() {
        return directEntity;
    }

    public boolean method_49708(DamageType type) {
        return this.type == type;
    }

    public boolean method_48789(DamageType.Tag tag) {
        return tag.contains(type);
    }

    String typeName() {
        return type.toString();
    }

    @Override
    public String toString() {
        return "class_1282[" + type + "]";
    }
}
