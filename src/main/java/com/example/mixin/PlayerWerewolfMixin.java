/*
 * Gives every player werewolf, vampire and hunter state, plus the game rules that read it. Most
 * values live in tracked-data keys registered on the player: each key gets a starting value in
 * modid$defineWerewolfData, is copied to and from the save under modid: keys, and is read and
 * written through the WerewolfAccess accessors further down. A few plain fields hold per-instance
 * state that is not tracked: previous-tick flags for edge detection, the snowy-biome sample
 * window, the selected move indices, the blood debuff counter and two timers. Injections into
 * damage, mining speed, tool checks, food exhaustion, interaction and attack apply the rules, and
 * two head-of-tick hooks plus one tail hook advance cooldowns, revive lives, blood moon modifiers
 * and transformation visuals. Several "active" getters also require a matching selected move
 * index, so an ability counts as active only when both its raw flag and that index are set.
 */
package com.example.mixin;
import com.example.ExampleModClient;
import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.HunterSkills;
import com.example.werewolf.InfectionManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfMining;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfPayloads;
import com.example.werewolf.WerewolfSkills;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.WerewolfHunterEntity;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1493;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3989;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Accessor overrides for the werewolf data stored on the player's tracked data.
 *
 * Most per-player state here is held in tracked data entries registered against class_1657. A few
 * plain fields hold the affinity history and the bat-form timing.
 *
 * Adds werewolf, hunter and vampire state to the player.
 *
 * <p>All state lives in synced player data trackers.
 *
 * Merged into class_1657 by Mixin, so every class_1657 instance implements WerewolfAccess and
 * callers reach these accessors by casting to it. All state here goes through the static keys
 * below; this class declares no instance fields.
 */
