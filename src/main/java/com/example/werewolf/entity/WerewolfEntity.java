/*
 * Defines a hostile werewolf mob with GeckoLib animations whose behavior splits on whether an
 * owner UUID is stored in its synced data. On each server tick it may replace an untamed werewolf
 * with a human or a wolf when werewolves are inactive, carrying its saved data along. Otherwise it
 * drives ambush leaps, climbing hops, regeneration, alpha block breaking and a one-time stat roll.
 * Goals registered in method_5959 choose targets in priority order, most of them idle while tamed,
 * and they share the provokedPlayers map and the leap cooldown. Damage taken is scaled by
 * damageReductionPercent, and mode, skin, rank, owner and provocation times round-trip through the
 * save methods.
 */
package com.example.werewolf.entity;

import com.example.mixin.WolfAccessor;
import com.example.werewolf.InfectionManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfSounds;
import com.example.werewolf.WerewolfUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11352;
import net.minecraft.class_11362;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1405;
import net.minecraft.class_1422;
import net.minecraft.class_1429;
import net.minecraft.class_1477;
import net.minecraft.class_1481;
import net.minecraft.class_1493;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8942;
import net.minecraft.class_9346;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends the base hostile-mob class; implementing GeoEntity lets GeckoLib read the cache and
 * controllers declared below.
 */
public class WerewolfEntity extends class_1588 implements GeoEntity {
    /**
     * Per-instance animation state GeckoLib keeps for this entity, handed out unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Looping clip that the werewolf_main controller plays continuously.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("idle");

    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation CROUCH_ANIMATION = RawAnimation.begin().thenLoop("crouch");
    /**
     * The hit clips use thenPlay, so each runs once when triggered on the werewolf_action
     * controller instead of looping.
     */
    private static final RawAnimation HIT_LEFT_ANIMATION = RawAnimation.begin().thenPlay("hit");
    private static final RawAnimation HIT_RIGHT_ANIMATION = RawAnimation.begin().thenPlay("hit_right");
    private static final RawAnimation HIT_QUAD_ANIMATION = RawAnimation.begin().thenPlay("hit_quad");
    private static final RawAnimation GROUND_SLAM_ANIMATION = RawAnimation.begin().thenPlay("ground_slam");

    // Base damage reduction percentage (default 45%)
    private float damageReductionPercent = 0.45f;
    
    // Player tracking for aggression
    private final Map<UUID, Long> provokedPlayers = new HashMap<>();
    /**
     * Wall-clock window, in milliseconds, during which a player who damaged an untamed werewolf
     * stays a target. It is compared against System.currentTimeMillis, so it counts real time
     * rather than game ticks.
     */
    private static final long FORGIVENESS_TIME_MS = 60000L; // 60 seconds

    // Ambush/leap behavior (used when player is looking away)
    private boolean isAmbushing = false;
    /**
     * Countdown in ticks before an armed ambush leap fires; 0 means no leap is armed. It is set to
     * 20 when armed, so the crouched wind-up lasts one second at 20 ticks per second.
     */
    private int ambushLaunchTicks = 0;
    /**
     * Game time before which no leap may start. The ambush logic in method_5773 and
     * WerewolfLeapGoal both read it, and each pushes it 100 ticks ahead after leaping.
     */
    private long leapCooldownUntilGameTime = 0L;

    /**
     * Ticks left before an alpha can launch another hit target upward; method_6121 sets it to 200,
     * and each server tick decrements it.
     */
    private int launchCooldown = 0;
    // Cooldown for the small jump toward higher targets
    private int werewolfJumpCooldown = 0;

