/*
 * A hostile, GeckoLib-animated mob. Its server tick rolls random stats once, regenerates health,
 * keeps a 40-slot health ring and applies escalating sun damage. When it has a living target, the
 * tick runs a priority-ordered ability picker. Ability cooldowns are absolute deadlines compared
 * with the level's method_75260 clock, while attackCooldown, abilityDecisionCooldown and
 * globalAbilityCooldown are counters lowered once per server tick. After any ability, the
 * deadlines and counters are raised in nearby vampires, and a shared darkShieldUntil also cuts
 * their incoming damage in method_64397. Nested goals pick targets and teleport behind them, and
 * three values are saved and restored with the entity.
 */
package com.example.werewolf.entity;

import com.example.werewolf.InfectionManager;
import com.example.werewolf.ModWorldGen;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfSounds;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1368;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1405;
import net.minecraft.class_1409;
import net.minecraft.class_1420;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4255;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_8103;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Server-only work is gated either by method_8608 being false or by the level being a class_3218.
 */
public class VampireEntity extends class_1588 implements GeoEntity {

    /**
     * One cache per entity, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    /**
     * Played once through triggerAnim("hit") in method_6121, via the controller built in
     * registerControllers.
     */
    private static final RawAnimation HIT_ANIMATION = RawAnimation.begin().thenPlay("hit");

    /**
     * Synced integer counting consecutive sun-exposed ticks; its default of 0 is registered in
     * method_5693, it drops back to 0 on any unexposed tick, and it is saved as "SunTicks".
     */
    private static final class_2940<java.lang.Integer> SUN_TICKS_ACCESSOR =
            class_2945.method_12791(VampireEntity.class, class_2943.field_13327);
    /**
     * Stops the one-time stat roll in method_5773 from repeating; it is saved so a reloaded
     * vampire keeps its rolled stats.
     */
    private boolean isInitialized = false;

    /** Flat percentage damage reduction (0.10–0.20). */
    private float damageReductionPercent = 0.15f;

    // --- RPG State & Cooldowns ---
    private int attackCooldown = 0;
    /**
     * Ticks left before tryUseCombatAbility may be called again; set to 20 after an ability fires.
     */
    private int abilityDecisionCooldown = 0;
    /**
     * World-time deadline: the shield is active while this is greater than the level's
     * method_75260, as checked by isDarkShieldActive and method_64397.
     */
    private long darkShieldUntil = 0L;
    private long bloodSpearCooldownUntil = 0L;
    private long bloodWaveCooldownUntil = 0L;
    private long bloodDaggersCooldownUntil = 0L;
    private long freezeCooldownUntil = 0L;

    // Cooldowns (tick values)
    private static final long SHIELD_COOLDOWN_TICKS = 384L;
    private static final long BLOOD_DAGGERS_COOLDOWN_TICKS = 32L;
    private static final long BLOOD_SPEAR_COOLDOWN_TICKS = 64L;
    private static final long BLOOD_WAVE_COOLDOWN_TICKS = 192L;
    private static final long FREEZE_COOLDOWN_TICKS = 288L;

    /**
     * Ring of recent health values, written once per server tick, so it spans the last 40 ticks;
     * tryUseCombatAbility reads its maximum to detect a sudden drop.
     */
    private float[] hpHistory = new float[40];
    private int hpHistoryIndex = 0;
    
    /**
     * Set to 120 after any ability; tryUseCombatAbility returns at once while it is positive.
     */
    private int globalAbilityCooldown = 0; // Global cooldown to space out abilities

    public VampireEntity(class_1299<? extends VampireEntity> type, class_1937 level) {
        super(type, level);
        ((class_1409) this.method_5942()).method_70687(true);
        
        // Always right-handed
        this.method_5937(false);
    }

    @Override
    public boolean method_5961() {
        return false; // Vampires are never left-handed
    }

