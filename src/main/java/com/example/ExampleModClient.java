/*
 * Client-side wiring and per-frame behaviour for three player roles (werewolf, vampire and
 * hunter), all kept in static state. onInitializeClient registers block render layers, entity
 * renderers, key bindings, payload receivers, an end-of-tick handler and a HUD callback. Receivers
 * write countdowns, cooldown fractions and lock data into static fields. The tick handler counts
 * these down, forces gamma, tracks the crouch charge and turns key presses into network requests,
 * and the HUD callback reads the same fields to draw vignettes, the bite indicator, debug text and
 * the selected quick move. Quick moves are positions in three name arrays that must line up with
 * the MOVE_, VAMP_MOVE_ and HUNT_MOVE_ constants and with the literal switch cases.
 */
package com.example;

import com.example.werewolf.BloodMoonClient;
import com.example.werewolf.CameraShakeManager;
import com.example.werewolf.CursedBookScreen;
import com.example.werewolf.HunterOfferScreen;
import com.example.werewolf.HunterQuickMoveScreen;
import com.example.werewolf.HunterSkillScreen;
import com.example.werewolf.HunterSkills;
import com.example.werewolf.HunterStatusScreen;
import com.example.werewolf.ModWorldGen;
import com.example.werewolf.VampireQuickMoveScreen;
import com.example.werewolf.VampireSkillScreen;
import com.example.werewolf.VampireStatusScreen;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfAnimDebugState;
import com.example.werewolf.WerewolfAvatarRenderer;
import com.example.werewolf.WerewolfClientInput;
import com.example.werewolf.WerewolfClientNetworking;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfHuntingVignette;
import com.example.werewolf.WerewolfLeveling;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfPayloads;
import com.example.werewolf.WerewolfPlayerAnimatable;
import com.example.werewolf.WerewolfQuickMoveScreen;
import com.example.werewolf.WerewolfSkillScreen;
import com.example.werewolf.WerewolfSounds;
import com.example.werewolf.WerewolfStatusScreen;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.BloodSpearRenderer;
import com.example.werewolf.entity.BloodWaveRenderer;
import com.example.werewolf.entity.DarkShieldRenderer;
import com.example.werewolf.entity.HumanRenderer;
import com.example.werewolf.entity.MagicHandRenderer;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.ParasiticBeamRenderer;
import com.example.werewolf.entity.VampireRenderer;
import com.example.werewolf.entity.WerewolfEntityRenderer;
import com.example.werewolf.entity.WerewolfHunterRenderer;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_11515;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1422;
import net.minecraft.class_1480;
import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_6344;
import net.minecraft.class_742;
import net.minecraft.class_7923;
import net.minecraft.class_953;
import org.lwjgl.glfw.GLFW;

/**
 * The client entry point through ClientModInitializer. Every field is static, so values persist
 * for the whole client session; only the gamma override and the dying state are reset when the
 * player goes away.
 */