    /**
     * Synced data slots registered for this class: one boolean, two integers and a string.
     * method_5693 sets their defaults, and every getter and setter below goes through the data
     * tracker so the client sees the same values.
     */
    private static final class_2940<Boolean> QUAD_MODE =
        class_2945.method_12791(WerewolfEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> SKIN_CHOICE =
        class_2945.method_12791(WerewolfEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> WEREWOLF_RANK =
        class_2945.method_12791(WerewolfEntity.class, class_2943.field_13327);
    
    // Ownership system for tamed werewolf
    private static final class_2940<String> OWNER_UUID =
        class_2945.method_12791(WerewolfEntity.class, class_2943.field_13326);

    /**
     * Set once the random stats are rolled on the first server tick. It is saved as Initialized,
     * so a reloaded werewolf keeps its stats instead of rerolling them.
     */
    private boolean isInitialized = false;

    // Track whether the bounding box was already applied for the current mode
    private boolean hasAppliedDimensions = false;
    /**
     * Quad-mode value the bounding box was last refreshed for. It is compared every tick, so a
     * synced mode change also refreshes the box on the client.
     */
    private boolean lastQuadModeForDimensions = false;

    public WerewolfEntity(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Default attribute values for the type: 40 health, 0.288 speed, 8 attack, no armor or
     * toughness, and 50 for the attribute that findBestTarget uses as its search radius. The
     * first-tick roll in method_5773 overwrites five of these six per entity.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 40.0D)
            .method_26868(class_5134.field_23719, 0.288F)
            .method_26868(class_5134.field_23721, 8.0D)
            .method_26868(class_5134.field_23724, 0.0D)
            .method_26868(class_5134.field_23725, 0.0D)
            .method_26868(class_5134.field_23717, 50.0D);
    }

    @Override
	protected void method_5693(class_2945.class_9222 builder) {
	    super.method_5693(builder);
	    builder.method_56912(QUAD_MODE, false);
	    builder.method_56912(SKIN_CHOICE, 0); // Default to first skin
	    builder.method_56912(WEREWOLF_RANK, 0); // 0=normal, 4=alpha
	    builder.method_56912(OWNER_UUID, ""); // Default to empty string (not tamed)
	}

    /**
     * Get the owner UUID
     * @return Owner UUID, or null if not tamed
     */
    public UUID getOwnerUUID() {
        // The owner is kept as a string in synced data. An empty string means untamed, and text
        // that fails to parse also yields null, so callers get either a parsed UUID or null.
        String uuidStr = this.method_5841().method_12789(OWNER_UUID);
        if (uuidStr == null || uuidStr.isEmpty()) {
            return null;
        }
        try {
            return UUID.fromString(uuidStr);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Set the owner UUID
     * @param uuid Owner UUID, or null to untame
     */
    public void setOwnerUUID(@Nullable UUID uuid) {
        // Null is stored as the empty string, which getOwnerUUID maps back to null.
        this.method_5841().method_12778(OWNER_UUID, uuid == null ? "" : uuid.toString());
    }
    
    public boolean isQuadMode() {
        return this.method_5841().method_12789(QUAD_MODE);
    }

    public void setQuadMode(boolean quadMode) {
        // The old value is read before writing so the bounding box is refreshed only on a real
        // change. The client instead catches the change through the dimension check near the end
        // of method_5773.
        boolean changed = this.method_5841().method_12789(QUAD_MODE) != quadMode;
        this.method_5841().method_12778(QUAD_MODE, quadMode);

        // Only refresh dimensions on the server side here
        if (changed && this.method_73183() != null && !this.method_73183().method_8608()) {
            this.method_18382();
        }
    }

	public int getSkinChoice() {
	    return this.method_5841().method_12789(SKIN_CHOICE);
	}

	public void setSkinChoice(int skinChoice) {
	    this.method_5841().method_12778(SKIN_CHOICE, skinChoice);
	}

	public int getWerewolfRank() {
	    return this.method_5841().method_12789(WEREWOLF_RANK);
	}

	public void setWerewolfRank(int rank) {
	    this.method_5841().method_12778(WEREWOLF_RANK, rank);
	}

    @Override
    protected void method_5959() {
        // Movement goals, where a lower number wins: the leap at 2 sits ahead of the melee chase
        // at 3, so when both can run, a target 4 to 12 blocks away is leapt at before the ordinary
        // approach.
        this.field_6201.method_6277(1, new class_1347(this));
        // Leap before melee
        this.field_6201.method_6277(2, new WerewolfLeapGoal(this));
        // The melee chase runs at 1.4 times base speed, while wandering at 1.0 and looking at
        // players within 8 blocks fill idle time.
        this.field_6201.method_6277(3, new class_1366(this, 1.4D, true));
        this.field_6201.method_6277(4, new class_1394(this, 1.0D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        
        // Priority 1: Owner's attacker - if tamed, attack whoever hurt the owner
        this.field_6185.method_6277(1, new WerewolfOwnerHurtByTargetGoal(this));
        // Priority 2: Owner's target - if tamed, attack what the owner is attacking
        this.field_6185.method_6277(2, new WerewolfOwnerHurtTargetGoal(this));
        // Priority 3: Retaliate, ignoring other werewolves, unless already locked on a player
        this.field_6185.method_6277(3, new PlayerLockedHurtByTargetGoal(this, WerewolfEntity.class));
        
        // Target animals, vampires and hunters
        this.field_6185.method_6277(4, new WerewolfNearestAttackableTargetGoal<>(this, class_1429.class, true));
        // Goals 4 to 6 refuse to start while tamed or while a player is already the target, so
        // they cannot pull the werewolf off a player it has locked onto.
        this.field_6185.method_6277(5, new WerewolfNearestAttackableTargetGoal<>(this, VampireEntity.class, true));
        // The player goals at 7 to 9 also stay idle while tamed. Provoked players are tried before
        // the on-sight rules for uninfected and vampire-infected players.
        this.field_6185.method_6277(6, new WerewolfNearestAttackableTargetGoal<>(this, WerewolfHunterEntity.class, true));
        
        // Priority 7: Provoked players (damaged recently)
        this.field_6185.method_6277(7, new ProvokedPlayerTargetGoal(this));
        
        // Non-infected player targeting (werewolves attack normal players on sight)
        this.field_6185.method_6277(8, new NonInfectedPlayerTargetGoal(this));
        
        // Vampire player targeting (werewolves attack vampire-infected players on sight)
        this.field_6185.method_6277(9, new VampirePlayerTargetGoal(this));
    }

    @Override
    public void method_5773() {
        // Everything up to the regeneration block runs on the server only. The replacement
        // branches return early, so a discarded werewolf does no further work this tick.
        super.method_5773();
        if (!this.method_73183().method_8608()) {
            if (launchCooldown > 0) launchCooldown--;

            // Despawn logic: an untamed werewolf outside werewolf time turns back
            // into a human (70%) or a wolf (30%), keeping its werewolf data
            if (getOwnerUUID() == null && !WerewolfUtil.isWerewolfActive(this.method_73183())) {
                // The 70/30 split is a single float roll: below 0.7 gives a human, anything else a
                // wolf. If the entity factory returns null, the branch falls through and the check
                // repeats on the next tick.
                if (this.field_5974.method_43057() < 0.7F) {
                    HumanEntity human = ModEntities.HUMAN.method_5883(this.method_73183(), class_3730.field_16461);
                    if (human != null) {
                        // Position and rotation are copied before the save round trip below, so
                        // they are part of the data the human reloads from.
                        human.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
                        human.method_36456(this.method_36454());
                        human.method_36457(this.method_36455());
                        human.method_5847(this.method_36454());
                        human.method_5636(this.method_36454());
                        // Command tag that marks this human as coming from a werewolf.
                        human.method_5780("mythic_moon:infected_werewolf");

                        // Serializes this werewolf's own save data through method_5652 into a
                        // fresh output. That compound is the one nested under the werewolf_data
                        // key.
                        class_11362 werewolfOutput = class_11362.method_71459(class_8942.field_60348, this.method_73183().method_30349());
                        method_5652(werewolfOutput);
                        class_2487 werewolfData = werewolfOutput.method_71475();

                        // A custom name and its visibility carry over. Otherwise the human gets a
                        // random name from the six listed, replaced by Hiker when the biome at its
                        // position is in the checked tag, and the name is shown.
                        if (this.method_16914()) {
                            human.method_5665(this.method_5797());
                            human.method_5880(this.method_5807());
                        } else {
                            String[] names = {"Alex", "Steve", "Guy", "Person", "Man", "Explorer"};
                            String name = names[this.field_5974.method_43048(names.length)];
                            if (this.method_73183().method_23753(this.method_24515()).method_40220(class_6908.field_36512)) {
                                name = "Hiker";
                            }
                            human.method_5665(class_2561.method_43470(name));
                            human.method_5880(true);
                        }

                        // Round-trip the human's save data to attach the werewolf data
                        class_11362 humanOutput = class_11362.method_71459(class_8942.field_60348, this.method_73183().method_30349());
                        // The human is saved, the werewolf compound is inserted under
                        // mythic_moon:werewolf_data, and the result is loaded back into the same
                        // human, so the key reaches its load logic. The name and position set
                        // above must come before this save to survive the reload.
                        human.method_5647(humanOutput);
                        class_2487 humanNbt = humanOutput.method_71475();
                        humanNbt.method_10566("mythic_moon:werewolf_data", werewolfData);
                        class_11368 humanInput = class_11352.method_71417(class_8942.field_60348, this.method_73183().method_30349(), humanNbt);
                        human.method_5651(humanInput);

                        // The replacement is spawned before this entity is discarded, and then the
                        // tick stops.
                        this.method_73183().method_8649(human);
                        this.method_31472();
                        return;
                    }
                } else {
                    // The wolf branch mirrors the human one, except that there is no fallback name
                    // when the werewolf has none.
                    class_1493 wolf = class_1299.field_6055.method_5883(this.method_73183(), class_3730.field_16461);
                    if (wolf != null) {
                        wolf.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
                        wolf.method_36456(this.method_36454());
                        wolf.method_36457(this.method_36455());
                        wolf.method_5847(this.method_36454());
                        wolf.method_5636(this.method_36454());
                        wolf.method_5780("mythic_moon:werewolf_wolf");

                        try {
                            // The variant follows the werewolf's skin choice through WerewolfUtil.
                            // The registry lookup is wrapped, so a failing lookup leaves the wolf
                            // at its default variant.
                            class_5321<class_9346> variantKey = WerewolfUtil.getWolfVariantForSkinChoice(getSkinChoice());
                            class_6880.class_6883<class_9346> holder = this.method_73183().method_30349()
                                .method_30530(class_7924.field_49772).method_46747(variantKey);
                            ((WolfAccessor) wolf).callSetVariant(holder);
                        } catch (Exception e) {
                            // Keep the default variant if the lookup fails
                        }

                        // These reset calls clear the wolf's target and attacker. They are
                        // repeated after the data load below, so the state left after loading is
                        // cleared too.
                        wolf.method_29922();
                        wolf.method_5980(null);
                        wolf.method_6015(null);

                        class_11362 werewolfOutput = class_11362.method_71459(class_8942.field_60348, this.method_73183().method_30349());
                        method_5652(werewolfOutput);
                        class_2487 werewolfData = werewolfOutput.method_71475();

                        if (this.method_16914()) {
                            wolf.method_5665(this.method_5797());
                            wolf.method_5880(this.method_5807());
                        }

                        // Round-trip the wolf's save data to attach the werewolf data
                        class_11362 wolfOutput = class_11362.method_71459(class_8942.field_60348, this.method_73183().method_30349());
                        wolf.method_5647(wolfOutput);
                        class_2487 wolfNbt = wolfOutput.method_71475();
                        wolfNbt.method_10566("mythic_moon:werewolf_data", werewolfData);
                        class_11368 wolfInput = class_11352.method_71417(class_8942.field_60348, this.method_73183().method_30349(), wolfNbt);
                        wolf.method_5651(wolfInput);

                        wolf.method_29922();
                        wolf.method_5980(null);
                        wolf.method_6015(null);

                        this.method_73183().method_8649(wolf);
                        this.method_31472();
                        return;
                    }
                }
            }

            // Provocation entries older than FORGIVENESS_TIME_MS are dropped once per server tick,
            // so players who hit once and left do not pile up in the map.
            cleanupProvokedPlayers();

            // Alpha Werewolf: break soft blocks while chasing a target
            if (getWerewolfRank() == 4 && this.method_5968() != null) {
                breakBlocksAround();
            }

            // Ambush/leap logic: no leap while watched, leaps when out of gaze
            class_1309 targetForLeap = this.method_5968();
            // The ambush runs only against player targets. While the player looks away and is in
            // line of sight, the werewolf crouches; within 10 blocks and past the leap cooldown,
            // it arms a 20-tick wind-up.
            if (targetForLeap instanceof class_1657 player) {
                boolean targetLookingAtMe = isPlayerLookingAtMe(player);
                boolean canSee = this.method_6057(player);

                if (!targetLookingAtMe && canSee) {
                    if (!isAmbushing) {
                        isAmbushing = true;
                        this.method_5660(true);
                    }

                    double dist = this.method_5739(player);
                    // Arming requires ambushLaunchTicks to be 0, so a running countdown is not
                    // restarted. method_5739 gives true distance, so 10 here means 10 blocks
                    // rather than a squared value.
                    if (dist <= 10.0 && ambushLaunchTicks == 0 && this.method_73183().method_75260() >= leapCooldownUntilGameTime) {
                        ambushLaunchTicks = 20;
                    }
                } else {
                    // When the player looks back, the crouch is dropped only if no countdown is
                    // running; an armed wind-up keeps going even while watched.
                    if (isAmbushing && ambushLaunchTicks == 0) {
                        isAmbushing = false;
                        this.method_5660(false);
                    }
                }

                // Counts the wind-up down while holding the crouch. At 0 the leap fires, the
                // crouch ends, and the shared cooldown moves 100 ticks ahead, so neither this path
                // nor WerewolfLeapGoal leaps again for five seconds.
                if (ambushLaunchTicks > 0) {
                    ambushLaunchTicks--;
                    this.method_5660(true);

                    if (ambushLaunchTicks == 0) {
                        isAmbushing = false;
                        this.method_5660(false);
                        leapCooldownUntilGameTime = this.method_73183().method_75260() + 100L;

                        // The direction is the normalized 3D vector to the player, but only its x
                        // and z parts are used, scaled by 1.3, with a fixed 0.45 upward push. A
                        // large height difference therefore shortens the horizontal part of the
                        // leap.
                        class_243 dir = player.method_73189().method_1020(this.method_73189()).method_1029();
                        this.method_18800(dir.field_1352 * 1.3D, 0.45D, dir.field_1350 * 1.3D);
                        this.field_6037 = true;
                    }
                }
            } else {
                // Losing a player target or switching to a non-player cancels any ambush,
                // including an armed countdown.
                if (isAmbushing) {
                    isAmbushing = false;
                    this.method_5660(false);
                    ambushLaunchTicks = 0;
                }
            }
        }

        // Natural regeneration: 1 HP every 40 ticks when wild, every 100 ticks when tamed
        if (!this.method_73183().method_8608() && this.method_5805() && this.method_6032() < this.method_6063()) {
             // Healing is keyed to the entity's age. Example: a wild werewolf below max health
             // gains 1 point at every age that is a multiple of 40, about 0.5 health per second at
             // 20 ticks per second; a tamed one waits 100 ticks per point.
             int healInterval = (getOwnerUUID() != null) ? 100 : 40;
             if (this.field_6012 % healInterval == 0) {
                 this.method_6025(1.0F);
             }
        }

        // Werewolf jump cooldown
        if (werewolfJumpCooldown > 0) werewolfJumpCooldown--;
        
        // Small jump to reach a target on higher ground, if close
        class_1309 target = this.method_5968();
        // This hop runs on both sides and needs the werewolf on the ground with a live target. The
        // cooldown is decremented every tick just above, so 35 means under two seconds between
        // hops.
        if (target != null && target.method_5805() && this.method_24828() && werewolfJumpCooldown <= 0) {
            double yDiff = target.method_23318() - this.method_23318();
            // The target must be 1 to 4 blocks higher and within a squared distance of 36, which
            // is 6 blocks.
            if (yDiff >= 1.0 && yDiff <= 4.0) {
                double dist = this.method_5858(target);
                if (dist <= 36.0) { // within ~6 blocks
                    // Jump height grows by 0.18 per block of height difference. Example: yDiff 2
                    // gives 0.42 + 0.36 = 0.78, and from yDiff 3.5 upward the 1.05 cap applies.
                    double jumpY = Math.min(1.05, 0.42 + (yDiff * 0.18));
                    class_243 motion = this.method_18798();
                    class_243 toTarget = target.method_73189().method_1020(this.method_73189()).method_1029();
                    // Half of the current horizontal motion is kept, and a quarter of the unit
                    // direction toward the target is added.
                    this.method_18800(motion.field_1352 * 0.5 + toTarget.field_1352 * 0.25, jumpY, motion.field_1350 * 0.5 + toTarget.field_1350 * 0.25);
                    werewolfJumpCooldown = 35;
                    this.method_73183().method_8396(null, this.method_24515(), WerewolfSounds.WG2, class_3419.field_15251, 0.8F, 0.9F);
                }
            }
        }

        // Refreshes the bounding box on the first tick and whenever the synced quad flag differs
        // from the last applied value. Because this runs on both sides, the client follows a mode
        // change made by the server.
        if (!hasAppliedDimensions || lastQuadModeForDimensions != isQuadMode()) {
            hasAppliedDimensions = true;
            lastQuadModeForDimensions = isQuadMode();
            this.method_18382();
        }

        // One-time roll on the first server tick. The owner must already be set by then for the
        // tamed branch to apply, because setting an owner later does not rerun this block.
        if (!this.method_73183().method_8608() && !isInitialized) {
            isInitialized = true;
            class_5819 random = this.method_59922();
            // Skin choice: any of 0-10 in most biomes, only 1, 2 or 5 in these two biomes
            int skinChoice;
            // The skin is rolled before the tamed/wild split, so both branches use the same value:
            // 0 to 10 uniformly outside the two checked biomes, otherwise one of 1, 2 or 5.
            if (!this.method_73183().method_23753(this.method_24515()).method_40225(class_1972.field_9454)
                && !this.method_73183().method_23753(this.method_24515()).method_40225(class_1972.field_35117)) {
                skinChoice = random.method_43048(11); // 0-10
            } else {
                int forestRoll = random.method_43048(3); // 0, 1, 2
                if (forestRoll == 0) skinChoice = 1;      // 33% 1
                else if (forestRoll == 1) skinChoice = 2; // 33% 2
                else skinChoice = 5;                      // 33% 5
            }
            
            // Tamed stats are fixed: 28 max health with current health set to match, 6 attack, no
            // armor, 0.36 speed, 15% damage reduction, and scale 0.8 when that attribute exists.
            if (getOwnerUUID() != null) {
                // TAMED WEREWOLF: Always quad mode, rank 0
                setQuadMode(true);
                setSkinChoice(skinChoice);
                setWerewolfRank(0); // No alpha
                
                this.method_5996(class_5134.field_23716).method_6192(28.0);
                this.method_6033(28.0f);
                this.method_5996(class_5134.field_23721).method_6192(6.0);
                this.method_5996(class_5134.field_23724).method_6192(0.0);
                this.method_5996(class_5134.field_23725).method_6192(0.0);
                this.method_5996(class_5134.field_23719).method_6192(0.36D);
                
                // Tamed werewolves take 15% less damage
                this.damageReductionPercent = 0.15f;
                
                // Tamed werewolves are slightly smaller
                if (this.method_5996(class_5134.field_47760) != null) this.method_5996(class_5134.field_47760).method_6192(0.8D);
            } else {
                // WILD WEREWOLF: Random mode and alpha chance
                setQuadMode(random.method_43056());
                setSkinChoice(skinChoice);
                
                // 4% chance to spawn as an alpha
                boolean isAlpha = random.method_43057() < 0.04f;
                // The 1.4 multiplier applies to health, attack and speed alike, and 1.3 applies to
                // scale. Example: base health rolls 38 to 48, so an alpha gets 53.2 to 67.2;
                // attack 8 to 14 becomes 11.2 to 19.6; speed 0.36 to 0.45 becomes 0.504 to 0.63.
                int rank = isAlpha ? 4 : 0;
                float hpMult = isAlpha ? 1.4f : 1.0f;
                float sizeMod = isAlpha ? 1.3f : 1.0f;
                
                setWerewolfRank(rank);
                if (isAlpha) {
                    // Alphas get a visible Alpha name, while other wild werewolves have any name
                    // cleared on this first tick.
                    this.method_5665(class_2561.method_43470("Alpha"));
                    this.method_5880(true);
                } else {
                    this.method_5665(null);
                    this.method_5880(false);
                }
                
                float baseHp = 38.0f + (random.method_43057() * 10.0f);
                this.method_5996(class_5134.field_23716).method_6192(baseHp * hpMult);
                // Current health is set to the new maximum, so the werewolf starts at full health.
                this.method_6033(baseHp * hpMult);
                
                float baseAtk = 8.0f + (random.method_43057() * 6.0f);
                this.method_5996(class_5134.field_23721).method_6192(baseAtk * hpMult);
                this.method_5996(class_5134.field_23724).method_6192(0.0);
                this.method_5996(class_5134.field_23725).method_6192(0.0);
                
                float baseSpeed = 0.36f + (random.method_43057() * 0.09f);
                this.method_5996(class_5134.field_23719).method_6192(baseSpeed * hpMult);
                
                // Damage reduction: 15% normally, 30% - 60% for alphas
                this.damageReductionPercent = isAlpha ? (0.3f + random.method_43057() * 0.3f) : 0.15f;
                
                // Alphas are larger
                if (this.method_5996(class_5134.field_47760) != null) this.method_5996(class_5134.field_47760).method_6192(sizeMod);
            }
            
            // Refreshes the box after the scale attribute has changed.
            this.method_18382();
        }
    }

    /**
     * Check if a player is looking at this werewolf.
     * The ambush leap only starts while the player looks away.
     */
    private boolean isPlayerLookingAtMe(class_1657 player) {
        // Compares the player's normalized look vector with the normalized vector from the player
        // to the werewolf. A dot product above 0.35 means the werewolf lies within about 69.5
        // degrees of the view direction. Example: straight ahead gives 1.0, directly to the side
        // gives 0, which counts as looking away.
        class_243 playerLookDir = player.method_5828(1.0F).method_1029();
        class_243 toMe = this.method_73189().method_1020(player.method_73189()).method_1029();

        double dot = playerLookDir.method_1026(toMe);
        return dot > 0.35;
    }

    // Breaks every non-air block with hardness 0..2 inside the slightly widened bounding box
    private void breakBlocksAround() {
        // The box is widened by 0.2 on x and z only. Bounds are floored and both ends are
        // inclusive, so the loops also reach the block just past any edge that sits exactly on a
        // whole coordinate.
        if (this.method_73183() instanceof class_3218 serverLevel) {
            class_238 boundingBox = this.method_5829().method_1009(0.2, 0.0, 0.2);
            int minX = class_3532.method_15357(boundingBox.field_1323);
            int minY = class_3532.method_15357(boundingBox.field_1322);
            int minZ = class_3532.method_15357(boundingBox.field_1321);
            int maxX = class_3532.method_15357(boundingBox.field_1320);
            int maxY = class_3532.method_15357(boundingBox.field_1325);
            int maxZ = class_3532.method_15357(boundingBox.field_1324);
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        class_2338 pos = new class_2338(x, y, z);
                        class_2680 state = serverLevel.method_8320(pos);
                        if (!state.method_26215()) {
                            float hardness = state.method_26214(serverLevel, pos);
                            // Negative hardness marks unbreakable blocks and is skipped. The true
                            // argument asks for drops, and this entity is passed as the breaker.
                            if (hardness >= 0.0F && hardness <= 2.0F) {
                                serverLevel.method_8651(pos, true, this);
                            }
                        }
                    }
                }
            }
        }
    }

    private void cleanupProvokedPlayers() {
        long currentTime = System.currentTimeMillis();
        provokedPlayers.entrySet().removeIf(entry -> currentTime - entry.getValue() > FORGIVENESS_TIME_MS);
    }

    /**
     * Writes the synced values and fields under fixed keys, and the owner key only when tamed.
     * Provoked entries still inside the window are stored as a count plus numbered strings.
     * Example: ProvokedCount 2 with Provoked_0 and Provoked_1, each holding a UUID, a colon and a
     * millisecond timestamp.
     */
    protected void method_5652(class_11372 compound) {
        super.method_5652(compound);
        compound.method_71472("QuadMode", isQuadMode());
        compound.method_71465("SkinChoice", getSkinChoice());
        compound.method_71465("WerewolfRank", getWerewolfRank());
        compound.method_71472("Initialized", isInitialized);
        compound.putFloat("DamageReductionPercent", damageReductionPercent);
        if (getOwnerUUID() != null) {
            compound.putString("OwnerUUID", getOwnerUUID().toString());
        }

        // Provoked players are stored as "uuid:timestamp" entries
        List<String> provokedList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        for (Map.Entry<UUID, Long> entry : provokedPlayers.entrySet()) {
            if (currentTime - entry.getValue() <= FORGIVENESS_TIME_MS) {
                provokedList.add(entry.getKey().toString() + ":" + entry.getValue());
            }
        }
        compound.method_71465("ProvokedCount", provokedList.size());
        for (int i = 0; i < provokedList.size(); i++) {
            compound.putString("Provoked_" + i, provokedList.get(i));
        }
    }

    /**
     * Reads back what method_5652 writes, with defaults for absent keys. Damage reduction falls
     * back to 0.45 only when its key is missing.
     */
    protected void method_5749(class_11368 compound) {
        super.method_5749(compound);
        setQuadMode(compound.method_71433("QuadMode", false));
        setSkinChoice(compound.method_71424("SkinChoice", 0));
        setWerewolfRank(compound.method_71424("WerewolfRank", 0));
        isInitialized = compound.method_71433("Initialized", false);
        damageReductionPercent = compound.getFloatOr("DamageReductionPercent", 0.45F);
        String ownerUuidStr = compound.getStringOr("OwnerUUID", "");
        if (!ownerUuidStr.isEmpty()) {
            try {
                // An absent or malformed owner key leaves the current owner untouched rather than
                // clearing it.
                setOwnerUUID(UUID.fromString(ownerUuidStr));
            } catch (Exception e) {
                // Ignore malformed owner UUID
            }
        }
        // Forces the dimension check in method_5773 to refresh the box on the next tick, since the
        // loaded quad flag may differ.
        hasAppliedDimensions = false;

        int count = compound.method_71424("ProvokedCount", 0);
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            String data = compound.getStringOr("Provoked_" + i, "");
            if (!data.isEmpty()) {
                // A UUID string contains no colon, so a valid entry splits into exactly two parts;
                // any other shape is skipped.
                String[] parts = data.split(":");
                if (parts.length == 2) {
                    try {
                        // A bad UUID and a bad number both throw IllegalArgumentException or its
                        // subclass, so the single catch covers both.
                        UUID uuid = UUID.fromString(parts[0]);
                        long time = Long.parseLong(parts[1]);
                        // Age is measured against the current wall clock, so a werewolf reloaded
                        // more than 60 seconds after saving remembers no provocations.
                        if (currentTime - time <= FORGIVENESS_TIME_MS) {
                            provokedPlayers.put(uuid, time);
                        }
                    } catch (IllegalArgumentException e) {
                        // Skip malformed entries
                    }
                }
            }
        }
    }

    /**
     * Retaliation goal that declines to start while the current target is a player, so a hit from
     * something else cannot pull the werewolf off that player. The classes passed in name the
     * attackers it ignores.
     */
    private static class PlayerLockedHurtByTargetGoal extends class_1399 {
        private final WerewolfEntity werewolf;

        public PlayerLockedHurtByTargetGoal(WerewolfEntity werewolf, Class<?>... toIgnore) {
            super(werewolf, toIgnore);
            this.werewolf = werewolf;
        }

        @Override
        public boolean method_6264() {
            if (werewolf.method_5968() instanceof class_1657) return false;
            return super.method_6264();
        }
    }
    
    /**
     * Lets the parent goal pick the nearest visible player, then accepts that player only if their
     * WerewolfAccess reports vampire infection. Players without that interface are never chosen.
     */
    private static class VampirePlayerTargetGoal extends class_1400<class_1657> {
        private final WerewolfEntity werewolf;

        public VampirePlayerTargetGoal(WerewolfEntity werewolf) {
            super(werewolf, class_1657.class, true);
            this.werewolf = werewolf;
        }

        @Override
        public boolean method_6264() {
            // Tamed werewolves don't use this goal
            if (werewolf.getOwnerUUID() != null) return false;
            
            boolean canUse = super.method_6264();
            if (!canUse) return false;
            
            // field_6644 holds the candidate that the parent search stored.
            if (this.field_6644 instanceof class_1657 player && player instanceof WerewolfAccess access) {
                // Target Vampire-infected players only
                return access.modid$isVampireInfected();
            }
            return false;
        }
        
        @Override
        public boolean method_6266() {
            // Continues only while the parent would and the player is still vampire-infected, so
            // curing the player drops the target.
            if (super.method_6266() && this.field_6644 instanceof class_1657 player && player instanceof WerewolfAccess access) {
                 return access.modid$isVampireInfected();
            }
            return false;
        }
    }

    /**
     * On-sight goal for untamed werewolves that accepts only living players who pass the two mode
     * checks and are not werewolf-infected. A player lacking WerewolfAccess counts as uninfected.
     */
    private static class NonInfectedPlayerTargetGoal extends class_1400<class_1657> {
        private final WerewolfEntity werewolf;

        public NonInfectedPlayerTargetGoal(WerewolfEntity werewolf) {
            super(werewolf, class_1657.class, true);
            this.werewolf = werewolf;
        }

        /**
         * Rejects three entity types and any class whose simple name contains nautilus in any
         * case. Null is not treated as invalid, so a missing target is left to the parent's
         * checks.
         */
        private boolean isInvalidTarget(class_1309 entity) {
            if (entity == null) return false;
            if (entity instanceof class_1481) return true;
            if (entity instanceof class_1422) return true;
            if (entity instanceof class_1477) return true;
            // Match nautilus entities by class name
            if (entity.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains("nautilus")) return true;
            return false;
        }

        @Override
        public boolean method_6264() {
            // Tamed werewolves don't use this goal
            if (werewolf.getOwnerUUID() != null) return false;
            
            boolean canUse = super.method_6264();
            if (!canUse) return false;
            
            if (isInvalidTarget(this.field_6644)) return false;
            
            if (this.field_6644 instanceof class_1657 player) {
                // Attack only non-infected players
                return isNonInfectedPlayer(player);
            }
            return false;
        }
        
        @Override
        public boolean method_6266() {
            // The invalid check runs before the parent check, so an invalid target stops the goal
            // even when the parent would continue.
            if (isInvalidTarget(this.field_6644)) return false;
            
            if (!super.method_6266()) return false;
            
            if (this.field_6644 instanceof class_1657 player) {
                return isNonInfectedPlayer(player);
            }
            return false;
        }

        private boolean isNonInfectedPlayer(class_1657 player) {
            if (player == null || !player.method_5805() || player.method_68878() || player.method_7325()) {
                return false;
            }
            if (player instanceof WerewolfAccess access) {
                return !access.modid$isWerewolfInfected();
            }
            return true;
        }
    }

    /**
     * Targets the nearest living player whose last hit on this werewolf falls within
     * FORGIVENESS_TIME_MS, reading the shared provokedPlayers map directly. method_6264 stores the
     * pick in targetPlayer, method_6269 makes it the target, and method_6270 clears the target
     * only if it is still that player.
     */
    private static class ProvokedPlayerTargetGoal extends class_1405 {
        private final WerewolfEntity werewolf;
        private class_1657 targetPlayer;

        public ProvokedPlayerTargetGoal(WerewolfEntity werewolf) {
            super(werewolf, true);
            this.werewolf = werewolf;
        }

        @Override
        public boolean method_6264() {
            if (werewolf.getOwnerUUID() != null) return false;
            this.targetPlayer = findBestTarget();
            return this.targetPlayer != null;
        }

        @Override
        public boolean method_6266() {
            // Keeps going while the player is alive, passes the two mode checks and is still in
            // the map within the window. Each new hit refreshes the timestamp in method_64397 and
            // so extends the chase.
            if (this.targetPlayer == null || !this.targetPlayer.method_5805() || this.targetPlayer.method_68878() || this.targetPlayer.method_7325()) return false;
            
            // Check if still provoked and not expired
            Long lastProvoked = werewolf.provokedPlayers.get(this.targetPlayer.method_5667());
            if (lastProvoked == null) return false;
            
            long currentTime = System.currentTimeMillis();
            return (currentTime - lastProvoked) <= FORGIVENESS_TIME_MS;
        }

        private class_1657 findBestTarget() {
            // Searches players inside this werewolf's box grown on every side by the attribute
            // value registered as 50 in createAttributes, keeping the smallest squared distance.
            // Example: provoked players at 5 and 9 blocks give 25 and 81, so the first wins.
            List<class_1657> candidates = werewolf.method_73183().method_18467(class_1657.class, werewolf.method_5829().method_1014(werewolf.method_45325(class_5134.field_23717)));
            class_1657 bestTarget = null;
            double bestDistance = Double.MAX_VALUE;
            long currentTime = System.currentTimeMillis();
            for (class_1657 player : candidates) {
                if (!player.method_5805() || player.method_68878() || player.method_7325()) continue;
                
                Long lastProvoked = werewolf.provokedPlayers.get(player.method_5667());
                if (lastProvoked != null && (currentTime - lastProvoked) <= FORGIVENESS_TIME_MS) {
                    double dist = werewolf.method_5858(player);
                    if (dist < bestDistance) {
                        bestDistance = dist;
                        bestTarget = player;
                    }
                }
            }
            return bestTarget;
        }

        @Override
        public void method_6269() {
            werewolf.method_5980(this.targetPlayer);
            super.method_6269();
        }

        @Override
        public void method_6270() {
            // Clears the target only if nothing else replaced it while this goal ran.
            if (werewolf.method_5968() == this.targetPlayer) {
                werewolf.method_5980(null);
            }
            this.targetPlayer = null;
            super.method_6270();
        }
    }

    /**
     * One-shot leap: method_6266 returns false, so method_6269 runs once and the goal ends. It
     * starts only when the shared cooldown has passed, the werewolf is on the ground and a living
     * target is 4 to 12 blocks away, which is 16 to 144 squared.
     */
    public static class WerewolfLeapGoal extends class_1352 {
        private final WerewolfEntity werewolf;
        private class_1309 target;

        public WerewolfLeapGoal(WerewolfEntity werewolf) {
            this.werewolf = werewolf;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
        }

        @Override
        public boolean method_6264() {
            long now = werewolf.method_73183().method_75260();
            if (now < werewolf.leapCooldownUntilGameTime) return false;
            target = werewolf.method_5968();
            if (target == null || !target.method_5805()) return false;
            if (!werewolf.method_24828()) return false;
            double distSqr = werewolf.method_5858(target);
            return distSqr >= 16.0 && distSqr <= 144.0; // 4..12 blocks
        }

        @Override
        public boolean method_6266() {
            return false;
        }

        @Override
        public void method_6269() {
            // The cooldown is set before launching, so the ambush path in method_5773 also waits
            // 100 ticks.
            werewolf.leapCooldownUntilGameTime = werewolf.method_73183().method_75260() + 100L; // 5s
            class_243 look = target.method_73189().method_1020(werewolf.method_73189());
            
            // Leap along the horizontal direction only
            class_243 flatLook = new class_243(look.field_1352, 0, look.field_1350);
            // Dropping the height difference aims the jump along the ground. If the target is
            // almost straight above or below, the squared horizontal length is under 0.0001 and
            // the werewolf leaps along its own facing instead.
            class_243 dir;
            if (flatLook.method_1027() < 0.0001D) {
                dir = werewolf.method_5720(); // Fallback to own facing
            } else {
                dir = flatLook.method_1029();
            }
            
            // Launches at 1.4 horizontally and 0.55 upward, with a low-pitched sound played at the
            // werewolf's position.
            werewolf.method_18800(dir.field_1352 * 1.4D, 0.55D, dir.field_1350 * 1.4D);
            werewolf.field_6037 = true;
            werewolf.method_73183().method_8396(null, werewolf.method_24515(), class_3417.field_23677, class_3419.field_15251, 1.5F, 0.6F);
        }
    }

    /**
     * Defends the owner: when the owner, found in this world, was last hurt at a time different
     * from the stored timestamp, their attacker becomes the target if method_18395 allows it.
     * method_6269 copies the timestamp, so the same hit does not trigger the goal twice.
     */
    public static class WerewolfOwnerHurtByTargetGoal extends class_1352 {
        private final WerewolfEntity werewolf;
        private class_1309 attacker;
        private int timestamp;

        public WerewolfOwnerHurtByTargetGoal(WerewolfEntity werewolf) {
            this.werewolf = werewolf;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
        }

        @Override
        public boolean method_6264() {
            UUID owner = werewolf.getOwnerUUID();
            if (owner == null) return false;

            class_1657 player = werewolf.method_73183().method_18470(owner);
            if (player == null) return false;

            this.attacker = player.method_6065();
            int t = player.method_6117();
            // timestamp starts at 0, so any nonzero last-hurt time counts as new on the first
            // check.
            return t != this.timestamp
                    && this.attacker != null
                    && this.attacker != werewolf
                    && werewolf.method_18395(this.attacker);
        }

        @Override
        public void method_6269() {
            werewolf.method_5980(this.attacker);
            UUID owner = werewolf.getOwnerUUID();
            if (owner != null) {
                class_1657 player = werewolf.method_73183().method_18470(owner);
                if (player != null) {
                    this.timestamp = player.method_6117();
                }
            }
            super.method_6269();
        }
    }

    /**
     * Same pattern as the goal above, but it follows the owner's own last attack target and attack
     * time instead of their attacker.
     */
    public static class WerewolfOwnerHurtTargetGoal extends class_1352 {
        private final WerewolfEntity werewolf;
        private class_1309 target;
        private int timestamp;

        public WerewolfOwnerHurtTargetGoal(WerewolfEntity werewolf) {
            this.werewolf = werewolf;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
        }

        @Override
        public boolean method_6264() {
            UUID owner = werewolf.getOwnerUUID();
            if (owner == null) return false;

            class_1657 player = werewolf.method_73183().method_18470(owner);
            if (player == null) return false;

            this.target = player.method_6052();
            int t = player.method_6083();
            return t != this.timestamp
                    && this.target != null
                    && this.target != werewolf
                    && werewolf.method_18395(this.target);
        }

        @Override
        public void method_6269() {
            werewolf.method_5980(this.target);
            UUID owner = werewolf.getOwnerUUID();
            if (owner != null) {
                class_1657 player = werewolf.method_73183().method_18470(owner);
                if (player != null) {
                    this.timestamp = player.method_6083();
                }
            }
            super.method_6269();
        }
    }

    /**
     * True whenever WerewolfUtil reports werewolves inactive for this world. method_6121 uses it
     * to strengthen attacks and to force the quad hit animation.
     */
    public boolean isWolfState() {
        // Wolf state whenever werewolves are not active
        return !WerewolfUtil.isWerewolfActive(this.method_73183());
    }

    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        // Wolf state raises the attack attribute's base value only around the parent attack call
        // and restores it afterward. Example: base 10 becomes 10 * 1.2 + 2 = 14 for this hit, then
        // returns to 10.
        double baseDamage = this.method_5996(class_5134.field_23721).method_6201();
        
        // Temporarily boost attack damage in wolf state for the attack call, then restore
        if (isWolfState()) {
             this.method_5996(class_5134.field_23721).method_6192(baseDamage * 1.2 + 2.0);
        }

        // Alternate animations visual
        String anim = isQuadMode() || isWolfState()
                ? "hit_quad"
                : (this.method_59922().method_43056() ? "player_hit_right" : "player_hit_left");
        // Quad mode or wolf state plays hit_quad; otherwise a coin flip picks the right or left
        // hit, names that registerControllers maps on the werewolf_action controller.
        this.triggerAnim("werewolf_action", anim);
        
        boolean result = super.method_6121(level, target);
        
        if (isWolfState()) {
            this.method_5996(class_5134.field_23721).method_6192(baseDamage);
        }

        // Follow-up effects apply only on a successful hit: a 5% infection roll against server
        // players with neither infection, and the alpha launch.
        if (result) {
            // 5% chance to infect an uninfected player
            if (target instanceof class_3222 player) {
                if (player instanceof WerewolfAccess access) {
                    if (!access.modid$isWerewolfInfected() && !access.modid$isVampireInfected()) {
                        if (this.method_59922().method_43057() < 0.05f) {
                             InfectionManager.infectWerewolf(player, true);
                        }
                    }
                }
            }

            // The launch keeps the target's horizontal velocity and sets its vertical velocity to
            // 1.25. It records the target's UUID in WerewolfEvents with a game-time deadline 100
            // ticks ahead for the fall-damage handling, and launchCooldown 200 blocks the next
            // launch for ten seconds.
            if (this.getWerewolfRank() == 4 && launchCooldown == 0 && target instanceof class_1309 living) {
                launchCooldown = 200; // 10 seconds cooldown (20 ticks = 1 second)
                
                // Launch the target upward
                living.method_18800(living.method_18798().field_1352, 1.25, living.method_18798().field_1350);
                living.field_6037 = true;
                
                // Record the launch for 100 ticks (fall damage handling)
                WerewolfEvents.ALPHA_LAUNCHED_FALL_DAMAGE_UNTIL.put(living.method_5667(), level.method_75260() + 100L);
            }
        }
        return result;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Damage outside the bypass tag is scaled by 1 minus damageReductionPercent. Example: 10
        // damage with 0.15 reduction becomes 8.5, and with 0.45 it becomes 5.5.
        float reducedAmount = amount;
        // Damage in this tag bypasses the reduction
        if (!source.method_48789(class_8103.field_42248)) {
            reducedAmount = amount * (1.0f - this.damageReductionPercent);
        }
        
        boolean result = super.method_64397(level, source, reducedAmount);
        // Only an accepted hit from a player attacker on an untamed werewolf records provocation.
        // The wall-clock time overwrites any earlier entry, so each new hit restarts the 60-second
        // window.
        if (result && getOwnerUUID() == null && source.method_5529() instanceof class_1657 attacker) {
            provokedPlayers.put(attacker.method_5667(), System.currentTimeMillis());
        }
        return result;
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // Prevent targeting tamed owner
        if (target != null && getOwnerUUID() != null && target.method_5667().equals(getOwnerUUID())) {
            return;
        }
        
        class_1309 previousTarget = this.method_5968();
        super.method_5980(target);
        
        // Play random growl sound with 20% chance when starting to target a player
        if (!this.method_73183().method_8608() && target instanceof class_1657) {
            if (target != previousTarget && this.method_59922().method_43057() < 0.20f) {
                // Choose random growl sound
                class_3414 randomGrowl = WerewolfSounds.GROWL_VARIANTS[
                    this.method_59922().method_43048(WerewolfSounds.GROWL_VARIANTS.length)
                ];
                this.method_73183().method_8396(null, this.method_24515(), randomGrowl, 
                    class_3419.field_15251, 1.0F, 0.9F);
            }
        }
    }
    
