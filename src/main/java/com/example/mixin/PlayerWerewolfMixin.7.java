package com.example.mixin;
import com.example.werewolf.WerewolfAccess;
import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds werewolf, hunter and vampire state to the player.
 *
 * <p>All state lives in synced player data trackers.
 */
@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {
    /**
     * Each key is registered against the player class when this class loads. Both sides must
     * register the same keys in the same order, so new keys belong after the existing ones, not
     * between them.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_SAVANNA = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_FOREST = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_COOLDOWN_RESET_USED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_REVIVE_REVERTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_REVIVE_LIVES = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_ANGRY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMP_REVIVE_LIVES = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMP_REVIVE_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMP_INVULNERABILITY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_HUNTER = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /** Hunter skill levels, skills 0-7 stacked four bits each. */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_LOW = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /** Hunter skill levels, skills 8-15 stacked four bits each. */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_HIGH = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /** Bitmask of unlocked hunter special skills. */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_HUNTER_CAMOUFLAGE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_CAMOUFLAGE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_INFECTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_INFECTION_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SUN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_BAT_FORM = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_DAMAGE = class_2945.method_12791(class_1657.class, class_2943.field_13327);

@Override
    public int modid$getWerewolfSavannaAffinityTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_AFFINITY_SAVANNA);
    }

@Override
    public void modid$setWerewolfSavannaAffinityTicks(int ticks) {
        // Negative values are stored as 0, so a caller can subtract a tick count past zero without
        // checking first.
        modid$self().method_5841().method_12778(MODID_WEREWOLF_AFFINITY_SAVANNA, Math.max(0, ticks));
    }

@Override
    public int modid$getWerewolfForestAffinityTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_AFFINITY_FOREST);
    }

@Override
    public void modid$setWerewolfForestAffinityTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_AFFINITY_FOREST, Math.max(0, ticks));
    }

/**
 * Sets the tick count of every biome affinity to 0. Each setter writes its own tracked value, so
 * each change is sent separately.
 */
@Override
    public void modid$resetWerewolfAffinityHistory() {
        modid$setWerewolfSnowyAffinityTicks(0);
        modid$setWerewolfHotAffinityTicks(0);
        modid$setWerewolfTaigaAffinityTicks(0);
        modid$setWerewolfSavannaAffinityTicks(0);
        modid$setWerewolfForestAffinityTicks(0);
    }

@Override
    public boolean modid$isReviveCooldown() {
        // Cooldown is true whenever the player has no lives left.
        return modid$getReviveLives() == 0;
    }

/**
 * Sets only the cooldown tick count. It writes no lives and no other flag.
 */
@Override
    public void modid$setReviveCooldown(boolean cooldown) {
        // 6000 ticks is five minutes at 20 ticks per second.
        modid$setReviveCooldownTicks(cooldown ? 6000 : 0);
    }

@Override
    public int modid$getReviveCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS);
    }

@Override
    public void modid$setReviveCooldownTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS, Math.max(0, ticks));
    }

@Override
    public boolean modid$isWerewolfCooldownResetUsed() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_COOLDOWN_RESET_USED);
    }

@Override
    public void modid$setWerewolfCooldownResetUsed(boolean used) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_COOLDOWN_RESET_USED, used);
    }

@Override
    public boolean modid$isReviveReverted() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_REVIVE_REVERTED);
    }

@Override
    public void modid$setReviveReverted(boolean reverted) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_REVIVE_REVERTED, reverted);
    }

@Override
    public int modid$getReviveLives() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_REVIVE_LIVES);
    }

@Override
    public void modid$setReviveLives(int lives) {
        // Lives are kept in 0-3: a request for 5 stores 3, and a request for -1 stores 0.
        modid$self().method_5841().method_12778(MODID_WEREWOLF_REVIVE_LIVES, Math.max(0, Math.min(3, lives)));
    }

@Override
    public int modid$getVampireReviveLives() {
        return modid$self().method_5841().method_12789(MODID_VAMP_REVIVE_LIVES);
    }

