/*
 * Server-ticked projectile that flies straight for up to 60 ticks and hits each living entity at
 * most once, dealing true damage and adding bleeding and other effects. setOwner must be called
 * after construction: it fixes the normalized direction, the facing and the velocity, and without
 * it the first server tick discards the spear because direction is null. Each server tick samples
 * the path for solid blocks, sweeps a box for targets, then moves the spear forward. The client
 * only moves along the synced velocity. Flight ends after more than three phased blocks, four hits
 * or 60 ticks; nothing is saved, and the damage hook always returns false.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfCombat;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfNetworking;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

public class BloodSpearEntity extends class_1297 {
    /**
     * Distance per tick along the normalized direction, and so also the length of each tick's
     * travel segment.
     */
    private static final double SPEED = 1.05D;
    private static final float DAMAGE = 6.0F;
    /**
     * Grows the sweep box, and is added to half the target's width in the final distance test.
     */
    private static final double HIT_RADIUS = 1.7D;

    private UUID ownerId;
    private class_243 direction;
    private float yRot;
    private float xRot;
    // Solid blocks the spear has passed through; too many ends its flight
    private final Set<class_2338> phasedBlocks = new HashSet<>();
    /**
     * UUIDs of entities already struck, kept across ticks so no target is hit twice; a fourth
     * entry ends the flight.
     */
    private final Set<UUID> hitEnemies = new HashSet<>();

    public BloodSpearEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        // Lets the spear pass through blocks without colliding; block contact is tracked through
        // phasedBlocks instead.
        this.field_5960 = true;
    }

    public void setOwner(UUID ownerId, class_243 direction) {
        this.ownerId = ownerId;
        // A null direction falls back to +Z; normalizing makes SPEED the real distance per tick.
        this.direction = direction != null ? direction.method_1029() : new class_243(0, 0, 1);
        // Yaw comes from atan2(z, x) in degrees minus 90; for direction (0, 0, 1) atan2 gives 90,
        // so yaw is 0.
        this.yRot = (float) (class_3532.method_15349(this.direction.field_1350, this.direction.field_1352) * 180.0D / (float) Math.PI) - 90.0F;
        // Pitch is asin of the negated vertical part; straight down (y = -1) gives 90 degrees.
        this.xRot = (float) Math.toDegrees(Math.asin(-this.direction.field_1351));
        this.method_5710(this.yRot, this.xRot);
        // Velocity is set only so clients can integrate it; the server moves the spear itself at
        // the end of each tick.
        this.method_18799(this.direction.method_1021(SPEED));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183().method_8608()) {
            // Client side only moves along the synced motion
            class_243 velocity = this.method_18798();
            // Skips a near-zero velocity, which also keeps the pitch division below from dividing
            // by zero.
            if (velocity != null && velocity.method_1027() > 1.0E-4D) {
                this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);
                float rotation = (float) (class_3532.method_15349(velocity.field_1350, velocity.field_1352) * 180.0D / (float) Math.PI) - 90.0F;
                // The velocity is not normalized here, unlike the direction on the server, so the
                // vertical part is divided by its length first.
                float pitch = (float) Math.toDegrees(Math.asin(-velocity.field_1351 / velocity.method_1033()));
                this.method_5710(rotation, pitch);
            }
            return;
        }

        // Covers both expiry after 60 ticks and a spear whose setOwner was never called.
        if (this.field_6012 > 60 || this.direction == null) {
            this.method_31472();
            return;
        }

        class_243 start = this.method_73189();
        class_243 end = start.method_1019(direction.method_1021(SPEED));
        // Samples four points along this tick's segment, at 0, 0.35, 0.7 and about 1.05 blocks.
        for (double i = 0; i <= SPEED; i += 0.35D) {
            class_243 point = start.method_1019(direction.method_1021(i));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            if (method_73183().method_8320(pos).method_26234(method_73183(), pos)) {
                // An immutable copy is stored so the set holds fixed keys; because it is a set, a
                // block sampled twice counts once.
                phasedBlocks.add(pos.method_10062());
            }
        }
        // The set counts distinct blocks, so entering a fourth solid block ends the flight.
        if (phasedBlocks.size() > 3) {
            this.method_31472();
            return;
        }

        class_238 sweep = new class_238(start, end).method_1014(HIT_RADIUS);
        // Candidates must be alive, not already hit and not the owner; a null ownerId excludes
        // nobody.
        for (class_1309 hit : method_73183().method_8390(class_1309.class, sweep, hit -> hit.method_5805() && !hitEnemies.contains(hit.method_5667()) && (ownerId == null || !hit.method_5667().equals(ownerId)))) {
            class_238 target = hit.method_5829();
            class_243 targetCenter = target.method_1005();
            // This is the squared length, so dividing the dot product by it yields a fraction from
            // 0 to 1 along the segment.
            double travelLength = end.method_1020(start).method_1027();
            if (travelLength <= 1.0E-4D) {
                continue;
            }
            // Project the target center onto this tick's travel segment
            double progress = targetCenter.method_1020(start).method_1026(end.method_1020(start)) / travelLength;
            // Targets inside the box whose centers project behind the start or past the end are
            // skipped.
            if (progress < 0.0D || progress > 1.0D) {
                continue;
            }
            class_243 closest = start.method_1019(end.method_1020(start).method_1021(progress));
            // With a target width of 0.6, a hit needs the center within 1.7 + 0.3 = 2.0 of the
            // segment.
            if (targetCenter.method_1022(closest) <= HIT_RADIUS + hit.method_17681() * 0.5D) {
                // These target timers are zeroed before damage so a recent hit from elsewhere does
                // not block this one.
                hit.field_6008 = 0;
                hit.field_6254 = 0;
                hit.field_6235 = 0;
                // The owner is looked up by UUID; if it is not found, the spear itself is passed
                // as the damage source entity.
                class_1297 owner = ownerId != null ? ((class_3218) method_73183()).method_66347(ownerId) : null;
                WerewolfCombat.applyTrueDamage(((class_3218) method_73183()), hit, DAMAGE, owner != null ? owner : this);
                // Bleeding lasts 90 ticks at amplifier 4.
                hit.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 90, 4, false, true, true));
                // A shared map keyed by the target's UUID holds a world time 60 ticks ahead, until
                // which regeneration stays stopped.
                WerewolfNetworking.REGEN_STOPPED_UNTIL.put(hit.method_5667(), method_73183().method_75260() + 60L);
                hit.method_6092(new class_1293(class_1294.field_5919, 50, 0, false, true, true));
                hit.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
                hitEnemies.add(hit.method_5667());
                // Hits are counted by distinct UUIDs, so the fourth target struck ends the flight
                // immediately.
                if (hitEnemies.size() >= 4) {
                    this.method_31472();
                    return;
                }
            }
        }

        // The spear always advances to the segment end, and its rotation is reset to the values
        // fixed in setOwner.
        this.method_5814(end.field_1352, end.field_1351, end.field_1350);
        this.method_5710(yRot, xRot);
    }

    @Override
    protected void method_5749(class_11368 input) {
    }

    @Override
    protected void method_5652(class_11372 output) {
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }
}
