/*
 * A non-persisting cloud that lives for 600 ticks and each server tick scans a cube around itself,
 * then keeps only living entities whose squared distance is within the synced radius. Vampires
 * (VampireEntity, or players whose WerewolfAccess reports vampire infection) take periodic damage,
 * get a vignette payload and have a debuff deadline recorded in
 * WerewolfNetworking.GARLIC_BOMB_DEBUFF_UNTIL. They also get speed, damage and, where present,
 * flying-speed modifiers. Other entities of the class_1314 type are told to path away. The client
 * side only spawns particles and returns before any of this runs.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfPayloads;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1322;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class GarlicBombCloudEntity extends class_1297 {

    /**
     * Radius lives in synced data, not a field, so the client particle loop and the server scan
     * read the same value.
     */
    private static final class_2940<Integer> RADIUS = class_2945.method_12791(GarlicBombCloudEntity.class, class_2943.field_13327);
    private int age;
    private class_1309 owner;

    public GarlicBombCloudEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    public GarlicBombCloudEntity(class_1937 level, double x, double y, double z) {
        this(ModEntities.GARLIC_BOMB_CLOUD, level);
        method_5814(x, y, z);
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Every cloud starts with this default; nothing shown changes it later.
        builder.method_56912(RADIUS, 2 + 9); // 11 block radius
    }

    @Override
    protected void method_5749(class_11368 tag) {
        // Reading saved data restarts the lifetime counter rather than restoring it.
        this.age = 0;
    }

    @Override
    protected void method_5652(class_11372 tag) {
        // Cloud doesn't persist
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 damageSource, float amount) {
        return false; // Invincible
    }

    @Override
    public void method_5773() {
        super.method_5773();

        this.age++;
        // With the counter incremented first, the check first passes on tick 601, when the cloud
        // removes itself without doing a final scan.
        if (this.age > 600) { // 30 seconds lifespan
            this.method_31472();
            return;
        }

        int radius = this.field_6011.method_12789(RADIUS);

        if (this.method_73183().method_8608()) {
            // Client side particles
            for (int i = 0; i < 15; i++) {
                // Radius and angle are picked independently, so particles spread over a disc up to
                // the radius and rise up to 2 blocks above the base.
                double r = this.field_5974.method_43058() * radius;
                double angle = this.field_5974.method_43058() * 2 * Math.PI;
                double dx = Math.cos(angle) * r;
                double dz = Math.sin(angle) * r;

                this.method_73183().method_8406(class_2398.field_17430,
                        this.method_23317() + dx,
                        this.method_23318() + this.field_5974.method_43058() * 2,
                        this.method_23321() + dz, 0.0, 0.05, 0.0);
            }
            return;
        }

        // Server side logic
        class_238 area = new class_238(
                this.method_23317() - radius, this.method_23318() - radius, this.method_23321() - radius,
                this.method_23317() + radius, this.method_23318() + radius, this.method_23321() + radius);

        // The box is a cube of side 2 × radius; the distance check below trims it to a sphere, so
        // with radius 11 only entities within 121 squared blocks count.
        List<class_1309> entities = this.method_73183().method_18467(class_1309.class, area);

        for (class_1309 entity : entities) {
            double distSq = entity.method_5649(this.method_23317(), this.method_23318(), this.method_23321());
            if (distSq <= radius * radius) {

                // Vampire logic
                boolean isVampire = false;
                if (entity instanceof VampireEntity) {
                    isVampire = true;
                }
                // Players need both the WerewolfAccess cast and the infected flag; a player who
                // fails either goes to the flee branch.
                if (entity instanceof class_3222 player && (player instanceof WerewolfAccess access) && access.modid$isVampireInfected()) {
                    isVampire = true;
                }

                if (isVampire) {
                    // Burn vampire!
                    if (this.age % 16 == 0) { // Every 0.8 seconds
                        entity.method_64419(this.method_73183().method_48963().method_48830(), 1.0F);
                    }

                    // Victim feedback
                    if (entity instanceof class_3222 sp) {
                        ServerPlayNetworking.send(sp, new WerewolfPayloads.GarlicVignettePayload(1.0f, 80));
                    }

                    long debuffUntil = this.method_73183().method_75260() + 40; // 2s debuff
                    // The deadline is rewritten on every tick the vampire stays in range, so it
                    // keeps moving 40 ticks ahead and expires 40 ticks after the vampire leaves or
                    // the cloud ends.
                    WerewolfNetworking.GARLIC_BOMB_DEBUFF_UNTIL.put(entity.method_5667(), debuffUntil);

                    // Apply AttributeModifiers (Walk Speed -30%, Attack Damage -40%)
                    WerewolfNetworking.setModifier(entity, net.minecraft.class_5134.field_23719, WerewolfNetworking.GARLIC_BOMB_SPEED_ID, -0.3, class_1322.class_1323.field_6331);
                    // The modifiers are set on each tick under fixed IDs from WerewolfNetworking,
                    // so repeated calls target the same modifier slot rather than adding a new ID
                    // each tick.
                    WerewolfNetworking.setModifier(entity, net.minecraft.class_5134.field_23721, WerewolfNetworking.GARLIC_BOMB_DAMAGE_ID, -0.4, class_1322.class_1323.field_6331);

                    // Also try flying speed for Vampires
                    if (entity.method_5996(net.minecraft.class_5134.field_23720) != null) {
                        WerewolfNetworking.setModifier(entity, net.minecraft.class_5134.field_23720, WerewolfNetworking.GARLIC_BOMB_FLY_SPEED_ID, -0.3, class_1322.class_1323.field_6331);
                    }

                } else {
                    // Mobs and Humans flee
                    if (entity instanceof class_1314 mob) {
                        // The direction from the cloud to the mob is normalized and stretched to
                        // 15 blocks, then added to the mob's position, so the path goal is 15
                        // blocks further out along that line at speed 1.3.
                        class_243 away = mob.method_73189().method_1020(this.method_73189()).method_1029().method_1021(15.0);
                        class_243 target = mob.method_73189().method_1019(away);
                        mob.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, 1.3);
                    }
                }
            }
        }
    }
}