@Override
    public void modid$setVampireReviveLives(int lives) {
        // Vampires get up to 6 lives.
        modid$self().method_5841().method_12778(MODID_VAMP_REVIVE_LIVES, Math.max(0, Math.min(6, lives)));
    }

@Override
    public int modid$getVampireReviveCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_VAMP_REVIVE_COOLDOWN);
    }

@Override
    public void modid$setVampireReviveCooldownTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_VAMP_REVIVE_COOLDOWN, Math.max(0, ticks));
    }

@Override
    public int modid$getVampireInvulnerabilityTicks() {
        return modid$self().method_5841().method_12789(MODID_VAMP_INVULNERABILITY_TICKS);
    }

@Override
    public void modid$setVampireInvulnerabilityTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_VAMP_INVULNERABILITY_TICKS, Math.max(0, ticks));
    }

@Override
    public int modid$getAngryTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_ANGRY_TICKS);
    }

@Override
    public void modid$setAngryTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_ANGRY_TICKS, ticks);
    }

@Override
    public boolean modid$isHunter() {
        return modid$self().method_5841().method_12789(MODID_HUNTER);
    }

@Override
    public void modid$setHunter(boolean hunter) {
        modid$self().method_5841().method_12778(MODID_HUNTER, hunter);
    }

@Override
    public int modid$getHunterLevel() {
        return modid$self().method_5841().method_12789(MODID_HUNTER_LEVEL);
    }

/**
 * Both ends of the level are clamped, so a level of 0 is stored as 1 and a level of 75 as 60.
 */
@Override
    public void modid$setHunterLevel(int level) {
        modid$self().method_5841().method_12778(MODID_HUNTER_LEVEL, Math.max(1, Math.min(60, level)));
    }

@Override
    public int modid$getHunterSkillPoints() {
        return modid$self().method_5841().method_12789(MODID_HUNTER_SKILL_POINTS);
    }

@Override
    public void modid$setHunterSkillPoints(int points) {
        modid$self().method_5841().method_12778(MODID_HUNTER_SKILL_POINTS, Math.max(0, points));
    }

@Override
    public int modid$getHunterKills() {
        return modid$self().method_5841().method_12789(MODID_HUNTER_KILLS);
    }

@Override
    public void modid$setHunterKills(int kills) {
        modid$self().method_5841().method_12778(MODID_HUNTER_KILLS, Math.max(0, kills));
    }

/**
 * Returns 0 for a skill id outside 0-15 instead of throwing. This makes an unknown skill look the
 * same as an unbought one.
 */
@Override
    public int modid$getHunterUpgradeLevel(int skillId) {
        if (skillId < 0 || skillId >= 16) return 0;

        // Ids 0-7 use the low int and ids 8-15 use the high int. The same split must be kept in
        // the setter below.
        class_2940<Integer> accessor = skillId < 8
                ? MODID_HUNTER_UPGRADES_LOW
                : MODID_HUNTER_UPGRADES_HIGH;
        // For example, skill 11 uses the high int with shift (11 % 8) * 4 = 12, which is bits
        // 12-15.
        int shift = (skillId % 8) * 4;
        // The mask 15 keeps one four-bit field, so the result is always 0-15.
        return (modid$self().method_5841().method_12789(accessor) >> shift) & 15;
    }

/**
 * Ignores a skill id outside 0-15, so a bad id leaves every stored level unchanged.
 */
@Override
    public void modid$setHunterUpgradeLevel(int skillId, int level) {
        if (skillId < 0 || skillId >= 16) return;

        class_2940<Integer> accessor = skillId < 8
                ? MODID_HUNTER_UPGRADES_LOW
                : MODID_HUNTER_UPGRADES_HIGH;
        int shift = (skillId % 8) * 4;
        // Levels are capped at 8, even though the four-bit field could hold up to 15. A request
        // for 12 stores 8.
        int clamped = Math.max(0, Math.min(8, level));
        // Read, change, write: the other seven skills in the same int must be carried over
        // unchanged.
        int packed = modid$self().method_5841().method_12789(accessor);

        // This clears the four target bits and then ORs in the new level. For skill 11 with level
        // 5: packed & ~0xF000, then | 0x5000. Without the clear, the new level would mix with the
        // old bits.
        packed = (packed & ~(15 << shift)) | (clamped << shift);
        modid$self().method_5841().method_12778(accessor, packed);
    }

