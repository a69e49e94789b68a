/*
 * Declares the accessor contract through which other code reads and writes per-entity werewolf,
 * vampire and hunter state: infection, levels, skill points, kills, stat upgrade tiers, ability
 * unlocks, active flags and tick counters. It holds no state itself, and the implementing class
 * owns every value. Methods without a body must be implemented. Methods with a default body return
 * a fixed value and ignore writes unless they are overridden.
 */
package com.example.werewolf;

/**
 * The abstract members are the minimum an implementer must store. A defaulted pair acts as a
 * read-only constant until both the getter and the setter are overridden; if only one side is
 * overridden, a write may never show up in a later read.
 */
public interface WerewolfAccess {
    boolean modid$isWerewolfInfected();
    void modid$setWerewolfInfected(boolean infected);
    /**
     * With the default pair, setting 500 ticks and reading back yields 0. Any countdown driven
     * through these methods therefore stays at zero on an implementation that does not override
     * them.
     */
    default int modid$getWerewolfInfectionTicks() { return 0; }
    default void modid$setWerewolfInfectionTicks(int ticks) {}
    default boolean modid$isWerewolfFlicker() { return false; }
    default void modid$setWerewolfFlicker(boolean flicker) {}
    default int modid$getTransformationSequenceTicks() { return 0; }
    default void modid$setTransformationSequenceTicks(int ticks) {}
    default boolean modid$isActiveGrabbing() { return false; }
    default void modid$setActiveGrabbing(boolean grabbing) {}
    /**
     * Level, skill points and kills are abstract, so every implementer must persist them. No
     * bounds are declared, so a negative or very large level is accepted here, and any range check
     * belongs to callers or to the implementer.
     */
    int modid$getWerewolfLevel();
    void modid$setWerewolfLevel(int level);
    int modid$getWerewolfSkillPoints();
    void modid$setWerewolfSkillPoints(int points);
    int modid$getWerewolfKills();
    void modid$setWerewolfKills(int kills);
    /**
     * Each stat upgrade is an int tier with its own getter and setter. The interface adds no cap
     * or validation, so the meaning of each value is set entirely by the implementing code and its
     * readers.
     */
    int modid$getWerewolfDamageLevel();
    void modid$setWerewolfDamageLevel(int level);
    int modid$getWerewolfArmorLevel();
    void modid$setWerewolfArmorLevel(int level);
    int modid$getWerewolfToughnessLevel();
    void modid$setWerewolfToughnessLevel(int level);
    int modid$getWerewolfSpeedLevel();
    void modid$setWerewolfSpeedLevel(int level);
    int modid$getWerewolfDamageReductionLevel();
    void modid$setWerewolfDamageReductionLevel(int level);
    int modid$getWerewolfMiningLevel();
    void modid$setWerewolfMiningLevel(int level);
    int modid$getWerewolfBiteDamageLevel();
    void modid$setWerewolfBiteDamageLevel(int level);
    int modid$getWerewolfBiteStatusLevel();
    void modid$setWerewolfBiteStatusLevel(int level);
    /**
     * Bleed is a boolean unlock rather than a tiered level, unlike the bite damage and bite status
     * levels declared just above it.
     */
    boolean modid$hasWerewolfBleed();
    void modid$setWerewolfBleed(boolean bleed);
    int modid$getWerewolfRegenLevel();
    void modid$setWerewolfRegenLevel(int level);
    /**
     * These werewolf ability flags record ownership only. Where an ability also has a running
     * state, that state is tracked by a separate "active" member further down.
     */
    boolean modid$hasWerewolfLeap();
    void modid$setWerewolfLeap(boolean leap);
    boolean modid$hasWerewolfHowl();
    void modid$setWerewolfHowl(boolean howl);
    boolean modid$hasWerewolfGrab();
    void modid$setWerewolfGrab(boolean grab);
    boolean modid$hasWerewolfPounce();
    void modid$setWerewolfPounce(boolean pounce);
    boolean modid$hasWerewolfClawFlurry();
    void modid$setWerewolfClawFlurry(boolean clawFlurry);
    boolean modid$hasWerewolfCarrionEater();
    void modid$setWerewolfCarrionEater(boolean carrionEater);
    boolean modid$hasWerewolfNeckSlicer();
    void modid$setWerewolfNeckSlicer(boolean neckSlicer);
    boolean modid$hasWerewolfRage();
    void modid$setWerewolfRage(boolean rage);
    boolean modid$hasWerewolfAdrenaline();
    void modid$setWerewolfAdrenaline(boolean adrenaline);
    /**
     * Extreme fury is split into three values: whether it is owned, whether it is currently
     * running, and a tick counter. An owned but idle ability therefore reads has=true and
     * active=false.
     */
    boolean modid$hasWerewolfExtremeFury();
    void modid$setWerewolfExtremeFury(boolean extremeFury);
    boolean modid$isWerewolfExtremeFuryActive();
    void modid$setWerewolfExtremeFuryActive(boolean active);
    int modid$getWerewolfExtremeFuryTicks();
    void modid$setWerewolfExtremeFuryTicks(int ticks);
    /**
     * Critical claw carries both an unlock flag and a level, and nothing here keeps them in step.
     * For example, a level of 2 with the flag set to false can be stored.
     */
    boolean modid$hasWerewolfCriticalClaw();
    void modid$setWerewolfCriticalClaw(boolean criticalClaw);
    int modid$getWerewolfCriticalClawLevel();
    void modid$setWerewolfCriticalClawLevel(int level);
    boolean modid$hasWerewolfSkullCrusher();
    void modid$setWerewolfSkullCrusher(boolean skullCrusher);
    boolean modid$hasWerewolfRam();
    void modid$setWerewolfRam(boolean ram);
    /**
     * Predator sense and scent detection each pair an ownership flag with a separate active flag.
     * The active state can change without touching the unlock.
     */
    boolean modid$hasWerewolfPredatorSense();
    void modid$setWerewolfPredatorSense(boolean predatorSense);
    boolean modid$isWerewolfPredatorSenseActive();
    void modid$setWerewolfPredatorSenseActive(boolean active);
    boolean modid$hasWerewolfWhiskerSense();
    void modid$setWerewolfWhiskerSense(boolean whiskerSense);
    boolean modid$hasWerewolfHeartbeatDetection();
    void modid$setWerewolfHeartbeatDetection(boolean heartbeatDetection);
    boolean modid$hasWerewolfScentDetection();
    void modid$setWerewolfScentDetection(boolean scentDetection);
    boolean modid$isWerewolfScentDetectionActive();
    void modid$setWerewolfScentDetectionActive(boolean active);
    /**
     * Noradrenaline keeps four abstract values: ownership, active state, a duration tick count and
     * a separate cooldown tick count. Duration and cooldown are independent, so both can be
     * nonzero at the same time.
     */
    boolean modid$hasWerewolfNoradrenaline();
    void modid$setWerewolfNoradrenaline(boolean noradrenaline);
    boolean modid$isWerewolfNoradrenalineActive();
    void modid$setWerewolfNoradrenalineActive(boolean active);
    int modid$getWerewolfNoradrenalineTicks();
    void modid$setWerewolfNoradrenalineTicks(int ticks);
    int modid$getWerewolfNoradrenalineCooldownTicks();
    void modid$setWerewolfNoradrenalineCooldownTicks(int ticks);
    int modid$getWerewolfToughHideLevel();
    void modid$setWerewolfToughHideLevel(int level);
    int modid$getWerewolfHeavynessLevel();
    void modid$setWerewolfHeavynessLevel(int level);
    /**
     * This is a single boolean, so it records only whether the reset has been used, not how many
     * times.
     */
    boolean modid$isWerewolfCooldownResetUsed();
    void modid$setWerewolfCooldownResetUsed(boolean used);
    /**
     * Quad mode and skin choice are abstract. Skin choice is an int with no declared range, and
     * any mapping from that number to a skin lies outside this interface.
     */
    boolean modid$isWerewolfQuadMode();
    void modid$setWerewolfQuadMode(boolean quadMode);
    int modid$getWerewolfSkinChoice();
    void modid$setWerewolfSkinChoice(int skinChoice);
    /**
     * The vampire cosmetic variants default to 0 and discard writes unless overridden.
     */
    default int modid$getVampireEyeVariant() { return 0; }
    default void modid$setVampireEyeVariant(int variant) {}
    default int modid$getVampireClawVariant() { return 0; }
    default void modid$setVampireClawVariant(int variant) {}
    /**
     * There are five biome affinity tick counters, all defaulting to 0. The reset method below
     * defaults to doing nothing, so clearing the history works only where an implementer overrides
     * it.
     */
    default int modid$getWerewolfSnowyAffinityTicks() { return 0; }
    default void modid$setWerewolfSnowyAffinityTicks(int ticks) {}
    default int modid$getWerewolfHotAffinityTicks() { return 0; }
    default void modid$setWerewolfHotAffinityTicks(int ticks) {}
    default int modid$getWerewolfTaigaAffinityTicks() { return 0; }
    default void modid$setWerewolfTaigaAffinityTicks(int ticks) {}
    default int modid$getWerewolfSavannaAffinityTicks() { return 0; }
    default void modid$setWerewolfSavannaAffinityTicks(int ticks) {}
    default int modid$getWerewolfForestAffinityTicks() { return 0; }
    default void modid$setWerewolfForestAffinityTicks(int ticks) {}
    default void modid$resetWerewolfAffinityHistory() {}
    /**
     * The revive cooldown flag is abstract, but its tick count defaults to 0 with a no-op setter.
     * As a result, the flag can read true while the ticks read 0.
     */
    boolean modid$isReviveCooldown();
    void modid$setReviveCooldown(boolean cooldown);
    default int modid$getReviveCooldownTicks() { return 0; }
    default void modid$setReviveCooldownTicks(int ticks) {}
    /**
     * The dying flag and its tick count are both abstract, and nothing in this interface ties the
     * ticks to the flag.
     */
    boolean modid$isDying();
    void modid$setDying(boolean dying);
    int modid$getDyingTicks();
    void modid$setDyingTicks(int ticks);
    boolean modid$isReviveReverted();
    void modid$setReviveReverted(boolean reverted);
    /**
     * The default reports 2 lives and ignores writes. Without an override, setting 0 lives and
     * reading back still gives 2; the vampire variant below behaves the same way with 6.
     */
    default int modid$getReviveLives() { return 2; }
    default void modid$setReviveLives(int lives) {}
    default int modid$getVampireReviveLives() { return 6; }
    default void modid$setVampireReviveLives(int lives) {}
    /**
     * The vampire revive cooldown, invulnerability and angry tick counters all default to 0 with
     * no-op setters.
     */
    default int modid$getVampireReviveCooldownTicks() { return 0; }
    default void modid$setVampireReviveCooldownTicks(int ticks) {}
    default int modid$getVampireInvulnerabilityTicks() { return 0; }
    default void modid$setVampireInvulnerabilityTicks(int ticks) {}
    default int modid$getAngryTicks() { return 0; }
    default void modid$setAngryTicks(int ticks) {}