@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {
    private static final String BUILD_MARKER = "2026-03-19-fix4";
	private static final class_2960 BITE_READY_FANG_TEX = class_2960.method_60655("mythic_moon", "textures/item/werewolf_fang.png");
	private static final class_2960 BITE_READY_HEART_TEX = class_2960.method_60655("mythic_moon", "textures/item/heart.png");
	/**
	 * Five fang sprites that renderBiteReadyCrosshair picks from the fraction of blood left in a
	 * vampire's target, from full (above 0.75) down to empty (0 or less).
	 */
	private static final class_2960 VAMP_FANG_EMPTY = class_2960.method_60655("minecraft", "hud/vampire_empty_fang");
	private static final class_2960 VAMP_FANG_ALMOST_EMPTY = class_2960.method_60655("minecraft", "hud/vampire_almost_empty_fang");
	private static final class_2960 VAMP_FANG_HALF = class_2960.method_60655("minecraft", "hud/vampire_half_empty_fang");
	private static final class_2960 VAMP_FANG_ALMOST_FULL = class_2960.method_60655("minecraft", "hud/vampire_almost_full_fang");
	private static final class_2960 VAMP_FANG_FULL = class_2960.method_60655("minecraft", "hud/vampire_full_fang");
	/**
	 * The werewolf bite sprite, drawn partly from the bottom up while the bite cools down and
	 * whole once it is ready.
	 */
	private static final class_2960 WEREWOLF_FANG_ICON = class_2960.method_60655("minecraft", "hud/werewolf_fang_icon");
    private static final class_2960 VIGNETTE_LOCATION = class_2960.method_60655("minecraft", "textures/misc/vignette.png");

	/**
	 * Full length of a Skull Crusher lock in ticks. The lock receiver starts the vignette only for
	 * durations at least this long, and renderSkullCrusherVignette divides the remaining ticks by
	 * it to get progress.
	 */
	private static final int SKULL_CRUSHER_TOTAL_TICKS = 240; // 12 seconds
	/**
	 * Key bindings stay null until onInitializeClient assigns them, and only the tick handler
	 * reads them, so that handler must not run before initialization.
	 */
	private static class_304 OPEN_SKILL_TREE;
	private static class_304 LEAP_KEY;
	private static class_304 STATUS_KEY;
	private static class_304 BITE_KEY;
	private static class_304 GRAB_KEY;
	private static class_304 GROWL_KEY;
	private static class_304 QUAD_TOGGLE_KEY;
	private static class_304 NETHER_FORM_TOGGLE_KEY;
	private static class_304 CLAW_FLURRY_KEY;
	private static class_304 QUICK_MOVE_SELECT_KEY;
	private static class_304 QUICK_MOVE_TRIGGER_KEY;
	/**
	 * Selected quick move per role. These index QUICK_MOVES, VAMPIRE_QUICK_MOVES and
	 * HUNTER_QUICK_MOVES respectively, and getSelectedMoveIndex picks one by the player's role.
	 */
	private static int selectedMoveIndex = 0;
	private static int selectedVampireMoveIndex = 0;
	private static int selectedHunterMoveIndex = 0;

	// Gamma override for vampire/werewolf night vision
	private static Double originalGamma = null;
	/**
	 * originalGamma holds the user's gamma captured on the first overridden tick. gammaOverridden
	 * stops later ticks from capturing the forced value instead, and both are cleared together
	 * when the original is written back.
	 */
	private static boolean gammaOverridden = false;
	
	// Constants for Werewolf Quick Moves
	public static final String[] QUICK_MOVES = {
		"Leap", "Claw Flurry", "Bite", "Grab", "Growl",
		"Skull Crusher", "Skin Slasher", "Ram", "Pounce", "Upperclaw", "Feral Rage",
		"Scent Detection", "Whisker Sense", "Scent Detection",
		"Rage", "Howl", "Stomp", "Ground Slam", "Throat Slicer"};
	/**
	 * Positions 18 to 20 have no named constant. isVampireQuickMoveUnlocked and
	 * triggerVampireQuickMove handle them with literal case values, so inserting an entry earlier
	 * in the array shifts what those cases mean.
	 */
	public static final String[] VAMPIRE_QUICK_MOVES = {
		"Bat Form", "Sonic Screech", "Shadow Step", "Dark Shield", "Hypnosis", "Hematurgy", "Blood Daggers", "Sunscreen", "Mist Form",
		"Blood Spear", "Bite", "Blood Wave", "Vampiric Fury", "Lightning Bolt", "Night Vision", "Lifesteal", "Freeze", "Parasitic Beam",
		"Magic Ball", "Earth Spikes", "Meteorite"};
	/**
	 * Twelve slots. Index 11 is handled by a literal case in isHunterQuickMoveUnlocked and
	 * triggerHunterQuickMove because no constant exists for it.
	 */
	public static final String[] HUNTER_QUICK_MOVES = {
		"Camouflage", "Silver Trap", "Dodge", "Emergency Roll",
		"Purge Shot", "Vanishing Step", "Hook", "Shove",
		"Hidden Blade", "Backup", "Final Stand", "Cast Net"
	};
	/**
	 * Each constant is the position of its move in QUICK_MOVES and the case value in
	 * isQuickMoveUnlocked and triggerQuickMove. The label shown to the player comes from the array
	 * entry, not from the constant's name.
	 */
	public static final int MOVE_LEAP = 0;
	public static final int MOVE_CLAW_FLURRY = 1;
	public static final int MOVE_BITE = 2;
	public static final int MOVE_GRAB = 3;
	public static final int MOVE_GROWL = 4;
	public static final int MOVE_SKULL_CRUSHER = 5;
	public static final int MOVE_SKIN_RIPPER = 6;
	public static final int MOVE_RAM = 7;
	public static final int MOVE_POUNCE = 8;
	public static final int MOVE_UPPERCLAW = 9;
	public static final int MOVE_FERAL_RAGE = 10;
	public static final int MOVE_THERMAL_SIGHT = 11;
	public static final int MOVE_WHISKER_SENSE = 12;
	public static final int MOVE_SCENT_DETECTION = 13;
	public static final int MOVE_RAGE = 14;
	public static final int MOVE_HOWL = 15;
	public static final int MOVE_STOMP = 16;
	public static final int MOVE_GROUND_SLAM = 17;
	public static final int MOVE_THROAT_SLICER = 18;

	/**
	 * Positions in VAMPIRE_QUICK_MOVES, used as case values by the vampire unlock check, the
	 * trigger switch and the label substitutions in renderQuickMoveMenu.
	 */
	public static final int VAMP_MOVE_BAT = 0;
	public static final int VAMP_MOVE_SCREECH = 1;
	public static final int VAMP_MOVE_STEP = 2;
	public static final int VAMP_MOVE_DARK_SHIELD = 3;
	public static final int VAMP_MOVE_HYPNOSIS = 4;
	public static final int VAMP_MOVE_HEMATURGY = 5;
	public static final int VAMP_MOVE_BLOOD_DAGGERS = 6;
	public static final int VAMP_MOVE_BLOOD_RITUAL = 7;
	public static final int VAMP_MOVE_MIST_FORM = 8;
	public static final int VAMP_MOVE_BLOOD_SPEAR = 9;
	public static final int VAMP_MOVE_BITE = 10;
	public static final int VAMP_MOVE_BLOOD_WAVE = 11;
	public static final int VAMP_MOVE_VAMPIRIC_AURA = 12;
	public static final int VAMP_MOVE_UNDEAD_HORDE = 13;
	public static final int VAMP_MOVE_NIGHT_VISION = 14;
	public static final int VAMP_MOVE_LIFESTEAL = 15;
	public static final int VAMP_MOVE_FREEZE = 16;
	public static final int VAMP_MOVE_PARASITIC_BEAM = 17;

	/**
	 * Positions in HUNTER_QUICK_MOVES. Slot 2 is unlocked by HunterSkills.SPECIAL_DODGE and sends
	 * sendHunterMark when triggered.
	 */
	public static final int HUNT_MOVE_CAMO = 0;
	public static final int HUNT_MOVE_TRAP = 1;
	public static final int HUNT_MOVE_MARK = 2;
	public static final int HUNT_MOVE_ROLL = 3;
	public static final int HUNT_MOVE_SHOT = 4;
	public static final int HUNT_MOVE_VANISH = 5;
	public static final int HUNT_MOVE_HOOK = 6;
	public static final int HUNT_MOVE_SHOVE = 7;
	public static final int HUNT_MOVE_HIDDEN_BLADE = 8;
	public static final int HUNT_MOVE_BACKUP = 9;
	public static final int HUNT_MOVE_FINAL_STAND = 10;

	/**
	 * Local states for the Skin Ripper and Ram toggles. triggerQuickMove flips them and sends the
	 * new value, and renderQuickMoveMenu appends them as [ON] or [OFF].
	 */
	private static boolean skinRipperEnabled = false; // Client-side state for SkinRipper toggle
	private static boolean ramEnabled = false;
	private static boolean heartbeatDetectionEnabled = false;
	private static boolean scentDetectionEnabled = false;

	/**
	 * Overlay countdowns. Receivers set them, the tick handler subtracts one per tick while they
	 * are positive, and each renderer returns early at zero and turns the remaining count into
	 * alpha.
	 */
	private static int skullCrusherVignetteTicks = 0;
	private static int upperclawVignetteTicks = 0;
	/**
	 * Chosen at random when an Upperclaw effect payload for this player arrives. It decides
	 * between a white and a black frame.
	 */
	private static boolean isUpperclawVignetteWhite = true;
	// Garlic area vignette (synced): full ticks and coverage fraction (0.0-1.0)
	private static int garlicVignetteTicks = 0;
	/**
	 * Multiplies the whole garlic overlay alpha, so a coverage of 0 skips drawing even while ticks
	 * remain.
	 */
	private static float garlicVignetteCoverage = 0f;
	// Super Stomp hit vignette: white flash with white edge borders
	private static int superStompVignetteTicks = 0;
	// Colored screen tint effects
	private static int screenTintTicks = 0;
	/**
	 * Each component must stay in 0..255, because renderScreenTint shifts it straight into an
	 * 8-bit channel of the ARGB colour.
	 */
	private static int screenTintR = 180, screenTintG = 0, screenTintB = 0;

	// Fear heart-beat sound timer
	private static int fearHeartbeatTimer = 0;

	// Quadrupedal crouch charge tracking
	private static int quadCrouchTicks = 0;
	/**
	 * -1 means no window is open. The values 2, 1 and 0 are the ticks during which starting a
	 * sprint still sends the ambush sprint.
	 */
	private static int crouchStoppedGraceTicks = -1; // ticks remaining to catch sprint after crouching stops

	// Upperclaw camera rotation lock
	public static float rotationLockPitch = 0f;
	/**
	 * While rotationLockTicks is positive, the tick handler writes rotationLockPitch to the player
	 * on every tick.
	 */
	public static int rotationLockTicks = 0;
	// Blindness flash (from Upperclaw) — white screen fading out
	private static int whiteFlashTicks = 0;
	private static int whiteFlashTotal = 84;

	// Vampire revive ghost fade-in overlay (black screen fading out)
	private static int vampireReviveFadeTicks = 0;

	/**
	 * Starts far in the past, so the first readiness check sees an elapsed time well above 201
	 * ticks and the bite counts as ready before any sync arrives.
	 */
	private static long LAST_BITE_CLIENT_TICK = -10000L;
	/**
	 * Last world tick at which a held-key blood suck was sent, used to keep at least 4 ticks
	 * between sends.
	 */
	private static long LAST_VAMPIRE_BLOOD_SUCK_CLIENT_TICK = -10000L;
	/**
	 * Must stay equal to the 201 used when CooldownSyncPayload rebuilds LAST_BITE_CLIENT_TICK;
	 * otherwise the synced progress and the crosshair fill would disagree.
	 */
	private static final int BITE_CROSSHAIR_COOLDOWN_TICKS = 201;

	private static float pounceDisplayProg = 0f; // 0..1 progress to show meter (separate from ready state)
	private static int flurryCharges = 2; // number of clip bars to show
	private static float flurryDisplayProg = 1.0f; // 0..1 progress toward next clip bar (1.0 when ready)
	/**
	 * These display fractions are overwritten by each CooldownSyncPayload and handed out through
	 * the getters below. 1.0 means ready, which is what they show until the first sync.
	 */
	private static float leapDisplayProg = 1.0f;
	private static float biteDisplayProg = 1.0f;
	private static float skinSlasherDisplayProg = 1.0f;
	private static float rageDisplayProg = 1.0f;
	private static float skullCrusherDisplayProg = 1.0f;
	private static float ramDisplayProg = 1.0f;
	private static float howlDisplayProg = 1.0f;
	private static float throatSlicerDisplayProg = 1.0f;
	private static float stompDisplayProg = 1.0f;
	private static float groundSlamDisplayProg = 1.0f;
	/**
	 * Filled with 1.0 by the static block until the first sync. The receiver then assigns the
	 * payload's arrays to these fields, so anyone holding the earlier array keeps its old values.
	 */
	public static float[] vampireCooldowns = new float[20];
	public static float[] hunterCooldowns = new float[20];

	static {
		Arrays.fill(vampireCooldowns, 1.0f);
		Arrays.fill(hunterCooldowns, 1.0f);
	}

	/**
	 * Runs once at client start. The tick and HUD callbacks registered at the end read the fields
	 * that the receivers above them write.
	 */
	public void onInitializeClient() {
		ExampleMod.LOGGER.info("Mythic Moon client build marker: {}", "2026-07-21-bloodmoon-v2");
		// Cutout render layers for the plant and wire blocks
		BlockRenderLayerMap.putBlock(ModBlocks.WOLFSBANE, class_11515.field_60925);
		BlockRenderLayerMap.putBlock(ModBlocks.ACONITE, class_11515.field_60925);
		BlockRenderLayerMap.putBlock(ModBlocks.GARLIC_CROP, class_11515.field_60925);
		BlockRenderLayerMap.putBlock(ModBlocks.WILD_GARLIC, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(ModBlocks.SALT_WIRE, class_11515.field_60925);
        // The colour provider returns white for every tint index, so multiplying by it leaves the
        // salt wire texture in its own colours.
        ColorProviderRegistry.BLOCK.register((class_2680 state, class_1920 view, class_2338 pos, int tintIndex) -> 0xFFFFFF, ModBlocks.SALT_WIRE);

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.WEREWOLF, WerewolfEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.WEREWOLF_HUNTER, WerewolfHunterRenderer::new);
        EntityRendererRegistry.register(ModEntities.VAMPIRE, VampireRenderer::new);
        EntityRendererRegistry.register(ModEntities.HUMAN, HumanRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_WAVE, BloodWaveRenderer::new);
        EntityRendererRegistry.register(ModEntities.DARK_SHIELD, DarkShieldRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_SPEAR, BloodSpearRenderer::new);
        EntityRendererRegistry.register(ModEntities.PARASITIC_BEAM, ParasiticBeamRenderer::new);
        EntityRendererRegistry.register(ModEntities.MAGIC_HAND, MagicHandRenderer::new);
        // The two garlic bomb entities reuse the game classes class_953 and class_6344 by
        // constructor reference rather than custom renderers.
        EntityRendererRegistry.register(ModEntities.THROWN_GARLIC_BOMB, class_953::new);
        EntityRendererRegistry.register(ModEntities.GARLIC_BOMB_CLOUD, class_6344::new);

		// Register key bindings
		OPEN_SKILL_TREE = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.skill_tree",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_H,
			WEREWOLF_CATEGORY
		));
		// Every binding uses keyboard type field_1668 and WEREWOLF_CATEGORY. That field is
		// declared at the bottom of the class, but static initialization runs when the class
		// loads, before this method.
		LEAP_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.leap",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_G,
			WEREWOLF_CATEGORY
		));
		BITE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.bite",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_V,
			WEREWOLF_CATEGORY
		));
		GRAB_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.grab",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_X,
			WEREWOLF_CATEGORY
		));
		GROWL_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.growl",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_Z,
			WEREWOLF_CATEGORY
		));
		QUAD_TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.quad_toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_R,
			WEREWOLF_CATEGORY
		));

		STATUS_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.werewolf_status",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_K,
			WEREWOLF_CATEGORY
		));
		NETHER_FORM_TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.nether_form_toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_U,
			WEREWOLF_CATEGORY
		));
		CLAW_FLURRY_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.claw_flurry",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_F,
			WEREWOLF_CATEGORY
		));
		QUICK_MOVE_SELECT_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.quick_move_select",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_I,
			WEREWOLF_CATEGORY
		));
		QUICK_MOVE_TRIGGER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mythic_moon.quick_move_trigger",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_Y,
			WEREWOLF_CATEGORY
		));

		// Register networking receivers

		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.CrouchAttackPayload.TYPE, (payload, context) -> {
			// context.client().execute hands the work to the client thread, where the tick handler
			// and the HUD callback also read this state.
			context.client().execute(WerewolfClientInput::triggerSpecialCrouchAttack);
		});

		// Camera shake
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.CameraShakePayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// Only the duration and intensity are stored here. The tick handler counts
				// shakeTicks down to zero, and CameraShakeManager applies the shake.
				CameraShakeManager.shakeTicks = payload.durationTicks();
				CameraShakeManager.shakeIntensity = payload.intensity();
			});
		});

		// Sniff result: highlight the detected entities
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SniffResultPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				WerewolfClientInput.handleSniffResult(payload.entityIds());
			});
		});

		// Crosshair Lock (Skull Crusher): start the vignette on a full lock, clear it when the lock ends
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.CrosshairLockPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// The lock itself is always forwarded to WerewolfClientInput. Only the vignette
				// depends on the checks below.
				WerewolfClientInput.setCrosshairLock(payload.entityId(), payload.durationTicks());

				// A positive duration with a valid entity starts the vignette only when it covers
				// the full 240 ticks. For example, 240 sets 240 ticks, while a refresh of 100
				// leaves the current countdown alone. A zero duration or a negative entity id
				// clears the vignette at once.
				if (payload.durationTicks() > 0 && payload.entityId() >= 0) {
					if (payload.durationTicks() >= SKULL_CRUSHER_TOTAL_TICKS) {
						skullCrusherVignetteTicks = payload.durationTicks();
					}
				} else {
					skullCrusherVignetteTicks = 0;
				}
			});
		});

		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.BloodHuntStatePayload.TYPE, (payload, context) -> {
			// The active flag, entity id and duration pass straight to WerewolfClientInput, which
			// counts the hunt down in tickBloodHunt on each tick.
			context.client().execute(() -> WerewolfClientInput.setBloodHuntState(
				payload.active(),
				payload.entityId(),
				payload.durationTicks()
			));
		});

		// Sync ability cooldown progress
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.CooldownSyncPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				pounceDisplayProg = payload.pounceProgress();
				flurryCharges = payload.flurryCharges();
				flurryDisplayProg = payload.flurryProgress();
				leapDisplayProg = payload.leapProgress();
				biteDisplayProg = payload.biteProgress();
				skinSlasherDisplayProg = payload.skinSlasherProgress();
				rageDisplayProg = payload.rageProgress();
				skullCrusherDisplayProg = payload.skullCrusherProgress();
				ramDisplayProg = payload.ramProgress();
				howlDisplayProg = payload.howlProgress();
				throatSlicerDisplayProg = payload.throatSlicerProgress();
				stompDisplayProg = payload.stompProgress();
				groundSlamDisplayProg = payload.groundSlamProgress();
				// The payload's arrays replace the current arrays as a whole rather than being
				// copied element by element.
				vampireCooldowns = payload.vampireCooldowns();
				hunterCooldowns = payload.hunterCooldowns();
				// Rebuilds the bite timestamp from the synced fraction. With progress 0.5 the
				// timestamp becomes now minus 100 (0.5 × 201, truncated), so isBiteReady waits
				// another 101 ticks and the fang reads about half full. Progress 1.0 gives an
				// elapsed time of 201, which counts as ready. This step is skipped while no world
				// is loaded.
				if (context.client().field_1687 != null) {
					LAST_BITE_CLIENT_TICK = context.client().field_1687.method_75260() - (long) (payload.biteProgress() * 201.0f);
				}
			});
		});

		// Handle Upperclaw vignette effect
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpperclawEffectPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// If THIS client is the player who was assigned the vignette, show it locally
				if (context.client().field_1724 != null && context.client().field_1724.method_5628() == payload.targetEntityId()) {
					// 40 matches the divisor in renderUpperclawVignette, so the frame starts at
					// full strength and fades over 40 ticks.
					upperclawVignetteTicks = 40;
					// The white-or-black choice is redrawn from the player's random source each
					// time the effect starts.
					isUpperclawVignetteWhite = context.client().field_1724.method_59922().method_43056();
				}
			});
		});

		// Play werewolf action animation for specific entity
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.WerewolfActionAnimPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// The id is resolved against the local player first, then against the loaded
				// world. If neither holds it, target stays null and nothing happens.
				class_1297 target = null;
				if (context.client().field_1724 != null && context.client().field_1724.method_5628() == payload.entityId()) {
					target = context.client().field_1724;
				} else if (context.client().field_1687 != null) {
					target = context.client().field_1687.method_8469(payload.entityId());
				}
				// Only entities that are class_742 instances are animated; any other entity type
				// is ignored.
				if (target instanceof class_742 player) {
					String triggerName = WerewolfPlayerAnimatable.triggerNameForType(payload.animationType());
					long durationMs = 1000L;

					// A one-second end time is stored for every received type, including types
					// outside 0..6 that trigger no animation.
					WerewolfAvatarRenderer.ACTIVE_ANIMATION_END_TIMES.put(player.method_5628(), System.currentTimeMillis() + durationMs);
					System.out.println("[MythicMoon] Client received anim payload: entityId=" + payload.entityId() + " type=" + payload.animationType() + " -> triggerName=" + triggerName);
					// Only types 0 to 6 are triggered on the werewolf_action controller and echoed
					// to the debug state; the trigger name comes from triggerNameForType.
					if (payload.animationType() >= 0 && payload.animationType() <= 6) {
						WerewolfPlayerAnimatable.INSTANCE.triggerAnim(player, "werewolf_action", triggerName);
						WerewolfAnimDebugState.updateAnimation(triggerName);
					}
				}
			});
		});

		// Open hunter selection screen
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterOfferPayload.TYPE, (payload, context) -> {
			// method_1507 replaces whatever screen is open with the offer screen for the payload's
			// prompt variant.
			context.client().execute(() -> context.client().method_1507(new HunterOfferScreen(payload.promptVariant())));
		});

		// Open Cursed Book screen
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.CursedBookOpenPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> context.client().method_1507(new CursedBookScreen()));
		});
		// Garlic area vignette
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GarlicVignettePayload.TYPE, (payload, context) -> {
			// The duration decides how long the overlay lasts before its 20-tick fade, and the
			// coverage scales its strength.
			garlicVignetteTicks = payload.durationTicks();
			garlicVignetteCoverage = payload.coverage();
		});
		// Colored screen tint
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ScreenTintPayload.TYPE, (payload, context) -> {
			// A new tint replaces the colour and restarts the duration of any tint still running.
			screenTintR = payload.r();
			screenTintG = payload.g();
			screenTintB = payload.b();
			screenTintTicks = payload.durationTicks();
		});

		// Super Stomp hit: white flash vignette on hit players
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SuperStompHitPayload.TYPE, (payload, context) -> {
			// renderSuperStompVignette measures time against a fixed 200 ticks, so this duration
			// decides where on that curve the effect begins.
			superStompVignetteTicks = payload.durationTicks();
		});

		// Upperclaw camera rotation lock
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpperclawRotationLockPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// The end-of-tick handler applies the pitch every tick until the duration runs
				// out.
				rotationLockPitch = payload.pitch();
				rotationLockTicks = payload.durationTicks();
			});
		});

		// Upperclaw blindness flash — white screen at hit moment
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpperclawWhiteFlashPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// Restarts the flash from its full length even if one is still showing.
				whiteFlashTicks = payload.totalTicks();
				whiteFlashTotal = payload.totalTicks();
			});
		});
		// Vampire revive ghost fade-in overlay
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireReviveOverlayPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				// The overlay holds solid black while more than 10 ticks remain, then fades out
				// over the last 10.
				vampireReviveFadeTicks = payload.totalTicks();
			});
		});

		// Blood Moon event state
		ClientPlayNetworking.registerGlobalReceiver(WerewolfPayloads.BloodMoonPayload.TYPE, (payload, context) -> {
			// BloodMoonClient holds the flag, which renderBloodMoonOverlay reads every frame.
			context.client().execute(() -> BloodMoonClient.setBloodMoon(payload.active()));
		});

	// Runs after every client tick. With no player it only resets state. Otherwise it handles, in
	// order, gamma, the countdowns, the fear heartbeat, the crouch charge and then key handling,
	// which is skipped while WerewolfClientInput reports the dying state.
	ClientTickEvents.END_CLIENT_TICK.register(client -> {
		// Reset states while there is no player
		if (client.field_1724 == null) {
			WerewolfClientInput.resetDyingState();
			// Writes the user's gamma back when the player goes away while the gamma was forced,
			// so the forced value does not outlast the player.
			if (gammaOverridden && originalGamma != null) {
				client.field_1690.method_42473().method_41748(originalGamma);
				originalGamma = null;
				gammaOverridden = false;
			}
			return;
		}

		// Force Full Bright (Gamma Max) while Vampire/Werewolf is active
		boolean werewolfVisionActive = false;
		boolean vampireVisionActive = false;
		// Werewolf vision needs both the infection and an active werewolf state in the world;
		// vampire vision needs only the infection.
		if (client.field_1724 instanceof WerewolfAccess access) {
			werewolfVisionActive = access.modid$isWerewolfInfected() && client.field_1687 != null && WerewolfUtil.isWerewolfActive(client.field_1687);
			vampireVisionActive = access.modid$isVampireInfected();
		}
        // Both visions force the same target of 1.0, so which one is active does not change the
        // value.
        double targetGamma = 1.0; 
        boolean shouldOverride = false;
        if (werewolfVisionActive || vampireVisionActive) {
            targetGamma = 1.0;
            shouldOverride = true;
        }

        if (shouldOverride) {
            // The user's value is captured only on the first overridden tick. Capturing it every
            // tick would store the forced 1.0 and lose the original.
            if (!gammaOverridden) {
                originalGamma = client.field_1690.method_42473().method_41753();
                gammaOverridden = true;
            }
            // Force the gamma setting
            if (Math.abs(client.field_1690.method_42473().method_41753() - targetGamma) > 0.01) {
                client.field_1690.method_42473().method_41748(targetGamma);
            }
        } else if (gammaOverridden && originalGamma != null) {
            client.field_1690.method_42473().method_41748(originalGamma);
            originalGamma = null;
            gammaOverridden = false;
        }

            // Input, blood hunt and crosshair lock ticking run on every tick that has a player,
            // including while dying.
            WerewolfClientInput.tick(client);
            WerewolfClientInput.tickBloodHunt();
            WerewolfClientInput.tickCrosshairLock(client);
            // Each overlay counter drops by one per tick and stops at zero. Receivers may reset a
            // counter between ticks.
            if (skullCrusherVignetteTicks > 0) skullCrusherVignetteTicks--;
            if (upperclawVignetteTicks > 0) upperclawVignetteTicks--;
            if (garlicVignetteTicks > 0) garlicVignetteTicks--;
            if (superStompVignetteTicks > 0) superStompVignetteTicks--;
            if (screenTintTicks > 0) screenTintTicks--;
            if (whiteFlashTicks > 0) whiteFlashTicks--;
            if (vampireReviveFadeTicks > 0) vampireReviveFadeTicks--;
            if (rotationLockTicks > 0) {
                rotationLockTicks--;
                // Force camera to stay locked at the locked pitch
                if (client.field_1724 != null) {
                    // Both the pitch setter and field_6004 receive the locked pitch on every tick
                    // while the lock lasts.
                    client.field_1724.method_36457(rotationLockPitch);
                    client.field_1724.field_6004 = rotationLockPitch;
                }
            }
            // Tick camera shake
            if (CameraShakeManager.shakeTicks > 0) {
                CameraShakeManager.shakeTicks--;
            }

		// ---- Fear effect: heart-beat sound ----
		if (client.field_1724.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.FEAR))) {
			if (fearHeartbeatTimer <= 0) {
				client.field_1724.method_5783(class_3417.field_38068, 1.0f, 1.0f);
				fearHeartbeatTimer = 60; // every 3 seconds
			} else {
				fearHeartbeatTimer--;
			}
		} else {
			// Resetting to zero makes the first beat play on the first tick the effect is present
			// again.
			fearHeartbeatTimer = 0;
		}

		// Track crouch duration while transformed (3 seconds crouch, then stop crouching and sprint)
		if (client.field_1724 instanceof WerewolfAccess access && WerewolfUtil.isTransformed(access, client.field_1687)) {
			if (client.field_1724.method_18276()) {
				if (quadCrouchTicks < 60) quadCrouchTicks++;
				crouchStoppedGraceTicks = -1; // still crouching, cancel grace
			} else {
				// Just stopped crouching after 3 seconds — give 2 ticks grace to catch sprint
				if (quadCrouchTicks >= 60 && crouchStoppedGraceTicks == -1) {
					crouchStoppedGraceTicks = 2;
				}
				quadCrouchTicks = 0;
			}
		} else {
			// Leaving the transformed state drops any charge and closes any open window.
			quadCrouchTicks = 0;
			crouchStoppedGraceTicks = -1;
		}

		// This check runs in the same tick the window opens, so the values 2, 1 and 0 give three
		// ticks, counting the release tick, to start sprinting. The first sprinting tick sends the
		// ambush sprint and closes the window; otherwise the window closes on reaching -1.
		if (crouchStoppedGraceTicks >= 0) {
			if (client.field_1724.method_5624()) {
				WerewolfClientNetworking.sendAmbushSprintStart();
				crouchStoppedGraceTicks = -1;
			} else {
				crouchStoppedGraceTicks--;
			}
		}

		    boolean dying = WerewolfClientInput.isDying();

		    if (!dying) {
		        // Each while loop drains every queued press of its key, so several presses between
		        // ticks each run the branch once.
		        while (OPEN_SKILL_TREE.method_1436()) {
		            if (client.field_1724 instanceof WerewolfAccess access) {
		                // Vampire infection is checked first, so a vampire who is also a hunter
		                // gets the vampire screen. A locked-out vampire gets nothing.
		                if (access.modid$isVampireInfected()) {
		                    if (!WerewolfUtil.isVampireLockedOut(access)) {
		                        openSkillScreen(client);
		                    }
		                } else if (access.modid$isHunter() && !access.modid$isWerewolfInfected()) {
		                    openSkillScreen(client);
		                } else if (access.modid$isWerewolfInfected() && client.field_1687 != null && WerewolfUtil.isWerewolfActive(client.field_1724.method_73183())) {
		                    int fallback = nextUnlockedQuickMove(access, selectedMoveIndex, 1);
		                    if (fallback >= 0) {
		                        setWerewolfSelectedMoveIndex(fallback);
		                    }
		                    openSkillScreen(client);
		                }
		            }
		        }

		        while (LEAP_KEY.method_1436()) {
		            // Leap, grab and growl check only for a negative infection-tick count before
		            // sending their request.
		            if (client.field_1724 instanceof WerewolfAccess access && access.modid$getWerewolfInfectionTicks() < 0) {
		                WerewolfClientNetworking.sendLeap();
		            }
		        }

		        while (BITE_KEY.method_1436()) {
		            // The werewolf path runs the crosshair bite, with its own readiness and reach
		            // checks. A vampire who is not also a werewolf sends one blood suck per press
		            // instead.
		            if (client.field_1724 instanceof WerewolfAccess access && access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0 && client.field_1687 != null && WerewolfUtil.isWerewolfActive(client.field_1687)) {
		                biteCrosshairTarget(client, access);
		            } else if (client.field_1724 instanceof WerewolfAccess access && access.modid$isVampireInfected() && !access.modid$isWerewolfInfected()) {
		                if (!WerewolfUtil.isVampireLockedOut(access)) {
		                    WerewolfClientNetworking.sendVampireBloodSuck();
		                }
		            }
		        }

		        // Sustained blood-suck while holding BITE key (vampires)
		        if (client.field_1687 != null && client.field_1724 instanceof WerewolfAccess access
		                && access.modid$isVampireInfected() && !access.modid$isWerewolfInfected()
		                && !access.modid$isVampireBatForm()
		                && BITE_KEY.method_1434()
		                && !WerewolfUtil.isVampireLockedOut(access)) {
		            // Holding the key sends a blood suck at most once every 4 world ticks, for
		            // example at ticks 100, 104 and 108. Bat form or a lockout stops it.
		            long vWorldTick = client.field_1687.method_75260();
		            if (vWorldTick - LAST_VAMPIRE_BLOOD_SUCK_CLIENT_TICK >= 4) {
		                LAST_VAMPIRE_BLOOD_SUCK_CLIENT_TICK = vWorldTick;
		                WerewolfClientNetworking.sendVampireBloodSuck();
		            }
		        }

		        while (GRAB_KEY.method_1436()) {
		            if (client.field_1724 instanceof WerewolfAccess access && access.modid$getWerewolfInfectionTicks() < 0) {
		                WerewolfClientNetworking.sendGrab();
		            }
		        }

		        while (GROWL_KEY.method_1436()) {
		            if (client.field_1724 instanceof WerewolfAccess access && access.modid$getWerewolfInfectionTicks() < 0) {
		                WerewolfClientNetworking.sendGrowl();
		            }
		        }

		while (QUAD_TOGGLE_KEY.method_1436()) {
			if (client.field_1724 instanceof WerewolfAccess access && access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0 && client.field_1687 != null && WerewolfUtil.isWerewolfActive(client.field_1687)) {
				// The quad toggle is sent only while the player is also sneaking.
				if (client.field_1724.method_18276()) {
					WerewolfClientNetworking.sendToggleQuad();
				}
			}
		}
		// Status screens open by role priority: a werewolf with finished infection first, then a
		// vampire, then a hunter.
		while (STATUS_KEY.method_1436()) {
			if (client.field_1724 instanceof WerewolfAccess access) {
				if (access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0) {
					client.method_1507(new WerewolfStatusScreen());
				} else if (access.modid$isVampireInfected()) {
					client.method_1507(new VampireStatusScreen());
				} else if (access.modid$isHunter()) {
					client.method_1507(new HunterStatusScreen());
				}
			}
		}

		while (NETHER_FORM_TOGGLE_KEY.method_1436()) {
			// Besides the werewolf state, the toggle needs either the Nether or End check or the
			// FERAL_WILDERNESS biome at the player's block position.
			if (client.field_1724 instanceof WerewolfAccess access
				&& access.modid$isWerewolfInfected()
				&& access.modid$getWerewolfInfectionTicks() < 0
				&& client.field_1687 != null
				&& WerewolfUtil.isWerewolfActive(client.field_1687)
				&& (WerewolfUtil.isInNetherOrEnd(client.field_1687)
					|| client.field_1687.method_23753(client.field_1724.method_24515()).method_40225(ModWorldGen.FERAL_WILDERNESS))) {
				WerewolfClientNetworking.sendNetherFormToggle();
			}
		}

		while (CLAW_FLURRY_KEY.method_1436()) {
			if (client.field_1724 instanceof WerewolfAccess access
				&& access.modid$isWerewolfInfected()
				&& access.modid$getWerewolfInfectionTicks() < 0
				&& client.field_1687 != null
				&& WerewolfUtil.isWerewolfActive(client.field_1687)) {
				WerewolfClientNetworking.sendClawFlurry();
			}
		}

		while (QUICK_MOVE_SELECT_KEY.method_1436()) {
			if (client.field_1724 instanceof WerewolfAccess access) {
				// Uses the same role priority as the status key. The werewolf branch also needs
				// WerewolfUtil.isWerewolfActive.
				if (access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0 && WerewolfUtil.isWerewolfActive(client.field_1687)) {
					client.method_1507(new WerewolfQuickMoveScreen());
				} else if (access.modid$isVampireInfected()) {
					if (!WerewolfUtil.isVampireLockedOut(access)) {
						client.method_1507(new VampireQuickMoveScreen());
					}
				} else if (access.modid$isHunter()) {
					client.method_1507(new HunterQuickMoveScreen());
				}
			}
		}

		while (QUICK_MOVE_TRIGGER_KEY.method_1436()) {
			if (client.field_1724 instanceof WerewolfAccess access) {
				if (access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0 && WerewolfUtil.isWerewolfActive(client.field_1687)) {
					// triggerQuickMove reads selectedMoveIndex itself, while the vampire and
					// hunter triggers are passed their slots.
					triggerQuickMove(client);
				} else if (access.modid$isVampireInfected()) {
					if (!WerewolfUtil.isVampireLockedOut(access)) {
						triggerVampireQuickMove(client, selectedVampireMoveIndex);
					}
				} else if (access.modid$isHunter()) {
					triggerHunterQuickMove(client, selectedHunterMoveIndex);
				}
			}
		}
		        }
		    });
				
		// Runs every frame while a player exists. Later calls paint over earlier ones, so the
		// revive overlay, the toxicity and fear vignettes, the crouch bar, the debug text and the
		// quick move label are drawn on top of the Skull Crusher and Upperclaw frames.
		HudRenderCallback.EVENT.register((guiGraphics, delta) -> {
			class_310 client = class_310.method_1551();
			if (client.field_1724 == null) return;

			renderSkullCrusherVignette(guiGraphics, client);
			renderUpperclawVignette(guiGraphics, client);
			WerewolfHuntingVignette.renderVignette(guiGraphics, client);
			renderBiteReadyCrosshair(guiGraphics, client);
			renderGarlicVignette(guiGraphics, client);
			renderSuperStompVignette(guiGraphics, client);
			renderScreenTint(guiGraphics, client);
			renderBloodMoonOverlay(guiGraphics, client);
			renderWhiteFlash(guiGraphics, client);
			renderVampireReviveOverlay(guiGraphics, client);

			renderWolfsbaneToxicityVignette(guiGraphics, client);
			renderWolfsbaneToxicityScreenShake(client);
			// Render fear effect vignette (darker screen with edge fading)
			renderFearVignette(guiGraphics, client);

			// Render quadrupedal crouch progress bar left of the hotbar
			renderQuadCrouchProgressBar(guiGraphics, client);

			// Animation debug overlay
			int x = 6;
			int y = 6;
			guiGraphics.method_51439(client.field_1772, class_2561.method_43470("Werewolf Anim Debug"), x, y, 0xFFFFFF, true);
			y += 10;
			guiGraphics.method_51439(client.field_1772, class_2561.method_43470("active=" + WerewolfAnimDebugState.isActive() + " skin=" + WerewolfAnimDebugState.getSkinChoice()), x, y, 0xAAAAFF, true);
			y += 10;
			guiGraphics.method_51439(client.field_1772, class_2561.method_43470("moving=" + WerewolfAnimDebugState.isMoving() + " crouch=" + WerewolfAnimDebugState.isCrouching() + " attack=" + WerewolfAnimDebugState.isAttacking() + " stop=" + WerewolfAnimDebugState.isJustStopped()), x, y, 0xAAFFAA, true);
			y += 10;
			guiGraphics.method_51439(client.field_1772, class_2561.method_43470("anim=" + WerewolfAnimDebugState.getAnimation()), x, y, 0xFFAA00, true);

			// Selected quick move display
			renderQuickMoveMenu(guiGraphics, client);
		});
}