@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {

    // Previous tick state flags
    @Unique private boolean modid$lastWerewolfActive = false;
    /**
     * Holds the value of shouldTransform from the previous tick. Both the transformation-sequence
     * start and the revive reset in modid$tickDyingState compare against it before it is
     * overwritten near the end of that method. As a result both fire on the same tick, once per
     * transformation.
     */
    @Unique private boolean modid$lastWerewolfTransformed = false;
    /**
     * Holds the previous tick's revive-reverted flag. The tick hook refreshes the player's
     * dimensions whenever the tracked flag differs from this value, in either direction.
     */
    @Unique private boolean modid$lastReviveReverted = false;
    // --- Vampire Bat Form state ---
    @Unique private boolean modid$lastVampireBatForm = false;

    /**
     * Starts far below any real tick count, so the gap to a non-negative current tick is at least
     * 99999 from the start; at tick 40 the gap is 100039.
     *
     * The start value makes the first bat attack pass the gap check: now - (-99999) is at least
     * 99999 for any non-negative now, which is far above 30.
     */
    @Unique private long modid$lastVampireBatAttackTick = -99999L;

    // Remaining ticks of the vampire blood debuff
    @Unique private int modid$vampireBloodDebuffTicks = 0;

    // History of recent snowy biome checks
    /**
     * This queue is kept per player and is never written to the save directly. It is rebuilt from
     * the loaded snowy tick count each time data is read.
     *
     * This history lives only in this object and not in the tracked data. Only the derived count
     * below is written to the tracker.
     */
    @Unique private final Queue<Boolean> modid$snowyBiomeHistory = new LinkedList<>();

    // Per-player selected move index
    @Unique private int modid$selectedMoveIndex = 0;

    // Per-player selected vampire move index
    @Unique private int modid$selectedVampireMoveIndex = 0;

    // Per-player selected hunter ability index
    @Unique private int modid$selectedHunterMoveIndex = 0;

    /**
     * Records the air supply at the head of every tick. The tail hook compares the current air
     * against it to tell whether this tick used air, and may put the old value back.
     */
    @Unique private int modid$prevAirSupply;
    /**
     * Set while a blood moon werewolf falls crouching, and consumed on the next landing to trigger
     * the stomp shockwave. It is cleared on every tick in which the blood moon werewolf branch
     * does not run, so a dive that is still in the air when the blood moon ends never lands as a
     * stomp.
     */
    @Unique private boolean modid$wasAirborneCrouching;

    // Stomp cooldown in ticks
    @Unique private int modid$stompCooldownTicks = 0;

    // -----------------------------------------------------------------
    // Werewolf Data Trackers
    // -----------------------------------------------------------------
    /**
     * Static initializers run in declaration order, so the order of these fields is the order in
     * which the keys are created for class_1657. Each Boolean key is created with field_13323 and
     * each Integer key with field_13327. A new key must keep its generic type and its serializer
     * matched the same way.
     *
     * Every key is static final, so it is made once when the class loads and shared by all
     * instances. Each Boolean key is built with field_13323 and each Integer key with field_13327;
     * a new key must follow the same pairing, or its type parameter and its handler will disagree.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_INFECTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Read and written only through modid$isActiveGrabbing and modid$setActiveGrabbing. The save
     * hooks skip it, so it starts at false after every load.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_ACTIVE_GRABBING = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    /**
     * modid$setWerewolfInfected(false) clears this to 0. In modid$reduceDamage, values 0 to 2399
     * mark the early infection window in which incoming damage is raised by 20%.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_INFECTION_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Neither save hook reads or writes this flag, so it starts from its defined default of false
     * after every load.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_FLICKER = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Defined and loaded with 1 as the starting level. Its setter stores any value without
     * clamping.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * The setter clamps this to 0..100. The reset hook writes 1 here rather than the defined
     * default of 0.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * The setter clamps this to 0..10, a wider range than the other werewolf stat levels, which
     * stop at 8.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DAMAGE = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_ARMOR = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_TOUGHNESS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_SPEED = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * In modid$reduceDamage each level removes 5% of incoming werewolf damage. While the werewolf
     * is not active, the level is halved with integer division, so level 1 gives nothing.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DAMAGE_REDUCTION = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Drives both the bare-hand mining speed boost and the bare-hand drop rules. Outside the
     * active state both read it halved with integer division.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_MINING = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_BITE_DAMAGE = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * The setter clamps this to 0 or 1, so it works as an on/off value kept in an integer key.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_BITE_STATUS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_BLEED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Saved under the key modid:werewolf_heal.
     */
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
    /**
     * Raw flag only. modid$isWerewolfThroatSlicerActive reports true only when MOVE_THROAT_SLICER
     * is also the selected werewolf move.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_NECK_SLICER_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_RAGE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_ADRENALINE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_EXTREME_FURY = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * While this is true, the tick hook counts the ticks key below down by one. It clears both
     * when the count reaches 0 or the player stops being an active werewolf.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_EXTREME_FURY_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Floored at 0 by its setter, so the countdown stops at 0 rather than going negative.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_EXTREME_FURY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Boolean mirror of the critical claw level. modid$setWerewolfCriticalClawLevel keeps it equal
     * to level > 0, and modid$hasWerewolfCriticalClaw ignores it in favour of the level.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_CRITICAL_CLAW = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Clamped to 0..6. Saves that lack this key load the level from the boolean key instead.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_CRITICAL_CLAW_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_SKULL_CRUSHER = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_RAM = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_PREDATOR_SENSE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Raw flag. The tick hook clears it whenever the player is not an active werewolf. While it is
     * set and MOVE_THERMAL_SIGHT is selected, food is drained every 30 ticks.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_WHISKER_SENSE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_HEARTBEAT_DETECTION = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_SCENT_DETECTION = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Raw flag paired with MOVE_SCENT_DETECTION. It shares the predator-sense rules: cleared
     * outside the active state, and food drained every 30 ticks while in effect.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_SCENT_DETECTION_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Unlock flag for the low-health trigger in the tick hook. It also weakens the damage
     * reduction in modid$reduceDamage at 6 health or less.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_NORADRENALINE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Set by the tick hook when an active werewolf with the unlock drops to 6 health or less while
     * the cooldown is 0. It is cleared when the ticks run out or the active state ends.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_NORADRENALINE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Set to 1200 on activation and counted down by one per tick while the active flag holds.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_NORADRENALINE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Set to 2400 on activation and counted down every tick, including while the effect runs.
     * After a full 1200-tick run, the effect therefore waits another 1200 ticks before it can
     * trigger again.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    /**
     * Each level takes 0.5 flat and then 1.25% off incoming werewolf damage in modid$reduceDamage.
     * Outside the active state it is ignored entirely rather than halved.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_TOUGH_HIDE = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    /**
     * Clamped to 0..8 by its setter and saved under modid:werewolf_heavyness.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_HEAVYNESS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    /**
     * Defined and loaded as 0, but modid$resetWerewolfData writes -1, so after a reset this key
     * can hold -1.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_SKIN = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Vampire eye/claw variant tracked data
    private static final class_2940<Integer> MODID_VAMPIRE_EYE_VARIANT = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    private static final class_2940<Integer> MODID_VAMPIRE_CLAW_VARIANT = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    /**
     * Holds the number of true samples in modid$snowyBiomeHistory, at most 720. It is written from
     * a recount on every sample and on load.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_SNOWY = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Floored at 0 by its setter. It is saved and reset along with the other affinity counts.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_HOT = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_TAIGA = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_SAVANNA = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_AFFINITY_FOREST = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    /**
     * Counts down toward the next werewolf revive life: 4800 ticks per life with the carrion eater
     * unlock and 6000 without. Once lives reach the maximum, the tick hook holds it at 0.
     */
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
    /**
     * Clamped to 0..8 by its setter. The cooldown, attack-lock and damage-reduction keys that
     * follow are stored without a clamp.
     */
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

    /**
     * Clamped to 0..8 by its setter.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DENSITY_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Dying state tracked data
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_DYING = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Set to 700 when a lethal hit starts the dying state, then counted down by one per tick for
     * server players. Reaching 0 ends dying with a revert to 80% health and no lives left.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_DYING_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Revive lifecycle tracked data
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_REVIVE_REVERTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * The setter clamps this to 0..3. The tick hook caps it further, at 3 with the carrion eater
     * unlock and at 1 without. A value of 0 is what modid$isReviveCooldown reports as the cooldown
     * state.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_REVIVE_LIVES = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    // Synced anger remaining ticks
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_ANGRY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Vampire revive trackers
    @Unique
    private static final class_2940<Integer> MODID_VAMP_REVIVE_LIVES = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Ticks until the next vampire life returns, 3600 per life. A revive sets it to 3600 directly,
     * and it is held at 0 while all six lives are present.
     */
    @Unique
    private static final class_2940<Integer> MODID_VAMP_REVIVE_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Set to 80 after a vampire revive. While it is above 0, every hit except the one exempt
     * damage type is cancelled.
     */
    @Unique
    private static final class_2940<Integer> MODID_VAMP_INVULNERABILITY_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // Hunter State Trackers
    @Unique
    private static final class_2940<Boolean> MODID_HUNTER = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * The setter clamps this to 1..60.
     */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    // Hunter spent upgrade mask
    /**
     * All four keys are registered on the player class when this class initialises, and each holds
     * an integer. Keys are numbered in registration order, so reordering these fields or inserting
     * new ones between them changes the ids that client and server must agree on.
     *
     * Hunter skill levels, skills 0-7 stacked four bits each.
     */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_LOW  = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * An Integer holds 32 bits, so a mask with more flags than that needs this second key next to
     * the LOW one.
     *
     * Hunter skill levels, skills 8-15 stacked four bits each.
     */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_HIGH = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /** Bitmask of unlocked hunter special skills. */
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Raw flag. modid$isHunterCamouflageActive also requires HUNT_MOVE_CAMO to be the selected
     * hunter move.
     */
    @Unique
    private static final class_2940<Boolean> MODID_HUNTER_CAMOUFLAGE_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_CAMOUFLAGE_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    // SYNCHED DATAS FOR VAMPIRE //
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_INFECTED = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Zeroed whenever modid$setVampireInfected(false) runs.
     */
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_INFECTION_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * The setter clamps this to 1..60, the same range as the hunter level.
     */
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_LEVEL = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SKILL_POINTS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_KILLS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SUN_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Raw flag. modid$isVampireBatForm also requires VAMP_MOVE_BAT to be selected, and that
     * combined value drives the attack cooldown, the build ban and the dimension refresh in bat
     * form.
     */
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_BAT_FORM = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_DAMAGE = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_ARMOR = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SPEED = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * Clamped to 0..10, two more than the other vampire stat levels.
     */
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
    /**
     * Holds one bit per vampire unlock; the accessors below use bits 0 to 28. The save hooks read
     * and write it as a single integer.
     */
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * The save hooks skip it, so it returns to false after a reload.
     */
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_MIST_FORM_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Saved and cleared by modid$resetVampireData, so a vampire reset lets the book be given again
     * wherever this flag is checked.
     */
    @Unique
    private static final class_2940<Boolean> MODID_HAS_RECEIVED_CURSED_BOOK = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    // Vampire ability cooldowns
    private static final class_2940<Integer> MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    /**
     * These four cooldown keys are floored at 0 by their setters. They are saved, so a cooldown
     * carries across a reload.
     */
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

    /**
     * Raw on/off choice for the ground slam. It is saved and cleared along with the slam unlock.
     */
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GROUND_SLAM_STUN_MODE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    /**
     * Floored at 0 by its setter, as is the stomp ticks key.
     */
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

    /**
     * Defines every key above on the player's synced data, in declaration order, with the value the
     * save read falls back to when a key is missing: levels start at 1, werewolf revive lives at 2,
     * vampire revive lives at 6, everything else at false or 0.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void modid$defineWerewolfData(class_2945.class_9222 builder, CallbackInfo ci) {
        // Every key declared above needs a matching line here, so that the tracker has an entry
        // and a starting value for it before any accessor reads it.
        builder.method_56912(MODID_WEREWOLF_INFECTED, false);
        builder.method_56912(MODID_WEREWOLF_ACTIVE_GRABBING, false);
        builder.method_56912(MODID_WEREWOLF_INFECTION_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_FLICKER, false);
        // A level starts at 1, the same fallback the save read uses when the key is missing.
        builder.method_56912(MODID_WEREWOLF_LEVEL, 1);
        builder.method_56912(MODID_WEREWOLF_SKILL_POINTS, 0);
        builder.method_56912(MODID_WEREWOLF_KILLS, 0);
        builder.method_56912(MODID_WEREWOLF_DAMAGE, 0);
        builder.method_56912(MODID_WEREWOLF_ARMOR, 0);
        builder.method_56912(MODID_WEREWOLF_TOUGHNESS, 0);
        builder.method_56912(MODID_WEREWOLF_SPEED, 0);
        builder.method_56912(MODID_WEREWOLF_DAMAGE_REDUCTION, 0);
        builder.method_56912(MODID_WEREWOLF_MINING, 0);
        builder.method_56912(MODID_WEREWOLF_BITE_DAMAGE, 0);
        builder.method_56912(MODID_WEREWOLF_BITE_STATUS, 0);
        builder.method_56912(MODID_WEREWOLF_BLEED, false);
        builder.method_56912(MODID_WEREWOLF_REGEN, 0);
        builder.method_56912(MODID_WEREWOLF_LEAP, false);
        builder.method_56912(MODID_WEREWOLF_HOWL, false);
        builder.method_56912(MODID_WEREWOLF_GRAB, false);
        builder.method_56912(MODID_WEREWOLF_QUAD, false);
        builder.method_56912(MODID_WEREWOLF_POUNCE, false);
        builder.method_56912(MODID_WEREWOLF_CLAW_FLURRY, false);
        builder.method_56912(MODID_WEREWOLF_CARRION_EATER, false);
        builder.method_56912(MODID_WEREWOLF_NECK_SLICER, false);
        builder.method_56912(MODID_WEREWOLF_NECK_SLICER_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_RAGE, false);
        builder.method_56912(MODID_WEREWOLF_ADRENALINE, false);
        builder.method_56912(MODID_WEREWOLF_EXTREME_FURY, false);
        builder.method_56912(MODID_WEREWOLF_EXTREME_FURY_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_EXTREME_FURY_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_CRITICAL_CLAW, false);
        builder.method_56912(MODID_WEREWOLF_CRITICAL_CLAW_LEVEL, 0);
        builder.method_56912(MODID_WEREWOLF_SKULL_CRUSHER, false);
        builder.method_56912(MODID_WEREWOLF_RAM, false);
        builder.method_56912(MODID_WEREWOLF_PREDATOR_SENSE, false);
        builder.method_56912(MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_WHISKER_SENSE, false);
        builder.method_56912(MODID_WEREWOLF_HEARTBEAT_DETECTION, false);
        builder.method_56912(MODID_WEREWOLF_SCENT_DETECTION, false);
        builder.method_56912(MODID_WEREWOLF_SCENT_DETECTION_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_NORADRENALINE, false);
        builder.method_56912(MODID_WEREWOLF_NORADRENALINE_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_NORADRENALINE_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_TOUGH_HIDE, 0);
        builder.method_56912(MODID_WEREWOLF_HEAVYNESS, 0);
        // Starts at 0 here and on load, while modid$resetWerewolfData writes -1 instead.
        builder.method_56912(MODID_WEREWOLF_SKIN, 0);
        builder.method_56912(MODID_VAMPIRE_EYE_VARIANT, 0);
        builder.method_56912(MODID_VAMPIRE_CLAW_VARIANT, 0);
        builder.method_56912(MODID_WEREWOLF_AFFINITY_SNOWY, 0);
        builder.method_56912(MODID_WEREWOLF_AFFINITY_HOT, 0);
        builder.method_56912(MODID_WEREWOLF_AFFINITY_TAIGA, 0);
        builder.method_56912(MODID_WEREWOLF_AFFINITY_SAVANNA, 0);
        builder.method_56912(MODID_WEREWOLF_AFFINITY_FOREST, 0);
        builder.method_56912(MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_COOLDOWN_RESET_USED, false);
        builder.method_56912(MODID_WEREWOLF_LEAP_UPGRADE, false);
        builder.method_56912(MODID_WEREWOLF_CLAW_FLURRY_UPGRADE, false);
        builder.method_56912(MODID_WEREWOLF_POUNCE_UPGRADE, false);
        builder.method_56912(MODID_WEREWOLF_GRAB_UPGRADE, false);
        builder.method_56912(MODID_WEREWOLF_UPPERCLAW, false);
        builder.method_56912(MODID_WEREWOLF_UPPERCLAW_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_UPPERCLAW_DENSITY, 0);
        builder.method_56912(MODID_WEREWOLF_UPPERCLAW_COOLDOWN, 0);
        builder.method_56912(MODID_WEREWOLF_UPPERCLAW_ATTACK_LOCK, 0);
        builder.method_56912(MODID_WEREWOLF_UPPERCLAW_DAMAGE_REDUCTION, 0);
        builder.method_56912(MODID_WEREWOLF_POUNCE_UPGRADE_ACTIVE, false);
        builder.method_56912(MODID_WEREWOLF_POUNCE_UPGRADE_COOLDOWN, 0);
        builder.method_56912(MODID_WEREWOLF_DENSITY_LEVEL, 0);
        builder.method_56912(MODID_WEREWOLF_DYING, false);
        builder.method_56912(MODID_WEREWOLF_DYING_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_REVIVE_REVERTED, false);
        // The starting value of 2 is above the one-life cap that the tick hook allows without the
        // carrion eater unlock, so the first tick of such a player clamps it to 1.
        builder.method_56912(MODID_WEREWOLF_REVIVE_LIVES, 2);
        builder.method_56912(MODID_WEREWOLF_ANGRY_TICKS, 0);
        // Six matches both the setter's upper clamp and the cap in the vampire revive tick.
        builder.method_56912(MODID_VAMP_REVIVE_LIVES, 6);
        builder.method_56912(MODID_VAMP_REVIVE_COOLDOWN, 0);
        builder.method_56912(MODID_VAMP_INVULNERABILITY_TICKS, 0);
        builder.method_56912(MODID_HUNTER, false);
        // Hunter and vampire levels start at 1, the lower bound their setters enforce.
        builder.method_56912(MODID_HUNTER_LEVEL, 1);
        builder.method_56912(MODID_HUNTER_SKILL_POINTS, 0);
        builder.method_56912(MODID_HUNTER_KILLS, 0);
        builder.method_56912(MODID_HUNTER_UPGRADES_LOW, 0);
        builder.method_56912(MODID_HUNTER_UPGRADES_HIGH, 0);
        builder.method_56912(MODID_HUNTER_SPECIALS, 0);
        builder.method_56912(MODID_HUNTER_CAMOUFLAGE_ACTIVE, false);
        builder.method_56912(MODID_HUNTER_CAMOUFLAGE_TICKS, 0);
        builder.method_56912(MODID_HUNTER_CAMOUFLAGE_COOLDOWN_TICKS, 0);
        builder.method_56912(MODID_VAMPIRE_INFECTED, false);
        builder.method_56912(MODID_VAMPIRE_INFECTION_TICKS, 0);
        builder.method_56912(MODID_VAMPIRE_LEVEL, 1);
        builder.method_56912(MODID_VAMPIRE_SKILL_POINTS, 0);
        builder.method_56912(MODID_VAMPIRE_KILLS, 0);
        builder.method_56912(MODID_VAMPIRE_SUN_TICKS, 0);
        builder.method_56912(MODID_VAMPIRE_BAT_FORM, false);
        builder.method_56912(MODID_VAMPIRE_DAMAGE, 0);
        builder.method_56912(MODID_VAMPIRE_ARMOR, 0);
        builder.method_56912(MODID_VAMPIRE_SPEED, 0);
        builder.method_56912(MODID_VAMPIRE_HEALTH, 0);
        builder.method_56912(MODID_VAMPIRE_DR, 0);
        builder.method_56912(MODID_VAMPIRE_REGEN, 0);
        builder.method_56912(MODID_VAMPIRE_NIGHT_VISION, 0);
        builder.method_56912(MODID_VAMPIRE_LIFESTEAL, 0);
        builder.method_56912(MODID_VAMPIRE_KNOCKBACK_RESIST, 0);
        builder.method_56912(MODID_VAMPIRE_ATTACK_SPEED, 0);
        builder.method_56912(MODID_VAMPIRE_JUMP_BOOST, 0);
        builder.method_56912(MODID_VAMPIRE_MAGIC_RESIST, 0);
        builder.method_56912(MODID_VAMPIRE_SPECIALS, 0);
        builder.method_56912(MODID_VAMPIRE_MIST_FORM_ACTIVE, false);
        builder.method_56912(MODID_HAS_RECEIVED_CURSED_BOOK, false);
        builder.method_56912(MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN, 0);
        builder.method_56912(MODID_VAMPIRE_SHADOW_STEP_COOLDOWN, 0);
        builder.method_56912(MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN, 0);
        builder.method_56912(MODID_VAMPIRE_HYPNOSIS_COOLDOWN, 0);
        builder.method_56912(MODID_VAMPIRE_UNDEAD_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_STOMP, false);
        builder.method_56912(MODID_WEREWOLF_GROUND_SLAM, false);
        builder.method_56912(MODID_WEREWOLF_GROUND_SLAM_STUN_MODE, false);
        builder.method_56912(MODID_WEREWOLF_GROUND_SLAM_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_STOMP_TICKS, 0);
        builder.method_56912(MODID_WEREWOLF_STOMP_UPGRADE, false);
        builder.method_56912(MODID_TRANSFORMATION_SEQUENCE_TICKS, 0);
    }

    // This mixin instance as the player it is applied to
    @Unique
    private class_1657 modid$self() { return (class_1657) (Object) this; }

    /**
     * Runs after the vanilla read and restores each modid: value through its setter, so clamps and
     * side effects apply. Each value falls back to its defined starting value when its key is
     * absent.
     */
    @Inject(method = "readAdditionalSaveData",
            at = @At("TAIL"))
    private void modid$readWerewolfData(net.minecraft.class_11368 input, CallbackInfo ci) {
        // Infection must be set before the infection ticks, because
        // modid$setWerewolfInfected(false) zeroes the ticks; reading the ticks first would let the
        // flag overwrite the loaded value.
        modid$setWerewolfInfected(input.method_71433("modid:werewolf_infected", false));
        modid$setWerewolfInfectionTicks(input.method_71424("modid:werewolf_infection_ticks", 0));
        modid$setWerewolfLevel(input.method_71424("modid:werewolf_level", 1));
        modid$setWerewolfSkillPoints(input.method_71424("modid:werewolf_skill_points", 0));
        modid$setWerewolfKills(input.method_71424("modid:werewolf_kills", 0));
        modid$setWerewolfDamageLevel(input.method_71424("modid:werewolf_damage", 0));
        modid$setWerewolfArmorLevel(input.method_71424("modid:werewolf_armor", 0));
        modid$setWerewolfToughnessLevel(input.method_71424("modid:werewolf_toughness", 0));
        modid$setWerewolfSpeedLevel(input.method_71424("modid:werewolf_speed", 0));
        modid$setWerewolfDamageReductionLevel(input.method_71424("modid:werewolf_damage_reduction", 0));
        modid$setWerewolfMiningLevel(input.method_71424("modid:werewolf_mining", 0));
        modid$setWerewolfBiteDamageLevel(input.method_71424("modid:werewolf_bite_damage", 0));
        modid$setWerewolfBiteStatusLevel(input.method_71424("modid:werewolf_bite_status", 0));
        modid$setWerewolfBleed(input.method_71433("modid:werewolf_bleed", false));
        // The regen level is stored under werewolf_heal, so this key name has to match the write
        // hook rather than the field name.
        modid$setWerewolfRegenLevel(input.method_71424("modid:werewolf_heal", 0));
        modid$setWerewolfLeap(input.method_71433("modid:werewolf_leap", false));
        modid$setWerewolfHowl(input.method_71433("modid:werewolf_howl", false));
        modid$setWerewolfGrab(input.method_71433("modid:werewolf_grab", false));
        modid$setWerewolfPounce(input.method_71433("modid:werewolf_pounce", false));
        modid$setWerewolfClawFlurry(input.method_71433("modid:werewolf_claw_flurry", false));
        modid$setWerewolfLeapUpgrade(input.method_71433("modid:werewolf_leap_upgrade", false));
        modid$setWerewolfClawFlurryUpgrade(input.method_71433("modid:werewolf_claw_flurry_upgrade", false));
        modid$setWerewolfPounceUpgrade(input.method_71433("modid:werewolf_pounce_upgrade", false));
        modid$setWerewolfGrabUpgrade(input.method_71433("modid:werewolf_grab_upgrade", false));
        modid$setWerewolfCarrionEater(input.method_71433("modid:werewolf_carrion_eater", false));
        modid$setWerewolfNeckSlicer(input.method_71433("modid:werewolf_neck_slicer", false));
        modid$setWerewolfThroatSlicerActive(input.method_71433("modid:werewolf_neck_slicer_active", false));
        // The rage flag is read back from werewolf_bestial_speed, the same key the write hook uses
        // for it.
        modid$setWerewolfRage(input.method_71433("modid:werewolf_bestial_speed", false));
        modid$setWerewolfAdrenaline(input.method_71433("modid:werewolf_adrenaline", false));
        modid$setWerewolfExtremeFury(input.method_71433("modid:werewolf_extreme_fury", false));
        // A missing level key (-1) falls back to the older boolean flag
        int criticalClawLevel = input.method_71424("modid:werewolf_critical_claw_level", -1);
        // Stored levels are clamped to 0..6, so only an absent key produces the -1 fallback.
        if (criticalClawLevel >= 0) {
            modid$setWerewolfCriticalClawLevel(criticalClawLevel);
        } else {
            // modid$setWerewolfCriticalClaw maps true to level 1, so a save holding only the
            // boolean loads as level 1.
            modid$setWerewolfCriticalClaw(input.method_71433("modid:werewolf_critical_claw", false));
        }
        modid$setWerewolfSkullCrusher(input.method_71433("modid:werewolf_skull_crusher", false));
        modid$setWerewolfRam(input.method_71433("modid:werewolf_ram", false));
        modid$setWerewolfPredatorSense(input.method_71433("modid:werewolf_predator_sense", false));
        modid$setWerewolfPredatorSenseActive(input.method_71433("modid:werewolf_predator_sense_active", false));
        modid$setWerewolfWhiskerSense(input.method_71433("modid:werewolf_whisker_sense", false));
        modid$setWerewolfHeartbeatDetection(input.method_71433("modid:werewolf_heartbeat_detection", false));
        modid$setWerewolfScentDetection(input.method_71433("modid:werewolf_scent_detection", false));
        modid$setWerewolfScentDetectionActive(input.method_71433("modid:werewolf_scent_detection_active", false));
        modid$setWerewolfNoradrenaline(input.method_71433("modid:werewolf_noradrenaline", false));
        modid$setWerewolfNoradrenalineActive(input.method_71433("modid:werewolf_noradrenaline_active", false));
        modid$setWerewolfNoradrenalineTicks(input.method_71424("modid:werewolf_noradrenaline_ticks", 0));
        modid$setWerewolfNoradrenalineCooldownTicks(input.method_71424("modid:werewolf_noradrenaline_cooldown_ticks", 0));
        modid$setWerewolfLeapUpgrade(input.method_71433("modid:werewolf_leap_upgrade", false));
        modid$setWerewolfClawFlurryUpgrade(input.method_71433("modid:werewolf_claw_flurry_upgrade", false));
        modid$setWerewolfPounceUpgrade(input.method_71433("modid:werewolf_pounce_upgrade", false));
        modid$setWerewolfGrabUpgrade(input.method_71433("modid:werewolf_grab_upgrade", false));
        modid$setWerewolfUpperclaw(input.method_71433("modid:werewolf_upperclaw", false));
        modid$setWerewolfUpperclawActive(input.method_71433("modid:werewolf_upperclaw_active", false));
        modid$setWerewolfUpperclawDensityLevel(input.method_71424("modid:werewolf_upperclaw_density", 0));
        modid$setWerewolfUpperclawCooldownTicks(input.method_71424("modid:werewolf_upperclaw_cooldown", 0));
        modid$setWerewolfUpperclawAttackLockTicks(input.method_71424("modid:werewolf_upperclaw_attack_lock", 0));
        modid$setWerewolfUpperclawDamageReductionTicks(input.method_71424("modid:werewolf_upperclaw_damage_reduction", 0));
        modid$setWerewolfPounceUpgradeActive(input.method_71433("modid:werewolf_pounce_upgrade_active", false));
        modid$setWerewolfPounceUpgradeCooldownTicks(input.method_71424("modid:werewolf_pounce_upgrade_cooldown", 0));
        modid$setWerewolfDensityLevel(input.method_71424("modid:werewolf_density_level", 0));
        modid$setWerewolfExtremeFuryActive(input.method_71433("modid:werewolf_extreme_fury_active", false));
        modid$setWerewolfExtremeFuryTicks(input.method_71424("modid:werewolf_extreme_fury_ticks", 0));
        modid$setWerewolfToughHideLevel(input.method_71424("modid:werewolf_tough_hide", 0));
        modid$setWerewolfHeavynessLevel(input.method_71424("modid:werewolf_heavyness", 0));
        modid$setWerewolfQuadMode(input.method_71433("modid:werewolf_quad", false));
        modid$setWerewolfSkinChoice(input.method_71424("modid:werewolf_skin", 0));
        // The loaded count is kept in a local because it also drives the history rebuild below.
        int loadedSnowy = input.method_71424("modid:werewolf_affinity_snowy", 0);
        modid$setWerewolfSnowyAffinityTicks(loadedSnowy);
        // Rebuild the rolling snowy-biome history so it matches the loaded tick count
        modid$snowyBiomeHistory.clear();
        // Fills the window oldest-first with loadedSnowy true entries followed by false ones. With
        // 100 loaded, the queue holds 100 trues then 620 falses, so the trues age out first. A
        // non-snowy sample taken after the load drops the count to 99. Any count above 720 fills
        // all 720 entries with true.
        for (int i = 0; i < 720; i++) {
            modid$snowyBiomeHistory.add(i < loadedSnowy);
        }
        modid$setWerewolfHotAffinityTicks(input.method_71424("modid:werewolf_affinity_hot", 0));
        modid$setWerewolfTaigaAffinityTicks(input.method_71424("modid:werewolf_affinity_taiga", 0));
        modid$setWerewolfSavannaAffinityTicks(input.method_71424("modid:werewolf_affinity_savanna", 0));
        modid$setWerewolfForestAffinityTicks(input.method_71424("modid:werewolf_affinity_forest", 0));
        // -1 marks a save without the tick key, since stored tick values are floored at 0 by the
        // setter.
        int reviveCooldownTicks = input.method_71424("modid:werewolf_revive_cooldown_ticks", -1);
        if (reviveCooldownTicks >= 0) {
            modid$setReviveCooldownTicks(reviveCooldownTicks);
        } else {
            // Fallback for saves that only hold the boolean: true starts a full 6000-tick
            // cooldown, false starts none.
            modid$setReviveCooldown(input.method_71433("modid:werewolf_revive_cooldown", false));
        }
        modid$setWerewolfCooldownResetUsed(input.method_71433("modid:werewolf_cooldown_reset_used", false));
        modid$setDying(input.method_71433("modid:dying", false));
        modid$setDyingTicks(input.method_71424("modid:dying_ticks", 0));
        modid$setReviveReverted(input.method_71433("modid:revive_reverted", false));
        // Loaded values above 3 are clamped by the setter. The tick hook then lowers anything
        // above the player's current life cap.
        modid$setReviveLives(input.method_71424("modid:werewolf_revive_lives", 2));

        modid$setHunter(input.method_71433("modid:hunter", false));
        modid$setHunterLevel(input.method_71424("modid:hunter_level", 1));
        modid$setHunterSkillPoints(input.method_71424("modid:hunter_skill_points", 0));
        modid$setHunterKills(input.method_71424("modid:hunter_kills", 0));
        // The two hunter upgrade masks and the specials mask go straight into the tracker as whole
        // integers, bypassing the per-skill setters and their clamps.
        modid$self().method_5841().method_12778(MODID_HUNTER_UPGRADES_LOW,
                input.method_71424("modid:hunter_upgrades_low", 0));
        modid$self().method_5841().method_12778(MODID_HUNTER_UPGRADES_HIGH,
                input.method_71424("modid:hunter_upgrades_high", 0));
        modid$self().method_5841().method_12778(MODID_HUNTER_SPECIALS,
                input.method_71424("modid:hunter_specials", 0));
        modid$setHunterCamouflageActive(input.method_71433("modid:hunter_camouflage_active", false));
        modid$setHunterCamouflageTicks(input.method_71424("modid:hunter_camouflage_ticks", 0));
        modid$setHunterCamouflageCooldownTicks(input.method_71424("modid:hunter_camouflage_cooldown_ticks", 0));

        // The infected flag comes before the infection ticks for the same reason as on the
        // werewolf side: clearing it zeroes the ticks.
        modid$setVampireInfected(input.method_71433("modid:vampire_infected", false));
        modid$setVampireEyeVariant(input.method_71424("modid:vampire_eye_variant", 0));
        modid$setVampireClawVariant(input.method_71424("modid:vampire_claw_variant", 0));
        modid$setVampireInfectionTicks(input.method_71424("modid:vampire_infection_ticks", 0));
        modid$setVampireLevel(input.method_71424("modid:vampire_level", 1));
        modid$setVampireSkillPoints(input.method_71424("modid:vampire_skill_points", 0));
        modid$setVampireKills(input.method_71424("modid:vampire_kills", 0));
        modid$setVampireSunTicks(input.method_71424("modid:vampire_sun_ticks", 0));
        // This restores only the raw flag. The write hook saved the combined getter value, so it
        // is true only if bat form was both flagged and selected at save time.
        modid$setVampireBatForm(input.method_71433("modid:vampire_bat_form", false));
        modid$setVampireDamageLevel(input.method_71424("modid:vampire_damage", 0));
        modid$setVampireArmorLevel(input.method_71424("modid:vampire_armor", 0));
        modid$setVampireSpeedLevel(input.method_71424("modid:vampire_speed", 0));
        modid$setVampireHealthLevel(input.method_71424("modid:vampire_health", 0));
        modid$setVampireDRLevel(input.method_71424("modid:vampire_dr", 0));
        modid$setVampireRegenLevel(input.method_71424("modid:vampire_regen", 0));
        modid$setVampireReviveLives(input.method_71424("modid:vampire_revive_lives", 6));
        modid$setVampireReviveCooldownTicks(input.method_71424("modid:vampire_revive_cooldown", 0));
        modid$setVampireInvulnerabilityTicks(input.method_71424("modid:vampire_invuln_ticks", 0));
        modid$setVampireNightVisionLevel(input.method_71424("modid:vampire_night_vision", 0));
        modid$setVampireLifestealLevel(input.method_71424("modid:vampire_lifesteal", 0));
        modid$setVampireKnockbackResistLevel(input.method_71424("modid:vampire_knockback_resist", 0));
        modid$setVampireAttackSpeedLevel(input.method_71424("modid:vampire_attack_speed", 0));
        modid$setVampireJumpBoostLevel(input.method_71424("modid:vampire_jump_boost", 0));
        modid$setVampireMagicResistLevel(input.method_71424("modid:vampire_magic_resist", 0));
        // The specials mask is restored as one integer, so every unlock bit comes back at once.
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SPECIALS,
                input.method_71424("modid:vampire_specials", 0));
        modid$setReceivedCursedBook(input.method_71433("modid:has_received_cursed_book", false));
        // Goes into the plain field, not tracked data. This save key is all that carries the
        // debuff across a reload.
        modid$setVampireBloodDebuffTicks(input.method_71424("modid:vampire_blood_debuff_ticks", 0));
        modid$setVampireSonicScreechCooldownTicks(input.method_71424("modid:vampire_sonic_screech_cooldown", 0));
        modid$setVampireShadowStepCooldownTicks(input.method_71424("modid:vampire_shadow_step_cooldown", 0));
        modid$setVampireCrimsonShieldCooldownTicks(input.method_71424("modid:vampire_crimson_shield_cooldown", 0));
        modid$setVampireHypnosisCooldownTicks(input.method_71424("modid:vampire_hypnosis_cooldown", 0));
        modid$setWerewolfStomp(input.method_71433("modid:werewolf_stomp", false));
        modid$setWerewolfGroundSlam(input.method_71433("modid:werewolf_ground_slam", false));
        modid$setGroundSlamStunMode(input.method_71433("modid:werewolf_ground_slam_stun_mode", false));
        modid$setGroundSlamTicks(input.method_71424("modid:werewolf_ground_slam_ticks", 0));
        modid$setStompTicks(input.method_71424("modid:werewolf_stomp_ticks", 0));
        modid$setWerewolfStompUpgrade(input.method_71433("modid:werewolf_stomp_upgrade", false));
        // The selected indices are plain fields read here last. Only the combined "active" getters
        // depend on them, and those read the raw flags already loaded above.
        modid$setSelectedMoveIndex(input.method_71424("modid:selected_move_index", 0));
        modid$setSelectedVampireMoveIndex(input.method_71424("modid:selected_vampire_move_index", 0));
        modid$setSelectedHunterMoveIndex(input.method_71424("modid:selected_hunter_move_index", 0));
    }

    /**
     * Writes each value under the key the read hook uses. Renaming a key on only one side makes
     * that value fall back to its default on the next load.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void modid$writeWerewolfData(class_11372 output, CallbackInfo ci) {
        output.method_71472("modid:werewolf_infected", modid$isWerewolfInfected());
        output.method_71465("modid:werewolf_infection_ticks", modid$getWerewolfInfectionTicks());
        output.method_71465("modid:werewolf_level", modid$getWerewolfLevel());
        output.method_71465("modid:werewolf_skill_points", modid$getWerewolfSkillPoints());
        output.method_71465("modid:werewolf_kills", modid$getWerewolfKills());
        output.method_71465("modid:werewolf_damage", modid$getWerewolfDamageLevel());
        output.method_71465("modid:werewolf_armor", modid$getWerewolfArmorLevel());
        output.method_71465("modid:werewolf_toughness", modid$getWerewolfToughnessLevel());
        output.method_71465("modid:werewolf_speed", modid$getWerewolfSpeedLevel());
        output.method_71465("modid:werewolf_damage_reduction", modid$getWerewolfDamageReductionLevel());
        output.method_71465("modid:werewolf_mining", modid$getWerewolfMiningLevel());
        output.method_71465("modid:werewolf_bite_damage", modid$getWerewolfBiteDamageLevel());
        output.method_71465("modid:werewolf_bite_status", modid$getWerewolfBiteStatusLevel());
        output.method_71472("modid:werewolf_bleed", modid$hasWerewolfBleed());
        output.method_71465("modid:werewolf_heal", modid$getWerewolfRegenLevel());
        output.method_71472("modid:werewolf_leap", modid$hasWerewolfLeap());
        output.method_71472("modid:werewolf_howl", modid$hasWerewolfHowl());
        output.method_71472("modid:werewolf_grab", modid$hasWerewolfGrab());
        output.method_71472("modid:werewolf_pounce", modid$hasWerewolfPounce());
        output.method_71472("modid:werewolf_claw_flurry", modid$hasWerewolfClawFlurry());
        output.method_71472("modid:werewolf_carrion_eater", modid$hasWerewolfCarrionEater());
        output.method_71472("modid:werewolf_upperclaw", modid$hasWerewolfUpperclaw());
        // Writes the combined getter, so the saved value is false whenever MOVE_UPPERCLAW was not
        // the selected move at save time, even if the raw flag was set.
        output.method_71472("modid:werewolf_upperclaw_active", modid$isWerewolfUpperclawActive());
        output.method_71465("modid:werewolf_upperclaw_density", modid$getWerewolfUpperclawDensityLevel());
        output.method_71465("modid:werewolf_upperclaw_cooldown", modid$getWerewolfUpperclawCooldownTicks());
        output.method_71465("modid:werewolf_upperclaw_attack_lock", modid$getWerewolfUpperclawAttackLockTicks());
        output.method_71465("modid:werewolf_upperclaw_damage_reduction", modid$getWerewolfUpperclawDamageReductionTicks());
        output.method_71472("modid:werewolf_pounce_upgrade_active", modid$isWerewolfPounceUpgradeActive());
        output.method_71465("modid:werewolf_pounce_upgrade_cooldown", modid$getWerewolfPounceUpgradeCooldownTicks());
        output.method_71465("modid:werewolf_density_level", modid$getWerewolfDensityLevel());
        output.method_71472("modid:werewolf_neck_slicer", modid$hasWerewolfNeckSlicer());
        // Writes the combined getter, so a throat-slicer flag set while another werewolf move is
        // selected is saved as false.
        output.method_71472("modid:werewolf_neck_slicer_active", modid$isWerewolfThroatSlicerActive());
        // The key names here differ from the getter names. This one stores the rage flag,
        // werewolf_neck_slicer_active the throat-slicer state, and werewolf_heal the regen level.
        // Keep the keys as written for existing saves.
        output.method_71472("modid:werewolf_bestial_speed", modid$hasWerewolfRage());
        output.method_71472("modid:werewolf_adrenaline", modid$hasWerewolfAdrenaline());
        output.method_71472("modid:werewolf_extreme_fury", modid$hasWerewolfExtremeFury());
        // Both critical claw keys are written. The read hook prefers the level key and only uses
        // this boolean when the level key is absent.
        output.method_71472("modid:werewolf_critical_claw", modid$hasWerewolfCriticalClaw());
        output.method_71465("modid:werewolf_critical_claw_level", modid$getWerewolfCriticalClawLevel());
        output.method_71472("modid:werewolf_skull_crusher", modid$hasWerewolfSkullCrusher());
        output.method_71472("modid:werewolf_ram", modid$hasWerewolfRam());
        output.method_71472("modid:werewolf_predator_sense", modid$hasWerewolfPredatorSense());
        // Like the other combined getters, this saves false unless MOVE_THERMAL_SIGHT was selected
        // at save time.
        output.method_71472("modid:werewolf_predator_sense_active", modid$isWerewolfPredatorSenseActive());
        output.method_71472("modid:werewolf_whisker_sense", modid$hasWerewolfWhiskerSense());
        output.method_71472("modid:werewolf_heartbeat_detection", modid$hasWerewolfHeartbeatDetection());
        output.method_71472("modid:werewolf_scent_detection", modid$hasWerewolfScentDetection());
        output.method_71472("modid:werewolf_scent_detection_active", modid$isWerewolfScentDetectionActive());
        output.method_71472("modid:werewolf_noradrenaline", modid$hasWerewolfNoradrenaline());
        output.method_71472("modid:werewolf_noradrenaline_active", modid$isWerewolfNoradrenalineActive());
        output.method_71465("modid:werewolf_noradrenaline_ticks", modid$getWerewolfNoradrenalineTicks());
        output.method_71465("modid:werewolf_noradrenaline_cooldown_ticks", modid$getWerewolfNoradrenalineCooldownTicks());
        output.method_71472("modid:werewolf_leap_upgrade", modid$hasWerewolfLeapUpgrade());
        output.method_71472("modid:werewolf_claw_flurry_upgrade", modid$hasWerewolfClawFlurryUpgrade());
        output.method_71472("modid:werewolf_pounce_upgrade", modid$hasWerewolfPounceUpgrade());
        output.method_71472("modid:werewolf_grab_upgrade", modid$hasWerewolfGrabUpgrade());
        output.method_71472("modid:werewolf_extreme_fury_active", modid$isWerewolfExtremeFuryActive());
        output.method_71465("modid:werewolf_extreme_fury_ticks", modid$getWerewolfExtremeFuryTicks());
        output.method_71465("modid:werewolf_tough_hide", modid$getWerewolfToughHideLevel());
        output.method_71465("modid:werewolf_heavyness", modid$getWerewolfHeavynessLevel());
        output.method_71472("modid:werewolf_quad", modid$isWerewolfQuadMode());
        output.method_71465("modid:werewolf_skin", modid$getWerewolfSkinChoice());
        output.method_71465("modid:werewolf_affinity_snowy", modid$getWerewolfSnowyAffinityTicks());
        output.method_71465("modid:werewolf_affinity_hot", modid$getWerewolfHotAffinityTicks());
        output.method_71465("modid:werewolf_affinity_taiga", modid$getWerewolfTaigaAffinityTicks());
        output.method_71465("modid:werewolf_affinity_savanna", modid$getWerewolfSavannaAffinityTicks());
        output.method_71465("modid:werewolf_affinity_forest", modid$getWerewolfForestAffinityTicks());
        // The boolean here is derived from lives being 0, not from the ticks. The read hook uses
        // it only when the ticks key below is absent.
        output.method_71472("modid:werewolf_revive_cooldown", modid$isReviveCooldown());
        output.method_71465("modid:werewolf_revive_cooldown_ticks", modid$getReviveCooldownTicks());
        output.method_71472("modid:werewolf_cooldown_reset_used", modid$isWerewolfCooldownResetUsed());
        output.method_71472("modid:dying", modid$isDying());
        output.method_71465("modid:dying_ticks", modid$getDyingTicks());
        output.method_71472("modid:revive_reverted", modid$isReviveReverted());
        output.method_71465("modid:werewolf_revive_lives", modid$getReviveLives());
        output.method_71472("modid:hunter", modid$isHunter());
        output.method_71465("modid:hunter_level", modid$getHunterLevel());
        output.method_71465("modid:hunter_skill_points", modid$getHunterSkillPoints());
        output.method_71465("modid:hunter_kills", modid$getHunterKills());
        // The packed hunter masks are read raw from the tracker, bypassing the per-skill getters,
        // so every stored bit is kept.
        output.method_71465("modid:hunter_upgrades_low", modid$self().method_5841().method_12789(MODID_HUNTER_UPGRADES_LOW));
        output.method_71465("modid:hunter_upgrades_high", modid$self().method_5841().method_12789(MODID_HUNTER_UPGRADES_HIGH));
        output.method_71465("modid:hunter_specials", modid$self().method_5841().method_12789(MODID_HUNTER_SPECIALS));
        output.method_71472("modid:hunter_camouflage_active", modid$isHunterCamouflageActive());
        output.method_71465("modid:hunter_camouflage_ticks", modid$getHunterCamouflageTicks());
        output.method_71465("modid:hunter_camouflage_cooldown_ticks", modid$getHunterCamouflageCooldownTicks());
        // Vampire fields
        output.method_71472("modid:vampire_infected", modid$isVampireInfected());
        output.method_71465("modid:vampire_eye_variant", modid$getVampireEyeVariant());
        output.method_71465("modid:vampire_claw_variant", modid$getVampireClawVariant());
        output.method_71465("modid:vampire_infection_ticks", modid$getVampireInfectionTicks());
        output.method_71465("modid:vampire_level", modid$getVampireLevel());
        output.method_71465("modid:vampire_skill_points", modid$getVampireSkillPoints());
        output.method_71465("modid:vampire_kills", modid$getVampireKills());
        output.method_71465("modid:vampire_sun_ticks", modid$getVampireSunTicks());
        // Combined getter, so bat form is saved as true only while VAMP_MOVE_BAT is the selected
        // vampire move.
        output.method_71472("modid:vampire_bat_form", modid$isVampireBatForm());
        output.method_71465("modid:vampire_damage", modid$getVampireDamageLevel());
        output.method_71465("modid:vampire_armor", modid$getVampireArmorLevel());
        output.method_71465("modid:vampire_speed", modid$getVampireSpeedLevel());
        output.method_71465("modid:vampire_health", modid$getVampireHealthLevel());
        output.method_71465("modid:vampire_dr", modid$getVampireDRLevel());
        output.method_71465("modid:vampire_regen", modid$getVampireRegenLevel());
        output.method_71465("modid:vampire_revive_lives", modid$getVampireReviveLives());
        output.method_71465("modid:vampire_revive_cooldown", modid$getVampireReviveCooldownTicks());
        output.method_71465("modid:vampire_invuln_ticks", modid$getVampireInvulnerabilityTicks());
        output.method_71465("modid:vampire_night_vision", modid$getVampireNightVisionLevel());
        output.method_71465("modid:vampire_lifesteal", modid$getVampireLifestealLevel());
        output.method_71465("modid:vampire_knockback_resist", modid$getVampireKnockbackResistLevel());
        output.method_71465("modid:vampire_attack_speed", modid$getVampireAttackSpeedLevel());
        output.method_71465("modid:vampire_jump_boost", modid$getVampireJumpBoostLevel());
        output.method_71465("modid:vampire_magic_resist", modid$getVampireMagicResistLevel());
        output.method_71465("modid:vampire_specials", modid$self().method_5841().method_12789(MODID_VAMPIRE_SPECIALS));
        output.method_71472("modid:has_received_cursed_book", modid$hasReceivedCursedBook());
        // Saves the plain-field debuff counter, which has no tracked-data key.
        output.method_71465("modid:vampire_blood_debuff_ticks", modid$getVampireBloodDebuffTicks());
        output.method_71465("modid:vampire_sonic_screech_cooldown", modid$getVampireSonicScreechCooldownTicks());
        output.method_71465("modid:vampire_shadow_step_cooldown", modid$getVampireShadowStepCooldownTicks());
        output.method_71465("modid:vampire_crimson_shield_cooldown", modid$getVampireCrimsonShieldCooldownTicks());
        output.method_71465("modid:vampire_hypnosis_cooldown", modid$getVampireHypnosisCooldownTicks());
        output.method_71472("modid:werewolf_stomp", modid$hasWerewolfStomp());
        output.method_71472("modid:werewolf_ground_slam", modid$hasWerewolfGroundSlam());
        output.method_71472("modid:werewolf_ground_slam_stun_mode", modid$isGroundSlamStunMode());
        output.method_71465("modid:werewolf_ground_slam_ticks", modid$getGroundSlamTicks());
        output.method_71465("modid:werewolf_stomp_ticks", modid$getStompTicks());
        output.method_71472("modid:werewolf_stomp_upgrade", modid$hasWerewolfStompUpgrade());
        // The selected move indices are plain fields, so saving them here is what keeps them
        // across a reload.
        output.method_71465("modid:selected_move_index", modid$getSelectedMoveIndex());
        output.method_71465("modid:selected_vampire_move_index", modid$getSelectedVampireMoveIndex());
        output.method_71465("modid:selected_hunter_move_index", modid$getSelectedHunterMoveIndex());
    }

    /**
     * Rewrites the damage amount at the head of hurtServer. First, an infected player takes 40%
     * less during a blood moon. Then, damage caused by a hunter entity, by anything it fired, or
     * by an arrow whose string set holds mythic_moon_hunter_arrow is scaled by the level's
     * difficulty.
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float modid$scaleHunterDamageToEasy(float amount, class_3218 level, class_1282 source) {
        if (BloodMoonManager.isBloodMoonActive()&&modid$isWerewolfInfected()) {
            // Example: a hit of 10 becomes 6 for an infected player while the blood moon runs.
            amount *= 0.6F;
        }
        // Damage from hunters (directly or via their arrows) is scaled down to easy difficulty levels
        if (source.method_5529() instanceof WerewolfHunterEntity || 
            source.method_5526() instanceof WerewolfHunterEntity || 
            (source.method_5526() instanceof class_1665 arrow && arrow.method_5752().contains("mythic_moon_hunter_arrow"))) {
            class_1267 diff = level.method_8407();
            // Hits of 1 or less keep their size; larger hits are halved and gain 1. Example: 10
            // becomes 6, and 3 becomes 2.5.
            float easyDamage = amount<=1.0F? amount : amount/2.0F+1.0F;
            // With difficulty field_5802 the halved value is returned. With field_5807 it is
            // divided again by 1.5, so 10 becomes 6 and then 4. Any other difficulty falls through
            // and returns the amount unchanged.
            if (diff == class_1267.field_5802) return easyDamage;
            if (diff == class_1267.field_5807) return easyDamage / 1.5F;
        }
        return amount;
    }

    /**
     * Decides at the head of hurtServer whether a hit is cancelled or redirected, in this order:
     * hunter dodge, silver cure, vampire revive, the werewolf dying and revive logic, then growl
     * or infection side effects. Setting the return value to false cancels the hit for the rest of
     * hurtServer.
     */
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void modid$handleDyingAndInfection(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {

        // Hunter dodge
        if (modid$isHunter() && !this.modid$isWerewolfInfected() && modid$hasHunterSpecial(HunterSkills.SPECIAL_DODGE) && !source.method_49708(class_8111.field_44869) && !source.method_49708(class_8111.field_42347) && this.modid$self().method_59922().method_43057() < 0.20F) {
            cir.setReturnValue(false);
            return;
        }

        // Silver execution cure
        if ((modid$isWerewolfInfected() || modid$getWerewolfInfectionTicks() > 0) && amount >= this.modid$self().method_6032() && source.method_49708(class_8111.field_42349)) {
            // The player's block position is the centre of the altar: the flower must be at this
            // position, and silver on its four neighbouring positions.
            class_2338 center = this.modid$self().method_24515();
            // All four neighbouring blocks must be SILVER_BLOCK; one missing block fails the whole
            // check.
            boolean isSilverAltar = level.method_8320(center.method_10078()).method_27852(ModBlocks.SILVER_BLOCK) && level.method_8320(center.method_10067()).method_27852(ModBlocks.SILVER_BLOCK) && level.method_8320(center.method_10095()).method_27852(ModBlocks.SILVER_BLOCK) && level.method_8320(center.method_10072()).method_27852(ModBlocks.SILVER_BLOCK);
            boolean onFlower = level.method_8320(center).method_27852(ModBlocks.WOLFSBANE) || level.method_8320(center).method_27852(ModBlocks.ACONITE);
            // Only a lethal hit of type field_42349 on this setup cures. Health is set to 20 first
            // so the player survives, then cureWerewolf runs and the hit is cancelled.
            if (isSilverAltar && onFlower) {
                this.modid$self().method_6033(20.0F);
                WerewolfEvents.cureWerewolf(level, (class_3222) this.modid$self(), center);
                cir.setReturnValue(false);
                return;
            }
        }

        // Vampire revive
        if (modid$isVampireInfected()) {
            // While invulnerability ticks remain, every hit except the exempt damage type is
            // cancelled, whether or not it is lethal.
            if (modid$getVampireInvulnerabilityTicks() > 0 && !source.method_49708(class_8111.field_44869)) {
                cir.setReturnValue(false);
                return;
            }
            // A hit counts as lethal when the incoming amount reaches the current health. The
            // exempt type skips the revive and lands normally.
            if (amount >= modid$self().method_6032() && !source.method_49708(class_8111.field_44869)) {
                int lives = modid$getVampireReviveLives();
                // At 0 lives the block is skipped and the lethal hit continues into the checks
                // below.
                if (lives > 0) {
                    modid$setVampireReviveLives(lives - 1);
                    // 20 * 60 * 3 = 3600 ticks until a life starts coming back. The tick hook then
                    // counts this down.
                    modid$setVampireReviveCooldownTicks(20 * 60 * 3);
                    modid$self().method_6033(2.0F);
                    // 80 ticks of protection, counted down in the tick hook. The effect below runs
                    // 92 ticks, slightly longer.
                    modid$setVampireInvulnerabilityTicks(80);
                    modid$self().method_6092(new class_1293(class_1294.field_5924, 92, 2, false, false, true));
                    level.method_43128(null, modid$self().method_23317(), modid$self().method_23318(), modid$self().method_23321(), class_3417.field_14545,
                            class_3419.field_15248, 1.0F, 1.0F);
                    if (modid$self() instanceof class_3222 sp) {
                        // The overlay payload carries 30 and is sent only when the player is a
                        // server player.
                        ServerPlayNetworking.send(sp, new WerewolfPayloads.VampireReviveOverlayPayload(30));
                    }
                    cir.setReturnValue(false);
                    return;
                }
            }
        }



        // Transformation Intro Reduction
        if (modid$getTransformationSequenceTicks() > 0) {
            // The lethal and growl comparisons below use the reduced amount; modid$reduceDamage,
            // which runs after this, reduces the damage itself the same way.
            amount *= 0.05F;
        }

        // While dying, any hit of a type other than the exempt one pins health at 1 and is
        // cancelled.
        if (modid$isDying()) {
            if (!source.method_49708(class_8111.field_44869)) {
                modid$self().method_6033(1.0F);
                cir.setReturnValue(false);
                return;
            }
            // The exempt type ends the dying state and the hit goes through at full strength.
            modid$setDying(false);
            modid$setDyingTicks(0);
        } else if (modid$isWerewolfInfected() && WerewolfUtil.isTransformed(this, this.modid$self().method_73183())) {
            if (!modid$isReviveReverted()) {
                // modid$isReviveCooldown is true only at 0 lives. With at least one life left, a
                // lethal hit starts dying instead of killing.
                if (!modid$isReviveCooldown()) {
                    // A lethal hit puts the werewolf into the dying state instead
                    if (amount >= this.modid$self().method_6032()) {
                        modid$setDying(true);
                        // 700 ticks of dying. The tick hook counts them down and, at 0, ends dying
                        // with the player reverted and lives set to 0.
                        modid$setDyingTicks(700);
                        modid$self().method_6033(1.0F);
                        cir.setReturnValue(false);
                        return;
                    }
                } else if (amount >= this.modid$self().method_6032()) {
                    // While the revive is on cooldown, a lethal hit reverts once to 80% health
                    modid$setReviveReverted(true);
                    // Example: with 40 maximum health the player is set to 32. The reverted flag
                    // then blocks both revive paths until it is cleared at daytime or at the next
                    // transformation.
                    float maxHp = modid$self().method_6063();
                    modid$self().method_6033(maxHp * 0.80F);
                    // Dimensions are refreshed here because the reverted flag changes the player's
                    // form.
                    modid$self().method_18382();
                    cir.setReturnValue(false);
                    return;
                }
            }
            // Set angry ticks when hit by an attacker
            class_1297 attacker = source.method_5529();
            // Runs for every hit with an attacker while transformed, including reverted or
            // non-lethal hits, and restarts the angry countdown at 200.
            if (attacker != null) {
                modid$setAngryTicks(200);
            }
        }

        // Only infected players taking more than 11 damage from a living attacker can growl. The
        // growl call receives 0.15.
        if (this.modid$isWerewolfInfected() && amount > 11.0F) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 && this.modid$self() instanceof class_3222 sp) {
                WerewolfNetworking.tryPlayGrowl(sp, 0.15F);
            }
        } else {
            class_1297 attacker = source.method_5529();
            // Infection by bite needs an attacker of type class_1493 and the player crouching at
            // the time of the hit.
            if (attacker instanceof class_1493 && this.modid$self().method_18276()) {
                float health = this.modid$self().method_6032();
                float maxHealth = this.modid$self().method_6063();

                // Either low-health test is enough. With 20 maximum health both thresholds are 8;
                // with 40 the percentage test allows up to 16.
                boolean lowByAbsolute = health <= 8.0F;
                boolean lowByPercent = health <= maxHealth * 0.4F;

                if (lowByAbsolute || lowByPercent) {
                    // InfectionManager refuses hunters, vampires and the already infected.
                    if (this.modid$self() instanceof class_3222 sp && InfectionManager.infectWerewolf(sp, true)) {
                        sp.method_64398(class_2561.method_43470("You feel weird...").method_27692(class_124.field_1061));
                    }
                }
            }
        }
    }

    /**
     * A second head-of-hurtServer rewrite of the amount. It multiplies in the transformation,
     * howl, vampire and hunter adjustments, then applies werewolf reductions to every source
     * except the field_42345 type.
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float modid$reduceDamage(float amount, class_3218 level, class_1282 source) {
        // Adjustments apply in this order: transformation intro, howl, vampire, hunter, then
        // werewolf. Each works on the result of the one before, so they multiply together.
        if (modid$getTransformationSequenceTicks() > 0) {
            amount *= 0.05F;
        }
        if (this.modid$self() instanceof class_3222 serverPlayer && WerewolfNetworking.hasActiveHowlBuff(serverPlayer)) {
            amount *= 0.90F;
        }
        if (modid$isVampireInfected()) {
            amount = WerewolfNetworking.modifyVampireIncomingDamage(this.modid$self(), source, amount);
        }
        if (modid$isHunter()) {
            amount = WerewolfNetworking.modifyHunterIncomingDamage(this.modid$self(), amount);
        }
        if (this.modid$isWerewolfInfected() && !source.method_49708(class_8111.field_42345)) {
            int infectionTicks = modid$getWerewolfInfectionTicks();
            // 24000 * 0.1 is 2400, so infection ticks 0 to 2399 raise the hit by 20%: 10 becomes
            // 12.
            if (infectionTicks >= 0 && infectionTicks < 24000 * 0.1F) {
                amount *= 1.2F;
            }

            boolean active = WerewolfUtil.isWerewolfActive(this.modid$self().method_73183());
            int reductionLevel = modid$getWerewolfDamageReductionLevel();
            int toughHideLevel = modid$getWerewolfToughHideLevel();
            // Outside the active state the reduction level is halved with integer division (5
            // becomes 2), and the tough hide level drops to 0.
            if (!active) {
                reductionLevel = reductionLevel / 2;
                toughHideLevel = 0;
            }
            // With no levels the method returns early, so the 20% early-infection increase above
            // is still applied.
            if (reductionLevel <= 0 && toughHideLevel <= 0) return amount;
            float reduction = 0.05F * reductionLevel;
            float flatReduction = 0.5F * toughHideLevel;
            // The flat part goes first and cannot push the amount below 0. Tough hide 4 takes 2
            // off, so 10 becomes 8.
            float afterFlat = Math.max(0.0F, amount - flatReduction);
            float toughHidePercent = 0.0125F * toughHideLevel;
            float rageDR = 0.0F;
            if (active && modid$hasWerewolfRage()) {
                long now = this.modid$self().method_73183().method_75260();
                // A player with no recorded rage activation gets -99999, which is far outside the
                // 800-tick window.
                long lastRage = WerewolfNetworking.LAST_RAGE_ACTIVATE_TICK.getOrDefault(this.modid$self().method_5667(), -99999L);
                // Rage reduction applies only for 800 ticks after the last activation recorded in
                // LAST_RAGE_ACTIVATE_TICK.
                if (now - lastRage < 800L) {
                    rageDR = 0.15F;
                }
            }

            float adrenalineDR = 0.0F;
            if (active && modid$hasWerewolfAdrenaline() && WerewolfSkills.isAdrenalineThresholdMet(this.modid$self())) {
                float missingPct = Math.max(0.0F, 1.0F - (this.modid$self().method_6032() / this.modid$self().method_6063()));
                // Missing health divided by 2.8. At 5 of 20 health, 75% is missing, giving 75 /
                // 2.8 / 100 = 0.268 reduction.
                adrenalineDR = (missingPct * 100.0F) / 2.8F / 100.0F;
            }

            // The percentage reductions add up and the sum is capped at 1. Level 8 reduction
            // (0.40) plus tough hide 4 (0.05) gives scale 0.55. A sum of 1 or more gives scale 0,
            // and the hit deals nothing.
            float scale = Math.max(0.0F, 1.0F - reduction - toughHidePercent - rageDR - adrenalineDR);
            if (active && modid$hasWerewolfNoradrenaline() && this.modid$self().method_6032() <= 6.0F) {
                float reduced = 1.0F - scale;
                // At 6 health or less, noradrenaline keeps only 60% of the total reduction. A
                // reduction of 0.45 becomes 0.27, so scale rises from 0.55 to 0.73.
                scale = Math.max(0.0F, 1.0F - reduced * 0.6F);
            }
            // Example: 10 with tough hide 4 and reduction level 8 gives 8 * 0.55 = 4.4.
            return afterFlat * scale;
        }
        return amount;
    }

    /**
     * Multiplies the vanilla destroy speed for infected players with an empty held stack. Each
     * mining level adds 40%, and the level is halved outside the active state.
     */
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void modid$boostMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        if (!this.modid$isWerewolfInfected())
            return;
        class_1657 player = this.modid$self();
        if (!player.method_6047().method_7960())
            return;

        boolean active = WerewolfUtil.isWerewolfActive(player.method_73183());
        int miningLevel = this.modid$getWerewolfMiningLevel();
        if (!active)
            miningLevel /= 2;

        if (miningLevel > 0) {
            // Level 8 while active gives 4.2×. Inactive, it drops to level 4 and 2.6×. Level 1
            // inactive drops to 0 and gets no boost.
            float multiplier = 1.0f + (0.40f * miningLevel);
            cir.setReturnValue(cir.getReturnValue() * multiplier);
        }
    }

    /**
     * A second return hook on the same method. It scales the value the hook above may already have
     * boosted, so an infected player matching both hooks gets both factors multiplied.
     */
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void modid$vampireStarvationMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        if (!this.modid$isVampireInfected())
            return;
        // Reduce mining speed to 35% when food level is below 4
        if (this.modid$self().method_7344().method_7586() < 4) {
            // Example: a boosted 4.2× becomes 1.47× while the food level is below 4.
            cir.setReturnValue(cir.getReturnValue() * 0.35f);
        }
    }

    /**
     * Lets infected players with an empty held stack harvest blocks by hand, using the same
     * halved-when-inactive mining level as the speed boost.
     */
    @Inject(method = "hasCorrectToolForDrops", at = @At("HEAD"), cancellable = true)
    private void modid$allowBareHandDrops(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        if (!this.modid$isWerewolfInfected())
            return;
        class_1657 player = this.modid$self();
        if (!player.method_6047().method_7960())
            return;

        boolean active = WerewolfUtil.isWerewolfActive(player.method_73183());
        int miningLevel = this.modid$getWerewolfMiningLevel();
        if (!active)
            miningLevel /= 2;

        // Level 3 or higher allows drops from every block; at level 2 only blocks accepted by
        // WerewolfMining.isLevelTwoAllowed qualify. Otherwise the vanilla check runs unchanged.
        if (miningLevel >= 3) {
            cir.setReturnValue(true);
            return;
        }
        if (miningLevel == 2 && WerewolfMining.isLevelTwoAllowed(state)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Rewrites the exhaustion amount. An active werewolf is checked first and takes 1.3×, so the
     * vampire factors only apply when that check fails.
     */
    @ModifyVariable(method = "causeFoodExhaustion", at = @At("HEAD"), argsOnly = true)
    private float modid$boostExhaustion(float amount) {
        if (this.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(this.modid$self().method_73183())) {
            return amount * 1.3f;
        }
        if (this.modid$isVampireInfected()) {
            // Hematurgy, vampire special bit 9, cuts exhaustion to 20%; without it vampires take
            // 70%.
            return amount * (this.modid$hasVampireHematurgy() ? 0.20f : 0.70f);
        }
        return amount;
    }

    /**
     * Fixed ids let the tick hook test for, skip and remove exactly the modifiers it added itself.
     */
    @Unique
    private static final class_2960 BM_WW_SCALE_ID = class_2960.method_60655("mythic_moon", "bm_ww_scale");
    @Unique
    private static final class_2960 BM_WW_HEALTH_ID = class_2960.method_60655("mythic_moon", "bm_ww_health");
    @Unique
    private static final class_2960 BM_WW_ARMOR_ID = class_2960.method_60655("mythic_moon", "bm_ww_armor");
    @Unique
    private static final class_2960 BM_WW_DAMAGE_ID = class_2960.method_60655("mythic_moon", "bm_ww_damage");
    @Unique
    private static final class_2960 BM_WW_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_ww_speed");
    @Unique
    private static final class_2960 BM_WW_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_ww_attack_speed");
    /**
     * Used on two attributes. Each attribute holds its own modifiers, so sharing one id does not
     * make them collide.
     */
    @Unique
    private static final class_2960 BM_WW_REACH_ID = class_2960.method_60655("mythic_moon", "bm_ww_reach");

    @Unique
    private static final class_2960 BM_VAMP_HEALTH_ID = class_2960.method_60655("mythic_moon", "bm_vamp_health");
    @Unique
    private static final class_2960 BM_VAMP_ARMOR_ID = class_2960.method_60655("mythic_moon", "bm_vamp_armor");
    @Unique
    private static final class_2960 BM_VAMP_DAMAGE_ID = class_2960.method_60655("mythic_moon", "bm_vamp_damage");
    @Unique
    private static final class_2960 BM_VAMP_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_vamp_speed");
    @Unique
    private static final class_2960 BM_VAMP_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon",
            "bm_vamp_attack_speed");
    /**
     * Fly-speed ids for werewolves and vampires are kept separate, so each side can add or remove
     * its own modifier without touching the other.
     */
    @Unique
    private static final class_2960 BM_WW_FLY_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_ww_fly_speed");

    @Unique
    private static final class_2960 BM_VAMP_FLY_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_vamp_fly_speed");

    /**
     * Adds the modifier only when no modifier with this id is present, so calling it every tick
     * adds it once. A modifier already present with a different amount is left as it is.
     */
    @Unique
    private void modid$setBloodMoonModifier(class_1657 player, class_6880<class_1320> attribute, class_2960 id,
            double amount, class_1322.class_1323 operation) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null && instance.method_6199(id) == null) {
            instance.method_26835(new class_1322(id, amount, operation));
        }
    }

    /**
     * Removes the modifier only when it is present, so calling it every tick while it is absent
     * does nothing.
     */
    @Unique
    private void modid$removeBloodMoonModifier(class_1657 player, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null && instance.method_6199(id) != null) {
            instance.method_6200(id);
        }
    }

    /**
     * Runs at the head of each player tick. It applies or removes the blood moon modifiers, runs
     * the stomp, the transformation visuals and the revive, dying, sense and noradrenaline timers,
     * then refreshes the player's dimensions on state changes.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$tickDyingState(CallbackInfo ci) {
        // Captured before anything else in the tick, so the tail hook sees the air supply from
        // before this tick's own drain.
        this.modid$prevAirSupply = this.modid$self().method_5669();
        // The stomp cooldown drops at the start of each tick, so a value of 60 blocks the next
        // stomp for 60 ticks.
        if (this.modid$stompCooldownTicks > 0) {
            this.modid$stompCooldownTicks--;
        }
        class_1657 selfPlayer = this.modid$self();
        // The blood moon and infection states are read once and reused by both the werewolf and
        // vampire branches below.
        boolean isBloodMoonActive = BloodMoonManager.isBloodMoonActive();
        boolean isWW = this.modid$isWerewolfInfected();
        boolean isVamp = this.modid$isVampireInfected();

        if (isBloodMoonActive && isWW) {
            // Apply scale and reach boosts once, then refresh dimensions
            class_1324 scaleAttr = selfPlayer.method_5996(class_5134.field_47760);
            // The scale modifier acts as the marker: scale and both reach modifiers are added
            // together, and the dimension refresh runs only on the tick they first appear.
            if (scaleAttr != null && scaleAttr.method_6199(BM_WW_SCALE_ID) == null) {
                this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_47760, BM_WW_SCALE_ID, 0.08,
                        class_1322.class_1323.field_6330);
                this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_47759, BM_WW_REACH_ID, 0.08,
                        class_1322.class_1323.field_6330);
                this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_47758, BM_WW_REACH_ID, 0.08,
                        class_1322.class_1323.field_6330);
                // Scale changes the player's size, so dimensions are recomputed once when it is
                // applied.
                selfPlayer.method_18382();
            }

            // +4 max health
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_WW_HEALTH_ID, 4.0,
                    class_1322.class_1323.field_6328);
            // +8 armor, +2 attack damage
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_WW_ARMOR_ID, 8.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_WW_DAMAGE_ID, 2.0,
                    class_1322.class_1323.field_6328);
            // 30% faster ground + fly movement
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_WW_SPEED_ID, 0.3,
                    class_1322.class_1323.field_6330);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_WW_FLY_SPEED_ID, 0.3,
                    class_1322.class_1323.field_6330);
            // +50% attack speed
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_WW_ATTACK_SPEED_ID, 0.5,
                    class_1322.class_1323.field_6330);

            // Ground-Pound: detect airborne crouch, then slam on next landing
            if (!selfPlayer.method_24828() && selfPlayer.method_18276()
                    && selfPlayer.method_18798().method_10214() < -0.1) {
                this.modid$wasAirborneCrouching = true;
            }
            // Trigger shockwave as soon as the player lands after an airborne crouch-dive
            if (selfPlayer.method_24828() && this.modid$wasAirborneCrouching) {
                // The flag is cleared on every landing, so a dive that lands during the cooldown
                // is used up without a stomp.
                this.modid$wasAirborneCrouching = false;
                if (this.modid$stompCooldownTicks <= 0) {
                    this.modid$stompCooldownTicks = 60; // 3-second cooldown
                    // The cooldown is set on both sides, but damage and particles run only for a
                    // server-side level.
                    if (!selfPlayer.method_73183().method_8608()
                            && selfPlayer.method_73183() instanceof class_3218 serverLevel) {
                        // The player's bounding box grown by 6 in every direction sets the area
                        // hit.
                        class_238 stompBox = selfPlayer.method_5829().method_1014(6.0);
                        List<class_1309> targets = serverLevel.method_8390(class_1309.class, stompBox,
                                e -> e != selfPlayer && e.method_5805());
                        for (class_1309 target : targets) {
                            // Targets take 2 plus 5% of their maximum health: 3 for a target with
                            // 20, 7 for one with 100.
                            float dmg = 2.0F + (target.method_6063() * 0.05F);
                            target.method_64419(serverLevel.method_48963().method_48812(selfPlayer), dmg);
                        }
                        serverLevel.method_65096(class_2398.field_11236, selfPlayer.method_23317(),
                                selfPlayer.method_23318(), selfPlayer.method_23321(), 1, 0, 0, 0, 0);
                    }
                }
            }

            // 1-heart regeneration every 2 seconds under blood moon
            if (selfPlayer.field_6012 % 40 == 0 && selfPlayer.method_6032() < selfPlayer.method_6063()) {
                selfPlayer.method_6025(2.0F);
            }

        } else {
            // Remove the werewolf blood moon modifiers
            this.modid$wasAirborneCrouching = false;
            // Scale and reach are removed together, and the dimensions refreshed, only when the
            // scale marker is still present.
            if (selfPlayer.method_5996(class_5134.field_47760) != null
                    && selfPlayer.method_5996(class_5134.field_47760).method_6199(BM_WW_SCALE_ID) != null) {
                this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_47760, BM_WW_SCALE_ID);
                this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_47759, BM_WW_REACH_ID);
                this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_47758, BM_WW_REACH_ID);
                selfPlayer.method_18382();
            }
            // The remaining removals run every tick but only act while their modifier is present.
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_WW_HEALTH_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_WW_ARMOR_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_WW_DAMAGE_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_WW_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_WW_FLY_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_WW_ATTACK_SPEED_ID);
        }

        // ——— Vampire Blood Moon Buffs ——— (+8 HP, +10 armor, +20% spd, +2 dmg)
        if (isBloodMoonActive && isVamp) {
            // Vampire ids differ from the werewolf ones, so a player who is both werewolf and
            // vampire gets both sets of bonuses stacked.
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_VAMP_HEALTH_ID, 8.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_VAMP_ARMOR_ID, 10.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_VAMP_DAMAGE_ID, 2.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_VAMP_SPEED_ID, 0.2,
                    class_1322.class_1323.field_6330);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_VAMP_FLY_SPEED_ID, 0.2,
                    class_1322.class_1323.field_6330);
            // +30% attack speed
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_VAMP_ATTACK_SPEED_ID, 0.3,
                    class_1322.class_1323.field_6330);

            // 1.5 HP regeneration every 26 ticks under blood moon
            if (selfPlayer.field_6012 % 26 == 0 && selfPlayer.method_6032() < selfPlayer.method_6063()) {
                selfPlayer.method_6025(1.5F);
            }
        } else {
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_VAMP_HEALTH_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_VAMP_ARMOR_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_VAMP_DAMAGE_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_VAMP_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_VAMP_FLY_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_VAMP_ATTACK_SPEED_ID);
        }

        // ——— Vampire Undead state countdown ———
        if (this.modid$getVampireUndeadTicks() > 0) {
            // The undead countdown runs for every player regardless of infection. The setter
            // floors it at 0.
            this.modid$setVampireUndeadTicks(this.modid$getVampireUndeadTicks() - 1);

            // Undead particle effect every 5 ticks
            if (this.modid$self().field_6012 % 5 == 0 && this.modid$self().method_73183() instanceof class_3218 sl) {
                sl.method_65096(class_2398.field_11251, this.modid$self().method_23317(),
                        this.modid$self().method_23318() + 1.0, this.modid$self().method_23321(), 3, 0.2, 0.5, 0.2,
                        0.02);
            }
        }

        // An active werewolf must be infected, in an active period according to
        // WerewolfUtil.isWerewolfActive, and not reverted. This value gates the senses,
        // noradrenaline and fury below.
        boolean activeWerewolf = this.modid$isWerewolfInfected()
                && WerewolfUtil.isWerewolfActive(this.modid$self().method_73183())
                && !this.modid$isReviveReverted();
        boolean shouldTransform = WerewolfUtil.shouldBeTransformed(this, this.modid$self().method_73183());

        // ——— Transformation Sequence Visuals ———
        if (shouldTransform && !this.modid$lastWerewolfTransformed) {
            // The 86-tick sequence starts only on the tick shouldTransform turns true.
            this.modid$setTransformationSequenceTicks(86);
        }

        int seqTicks = this.modid$getTransformationSequenceTicks();
        if (seqTicks > 0) {
            this.modid$setTransformationSequenceTicks(seqTicks - 1);

            // 30 ticks of particles reaching a growing height
            if (seqTicks <= 46 && seqTicks > 16) {
                class_1657 selfP = this.modid$self();
                // The particle height grows as the sequence counts down: 0 at seqTicks 46, 1.5 at
                // 31, and 2.9 at 17.
                double height = 3.0 * (1.0 - (seqTicks - 16) / 30.0);
                if (selfP.method_73183() instanceof class_3218 sl) {
                    // Each tick places six particle pairs at random points up to 0.6 to each side
                    // of the player horizontally, and from the feet up to the current height.
                    for (int i = 0; i < 6; i++) {
                        double px = selfP.method_23317()
                                + (selfP.method_59922().method_43058() - 0.5) * 1.2;
                        double py = selfP.method_23318() + selfP.method_59922().method_43058() * height;
                        double pz = selfP.method_23321()
                                + (selfP.method_59922().method_43058() - 0.5) * 1.2;
                        sl.method_65096(class_2398.field_11237, px, py, pz, 1, 0, 0.02, 0, 0.01);
                        sl.method_65096(class_2398.field_11233, px, py, pz, 1, 0, 0.01, 0, 0.01);
                    }
                }
            }

        }

        // The senses are switched off as soon as the player is no longer an active werewolf, which
        // also stops their food drain.
        if (!activeWerewolf) {
            this.modid$setWerewolfPredatorSenseActive(false);
            this.modid$setWerewolfScentDetectionActive(false);
        }

        // The carrion eater unlock raises the werewolf life cap from 1 to 3 and shortens the
        // reload per life from 6000 to 4800 ticks.
        int maxWerewolfLives = this.modid$hasWerewolfCarrionEater() ? 3 : 1;
        int werewolfReloadTicks = this.modid$hasWerewolfCarrionEater() ? 4800 : 6000; // 4m or 5m
        int lives = this.modid$getReviveLives();
        // Lives above the cap are cut back here, for example the starting value of 2 for a player
        // without carrion eater.
        if (lives > maxWerewolfLives) {
            this.modid$setReviveLives(maxWerewolfLives);
            lives = maxWerewolfLives;
        }
        // Below the cap, the cooldown counts down and one life returns when it reaches 0. Example
        // with the unlock at 1 life: after 4800 ticks lives are 2 and the timer restarts; after
        // another 4800 they are 3 and the timer stays at 0.
        if (lives < maxWerewolfLives) {
            int cooldown = this.modid$getReviveCooldownTicks();
            if (cooldown > 0) {
                this.modid$setReviveCooldownTicks(cooldown - 1);
                if (cooldown - 1 == 0) {
                    this.modid$setReviveLives(lives + 1);
                    if (lives + 1 < maxWerewolfLives) {
                        this.modid$setReviveCooldownTicks(werewolfReloadTicks);
                    }
                }
            } else {
                // A cooldown already at 0 while lives are missing, such as just after a revive,
                // starts a new full reload.
                this.modid$setReviveCooldownTicks(werewolfReloadTicks);
            }
        } else {
            // At the cap the cooldown is held at 0.
            this.modid$setReviveCooldownTicks(0);
        }

        // Vampire Revive Tick (6 Lives, 3 Minute Cooldown)
        if (this.modid$isVampireInfected()) {
            // Same reload pattern for vampires, with a cap of 6 lives and 3600 ticks per life; it
            // runs only while the player is a vampire.
            int vLives = this.modid$getVampireReviveLives();
            if (vLives < 6) {
                int vCooldown = this.modid$getVampireReviveCooldownTicks();
                if (vCooldown > 0) {
                    this.modid$setVampireReviveCooldownTicks(vCooldown - 1);
                    if (vCooldown - 1 == 0) {
                        this.modid$setVampireReviveLives(vLives + 1);
                        if (vLives + 1 < 6) {
                            this.modid$setVampireReviveCooldownTicks(3600); // 3 mins per life
                        }
                    }
                } else {
                    this.modid$setVampireReviveCooldownTicks(3600);
                }
            } else {
                this.modid$setVampireReviveCooldownTicks(0);
            }
            // Tick down vampire invulnerability
            int vInvuln = this.modid$getVampireInvulnerabilityTicks();
            // The invulnerability from a vampire revive counts down here, so it only expires while
            // the player is a vampire.
            if (vInvuln > 0)
                this.modid$setVampireInvulnerabilityTicks(vInvuln - 1);
        }

        if (this.modid$isDying()) {
            // Health is pinned at 1 on every tick of the dying state, on both sides.
            this.modid$self().method_6033(1.0F);
            // Only server players count down, so the 700 ticks of dying end on the server.
            if (this.modid$self() instanceof class_3222 sp) {
                int ticks = this.modid$getDyingTicks();
                if (ticks > 0) {
                    this.modid$setDyingTicks(ticks - 1);
                } else {
                    // When dying runs out the player comes back reverted at 80% health with no
                    // lives, which makes modid$isReviveCooldown true until lives refill.
                    this.modid$setDying(false);
                    this.modid$setReviveReverted(true);
                    this.modid$setReviveLives(0);
                    float maxHp = sp.method_6063();
                    sp.method_6033(maxHp * 0.8F);
                    sp.method_18382();
                }
            }
        }

        if (activeWerewolf && (this.modid$isWerewolfPredatorSenseActive()
                || this.modid$isWerewolfScentDetectionActive())) {
            // Every 30 ticks while a sense is in effect, one food point is taken. With food at 0,
            // one saturation point is taken instead; with both at 0, the player takes 1 damage.
            if (this.modid$self().field_6012 % 30 == 0) {
                int food = this.modid$self().method_7344().method_7586();
                float sat = this.modid$self().method_7344().method_7589();
                if (food > 0) {
                    this.modid$self().method_7344().method_7580(food - 1);
                } else if (sat > 0.0F) {
                    this.modid$self().method_7344().method_7581(Math.max(0.0F, sat - 1.0F));
                } else {
                    this.modid$self().method_64419(this.modid$self().method_48923().method_48825(),
                            1.0F);
                }
            }
        }

        // Tick down Noradrenaline cooldown
        if (this.modid$getWerewolfNoradrenalineCooldownTicks() > 0) {
            this.modid$setWerewolfNoradrenalineCooldownTicks(this.modid$getWerewolfNoradrenalineCooldownTicks() - 1);
        }

        // Noradrenaline / Fury logic
        if (this.modid$isWerewolfNoradrenalineActive()) {
            if (this.modid$getWerewolfNoradrenalineTicks() > 0) {
                this.modid$setWerewolfNoradrenalineTicks(this.modid$getWerewolfNoradrenalineTicks() - 1);
            }
            // The effect ends when its ticks run out or the player leaves the active werewolf
            // state; the ticks are reset to 0 either way.
            if (this.modid$getWerewolfNoradrenalineTicks() <= 0 || !activeWerewolf) {
                this.modid$setWerewolfNoradrenalineActive(false);
                this.modid$setWerewolfNoradrenalineTicks(0);
            }
        } else if (activeWerewolf && this.modid$hasWerewolfNoradrenaline()
                && this.modid$getWerewolfNoradrenalineCooldownTicks() <= 0
                // Trigger at 3 hearts (6 HP)
                && this.modid$self().method_6032() <= 6.0F) {
            // Triggers at 6 health or less. It gives 1200 ticks of effect and starts a 2400-tick
            // cooldown at the same moment.
            this.modid$setWerewolfNoradrenalineActive(true);
            this.modid$setWerewolfNoradrenalineTicks(1200); // 60s duration
            this.modid$setWerewolfNoradrenalineCooldownTicks(2400); // 2 min cooldown
        } else if (activeWerewolf && this.modid$hasWerewolfAdrenaline()
                && !this.modid$hasWerewolfNoradrenaline()) {
        }

        // Extreme Fury Logic
        if (this.modid$isWerewolfExtremeFuryActive()) {
            // Only the countdown lives here. The tick hook never sets the active flag itself.
            if (this.modid$getWerewolfExtremeFuryTicks() > 0) {
                this.modid$setWerewolfExtremeFuryTicks(this.modid$getWerewolfExtremeFuryTicks() - 1);
            }
            if (this.modid$getWerewolfExtremeFuryTicks() <= 0 || !activeWerewolf) {
                this.modid$setWerewolfExtremeFuryActive(false);
                this.modid$setWerewolfExtremeFuryTicks(0);
            }
        }

        // The angry timer counts down on every tick while above 0, for every player.
        if (this.modid$getAngryTicks() > 0) {
            this.modid$setAngryTicks(this.modid$getAngryTicks() - 1);
        }

        // A change in active werewolf state refreshes dimensions once, then remembers the new
        // state.
        if (activeWerewolf != this.modid$lastWerewolfActive) {
            this.modid$lastWerewolfActive = activeWerewolf;
            this.modid$self().method_18382();
        }

        // The start of each transformation restores the full life count for the current carrion
        // eater state, clears the revive cooldown and lifts the reverted flag.
        if (shouldTransform && !this.modid$lastWerewolfTransformed) {
            int maxLives = this.modid$hasWerewolfCarrionEater() ? 3 : 1;
            this.modid$setReviveLives(maxLives);
            this.modid$setReviveCooldownTicks(0);
            this.modid$setReviveReverted(false); // Clear it so they can revive again the next night
            this.modid$self().method_18382();
        }
        // Stored only after both rising-edge checks have used the old value.
        this.modid$lastWerewolfTransformed = shouldTransform;

        boolean reviveReverted = this.modid$isReviveReverted();
        // Any change of the reverted flag, including the ones made earlier in this tick, refreshes
        // dimensions once.
        if (reviveReverted != this.modid$lastReviveReverted) {
            this.modid$lastReviveReverted = reviveReverted;
            this.modid$self().method_18382();
        }

        // When it becomes day, clear the reverted flag
        if (this.modid$isReviveReverted() && !WerewolfUtil.isNight(this.modid$self().method_73183())) {
            // Outside the night, the reverted flag is dropped so the player can revive again.
            this.modid$setReviveReverted(false);
            this.modid$self().method_18382();
        }
    }

    /**
     * Runs at the end of each tick and only while transformed. It slows air loss under water and
     * deals extra damage once air is far gone.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void modid$tickWaterPenalties(CallbackInfo ci) {
        if (!WerewolfUtil.isTransformed(this, this.modid$self().method_73183())) {
            return;
        }

        // 65% chance per tick to preserve air supply
        int currentAir = this.modid$self().method_5669();
        // Only a drop in air this tick, while air is still 0 or more, can be undone.
        if (currentAir < this.modid$prevAirSupply && currentAir >= 0) {
            // With a 65% restore chance, only about 35% of air-using ticks actually cost air.
            if (this.modid$self().method_59922().method_43057() < 0.65F) {
                this.modid$self().method_5855(this.modid$prevAirSupply);
            }
        }

        // Drowning Damage (if air runs out)
        if (this.modid$self().method_5669() <= -13) {
            // At -13 air or below, air is set back to 0 and the player takes 2 damage from the
            // method_48824 source.
            this.modid$self().method_5855(0);
            this.modid$self().method_64419(this.modid$self().method_48923().method_48824(), 2.0F);
        }
    }

    /**
     * Cancels interaction with entities of type class_1646 or class_3989 for infected players,
     * returning field_5814 instead.
     */
    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void modid$blockVillagerTrade(class_1297 entity, class_1268 hand,
            CallbackInfoReturnable<class_1269> cir) {
        if (!this.modid$isWerewolfInfected())
            return;
        if (!(entity instanceof class_1646) && !(entity instanceof class_3989))
            return;
        // The message goes only to server players; the interaction is cancelled on both sides.
        if (this.modid$self() instanceof class_3222 sp) {
            sp.method_64398(class_2561.method_43470("The villager recoils in fear...")
                    .method_27692(class_124.field_1061));
        }
        cir.setReturnValue(class_1269.field_5814);
    }

	@Override
	public boolean modid$isWerewolfInfected() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_INFECTED);
	}

	@Override
	public int modid$getTransformationSequenceTicks() {
		return this.modid$self().method_5841().method_12789(MODID_TRANSFORMATION_SEQUENCE_TICKS);
	}

	@Override
	public void modid$setTransformationSequenceTicks(int ticks) {
		// Floored at 0, so the tick hook's countdown stops at 0.
		this.modid$self().method_5841().method_12778(MODID_TRANSFORMATION_SEQUENCE_TICKS, Math.max(0, ticks));
	}

	/**
	 * Compares WerewolfUtil.isTransformed before and after the write, and refreshes dimensions
	 * only when that result changes. Clearing infection also zeroes the ticks directly, bypassing
	 * modid$setWerewolfInfectionTicks.
	 */
	@Override
	public void modid$setWerewolfInfected(boolean infected) {
		boolean wasTransformed = WerewolfUtil.isTransformed(this, this.modid$self().method_73183());
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_INFECTED, infected);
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

	/**
	 * Uses the same before-and-after transformed check as modid$setWerewolfInfected. No clamp is
	 * applied, so any value is stored.
	 */
	@Override
	public void modid$setWerewolfInfectionTicks(int ticks) {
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

	@Override
	public void modid$setWerewolfLevel(int level) {
		// Stored without a clamp, unlike the hunter and vampire levels.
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

	@Override
	public void modid$setWerewolfSkillPoints(int points) {
		// Example: 105 stores 100, and -3 stores 0.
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

	@Override
	public void modid$setWerewolfDamageLevel(int level) {
		// The damage level allows up to 10; the other werewolf stat setters stop at 8.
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

	@Override
	public void modid$setWerewolfBiteStatusLevel(int level) {
		// Clamped to 0 or 1: any positive level stores 1.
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

	@Override
	public boolean modid$isWerewolfThroatSlicerActive() {
		// True only when the raw flag is set and MOVE_THROAT_SLICER is the selected werewolf move.
		// The setter below writes the raw flag alone, so switching moves turns this off without
		// clearing the flag.
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NECK_SLICER_ACTIVE)
				&& this.modid$getSelectedMoveIndex() == ExampleModClient.MOVE_THROAT_SLICER;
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
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_ADRENALINE);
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

	@Override
	public void modid$setWerewolfExtremeFuryTicks(int ticks) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_EXTREME_FURY_TICKS, Math.max(0, ticks));
	}

	@Override
	public boolean modid$hasWerewolfCriticalClaw() {
		// Derived from the level key rather than the boolean key.
		return this.modid$getWerewolfCriticalClawLevel() > 0;
	}

	@Override
	public void modid$setWerewolfCriticalClaw(boolean unlocked) {
		// Passing true sets level 1 even if a higher level is stored, so callers that want to keep
		// the level should use the level setter.
		this.modid$setWerewolfCriticalClawLevel(unlocked ? 1 : 0);
	}

	@Override
	public int modid$getWerewolfCriticalClawLevel() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_CRITICAL_CLAW_LEVEL);
	}

	@Override
	public void modid$setWerewolfCriticalClawLevel(int level) {
		// Writes the level and its boolean mirror together: 4 stores 4 and true, -2 stores 0 and
		// false, 9 stores 6 and true.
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

	@Override
	public boolean modid$isWerewolfPredatorSenseActive() {
		// True only while MOVE_THERMAL_SIGHT is also selected. The food drain in the tick hook
		// uses this combined value.
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_PREDATOR_SENSE_ACTIVE)
				&& this.modid$getSelectedMoveIndex() == ExampleModClient.MOVE_THERMAL_SIGHT;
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

	@Override
	public boolean modid$isWerewolfScentDetectionActive() {
		// True only while MOVE_SCENT_DETECTION is also selected.
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_SCENT_DETECTION_ACTIVE)
				&& this.modid$getSelectedMoveIndex() == ExampleModClient.MOVE_SCENT_DETECTION;
	}

	@Override
	public void modid$setWerewolfScentDetectionActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_SCENT_DETECTION_ACTIVE, active);
	}

	@Override
	public boolean modid$hasWerewolfNoradrenaline() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NORADRENALINE);
	}

	@Override
	public void modid$setWerewolfNoradrenaline(boolean unlocked) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE, unlocked);
	}

	@Override
	public boolean modid$isWerewolfNoradrenalineActive() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NORADRENALINE_ACTIVE);
	}

	@Override
	public void modid$setWerewolfNoradrenalineActive(boolean active) {
		this.modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE_ACTIVE, active);
	}

	@Override
	public int modid$getWerewolfNoradrenalineTicks() {
		return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_NORADRENALINE_TICKS);
	}

    @Override
    public void modid$setWerewolfNoradrenalineTicks(int ticks) {
        modid$self().method_5841().method_12778(MODID_WEREWOLF_NORADRENALINE_TICKS, Math.max(0, ticks));
    }

    @Override
    public int modid$getWerewolfNoradrenalineCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_NORADRENALINE_COOLDOWN_TICKS);
    }

    @Override
    public void modid$setWerewolfNoradrenalineCooldownTicks(int ticks) {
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
        // True only while MOVE_UPPERCLAW is also selected.
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_UPPERCLAW_ACTIVE)
                && modid$getSelectedMoveIndex() == ExampleModClient.MOVE_UPPERCLAW;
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
        // Clamped to 0..8, the same range as most werewolf levels.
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
        int clamped = Math.max(0, Math.min(8, level));
        modid$self().method_5841().method_12778(MODID_WEREWOLF_DENSITY_LEVEL, clamped);
    }

    @Override
    public int modid$getWerewolfToughHideLevel() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_TOUGH_HIDE);
    }

    @Override
    public void modid$setWerewolfToughHideLevel(int level) {
        int clamped = Math.max(0, Math.min(8, level));
        modid$self().method_5841().method_12778(MODID_WEREWOLF_TOUGH_HIDE, clamped);
    }

    @Override
    public int modid$getWerewolfHeavynessLevel() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_HEAVYNESS);
    }

    @Override
    public void modid$setWerewolfHeavynessLevel(int level) {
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
        // Stored without a clamp, so the -1 written by the reset is kept as is.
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
        // Floored at 0. The upper bound of 720 comes from the sample window, not from this setter.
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
     * Samples the player's biome once every 20 ticks of age, appends the result to the rolling
     * window and recounts the snowy entries. The count is written to tracked data and saved.
     */
    @Unique
    private void modid$recordWerewolfAffinity(class_1657 player) {
        if (player.field_6012 % 20 != 0) return;
        class_1937 level = player.method_73183();
        // Skips a missing level and levels where method_8608 is true, the same check the stomp
        // uses before its server-only work.
        if (level == null || level.method_8608()) return;
        
        class_2338 pos = player.method_24515();
        // The biome key comes back as an Optional. A missing key becomes the empty string, which
        // matches no name below and is recorded as a non-snowy sample.
        String biomeId = level.method_23753(pos).method_40230()
                .map(Object::toString)
                .orElse("")
                .toLowerCase(Locale.ROOT);
        
        // Plain substring matches on the lower-cased key text. Only these five names count as
        // snowy here.
        boolean isSnowy = biomeId.contains("snowy_beach") || biomeId.contains("snowy_plains")
                || biomeId.contains("snowy_slopes") || biomeId.contains("snowy_taiga")
                || biomeId.contains("ice_spikes");
        
        // Keep a rolling window of the last 720 samples (one per 20 ticks)
        modid$snowyBiomeHistory.add(isSnowy);
        // 720 samples, one per 20 ticks, cover the last 14400 ticks of play.
        while (modid$snowyBiomeHistory.size() > 720) {
            modid$snowyBiomeHistory.poll();
        }
        
        // The count is recomputed from the whole window each time rather than kept incrementally,
        // so it always matches the queue contents.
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

    /**
     * A second head-of-tick hook. It samples biome affinity for players with neither infection,
     * runs the infection and howl ticks and the modifier cleanup for server players, and keeps
     * bat-form dimensions current.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$tickServer(CallbackInfo ci) {
        class_1657 player = modid$self();

        // Casual play passive tracker
        if (!modid$isWerewolfInfected() && !modid$isVampireInfected()) {
            // Affinity is only sampled while the player has neither infection.
            modid$recordWerewolfAffinity(player);
        }

        if (player instanceof class_3222 serverPlayer) {
            InfectionManager.tick(serverPlayer);
            WerewolfNetworking.tickHowlEffects(serverPlayer);

            // Decrement Vampire Blood debuff and clear modifiers when it expires
            int debuff = modid$getVampireBloodDebuffTicks();
            // The debuff counts down only for server players. When it reaches 0, the three blood
            // debuff modifiers are removed.
            if (debuff > 0) {
                modid$setVampireBloodDebuffTicks(debuff - 1);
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
                // The ground slam modifiers are removed once the player has no entry in
                // GROUND_SLAM_STUN_STATES.
                if (!WerewolfEvents.GROUND_SLAM_STUN_STATES.containsKey(serverPlayer.method_5667())) {
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_23723, class_2960.method_60655("mythic_moon", "ground_slam_attack_speed"));
                    WerewolfNetworking.removeModifier(serverPlayer, class_5134.field_49076, class_2960.method_60655("mythic_moon", "ground_slam_mining_speed"));
                }
                // All eight speed modifiers are removed together once the player has no entry in
                // CUSTOM_SLOWS.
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
                modid$lastVampireBatForm = isBat;
                player.method_18382();
            }

            // Dimensions are refreshed on every tick in bat form, not only when the form changes.
            if (isBat) {
                // Keep refreshing dimensions every tick while in Bat Form
                player.method_18382();
            }
        }
    }

    /**
     * Lets a vampire in bat form land at most one attack every 30 ticks of game time. A cancelled
     * attack does not restart the window.
     */
    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void modid$batFormAttackCooldown(class_1297 target, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof WerewolfAccess access && access.modid$isVampireInfected() && access.modid$isVampireBatForm()) {
            long now = self.method_73183().method_75260();
            // The field starts at -99999, so the first attack always passes. After an attack at
            // tick 1000, the next one passes at tick 1030.
            if (now - modid$lastVampireBatAttackTick < 30) {
                ci.cancel();
            } else {
                modid$lastVampireBatAttackTick = now;
            }
        }
    }

    /**
     * While in bat form, mayBuild returns false.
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

@Override
    public int modid$getWerewolfSavannaAffinityTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_AFFINITY_SAVANNA);
    }

@Override
    public void modid$setWerewolfSavannaAffinityTicks(int ticks) {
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
 * Empties the snowy window as well as zeroing all five counts, so the next sample starts counting
 * from a single entry.
 */
@Override
    public void modid$resetWerewolfAffinityHistory() {
        modid$snowyBiomeHistory.clear();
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
 * Converts the older boolean save flag: true sets a full 6000-tick cooldown and false clears it.
 * Lives are left untouched, so modid$isReviveCooldown still follows the lives, not this counter.
 */
@Override
    public void modid$setReviveCooldown(boolean cooldown) {
        modid$setReviveCooldownTicks(cooldown ? 6000 : 0);
    }

@Override
    public int modid$getReviveCooldownTicks() {
        return modid$self().method_5841().method_12789(MODID_WEREWOLF_REVIVE_COOLDOWN_TICKS);
    }

@Override
    public void modid$setReviveCooldownTicks(int ticks) {
        // Floored at 0, so the countdown in the tick hook reaches exactly 0 and then takes its
        // refill branch.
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
        // Clamped to 0..3 regardless of the carrion eater unlock. The one-life cap without that
        // unlock is applied by the tick hook on its next run.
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
        // Stored without a clamp. The tick hook only counts it down while it is above 0.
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

@Override
    public void modid$setHunterLevel(int level) {
        // Clamped to 1..60, so level 0 stores 1.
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
 * Hunter upgrade levels sit four bits each in two packed integers. Ids 0-7 are in the low key and
 * ids 8 and up in the high key. Ids outside 0..UPGRADE_COUNT-1 read as 0.
 */
@Override
    public int modid$getHunterUpgradeLevel(int skillId) {
        if (skillId < 0 || skillId >= HunterSkills.UPGRADE_COUNT) return 0;

        class_2940<Integer> accessor = skillId < 8
                ? MODID_HUNTER_UPGRADES_LOW
                : MODID_HUNTER_UPGRADES_HIGH;
        // Example: id 10 uses the high key with shift (10 % 8) * 4 = 8, so its level is held in
        // bits 8 to 11.
        int shift = (skillId % 8) * 4;
        // Masking with 15 after the shift also removes sign bits brought in by the arithmetic
        // shift when the top level's highest bit is set.
        return (modid$self().method_5841().method_12789(accessor) >> shift) & 15;
    }

@Override
    public void modid$setHunterUpgradeLevel(int skillId, int level) {
        if (skillId < 0 || skillId >= HunterSkills.UPGRADE_COUNT) return;

        class_2940<Integer> accessor = skillId < 8
                ? MODID_HUNTER_UPGRADES_LOW
                : MODID_HUNTER_UPGRADES_HIGH;
        int shift = (skillId % 8) * 4;
        // Clamped to 0..8, which fits in four bits, so a level never spills into the neighbouring
        // skill.
        int clamped = Math.max(0, Math.min(8, level));
        int packed = modid$self().method_5841().method_12789(accessor);

        // Clears the four bits at the shift, then ORs in the new level. Example: packed 0x12 with
        // id 1 set to 3 clears bits 4-7 to give 0x02, then ORs in 0x30 to give 0x32.
        packed = (packed & ~(15 << shift)) | (clamped << shift);
        modid$self().method_5841().method_12778(accessor, packed);
    }

@Override
    public boolean modid$hasHunterSpecial(int skillId) {
        // Ids outside 0..SPECIAL_COUNT-1 report false instead of testing a bit.
        return skillId >= 0 && skillId < HunterSkills.SPECIAL_COUNT
                && (modid$self().method_5841().method_12789(MODID_HUNTER_SPECIALS) & (1 << skillId)) != 0;
    }

@Override
    public void modid$setHunterSpecial(int skillId, boolean unlocked) {
        if (skillId < 0 || skillId >= HunterSkills.SPECIAL_COUNT) return;

        int packed = modid$self().method_5841().method_12789(MODID_HUNTER_SPECIALS);
        // Sets or clears only this id's bit. The other unlocks in the mask keep their state.
        if (unlocked) packed |= (1 << skillId);
        else packed &= ~(1 << skillId);
        modid$self().method_5841().method_12778(MODID_HUNTER_SPECIALS, packed);
    }

@Override
    public boolean modid$isHunterCamouflageActive() {
        // Only active when the raw flag is set and the first hunter move is selected.
        return modid$self().method_5841().method_12789(MODID_HUNTER_CAMOUFLAGE_ACTIVE)
                && modid$getSelectedHunterMoveIndex() == ExampleModClient.HUNT_MOVE_CAMO;
    }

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

@Override
    public void modid$setVampireInfected(boolean infected) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_INFECTED, infected);
        // Clearing the vampire flag also zeroes the vampire infection ticks. Unlike the werewolf
        // setter, it does not refresh dimensions.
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

@Override
    public void modid$setVampireLevel(int level) {
        // Clamped to 1..60, matching the hunter level range.
        modid$self().method_5841().method_12778(MODID_VAMPIRE_LEVEL, Math.max(1, Math.min(60, level)));
    }

@Override
    public int modid$getVampireSkillPoints() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_SKILL_POINTS);
    }

@Override
    public void modid$setVampireSkillPoints(int points) {
        // Clamped to 0..100, as for werewolf skill points.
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
                && modid$getSelectedVampireMoveIndex() == ExampleModClient.VAMP_MOVE_BAT;
    }

@Override
    public void modid$setVampireBatForm(boolean bat) {
        modid$self().method_5841().method_12778(MODID_VAMPIRE_BAT_FORM, bat);
    }

@Override
    public int modid$getVampireDamageLevel() {
        return modid$self().method_5841().method_12789(MODID_VAMPIRE_DAMAGE);
    }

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
        // The health level allows up to 10; the other vampire stat setters stop at 8.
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
     * No range check is made on the bit. Java uses only the low five bits of an int shift count,
     * so the accessors below keep to bits 0 to 28.
     */
    @Unique
    private boolean modid$hasVampireSpecialBit(int bit) {
        return (modid$self().method_5841().method_12789(MODID_VAMPIRE_SPECIALS) & (1 << bit)) != 0;
    }

    @Unique
    private void modid$setVampireSpecialBit(int bit, boolean value) {
        // Reads the whole mask, changes one bit and writes the mask back, so the other unlocks
        // keep their state.
        int packed = modid$self().method_5841().method_12789(MODID_VAMPIRE_SPECIALS);
        if (value) packed |= (1 << bit);
        else packed &= ~(1 << bit);
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SPECIALS, packed);
    }

