package com.example.mixin;
import com.example.werewolf.InfectionManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfNetworking;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Most per-player state here is held in tracked data entries registered against class_1657. A few
 * plain fields hold the affinity history and the bat-form timing.
 */
@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {

    /**
     * Static initializers run in textual order, so these keys are registered in the order they are
     * declared. Reordering the declarations changes the registration order.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_QUAD =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_NORADRENALINE_TICKS =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_TOUGH_HIDE =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_HEAVYNESS =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_SKIN =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    private static final class_2940<Integer> MODID_VAMPIRE_EYE_VARIANT =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    private static final class_2940<Integer> MODID_VAMPIRE_CLAW_VARIANT =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_SNOWY =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_HOT =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_TAIGA =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_LEAP_UPGRADE =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_CLAW_FLURRY_UPGRADE =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_POUNCE_UPGRADE =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GRAB_UPGRADE =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_UPPERCLAW =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_UPPERCLAW_ACTIVE =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_DENSITY =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_COOLDOWN =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_ATTACK_LOCK =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_DAMAGE_REDUCTION =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_POUNCE_UPGRADE_ACTIVE =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_POUNCE_UPGRADE_COOLDOWN =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DENSITY_LEVEL =
            class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Override
    public void modid$setWerewolfNoradrenalineTicks(int ticks) {
        // The value is floored at 0, so a negative input such as -5 is stored as 0.
        modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE_TICKS, Math.max(0, ticks));
    }

    @Override
    public int modid$getWerewolfNoradrenalineCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS);
    }

    @Override
    public void modid$setWerewolfNoradrenalineCooldownTicks(int ticks) {
        // The value is floored at 0, so a countdown that overshoots below zero settles at 0.
        modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS, Math.max(0, ticks));
    }

    @Override
    public boolean modid$hasWerewolfLeapUpgrade() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_LEAP_UPGRADE);
    }

    @Override
    public void modid$setWerewolfLeapUpgrade(boolean unlocked) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_LEAP_UPGRADE, unlocked);
    }

    @Override
    public boolean modid$hasWerewolfClawFlurryUpgrade() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_CLAW_FLURRY_UPGRADE);
    }

    @Override
    public void modid$setWerewolfClawFlurryUpgrade(boolean unlocked) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_CLAW_FLURRY_UPGRADE, unlocked);
    }

    @Override
    public boolean modid$hasWerewolfPounceUpgrade() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_POUNCE_UPGRADE);
    }

    @Override
    public void modid$setWerewolfPounceUpgrade(boolean unlocked) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_POUNCE_UPGRADE, unlocked);
    }

    @Override
    public boolean modid$hasWerewolfGrabUpgrade() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_GRAB_UPGRADE);
    }

    @Override
    public void modid$setWerewolfGrabUpgrade(boolean unlocked) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_GRAB_UPGRADE, unlocked);
    }

    @Override
    public boolean modid$hasWerewolfUpperclaw() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW);
    }

    @Override
    public void modid$setWerewolfUpperclaw(boolean unlocked) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_UPPERCLAW, unlocked);
    }

    @Override
    public boolean modid$isWerewolfUpperclawActive() {
        // The flag alone is not enough: this reports active only while the selected move index is
        // also 9. Setting the flag with any other move selected still reads as inactive.
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW_ACTIVE)
                && modid$getSelectedMoveIndex() == 9;
    }

    @Override
    public void modid$setWerewolfUpperclawActive(boolean active) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_UPPERCLAW_ACTIVE, active);
    }

    @Override
    public int modid$getWerewolfUpperclawDensityLevel() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW_DENSITY);
    }

    @Override
    public void modid$setWerewolfUpperclawDensityLevel(int level) {
        // The level is kept in 0..8. For example, 12 is stored as 8 and -3 is stored as 0.
        int clamped = Math.max(0, Math.min(8, level));
        modid$self().method_5841().method_12778(MODID_WEREWOLF_UPPERCLAW_DENSITY, clamped);
    }

    @Override
    public int modid$getWerewolfUpperclawCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW_COOLDOWN);
    }

    @Override
    public void modid$setWerewolfUpperclawCooldownTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_UPPERCLAW_COOLDOWN, ticks);
    }

    @Override
    public int modid$getWerewolfUpperclawAttackLockTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW_ATTACK_LOCK);
    }

    @Override
    public void modid$setWerewolfUpperclawAttackLockTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_UPPERCLAW_ATTACK_LOCK, ticks);
    }

    @Override
    public int modid$getWerewolfUpperclawDamageReductionTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW_DAMAGE_REDUCTION);
    }

    @Override
    public void modid$setWerewolfUpperclawDamageReductionTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_UPPERCLAW_DAMAGE_REDUCTION, ticks);
    }

    @Override
    public boolean modid$isWerewolfPounceUpgradeActive() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_POUNCE_UPGRADE_ACTIVE);
    }

    @Override
    public void modid$setWerewolfPounceUpgradeActive(boolean active) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_POUNCE_UPGRADE_ACTIVE, active);
    }

    @Override
    public int modid$getWerewolfPounceUpgradeCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_POUNCE_UPGRADE_COOLDOWN);
    }

    @Override
    public void modid$setWerewolfPounceUpgradeCooldownTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_POUNCE_UPGRADE_COOLDOWN, ticks);
    }

    @Override
    public int modid$getWerewolfDensityLevel() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_DENSITY_LEVEL);
    }

    @Override
    public void modid$setWerewolfDensityLevel(int level) {
        // The level is kept in 0..8. Out-of-range input is pinned to the nearest bound rather than
        // rejected.
        int clamped = Math.max(0, Math.min(8, level));
        modid$self().method_5841().method_12778(MODID_WEREWOLF_DENSITY_LEVEL, clamped);
    }

    @Override
    public int modid$getWerewolfToughHideLevel() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_TOUGH_HIDE);
    }

    @Override
    public void modid$setWerewolfToughHideLevel(int level) {
        // The level is kept in 0..8, the same range as the other level setters.
        int clamped = Math.max(0, Math.min(8, level));
        modid$self().method_5841().method_12778(MODID_WEREWOLF_TOUGH_HIDE, clamped);
    }

    @Override
    public int modid$getWerewolfHeavynessLevel() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_HEAVYNESS);
    }

    @Override
    public void modid$setWerewolfHeavynessLevel(int level) {
        // The level is kept in 0..8, the same range as the other level setters.
        int clamped = Math.max(0, Math.min(8, level));
        modid$self().method_5841().method_12778(MODID_WEREWOLF_HEAVYNESS, clamped);
    }

    @Override
    public boolean modid$isWerewolfQuadMode() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_QUAD);
    }

    @Override
    public void modid$setWerewolfQuadMode(boolean enabled) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_QUAD, enabled);
    }

    @Override
    public int modid$getWerewolfSkinChoice() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_SKIN);
    }

    @Override
    public void modid$setWerewolfSkinChoice(int choice) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_SKIN, choice);
    }

    @Override
    public int modid$getVampireEyeVariant() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_EYE_VARIANT);
    }

    @Override
    public void modid$setVampireEyeVariant(int variant) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_EYE_VARIANT, variant);
    }

    @Override
    public int modid$getVampireClawVariant() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_CLAW_VARIANT);
    }

    @Override
    public void modid$setVampireClawVariant(int variant) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_CLAW_VARIANT, variant);
    }

    @Override
    public int modid$getWerewolfSnowyAffinityTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_AFFINITY_SNOWY);
    }

    @Override
    public void modid$setWerewolfSnowyAffinityTicks(int ticks) {
        // The value is floored at 0. The recorder only ever passes counts from 0 to 720.
        modid$self().method_5841().method_12778(MODID_WEREWOLF_AFFINITY_SNOWY, Math.max(0, ticks));
    }

    @Override
    public int modid$getWerewolfHotAffinityTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_AFFINITY_HOT);
    }

    @Override
    public void modid$setWerewolfHotAffinityTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_AFFINITY_HOT, Math.max(0, ticks));
    }

    @Override
    public int modid$getWerewolfTaigaAffinityTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_AFFINITY_TAIGA);
    }

    @Override
    public void modid$setWerewolfTaigaAffinityTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_AFFINITY_TAIGA, Math.max(0, ticks));
    }

    /**
     * This history lives only in this object and not in the tracked data. Only the derived count
     * below is written to the tracker.
     */
    @Unique
    private final Queue<Boolean> modid$snowyBiomeHistory = new LinkedList<>();

    @Unique
    private void modid$recordWerewolfAffinity(class_1657 player) {
        // A sample is taken only when the counter is a multiple of 20, so the 720-sample window
        // spans 14,400 ticks.
        if (player.field_6012 % 20 != 0) return;
        class_1937 level = player.method_73183();
        if (level == null || level.method_8608()) return;
        
        class_2338 pos = player.method_24515();
        // Lowercasing with Locale.ROOT keeps matching independent of the default locale. A missing
        // key yields an id that matches none of the names, so that sample counts as not snowy.
        String biomeId = level.method_23753(pos).method_40230()
                .map(Object::toString)
                .orElse("")
                .toLowerCase(Locale.ROOT);
        
        // Matching is by substring on the full id, so any namespace with one of these paths also
        // counts. The five names here are the whole snowy set used for sampling.
        boolean isSnowy = biomeId.contains("snowy_beach") || biomeId.contains("snowy_plains")
                || biomeId.contains("snowy_slopes") || biomeId.contains("snowy_taiga")
                || biomeId.contains("ice_spikes");
        
        // Keep a rolling window of the last 720 samples (one per 20 ticks)
        modid$snowyBiomeHistory.add(isSnowy);
        // Exactly one entry is added per sample, so this loop normally drops at most one oldest
        // entry.
        while (modid$snowyBiomeHistory.size() > 720) {
            modid$snowyBiomeHistory.poll();
        }
        
        // The stored value is a count of snowy samples in the window, so it ranges from 0 to 720.
        // Each sample stands for 20 ticks, so 360 means about 7200 ticks' worth of snowy samples.
        int snowyTicks = 0;
        for (boolean b : modid$snowyBiomeHistory) {
            if (b) snowyTicks++;
        }
        modid$setWerewolfSnowyAffinityTicks(snowyTicks);
    }

    @Unique
    private boolean modid$isSnowyAffinityBiome(class_1937 level, class_2338 pos, String biomeId) {
        return biomeId.contains("snowy")
                || biomeId.contains("ice_spikes")
                || biomeId.contains("frozen")
                || biomeId.contains("jagged_peaks")
                || biomeId.contains("snowy_slopes")
                || (biomeId.contains("grove") && !biomeId.contains("crimson_grove"));
    }

    @Unique
    private boolean modid$isHotAffinityBiome(class_1937 level, class_2338 pos, String biomeId) {
        if (level.method_27983() == class_1937.field_25180) return true;
        return biomeId.contains("desert")
                || biomeId.contains("badlands")
                || biomeId.contains("savanna")
                || biomeId.contains("jungle")
                || biomeId.contains("sparse_jungle")
                || biomeId.contains("warm_ocean")
                || biomeId.contains("crimson_grove");
    }

    @Unique
    private boolean modid$isTaigaAffinityBiome(String biomeId) {
        return biomeId.contains("taiga")
                || biomeId.contains("old_growth_pine_taiga")
                || biomeId.contains("old_growth_spruce_taiga")
                || biomeId.contains("mythic_moon:feral_wilderness");
    }

    @Unique
    private boolean modid$isSavannaAffinityBiome(String biomeId) {
        return biomeId.contains("savanna");
    }

    // --- Vampire Bat Form state ---
    @Unique
    private boolean modid$lastVampireBatForm = false;
    /**
     * The start value makes the first bat attack pass the gap check: now - (-99999) is at least
     * 99999 for any non-negative now, which is far above 30.
     */
    @Unique
    private long modid$lastVampireBatAttackTick = -99999;

    /**
     * This runs at the head of tick, before the body of the targeted method.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$tickServer(CallbackInfo ci) {
        class_1657 player = modid$self();

        // Casual play passive tracker
        if (!modid$isWerewolfInfected() && !modid$isVampireInfected()) {
            modid$recordWerewolfAffinity(player);
        }

        // InfectionManager, howl effects, the debuff countdown and the modifier sweep run only
        // when the player is a class_3222.
        if (player instanceof class_3222 serverPlayer) {
            InfectionManager.tick(serverPlayer);
            WerewolfNetworking.tickHowlEffects(serverPlayer);

            // Decrement Vampire Blood debuff and clear modifiers when it expires
            int debuff = modid$getVampireBloodDebuffTicks();
            if (debuff > 0) {
                modid$setVampireBloodDebuffTicks(debuff - 1);
                // Modifiers are removed only on the step from 1 to 0. A value set straight to 0
                // from elsewhere skips this removal, and a value already at 0 is left alone.
                if (debuff - 1 == 0) {
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719,
                            class_2960.method_60655("mythic_moon", "vampire_blood_speed_debuff"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_49076,
                            class_2960.method_60655("mythic_moon", "vampire_blood_mining_debuff"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23723,
                            class_2960.method_60655("mythic_moon", "vampire_blood_attack_speed_debuff"));
                }
            }

            // Every 20 ticks, clear leftover slowdown modifiers whose source state is gone
            if (serverPlayer.field_6012 % 20 == 0) {
                // The attack and mining modifiers are kept only while GROUND_SLAM_STUN_STATES
                // holds this player's key. Otherwise the 20-tick sweep removes them even if they
                // were just applied.
                if (!WerewolfEvents.GROUND_SLAM_STUN_STATES.containsKey(serverPlayer.method_5667())) {
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23723, class_2960.method_60655("mythic_moon", "ground_slam_attack_speed"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_49076, class_2960.method_60655("mythic_moon", "ground_slam_mining_speed"));
                }
                // Every id listed here is removed together whenever CUSTOM_SLOWS has no entry for
                // this player. A new slow modifier added under one of these ids must keep a map
                // entry for as long as it should last, or it is cleared within 20 ticks.
                if (!WerewolfNetworking.CUSTOM_SLOWS.containsKey(serverPlayer.method_5667())) {
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "drain_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "drain_self_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "vampire_blood_wave_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "lightning_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "freeze_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "action_suppress_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "upperclaw_post_slow"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23719, class_2960.method_60655("mythic_moon", "ground_slam_slow"));
                }
            }
        }

        if (modid$isVampireInfected()) {
            boolean isBat = modid$isVampireBatForm();
            
            // Force a resize dimensions recalculation when transitioning into or out of Bat Form
            if (isBat != modid$lastVampireBatForm) {
                // The last seen form is stored before method_18382 is called, so the transition
                // branch fires once per change.
                modid$lastVampireBatForm = isBat;
                player.method_18382();
            }

            if (isBat) {
                // Keep refreshing dimensions every tick while in Bat Form
                player.method_18382();
            }
        }
    }

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void modid$batFormAttackCooldown(class_1297 target, CallbackInfo ci) {
        // The cast goes through Object because the mixin type is not related to class_1657 at
        // compile time.
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof WerewolfAccess access && access.modid$isVampireInfected() && access.modid$isVampireBatForm()) {
            long now = self.method_73183().method_75260();
            // Attacks within 30 ticks of the last allowed one are cancelled. A cancelled attempt
            // does not move the timestamp, so the gap is always measured from the last attack that
            // went through.
            if (now - modid$lastVampireBatAttackTick < 30) {
                ci.cancel();
            } else {
                modid$lastVampireBatAttackTick = now;
            }
        }
    }

    /**
     * While the player is infected and in bat form, the answer is forced to false; in every other
     * case the original method decides.
     */
    @Inject(method = "mayBuild", at = @At("HEAD"), cancellable = true)
    private void modid$batFormNoBuilding(CallbackInfoReturnable<Boolean> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof WerewolfAccess access && access.modid$isVampireInfected() && access.modid$isVampireBatForm()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void modid$batFormBlockDoorUse(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof WerewolfAccess access && access.modid$isVampireInfected() && access.modid$isVampireBatForm()) {
            if (!(entity instanceof class_1657)) {
                // The interaction is currently left unchanged
            }
        }
    }
}