/**
 * Draws the selected quick move's name for the player's role, centred 65 pixels above the bottom
 * edge. A locked selection is repaired along the way, which also sends the new choice to the
 * server.
 */
private static void renderQuickMoveMenu(class_332 context, class_310 client) {
	if (!(client.field_1724 instanceof WerewolfAccess access)) return;
	
	int screenWidth = client.method_22683().method_4486();
	int screenHeight = client.method_22683().method_4502();
	int x = screenWidth / 2;
	int y = screenHeight - 65; // Just above the hotbar and bars

	// Werewolf is checked first here, unlike on the status key, so a werewolf in the active state
	// sees werewolf moves even if also vampire-infected.
	if (access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(client.field_1687)) {
		if (!isQuickMoveUnlocked(access, selectedMoveIndex)) {
			int fallback = nextUnlockedQuickMove(access, selectedMoveIndex, 1);
			if (fallback >= 0) {
				setWerewolfSelectedMoveIndex(fallback);
			}
		}

		// If no move is unlocked, the index is left as it was and the label falls back to the "No
		// Quick Move Unlocked" text.
		String moveName = QUICK_MOVES[selectedMoveIndex];
		// Some slots take a label other than the array entry: Pounce with its upgrade, Upperclaw
		// always, and Rage as Extreme Fury once that upgrade is owned.
		if (selectedMoveIndex == MOVE_POUNCE && access.modid$hasWerewolfPounceUpgrade()) {
			moveName = "Pounce (Upgraded)";
		} else if (selectedMoveIndex == MOVE_UPPERCLAW) {
			moveName = "Upperclaw";
		} else if (selectedMoveIndex == MOVE_RAGE && access.modid$hasWerewolfExtremeFury()) {
			moveName = "Extreme Fury";
		}
		String display = isQuickMoveUnlocked(access, selectedMoveIndex) ? ("« " + moveName + " »") : "« No Quick Move Unlocked »";
		// Toggle moves append their state. Skin Ripper and Ram read the local flags, while
		// Upperclaw and Throat Slicer read flags from the player's access.
		if (selectedMoveIndex == MOVE_SKIN_RIPPER) {
			display += skinRipperEnabled ? " [ON]" : " [OFF]";
		} else if (selectedMoveIndex == MOVE_RAM) {
			display += ramEnabled ? " [ON]" : " [OFF]";
		} else if (selectedMoveIndex == MOVE_UPPERCLAW) {
			display += access.modid$isWerewolfUpperclawActive() ? " [ON]" : " [OFF]";
		} else if (selectedMoveIndex == MOVE_THROAT_SLICER) {
			display += access.modid$isWerewolfThroatSlicerActive() ? " [ON]" : " [OFF]";
		}

		// Centring takes half the text width off the screen middle. For example, a 120-pixel label
		// on a 427-pixel centre starts at x 367.
		int textX = x - client.field_1772.method_1727(display) / 2;
		context.method_51439(client.field_1772, class_2561.method_43470(display).method_27692(class_124.field_1065), textX, y, 0xFFFFFF, true);
	} else if (access.modid$isVampireInfected()) {
		if (!isVampireQuickMoveUnlocked(access, selectedVampireMoveIndex)) {
			int fallback = nextUnlockedVampireQuickMove(access, selectedVampireMoveIndex, 1);
			if (fallback >= 0) {
				// The player is vampire-infected in this branch, so setSelectedMoveIndex stores
				// into the vampire slot and syncs it.
				setSelectedMoveIndex(fallback);
			}
		}
		// Math.min clamps only the upper end, so an index past the array shows the last name.
		String moveName = VAMPIRE_QUICK_MOVES[Math.min(selectedVampireMoveIndex, VAMPIRE_QUICK_MOVES.length - 1)];
		if (selectedVampireMoveIndex == VAMP_MOVE_SCREECH && access.modid$hasVampireSonicScreechUpgrade()) {
			moveName = "Sonic Screech (Upgraded)";
		} else if (selectedVampireMoveIndex == VAMP_MOVE_STEP && access.modid$hasVampireDeadlyStep()) {
			moveName = "Deadly Step";
		} else if (selectedVampireMoveIndex == VAMP_MOVE_DARK_SHIELD && access.modid$hasVampireDarkProtection()) {
			moveName = "Dark Protection";
		} else if (selectedVampireMoveIndex == VAMP_MOVE_BLOOD_DAGGERS && access.modid$hasVampireBloodyKunai()) {
			moveName = "Bloody Kunai";
		} else if (selectedVampireMoveIndex == VAMP_MOVE_UNDEAD_HORDE && access.modid$hasVampireLethalBlow()) {
			moveName = "Lethal Blow";
		} else if (selectedVampireMoveIndex == VAMP_MOVE_FREEZE && access.modid$hasVampireFrostbite()) {
			moveName = "Frostbite";
		}
		String display = isVampireQuickMoveUnlocked(access, selectedVampireMoveIndex) ? ("« " + moveName + " »") : "« No Quick Move Unlocked »";
		int textX = x - client.field_1772.method_1727(display) / 2;
		context.method_51439(client.field_1772, class_2561.method_43470(display).method_27692(class_124.field_1064), textX, y, 0xFFFFFF, true);
	} else if (access.modid$isHunter()) {
		if (!isHunterQuickMoveUnlocked(access, selectedHunterMoveIndex)) {
			int fallback = nextUnlockedHunterQuickMove(access, selectedHunterMoveIndex, 1);
			if (fallback >= 0) {
				// The player is not vampire-infected in this branch, so setSelectedMoveIndex
				// writes the hunter slot.
				setSelectedMoveIndex(fallback);
			}
		}
		String moveName = HUNTER_QUICK_MOVES[Math.min(selectedHunterMoveIndex, HUNTER_QUICK_MOVES.length - 1)];
		String display = isHunterQuickMoveUnlocked(access, selectedHunterMoveIndex) ? ("« " + moveName + " »") : "« No Quick Move Unlocked »";
		int textX = x - client.field_1772.method_1727(display) / 2;
		context.method_51439(client.field_1772, class_2561.method_43470(display).method_27692(class_124.field_1075), textX, y, 0xFFFFFF, true);
	}
}