    /**
     * Hunter state is entirely defaulted. Without overrides, an entity is never a hunter, sits at
     * level 1 and has 0 skill points and 0 kills.
     */
    default boolean modid$isHunter() { return false; }
    default void modid$setHunter(boolean isHunter) {}
    default int modid$getHunterLevel() { return 1; }
    default void modid$setHunterLevel(int level) {}
    default int modid$getHunterSkillPoints() { return 0; }
    default void modid$setHunterSkillPoints(int points) {}
    default int modid$getHunterKills() { return 0; }
    default void modid$setHunterKills(int kills) {}
    /**
     * The upgrade level and the special flag are looked up by an int skill index. The defaults
     * ignore the index, and no valid index range is declared here.
     */
    default int modid$getHunterUpgradeLevel(int skillIndex) { return 0; }
    default void modid$setHunterUpgradeLevel(int skillIndex, int level) {}
    default boolean modid$hasHunterSpecial(int skillIndex) { return false; }
    default void modid$setHunterSpecial(int skillIndex, boolean active) {}
    /**
     * Camouflage keeps its active state, remaining ticks and cooldown ticks as separate values,
     * which default to inactive, 0 and 0.
     */
    default boolean modid$isHunterCamouflageActive() { return false; }
    default void modid$setHunterCamouflageActive(boolean active) {}
    default int modid$getHunterCamouflageTicks() { return 0; }
    default void modid$setHunterCamouflageTicks(int ticks) {}
    default int modid$getHunterCamouflageCooldownTicks() { return 0; }
    default void modid$setHunterCamouflageCooldownTicks(int ticks) {}

