/*
 * A projectile entity flies straight out from its owner. On the server it finds hits with its own
 * segment-against-target test, then applies one of five effects chosen by the synced mode value.
 * setOwner must run before the first tick: it stores the normalized direction, derives yaw and
 * pitch from it and sets the velocity, and without a direction the server tick discards the
 * entity. Mode, attached id, grabbed id, returning flag and owner entity id are tracked values, so
 * the client branch of method_5773 can mirror the server's following, returning and straight-line
 * movement. Grab turns the hand around to drag its target back, Float rides its target for 100
 * ticks, and the other modes act once and then discard the hand.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfCombat;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

public class MagicHandEntity extends class_1297 {

    /**
     * Tracked keys shared with the client; their defaults are registered in method_5693, where -1
     * in an id slot means no entity.
     */
    private static final class_2940<Integer> MODE = class_2945.method_12791(MagicHandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> ATTACHED_ENTITY_ID = class_2945.method_12791(MagicHandEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> RETURNING = class_2945.method_12791(MagicHandEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> GRABBED_ENTITY_ID = class_2945.method_12791(MagicHandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> OWNER_ENTITY_ID = class_2945.method_12791(MagicHandEntity.class, class_2943.field_13327);

    /**
     * Used by the server branch to look up the owner player; the client branch uses the tracked
     * OWNER_ENTITY_ID instead, since this field is not part of the tracked data.
     */
    private UUID ownerId;
    /**
     * Unit vector stored by setOwner, or null until then; a null value makes the server tick
     * discard the hand.
     */
    private class_243 direction;
    private float yRot;
    private float xRot;

    // Server-side tracking for abilities
    private class_1309 attachedEntity;
    /**
     * Counts server ticks since a Float hit; applyHit resets it to 0 on attach.
     */
    private int attachedTicks = 0;

    public MagicHandEntity(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
        this.field_5960 = true;
    }

    public void setOwner(UUID ownerId, int ownerEntityId, class_243 direction) {
        this.ownerId = ownerId;
        this.field_6011.method_12778(OWNER_ENTITY_ID, ownerEntityId);
        // A missing direction falls back to +Z, so the trigonometry below always has a unit
        // vector.
        this.direction = direction != null ? direction.method_1029() : new class_243(0, 0, 1);
        
        // Yaw is atan2(z, x) in degrees minus 90: direction (0,0,1) gives 90 - 90 = 0, and (1,0,0)
        // gives 0 - 90 = -90. Pitch is asin(-y), so straight up (0,1,0) gives -90.
        this.yRot = (float)(class_3532.method_15349(this.direction.field_1350, this.direction.field_1352) * 180.0 / 3.1415927410125732) - 90F;
        this.xRot = (float)Math.toDegrees(Math.asin(-this.direction.field_1351));
        this.method_5710(this.yRot, this.xRot);
        // The velocity has the same 1.2-per-tick length the server uses as its step, so the
        // client's velocity-based movement keeps pace with it.
        this.method_18799(this.direction.method_1021(1.2));
    }

    public int getOwnerEntityId() {
        return this.field_6011.method_12789(OWNER_ENTITY_ID);
    }

    public void setMode(int mode) {
        this.field_6011.method_12778(MODE, mode);
    }

    public int getMode() {
        return this.field_6011.method_12789(MODE);
    }

    public void setAttachedEntityId(int attachedEntityId) {
        this.field_6011.method_12778(ATTACHED_ENTITY_ID, attachedEntityId);
    }

    public int getAttachedEntityId() {
        return this.field_6011.method_12789(ATTACHED_ENTITY_ID);
    }

    public void setReturning(boolean returning) {
        this.field_6011.method_12778(RETURNING, returning);
    }

    public boolean isReturning() {
        return this.field_6011.method_12789(RETURNING);
    }

    public void setGrabbedEntityId(int id) {
        this.field_6011.method_12778(GRABBED_ENTITY_ID, id);
    }

    public int getGrabbedEntityId() {
        return this.field_6011.method_12789(GRABBED_ENTITY_ID);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Mode 0 is Grab, so a hand whose mode is never set grabs.
        builder.method_56912(MODE, 0);
        builder.method_56912(ATTACHED_ENTITY_ID, -1);
        builder.method_56912(RETURNING, false);
        builder.method_56912(GRABBED_ENTITY_ID, -1);
        builder.method_56912(OWNER_ENTITY_ID, -1);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The server branch handles three states in priority order: attached (Float), returning
        // (Grab) and flying. Each state returns early, so only one of them runs per tick.
        if (!this.method_73183().method_8608()) {
            int attachedId = getAttachedEntityId();
            if (attachedId != -1) {
                // The target is resolved from the tracked id only while the cache is empty, and is
                // then reused on later ticks.
                if (attachedEntity == null) {
                    class_1297 e = this.method_73183().method_8469(attachedId);
                    if (e instanceof class_1309 living) {
                        attachedEntity = living;
                    }
                }
                if (attachedEntity != null && attachedEntity.method_5805()) {
                    // Keeps the hand centred at half the target's height.
                    this.method_5814(attachedEntity.method_23317(), attachedEntity.method_23318() + attachedEntity.method_17682() * 0.5, attachedEntity.method_23321());
                    // Damage lands on ticks 10, 20 … 90, nine hits of 1.5 for 13.5 in total; at
                    // tick 100 the hand is discarded before a tenth hit.
                    attachedTicks++;
                    
                    // Applying timed effect: 5 seconds (100 ticks)
                    if (attachedTicks >= 100) {
                        this.method_31472(); // Timed effect expired! Disappear!
                    } else {
                        // Damage the attached target every 10 ticks (0.5s)
                        if (attachedTicks % 10 == 0) {
                            attachedEntity.method_64419(this.method_48923().method_48822(), 1.5F);
                        }
                    }
                } else {
                    // Target lost or died! Disappear!
                    this.method_31472();
                }
                // While attached, the hand does no flight or collision work.
                return;
            }

            if (isReturning()) {
                // The owner is looked up again by UUID every tick, so an owner who has gone away
                // ends the hand.
                class_1657 owner = ownerId != null ? this.method_73183().method_18470(ownerId) : null;
                if (owner != null && owner.method_5805()) {
                    class_243 ownerPos = owner.method_5836(1.0F);
                    class_243 toOwner = ownerPos.method_1020(this.method_73189());
                    double distance = toOwner.method_1033();
                    // The arrival radius of 1.8 is larger than the 1.2 step, so a hand farther
                    // away lands at least 0.6 from the owner after its last step and stops there
                    // instead of overshooting back and forth.
                    if (distance < 1.8) {
                        // Reached the owner: release the grabbed mob with a small upward nudge, then disappear!
                        int grabbedId = getGrabbedEntityId();
                        if (grabbedId != -1) {
                            class_1297 grabbed = this.method_73183().method_8469(grabbedId);
                            if (grabbed instanceof class_1309) {
                                // Every velocity change in this class also sets field_6037 on the
                                // same entity.
                                grabbed.method_18800(0, 0.1, 0);
                                grabbed.field_6037 = true;
                            }
                        }
                        this.method_31472();
                        return;
                    }

                    // Move towards owner
                    class_243 moveDir = toOwner.method_1029().method_1021(1.2);
                    // The hand moves a fixed 1.2 toward the owner's point from method_5836 each
                    // tick.
                    class_243 nextPos = this.method_73189().method_1019(moveDir);
                    this.method_5814(nextPos.field_1352, nextPos.field_1351, nextPos.field_1350);

                    // Update grabbed entity position
                    int grabbedId = getGrabbedEntityId();
                    if (grabbedId != -1) {
                        class_1297 grabbed = this.method_73183().method_8469(grabbedId);
                        // If the carried mob is gone, the grab ends rather than returning
                        // empty-handed.
                        if (grabbed == null || !grabbed.method_5805()) {
                            // Grabbed mob lost or died! Disappear!
                            this.method_31472();
                            return;
                        }
                        // Position grabbed mob below the hand
                        grabbed.method_5814(nextPos.field_1352, nextPos.field_1351 - grabbed.method_17682() * 0.5, nextPos.field_1350);
                        // Zeroing velocity and field_6017 every tick stops the mob's own motion
                        // from building up while it is carried.
                        grabbed.method_18799(class_243.field_1353);
                        grabbed.field_6017 = 0.0;
                        grabbed.field_6037 = true;
                    }
                } else {
                    // Owner offline or lost! Disappear!
                    this.method_31472();
                }
                return;
            }

            // Not returning, normal projectile mode (server-side collision and movement)
            if (this.field_6012 > 60) {
                // Discard if nothing was hit within 3 seconds
                this.method_31472();
                // The limit on field_6012 bounds the flight to 60 steps of 1.2, about 72 blocks.
                return;
            }

            if (this.direction == null) {
                this.method_31472();
                return;
            }

            // Calculate distance and check collisions manually
            class_243 start = this.method_73189();
            // One tick's path is the segment from start to end, 1.2 long.
            class_243 step = this.direction.method_1021(1.2);
            class_243 end = start.method_1019(step);

            // The box covers the segment plus 1.5 on every side, which is wider than the hit
            // radius below, so it only pre-filters candidates.
            class_238 searchBox = new class_238(start, end).method_1014(1.5);
            
            class_1309 nearestTarget = null;
            double nearestDistanceSqr = Double.MAX_VALUE;

            // The owner is excluded by UUID; with no ownerId, every living entity in the box is a
            // candidate.
            for (class_1309 target : this.method_73183().method_8390(class_1309.class, searchBox, e -> e.method_5805() && (ownerId == null || !e.method_5667().equals(ownerId)))) {
                class_243 targetPos = target.method_5829().method_1005();
                
                // Check if target is along the path
                class_243 segment = end.method_1020(start);
                double segmentLengthSqr = segment.method_1027();
                // Guards against a zero-length segment, which would make the division below divide
                // by zero.
                if (segmentLengthSqr <= 0.0001) continue;

                // t is the position of the target's centre projected onto the segment, as a
                // fraction of its length. With start (0,0,0), end (1.2,0,0) and a target at
                // (0.6,0.5,0), t = 0.72 / 1.44 = 0.5.
                double projection = targetPos.method_1020(start).method_1026(segment) / segmentLengthSqr;
                double clampedProj = class_3532.method_15350(projection, 0.0, 1.0);
                class_243 closest = start.method_1019(segment.method_1021(clampedProj));
                
                double distance = targetPos.method_1022(closest);
                // The hit radius is half the target's width plus 1. A width of 0.6 gives 1.3, so
                // the example target above, 0.5 from the path, is hit.
                if (distance <= target.method_17681() * 0.5 + 1.0) {
                    // Among all hits, the one whose centre is nearest the start of the segment
                    // wins.
                    double distToStartSqr = targetPos.method_1025(start);
                    if (distToStartSqr < nearestDistanceSqr) {
                        nearestDistanceSqr = distToStartSqr;
                        nearestTarget = target;
                    }
                }
            }

            if (nearestTarget != null) {
                // Hit a target!
                applyHit(nearestTarget);
                // Grab sets returning and Float sets the attached id, so only these two modes
                // survive their hit.
                if (getAttachedEntityId() == -1 && !isReturning()) {
                    this.method_31472(); // Grab and Float keep the hand alive; other modes end here
                }
                return;
            }

            // Moving forward
            this.method_5814(end.field_1352, end.field_1351, end.field_1350);
            // The rotation is set again after moving, so the facing stays the launch facing.
            this.method_5710(this.yRot, this.xRot);
        } else {
            // Client-side prediction/rendering
            int attachedId = getAttachedEntityId();
            // The client has no attachedEntity cache, so it resolves the tracked id every frame
            // tick.
            if (attachedId != -1) {
                class_1297 e = this.method_73183().method_8469(attachedId);
                if (e instanceof class_1309 attached) {
                    this.method_5814(attached.method_23317(), attached.method_23318() + attached.method_17682() * 0.5, attached.method_23321());
                }
            } else if (isReturning()) {
                // The owner is found by the tracked entity id, because ownerId is not available
                // through tracked data.
                class_1297 owner = this.method_73183().method_8469(getOwnerEntityId());
                if (owner instanceof class_1657 playerOwner && playerOwner.method_5805()) {
                    class_243 ownerPos = playerOwner.method_5836(1.0F);
                    class_243 toOwner = ownerPos.method_1020(this.method_73189());
                    double distance = toOwner.method_1033();
                    // This mirrors the server's step, but the client never discards the hand; on
                    // arrival it simply stops moving.
                    if (distance >= 1.8) {
                        class_243 moveDir = toOwner.method_1029().method_1021(1.2);
                        class_243 nextPos = this.method_73189().method_1019(moveDir);
                        this.method_5814(nextPos.field_1352, nextPos.field_1351, nextPos.field_1350);
                        
                        int grabbedId = getGrabbedEntityId();
                        if (grabbedId != -1) {
                            class_1297 grabbed = this.method_73183().method_8469(grabbedId);
                            if (grabbed != null && grabbed.method_5805()) {
                                grabbed.method_5814(nextPos.field_1352, nextPos.field_1351 - grabbed.method_17682() * 0.5, nextPos.field_1350);
                            }
                        }
                    }
                }
            } else {
                // Just moving with its velocity
                class_243 motion = this.method_18798();
                // The minimum-length check also keeps the division inside asin away from zero.
                if (motion != null && motion.method_1027() > 0.0001) {
                    this.method_5814(this.method_23317() + motion.field_1352, this.method_23318() + motion.field_1351, this.method_23321() + motion.field_1350);
                    float yRot = (float)(class_3532.method_15349(motion.field_1350, motion.field_1352) * 180.0 / 3.1415927410125732) - 90F;
                    // Pitch is derived from the normalized y of the motion, matching the formula
                    // in setOwner.
                    float xRot = (float)Math.toDegrees(Math.asin(-motion.field_1351 / motion.method_1033()));
                    this.method_5710(yRot, xRot);
                }
            }
        }
    }

    private void applyHit(class_1309 target) {
        int mode = getMode();
        // The owner may be null, either offline or never set; Grab then does nothing, and Time
        // Flame passes null on.
        class_1657 owner = ownerId != null ? this.method_73183().method_18470(ownerId) : null;

        switch (mode) {
            case 0: // Grab
                // Without an owner, Grab neither attaches nor returns, so the tick discards the
                // hand right after this.
                if (owner != null) {
                    this.setReturning(true);
                    this.setGrabbedEntityId(target.method_5628());
                    // Move the hand onto the grabbed mob
                    this.method_5814(target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321());
                }
                break;
            case 1: // Push
                if (direction != null) {
                    class_243 dir = direction.method_1029();
                    // The push is horizontal along the launch direction plus a fixed lift:
                    // direction (1,0,0) gives velocity (2.34, 0.68, 0). Any vertical part of the
                    // direction is ignored.
                    double intensity = 2.3400000000000003;
                    double pushX = dir.field_1352 * intensity;
                    double pushZ = dir.field_1350 * intensity;
                    double pushY = 0.68;
                    target.method_18799(new class_243(pushX, pushY, pushZ));
                    target.field_6037 = true;
                }
                break;
            case 2: // Throw Up!!
                // The target keeps its horizontal velocity and only its vertical velocity is
                // replaced, with 1.65.
                target.method_18800(target.method_18798().field_1352, 1.65, target.method_18798().field_1350);
                target.field_6037 = true;
                break;
            case 3: // Float
                // The target is cached here so the next tick does not need a lookup by id.
                this.attachedEntity = target;
                this.setAttachedEntityId(target.method_5628());
                this.attachedTicks = 0;
                this.method_5814(target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321());
                
                // Add the effect directly (5 seconds duration = 100 ticks)
                target.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, false, true));
                break;
            case 4: // Time Flame
                // Damage is 8 plus a tenth of target.method_6063(): a value of 20 gives 10.
                float damage = 8.0F + target.method_6063() * 0.10F;
                // The cast only succeeds on the server level, so nothing happens when this runs on
                // a client world.
                if (this.method_73183() instanceof class_3218 serverLevel) {
                    WerewolfCombat.applyTrueDamage(serverLevel, target, damage, owner);
                }
                break;
        }
    }

    @Override
    protected void method_5749(class_11368 nbt) {
    }

    @Override
    protected void method_5652(class_11372 nbt) {
    }

    @Override
    public boolean method_64397(class_3218 serverLevel, class_1282 damageSource, float f) {
        // Always refusing damage leaves lifetime under the control of the tick logic alone.
        return false; // Invulnerable
    }
}