/**
 * Returns false for an id outside 0-15. The range check runs before the shift, so a bad id never
 * reads the tracker.
 */
@Override
    public boolean modid$hasHunterSpecial(int skillId) {
        return skillId >= 0 && skillId < 16
                && (modid$self().method_5841().method_12789(MODID_HUNTER_SPECIALS) & (1 << skillId)) != 0;
    }

@Override
    public void modid$setHunterSpecial(int skillId, boolean unlocked) {
        // Ids outside 0-15 are ignored rather than wrapped onto another bit.
        if (skillId < 0 || skillId >= 16) return;

        int packed = modid$self().method_5841().method_12789(MODID_HUNTER_SPECIALS);
        // Setting a bit that is already set, or clearing one that is already clear, writes back
        // the same value.
        if (unlocked) packed |= (1 << skillId);
        else packed &= ~(1 << skillId);
        modid$self().method_5841().method_12778(MODID_HUNTER_SPECIALS, packed);
    }

@Override
    public boolean modid$isHunterCamouflageActive() {
        // Only active when the raw flag is set and the first hunter move is selected.
        return modid$self().method_5841().method_12789(MODID_HUNTER_CAMOUFLAGE_ACTIVE)
                && modid$getSelectedHunterMoveIndex() == 0;
    }

/**
 * This stores only the raw flag. modid$isHunterCamouflageActive also requires move index 0, so a
 * true written here can read back as false.
 */
@Override
    public void modid$setHunterCamouflageActive(boolean active) {
        modid$self().method_5841().method_12778(MODID_HUNTER_CAMOUFLAGE_ACTIVE, active);
    }

@Override
    public int modid$getHunterCamouflageTicks() {
        return modid$self().method_5841().method_12789(MODID_HUNTER_CAMOUFLAGE_TICKS);
    }

@Override
    public void modid$setHunterCamouflageTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_HUNTER_CAMOUFLAGE_TICKS, Math.max(0, ticks));
    }

@Override
    public int modid$getHunterCamouflageCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS);
    }

@Override
    public void modid$setHunterCamouflageCooldownTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS, Math.max(0, ticks));
    }

@Override
    public boolean modid$isVampireInfected() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_INFECTED);
    }

/**
 * Clearing the infection also resets the infection tick count, so a later infection starts
 * counting from 0. Setting the infection to true keeps the current count.
 */
@Override
    public void modid$setVampireInfected(boolean infected) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_INFECTED, infected);
        if (!infected) modid$self().method_5841().method_12778(MODID_VAMPIRE_INFECTION_TICKS, 0);
    }

@Override
    public int modid$getVampireInfectionTicks() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_INFECTION_TICKS);
    }

@Override
    public void modid$setVampireInfectionTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_INFECTION_TICKS, ticks);
    }

@Override
    public int modid$getVampireLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_LEVEL);
    }

/**
 * Vampire level uses the same 1-60 range as hunter level.
 */
@Override
    public void modid$setVampireLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_LEVEL, Math.max(1, Math.min(60, level)));
    }

@Override
    public int modid$getVampireSkillPoints() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_SKILL_POINTS);
    }

@Override
    public void modid$setVampireSkillPoints(int points) {
        // Vampire skill points are capped at 100. A request for 150 stores 100.
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SKILL_POINTS, Math.max(0, Math.min(100, points)));
    }

@Override
    public int modid$getVampireKills() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_KILLS);
    }

@Override
    public void modid$setVampireKills(int kills) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_KILLS, Math.max(0, kills));
    }

@Override
    public int modid$getVampireSunTicks() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_SUN_TICKS);
    }

@Override
    public void modid$setVampireSunTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SUN_TICKS, Math.max(0, ticks));
    }

@Override
    public boolean modid$isVampireBatForm() {
        // Only active when the raw flag is set and the first vampire move is selected.
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_BAT_FORM)
                && modid$getSelectedVampireMoveIndex() == 0;
    }