/**
 * Bit 0 records the bat form unlock only; the bat form state itself lives in
 * MODID_VAMPIRE_BAT_FORM.
 */
@Override public boolean modid$hasVampireBatFormUnlock()     { return modid$hasVampireSpecialBit(0); }

@Override public void modid$setVampireBatFormUnlock(boolean unlocked) { modid$setVampireSpecialBit(0, unlocked); }

@Override public boolean modid$hasVampireSonicScreech()       { return modid$hasVampireSpecialBit(1); }

@Override public void modid$setVampireSonicScreech(boolean unlocked) { modid$setVampireSpecialBit(1, unlocked); }

@Override public boolean modid$hasVampireBloodSiphon()        { return modid$hasVampireSpecialBit(2); }

@Override public void modid$setVampireBloodSiphon(boolean unlocked)  { modid$setVampireSpecialBit(2, unlocked); }

@Override public boolean modid$hasVampireShadowStep()         { return modid$hasVampireSpecialBit(3); }

    @Override
    public void modid$setVampireShadowStep(boolean unlocked) {
        this.modid$setVampireSpecialBit(3, unlocked);
    }

    @Override
    public boolean modid$hasVampireCrimsonShield() {
        return this.modid$hasVampireSpecialBit(4);
    }

    @Override
    public void modid$setVampireCrimsonShield(boolean unlocked) {
        this.modid$setVampireSpecialBit(4, unlocked);
    }

    @Override
    public boolean modid$hasVampireHypnosis() {
        return this.modid$hasVampireSpecialBit(5);
    }

    @Override
    public void modid$setVampireHypnosis(boolean unlocked) {
        this.modid$setVampireSpecialBit(5, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodCurse() {
        return this.modid$hasVampireSpecialBit(6);
    }

    @Override
    public void modid$setVampireBloodCurse(boolean unlocked) {
        this.modid$setVampireSpecialBit(6, unlocked);
    }

    @Override
    public boolean modid$hasVampireUndyingPact() {
        return this.modid$hasVampireSpecialBit(7);
    }

    @Override
    public void modid$setVampireUndyingPact(boolean unlocked) {
        this.modid$setVampireSpecialBit(7, unlocked);
    }

    @Override
    public boolean modid$hasVampireDarkShield() {
        return this.modid$hasVampireSpecialBit(8);
    }

    @Override
    public void modid$setVampireDarkShield(boolean unlocked) {
        this.modid$setVampireSpecialBit(8, unlocked);
    }

    /**
     * Bit 9. When it is set, modid$boostExhaustion lowers a vampire's exhaustion multiplier from
     * 0.70 to 0.20.
     */
    @Override
    public boolean modid$hasVampireHematurgy() {
        return this.modid$hasVampireSpecialBit(9);
    }

    @Override
    public void modid$setVampireHematurgy(boolean unlocked) {
        this.modid$setVampireSpecialBit(9, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodDaggers() {
        return this.modid$hasVampireSpecialBit(10);
    }

    @Override
    public void modid$setVampireBloodDaggers(boolean unlocked) {
        this.modid$setVampireSpecialBit(10, unlocked);
    }

    @Override
    public boolean modid$hasVampireNightVisionSkill() {
        return this.modid$hasVampireSpecialBit(11);
    }

    @Override
    public void modid$setVampireNightVisionSkill(boolean unlocked) {
        this.modid$setVampireSpecialBit(11, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodRitual() {
        return this.modid$hasVampireSpecialBit(12);
    }

    @Override
    public void modid$setVampireBloodRitual(boolean unlocked) {
        this.modid$setVampireSpecialBit(12, unlocked);
    }

    @Override
    public boolean modid$hasVampireMistForm() {
        return this.modid$hasVampireSpecialBit(13);
    }

    @Override
    public void modid$setVampireMistForm(boolean unlocked) {
        this.modid$setVampireSpecialBit(13, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodSpear() {
        return this.modid$hasVampireSpecialBit(14);
    }

    @Override
    public void modid$setVampireBloodSpear(boolean unlocked) {
        this.modid$setVampireSpecialBit(14, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodWave() {
        return this.modid$hasVampireSpecialBit(15);
    }

    @Override
    public void modid$setVampireBloodWave(boolean unlocked) {
        this.modid$setVampireSpecialBit(15, unlocked);
    }

    @Override
    public boolean modid$hasVampireVampiricAura() {
        return this.modid$hasVampireSpecialBit(16);
    }

    @Override
    public void modid$setVampireVampiricAura(boolean unlocked) {
        this.modid$setVampireSpecialBit(16, unlocked);
    }

    @Override
    public boolean modid$hasVampireUndeadHorde() {
        return this.modid$hasVampireSpecialBit(17);
    }

    @Override
    public void modid$setVampireUndeadHorde(boolean unlocked) {
        this.modid$setVampireSpecialBit(17, unlocked);
    }

    @Override
    public boolean modid$hasVampireFreeze() {
        return this.modid$hasVampireSpecialBit(18);
    }

    @Override
    public void modid$setVampireFreeze(boolean unlocked) {
        this.modid$setVampireSpecialBit(18, unlocked);
    }

    @Override
    public boolean modid$hasVampireParasiticBeam() {
        return this.modid$hasVampireSpecialBit(19);
    }

    @Override
    public void modid$setVampireParasiticBeam(boolean unlocked) {
        this.modid$setVampireSpecialBit(19, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodyKunai() {
        return this.modid$hasVampireSpecialBit(20);
    }

    @Override
    public void modid$setVampireBloodyKunai(boolean unlocked) {
        this.modid$setVampireSpecialBit(20, unlocked);
    }

    @Override
    public boolean modid$hasVampireDeadlyStep() {
        return this.modid$hasVampireSpecialBit(21);
    }

    @Override
    public void modid$setVampireDeadlyStep(boolean unlocked) {
        this.modid$setVampireSpecialBit(21, unlocked);
    }

    @Override
    public boolean modid$hasVampireFrostbite() {
        return this.modid$hasVampireSpecialBit(22);
    }

    @Override
    public void modid$setVampireFrostbite(boolean unlocked) {
        this.modid$setVampireSpecialBit(22, unlocked);
    }

    @Override
    public boolean modid$hasVampireLethalBlow() {
        return this.modid$hasVampireSpecialBit(23);
    }

    @Override
    public void modid$setVampireLethalBlow(boolean unlocked) {
        this.modid$setVampireSpecialBit(23, unlocked);
    }

    @Override
    public boolean modid$hasVampireSonicScreechUpgrade() {
        return this.modid$hasVampireSpecialBit(24);
    }

    @Override
    public void modid$setVampireSonicScreechUpgrade(boolean unlocked) {
        this.modid$setVampireSpecialBit(24, unlocked);
    }

    @Override
    public boolean modid$hasVampireDarkProtection() {
        return this.modid$hasVampireSpecialBit(25);
    }

    @Override
    public void modid$setVampireDarkProtection(boolean unlocked) {
        this.modid$setVampireSpecialBit(25, unlocked);
    }

    @Override
    public boolean modid$hasVampireMagicHand() {
        return this.modid$hasVampireSpecialBit(26);
    }

    @Override
    public void modid$setVampireMagicHand(boolean unlocked) {
        this.modid$setVampireSpecialBit(26, unlocked);
    }

    @Override
    public boolean modid$hasVampireEarthSpikes() {
        return this.modid$hasVampireSpecialBit(27);
    }

    @Override
    public void modid$setVampireEarthSpikes(boolean unlocked) {
        this.modid$setVampireSpecialBit(27, unlocked);
    }

    /**
     * Bit 28 is the highest bit these accessors use, so the mask stays within the positive range
     * of an int.
     */
    @Override
    public boolean modid$hasVampireMeteorite() {
        return this.modid$hasVampireSpecialBit(28);
    }

    @Override
    public void modid$setVampireMeteorite(boolean unlocked) {
        this.modid$setVampireSpecialBit(28, unlocked);
    }

    @Override
    public boolean modid$hasReceivedCursedBook() {
        return this.modid$self().method_5841().method_12789(MODID_HAS_RECEIVED_CURSED_BOOK);
    }

    @Override
    public void modid$setReceivedCursedBook(boolean received) {
        this.modid$self().method_5841().method_12778(MODID_HAS_RECEIVED_CURSED_BOOK, received);
    }

    @Override
    public int modid$getVampireSonicScreechCooldownTicks() {
        return this.modid$self().method_5841().method_12789(MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN);
    }

    @Override
    public void modid$setVampireSonicScreechCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public int modid$getVampireShadowStepCooldownTicks() {
        return this.modid$self().method_5841().method_12789(MODID_VAMPIRE_SHADOW_STEP_COOLDOWN);
    }

    @Override
    public void modid$setVampireShadowStepCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_SHADOW_STEP_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public int modid$getVampireCrimsonShieldCooldownTicks() {
        return this.modid$self().method_5841().method_12789(MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN);
    }

    @Override
    public void modid$setVampireCrimsonShieldCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public int modid$getVampireHypnosisCooldownTicks() {
        return this.modid$self().method_5841().method_12789(MODID_VAMPIRE_HYPNOSIS_COOLDOWN);
    }

    @Override
    public void modid$setVampireHypnosisCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_HYPNOSIS_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public boolean modid$isVampireMistFormActiveClient() {
        // Reads the raw tracked flag; unlike bat form, no selected-move condition applies.
        return this.modid$self().method_5841().method_12789(MODID_VAMPIRE_MIST_FORM_ACTIVE);
    }

    @Override
    public void modid$setVampireMistFormActiveClient(boolean active) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_MIST_FORM_ACTIVE, active);
    }

    @Override
    public int modid$getVampireUndeadTicks() {
        return this.modid$self().method_5841().method_12789(MODID_VAMPIRE_UNDEAD_TICKS);
    }

    @Override
    public void modid$setVampireUndeadTicks(int ticks) {
        // Floored at 0. The tick hook counts it down by one per tick for every player.
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_UNDEAD_TICKS, Math.max(0, ticks));
    }

    @Override
    public boolean modid$hasWerewolfStomp() {
        return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_STOMP);
    }

    @Override
    public void modid$setWerewolfStomp(boolean unlocked) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_STOMP, unlocked);
    }

    @Override
    public boolean modid$hasWerewolfGroundSlam() {
        return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GROUND_SLAM);
    }

    @Override
    public void modid$setWerewolfGroundSlam(boolean unlocked) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GROUND_SLAM, unlocked);
    }

    @Override
    public boolean modid$isGroundSlamStunMode() {
        return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GROUND_SLAM_STUN_MODE);
    }

    @Override
    public void modid$setGroundSlamStunMode(boolean stunMode) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GROUND_SLAM_STUN_MODE, stunMode);
    }

    @Override
    public int modid$getGroundSlamTicks() {
        return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GROUND_SLAM_TICKS);
    }

    @Override
    public void modid$setGroundSlamTicks(int ticks) {
        // Floored at 0, as is the stomp ticks setter below.
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GROUND_SLAM_TICKS, Math.max(0, ticks));
    }

    @Override
    public int modid$getStompTicks() {
        return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_STOMP_TICKS);
    }

    @Override
    public void modid$setStompTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_STOMP_TICKS, Math.max(0, ticks));
    }

    @Override
    public boolean modid$hasWerewolfStompUpgrade() {
        return this.modid$self().method_5841().method_12789(MODID_WEREWOLF_STOMP_UPGRADE);
    }

    @Override
    public void modid$setWerewolfStompUpgrade(boolean unlocked) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_STOMP_UPGRADE, unlocked);
    }

    /**
     * A second head hook on attack. It cancels the attack whenever
     * WerewolfNetworking.isActionSuppressed reports the player as suppressed.
     */
    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void modid$cancelSuppressedAttacks(class_1297 target, CallbackInfo ci) {
        if (WerewolfNetworking.isActionSuppressed(this.modid$self())) {
            ci.cancel();
        }
    }

	/**
	 * Returns every werewolf key to a starting value by writing the tracker directly, so the
	 * setter clamps and the dimension refresh in modid$setWerewolfInfected do not run. Revive
	 * lives, the transformation sequence and the selected move index are left as they are.
	 */
	@Override
	public void modid$resetWerewolfData() {
		class_2945 data = modid$self().method_5841();
		data.method_12778(MODID_WEREWOLF_INFECTED, false);
		data.method_12778(MODID_WEREWOLF_INFECTION_TICKS, 0);
		data.method_12778(MODID_WEREWOLF_FLICKER, false);
		data.method_12778(MODID_WEREWOLF_LEVEL, 1);
		// Skill points restart at 1 here, not at the defined default of 0.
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
		// The skin becomes -1 here, where the defined default and the load fallback are 0.
		data.method_12778(MODID_WEREWOLF_SKIN, -1);
		// Only the counts are zeroed; modid$snowyBiomeHistory keeps its entries, so the next
		// sample recounts them. modid$resetWerewolfAffinityHistory is the call that clears both.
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
	 * Returns the vampire keys to starting values by writing the tracker directly. Revive lives,
	 * revive cooldown, invulnerability, the eye and claw variants and the plain-field blood debuff
	 * are left unchanged.
	 */
	@Override
	public void modid$resetVampireData() {
		class_2945 data = modid$self().method_5841();
		data.method_12778(MODID_VAMPIRE_INFECTED, false);
		data.method_12778(MODID_VAMPIRE_INFECTION_TICKS, 0);
		data.method_12778(MODID_VAMPIRE_LEVEL, 1);
		// As on the werewolf side, skill points restart at 1.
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
		// Zeroing the mask drops every vampire special unlock at once.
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
	 * Writes every hunter key directly. The selected hunter move index, a plain field, is kept.
	 */
	@Override
	public void modid$resetHunterData() {
		class_2945 data = modid$self().method_5841();
		data.method_12778(MODID_HUNTER, false);
		data.method_12778(MODID_HUNTER_LEVEL, 1);
		// Skill points restart at 1 here, not at the defined default of 0.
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
		// Held only on this object, not in tracked data. The combined "active" getters above
		// compare against it.
		return modid$selectedMoveIndex;
	}

	@Override
	public void modid$setSelectedMoveIndex(int index) {
		// Stored as given with no range check; the combined getters only compare it for equality.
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

	@Override
	public boolean modid$isActiveGrabbing() {
		// Read from tracked data; neither save hook includes it.
		return modid$self().method_5841().method_12789(MODID_WEREWOLF_ACTIVE_GRABBING);
	}

	@Override
	public void modid$setActiveGrabbing(boolean grabbing) {
		modid$self().method_5841().method_12778(MODID_WEREWOLF_ACTIVE_GRABBING, grabbing);
	}

	@Override
	public int modid$getVampireBloodDebuffTicks() {
		// Plain field rather than tracked data. It is counted down only by the server-side branch
		// of modid$tickServer.
		return modid$vampireBloodDebuffTicks;
	}

	@Override
	public void modid$setVampireBloodDebuffTicks(int ticks) {
		// Floored at 0, so the expiry check in modid$tickServer fires once, when the counter moves
		// from 1 to 0.
		modid$vampireBloodDebuffTicks = Math.max(0, ticks);
	}
}
