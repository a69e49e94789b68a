/*
 * Adds hunter behaviour to arrows according to the tags returned by method_5752. At the head of
 * onHitEntity, bow and crossbow arrow tags set method_7438 to 6 or 9 divided by the arrow's
 * current speed. At the tail, the hook adds true damage or the purge-shot effect, or upgrade-based
 * true damage from a hunter owner. Each server tick, a cast-net arrow asks CastNetManager for a
 * net and is removed once it is near a living entity or method_65059 returns true.
 */
package com.example.mixin;

import com.example.werewolf.CastNetManager;
import com.example.werewolf.HunterSkills;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfCombat;
import com.example.werewolf.WerewolfNetworking;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hunter arrow handling:
 *  1. Hunter bow and crossbow arrows deal a fixed damage on hit.
 *  2. Tagged arrows apply true damage or the purge-shot effect to the hit target;
 *     otherwise hunter upgrades add true damage.
 *  3. Cast-net arrows spawn a net near a target or when they stop.
 */
@Mixin(class_1665.class)
public abstract class HunterArrowMixin {

    /**
     * The tail hook checks these in order, so the plain hunter tag wins over the purge-shot tag on
     * an arrow that carries both.
     */
    private static final String HUNTER_ARROW_TAG = "mythic_moon_hunter_arrow";
    private static final String HUNTER_PURGE_SHOT_TAG = "mythic_moon_hunter_purge_shot";
    private static final String HUNTER_CAST_NET_TAG = "mythic_moon_hunter_cast_net";

    @Shadow
    protected abstract boolean method_65059();

    @Inject(method = "onHitEntity", at = @At("HEAD"))
    private void mythic_moon$overrideHunterArrowDamage(class_3966 hitResult, CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;
        if (arrow.method_5752().contains("mythic_moon_hunter_bow_arrow") || arrow.method_5752().contains("mythic_moon_hunter_crossbow_arrow")) {
            double speed = arrow.method_18798().method_1033();
            // Skipping a zero speed keeps the division from producing an infinite value; such
            // arrows keep their existing damage.
            if (speed > 0) {
                // The crossbow tag is checked first, so an arrow tagged as both gets 9. Example: a
                // crossbow arrow at speed 3.0 gets 9 / 3.0 = 3.0.
                double targetDamage = arrow.method_5752().contains("mythic_moon_hunter_crossbow_arrow") ? 9.0 : 6.0;
                arrow.method_7438(targetDamage / speed);
            }
        }
    }

    @Inject(method = "onHitEntity", at = @At("TAIL"))
    private void mythic_moon$applyHunterTrueDamage(class_3966 hitResult,
                                                    CallbackInfo ci) {
        class_1665 arrow =
                (class_1665) (Object) this;
        // The hook continues only on a class_3218 level, and only against a living target for
        // which method_5805 is true.
        if (!(arrow.method_73183() instanceof class_3218 sl)) return;
        if (!(hitResult.method_17782() instanceof class_1309
                target)) return;
        if (!target.method_5805()) return;

        class_1297 owner = arrow.method_24921();
        if (arrow.method_5752().contains(HUNTER_ARROW_TAG)) {
            target.field_6008 = 0; // reset invulnerability so the true damage lands
            WerewolfCombat.applyTrueDamage(sl, target, 1.0f, owner);
            target.field_6008 = 0; // reset again so later hits are not blocked
        } else if (arrow.method_5752().contains(HUNTER_PURGE_SHOT_TAG)) {
            // Applies a 20-tick effect at amplifier 0 and passes 16L to suppressEntityActions.
            target.method_6092(new class_1293(class_1294.field_5919, 20, 0, false, false, true));
            WerewolfNetworking.suppressEntityActions(target, 16L);
        } else if (owner instanceof class_3222 player
                && player instanceof WerewolfAccess wa
                && wa.modid$isHunter()
                && !wa.modid$isWerewolfInfected()) {
            // Untagged arrows deal upgrade damage only for a hunter player who is not
            // werewolf-infected, and the main hand is read at hit time rather than at launch.
            // Example: ranged level 2 and focus level 3 with a bow gives 2.0 + 0.6 = 2.6; focus 3
            // alone gives 0.3.
            int rangedLv = wa.modid$getHunterUpgradeLevel(HunterSkills.UPGRADE_RANGED_PRO);
            int snipingLv = wa.modid$getHunterUpgradeLevel(HunterSkills.UPGRADE_FOCUS);
            class_1799 mainHand = player.method_6047();
            if (rangedLv > 0) {
                target.field_6008 = 0;   // reset invulnerability so the true damage lands
                float dmg = 1.0f * rangedLv;
                if (snipingLv > 0
                        && HunterSkills.isBowOrCrossbow(mainHand)) {
                    dmg += 0.2f * snipingLv;
                }
                WerewolfCombat.applyTrueDamage(
                        sl, target, dmg, owner);
                target.field_6008 = 0;
            } else if (snipingLv > 0
                    && HunterSkills.isBowOrCrossbow(mainHand)) {
                target.field_6008 = 0;
                WerewolfCombat.applyTrueDamage(
                        sl, target, 0.1f * snipingLv, owner);
                target.field_6008 = 0;
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void mythic_moon$tickCastNetArrow(CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;
        // Nets are only spawned when method_8608 is false and the level is a class_3218.
        if (arrow.method_73183().method_8608()) return;
        if (!(arrow.method_73183() instanceof class_3218 sl)) return;
        if (!arrow.method_5752().contains("mythic_moon_hunter_cast_net_arrow")) return;

        class_1297 owner = arrow.method_24921();
        boolean nearEntity = false;
        // If the arrow is very close to a living entity, spawn a net
        for (class_1309 target : sl.method_8390(class_1309.class, arrow.method_5829().method_1014(1.5), e -> e != owner && e.method_5805())) {
            nearEntity = true; break;
        }
        
        if (nearEntity || this.method_65059()) {
            // With no owner, a random UUID is passed in its place, so the net is not tied to any
            // existing entity's id.
            CastNetManager.spawnNet(sl, arrow.method_73189(), owner != null ? owner.method_5667() : UUID.randomUUID());
            arrow.method_31472(); // remove arrow
        }
    }
}