    /**
     * Always uses the right arm as the main arm.
     */
    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    /**
     * Base attribute values; on the first server tick method_5773 overwrites max health, attack
     * damage and speed with rolled values, so these hold only until then.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23719, 0.3538)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 0.0)
                .method_26868(class_5134.field_23717, 48.0);
    }

    public boolean isDarkShieldActive() {
        // Uses the same deadline test as method_64397, against the level's method_75260 clock.
        return this.darkShieldUntil > this.method_73183().method_75260();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The synced counter must be registered here with a default, or the reads in method_5773
        // and method_5652 would have nothing to read.
        builder.method_56912(SUN_TICKS_ACCESSOR, 0);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_4255(this, true));
        // The teleport goal sits between priorities 1 and 3, so it is tried before the class_1366
        // goal that follows it.
        this.field_6201.method_6277(2, new VampireTeleportBehindGoal(this));
        this.field_6201.method_6277(3, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(6, new class_1368(this, 1.0, false, 4, () -> true));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(9, new class_1376(this));
        // Target goals in numbered order: non-monster living entities, WerewolfEntity,
        // werewolf-infected players, class_1439, then class_1399, which is given VampireEntity.
        this.field_6185.method_6277(1, new VampireTargetNonMonsterGoal(this));
        this.field_6185.method_6277(2, new class_1400<>(this, WerewolfEntity.class, true));
        this.field_6185.method_6277(3, new WerewolfPlayerTargetGoal(this));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1439.class, true));
        this.field_6185.method_6277(5, new class_1399(this, new Class[] { VampireEntity.class }).method_6318(new Class[0]));
    }

    @Override
    public void method_5773() {
        // The superclass tick runs first; everything below runs only when method_8608 is false.
        super.method_5773();

        if (!this.method_73183().method_8608()) {
            // Standing in or on this block puts out fire and heals
            if (this.method_73183().method_8320(this.method_24515()).method_27852(
                    class_2246.field_22089) || 
                this.method_73183().method_8320(this.method_24515().method_10074()).method_27852(
                    class_2246.field_22089)) {
                // Both the block at the feet and the block below count, so standing on top of the
                // block works as well as standing inside it.
                this.method_5646(); // Extinguish

                // Faster regeneration while on the block
                if (this.field_6012 % 20 == 0 && this.method_5805() && this.method_6032() < this.method_6063()) {
                    // Adds 2 health every 20 ticks on top of the passive 1 every 30 ticks; over 60
                    // ticks on the block that is 3×2 + 2×1 = 8.
                    this.method_6025(2.0f);
                }
            }
            // The roll happens on the first server tick, not in the constructor, and uses the
            // entity's own random source.
            if (!this.isInitialized) {
                this.isInitialized = true;
                class_5819 random = this.method_59922();

                // Always right-handed
                this.method_5937(false);

                // Random max health (40-60) and full heal
                float newMax = 40.0f + random.method_43057() * 20.0f;
                // The base value changes first, then method_6033 fills health to the new maximum;
                // a roll of 0.5 gives 40 + 10 = 50.
                this.method_5996(class_5134.field_23716).method_6192(newMax);
                this.method_6033(newMax);

                // Random attack damage (3-5)
                float newDmg = 3.0f + random.method_43057() * 2.0f;
                // A roll of 0.5 gives 3 + 1 = 4 attack damage.
                this.method_5996(class_5134.field_23721).method_6192(newDmg);

                // Random movement speed (0.25-0.30), scaled by 1.5725
                float newSpeed = (0.25f + random.method_43057() * 0.05f) * 1.5725f;
                // Rolls range from 0.25×1.5725 ≈ 0.393 to 0.30×1.5725 ≈ 0.472, all above the
                // 0.3538 base in createAttributes.
                this.method_5996(class_5134.field_23719).method_6192(newSpeed);

                // Flat percentage damage reduction (10-20%)
                this.damageReductionPercent = 0.1f + random.method_43057() * 0.1f;

                // Never drop any equipment
                this.method_5946(class_1304.field_6173, 0.0f);
                // Each of the six class_1304 slots listed here gets a drop chance of 0.
                this.method_5946(class_1304.field_6171, 0.0f);
                this.method_5946(class_1304.field_6169, 0.0f);
                this.method_5946(class_1304.field_6174, 0.0f);
                this.method_5946(class_1304.field_6172, 0.0f);
                this.method_5946(class_1304.field_6166, 0.0f);
            }
            // Slow passive regeneration
            if (this.field_6012 % 30 == 0 && this.method_5805() && this.method_6032() < this.method_6063()) {
                // Skipped at full health, and only fires on ticks where field_6012 is a multiple
                // of 30.
                this.method_6025(1.0f);
            }
            
            // --- RPG BOSS LOGIC ---
            // Decrement cooldowns
            if (attackCooldown > 0) attackCooldown--;
            // Each counter floors at 0; no counter goes negative.
            if (abilityDecisionCooldown > 0) abilityDecisionCooldown--;
            if (globalAbilityCooldown > 0) globalAbilityCooldown--;

            // Update HP history (every 1 tick for 2 seconds window)
            if (hpHistory[hpHistoryIndex] == 0.0f) {
                // The array starts zeroed, so the first write sees 0 and seeds every slot with
                // current health; the same refill happens whenever a stored 0 comes round again.
                Arrays.fill(hpHistory, this.method_6032());
            }
            hpHistory[hpHistoryIndex] = this.method_6032();
            // Wraps modulo 40: the 41st write overwrites the oldest slot.
            hpHistoryIndex = (hpHistoryIndex + 1) % hpHistory.length;

            // Sun damage: doubles with every 1.5 s of exposure
            if (this.isExposedToSun()) {
                // The counter is read, incremented and written back each exposed tick, so damage
                // lands on ticks 20, 40, 60 and so on of continuous exposure.
                int sunTicks = this.method_5841().method_12789(SUN_TICKS_ACCESSOR);
                sunTicks++;
                this.method_5841().method_12778(SUN_TICKS_ACCESSOR, sunTicks);
                if (sunTicks % 20 == 0) { // once per second of exposure
                    float seconds = sunTicks / 20.0f;
                    // At 1 s this gives 2 damage, at 2 s about 3.17, at 2.5 s 4 and at 4 s 8;
                    // growth is exponential with no cap.
                    float dmg = 2.0f * (float) Math.pow(2.0, (seconds - 1.0) / 1.5);
                    this.method_64419(this.method_48923().method_48813(), dmg);
                    this.method_20803(160);
                }
            } else {
                // One unexposed tick resets the counter, so escalation needs unbroken exposure.
                this.method_5841().method_12778(SUN_TICKS_ACCESSOR, 0);
            }

            // Ability decision logic
            class_1309 target = this.method_5968();
            // tryUseCombatAbility also checks globalAbilityCooldown, suppression and the level
            // type before doing anything.
            if (target != null && target.method_5805()) {
                if (abilityDecisionCooldown <= 0) {
                    tryUseCombatAbility(target);
                }
            }
        }
    }

    /**
     * The shield cut is applied first, then the rolled reduction. Example: 10 damage with the
     * shield up and 15% reduction reflects 2 to the attacker and passes 2 × 0.85 = 1.7 to super.
     * Without the shield, 8.5 passes.
     */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        float adjusted = amount;

