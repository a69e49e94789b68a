package com.example.mixin;
import com.example.werewolf.WerewolfAccess;

import java.util.LinkedList;
import java.util.Queue;
import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {

    // Previous tick state flags
    @Unique private boolean modid$lastWerewolfActive = false;
    /**
     * All previous-tick flags start false, so on the first comparison each state counts as having
     * been off on the tick before.
     */
    @Unique private boolean modid$lastWerewolfTransformed = false;
    @Unique private boolean modid$lastReviveReverted = false;
    @Unique private boolean modid$lastVampireBatForm = false;

    /**
     * Starts far below any real tick count, so the gap to a non-negative current tick is at least
     * 99999 from the start; at tick 40 the gap is 100039.
     */
    @Unique private long modid$lastVampireBatAttackTick = -99999L;

    // Remaining ticks of the vampire blood debuff
    @Unique private int modid$vampireBloodDebuffTicks = 0;

    // History of recent snowy biome checks
    @Unique private final Queue<Boolean> modid$snowyBiomeHistory = new LinkedList<>();

    // Per-player selected move index
    @Unique private int modid$selectedMoveIndex = 0;

    // Per-player selected vampire move index
    @Unique private int modid$selectedVampireMoveIndex = 0;

    // Per-player selected hunter ability index
    @Unique private int modid$selectedHunterMoveIndex = 0;

    /**
     * No initializer, so Java gives it 0 until first written; a read before then sees 0, not the
     * player's real air supply.
     */
    @Unique private int modid$prevAirSupply;
    /**
     * No initializer, so it starts false, as if the player was not airborne and crouching on the
     * previous tick.
     */
    @Unique private boolean modid$wasAirborneCrouching;

    // Stomp cooldown in ticks
    @Unique private int modid$stompCooldownTicks = 0;

    // -----------------------------------------------------------------
    // Werewolf Data Trackers
    // -----------------------------------------------------------------
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_INFECTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Every Boolean key here is made with class_2943.field_13323 and every Integer key with
     * class_2943.field_13327. A new key must keep that handler matching its type argument.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_ACTIVE_GRABBING = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    /**
     * Like every key in this class, this is static final: built once when the class initializes
     * and shared by all players. It identifies a value and does not hold a per-player value
     * itself.
     */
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
    private static final class_2940<Boolean> MODID_WEREWOLF_QUAD = class_2945.method_12791(class_1657.class, class_2943.field_13323);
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
    private static final class_2940<Boolean> MODID_WEREWOLF_ADRENALINE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_EXTREME_FURY = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_EXTREME_FURY_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_EXTREME_FURY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_CRITICAL_CLAW = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_CRITICAL_CLAW_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_SKULL_CRUSHER = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_RAM = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_PREDATOR_SENSE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_WHISKER_SENSE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_HEARTBEAT_DETECTION = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_SCENT_DETECTION = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_SCENT_DETECTION_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_NORADRENALINE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_NORADRENALINE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_NORADRENALINE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_TOUGH_HIDE = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_HEAVYNESS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_SKIN = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Vampire eye/claw variant tracked data
    private static final class_2940<Integer> MODID_VAMPIRE_EYE_VARIANT = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    private static final class_2940<Integer> MODID_VAMPIRE_CLAW_VARIANT = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_SNOWY = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_HOT = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_TAIGA = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_SAVANNA = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_FOREST = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Cooldown reset upgrade: already used?
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_COOLDOWN_RESET_USED = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_LEAP_UPGRADE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_CLAW_FLURRY_UPGRADE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_POUNCE_UPGRADE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GRAB_UPGRADE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    // Upperclaw upgrade state
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_UPPERCLAW = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_UPPERCLAW_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_DENSITY = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_ATTACK_LOCK = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    // Upperclaw damage taken reduction
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_UPPERCLAW_DAMAGE_REDUCTION = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Pounce upgrade: active state and cooldown
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_POUNCE_UPGRADE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_POUNCE_UPGRADE_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DENSITY_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Dying state tracked data
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_DYING = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DYING_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Revive lifecycle tracked data
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_REVIVE_REVERTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_REVIVE_LIVES = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    // Synced anger remaining ticks
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_ANGRY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Vampire revive trackers
    @Unique
    private static final class_2940<Integer> MODID_VAMP_REVIVE_LIVES = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMP_REVIVE_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMP_INVULNERABILITY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Hunter State Trackers
    @Unique
    private static final class_2940<Boolean> MODID_HUNTER = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    // Hunter spent upgrade mask
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_LOW  = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * An Integer holds 32 bits, so a mask with more flags than that needs this second key next to
     * the LOW one.
     */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_HIGH = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_HUNTER_CAMOUFLAGE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_CAMOUFLAGE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // SYNCHED DATAS FOR VAMPIRE //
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
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_ARMOR = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SPEED = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_HEALTH = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_DR = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_REGEN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_NIGHT_VISION = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_LIFESTEAL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_KNOCKBACK_RESIST = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_ATTACK_SPEED = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_JUMP_BOOST = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_MAGIC_RESIST = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_MIST_FORM_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_HAS_RECEIVED_CURSED_BOOK = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    // Vampire ability cooldowns
    private static final class_2940<Integer> MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    private static final class_2940<Integer> MODID_VAMPIRE_SHADOW_STEP_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    private static final class_2940<Integer> MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    private static final class_2940<Integer> MODID_VAMPIRE_HYPNOSIS_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    // Undead state as timer
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_UNDEAD_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_STOMP = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    // Ground Slam tracked data
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GROUND_SLAM = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GROUND_SLAM_STUN_MODE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_GROUND_SLAM_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Stomp tracked ticks and upgrade flag
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_STOMP_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_STOMP_UPGRADE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    // Transformation sequence ticks
    @Unique
    private static final class_2940<Integer> MODID_TRANSFORMATION_SEQUENCE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // This mixin instance as the player it is applied to
    @Unique
    private class_1657 modid$self() { return (class_1657) (Object) this; }

}
