package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;
import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/*
 * Accessor overrides for the werewolf data stored on the player's tracked data.
 */
@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {
	/**
	 * Static initializers run in declaration order, so the order of these fields is the order in
	 * which the keys are created for class_1657. Each Boolean key is created with field_13323 and
	 * each Integer key with field_13327. A new key must keep its generic type and its serializer
	 * matched the same way.
	 */
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_INFECTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_INFECTION_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_FLICKER = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_DAMAGE = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_ARMOR = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_TOUGHNESS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_SPEED = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_DAMAGE_REDUCTION = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_MINING = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_BITE_DAMAGE = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_BITE_STATUS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_BLEED = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_REGEN = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_LEAP = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_HOWL = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_GRAB = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_POUNCE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_CLAW_FLURRY = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_CARRION_EATER = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_NECK_SLICER = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_NECK_SLICER_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_RAGE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_DYING = class_2945.method_12791(class_1657.class, class_2943.field_13323);

	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_DYING_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	@Unique
	private static final class_2940<Integer> MODID_TRANSFORMATION_SEQUENCE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

	/**
	 * Getters return the tracked value as stored. Any range comes from the matching setter, not
	 * from the read.
	 */
	@Override
	public boolean modid$isWerewolfInfected() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_INFECTED);
	}

	@Override
	public int modid$getTransformationSequenceTicks() {
		return this.modid$self().method_5841().method_12789(MODID_TRANSFORMATION_SEQUENCE_TICKS);
	}

	/**
	 * The value is floored at 0, so a countdown that overshoots stops at 0 instead of going
	 * negative; for example, 3 - 5 stores 0.
	 */
	@Override
	public void modid$setTransformationSequenceTicks(int ticks) {
		this.modid$self().method_5841().method_12778(MODID_TRANSFORMATION_SEQUENCE_TICKS, Math.max(0, ticks));
	}

	/**
	 * isTransformed depends on the value being changed, so the transformation state is read both
	 * before and after the write. method_18382 is called only when that result flips, so writing
	 * the same value again does not call it.
	 */
	@Override
	public void modid$setWerewolfInfected(boolean infected) {
		boolean wasTransformed = WerewolfUtil.isTransformed(this, this.modid$self().method_73183());
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_INFECTED, infected);
		// Clearing the infection also resets infection ticks to 0. A later infection therefore
		// counts up from zero rather than from the old value.
		if (!infected) {
			this.modid$self().method_5841().method_12778(MODID_WEREWOLF_INFECTION_TICKS, 0);
		}

		boolean nowTransformed = WerewolfUtil.isTransformed(this, this.modid$self().method_73183());
		if (wasTransformed != nowTransformed) {
			this.modid$self().method_18382();
		}
	}

	@Override
	public int modid$getWerewolfInfectionTicks() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_INFECTION_TICKS);
	}

	@Override
	public void modid$setWerewolfInfectionTicks(int ticks) {
		// This uses the same before-and-after comparison as modid$setWerewolfInfected. Ticks are
		// stored here without a floor, so a negative value is kept as given.
		boolean wasTransformed = WerewolfUtil.isTransformed(this, this.modid$self().method_73183());
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_INFECTION_TICKS, ticks);
		boolean nowTransformed = WerewolfUtil.isTransformed(this, this.modid$self().method_73183());
		if (wasTransformed != nowTransformed) {
			this.modid$self().method_18382();
		}
	}

	@Override
	public boolean modid$isWerewolfFlicker() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_FLICKER);
	}

	@Override
	public void modid$setWerewolfFlicker(boolean flicker) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_FLICKER, flicker);
	}

	@Override
	public int modid$getWerewolfLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_LEVEL);
	}

	/**
	 * Level, kills and dying ticks are stored exactly as given, with no clamp, unlike the skill
	 * levels below.
	 */
	@Override
	public void modid$setWerewolfLevel(int level) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_LEVEL, level);
	}

	@Override
	public boolean modid$isDying() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_DYING);
	}

	@Override
	public void modid$setDying(boolean dying) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_DYING, dying);
	}

	@Override
	public int modid$getDyingTicks() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_DYING_TICKS);
	}

	@Override
	public void modid$setDyingTicks(int ticks) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_DYING_TICKS, ticks);
	}

	@Override
	public int modid$getWerewolfSkillPoints() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_SKILL_POINTS);
	}

	/**
	 * Points are clamped to 0..100, so 150 stores 100 and -5 stores 0. Spending more points than
	 * are held leaves 0 rather than a negative balance.
	 */
	@Override
	public void modid$setWerewolfSkillPoints(int points) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_SKILL_POINTS, Math.max(0, Math.min(100, points)));
	}

	@Override
	public int modid$getWerewolfKills() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_KILLS);
	}

	@Override
	public void modid$setWerewolfKills(int kills) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_KILLS, kills);
	}

	@Override
	public int modid$getWerewolfDamageLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_DAMAGE);
	}

	/**
	 * The damage level caps at 10, while armor, toughness, speed, damage reduction, mining, bite
	 * damage and regen cap at 8. A value of 12 stores 10 here but 8 in those setters.
	 */
	@Override
	public void modid$setWerewolfDamageLevel(int level) {
		int clamped = Math.max(0, Math.min(10, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_DAMAGE, clamped);
	}

	@Override
	public int modid$getWerewolfArmorLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_ARMOR);
	}

	@Override
	public void modid$setWerewolfArmorLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_ARMOR, clamped);
	}

	@Override
	public int modid$getWerewolfToughnessLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_TOUGHNESS);
	}

	@Override
	public void modid$setWerewolfToughnessLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_TOUGHNESS, clamped);
	}

	@Override
	public int modid$getWerewolfSpeedLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_SPEED);
	}

	@Override
	public void modid$setWerewolfSpeedLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_SPEED, clamped);
	}

	@Override
	public int modid$getWerewolfDamageReductionLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_DAMAGE_REDUCTION);
	}

	@Override
	public void modid$setWerewolfDamageReductionLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_DAMAGE_REDUCTION, clamped);
	}

	@Override
	public int modid$getWerewolfMiningLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_MINING);
	}

	@Override
	public void modid$setWerewolfMiningLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_MINING, clamped);
	}

	@Override
	public int modid$getWerewolfBiteDamageLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_BITE_DAMAGE);
	}

	@Override
	public void modid$setWerewolfBiteDamageLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_BITE_DAMAGE, clamped);
	}

	@Override
	public int modid$getWerewolfBiteStatusLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_BITE_STATUS);
	}

	/**
	 * This is capped at 1, so the level only ever holds 0 or 1; a value of 5 stores 1.
	 */
	@Override
	public void modid$setWerewolfBiteStatusLevel(int level) {
		int clamped = Math.max(0, Math.min(1, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_BITE_STATUS, clamped);
	}

	@Override
	public boolean modid$hasWerewolfBleed() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_BLEED);
	}

	@Override
	public void modid$setWerewolfBleed(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_BLEED, unlocked);
	}

	@Override
	public int modid$getWerewolfRegenLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_REGEN);
	}

	@Override
	public void modid$setWerewolfRegenLevel(int level) {
		int clamped = Math.max(0, Math.min(8, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_REGEN, clamped);
	}

	@Override
	public boolean modid$hasWerewolfLeap() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_LEAP);
	}

	@Override
	public void modid$setWerewolfLeap(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_LEAP, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfHowl() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_HOWL);
	}

	@Override
	public void modid$setWerewolfHowl(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_HOWL, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfGrab() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GRAB);
	}

	@Override
	public void modid$setWerewolfGrab(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GRAB, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfPounce() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_POUNCE);
	}

	@Override
	public void modid$setWerewolfPounce(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_POUNCE, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfClawFlurry() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_CLAW_FLURRY);
	}

	@Override
	public void modid$setWerewolfClawFlurry(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_CLAW_FLURRY, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfCarrionEater() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_CARRION_EATER);
	}

	@Override
	public void modid$setWerewolfCarrionEater(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_CARRION_EATER, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfNeckSlicer() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NECK_SLICER);
	}

	@Override
	public void modid$setWerewolfNeckSlicer(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_NECK_SLICER, unlocked);
	}

	/**
	 * This reads true only while the stored flag is set and the selected move index is 18. With
	 * another move selected it reads false even though the flag stays set. The flag takes effect
	 * again once index 18 is selected.
	 */
	@Override
	public boolean modid$isWerewolfThroatSlicerActive() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NECK_SLICER_ACTIVE)
				&& this.modid$getSelectedMoveIndex() == 18;
	}

	@Override
	public void modid$setWerewolfThroatSlicerActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_NECK_SLICER_ACTIVE, active);
	}

	@Override
	public boolean modid$hasWerewolfRage() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_RAGE);
	}

	@Override
	public void modid$setWerewolfRage(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_RAGE, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfAdrenaline() {
		return false;
	}

	@Override
	public void modid$setWerewolfAdrenaline(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_ADRENALINE, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfExtremeFury() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_EXTREME_FURY);
	}

	@Override
	public void modid$setWerewolfExtremeFury(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_EXTREME_FURY, unlocked);
	}

	@Override
	public boolean modid$isWerewolfExtremeFuryActive() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_EXTREME_FURY_ACTIVE);
	}

	@Override
	public void modid$setWerewolfExtremeFuryActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_EXTREME_FURY_ACTIVE, active);
	}

	@Override
	public int modid$getWerewolfExtremeFuryTicks() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_EXTREME_FURY_TICKS);
	}

	/**
	 * This is floored at 0 like the transformation sequence ticks; for example, -20 stores 0.
	 */
	@Override
	public void modid$setWerewolfExtremeFuryTicks(int ticks) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_EXTREME_FURY_TICKS, Math.max(0, ticks));
	}

	/**
	 * This is derived from the level, not from the boolean entry, so it is true for any level from
	 * 1 to 6.
	 */
	@Override
	public boolean modid$hasWerewolfCriticalClaw() {
		return this.modid$getWerewolfCriticalClawLevel() > 0;
	}

	/**
	 * This maps onto the level: true writes level 1 and false writes level 0. Calling it with true
	 * on a player at level 4 drops them to level 1.
	 */
	@Override
	public void modid$setWerewolfCriticalClaw(boolean unlocked) {
		this.modid$setWerewolfCriticalClawLevel(unlocked ? 1 : 0);
	}

	@Override
	public int modid$getWerewolfCriticalClawLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_CRITICAL_CLAW_LEVEL);
	}

	/**
	 * The level is clamped to 0..6, and the boolean entry is rewritten from the clamped value, so
	 * the two entries agree after every call through here. For example, 9 becomes 6 with the flag
	 * true, and -2 becomes 0 with the flag false.
	 */
	@Override
	public void modid$setWerewolfCriticalClawLevel(int level) {
		int clamped = Math.max(0, Math.min(6, level));
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_CRITICAL_CLAW_LEVEL, clamped);
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_CRITICAL_CLAW, clamped > 0);
	}

	@Override
	public boolean modid$hasWerewolfSkullCrusher() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_SKULL_CRUSHER);
	}

	@Override
	public void modid$setWerewolfSkullCrusher(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_SKULL_CRUSHER, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfRam() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_RAM);
	}

	@Override
	public void modid$setWerewolfRam(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_RAM, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfPredatorSense() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_PREDATOR_SENSE);
	}

	@Override
	public void modid$setWerewolfPredatorSense(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_PREDATOR_SENSE, unlocked);
	}

	/**
	 * This uses the same gating as the throat slicer, checked against selected move index 11.
	 */
	@Override
	public boolean modid$isWerewolfPredatorSenseActive() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE)
				&& this.modid$getSelectedMoveIndex() == 11;
	}

	@Override
	public void modid$setWerewolfPredatorSenseActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE, active);
	}

	@Override
	public boolean modid$hasWerewolfWhiskerSense() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_WHISKER_SENSE);
	}

	@Override
	public void modid$setWerewolfWhiskerSense(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_WHISKER_SENSE, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfHeartbeatDetection() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_HEARTBEAT_DETECTION);
	}

	@Override
	public void modid$setWerewolfHeartbeatDetection(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_HEARTBEAT_DETECTION, unlocked);
	}

	@Override
	public boolean modid$hasWerewolfScentDetection() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_SCENT_DETECTION);
	}

	@Override
	public void modid$setWerewolfScentDetection(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_SCENT_DETECTION, unlocked);
	}

	/**
	 * This uses the same gating, checked against selected move index 13.
	 */
	@Override
	public boolean modid$isWerewolfScentDetectionActive() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_SCENT_DETECTION_ACTIVE)
				&& this.modid$getSelectedMoveIndex() == 13;
	}

	@Override
	public void modid$setWerewolfScentDetectionActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_SCENT_DETECTION_ACTIVE, active);
	}

	@Override
	public boolean modid$hasWerewolfNoradrenaline() {
		return false;
	}

	@Override
	public void modid$setWerewolfNoradrenaline(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE, unlocked);
	}

	@Override
	public boolean modid$isWerewolfNoradrenalineActive() {
		return false;
	}

	@Override
	public void modid$setWerewolfNoradrenalineActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE_ACTIVE, active);
	}

	@Override
	public int modid$getWerewolfNoradrenalineTicks() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NORADRENALINE_TICKS);
	}
}
