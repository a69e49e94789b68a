package com.example.mixin;
import com.example.werewolf.WerewolfAccess;
import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {
	/**
	 * Every key is static final, so it is made once when the class loads and shared by all
	 * instances. Each Boolean key is built with field_13323 and each Integer key with field_13327;
	 * a new key must follow the same pairing, or its type parameter and its handler will disagree.
	 */
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_INFECTED = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_INFECTION_TICKS = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_FLICKER = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_LEVEL = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_SKILL_POINTS = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_KILLS = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_DAMAGE = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_ARMOR = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_TOUGHNESS = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_SPEED = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_DAMAGE_REDUCTION = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_MINING = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_BITE_DAMAGE = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_BITE_STATUS = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_BLEED = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Integer> MODID_WEREWOLF_REGEN = class_2945.method_12791(class_1657.class,
			class_2943.field_13327);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_LEAP = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_HOWL = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_GRAB = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_QUAD = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_POUNCE = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_CLAW_FLURRY = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_CARRION_EATER = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_NECK_SLICER = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_NECK_SLICER_ACTIVE = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_RAGE = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_ADRENALINE = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);
	@Unique
	private static final class_2940<Boolean> MODID_WEREWOLF_EXTREME_FURY = class_2945.method_12791(class_1657.class,
			class_2943.field_13323);

	/**
	 * The selected move indexes are plain instance fields rather than entries in the method_5841
	 * store. The reset methods below never touch them, so a reset leaves the last selection in
	 * place.
	 */
	@Unique
	private int modid$selectedMoveIndex = 0;
	@Unique
	private int modid$selectedVampireMoveIndex = 0;

	/**
	 * Returns every werewolf key to its starting value in one pass. Level and skill points restart
	 * at 1, not 0, so a reset player begins at level 1 with one point to spend. Any key added to
	 * this set must also be added here, or it will survive a reset.
	 */
	@Override
	public void modid$resetWerewolfData() {
		class_2945 data = modid$self().method_5841();
		data.method_12778(MODID_WEREWOLF_INFECTED, false);
		data.method_12778(MODID_WEREWOLF_INFECTION_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_FLICKER, false);
		data.method_12778(MODID_WEREWOLF_LEVEL, 1);
		data.method_12778(MODID_WEREWOLF_SKILL_POINTS, 1);
		data.method_12778(MODID_WEREWOLF_KILLS, 0);
		data.method_12778(MODID_WEREWOLF_DAMAGE, 0);
		data.method_12778(MODID_WEREWOLF_ARMOR, 0);
		data.method_12778(MODID_WEREWOLF_TOUGHNESS, 0);
		data.method_12778(MODID_WEREWOLF_SPEED, 0);
		data.method_12778(MODID_WEREWOLF_DAMAGE_REDUCTION, 0);
		data.method_12778(MODID_WEREWOLF_MINING, 0);
		data.method_12778(MODID_WEREWOLF_BITE_DAMAGE, 0);
		data.method_12778(MODID_WEREWOLF_BITE_STATUS, 0);
		data.method_12778(MODID_WEREWOLF_BLEED, false);
		data.method_12778(MODID_WEREWOLF_REGEN, 0);
		data.method_12778(MODID_WEREWOLF_LEAP, false);
		data.method_12778(MODID_WEREWOLF_HOWL, false);
		data.method_12778(MODID_WEREWOLF_GRAB, false);
		data.method_12778(MODID_WEREWOLF_POUNCE, false);
		data.method_12778(MODID_WEREWOLF_CLAW_FLURRY, false);
		data.method_12778(MODID_WEREWOLF_CARRION_EATER, false);
		data.method_12778(MODID_WEREWOLF_NECK_SLICER, false);
		data.method_12778(MODID_WEREWOLF_NECK_SLICER_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_RAGE, false);
		data.method_12778(MODID_WEREWOLF_ADRENALINE, false);
		data.method_12778(MODID_WEREWOLF_EXTREME_FURY, false);
		data.method_12778(MODID_WEREWOLF_EXTREME_FURY_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_EXTREME_FURY_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_CRITICAL_CLAW, false);
		data.method_12778(MODID_WEREWOLF_CRITICAL_CLAW_LEVEL, 0);
		data.method_12778(MODID_WEREWOLF_SKULL_CRUSHER, false);
		data.method_12778(MODID_WEREWOLF_RAM, false);
		data.method_12778(MODID_WEREWOLF_PREDATOR_SENSE, false);
		data.method_12778(MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_WHISKER_SENSE, false);
		data.method_12778(MODID_WEREWOLF_HEARTBEAT_DETECTION, false);
		data.method_12778(MODID_WEREWOLF_SCENT_DETECTION, false);
		data.method_12778(MODID_WEREWOLF_SCENT_DETECTION_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_NORADRENALINE, false);
		data.method_12778(MODID_WEREWOLF_NORADRENALINE_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_NORADRENALINE_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_TOUGH_HIDE, 0);
		data.method_12778(MODID_WEREWOLF_HEAVYNESS, 0);
		data.method_12778(MODID_WEREWOLF_QUAD, false);
		// Skin resets to -1 rather than 0.
		data.method_12778(MODID_WEREWOLF_SKIN, -1);
		data.method_12778(MODID_WEREWOLF_AFFINITY_SNOWY, 0);
		data.method_12778(MODID_WEREWOLF_AFFINITY_HOT, 0);
		data.method_12778(MODID_WEREWOLF_AFFINITY_TAIGA, 0);
		data.method_12778(MODID_WEREWOLF_AFFINITY_SAVANNA, 0);
		data.method_12778(MODID_WEREWOLF_AFFINITY_FOREST, 0);
		data.method_12778(MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_COOLDOWN_RESET_USED, false);
		data.method_12778(MODID_WEREWOLF_LEAP_UPGRADE, false);
		data.method_12778(MODID_WEREWOLF_CLAW_FLURRY_UPGRADE, false);
		data.method_12778(MODID_WEREWOLF_POUNCE_UPGRADE, false);
		data.method_12778(MODID_WEREWOLF_GRAB_UPGRADE, false);
		data.method_12778(MODID_WEREWOLF_UPPERCLAW, false);
		data.method_12778(MODID_WEREWOLF_UPPERCLAW_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_UPPERCLAW_DENSITY, 0);
		data.method_12778(MODID_WEREWOLF_UPPERCLAW_COOLDOWN, 0);
		data.method_12778(MODID_WEREWOLF_UPPERCLAW_ATTACK_LOCK, 0);
		data.method_12778(MODID_WEREWOLF_UPPERCLAW_DAMAGE_REDUCTION, 0);
		data.method_12778(MODID_WEREWOLF_POUNCE_UPGRADE_ACTIVE, false);
		data.method_12778(MODID_WEREWOLF_POUNCE_UPGRADE_COOLDOWN, 0);
		data.method_12778(MODID_WEREWOLF_DENSITY_LEVEL, 0);
		data.method_12778(MODID_WEREWOLF_DYING, false);
		data.method_12778(MODID_WEREWOLF_DYING_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_REVIVE_REVERTED, false);
		data.method_12778(MODID_WEREWOLF_ANGRY_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_STOMP, false);
		data.method_12778(MODID_WEREWOLF_STOMP_UPGRADE, false);
		data.method_12778(MODID_WEREWOLF_GROUND_SLAM, false);
		data.method_12778(MODID_WEREWOLF_GROUND_SLAM_STUN_MODE, false);
		data.method_12778(MODID_WEREWOLF_GROUND_SLAM_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_STOMP_TICKS, 0);
	}

	/**
	 * Vampire counterpart of the werewolf reset. Level and skill points again restart at 1, and
	 * every cooldown is cleared to 0. The selected vampire move index is not changed.
	 */
	@Override
	public void modid$resetVampireData() {
		class_2945 data = modid$self().method_5841();
		data.method_12778(MODID_VAMPIRE_INFECTED, false);
		data.method_12778(MODID_VAMPIRE_INFECTION_TICKS, 0);
		data.method_12778(MODID_VAMPIRE_LEVEL, 1);
		data.method_12778(MODID_VAMPIRE_SKILL_POINTS, 1);
		data.method_12778(MODID_VAMPIRE_KILLS, 0);
		data.method_12778(MODID_VAMPIRE_SUN_TICKS, 0);
		data.method_12778(MODID_VAMPIRE_BAT_FORM, false);
		data.method_12778(MODID_VAMPIRE_DAMAGE, 0);
		data.method_12778(MODID_VAMPIRE_ARMOR, 0);
		data.method_12778(MODID_VAMPIRE_SPEED, 0);
		data.method_12778(MODID_VAMPIRE_HEALTH, 0);
		data.method_12778(MODID_VAMPIRE_DR, 0);
		data.method_12778(MODID_VAMPIRE_REGEN, 0);
		data.method_12778(MODID_VAMPIRE_NIGHT_VISION, 0);
		data.method_12778(MODID_VAMPIRE_LIFESTEAL, 0);
		data.method_12778(MODID_VAMPIRE_KNOCKBACK_RESIST, 0);
		data.method_12778(MODID_VAMPIRE_ATTACK_SPEED, 0);
		data.method_12778(MODID_VAMPIRE_JUMP_BOOST, 0);
		data.method_12778(MODID_VAMPIRE_MAGIC_RESIST, 0);
		data.method_12778(MODID_VAMPIRE_SPECIALS, 0);
		data.method_12778(MODID_VAMPIRE_MIST_FORM_ACTIVE, false);
		data.method_12778(MODID_HAS_RECEIVED_CURSED_BOOK, false);
		data.method_12778(MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN, 0);
		data.method_12778(MODID_VAMPIRE_SHADOW_STEP_COOLDOWN, 0);
		data.method_12778(MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN, 0);
		data.method_12778(MODID_VAMPIRE_HYPNOSIS_COOLDOWN, 0);
		data.method_12778(MODID_VAMPIRE_UNDEAD_TICKS, 0);
	}

	/**
	 * Clears the hunter state. The low and high upgrade values are both reset to 0, so neither
	 * half keeps upgrades from before the reset. Level and skill points restart at 1.
	 */
	@Override
	public void modid$resetHunterData() {
		class_2945 data = modid$self().method_5841();
		data.method_12778(MODID_HUNTER, false);
		data.method_12778(MODID_HUNTER_LEVEL, 1);
		data.method_12778(MODID_HUNTER_SKILL_POINTS, 1);
		data.method_12778(MODID_HUNTER_KILLS, 0);
		data.method_12778(MODID_HUNTER_UPGRADES_LOW, 0);
		data.method_12778(MODID_HUNTER_UPGRADES_HIGH, 0);
		data.method_12778(MODID_HUNTER_SPECIALS, 0);
		data.method_12778(MODID_HUNTER_CAMOUFLAGE_ACTIVE, false);
		data.method_12778(MODID_HUNTER_CAMOUFLAGE_TICKS, 0);
		data.method_12778(MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS, 0);
	}

	@Override
	public int modid$getSelectedMoveIndex() {
		return modid$selectedMoveIndex;
	}

	@Override
	public void modid$setSelectedMoveIndex(int index) {
		// Stores the index unchecked, so negative or out-of-range values are kept as given.
		// Callers must keep the index within the list of moves they use.
		modid$selectedMoveIndex = index;
	}

	@Override
	public int modid$getSelectedVampireMoveIndex() {
		return modid$selectedVampireMoveIndex;
	}

	@Override
	public void modid$setSelectedVampireMoveIndex(int index) {
		modid$selectedVampireMoveIndex = index;
	}

	@Override
	public int modid$getSelectedHunterMoveIndex() {
		return modid$selectedHunterMoveIndex;
	}

	@Override
	public void modid$setSelectedHunterMoveIndex(int index) {
		modid$selectedHunterMoveIndex = index;
	}

	/**
	 * Unlike the move indexes, the grabbing flag is read from the method_5841 store.
	 */
	@Override
	public boolean modid$isActiveGrabbing() {
		return modid$self().method_5841().method_12789(MODID_WEREWOLF_ACTIVE_GRABBING);
	}

	/**
	 * Writes the grabbing flag to the same store that the getter above reads from.
	 */
	@Override
	public void modid$setActiveGrabbing(boolean grabbing) {
		modid$self().method_5841().method_12778(MODID_WEREWOLF_ACTIVE_GRABBING, grabbing);
	}

	@Override
	public int modid$getVampireBloodDebuffTicks() {
		return modid$vampireBloodDebuffTicks;
	}

	@Override
	public void modid$setVampireBloodDebuffTicks(int ticks) {
		// Negative input is clamped, so passing -5 stores 0. A value stored through this setter is
		// never below zero.
		modid$vampireBloodDebuffTicks = Math.max(0, ticks);
	}
}