    /**
     * Every vampire member has a default body, so an implementer that supports only the abstract
     * werewolf members still satisfies the interface. Vampire level starts at 1, while skill
     * points, kills and sun ticks start at 0.
     */
    default boolean modid$isVampireInfected() { return false; }
    default void modid$setVampireInfected(boolean infected) {}
    default int modid$getVampireInfectionTicks() { return 0; }
    default void modid$setVampireInfectionTicks(int ticks) {}
    default int modid$getVampireLevel() { return 1; }
    default void modid$setVampireLevel(int level) {}
    default int modid$getVampireSkillPoints() { return 0; }
    default void modid$setVampireSkillPoints(int points) {}
    default int modid$getVampireKills() { return 0; }
    default void modid$setVampireKills(int kills) {}
    default int modid$getVampireSunTicks() { return 0; }
    default void modid$setVampireSunTicks(int ticks) {}
    /**
     * This is the current bat form state; whether bat form is unlocked is held by a separate flag
     * further down.
     */
    default boolean modid$isVampireBatForm() { return false; }
    default void modid$setVampireBatForm(boolean batForm) {}

    /**
     * These are tiered vampire stat upgrades, each an int level that defaults to 0, with no cap
     * declared.
     */
    default int modid$getVampireDamageLevel() { return 0; }
    default void modid$setVampireDamageLevel(int level) {}
    default int modid$getVampireArmorLevel() { return 0; }
    default void modid$setVampireArmorLevel(int level) {}
    default int modid$getVampireSpeedLevel() { return 0; }
    default void modid$setVampireSpeedLevel(int level) {}
    default int modid$getVampireHealthLevel() { return 0; }
    default void modid$setVampireHealthLevel(int level) {}
    default int modid$getVampireDRLevel() { return 0; }
    default void modid$setVampireDRLevel(int level) {}
    default int modid$getVampireRegenLevel() { return 0; }
    default void modid$setVampireRegenLevel(int level) {}
    default int modid$getVampireNightVisionLevel() { return 0; }
    default void modid$setVampireNightVisionLevel(int level) {}
    default int modid$getVampireLifestealLevel() { return 0; }
    default void modid$setVampireLifestealLevel(int level) {}
    default int modid$getVampireKnockbackResistLevel() { return 0; }
    default void modid$setVampireKnockbackResistLevel(int level) {}
    default int modid$getVampireAttackSpeedLevel() { return 0; }
    default void modid$setVampireAttackSpeedLevel(int level) {}
    default int modid$getVampireJumpBoostLevel() { return 0; }
    default void modid$setVampireJumpBoostLevel(int level) {}
    default int modid$getVampireMagicResistLevel() { return 0; }
    default void modid$setVampireMagicResistLevel(int level) {}