/**
 * Sends the request for the selected werewolf move. A locked move instead shows an overlay message
 * (second argument true) and returns.
 */
private static void triggerQuickMove(class_310 client) {
	if (!(client.field_1724 instanceof WerewolfAccess access)) return;
	if (!isQuickMoveUnlocked(access, selectedMoveIndex)) {
		if (client.field_1724 != null) {
			client.field_1724.method_7353(class_2561.method_43470("That quick move is locked.").method_27692(class_124.field_1061), true);
		}
		return;
	}
	switch (selectedMoveIndex) {
		case MOVE_LEAP -> WerewolfClientNetworking.sendLeap();
		case MOVE_CLAW_FLURRY -> WerewolfClientNetworking.sendClawFlurry();
		case MOVE_BITE -> biteCrosshairTarget(client, access);
		case MOVE_GRAB -> WerewolfClientNetworking.sendGrab();
		case MOVE_GROWL -> WerewolfClientNetworking.sendGrowl();
		case MOVE_SKULL_CRUSHER -> WerewolfClientNetworking.sendSkullCrusher();
		// The flag flips locally first and the new value is sent, so the label and the request
		// agree.
		case MOVE_SKIN_RIPPER -> {
			skinRipperEnabled = !skinRipperEnabled;
			WerewolfClientNetworking.sendSkinRipperTrigger(skinRipperEnabled);
		}
		case MOVE_RAM -> {
			ramEnabled = !ramEnabled;
			WerewolfClientNetworking.sendRamTrigger(ramEnabled);
		}
		case MOVE_POUNCE -> {
			// With the Pounce upgrade, the upgrade toggle is sent instead of the plain trigger.
			if (client.field_1724 instanceof WerewolfAccess pounceAccess && pounceAccess.modid$hasWerewolfPounceUpgrade()) {
				WerewolfClientNetworking.sendPounceUpgradeToggle(true);
			} else {
				WerewolfClientNetworking.sendPounceTrigger();
			}
		}
		case MOVE_UPPERCLAW -> {
			if (client.field_1724 instanceof WerewolfAccess && WerewolfUtil.isWerewolfActive(client.field_1687)) {
				// Upperclaw and Throat Slicer need a living target within 4.5 blocks. With none
				// found, nothing is sent.
				class_1309 etarget = findTargetEntity(client, 4.5f);
				if (etarget != null) WerewolfClientNetworking.sendUpperclawToggle(etarget.method_5628());
			}
		}
		case MOVE_THERMAL_SIGHT -> {
			// The sense is toggled first, and its resulting state is then read back and sent.
			WerewolfClientInput.togglePredatorSense();
			WerewolfClientNetworking.sendPredatorSenseToggle(WerewolfClientInput.isPredatorSenseEnabled());
		}
		case MOVE_WHISKER_SENSE -> WerewolfClientInput.toggleWhiskerSense();
		case MOVE_SCENT_DETECTION -> {
			// Scent detection flips its own flag as well as WerewolfClientInput's toggle, and it
			// sends the value of the flag.
			scentDetectionEnabled = !scentDetectionEnabled;
			WerewolfClientInput.toggleScentDetection();
			WerewolfClientNetworking.sendScentDetectionToggle(scentDetectionEnabled);
		}
		case MOVE_FERAL_RAGE -> WerewolfClientNetworking.sendFeralRage();
		case MOVE_RAGE -> WerewolfClientNetworking.sendRageTrigger();
		case MOVE_HOWL -> WerewolfClientNetworking.sendHowl();
		case MOVE_STOMP -> WerewolfClientNetworking.sendStomp();
		case MOVE_GROUND_SLAM -> WerewolfClientNetworking.sendGroundSlam();
		case MOVE_THROAT_SLICER -> {
			if (client.field_1724 instanceof WerewolfAccess && WerewolfUtil.isWerewolfActive(client.field_1687)) {
				class_1309 etarget = findTargetEntity(client, 4.5f);
				if (etarget != null) WerewolfClientNetworking.sendThroatSlicerToggle(etarget.method_5628());
			}
		}
	}
}