    @Override
    public boolean method_18395(class_1309 target) {
        // Don't attack tamed owner
        if (getOwnerUUID() != null && target.method_5667().equals(getOwnerUUID())) {
            return false;
        }
        
        // Never attack water mobs
        if (target.method_5864().method_5891() == class_1311.field_6300
                || target.method_5864().method_5891() == class_1311.field_24460
                || target.method_5864().method_5891() == class_1311.field_30092) {
            return false;
        }
        
        return super.method_18395(target);
    }
    
    /**
     * NearestAttackableTargetGoal that stays idle when tamed or already locked on a player
     */
    private static class WerewolfNearestAttackableTargetGoal<T extends class_1309> extends class_1400<T> {
        private final WerewolfEntity werewolf;
        
        public WerewolfNearestAttackableTargetGoal(WerewolfEntity werewolf, Class<T> targetClass, boolean mustSee) {
            super(werewolf, targetClass, mustSee);
            this.werewolf = werewolf;
        }

        /**
         * Same exclusions as in NonInfectedPlayerTargetGoal: three entity types plus any class
         * name containing nautilus.
         */
        private boolean isInvalidTarget(class_1309 entity) {
            if (entity == null) return false;
            if (entity instanceof class_1481) return true;
            if (entity instanceof class_1422) return true;
            if (entity instanceof class_1477) return true;
            
            // Match nautilus entities by class name
            if (entity.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains("nautilus")) return true;
            
            return false;
        }
        