    /**
     * Each vampire ability unlock flag defaults to false and ignores writes unless overridden.
     */
    default boolean modid$hasVampireBatFormUnlock() { return false; }
    default void modid$setVampireBatFormUnlock(boolean value) {}
    default boolean modid$hasVampireSonicScreech() { return false; }
    default void modid$setVampireSonicScreech(boolean value) {}
    default boolean modid$hasVampireBloodSiphon() { return false; }
    default void modid$setVampireBloodSiphon(boolean value) {}
    default boolean modid$hasVampireShadowStep() { return false; }
    default void modid$setVampireShadowStep(boolean value) {}
    default boolean modid$hasVampireCrimsonShield() { return false; }
    default void modid$setVampireCrimsonShield(boolean value) {}
    default boolean modid$hasVampireHypnosis() { return false; }
    default void modid$setVampireHypnosis(boolean value) {}
    default boolean modid$hasVampireBloodCurse() { return false; }
    default void modid$setVampireBloodCurse(boolean value) {}
    default boolean modid$hasVampireUndyingPact() { return false; }
    default void modid$setVampireUndyingPact(boolean value) {}
    default boolean modid$hasVampireDarkShield() { return false; }
    default void modid$setVampireDarkShield(boolean value) {}
    default boolean modid$hasVampireHematurgy() { return false; }
    default void modid$setVampireHematurgy(boolean value) {}
    default boolean modid$hasVampireBloodDaggers() { return false; }
    default void modid$setVampireBloodDaggers(boolean value) {}
    default boolean modid$hasVampireNightVisionSkill() { return false; }
    default void modid$setVampireNightVisionSkill(boolean value) {}
    default boolean modid$hasVampireBloodRitual() { return false; }
    default void modid$setVampireBloodRitual(boolean value) {}
    default boolean modid$hasVampireMistForm() { return false; }
    default void modid$setVampireMistForm(boolean value) {}
    default boolean modid$hasVampireBloodSpear() { return false; }
    default void modid$setVampireBloodSpear(boolean value) {}
    default boolean modid$hasVampireBloodWave() { return false; }
    default void modid$setVampireBloodWave(boolean value) {}
    default boolean modid$hasVampireParasiticBeam() { return false; }
    default void modid$setVampireParasiticBeam(boolean value) {}
    default boolean modid$hasVampireVampiricAura() { return false; }
    default void modid$setVampireVampiricAura(boolean value) {}
    default boolean modid$hasVampireUndeadHorde() { return false; }
    default void modid$setVampireUndeadHorde(boolean value) {}
    default boolean modid$hasVampireFreeze() { return false; }
    default void modid$setVampireFreeze(boolean value) {}
    default boolean modid$hasVampireBloodyKunai() { return false; }
    default void modid$setVampireBloodyKunai(boolean value) {}
    default boolean modid$hasVampireDeadlyStep() { return false; }
    default void modid$setVampireDeadlyStep(boolean value) {}
    default boolean modid$hasVampireFrostbite() { return false; }
    default void modid$setVampireFrostbite(boolean value) {}
    default boolean modid$hasVampireLethalBlow() { return false; }
    default void modid$setVampireLethalBlow(boolean value) {}
    default boolean modid$hasVampireSonicScreechUpgrade() { return false; }
    default void modid$setVampireSonicScreechUpgrade(boolean value) {}
    default boolean modid$hasVampireDarkProtection() { return false; }
    default void modid$setVampireDarkProtection(boolean value) {}
    default boolean modid$hasVampireMagicHand() { return false; }
    default void modid$setVampireMagicHand(boolean value) {}
    default boolean modid$hasVampireEarthSpikes() { return false; }
    default void modid$setVampireEarthSpikes(boolean value) {}
    default boolean modid$hasVampireMeteorite() { return false; }
    default void modid$setVampireMeteorite(boolean value) {}
    default boolean modid$hasReceivedCursedBook() { return false; }
    default void modid$setReceivedCursedBook(boolean received) {}
    /**
     * Cooldown tick counters are declared for only four vampire abilities: sonic screech, shadow
     * step, crimson shield and hypnosis.
     */
    default int modid$getVampireSonicScreechCooldownTicks() { return 0; }
    default void modid$setVampireSonicScreechCooldownTicks(int ticks) {}
    default int modid$getVampireShadowStepCooldownTicks() { return 0; }
    default void modid$setVampireShadowStepCooldownTicks(int ticks) {}
    default int modid$getVampireCrimsonShieldCooldownTicks() { return 0; }
    default void modid$setVampireCrimsonShieldCooldownTicks(int ticks) {}
    default int modid$getVampireHypnosisCooldownTicks() { return 0; }
    default void modid$setVampireHypnosisCooldownTicks(int ticks) {}
    default boolean modid$isVampireMistFormActiveClient() { return false; }
    default void modid$setVampireMistFormActiveClient(boolean active) {}
    default int modid$getVampireUndeadTicks() { return 0; }
    default void modid$setVampireUndeadTicks(int ticks) {}