/**
 * Returns the entity under the crosshair when it is living, alive and within range. Otherwise it
 * casts a ray from the eyes along the look vector and returns the nearest living entity whose box,
 * grown by 0.3, the ray crosses, or null.
 */
public static class_1309 findTargetEntity(class_310 client, float range) {
	if (client.field_1692 instanceof class_1309 living && living.method_5805() && (client.field_1724 != null && client.field_1724.method_5739(living) <= range)) {
		return living;
	}

	if (client.field_1724 == null || client.field_1687 == null) return null;
	class_243 start = client.field_1724.method_33571();
	class_243 look = client.field_1724.method_5720();
	// The end point is the eye position plus the look vector times the range. With range 4.5,
	// looking along +X, it lies 4.5 blocks ahead.
	class_243 end = start.method_1019(look.method_1021(range));
	
	// The search box is the player's box stretched along the ray and grown by 1.0, so only
	// entities near the ray are tested.
	class_238 box = client.field_1724.method_5829().method_18804(look.method_1021(range)).method_1014(1.0);
	
	class_1309 closest = null;
	// Squared distances are compared, starting from range squared. With 4.5 that is 20.25, and a
	// hit point 3 blocks away (9.0) replaces it.
	double closestDistance = range * range;

	// The player is passed as the excluded entity, and the predicate keeps only living entities
	// that are alive.
	for (class_1297 e : client.field_1687.method_8333(client.field_1724, box, em -> em instanceof class_1309 living && living.method_5805())) {
		class_238 eBox = e.method_5829().method_1014(0.3);
		Optional<class_243> hit = eBox.method_992(start, end);
		if (hit.isPresent()) {
			double d = start.method_1025(hit.get());
			if (d < closestDistance) {
				closestDistance = d;
				closest = (class_1309) e;
			}
		}
	}
	return closest;
}

/**
 * Locked moves show the same overlay message as the werewolf path. Each unlocked slot maps to one
 * request.
 */
private static void triggerVampireQuickMove(class_310 client, int moveIndex) {
	if (client.field_1724 == null || !(client.field_1724 instanceof WerewolfAccess access)) return;
	if (!isVampireQuickMoveUnlocked(access, moveIndex)) {
		client.field_1724.method_7353(class_2561.method_43470("That quick move is locked.").method_27692(class_124.field_1061), true);
		return;
	}
		String moveName = VAMPIRE_QUICK_MOVES[Math.min(moveIndex, VAMPIRE_QUICK_MOVES.length - 1)];
		if (moveIndex == VAMP_MOVE_SCREECH && access.modid$hasVampireSonicScreechUpgrade()) {
			moveName = "Sonic Screech (Upgraded)";
		} else if (moveIndex == VAMP_MOVE_STEP && access.modid$hasVampireDeadlyStep()) {
			moveName = "Deadly Step";
		} else if (moveIndex == VAMP_MOVE_DARK_SHIELD && access.modid$hasVampireDarkProtection()) {
			moveName = "Dark Protection";
		} else if (moveIndex == VAMP_MOVE_BLOOD_DAGGERS && access.modid$hasVampireBloodyKunai()) {
			moveName = "Bloody Kunai";
		} else if (moveIndex == VAMP_MOVE_UNDEAD_HORDE && access.modid$hasVampireLethalBlow()) {
			moveName = "Lethal Blow";
		} else if (moveIndex == VAMP_MOVE_FREEZE && access.modid$hasVampireFrostbite()) {
			moveName = "Frostbite";
		}
	switch (moveIndex) {
		case VAMP_MOVE_BAT -> WerewolfClientNetworking.sendVampireBatToggle();
		case VAMP_MOVE_SCREECH -> WerewolfClientNetworking.sendVampireScreech();
		case VAMP_MOVE_STEP -> WerewolfClientNetworking.sendVampireShadowStep();
		case VAMP_MOVE_DARK_SHIELD -> WerewolfClientNetworking.sendVampireDarkShield();
		case VAMP_MOVE_HYPNOSIS -> WerewolfClientNetworking.sendVampireHypnosis();
		case VAMP_MOVE_HEMATURGY -> WerewolfClientNetworking.sendVampireHematurgy();
		case VAMP_MOVE_BLOOD_DAGGERS -> WerewolfClientNetworking.sendVampireBloodDaggers();
		case VAMP_MOVE_BLOOD_RITUAL -> WerewolfClientNetworking.sendVampireBloodRitual();
		case VAMP_MOVE_MIST_FORM -> WerewolfClientNetworking.sendVampireMistForm();
		case VAMP_MOVE_BLOOD_SPEAR -> WerewolfClientNetworking.sendVampireBloodSpear();
		// The bite uses the crosshair target within 3 blocks. playLocalBiteSound then applies its
		// own werewolf and reach checks before playing anything.
		case VAMP_MOVE_BITE -> {
			double reach = 3.0;
			class_1309 target = getBiteTarget(client, reach);
			if (target != null) {
				WerewolfClientNetworking.sendBite(target.method_5628());
				playLocalBiteSound(client);
			}
		}
		case VAMP_MOVE_BLOOD_WAVE -> WerewolfClientNetworking.sendVampireBloodWave();
		case VAMP_MOVE_VAMPIRIC_AURA -> WerewolfClientNetworking.sendVampireVampiricAura();
		case VAMP_MOVE_UNDEAD_HORDE -> WerewolfClientNetworking.sendVampireUndeadHorde();
		case VAMP_MOVE_NIGHT_VISION -> WerewolfClientNetworking.sendVampireNightVision();
		case VAMP_MOVE_LIFESTEAL -> WerewolfClientNetworking.sendVampireSiphon();
		case VAMP_MOVE_FREEZE -> WerewolfClientNetworking.sendVampireFreeze();
		case VAMP_MOVE_PARASITIC_BEAM -> WerewolfClientNetworking.sendVampireParasiticBeam();
		// Cases 18 to 20 are the three unnamed array slots. Slot 18 sends a cycle request instead
		// of a cast while the player sneaks.
		case 18 -> {
			if (client.field_1724.method_18276()) {
				WerewolfClientNetworking.sendVampireMagicHandCycle();
			} else {
				WerewolfClientNetworking.sendVampireMagicHand();
			}
		}
		case 19 -> WerewolfClientNetworking.sendVampireEarthSpikes();
		case 20 -> WerewolfClientNetworking.sendVampireMeteorite();
	}
}

private static void triggerHunterQuickMove(class_310 client, int moveIndex) {
	if (client.field_1724 == null || !(client.field_1724 instanceof WerewolfAccess access)) return;
	if (!isHunterQuickMoveUnlocked(access, moveIndex)) {
		client.field_1724.method_7353(class_2561.method_43470("That quick move is locked.").method_27692(class_124.field_1061), true);
		return;
	}
	String moveName = HUNTER_QUICK_MOVES[Math.min(moveIndex, HUNTER_QUICK_MOVES.length - 1)];
	switch (moveIndex) {
		case HUNT_MOVE_CAMO -> WerewolfClientNetworking.sendHunterCamouflage();
		case HUNT_MOVE_TRAP -> WerewolfClientNetworking.sendHunterTrap();
		case HUNT_MOVE_MARK -> WerewolfClientNetworking.sendHunterMark();
		case HUNT_MOVE_ROLL -> WerewolfClientNetworking.sendHunterRoll();
		case HUNT_MOVE_SHOT -> WerewolfClientNetworking.sendHunterShot();
		case HUNT_MOVE_VANISH -> WerewolfClientNetworking.sendHunterVanish();
		case HUNT_MOVE_HOOK -> WerewolfClientNetworking.sendHunterHook();
		case HUNT_MOVE_SHOVE -> WerewolfClientNetworking.sendHunterShove();
		case HUNT_MOVE_HIDDEN_BLADE -> WerewolfClientNetworking.sendHunterHiddenBlade();
		case HUNT_MOVE_BACKUP -> WerewolfClientNetworking.sendHunterBackup();
		case HUNT_MOVE_FINAL_STAND -> WerewolfClientNetworking.sendHunterFinalStand();
		// Slot 11 is the Cast Net entry, which has no named constant.
		case 11 -> WerewolfClientNetworking.sendHunterCastNet();
	}
}

/**
 * Opens the skill screen for the player's role unless one of the three skill screens is already
 * showing. The order is vampire, then a hunter without werewolf infection, and otherwise the
 * werewolf screen.
 */
private static void openSkillScreen(class_310 client) {
    class_437 current = client.field_1755;
    if (current instanceof WerewolfSkillScreen || current instanceof HunterSkillScreen || current instanceof VampireSkillScreen) {
        return;
    }

    if (client.field_1724 instanceof WerewolfAccess access) {
        if (access.modid$isVampireInfected()) {
            if (!WerewolfUtil.isVampireLockedOut(access)) {
                client.method_1507(new VampireSkillScreen());
            }
            // A locked-out vampire returns here without any screen, so it never falls through to
            // the werewolf screen.
            return;
        }

        if (access.modid$isHunter() && !access.modid$isWerewolfInfected()) {
            client.method_1507(new HunterSkillScreen());
            return;
        }

        // Unlike the tick handler, this moves the werewolf selection only when the current move is
        // locked.
        int fallback = nextUnlockedQuickMove(access, selectedMoveIndex, 1);
        if (fallback >= 0 && !isQuickMoveUnlocked(access, selectedMoveIndex)) {
            setWerewolfSelectedMoveIndex(fallback);
        }
    }
    // Also reached when the player has no WerewolfAccess.
    client.method_1507(new WerewolfSkillScreen());
}

/**
 * Writes werewolf progress as chat lines: kills toward the next level, the three upgrade levels
 * and the items required. It stops early for uninfected players or at the maximum level.
 */
private static void sendWerewolfStatus(class_310 client) {
	class_1657 player = client.field_1724;
	if (!(player instanceof WerewolfAccess access)) return;
	if (!access.modid$isWerewolfInfected()) {
		player.method_7353(class_2561.method_43470("You are not infected."), false);
		return;
	}

	int level = access.modid$getWerewolfLevel();
	if (level >= WerewolfUtil.MAX_LEVEL) {
		player.method_7353(class_2561.method_43470("Max level reached."), false);
		return;
	}

	int kills = access.modid$getWerewolfKills();
	int nextLevel = level + 1;
	WerewolfLeveling.LevelRequirement req = WerewolfLeveling.getRequirementForLevel(nextLevel);
	// remaining is clamped at 0. For example, 12 kills against a need of 10 prints "Kills: 12/10
	// (+0)".
	int remaining = Math.max(0, req.killsRequired() - kills);
	player.method_7353(class_2561.method_43470("Kills: " + kills + "/" + req.killsRequired() + " (+" + remaining + ")"), false);
	player.method_7353(class_2561.method_43470("Fur Thickness: " + access.modid$getWerewolfDamageReductionLevel() + " | Tough Hide: " + access.modid$getWerewolfToughHideLevel() + " | Mining: " + access.modid$getWerewolfMiningLevel()), false);

	// Item requirements are joined with commas, or read "Kills only" when the level lists none.
	List<String> itemLines = formatRequirementLines(req);
	player.method_7353(class_2561.method_43470("Need: " + String.join(", ", itemLines)), false);
}

/**
 * Counts an entity as aquatic by three spawn groups, by being a class_1480 or class_1422, or by a
 * registry id containing one of the listed words. hasBlood uses it to rule targets out.
 */