/**
 * This stores only the raw flag. modid$isVampireBatForm also requires move index 0.
 */
@Override
    public void modid$setVampireBatForm(boolean bat) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_BAT_FORM, bat);
    }

@Override
    public int modid$getVampireDamageLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_DAMAGE);
    }

/**
 * This and the other vampire stat levels are clamped to 0-8. Health, below, allows up to 10.
 */
@Override
    public void modid$setVampireDamageLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_DAMAGE, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireArmorLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_ARMOR);
    }

@Override
    public void modid$setVampireArmorLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_ARMOR, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireSpeedLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_SPEED);
    }

@Override
    public void modid$setVampireSpeedLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SPEED, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireHealthLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_HEALTH);
    }

@Override
    public void modid$setVampireHealthLevel(int level) {
        // Health is the one vampire stat with a cap of 10 instead of 8.
        modid$self().method_5841().method_12778(MODID_VAMPIRE_HEALTH, Math.max(0, Math.min(10, level)));
    }

@Override
    public int modid$getVampireDRLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_DR);
    }

@Override
    public void modid$setVampireDRLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_DR, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireRegenLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_REGEN);
    }

@Override
    public void modid$setVampireRegenLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_REGEN, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireNightVisionLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_NIGHT_VISION);
    }

@Override
    public void modid$setVampireNightVisionLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_NIGHT_VISION, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireLifestealLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_LIFESTEAL);
    }

@Override
    public void modid$setVampireLifestealLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_LIFESTEAL, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireKnockbackResistLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_KNOCKBACK_RESIST);
    }

@Override
    public void modid$setVampireKnockbackResistLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_KNOCKBACK_RESIST, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireAttackSpeedLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_ATTACK_SPEED);
    }

@Override
    public void modid$setVampireAttackSpeedLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_ATTACK_SPEED, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireJumpBoostLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_JUMP_BOOST);
    }

@Override
    public void modid$setVampireJumpBoostLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_JUMP_BOOST, Math.max(0, Math.min(8, level)));
    }

@Override
    public int modid$getVampireMagicResistLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_MAGIC_RESIST);
    }

@Override
    public void modid$setVampireMagicResistLevel(int level) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_MAGIC_RESIST, Math.max(0, Math.min(8, level)));
    }

    /**
     * Reads one bit of the packed vampire specials int. The getters and setters below use bits
     * 0-3.
     */
    @Unique
    private boolean modid$hasVampireSpecialBit(int bit) {
        // This does no range check. In Java a shift count uses only its low five bits, so bit 33
        // would read bit 1.
        return (modid$self().method_5841().method_12789(MODID_VAMPIRE_SPECIALS) & (1 << bit)) != 0;
    }

    /**
     * Read, change, write, so the other special bits are kept as they are.
     */
    @Unique
    private void modid$setVampireSpecialBit(int bit, boolean value) {
        int packed = modid$self().method_5841().method_12789(MODID_VAMPIRE_SPECIALS);
        if (value) packed |= (1 << bit);
        else packed &= ~(1 << bit);
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SPECIALS, packed);
    }

/**
 * Bit layout: 0 bat form, 1 sonic screech, 2 blood siphon, 3 shadow step. To add a special, use a
 * new bit and do not reuse one of these.
 */
@Override public boolean modid$hasVampireBatFormUnlock()     { return modid$hasVampireSpecialBit(0); }

@Override public void modid$setVampireBatFormUnlock(boolean u) { modid$setVampireSpecialBit(0, u); }

@Override public boolean modid$hasVampireSonicScreech()       { return modid$hasVampireSpecialBit(1); }

@Override public void modid$setVampireSonicScreech(boolean u) { modid$setVampireSpecialBit(1, u); }

@Override public boolean modid$hasVampireBloodSiphon()        { return modid$hasVampireSpecialBit(2); }

@Override public void modid$setVampireBloodSiphon(boolean u)  { modid$setVampireSpecialBit(2, u); }

@Override public boolean modid$hasVampireShadowStep()         { return modid$hasVampireSpecialBit(3); }
}