    /**
     * The werewolf upgrade flags default to false. Each is separate from its base ability flag, so
     * an upgrade can be stored as owned while the base ability is not.
     */
    default boolean modid$hasWerewolfLeapUpgrade() { return false; }
    default void modid$setWerewolfLeapUpgrade(boolean value) {}
    default boolean modid$hasWerewolfClawFlurryUpgrade() { return false; }
    default void modid$setWerewolfClawFlurryUpgrade(boolean value) {}
    default boolean modid$hasWerewolfPounceUpgrade() { return false; }
    default void modid$setWerewolfPounceUpgrade(boolean value) {}
    default boolean modid$isWerewolfPounceUpgradeActive() { return false; }
    default void modid$setWerewolfPounceUpgradeActive(boolean active) {}
    default int modid$getWerewolfPounceUpgradeCooldownTicks() { return 0; }
    default void modid$setWerewolfPounceUpgradeCooldownTicks(int ticks) {}
    /**
     * This density level is distinct from the upperclaw density level below, and both default to
     * 0.
     */
    default int modid$getWerewolfDensityLevel() { return 0; }
    default void modid$setWerewolfDensityLevel(int level) {}
    default boolean modid$hasWerewolfGrabUpgrade() { return false; }
    default void modid$setWerewolfGrabUpgrade(boolean value) {}
    /**
     * Upperclaw keeps six values: ownership, active state, a density level, and three independent
     * tick counters for cooldown, attack lock and damage reduction.
     */
    default boolean modid$hasWerewolfUpperclaw() { return false; }
    default void modid$setWerewolfUpperclaw(boolean value) {}
    default boolean modid$isWerewolfUpperclawActive() { return false; }
    default void modid$setWerewolfUpperclawActive(boolean active) {}
    default int modid$getWerewolfUpperclawDensityLevel() { return 0; }
    default void modid$setWerewolfUpperclawDensityLevel(int level) {}
    default int modid$getWerewolfUpperclawCooldownTicks() { return 0; }
    default void modid$setWerewolfUpperclawCooldownTicks(int ticks) {}
    default int modid$getWerewolfUpperclawAttackLockTicks() { return 0; }
    default void modid$setWerewolfUpperclawAttackLockTicks(int ticks) {}
    default int modid$getWerewolfUpperclawDamageReductionTicks() { return 0; }
    default void modid$setWerewolfUpperclawDamageReductionTicks(int ticks) {}
    /**
     * Stomp and ground slam are ownership flags. Stun mode is a separate boolean stored alongside
     * them, and the stomp and ground slam tick counters default to 0.
     */
    default boolean modid$hasWerewolfStomp() { return false; }
    default void modid$setWerewolfStomp(boolean value) {}
    default boolean modid$hasWerewolfGroundSlam() { return false; }
    default void modid$setWerewolfGroundSlam(boolean value) {}
    default boolean modid$isGroundSlamStunMode() { return false; }
    default void modid$setGroundSlamStunMode(boolean value) {}
    default int modid$getGroundSlamTicks() { return 0; }
    default void modid$setGroundSlamTicks(int ticks) {}
    default int modid$getStompTicks() { return 0; }
    default void modid$setStompTicks(int ticks) {}