        // The same deadline is raised in neighbours by tryUseCombatAbility, so vampires near a
        // shield-caster also take the cut and reflect damage until it expires.
        if (this.darkShieldUntil > level.method_75260()) {
            // Reflect 20% of incoming damage back to the attacker during the shield
            if (source.method_5529() instanceof class_1309 attacker && attacker != this) {
                // The reflection uses the raw amount, before any reduction.
                attacker.method_64419(level.method_48963().method_48831(), amount * 0.2f);
            }
            adjusted = amount * 0.2f;
        }

        // Flat percentage reduction (10-20%, rolled at spawn) for damage outside the exempt tag
        if (!source.method_48789(class_8103.field_42248)) {
            adjusted *= (1.0f - this.damageReductionPercent);
        }

        return super.method_64397(level, source, adjusted);
    }

    /**
     * At most one ability per call, picked by the first matching branch. Distances come from
     * method_5739 and are compared in blocks.
     */
    private void tryUseCombatAbility(class_1309 target) {
        if (WerewolfNetworking.isActionSuppressed(this)) return;
        if (globalAbilityCooldown > 0) return; // Global cooldown
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;
        
        long now = serverLevel.method_75260();
        double dist = this.method_5739(target);

        boolean usedAbility = false;
        // Starting from current health keeps the computed drop at 0 or above.
        float maxHpRecently = this.method_6032();
        for (float hp : hpHistory) {
            if (hp > maxHpRecently) maxHpRecently = hp;
        }
        // Example: max 50, recent peak 48, health now 37; the drop of 11 meets the threshold of
        // 10, so the shield is chosen.
        boolean tookBigHit = (maxHpRecently - this.method_6032()) >= (this.method_6063() * 0.20f);

        // Priority 1: Shield on big hit
        if (tookBigHit && now >= darkShieldUntil) {
            // Gated only by the shield having expired, so after its 60 ticks it is limited just by
            // the global and decision counters.
            activateDarkShield(serverLevel, now);
            usedAbility = true;
        // Priority 2: Blood wave if nearly dead and player close
        } else if (this.method_6032() <= this.method_6063() * 0.20f && dist <= 5.0 && now >= bloodWaveCooldownUntil) {
            // Checked before freeze, whose 6-block range covers the wave's 5, so at low health the
            // wave takes precedence.
            launchBloodWave(serverLevel, target, now);
            usedAbility = true;
        // Priority 3: Freeze if close
        } else if (dist <= 6.0 && now >= freezeCooldownUntil) {
            castFreeze(serverLevel, target, now);
            usedAbility = true;
        // Priority 4: Blood Spear from range
        } else if (dist >= 10.0 && now >= bloodSpearCooldownUntil) {
            // Between 6 and 10 blocks only the shield can fire; freeze and spear never do.
            launchBloodSpear(serverLevel, target, now);
            usedAbility = true;
        }

        if (usedAbility) {
            // 6 seconds global cooldown + 1 second individual decision cooldown
            globalAbilityCooldown = 20 * 6; 
            // The global counter is also checked inside this method, while the decision counter
            // stops the tick from calling it at all.
            abilityDecisionCooldown = 20;

            // Share state with other vampires within 20 blocks
            class_238 box = this.method_5829().method_1014(20.0);
            List<VampireEntity> squad = serverLevel.method_8390(VampireEntity.class, box, v -> v.method_5805() && v != this);
            for (VampireEntity v : squad) {
                // Math.max means sharing never shortens a neighbour's own longer cooldown. Each
                // neighbour still has to wait out this caster's counters and deadlines.
                v.globalAbilityCooldown = Math.max(v.globalAbilityCooldown, this.globalAbilityCooldown);
                v.abilityDecisionCooldown = Math.max(v.abilityDecisionCooldown, this.abilityDecisionCooldown);
                v.darkShieldUntil = Math.max(v.darkShieldUntil, this.darkShieldUntil);
                v.bloodWaveCooldownUntil = Math.max(v.bloodWaveCooldownUntil, this.bloodWaveCooldownUntil);
                v.freezeCooldownUntil = Math.max(v.freezeCooldownUntil, this.freezeCooldownUntil);
                v.bloodSpearCooldownUntil = Math.max(v.bloodSpearCooldownUntil, this.bloodSpearCooldownUntil);
            }
        }
    }

    private void activateDarkShield(class_3218 serverLevel, long now) {
        // 60 ticks of shield. A DarkShieldEntity is spawned at the vampire's position and given
        // the vampire's method_5667 and method_5628 values; a null spawn still leaves the shield
        // active.
        this.darkShieldUntil = now + 60L;
        if (this.method_73183() instanceof class_3218 realServer) {
            DarkShieldEntity shieldEntity = ModEntities.DARK_SHIELD.method_5883(realServer, class_3730.field_16461);
            if (shieldEntity != null) {
                shieldEntity.setOwner(this.method_5667(), this.method_5628());
                shieldEntity.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
                realServer.method_8649(shieldEntity);
            }
        }
        this.method_73183().method_8396(null, this.method_24515(),
                class_3417.field_15150.comp_349(), class_3419.field_15251, 0.8f, 0.8f);
    }

    private void launchBloodSpear(class_3218 serverLevel, class_1309 target, long now) {
        // Direction is the normalised vector from this vampire's method_33571 point to the
        // target's; the spear spawns at method_23320 minus 0.35.
        this.bloodSpearCooldownUntil = now + 160L; // 8s
        class_243 dir = target.method_33571().method_1020(this.method_33571()).method_1029();
        BloodSpearEntity spear = ModEntities.BLOOD_SPEAR.method_5883(serverLevel, class_3730.field_16461);
        if (spear != null) {
            spear.setOwner(this.method_5667(), dir);
            spear.method_5814(this.method_23317(), this.method_23320() - 0.35, this.method_23321());
            serverLevel.method_8649(spear);
        }
        serverLevel.method_8396(null, this.method_24515(), class_3417.field_15001.comp_349(),
                class_3419.field_15251, 0.9f, 0.7f);
    }

    private void launchBloodWave(class_3218 serverLevel, class_1309 target, long now) {
        // The wave spawns one block above the vampire's feet and receives only the owner's
        // method_5667 value.
        this.bloodWaveCooldownUntil = now + 480L; // 24s
        BloodWaveEntity wave = ModEntities.BLOOD_WAVE.method_5883(serverLevel, class_3730.field_16461);
        if (wave != null) {
            wave.setOwner(this.method_5667());
            wave.method_5814(this.method_23317(), this.method_23318() + 1.0, this.method_23321());
            serverLevel.method_8649(wave);
        }
        serverLevel.method_8396(null, this.method_24515(), class_3417.field_23116,
                class_3419.field_15251, 1.0f, 0.6f);
    }

    private void castFreeze(class_3218 serverLevel, class_1309 target, long now) {
        // Every living entity within 6 blocks of the target's box gets the effect and a freeze
        // value of at least 60, including other vampires; only this vampire is excluded.
        this.freezeCooldownUntil = now + 720L; // 36s
        class_238 box = target.method_5829().method_1014(6.0);
        List<class_1309> entities = serverLevel.method_8390(class_1309.class, box, e -> e.method_5805() && e != this);
        for (class_1309 entity : entities) {
            entity.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, true, true));
            // Math.max keeps a larger existing value rather than lowering it.
            entity.method_32317(Math.max(entity.method_32312(), 60));
        }
        serverLevel.method_65096(class_2398.field_28013,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                40, 2.5, 1.0, 2.5, 0.04);
        serverLevel.method_65096(class_2398.field_11205,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                20, 1.5, 0.5, 1.5, 0.01);
        serverLevel.method_8396(null, this.method_24515(), class_3417.field_27853,
                class_3419.field_15251, 1.0f, 0.7f);
    }

    /**
     * Returns true if the vampire is exposed to direct sunlight.
     * Checks biome, sky light in the dimension, day time, clear weather and sky access.
     */
    private boolean isExposedToSun() {
        // Any failed check returns false: CRIMSON_GROVE biome, no comp_642 in the dimension, time
        // outside [100, 13000), method_8419 true, then sky access at the block. Example: a time of
        // 24050 reduces to 50 and counts as no sun.
        if (this.method_73183().method_23753(this.method_24515())
                .method_40225(ModWorldGen.CRIMSON_GROVE)) return false;
        if (!this.method_73183().method_8597().comp_642()) return false;
        long t = this.method_73183().method_8532() % 24000L;
        if (t >= 13000L || t < 100L) return false;
        if (this.method_73183().method_8419()) return false; // raining/thundering
        return this.method_73183().method_8311(this.method_24515()); // sky access
    }

    /** On death, sometimes escapes as a bat that is scheduled for revival. */
    @Override
    public void method_6078(class_1282 source) {
        // A 30% chance on the server; if the bat can't be created, normal death runs instead.
        if (!this.method_73183().method_8608() && this.method_59922().method_43057() < 0.3f) {
            class_1420 bat = class_1299.field_6108.method_5883(this.method_73183(), class_3730.field_16461);
            if (bat != null) {
                bat.method_5814(this.method_23317(), this.method_23318() + 1.0, this.method_23321());
                bat.method_5803(true); // silent
                this.method_73183().method_8649(bat);
                // The revival is scheduled with the bat and the killing entity from method_5529.
                WerewolfNetworking.scheduleVampireRevival(bat, source.method_5529());
                this.method_31472();
                // Returning skips super.method_6078, so the usual death handling never runs for an
                // escaped vampire.
                return;
            }
        }
        super.method_6078(source);
    }

    /**
     * Each successful hit on an uninfected player has an 8% chance to infect them with vampirism.
     */
    @Override
    public boolean method_6121(class_3218 serverLevel, class_1297 target) {
        // The animation triggers before the hit resolves, so it plays on misses too.
        this.triggerAnim("attackController", "hit");
        boolean result = super.method_6121(serverLevel, target);
        if (result && target instanceof class_3222 player && player instanceof WerewolfAccess access) {
            // Players with either infection are skipped; the others pass an 8% roll.
            if (!access.modid$isWerewolfInfected() && !access.modid$isVampireInfected()) {
                if (this.method_59922().method_43057() < 0.08f) {
                    InfectionManager.infectVampire(player, true);
                }
            }
        }
        return result;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so only triggered animations such as "hit" ever
        // play.
        AnimationController<VampireEntity> attackController = new AnimationController<>("attackController", 0, state -> PlayState.STOP);
        attackController.triggerableAnim("hit", HIT_ANIMATION);
        controllers.add(attackController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    protected void method_5652(class_11372 compound) {
        super.method_5652(compound);
        // The key names and types here must match method_5749.
        compound.method_71472("Initialized", this.isInitialized);
        compound.method_71465("SunTicks", this.method_5841().method_12789(SUN_TICKS_ACCESSOR));
        compound.putFloat("DamageReductionPercent", damageReductionPercent);
    }

    protected void method_5749(class_11368 compound) {
        super.method_5749(compound);
        this.isInitialized = compound.method_71433("Initialized", false);
        this.method_5841().method_12778(SUN_TICKS_ACCESSOR, compound.method_71424("SunTicks", 0));
        // The default of 0.15 matches the field's initial value; a missing "Initialized" reads as
        // false and so causes a fresh stat roll.
        this.damageReductionPercent = compound.getFloatOr("DamageReductionPercent", 0.15f);
    }

    /**
     * Targets the closest visible living entity that is neither a vampire nor a hostile monster.
     * Re-evaluated each time the goal starts.
     */
    private static class VampireTargetNonMonsterGoal extends class_1405 {
        private final VampireEntity vampire;
        /**
         * Found in method_6264 and handed to the vampire in method_6269; cleared in method_6270.
         */
        private class_1309 targetEntity;

        public VampireTargetNonMonsterGoal(VampireEntity vampire) {
            // checkCan = true to ensure line of sight
            super(vampire, true);
            this.vampire = vampire;
        }

        @Override
        public boolean method_6264() {
            this.targetEntity = findTarget();
            return targetEntity != null;
        }

        @Override
        public boolean method_6266() {
            // These checks mirror findTarget's player filters, but range and spawn group are not
            // checked again, so only death, the player checks or lost line of sight end the hunt.
            if (targetEntity == null || !targetEntity.method_5805()) return false;
            
            // Drop target if it's a player that can no longer be targeted
            if (targetEntity instanceof class_1657 player) {
                if (player.method_68878() || player.method_7325()) return false;
                // Also leave players infected with vampirism alone
                if (player instanceof WerewolfAccess access && access.modid$isVampireInfected()) return false;
            }

            return vampire.method_6057(targetEntity);
        }

        private class_1309 findTarget() {
            // The box is wide enough for players; the filter below narrows non-players to 20.
            double searchRange = 35.0;
            class_238 searchBox = vampire.method_5829().method_1014(searchRange);

            List<class_1309> potentialTargets = vampire.method_73183().method_8390(class_1309.class, searchBox, e -> {
                if (e == vampire || !e.method_5805()) return false;
                
                double distFrom = vampire.method_5739(e);
                boolean isPlayer = e instanceof class_1657;
                
                // Tiered range: Players at 35, other mobs at only 20
                if (isPlayer && distFrom > 35.0) return false;
                if (!isPlayer && distFrom > 20.0) return false;

                // Never target other vampires or hostile monsters
                if (e instanceof VampireEntity || e instanceof class_1588) return false;
                
                if (e instanceof class_1657 player) {
                    if (player.method_68878() || player.method_7325()) return false;
                    if (player instanceof WerewolfAccess access && access.modid$isVampireInfected()) return false;
                }

                // All entities must be visible
                if (!vampire.method_6057(e)) return false;

                // Three class_1311 groups are rejected, as is any entity type whose method_5882
                // string contains "turtle".
                class_1311 category = e.method_5864().method_5891();
                
                // Skip some spawn groups and turtles
                return category != class_1311.field_6300 && category != class_1311.field_24460 && category != class_1311.field_30092
                        && !e.method_5864().method_5882().contains("turtle");
            });

            // Pick the closest candidate
            class_1309 best = null;
            // Candidates are ordered by squared distance, and ties keep the first found; an empty
            // list returns null, so method_6264 returns false.
            double minDist = Double.MAX_VALUE;

            for (class_1309 t : potentialTargets) {
                double dist = vampire.method_5858(t);
                if (dist < minDist) {
                    minDist = dist;
                    best = t;
                }
            }

            return best;
        }

        @Override
        public void method_6269() {
            // The target is set before super.method_6269 runs.
            this.vampire.method_5980(this.targetEntity);
            super.method_6269();
        }

        @Override
        public void method_6270() {
            // The target is cleared only if it is still ours, so a target another goal set in the
            // meantime survives.
            if (this.vampire.method_5968() == this.targetEntity) {
                this.vampire.method_5980(null);
            }
            this.targetEntity = null;
            super.method_6270();
        }
    }

    /**
     * Player targeter that only accepts players infected as werewolves.
     */
    private static class WerewolfPlayerTargetGoal extends class_1400<class_1657> {
        public WerewolfPlayerTargetGoal(VampireEntity vampire) {
            super(vampire, class_1657.class, true);
        }

        @Override
        public boolean method_6264() {
            // The superclass picks a player first; the goal proceeds only if that player is
            // werewolf-infected.
            if (super.method_6264() && this.field_6644 instanceof class_1657) {
                // Only proceed if the found player is a Werewolf
                return this.field_6644 instanceof WerewolfAccess access && access.modid$isWerewolfInfected();
            }
            return false;
        }

        @Override
        public boolean method_6266() {
            if (super.method_6266() && this.field_6644 instanceof class_1657) {
                // A player who loses the werewolf infection mid-chase ends the goal.
                return this.field_6644 instanceof WerewolfAccess access && access.modid$isWerewolfInfected();
            }
            return false;
        }
    }

    public static class VampireTeleportBehindGoal extends class_1352 {
        private final VampireEntity vampire;
        private class_1309 target;
        private int cooldownTicks = 0;

        public VampireTeleportBehindGoal(VampireEntity vampire) {
            this.vampire = vampire;
            // The goal claims two class_4134 flags while it runs.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // The counter drops only inside this check, once per call.
            if (cooldownTicks > 0) cooldownTicks--;
            if (cooldownTicks > 0) return false;

            if (vampire.method_5968() == null) return false;
            this.target = vampire.method_5968();

            if (!this.target.method_5805()) return false;
            
            double distSqr = vampire.method_5858(this.target);
            // Squared distances: 4 and 256 correspond to 2 and 16 blocks, so a target 10 blocks
            // away (100) qualifies.
            return distSqr > 4.0 && distSqr <= 256.0; // Only teleport if roughly 2 to 16 blocks away
        }

        @Override
        public boolean method_6266() {
            // Returning false means method_6269 does all the work in a single step.
            return false; // Instant execution
        }

        @Override
        public void method_6269() {
            // The cooldown is set before the client check, so it applies on both sides.
            this.cooldownTicks = 200; // Cooldown before next teleport

            class_1937 level = vampire.method_73183();
            if (level.method_8608()) return;

            class_243 targetPos = this.target.method_73189();
            class_243 lookVec = this.target.method_5720();

            // Find point directly behind the target (opposite of where they are looking)
            class_243 behindVec = new class_243(-lookVec.field_1352, 0, -lookVec.field_1350).method_1029().method_1021(1.5);
            
            // The destination is the target position plus its flattened, negated look vector
            // scaled to 1.5. Looking along +X, (1,0,0), puts the vampire 1.5 blocks toward −X, at
            // the target's Y.
            double destX = targetPos.field_1352 + behindVec.field_1352;
            double destY = targetPos.field_1351;
            double destZ = targetPos.field_1350 + behindVec.field_1350;

            double oldX = vampire.method_23317();
            double oldY = vampire.method_23318();
            double oldZ = vampire.method_23321();
            // The old position is captured first so the sound and particles can mark both ends.
            vampire.method_5859(destX, destY, destZ);

            // Teleport FX
            level.method_43128(null, oldX, oldY, oldZ, class_3417.field_14879, class_3419.field_15251, 1.0F, 1.0F);
            level.method_43128(null, destX, destY, destZ, class_3417.field_14879, class_3419.field_15251, 1.0F, 1.0F);
            
            if (level instanceof class_3218 serverLevel) {
                serverLevel.method_65096(class_2398.field_11214, oldX, oldY + 1.0, oldZ, 30, 0.2, 0.5, 0.2, 0.1);
                serverLevel.method_65096(class_2398.field_11214, destX, destY + 1.0, destZ, 30, 0.2, 0.5, 0.2, 0.1);
            }

            // Instantly spin to face the target so they can strike immediately
            vampire.method_5988().method_6226(this.target, 180f, 180f);

            // Freeze target movement and attacks for 2 seconds (40 ticks)
            WerewolfNetworking.suppressEntityActions(this.target, 40L);
        }
    }

    @Override
    protected class_3414 method_6002() {
        // 90% of death sounds use the custom sound.
        if (this.method_59922().method_43057() < 0.9f) {
            return WerewolfSounds.VAMPIRE_DEATH;
        }
        return super.method_6002();
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // Below 40% health, a 20% roll picks the custom hurt sound.
        if (this.method_6032() < this.method_6063() * 0.4f && this.method_59922().method_43057() < 0.2f) {
            return WerewolfSounds.VAMPIRE_DAMAGE;
        }
        return super.method_6011(damageSource);
    }
}