        @Override
        public boolean method_6264() {
            // Refuses to start while tamed or while a player is already the target, then accepts
            // the parent's pick only if it is not one of the excluded kinds.
            if (werewolf.getOwnerUUID() != null) return false;
            
            // 1. Don't pick a NEW target if we already have a player
            if (werewolf.method_5968() instanceof class_1657) return false;
            
            if (!super.method_6264()) return false;
             
             // 2. Filter out invalids immediately
             if (isInvalidTarget(this.field_6644)) return false;
            
            return true;
        }
        
        @Override
        public boolean method_6266() {
             // 3. Stop immediately if switched to a player or invalid
            if (werewolf.method_5968() instanceof class_1657) return false;
            if (isInvalidTarget(this.field_6644)) return false;
            
            return super.method_6266();
        }
    }
    
    // AnimatableManager
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller loops idle with a 10-tick transition. The action controller returns
        // STOP by default, so it plays only animations triggered by name through triggerAnim.
        var main = new AnimationController<WerewolfEntity>("werewolf_main", 10, state -> state.setAndContinue(IDLE_ANIMATION));
        controllers.add(main);

        var action = new AnimationController<WerewolfEntity>("werewolf_action", 0, state -> PlayState.STOP);
        // Several names map to the same clip, so callers may use any of them; method_6121 triggers
        // hit_quad, player_hit_right and player_hit_left.
        action.triggerableAnim("player_hit_right", HIT_RIGHT_ANIMATION);
        action.triggerableAnim("player_hit_left", HIT_LEFT_ANIMATION);
        // Aliases
        action.triggerableAnim("player_hit_slow", HIT_RIGHT_ANIMATION); // Mapped to HIT_RIGHT
        action.triggerableAnim("hit", HIT_LEFT_ANIMATION);
        action.triggerableAnim("hit_quad", HIT_QUAD_ANIMATION);
        action.triggerableAnim("ground_slam", GROUND_SLAM_ANIMATION);
        action.triggerableAnim("groundslam", GROUND_SLAM_ANIMATION);
        action.triggerableAnim("ground-slam", GROUND_SLAM_ANIMATION);
        controllers.add(action);
    }

    // Sounds
    @Override
    protected class_3414 method_5994() { return WerewolfSounds.WWAMBIENT; }
    @Override
    public void method_5966() {
        // Plays the ambient sound at a fixed volume of 0.8 and pitch of 1.6.
        class_3414 ambientSound = this.method_5994();
        if (ambientSound != null) this.method_5783(ambientSound, 0.8F, 1.6F);
    }
    /**
     * Base volume of 0.5 for this entity's sounds.
     */
    @Override
    protected float method_6107() { return 0.5F; }
    /**
     * At least 80 ticks between ambient sounds, which is four seconds.
     */
    @Override
    public int method_5970() { return 80; }
    /**
     * With a null hurt sound and an empty hurt-sound method, taking damage is silent.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) { return null; } // Silent hurt sound
    @Override
    protected void method_6013(class_1282 source) { } 
    @Override
    protected class_3414 method_6002() {
        // Each of the three death sounds has a one-in-three chance.
        return switch (this.method_59922().method_43048(3)) {
            case 0 -> WerewolfSounds.WWDEATH;
            case 1 -> WerewolfSounds.WWDEATH2;
            default -> WerewolfSounds.WWDEATH3;
        };
    }
}
