/*
 * A short-lived entity that tracks its owner's eye line. On the server it fires a pulse every
 * third tick that damages and slows living entities along a 30-block segment, heals the owner if
 * anything was hit, and breaks a block held under the beam long enough. The owner is looked up
 * each tick through the synced entity id set by setOwner. The server keeps the beam only while
 * that owner is a living entity that reports vampire infection through WerewolfAccess.
 * slowedEntities counts down each slowed target every server tick. Its speed modifiers are removed
 * when the count ends or when the beam itself is removed.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfCombat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

public class ParasiticBeamEntity extends class_1297 {

    private static final int MAX_AGE_TICKS = 200; // 10 seconds

    /**
     * Synced to clients so the client branch can place the beam at its owner. Its default is -1
     * until setOwner runs.
     */
    private static final class_2940<Integer> OWNER_ENTITY_ID =
            class_2945.method_12791(ParasiticBeamEntity.class, class_2943.field_13327);

    /**
     * Held only in this field. The two data-view overrides near the end read and write nothing, so
     * it is not persisted.
     */
    private UUID ownerId;

    /**
     * Maps each target to the ticks left on its slow, reset to 8 on every hit. The countdown runs
     * after the pulse in the same tick, so a held target goes 7, 6, 5 and is back at 8 on the next
     * pulse. Once the beam leaves it, the count reaches 0 seven ticks after the last hit.
     */
    private final Map<class_1309, Integer> slowedEntities = new HashMap<>();

    /**
     * Fixed ids let applySlow skip a target that already has the modifier and let removeSlow
     * delete exactly that modifier.
     */
    private static final class_2960 SPEED_SLOW_ID =
            class_2960.method_60655("mythic_moon", "parasitic_beam_slow_speed");
    private static final class_2960 AIR_SLOW_ID =
            class_2960.method_60655("mythic_moon", "parasitic_beam_slow_air");

    /**
     * The block the last pulse's raycast struck, and how long it has been held there, advanced by
     * 3 per pulse.
     */
    private class_2338 lastHitBlockPos = null;
    private int blockHoldTicks = 0;

    public ParasiticBeamEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    /**
     * Without an owner the server branch discards the beam once its age passes 5, so this must be
     * called within those first ticks.
     */
    public void setOwner(UUID ownerId, int ownerEntityId) {
        this.ownerId = ownerId;
        this.method_5841().method_12778(OWNER_ENTITY_ID, ownerEntityId);
    }

    public UUID getOwnerId() {
        return this.ownerId;
    }

    public int getOwnerEntityId() {
        return this.method_5841().method_12789(OWNER_ENTITY_ID);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(OWNER_ENTITY_ID, -1);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.field_6012 > MAX_AGE_TICKS) {
            this.method_31472();
            return;
        }

        // Damage, slowing, healing and block breaking happen only on the server. The client branch
        // below only mirrors the owner's position and rotation.
        if (this.method_73183() instanceof class_3218 serverWorld) {
            class_1297 ownerEntity = serverWorld.method_8469(this.getOwnerEntityId());

            if (ownerEntity instanceof class_1309 owner
                    && owner.method_5805()
                    && ownerEntity instanceof WerewolfAccess access
                    && access.modid$isVampireInfected()) {

                // The origin is the owner's eye position lowered by 0.35. The same offset is used
                // on the client so both sides place the beam alike.
                class_243 origin = owner.method_5836(1.0F).method_1023(0.0, 0.35, 0.0);
                this.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);

                this.method_5710(owner.method_36454(), owner.method_36455());

                // Pulses run on ages divisible by 3, which is about 6.7 pulses per second at 20
                // ticks per second.
                if (this.field_6012 % 3 == 0) {
                    performBeamTicks(owner, origin);
                }

            } else {
                // The owner is missing, dead or not infected. The beam tolerates this up to age 5,
                // then discards itself and skips the countdown below.
                if (this.field_6012 > 5) {
                    this.method_31472();
                    return;
                }
            }

            // Decrements every entry once per server tick. An entry whose count would reach 0, or
            // whose target has died, is cleaned up and removed through the iterator, which avoids
            // modifying the map while looping over it.
            Iterator<Map.Entry<class_1309, Integer>> it = slowedEntities.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<class_1309, Integer> entry = it.next();
                class_1309 target = entry.getKey();
                int ticksLeft = entry.getValue() - 1;

                if (ticksLeft > 0 && target.method_5805()) {
                    entry.setValue(ticksLeft);
                } else {
                    removeSlow(target);
                    it.remove();
                }
            }

        } else {
            class_1297 ownerEntity = this.method_73183().method_8469(this.getOwnerEntityId());
            if (ownerEntity instanceof class_1309 owner && owner.method_5805()) {
                class_243 origin = owner.method_5836(1.0F).method_1023(0.0, 0.35, 0.0);
                this.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
                this.method_5710(owner.method_36454(), owner.method_36455());
            }
        }
    }

    /**
     * The beam is the segment from origin along the normalized look vector scaled to 30.
     * Candidates come from the box spanning that segment grown by 1. Each candidate is confirmed
     * by intersecting the segment with its own hitbox grown by 1, so entities about a block off
     * the line still count. The owner is excluded from the candidate filter.
     */
    private void performBeamTicks(class_1309 owner, class_243 origin) {
        class_243 direction = owner.method_5720().method_1029();
        double range = 30.0;
        class_243 endPoint = origin.method_1019(direction.method_1021(range));

        class_238 beamBox = new class_238(origin, endPoint).method_1014(1.0);
        List<class_1309> entities = this.method_73183()
                .method_8390(class_1309.class, beamBox, e -> e != owner && e.method_5805());

        boolean hitAnyone = false;
        for (class_1309 target : entities) {
            class_238 targetBox = target.method_5829().method_1014(1.0);
            if (targetBox.method_992(origin, endPoint).isPresent()) {
                // These three per-target counters are zeroed right before each damage call.
                target.field_6008 = 0;
                target.field_6254 = 0;
                target.field_6235 = 0;
                WerewolfCombat.applyTrueDamage(
                        (class_3218) this.method_73183(),
                        target,
                        0.5F,
                        owner
                );

                target.field_6037 = true;

                // applySlow adds the modifiers only if they are absent, but the countdown is
                // refreshed to 8 on every hit.
                applySlow(target);
                slowedEntities.put(target, 8);
                hitAnyone = true;
            }
        }

        if (hitAnyone) {
            // Heals a flat 1.0 per pulse, however many targets were hit.
            owner.method_6025(1.0F);
        }

        class_3965 blockHit = this.method_73183().method_17742(new class_3959(
                origin,
                endPoint,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                owner
        ));

        // A block kept under the beam long enough gets broken
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            class_2338 hitPos = blockHit.method_17777();
            // The first pulse on a new block records it with a count of 0, and each later pulse on
            // the same block adds 3. The count goes 0, 3, 6, 9, 12, 15, 18, so the block breaks on
            // the seventh consecutive pulse, 18 ticks after the first. A negative hardness value
            // blocks the break.
            if (hitPos.equals(lastHitBlockPos)) {
                blockHoldTicks += 3;
                if (blockHoldTicks >= 16
                        && this.method_73183().method_8320(hitPos).method_26214(this.method_73183(), hitPos) >= 0.0F) {
                    // Breaks the block with drops attributed to the owner, then resets so a block
                    // behind it starts from 0.
                    this.method_73183().method_8651(hitPos, true, owner);
                    lastHitBlockPos = null;
                    blockHoldTicks = 0;
                }
            } else {
                lastHitBlockPos = hitPos;
                blockHoldTicks = 0;
            }
        } else {
            // A miss resets the hold, so the beam must stay on one block without interruption.
            lastHitBlockPos = null;
            blockHoldTicks = 0;
        }
    }

    /**
     * Adds a -0.30 modifier with operation field_6331 to two movement attributes. That operation
     * multiplies the final value by 0.7, so for example 0.1 becomes 0.07. A target lacking an
     * attribute is skipped for that attribute.
     */
    private void applySlow(class_1309 target) {
        class_1324 speedAttr = target.method_5996(class_5134.field_23719);
        if (speedAttr != null && !speedAttr.method_6196(SPEED_SLOW_ID)) {
            speedAttr.method_26835(new class_1322(
                    SPEED_SLOW_ID,
                    -0.30,
                    class_1322.class_1323.field_6331
            ));
        }

        class_1324 airSpeedAttr = target.method_5996(class_5134.field_23720);
        if (airSpeedAttr != null && !airSpeedAttr.method_6196(AIR_SLOW_ID)) {
            airSpeedAttr.method_26835(new class_1322(
                    AIR_SLOW_ID,
                    -0.30,
                    class_1322.class_1323.field_6331
            ));
        }
    }

    /**
     * A dead or null target is left untouched. The tick loop still drops its entry from the map.
     */
    private void removeSlow(class_1309 target) {
        if (target == null || !target.method_5805()) return;

        class_1324 speedAttr = target.method_5996(class_5134.field_23719);
        if (speedAttr != null) {
            speedAttr.method_6200(SPEED_SLOW_ID);
        }

        class_1324 airSpeedAttr = target.method_5996(class_5134.field_23720);
        if (airSpeedAttr != null) {
            airSpeedAttr.method_6200(AIR_SLOW_ID);
        }
    }

    /**
     * Clears every outstanding slow whatever the removal reason, since the per-tick countdown
     * stops with the beam.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        super.method_5650(reason);
        for (class_1309 target : slowedEntities.keySet()) {
            removeSlow(target);
        }
        slowedEntities.clear();
    }

    /**
     * Neither override reads or writes anything, so owner and block-hold state are not kept in
     * saved data.
     */
    @Override
    protected void method_5749(class_11368 view) {
    }

    @Override
    protected void method_5652(class_11372 view) {
    }

    /**
     * Returning false refuses all damage, so attacks cannot hurt or remove the beam.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }
}