public static boolean isAquatic(class_1309 entity) {
	if (entity.method_5864().method_5891() == class_1311.field_6300 ||
		entity.method_5864().method_5891() == class_1311.field_24460 ||
		entity.method_5864().method_5891() == class_1311.field_30092 ||
		entity instanceof class_1480 ||
		entity instanceof class_1422) {
		return true;
	}
	// This is substring matching on the full id, so any id containing "fish" or "squid" matches,
	// wherever the word appears.
	String idStr = class_7923.field_41177.method_10221(entity.method_5864()).toString();
	return (idStr.contains("nautilus") || idStr.contains("squid") || idStr.contains("fish") || idStr.contains("nautiluses"));
}

/**
 * Returns false for null, for vampire-infected players, for aquatic entities, for undead, for
 * seven listed entity types and for class_1621 instances. Anything else has blood.
 */
public static boolean hasBlood(class_1309 target) {
	if (target == null) return false;

	// Infected vampire players have no blood
	if (target instanceof class_1657 p
		&& p instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
		return false;
	}

	if (isAquatic(target)) {
		return false;
	}

	class_1299<?> type = target.method_5864();
	boolean isUndead = target.method_5999();
	
	return !isUndead && type != class_1299.field_6119
		&& type != class_1299.field_6116
		&& type != class_1299.field_38095
		&& type != class_1299.field_6147
		&& type != class_1299.field_6125
		&& type != class_1299.field_6128
		&& type != class_1299.field_42622
		&& !(target instanceof class_1621);
}

	/**
	 * Draws an 18-pixel bite indicator centred on the screen, but only when
	 * shouldShowBiteReadyCrosshair finds a target in reach.
	 */
	public static void renderBiteReadyCrosshair(class_332 context, class_310 client) {
		if (!shouldShowBiteReadyCrosshair(client)) return;

			int w = client.method_22683().method_4486();
			int h = client.method_22683().method_4502();
			int size = 18;
			int x = (w - size) / 2;
			int y = (h - size) / 2;

			if (client.field_1724 instanceof WerewolfAccess access) {
				boolean isWerewolf = access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(client.field_1687);

				if (isWerewolf) {
					long now = client.field_1687.method_75260();
					long elapsed = now - LAST_BITE_CLIENT_TICK;
					// ratio is the fraction of the 201-tick cooldown that has elapsed, clamped to
					// 0..1.
					float ratio = Math.max(0.0f, Math.min(1.0f, elapsed / (float) BITE_CROSSHAIR_COOLDOWN_TICKS));

					if (elapsed < BITE_CROSSHAIR_COOLDOWN_TICKS) {
						// Draw standard crosshair
						float crosshairAlpha = 1.0f - ratio;
						if (crosshairAlpha > 0.0f) {
							int cx = (w - 15) / 2;
							int cy = (h - 15) / 2;
							context.method_71501(class_10799.field_56890, class_2960.method_60656("hud/crosshair"), cx, cy, 15, 15, crosshairAlpha);
						}
						
						// The fang fills from the bottom. With 100 ticks elapsed, int(18 × 0.4975)
						// = 8 rows are drawn from y + 10, sampling texture rows 10 to 17. The cap
						// of 16 means all 18 rows appear only once the bite is ready.
						int fillHeight = Math.min(16, (int)(size * ratio));
						if (fillHeight > 0) {
							int drawY = y + size - fillHeight;
							int textureV = size - fillHeight;
							context.method_70846(class_10799.field_56883, WEREWOLF_FANG_ICON, 18, 18, 0, textureV,
								x, drawY, size, fillHeight);
						}
					} else {
						context.method_52706(class_10799.field_56883, WEREWOLF_FANG_ICON, x, y, size, size);
					}
				} else if (access.modid$isVampireInfected()) {
				double reach = 3.0;
				// For vampires, sucked is read from the target's tracked data under
				// MODID_BLOOD_SUCKED and compared with the maximum for the target's type.
				class_1309 target = getBiteTarget(client, reach);
				if (target != null && hasBlood(target)) {
					int sucked = target.method_5841().method_12789(WerewolfNetworking.MODID_BLOOD_SUCKED);
					int maxSucks = WerewolfNetworking.getMaxBloodSucks(target.method_5864());
					// ratio is the fraction of blood left, floored at 0. For example, a maximum of
					// 4 with 1 sucked gives 0.75, which is not above 0.75, so the almost-full
					// sprite shows.
					float ratio = Math.max(0.0f, (float)(maxSucks - sucked) / (float)maxSucks);
					
						class_2960 tex;
						if (ratio > 0.75f) tex = VAMP_FANG_FULL;
						else if (ratio > 0.5f) tex = VAMP_FANG_ALMOST_FULL;
						else if (ratio > 0.25f) tex = VAMP_FANG_HALF;
						else if (ratio > 0.0f) tex = VAMP_FANG_ALMOST_EMPTY;
						else tex = VAMP_FANG_EMPTY;
						
						context.method_52706(class_10799.field_56883, tex, x, y, size, size);
					}
				}
			}
	}

	/**
	 * A werewolf decides the reach (3.0 when transformed, 2.5 otherwise). A vampire uses 3.0 and
	 * also needs a target with blood. Any other player shows nothing.
	 */
	public static boolean shouldShowBiteReadyCrosshair(class_310 client) {
		if (client.field_1724 == null) return false;

		if (client.field_1724 instanceof WerewolfAccess access) {
			boolean isWerewolf = access.modid$isWerewolfInfected()
				&& WerewolfUtil.isWerewolfActive(client.field_1687);
			boolean isVampire = access.modid$isVampireInfected()
				&& !WerewolfUtil.isVampireLockedOut(access);
			if (!isWerewolf && !isVampire) {
				return false;
			}

			double reach = isWerewolf
				? (WerewolfUtil.isTransformed(access, client.field_1687) ? 3.0 : 2.5)
				: 3.0;
			class_1309 target = getBiteTarget(client, reach);
			if (target == null) {
				return false;
			}

			if (isVampire && !isWerewolf) {
				return hasBlood(target);
			}

			return true;
		}

		return false;
	}

	/** The werewolf's bite on the creature the crosshair marks, once the bite is ready (the bite key and the quick move). */
	private static void biteCrosshairTarget(class_310 client, WerewolfAccess access) {
		if (isBiteReady(client)) { // Only trigger network bite if crosshair is white
			// This is the same werewolf reach used by shouldShowBiteReadyCrosshair, so a visible
			// fang means this bite has a target it can send.
			double bReach = WerewolfUtil.isTransformed(access, client.field_1687) ? 3.0 : 2.5;
			class_1309 t = getBiteTarget(client, bReach);
			if (t != null) {
				WerewolfClientNetworking.sendBite(t.method_5628());
				// The sound plays before the timestamp moves, because playLocalBiteSound re-checks
				// readiness and would return early once LAST_BITE_CLIENT_TICK is set to now.
				playLocalBiteSound(client);
				LAST_BITE_CLIENT_TICK = client.field_1687.method_75260();
			}
		}
	}

	/**
	 * Uses only the current crosshair hit. It returns a living, alive entity whose hit point lies
	 * within reach of the eyes, compared squared: reach 3.0 accepts points up to a squared
	 * distance of 9.0.
	 */
	private static class_1309 getBiteTarget(class_310 client, double reach) {
		if (client.field_1765 instanceof class_3966 entityHit
			&& entityHit.method_17783() == class_239.class_240.field_1331
			&& entityHit.method_17782() instanceof class_1309 living
			&& living.method_5805()
			&& client.field_1724 != null
			&& client.field_1724.method_33571().method_1025(entityHit.method_17784()) <= reach * reach) {
			return living;
		}
		return null;
	}

		/**
		 * The bite is ready once at least 201 world ticks have passed since LAST_BITE_CLIENT_TICK.
		 * Without a world it is never ready.
		 */
		private static boolean isBiteReady(class_310 client) {
			if (client.field_1687 == null) return false;
			long now = client.field_1687.method_75260();
			return now - LAST_BITE_CLIENT_TICK >= BITE_CROSSHAIR_COOLDOWN_TICKS;
		}

	/**
	 * Plays a random bite variant at the target's position, but only for an active werewolf whose
	 * bite is ready and whose crosshair entity is within 3 blocks.
	 */
	private static void playLocalBiteSound(class_310 client) {
		if (client.field_1687 == null || client.field_1724 == null) return;
		if (!(client.field_1724 instanceof WerewolfAccess access)) return;
		if (!(access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(client.field_1687))) return;
		if (!isBiteReady(client)) return;

		if (client.field_1765 == null || client.field_1765.method_17783() != class_239.class_240.field_1331) return;
		class_3966 entityHit = (class_3966) client.field_1765;
		if (!(entityHit.method_17782() instanceof class_1309)) return;
		if (client.field_1724.method_5739(entityHit.method_17782()) > 3.0f) return;

		// The pitch is 0.75 plus up to 0.5 from a random float, giving a range of 0.75 to 1.25.
		float pitch = 0.75f + client.field_1724.method_59922().method_43057() * 0.5f;
		int idx = client.field_1724.method_59922().method_43048(WerewolfSounds.BITE_VARIANTS.length);
		client.field_1687.method_8486(entityHit.method_17782().method_23317(), entityHit.method_17782().method_23318(), entityHit.method_17782().method_23321(), WerewolfSounds.BITE_VARIANTS[idx], class_3419.field_15248, 1.2f, pitch, false);
	}

	private static void renderSkullCrusherVignette(class_332 context, class_310 client) {
		if (skullCrusherVignetteTicks <= 0) return;

		// Strength grows as the lock counts down: (1 − ticks/240) raised to 0.6. With 120 ticks
		// left, 0.5^0.6 ≈ 0.66 gives an edge of 145, a border alpha of 168 and an overlay alpha of
		// 118.
		float progress = 1.0f - (float) skullCrusherVignetteTicks / (float) SKULL_CRUSHER_TOTAL_TICKS;
		float strength = Math.max(0.0f, Math.min(1.0f, (float)Math.pow(progress, 0.6)));
		// At the full 240 ticks the strength is 0, so the first frame of a lock draws nothing.
		if (strength <= 0.01f) return;

		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		int edge = Math.max(24, (int)(220 * strength));
		int maxAlpha = Math.max(0, Math.min(255, (int)(255 * strength)));

		// Dark-purple vignette.
		int r = 0x26, g = 0x08, b = 0x52;
		int overlayAlpha = Math.max(0, Math.min(255, (int)(180 * strength)));
		int overlay = (overlayAlpha << 24) | (r << 16) | (g << 8) | b;
		context.method_25294(0, 0, w, h, overlay);

		// Each step draws one-pixel lines on all four sides, with alpha falling linearly from
		// maxAlpha at the border inward. The corners are painted twice and come out darker.
		for (int i = 0; i < edge; i++) {
			float t = 1.0f - (float) i / (float) edge;
			int a = Math.max(0, Math.min(255, (int)(maxAlpha * t)));
			int color = (a << 24) | (r << 16) | (g << 8) | b;
			context.method_25294(0, i, w, i + 1, color);
			context.method_25294(0, h - i - 1, w, h - i, color);
			context.method_25294(i, 0, i + 1, h, color);
			context.method_25294(w - i - 1, 0, w - i, h, color);
		}
	}

	private static void renderUpperclawVignette(class_332 context, class_310 client) {
		if (upperclawVignetteTicks <= 0) return;

		// Strength is ticks/40 times a 15% sine wobble, clamped to 0..1. At 40 ticks, sin 20 ≈
		// 0.91 gives 1.14, clamped to 1; at 10 ticks, 0.25 × (1 + 0.15 × sin 5) ≈ 0.21.
		float progress = (float) upperclawVignetteTicks / 40f;
		// Slightly pulsing factor on top of the linear fade
		float pulsation = 1.0f + 0.15f * class_3532.method_15374(upperclawVignetteTicks * 0.5f);
		float strength = class_3532.method_15363(progress * pulsation, 0.0f, 1.0f);
		if (strength <= 0.01f) return;

		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		int alpha = Math.max(0, Math.min(255, (int)(255 * strength)));
		int rgb = isUpperclawVignetteWhite ? 0xFFFFFF : 0x000000;
		int color = (alpha << 24) | rgb;

		// Full-screen fill for the impact frame
		context.method_25294(0, 0, w, h, color);
		
		// The border depth shrinks with strength, from 170 pixels down to a minimum of 20.
		int edge = Math.max(20, (int)(170 * strength));
		for (int i = 0; i < edge; i++) {
			float t = 1.0f - (float) i / (float) edge;
			int a = Math.max(0, Math.min(255, (int)(alpha * t)));
			int edgeColor = (a << 24) | rgb;
			context.method_25294(0, i, w, i + 1, edgeColor);
			context.method_25294(0, h - i - 1, w, h - i, edgeColor);
			context.method_25294(i, 0, i + 1, h, edgeColor);
			context.method_25294(w - i - 1, 0, w - i, h, edgeColor);
		}
	}

	/**
	 * Once the player is werewolf-infected, Bite, Growl and Feral Rage are always available. Every
	 * other slot needs its own unlock, and indices outside the switch are locked.
	 */
	private static boolean isQuickMoveUnlocked(WerewolfAccess access, int moveIndex) {
		if (!access.modid$isWerewolfInfected()) return false;
		return switch (moveIndex) {
			case MOVE_LEAP -> access.modid$hasWerewolfLeap();
			case MOVE_CLAW_FLURRY -> access.modid$hasWerewolfClawFlurry();
			case MOVE_BITE -> true;
			case MOVE_GRAB -> access.modid$hasWerewolfGrab();
			case MOVE_GROWL -> true;
			case MOVE_SKULL_CRUSHER -> access.modid$hasWerewolfSkullCrusher();
			case MOVE_SKIN_RIPPER -> access.modid$hasWerewolfBleed();
			case MOVE_RAM -> access.modid$hasWerewolfRam();
			case MOVE_POUNCE -> access.modid$hasWerewolfPounce();
			case MOVE_UPPERCLAW -> access.modid$hasWerewolfUpperclaw();
			case MOVE_FERAL_RAGE -> true;
			case MOVE_THERMAL_SIGHT -> access.modid$hasWerewolfPredatorSense();
			case MOVE_WHISKER_SENSE -> access.modid$hasWerewolfWhiskerSense();
			case MOVE_SCENT_DETECTION -> access.modid$hasWerewolfScentDetection();
			case MOVE_RAGE -> access.modid$hasWerewolfRage();
			case MOVE_HOWL -> access.modid$hasWerewolfHowl();
			case MOVE_STOMP -> access.modid$hasWerewolfStomp();
			case MOVE_GROUND_SLAM -> access.modid$hasWerewolfGroundSlam();
			case MOVE_THROAT_SLICER -> access.modid$hasWerewolfNeckSlicer();
			default -> false;
		};
	}

	/**
	 * Upgraded variants also unlock their base slot. For example, owning Deadly Step alone unlocks
	 * the Shadow Step slot.
	 */
	private static boolean isVampireQuickMoveUnlocked(WerewolfAccess access, int moveIndex) {
		if (!access.modid$isVampireInfected()) return false;
		return switch (moveIndex) {
			case VAMP_MOVE_BAT -> access.modid$hasVampireBatFormUnlock();
			case VAMP_MOVE_SCREECH -> access.modid$hasVampireSonicScreech() || access.modid$hasVampireSonicScreechUpgrade();
			case VAMP_MOVE_STEP -> access.modid$hasVampireShadowStep() || access.modid$hasVampireDeadlyStep();
			case VAMP_MOVE_DARK_SHIELD -> access.modid$hasVampireDarkShield() || access.modid$hasVampireDarkProtection();
			case VAMP_MOVE_HYPNOSIS -> access.modid$hasVampireHypnosis();
			case VAMP_MOVE_HEMATURGY -> access.modid$hasVampireHematurgy();
			case VAMP_MOVE_BLOOD_DAGGERS -> access.modid$hasVampireBloodDaggers() || access.modid$hasVampireBloodyKunai();
			case VAMP_MOVE_BLOOD_RITUAL -> access.modid$hasVampireBloodRitual();
			case VAMP_MOVE_MIST_FORM -> access.modid$hasVampireMistForm();
			case VAMP_MOVE_BLOOD_SPEAR -> access.modid$hasVampireBloodSpear();
			case VAMP_MOVE_BITE -> true;
			case VAMP_MOVE_BLOOD_WAVE -> access.modid$hasVampireBloodWave();
			case VAMP_MOVE_VAMPIRIC_AURA -> access.modid$hasVampireVampiricAura();
			case VAMP_MOVE_UNDEAD_HORDE -> access.modid$hasVampireUndeadHorde() || access.modid$hasVampireLethalBlow();
			case VAMP_MOVE_NIGHT_VISION -> access.modid$hasVampireNightVisionSkill();
			case VAMP_MOVE_LIFESTEAL -> access.modid$hasVampireBloodSiphon();
			case VAMP_MOVE_FREEZE -> access.modid$hasVampireFreeze() || access.modid$hasVampireFrostbite();
			case VAMP_MOVE_PARASITIC_BEAM -> access.modid$hasVampireParasiticBeam();
			case 18 -> access.modid$hasVampireMagicHand();
			case 19 -> access.modid$hasVampireEarthSpikes();
			case 20 -> access.modid$hasVampireMeteorite();
			default -> false;
		};
	}

	/**
	 * Each slot is unlocked by one HunterSkills special; non-hunters have every slot locked.
	 */
	private static boolean isHunterQuickMoveUnlocked(WerewolfAccess access, int moveIndex) {
		if (!access.modid$isHunter()) return false;
		// Quick move slots map onto hunter special indices
		return switch (moveIndex) {
			case HUNT_MOVE_CAMO -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_CAMOUFLAGE);
			case HUNT_MOVE_TRAP -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_SILVER_TRAP);
			case HUNT_MOVE_MARK -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_DODGE);
			case HUNT_MOVE_ROLL -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_EMERGENCY_ROLL);
			case HUNT_MOVE_SHOT -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_PURGE_SHOT);
			case HUNT_MOVE_VANISH -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_VANISHING_STEP);
			case HUNT_MOVE_HOOK -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_HOOK);
			case HUNT_MOVE_SHOVE -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_SHOVE);
			case HUNT_MOVE_HIDDEN_BLADE -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_HIDDEN_BLADE);
			case HUNT_MOVE_BACKUP -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_BACKUP);
			case HUNT_MOVE_FINAL_STAND -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_FINAL_STAND);
			case 11 -> access.modid$hasHunterSpecial(HunterSkills.SPECIAL_CAST_NET);
			default -> false;
		};
	}

	/**
	 * Walks from currentIndex in the given direction with wrap-around and returns the first
	 * unlocked index, or -1 if none is unlocked. The last step (i = length) returns to
	 * currentIndex, so a lone unlocked current move is returned. With length 19, current 18 and
	 * direction 1, index 0 is tested first.
	 */
	private static int nextUnlockedQuickMove(WerewolfAccess access, int currentIndex, int direction) {
		if (direction == 0) direction = 1;
		for (int i = 1; i <= QUICK_MOVES.length; i++) {
			int idx = Math.floorMod(currentIndex + i * direction, QUICK_MOVES.length);
			if (isQuickMoveUnlocked(access, idx)) return idx;
		}
		return -1;
	}

	/**
	 * Same wrap-around search over the 21 vampire slots. A direction of 0 is treated as 1.
	 */
	private static int nextUnlockedVampireQuickMove(WerewolfAccess access, int currentIndex, int direction) {
		if (direction == 0) direction = 1;
		for (int i = 1; i <= VAMPIRE_QUICK_MOVES.length; i++) {
			int idx = Math.floorMod(currentIndex + i * direction, VAMPIRE_QUICK_MOVES.length);
			if (isVampireQuickMoveUnlocked(access, idx)) return idx;
		}
		return -1;
	}

	/**
	 * Same wrap-around search over the 12 hunter slots.
	 */
	private static int nextUnlockedHunterQuickMove(WerewolfAccess access, int currentIndex, int direction) {
		if (direction == 0) direction = 1;
		for (int i = 1; i <= HUNTER_QUICK_MOVES.length; i++) {
			int idx = Math.floorMod(currentIndex + i * direction, HUNTER_QUICK_MOVES.length);
			if (isHunterQuickMoveUnlocked(access, idx)) return idx;
		}
		return -1;
	}

	/**
	 * Each item becomes its count followed by the translated item name, for example "3 " plus the
	 * name.
	 */
	private static List<String> formatRequirementLines(WerewolfLeveling.LevelRequirement requirement) {
		return requirement.items().isEmpty()
			? List.of("Kills only")
			: requirement.items().stream()
				.map(item -> item.count() + " " + class_2561.method_43471(item.item().method_7876()).getString())
				.toList();
	}
	
	/**
	 * Returns the last synced fraction, or 0 before any sync.
	 */
	public static float getPounceCooldownProgress() {
		return pounceDisplayProg;
	}

	public static int getFlurryCharges() { return flurryCharges; }
	public static float getFlurryCooldownProgress() { return flurryDisplayProg; }

	// Render a full-screen white vignette flash based on `garlicVignetteTicks` and coverage
	private static void renderGarlicVignette(class_332 context, class_310 client) {
		if (garlicVignetteTicks <= 0) return;
		// Fade out over the last 20 ticks, multiplied by server coverage
		float alpha = Math.min(1f, garlicVignetteTicks / 20f) * garlicVignetteCoverage;
		if (alpha <= 0f) return;
		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		int colorVal = ((int) (alpha * 255) << 24) | 0xFFFFFF;
		// Fill whole screen with white but controlled alpha
		context.method_25294(0, 0, w, h, colorVal);
	}

	// Render a colored screen tint — creeping edge vignette
	private static void renderScreenTint(class_332 context, class_310 client) {
		if (screenTintTicks <= 0) return;
		// Ease out: fade from 1.0 → 0.0
		float tintMax = 60f;
		// Alpha stays at 1 while 60 or more ticks remain and then falls linearly; 30 ticks left
		// gives 0.5.
		float linearAlpha = (float) screenTintTicks / tintMax;
		float alpha = class_3532.method_15363(linearAlpha, 0f, 1f);
		if (alpha < 0.01f) return;
		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		// Edge vignette — creep inward from all four sides
		int edgeDepth = Math.max(16, (int)(h * 0.35f * alpha));
		for (int i = 0; i < edgeDepth; i++) {
			float t = 1.0f - (float) i / edgeDepth;
			int a = Math.max(0, Math.min(255, (int)(160 * alpha * t * t)));
			int color = (a << 24) | (screenTintR << 16) | (screenTintG << 8) | screenTintB;
			context.method_25294(0, i, w, i + 1, color);
			context.method_25294(0, h - i - 1, w, h - i, color);
		}
		// The side bands are narrower (20% of the width) and weaker (a peak of 120).
		int edgeW = Math.max(16, (int)(w * 0.2f * alpha));
		for (int i = 0; i < edgeW; i++) {
			float t = 1.0f - (float) i / edgeW;
			int a = Math.max(0, Math.min(255, (int)(120 * alpha * t * t)));
			int color = (a << 24) | (screenTintR << 16) | (screenTintG << 8) | screenTintB;
			context.method_25294(i, 0, i + 1, h, color);
			context.method_25294(w - i - 1, 0, w - i, h, color);
		}
	}

	private static void renderBloodMoonOverlay(class_332 context, class_310 client) {
		if (!BloodMoonClient.isBloodMoon()) return;
		if (client.field_1687 == null) return;
		// Time of day within the current day. Here 12000 to 23999 counts as the night window.
		long dayTime = client.field_1687.method_8532() % 24000L;
		float fade = 0.0f;
		if (dayTime >= 12000L && dayTime <= 24000L) {
			// Night sky blend: 12000 (startNight) -> 0.0, 18000 (midNight) -> 1.0, 24000 (endNight) -> 0.0
			float progress = (float)(dayTime - 12000L) / 12000.0f;
			// The sine of progress × π rises from 0 at 12000 to 1 at 18000 and falls back toward
			// 0. For example, 13000 gives sin(π/12) ≈ 0.26.
			fade = class_3532.method_15374(progress * (float)Math.PI);
		} else if (BloodMoonClient.isBloodMoon()) {
			// Outside the night window an active Blood Moon keeps the full overlay
			fade = 1.0f;
		}
		if (fade <= 0.01f) return;

		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		// Dynamic slow, creepy pulsating
		float pulse = 0.85f + 0.15f * class_3532.method_15374(client.field_1687.method_75260() * 0.05f);
		float alphaMult = fade * pulse;

		// The top and bottom bands cover 28% of the height with a peak alpha of 55. The sides
		// cover 18% of the width with a peak of 45. Both use a squared falloff.
		int edgeDepth = Math.max(16, (int)(h * 0.28f));
		// Top and bottom edges
		for (int i = 0; i < edgeDepth; i++) {
			float t = 1.0f - (float) i / edgeDepth;
			int a = Math.max(0, Math.min(255, (int)(55 * alphaMult * t * t)));
			int color = (a << 24) | (0xA0 << 16) | (0x05 << 8) | 0x0A; // Dark crimson/black
			context.method_25294(0, i, w, i + 1, color);
			context.method_25294(0, h - i - 1, w, h - i, color);
		}
		// Left and right edges
		int edgeW = Math.max(16, (int)(w * 0.18f));
		for (int i = 0; i < edgeW; i++) {
			float t = 1.0f - (float) i / edgeW;
			int a = Math.max(0, Math.min(255, (int)(45 * alphaMult * t * t)));
			int color = (a << 24) | (0xA0 << 16) | (0x05 << 8) | 0x0A;
			context.method_25294(i, 0, i + 1, h, color);
			context.method_25294(w - i - 1, 0, w - i, h, color);
		}
	}

	// Vampire revive ghost fade-in overlay: black screen fading out over totalTicks
	private static void renderVampireReviveOverlay(class_332 context, class_310 client) {
		if (vampireReviveFadeTicks <= 0) return;
		// Hold solid black, then fade out linearly over the last 10 ticks
		int fadeStartTick = 10;
		float alpha;
		// With more than 10 ticks left the screen stays fully black. From 10 down it fades
		// linearly, so 5 ticks gives alpha 0.5, or 127.
		if (vampireReviveFadeTicks > fadeStartTick) {
			alpha = 1.0f; // keep solid black for a split second after revival
		} else {
			alpha = 1.0f * ((float) vampireReviveFadeTicks / fadeStartTick);
		}
		if (alpha < 0.01f) return;
		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		int a = Math.max(0, Math.min(255, (int)(255 * alpha)));
		int color = (a << 24) | (0x00 << 16) | (0x00 << 8) | 0x00;
		context.method_25294(0, 0, w, h, color);
	}

	// Upperclaw blindness flash — bright white screen at 90 percent, fading out over totalTicks
	private static void renderWhiteFlash(class_332 context, class_310 client) {
		if (whiteFlashTicks <= 0) return;
		// Ease out: fade from ~0.9 → 0.0
		int fadeStartTick = 24;
		float alpha;
		// Held at 0.9 while more than 24 ticks remain, then linear: 12 ticks gives 0.45, or 114.
		if (whiteFlashTicks > fadeStartTick) {
			alpha = 0.9f; // peak white at the impact instant
		} else {
			alpha = 0.9f * ((float) whiteFlashTicks / fadeStartTick);
		}
		if (alpha < 0.01f) return;
		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		int a = Math.max(0, Math.min(255, (int)(255 * alpha)));
		int color = (a << 24) | (0xFF << 16) | (0xFF << 8) | 0xFF;
		context.method_25294(0, 0, w, h, color);
	}

	// Super Stomp hit: white flash (fade in) + white vignette borders (fade out)
	// Duration: 200 ticks. Peak overlay alpha ~180, peak border alpha ~255
	// Borders stretch from viewport edges inward
	private static void renderSuperStompVignette(class_332 context, class_310 client) {
		if (superStompVignetteTicks <= 0) return;

		int totalTicks = 200;
		// elapsed is measured against a fixed 200. A 100-tick payload therefore starts at elapsed
		// 100 (alpha 1 − 80/180 ≈ 0.56). A payload longer than 200 gives a negative elapsed,
		// clamped to 0, so nothing shows until 200 ticks remain.
		int elapsed = totalTicks - superStompVignetteTicks;

		// White flash: quick ease-in (first 20 ticks), then gradual fade-out
		float whiteAlpha;
		// Ramps from 0 to 1 over the first 20 ticks (elapsed 10 gives 0.5), then falls to 0 over
		// the remaining 180 (elapsed 110 gives 0.5).
		if (elapsed < 20) {
			whiteAlpha = elapsed / 20.0f;
		} else {
			whiteAlpha = 1.0f - ((elapsed - 20) / 180.0f);
		}
		whiteAlpha = class_3532.method_15363(whiteAlpha, 0f, 1f);

		if (whiteAlpha > 0.01f) {
			int w = client.method_22683().method_4486();
			int h = client.method_22683().method_4502();

			// Full-screen white flash (alpha peaks at ~180, fades to 0)
			int maxAlpha = Math.max(0, Math.min(255, (int)(255 * whiteAlpha)));
			int r = 0xFF, g = 0xFF, b = 0xFF;
			int overlayAlpha = Math.max(0, Math.min(255, (int)(180 * whiteAlpha)));
			int overlay = (overlayAlpha << 24) | (r << 16) | (g << 8) | b;
			context.method_25294(0, 0, w, h, overlay);

			// Thick white vignette borders — stretch from edges inward
			// Peak alpha ~255, fading to 0 over time
			int edge = Math.max(24, (int)(220 * whiteAlpha));
			for (int i = 0; i < edge; i++) {
				float t = 1.0f - (float) i / edge;
				int a = Math.max(0, Math.min(255, (int)(maxAlpha * t)));
				int color = (a << 24) | (r << 16) | (g << 8) | b;
				// Top and bottom borders
				context.method_25294(0, i, w, i + 1, color);
				context.method_25294(0, h - i - 1, w, h - i, color);
				// Left and right borders
				context.method_25294(i, 0, i + 1, h, color);
				context.method_25294(w - i - 1, 0, w - i, h, color);
			}
		}
	}

    private static void renderWolfsbaneToxicityVignette(class_332 guiGraphics, class_310 client) {
        if (client.field_1724 == null) return;

        // Draws only while the player has the effect; the effect's amplifier and duration are not
        // used.
        class_1293 effect = client.field_1724.method_6112(class_7923.field_41174.method_47983(WerewolfEffects.WOLFSBANE_TOXICITY));
        if (effect == null) return;

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

		// Fixed intensity (no smoothing)
		float strength = 0.25f;
		// With the fixed 0.25 strength, the edge is max(30, 30) = 30 pixels, the border peak alpha
		// is 40 and the full-screen wash alpha is 20, all in black.
		int edgeWidth = Math.max(30, (int)(120 * strength));
		int maxAlpha = Math.max(0, Math.min(255, (int)(160 * strength)));

		// Minimal wash to soften brightness while keeping borders dominant.
		int overlayAlpha = Math.max(0, Math.min(255, (int)(80 * strength)));
		int centerColor = (overlayAlpha << 24);
		guiGraphics.method_25294(0, 0, width, height, centerColor);

		// Black borders fading toward the center.
        for (int i = 0; i < edgeWidth; i++) {
            float t = 1.0f - (float) i / edgeWidth;
            int a = Math.max(0, Math.min(255, (int)(maxAlpha * t)));
            int tinted = (a << 24); // True black borders
            guiGraphics.method_25294(0, i, width, i + 1, tinted);
            guiGraphics.method_25294(0, height - i - 1, width, height - i, tinted);
            guiGraphics.method_25294(i, 0, i + 1, height, tinted);
            guiGraphics.method_25294(width - i - 1, 0, width - i, height, tinted);
        }
    }

		private static void renderWolfsbaneToxicityScreenShake(class_310 client) {}

    // --- Fear Effect Vignette ---
	private static void renderFearVignette(class_332 guiGraphics, class_310 client) {
		if (client.field_1724 == null) return;
		class_1293 effect = client.field_1724.method_6112(class_7923.field_41174.method_47983(WerewolfEffects.FEAR));
		if (effect == null) return;

		int width = client.method_22683().method_4486();
		int height = client.method_22683().method_4502();
		
		// Pulse the alpha slightly over time - increased alpha for darker effect
		float time = (System.currentTimeMillis() % 5000) / 5000f;
		float pulse = 0.5f + 0.5f * (float)Math.sin(time * 2.0f * (float) Math.PI);
		
		// Scale with amplifier + 15% stronger base
		float baseMultiplier = 1.15f;
		int amplifier = effect.method_5578();
		// Amplifier 0 gives an overall multiplier of 1.15 and amplifier 1 gives 1.38. At level 0
		// the centre alpha runs from 17 to 28 and the edge peak from 51 to 80.
		float amplifierMultiplier = 1.0f + (amplifier * 0.2f); // Scale by level
		float totalMultiplier = baseMultiplier * amplifierMultiplier;
		
		int centerAlpha = Math.max(0, Math.min(255, (int)((15 + pulse * 10) * totalMultiplier))); // Darker center
		int centerColor = (centerAlpha << 24);
		guiGraphics.method_25294(0, 0, width, height, centerColor);

		// Edge vignette - radial to border, true black
		int edgeMaxAlpha = Math.max(0, Math.min(255, (int)((45 + pulse * 25) * totalMultiplier)));
		// The border depth is 40% of the smaller screen side, for example 192 pixels on a screen
		// 480 pixels high.
		int edgeWidth = (int)(Math.min(width, height) * 0.4f);

		// Render concentric rectangles getting thicker to form an edge projection
		for (int i = 0; i < edgeWidth; i++) {
			float t = 1.0f - (float) i / edgeWidth;
			int a = Math.max(0, Math.min(255, (int)(edgeMaxAlpha * t)));
			int tinted = (a << 24); // Black purely fades to the edge
			guiGraphics.method_25294(0, i, width, i + 1, tinted);
			guiGraphics.method_25294(0, height - i - 1, width, height - i, tinted);
			guiGraphics.method_25294(i, 0, i + 1, height, tinted);
			guiGraphics.method_25294(width - i - 1, 0, width - i, height, tinted);
		}
	}

	private static void renderQuadCrouchProgressBar(class_332 graphics, class_310 client) {
		if (quadCrouchTicks <= 0) return;

		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		int barWidth = 80;
		int barHeight = 5;
		// Position left of the hotbar
		int x = (w / 2) - 91 - 40 - barWidth;
		// Vertically centred in the bottom 22 pixels: (22 − 5)/2 = 8 with integer division.
		int y = h - 22 + (22 - barHeight) / 2;
		// 30 ticks gives 0.5 and a 40-pixel fill. At 60 ticks the fill switches to the brighter
		// red.
		float progress = (float)quadCrouchTicks / 60f;

		// Background
		graphics.method_25294(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0x88000000);
		graphics.method_25294(x, y, x + barWidth, y + barHeight, 0xFF222222);
		// Progress
		int fillWidth = (int)(progress * barWidth);
		if (fillWidth > 0) {
			int color = progress >= 1.0f ? 0xFFFF1111 : 0xFFBB0000;
			graphics.method_25294(x, y, x + fillWidth, y + barHeight, color);
			// Highlight top
			graphics.method_25294(x, y, x + fillWidth, y + 1, 0xAAFFFFFF);
		}
	}

	public static float getLeapCooldownProgress() {
		return leapDisplayProg;
	}

	public static float getBiteCooldownProgress() {
		return biteDisplayProg;
	}

	public static float getSkinSlasherCooldownProgress() {
		return skinSlasherDisplayProg;
	}

	public static float getRageCooldownProgress() {
		return rageDisplayProg;
	}

	public static float getSkullCrusherCooldownProgress() {
		return skullCrusherDisplayProg;
	}

	public static float getRamCooldownProgress() {
		return ramDisplayProg;
	}

	public static float getHowlCooldownProgress() {
		return howlDisplayProg;
	}

	public static float getThroatSlicerCooldownProgress() {
		return throatSlicerDisplayProg;
	}

	public static float getStompCooldownProgress() {
		return stompDisplayProg;
	}

	public static float getGroundSlamCooldownProgress() {
		return groundSlamDisplayProg;
	}

	/**
	 * Returns the vampire slot first, then the hunter slot, otherwise the werewolf slot, matching
	 * the routing in setSelectedMoveIndex.
	 */
	public static int getSelectedMoveIndex() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 instanceof WerewolfAccess access) {
			if (access.modid$isVampireInfected()) return selectedVampireMoveIndex;
			if (access.modid$isHunter()) return selectedHunterMoveIndex;
		}
		return selectedMoveIndex;
	}

	/**
	 * The first argument tells the server which slot is meant: 1 for vampire, 2 for hunter and 0
	 * for everyone else.
	 */
	public static void syncSelectedMoveIndex() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 instanceof WerewolfAccess access) {
			if (access.modid$isVampireInfected()) {
				WerewolfClientNetworking.sendSelectedMove(1, selectedVampireMoveIndex);
			} else if (access.modid$isHunter()) {
				WerewolfClientNetworking.sendSelectedMove(2, selectedHunterMoveIndex);
			} else {
				WerewolfClientNetworking.sendSelectedMove(0, selectedMoveIndex);
			}
		}
	}

	/**
	 * Stores the index into the slot for the player's role and syncs it. Without a WerewolfAccess
	 * player it only stores the werewolf slot and sends nothing.
	 */
	public static void setSelectedMoveIndex(int index) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 instanceof WerewolfAccess access) {
			if (access.modid$isVampireInfected()) {
				selectedVampireMoveIndex = index;
			} else if (access.modid$isHunter()) {
				selectedHunterMoveIndex = index;
			} else {
				selectedMoveIndex = index;
			}
			syncSelectedMoveIndex();
		} else {
			selectedMoveIndex = index;
		}
	}

	/**
	 * Always writes and sends the werewolf slot, whatever the player's role. The callers use it
	 * where the werewolf case is already decided.
	 */
	private static void setWerewolfSelectedMoveIndex(int index) {
		selectedMoveIndex = index;
		WerewolfClientNetworking.sendSelectedMove(0, selectedMoveIndex);
	}

	/**
	 * Initialised along with the other static fields when the class loads, so it is ready before
	 * onInitializeClient registers the bindings.
	 */
	private static final class_304.class_11900 WEREWOLF_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("mythic_moon", "werewolf"));
}
