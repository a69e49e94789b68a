/*
 * Carries werewolf, hunter and vampire progress from the old player object to the new one at the
 * end of restoreFrom on class_3222, so levels, skill points, kills, unlocks and upgrades carry
 * over. Both objects are read and written only through WerewolfAccess accessors, and nothing is
 * copied unless both sides implement it. Most values are copied verbatim whatever the alive flag
 * is. A few running states (noradrenaline, extreme fury, bat form) are cleared instead. The
 * werewolf and vampire revive counters branch on alive: false resets them, true keeps the old
 * values.
 */
package com.example.mixin;

import com.example.werewolf.HunterSkills;
import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Merges the injector below into class_3222; the abstract class is never instantiated and holds no
 * state of its own.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerPersistenceMixin {
    /**
     * Injected at TAIL, so it runs after the rest of restoreFrom; anything written to these fields
     * earlier in that method is overwritten by the copies below.
     */
    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void mythic_moon$copyWerewolfData(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // If the old object does not implement WerewolfAccess, nothing is copied and the new
        // player keeps whatever values it already has.
        if (!(oldPlayer instanceof WerewolfAccess old)) return;
        // The cast goes through Object because the compiler does not know this mixin class becomes
        // class_3222 at runtime, so a direct cast would not compile.
        class_3222 self = (class_3222) (Object) this;
        if (!(self instanceof WerewolfAccess fresh)) return;

        // The infection tick counter is copied rather than reset, so an infection in progress
        // continues from where it was.
        fresh.modid$setWerewolfInfected(old.modid$isWerewolfInfected());
        fresh.modid$setWerewolfInfectionTicks(old.modid$getWerewolfInfectionTicks());
        fresh.modid$setWerewolfLevel(old.modid$getWerewolfLevel());
        fresh.modid$setWerewolfSkillPoints(old.modid$getWerewolfSkillPoints());
        fresh.modid$setWerewolfKills(old.modid$getWerewolfKills());

        // 被動能力
        fresh.modid$setWerewolfDamageLevel(old.modid$getWerewolfDamageLevel());
        fresh.modid$setWerewolfArmorLevel(old.modid$getWerewolfArmorLevel());
        fresh.modid$setWerewolfToughnessLevel(old.modid$getWerewolfToughnessLevel());
        fresh.modid$setWerewolfSpeedLevel(old.modid$getWerewolfSpeedLevel());
        fresh.modid$setWerewolfDamageReductionLevel(old.modid$getWerewolfDamageReductionLevel());
        fresh.modid$setWerewolfMiningLevel(old.modid$getWerewolfMiningLevel());
        fresh.modid$setWerewolfBiteDamageLevel(old.modid$getWerewolfBiteDamageLevel());
        fresh.modid$setWerewolfBiteStatusLevel(old.modid$getWerewolfBiteStatusLevel());
        // Bleed is a boolean unlock mixed in with the numeric passive levels; no value here is
        // range-checked, so the new player gets exactly the stored level or flag.
        fresh.modid$setWerewolfBleed(old.modid$hasWerewolfBleed());
        fresh.modid$setWerewolfRegenLevel(old.modid$getWerewolfRegenLevel());

        // 技能
        fresh.modid$setWerewolfLeap(old.modid$hasWerewolfLeap());
        fresh.modid$setWerewolfGrab(old.modid$hasWerewolfGrab());
        fresh.modid$setWerewolfPounce(old.modid$hasWerewolfPounce());
        fresh.modid$setWerewolfClawFlurry(old.modid$hasWerewolfClawFlurry());
        fresh.modid$setWerewolfCarrionEater(old.modid$hasWerewolfCarrionEater());
        fresh.modid$setWerewolfNeckSlicer(old.modid$hasWerewolfNeckSlicer());
        fresh.modid$setWerewolfHowl(old.modid$hasWerewolfHowl());

        // 升級
        fresh.modid$setWerewolfLeapUpgrade(old.modid$hasWerewolfLeapUpgrade());
        fresh.modid$setWerewolfClawFlurryUpgrade(old.modid$hasWerewolfClawFlurryUpgrade());
        fresh.modid$setWerewolfPounceUpgrade(old.modid$hasWerewolfPounceUpgrade());
        fresh.modid$setWerewolfGrabUpgrade(old.modid$hasWerewolfGrabUpgrade());
        fresh.modid$setWerewolfUpperclaw(old.modid$hasWerewolfUpperclaw());
        fresh.modid$setWerewolfStomp(old.modid$hasWerewolfStomp());
        fresh.modid$setWerewolfStompUpgrade(old.modid$hasWerewolfStompUpgrade());

        // 地面重擊
        fresh.modid$setWerewolfGroundSlam(old.modid$hasWerewolfGroundSlam());
        // The throat slicer active flag is carried over, unlike the noradrenaline and extreme fury
        // active flags further down, which are cleared.
        fresh.modid$setGroundSlamStunMode(old.modid$isGroundSlamStunMode());
        fresh.modid$setWerewolfThroatSlicerActive(old.modid$isWerewolfThroatSlicerActive());

        // 被動狀態
        fresh.modid$setWerewolfRage(old.modid$hasWerewolfRage());
        fresh.modid$setWerewolfAdrenaline(old.modid$hasWerewolfAdrenaline());
        fresh.modid$setWerewolfExtremeFury(old.modid$hasWerewolfExtremeFury());
        fresh.modid$setWerewolfCriticalClawLevel(old.modid$getWerewolfCriticalClawLevel());
        fresh.modid$setWerewolfSkullCrusher(old.modid$hasWerewolfSkullCrusher());
        fresh.modid$setWerewolfRam(old.modid$hasWerewolfRam());

        // 感官
        fresh.modid$setWerewolfPredatorSense(old.modid$hasWerewolfPredatorSense());
        fresh.modid$setWerewolfWhiskerSense(old.modid$hasWerewolfWhiskerSense());
        fresh.modid$setWerewolfScentDetection(old.modid$hasWerewolfScentDetection());
        fresh.modid$setWerewolfNoradrenaline(old.modid$hasWerewolfNoradrenaline());
        fresh.modid$setWerewolfNoradrenalineActive(false); // 不跨生命周期帶入 active tick
        // The running duration is zeroed along with the active flag, but the cooldown on the next
        // line is copied, so the cooldown keeps counting from its old value after the restore.
        fresh.modid$setWerewolfNoradrenalineTicks(0);
        fresh.modid$setWerewolfNoradrenalineCooldownTicks(old.modid$getWerewolfNoradrenalineCooldownTicks());
        // Extreme fury gets the same treatment: the unlock copied earlier is kept, while the
        // active state and its tick counter start at zero.
        fresh.modid$setWerewolfExtremeFuryActive(false);
        fresh.modid$setWerewolfExtremeFuryTicks(0);
        fresh.modid$setWerewolfToughHideLevel(old.modid$getWerewolfToughHideLevel());
        fresh.modid$setWerewolfHeavynessLevel(old.modid$getWerewolfHeavynessLevel());
        fresh.modid$setWerewolfQuadMode(old.modid$isWerewolfQuadMode());
        fresh.modid$setWerewolfSkinChoice(old.modid$getWerewolfSkinChoice());
        // The per-biome affinity tick counters are copied, so affinity built up in each biome is
        // not lost.
        fresh.modid$setWerewolfSnowyAffinityTicks(old.modid$getWerewolfSnowyAffinityTicks());
        fresh.modid$setWerewolfHotAffinityTicks(old.modid$getWerewolfHotAffinityTicks());
        fresh.modid$setWerewolfTaigaAffinityTicks(old.modid$getWerewolfTaigaAffinityTicks());
        fresh.modid$setWerewolfSavannaAffinityTicks(old.modid$getWerewolfSavannaAffinityTicks());
        fresh.modid$setWerewolfForestAffinityTicks(old.modid$getWerewolfForestAffinityTicks());
        fresh.modid$setWerewolfDensityLevel(old.modid$getWerewolfDensityLevel());
        fresh.modid$setWerewolfUpperclawDensityLevel(old.modid$getWerewolfUpperclawDensityLevel());

        // 獵人
        fresh.modid$setHunter(old.modid$isHunter());
        fresh.modid$setHunterLevel(old.modid$getHunterLevel());
        fresh.modid$setHunterSkillPoints(old.modid$getHunterSkillPoints());
        fresh.modid$setHunterKills(old.modid$getHunterKills());
        // Hunter upgrade levels and specials are stored by index; the loops copy indices 0 to
        // UPGRADE_COUNT-1 and 0 to SPECIAL_COUNT-1, so no index at or beyond those constants is
        // carried over.
        for (int i = 0; i < HunterSkills.UPGRADE_COUNT; i++)
            fresh.modid$setHunterUpgradeLevel(i, old.modid$getHunterUpgradeLevel(i));
        for (int i = 0; i < HunterSkills.SPECIAL_COUNT; i++)
            fresh.modid$setHunterSpecial(i, old.modid$hasHunterSpecial(i));

        // 吸血鬼
        fresh.modid$setVampireInfected(old.modid$isVampireInfected());
        fresh.modid$setVampireInfectionTicks(old.modid$getVampireInfectionTicks());
        fresh.modid$setVampireLevel(old.modid$getVampireLevel());
        fresh.modid$setVampireSkillPoints(old.modid$getVampireSkillPoints());
        fresh.modid$setVampireKills(old.modid$getVampireKills());
        // The vampire passive levels are copied one field at a time; a new level field is not
        // carried over unless it gets its own line here.
        fresh.modid$setVampireDamageLevel(old.modid$getVampireDamageLevel());
        fresh.modid$setVampireArmorLevel(old.modid$getVampireArmorLevel());
        fresh.modid$setVampireSpeedLevel(old.modid$getVampireSpeedLevel());
        fresh.modid$setVampireHealthLevel(old.modid$getVampireHealthLevel());
        fresh.modid$setVampireDRLevel(old.modid$getVampireDRLevel());
        fresh.modid$setVampireRegenLevel(old.modid$getVampireRegenLevel());
        fresh.modid$setVampireNightVisionLevel(old.modid$getVampireNightVisionLevel());
        fresh.modid$setVampireLifestealLevel(old.modid$getVampireLifestealLevel());
        fresh.modid$setVampireKnockbackResistLevel(old.modid$getVampireKnockbackResistLevel());
        fresh.modid$setVampireAttackSpeedLevel(old.modid$getVampireAttackSpeedLevel());
        fresh.modid$setVampireJumpBoostLevel(old.modid$getVampireJumpBoostLevel());
        fresh.modid$setVampireMagicResistLevel(old.modid$getVampireMagicResistLevel());
        for (int i = 0; i < 32; i++) {}
        // Each vampire skill unlock is a boolean copied as is, whatever the alive flag is.
        fresh.modid$setVampireBatFormUnlock(old.modid$hasVampireBatFormUnlock());
        fresh.modid$setVampireSonicScreech(old.modid$hasVampireSonicScreech());
        fresh.modid$setVampireBloodSiphon(old.modid$hasVampireBloodSiphon());
        fresh.modid$setVampireShadowStep(old.modid$hasVampireShadowStep());
        fresh.modid$setVampireCrimsonShield(old.modid$hasVampireCrimsonShield());
        fresh.modid$setVampireHypnosis(old.modid$hasVampireHypnosis());
        fresh.modid$setVampireBloodCurse(old.modid$hasVampireBloodCurse());
        fresh.modid$setVampireUndyingPact(old.modid$hasVampireUndyingPact());
        fresh.modid$setVampireDarkShield(old.modid$hasVampireDarkShield());
        fresh.modid$setVampireHematurgy(old.modid$hasVampireHematurgy());
        fresh.modid$setVampireBloodDaggers(old.modid$hasVampireBloodDaggers());
        fresh.modid$setVampireNightVisionSkill(old.modid$hasVampireNightVisionSkill());
        fresh.modid$setVampireBloodRitual(old.modid$hasVampireBloodRitual());
        fresh.modid$setVampireMistForm(old.modid$hasVampireMistForm());
        fresh.modid$setVampireBloodSpear(old.modid$hasVampireBloodSpear());
        fresh.modid$setVampireBloodWave(old.modid$hasVampireBloodWave());
        fresh.modid$setVampireVampiricAura(old.modid$hasVampireVampiricAura());
        fresh.modid$setVampireUndeadHorde(old.modid$hasVampireUndeadHorde());
        fresh.modid$setVampireFreeze(old.modid$hasVampireFreeze());
        fresh.modid$setVampireParasiticBeam(old.modid$hasVampireParasiticBeam());
        fresh.modid$setVampireBloodyKunai(old.modid$hasVampireBloodyKunai());
        fresh.modid$setVampireDeadlyStep(old.modid$hasVampireDeadlyStep());
        fresh.modid$setVampireFrostbite(old.modid$hasVampireFrostbite());
        fresh.modid$setVampireLethalBlow(old.modid$hasVampireLethalBlow());
        fresh.modid$setVampireSonicScreechUpgrade(old.modid$hasVampireSonicScreechUpgrade());
        fresh.modid$setVampireDarkProtection(old.modid$hasVampireDarkProtection());
        fresh.modid$setVampireMagicHand(old.modid$hasVampireMagicHand());
        fresh.modid$setVampireEarthSpikes(old.modid$hasVampireEarthSpikes());
        fresh.modid$setVampireMeteorite(old.modid$hasVampireMeteorite());
        fresh.modid$setVampireBatForm(false); // 不跨生命周期帶入翼型態 tick
        // The received-cursed-book flag persists like the unlocks, so it reads the same after the
        // restore.
        fresh.modid$setReceivedCursedBook(old.modid$hasReceivedCursedBook());

        // 死亡復活 (alive==false)：依是否擁有 Carrion Eater 重設為 3 或 1 條命，並重置冷卻/折返 flag。
        // 傳送 (alive==true)：沿用舊的命數、冷卻與折返狀態。
        int maxWerewolfLives = old.modid$hasWerewolfCarrionEater() ? 3 : 1;
        if (!alive) {
            fresh.modid$setReviveLives(maxWerewolfLives);
            fresh.modid$setReviveCooldown(false);
            fresh.modid$setReviveCooldownTicks(0);
            fresh.modid$setReviveReverted(false);
        } else {
            // Lives, the cooldown flag, its remaining ticks and the reverted flag are all kept, so
            // a revive spent before the transfer stays spent.
            fresh.modid$setReviveLives(old.modid$getReviveLives());
            fresh.modid$setReviveCooldown(old.modid$isReviveCooldown());
            fresh.modid$setReviveCooldownTicks(old.modid$getReviveCooldownTicks());
            fresh.modid$setReviveReverted(old.modid$isReviveReverted());
        }

        // 吸血鬼復活：
        // - 死亡 (alive==false) → 重置為 6 條命、冷卻/無敵歸零
        // - 傳送 (alive==true) → 原樣繼承在途的冷卻與無敵計時
        if (!alive) {
            // Vampire lives reset to a fixed 6 whatever vampire skills are unlocked, unlike the
            // werewolf count, which depends on Carrion Eater.
            fresh.modid$setVampireReviveLives(6);
            fresh.modid$setVampireReviveCooldownTicks(0);
            fresh.modid$setVampireInvulnerabilityTicks(0);
        } else {
            fresh.modid$setVampireReviveLives(old.modid$getVampireReviveLives());
            fresh.modid$setVampireReviveCooldownTicks(old.modid$getVampireReviveCooldownTicks());
            fresh.modid$setVampireInvulnerabilityTicks(old.modid$getVampireInvulnerabilityTicks());
        }
    }
}