    /**
     * The bulk resets default to doing nothing, so calling one on an implementation that does not
     * override it leaves every value unchanged.
     */
    default void modid$resetWerewolfData() {}
    default void modid$resetVampireData() {}
    default void modid$resetHunterData() {}

    default boolean modid$hasWerewolfStompUpgrade() { return false; }
    default void modid$setWerewolfStompUpgrade(boolean value) {}
    /**
     * Throat slicer delegates to the neck slicer flag for both reading and writing. Setting throat
     * slicer to true therefore makes modid$hasWerewolfNeckSlicer return true, unless an
     * implementer overrides these two methods.
     */
    default boolean modid$hasWerewolfThroatSlicer() { return modid$hasWerewolfNeckSlicer(); }
    default void modid$setWerewolfThroatSlicer(boolean value) { modid$setWerewolfNeckSlicer(value); }
    /**
     * Unlike ownership, the throat slicer active state does not delegate to neck slicer and
     * defaults to false.
     */
    default boolean modid$isWerewolfThroatSlicerActive() { return false; }
    default void modid$setWerewolfThroatSlicerActive(boolean active) {}

    /**
     * Werewolf, vampire and hunter each have their own selected move index, all defaulting to 0.
     * No valid index range is declared here.
     */
    default int modid$getSelectedMoveIndex() { return 0; }
    default void modid$setSelectedMoveIndex(int index) {}
    default int modid$getSelectedVampireMoveIndex() { return 0; }
    default void modid$setSelectedVampireMoveIndex(int index) {}
    default int modid$getSelectedHunterMoveIndex() { return 0; }
    default void modid$setSelectedHunterMoveIndex(int index) {}
    default int modid$getVampireBloodDebuffTicks() { return 0; }
    default void modid$setVampireBloodDebuffTicks(int ticks) {}
}
