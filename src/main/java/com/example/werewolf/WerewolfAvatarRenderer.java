package com.example.werewolf;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7833;

import software.bernie.geckolib.constant.DataTickets;

/**
 * Custom player renderer that replaces the player model with the GeckoLib werewolf model
 * when transformed.
 *
 * This class bridges the vanilla player rendering pipeline with the custom GeckoLib renderer
 * for handling the main werewolf transformation and animations.
 */
@Environment(EnvType.CLIENT)
public class WerewolfAvatarRenderer extends class_1007<class_742> {

    public static int firstPersonHandMode = 0;

    // GeckoLib renderers for the bipedal and quadruped werewolf models
    private final WerewolfPlayerGeoRenderer geckoRendererBiped;
    private final WerewolfPlayerGeoRenderer geckoRendererQuad;

    // Animation end times (client-side) keyed by player entity id.
    public static final Map<Integer, Long> ACTIVE_ANIMATION_END_TIMES =
            new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Ids with no entry default to 0L, so they never count as playing.
     */
    public static boolean isClientPlayingAnimation(int entityId) {
        return System.currentTimeMillis() < ACTIVE_ANIMATION_END_TIMES.getOrDefault(entityId, 0L);
    }

    public WerewolfAvatarRenderer(class_5617.class_5618 context, boolean slim) {
        super(context, slim);
        // Create our renderers for both Bipedal and Quadruped modes
        this.geckoRendererBiped = new WerewolfPlayerGeoRenderer(context, false);
        // Both renderers are built once per avatar renderer; the quad-mode flag chooses between
        // them on each frame.
        this.geckoRendererQuad = new WerewolfPlayerGeoRenderer(context, true);
    }

    // ===== Render hook for third-person player rendering =====
    @Override
    public void method_4054(
            class_10055 renderState,
            class_4587 poseStack,
            class_11659 renderTasks,
            class_12075 cameraState
    ) {
        class_742 player = getPlayer(renderState);

        // No world, an id that doesn't resolve to a player, or an inactive werewolf all fall back
        // to the vanilla renderer. Debug flags are reset only when the player implements
        // WerewolfAccess.
        if (player == null || !isWerewolfActive(player)) {
            if (player instanceof WerewolfAccess access) {
                WerewolfAnimDebugState.updateFlags(false, player.method_18276(), false, false, access.modid$getWerewolfSkinChoice(), false);
                WerewolfAnimDebugState.updateAnimation("none");
            }
            super.method_4054(renderState, poseStack, renderTasks, cameraState);
            return;
        }

        // Partial tick is read from the client's own timer, not from the render state.
        float partialTick = class_310.method_1551().method_61966().method_60637(true);

        // State for renderer switching
        boolean quadModeFromData = false;
        boolean dying = false;

        if (player instanceof WerewolfAccess access) {
            quadModeFromData = access.modid$isWerewolfQuadMode();
            dying = access.modid$isDying();
        }

        // Preview handling applies only to the local player, and only while one of the two
        // inventory screen types is open.
        boolean inventoryPreview = player instanceof class_746 && mythic_moon$isInventoryPreviewScreen();
        // All eight rotation fields are saved before the preview rotation overwrites them. The
        // finally block below writes back exactly these values.
        float oldBodyRot = player.field_6283;
        float oldYRot = player.method_36454();
        float oldXRot = player.method_36455();
        float oldHeadRot = player.field_6241;
        float oldYRotO = player.field_5982;
        float oldXRotO = player.field_6004;
        float oldBodyRotO = player.field_6220;
        float oldHeadRotO = player.field_6259;
        if (inventoryPreview) {
            // The preview rotation is applied before method_62425 builds the state, so the
            // extracted state already sees the 180° yaw and zero pitch.
            mythic_moon$applyInventoryPreviewRotation(player);
        }

        // Select the renderer based on mode
        WerewolfPlayerGeoRenderer activeRenderer = quadModeFromData ? geckoRendererQuad : geckoRendererBiped;

        // Create animation state from the vanilla player
        class_10042 geoState = activeRenderer.method_62425(player, partialTick);
        geoState.addGeckolibData(WerewolfDataTickets.DYING, dying);

        // Copy body and head rotation from vanilla render state to GeckoLib state
        geoState.field_53446 = renderState.field_53446; // Body rotation (already extracted)
        geoState.field_53447 = renderState.field_53447; // Head yaw
        geoState.field_53448 = renderState.field_53448; // Head pitch

        // Copy walking animation data from vanilla render state
        geoState.field_53450 = renderState.field_53450; // walkAnimationPos (leg animation timing)
        geoState.field_53451 = renderState.field_53451; // walkAnimationSpeed (0.0 = standing, 1.0 = full speed)
        geoState.field_53453 = renderState.field_53453; // scale
        geoState.field_53465 = renderState.field_53465; // ageInTicks
        // Inventory preview fixes the body at 180° and caps the scale at
        // INVENTORY_PREVIEW_MAX_SCALE. It also passes the render state's head angles through
        // separate tickets.
        if (inventoryPreview) {
            geoState.field_53446 = INVENTORY_PREVIEW_BODY_YAW;
            geoState.field_53447 = renderState.field_53447;
            geoState.field_53448 = renderState.field_53448;
            geoState.field_53453 = Math.min(geoState.field_53453, INVENTORY_PREVIEW_MAX_SCALE);
            geoState.addGeckolibData(WerewolfDataTickets.INVENTORY_PREVIEW, true);
            geoState.addGeckolibData(WerewolfDataTickets.INVENTORY_HEAD_YAW, renderState.field_53447);
            geoState.addGeckolibData(WerewolfDataTickets.INVENTORY_HEAD_PITCH, renderState.field_53448);
        }
        // This comes after the preview block, so a dying player's fixed pose overrides the preview
        // head angles.
        if (dying) {
            // Force body to face camera for proper death animation framing
            geoState.field_53446 = 180.0F;  // Body faces camera
            geoState.field_53447 = 0.0f;    // Head neutral
            geoState.field_53448 = 0.0f;    // Head level
        }

        // Fill in key animation data
        if (player instanceof WerewolfAccess werewolf) {
            // This renderState id is the key for every per-entity map in this class.
            geoState.addGeckolibData(WerewolfDataTickets.ENTITY_ID, renderState.field_53528);
            geoState.addGeckolibData(WerewolfDataTickets.SKIN_CHOICE, werewolf.modid$getWerewolfSkinChoice());
            // Determine crouching state (sneaking or crouching pose)
            boolean crouching = player.method_18276() || player.method_18376() == class_4050.field_18081;
            geoState.addGeckolibData(WerewolfDataTickets.CROUCHING, crouching);

            // Handle Attacking state
            boolean attacking = player.field_6252 || player.field_6251 > 0.0f;

            // For local player, use WerewolfClientInput or trigger animation
            if (player instanceof class_746) { // class_746 extends class_742
                // Continuous animation support
                attacking = attacking || WerewolfClientInput.isAttacking();

                // Trigger animation support
                if (WerewolfClientInput.consumeItemUseTrigger()) {
                    WerewolfAnimDebugState.updateAnimation("hit");
                    attacking = true;
                }
            }

            geoState.addGeckolibData(WerewolfDataTickets.ATTACKING, attacking);

            // Handle Quad Mode (using our synced data ticket)
            geoState.addGeckolibData(WerewolfDataTickets.QUAD_MODE, quadModeFromData);

            // Handle Grabbing
            geoState.addGeckolibData(WerewolfDataTickets.GRABBING, werewolf.modid$isActiveGrabbing());

            // Action animation still playing
            boolean actionActive = System.currentTimeMillis() < ACTIVE_ANIMATION_END_TIMES.getOrDefault(renderState.field_53528, 0L);
            geoState.addGeckolibData(WerewolfDataTickets.ACTION_ACTIVE, actionActive);

            // This is the raw, unsmoothed test. It can keep baseMovingNow true even when the
            // smoothed speed has decayed below 0.01.
            boolean baseMoving = player.field_42108.method_48566() >= 0.001f;

            // Walking speed from the player's limb animator. It is smoothed and
            // combined with a short hysteresis window to avoid animation flicker
            // when the player briefly slows/stops.

            // Read raw per-frame walking speed from vanilla animation state
            float walkSpeed = player.field_42108.method_48566();
            // Raw speed is clamped to 0..1.5 before scaling, so the smoothed speed and phase rate
            // stay within that range.
            if (walkSpeed < 0.0f) walkSpeed = 0.0f;
            if (walkSpeed > 1.5f) walkSpeed = 1.5f;

            // Track last-known per-entity state for smoothing & hysteresis
            boolean lastMoving = LAST_MOVING.get(renderState.field_53528);
            boolean sprinting = player.method_5624();

            // Speed-dependent animation multiplier: reduced when sneaking and when in water
            float scaleTarget = 1.0f;
            if (player.method_18276()) scaleTarget *= 0.7f; // sneaking -> slower anim
            if (player.method_5799()) scaleTarget *= 0.8f; // in water

            // Smooth the scale so it doesn't abruptly change (makes animations feel more continuous)
            float prevScale = LAST_SPEED_SCALE.getOrDefault(renderState.field_53528, scaleTarget);
            // This is exponential easing, applied per rendered frame rather than per tick. For
            // example, going from 1.0 toward 0.7 gives 1.0 + (0.7 - 1.0) * 0.12 = 0.964. Sneaking
            // in water targets 0.7 * 0.8 = 0.56.
            float smoothScale = prevScale + (scaleTarget - prevScale) * 0.12f;
            LAST_SPEED_SCALE.put(renderState.field_53528, smoothScale);

            // Apply smoothed scale to the speed used for move speed calculation
            // Apply smoothing to speed so animation doesn't snap on/off
            float targetSpeed = walkSpeed * smoothScale;
            // Defaulting to the target means a newly seen entity starts at its real speed instead
            // of ramping up from zero.
            float prevSpeed = LAST_MOVE_SPEED.getOrDefault(renderState.field_53528, targetSpeed);
            // Example: going from 0 toward 1.0 reaches 0.08 after one frame.
            float smoothSpeed = prevSpeed + (targetSpeed - prevSpeed) * 0.08f;
            LAST_MOVE_SPEED.put(renderState.field_53528, smoothSpeed);

            // Hysteresis to prevent tiny squelches of the input from turning the
            // animation off on other clients.
            long gameTime = player.method_73183().method_75260();

            // Final moving calculation combines smoothed speed & cooldown logic
            boolean baseMovingNow = smoothSpeed > 0.01f || baseMoving;
            if (lastMoving && !baseMovingNow) {
                // Remember when motion stopped
                LAST_STOP_TICK.put(renderState.field_53528, gameTime);
            }

            // DEBOUNCE LOGIC: Only stop if stopped for STOP_COOLDOWN_TICKS.
            long lastStop = LAST_STOP_TICK.getOrDefault(renderState.field_53528, -1000L);
            // Arithmetic only: STOP_COOLDOWN_TICKS minus the ticks since the recorded stop,
            // floored at 0, and forced to 0 while baseMovingNow is true. With a stop recorded at
            // tick 100 and gameTime 103, this gives 8 - 3 = 5. With no recorded stop, the -1000
            // default gives 8 - (gameTime + 1000), which is 0 for any gameTime above -992.
            int stopTicks = baseMovingNow ? 0 : (int) Math.max(0, STOP_COOLDOWN_TICKS - (gameTime - lastStop));

            boolean moving = baseMovingNow || stopTicks > 0;

            // "JUST_STOPPED" detects the frame where we STOP the moving flag.
            // This flag passed to controller allows for exit transitions.
            boolean justStopped = lastMoving && !moving;

            // This must be written after justStopped is computed, because justStopped compares
            // this frame's value against the previous frame's value.
            LAST_MOVING.put(renderState.field_53528, moving);

            geoState.addGeckolibData(WerewolfDataTickets.MOVING, moving);
            geoState.addGeckolibData(WerewolfDataTickets.SPRINTING, sprinting);

            float targetSprintBlend = sprinting ? 1.0F : 0.0F;
            float prevSprintBlend = LAST_SPRINT_BLEND.getOrDefault(renderState.field_53528, targetSprintBlend);
            float sprintStep = 0.22F;
            // The blend moves toward its 0/1 target by at most 0.22 per frame. From 0 it goes
            // 0.22, 0.44, 0.66, 0.88, then reaches 1.0 on the fifth frame.
            float sprintBlend = targetSprintBlend > prevSprintBlend
                    ? Math.min(targetSprintBlend, prevSprintBlend + sprintStep)
                    : Math.max(targetSprintBlend, prevSprintBlend - sprintStep);
            sprintBlend = net.minecraft.class_3532.method_15363(sprintBlend, 0.0F, 1.0F);
            LAST_SPRINT_BLEND.put(renderState.field_53528, sprintBlend);
            geoState.addGeckolibData(WerewolfDataTickets.SPRINT_BLEND, sprintBlend);

            geoState.addGeckolibData(WerewolfDataTickets.JUST_STOPPED, justStopped);
            geoState.addGeckolibData(WerewolfDataTickets.STOP_TICKS, stopTicks);
            geoState.addGeckolibData(WerewolfDataTickets.MOVE_SPEED, smoothSpeed);

            float nowT = gameTime + partialTick;
            float lastT = LAST_PHASE_TIME.getOrDefault(renderState.field_53528, nowT);

            // The phase step is clamped to at most one tick. A first frame (lastT defaults to
            // nowT, so dt = 0), a long stall, or time running backwards therefore never makes the
            // walk cycle jump.
            float dt = net.minecraft.class_3532.method_15363(nowT - lastT, 0.0f, 1.0f);

            float phase = LAST_PHASE.getOrDefault(renderState.field_53528, 0.0f);

            // Phase only advances while base movement is detected. When the player stops, the
            // cycle freezes where it is and resumes from the same point.
            if (baseMovingNow && dt > 0.0f) {
                float sprintBlendPace = geoState.getOrDefaultGeckolibData(WerewolfDataTickets.SPRINT_BLEND, 0.0F);
                float basePhaseSpeed = net.minecraft.class_3532.method_15363(smoothSpeed, 0.0f, 1.5f);
                // Each speed level adds 2.5% to the cycle rate. For example, level 4 gives 1.1.
                float swiftnessAnimMultiplier = 1.0f + 0.025f * werewolf.modid$getWerewolfSpeedLevel();
                // Example: smoothSpeed 1.0, full sprint blend and speed level 0 give 1.0 * (1 -
                // 0.08) * 1.0 = 0.92. With dt = 1 tick, phase grows by 0.6662 * 0.92 * 1.518 ≈
                // 0.930. Without sprinting it grows by about 1.011.
                float phaseSpeed = basePhaseSpeed * (1.0f - 0.08f * sprintBlendPace) * swiftnessAnimMultiplier;
                phase += dt * 0.6662f * phaseSpeed * 1.518f;
            }

            LAST_PHASE.put(renderState.field_53528, phase);
            LAST_PHASE_TIME.put(renderState.field_53528, nowT);

            // Limb amount (horizontal speed weight)
            float limbAmount = net.minecraft.class_3532.method_15363(renderState.field_53451, 0.0f, 1.0f);
            float sprintBlendAmount = geoState.getOrDefaultGeckolibData(WerewolfDataTickets.SPRINT_BLEND, 0.0F);
            // Full sprint blend cuts the limb amplitude by up to 15%. For example, 1.0 becomes
            // 0.85.
            limbAmount *= 1.0f - 0.15f * sprintBlendAmount;
            // Swing trails the phase by 18% of the gap each frame. The default is the phase
            // itself, so an entity seen for the first time starts with no lag.
            float prevSwing = LAST_SMOOTH_SWING.getOrDefault(renderState.field_53528, phase);
            float smoothSwing = prevSwing + (phase - prevSwing) * 0.18f;
            LAST_SMOOTH_SWING.put(renderState.field_53528, smoothSwing);

            float prevSmooth = SMOOTH_LIMB_AMOUNT.getOrDefault(renderState.field_53528, limbAmount);
            // Limb amount eases faster while moving (18% per frame) than while settling after a
            // stop (10% per frame).
            float lerp = moving ? 0.18f : 0.10f;
            float smoothAmount = prevSmooth + (limbAmount - prevSmooth) * lerp;
            SMOOTH_LIMB_AMOUNT.put(renderState.field_53528, smoothAmount);

            // The cached swing and amount are only refreshed while moving. After a stop, the
            // CACHED_* tickets keep the last moving pose while the live values keep easing.
            if (moving) {
                LAST_LIMB_SWING.put(renderState.field_53528, smoothSwing);
                LAST_LIMB_AMOUNT.put(renderState.field_53528, smoothAmount);
            }

            float cachedSwing = LAST_LIMB_SWING.getOrDefault(renderState.field_53528, smoothSwing);
            float cachedAmount = LAST_LIMB_AMOUNT.getOrDefault(renderState.field_53528, smoothAmount);

            // speedVal is already calculated smoothing above (via smoothSpeed); expose final consumed speed
            geoState.addGeckolibData(WerewolfDataTickets.LIMB_SWING, smoothSwing);
            geoState.addGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, smoothAmount);
            geoState.addGeckolibData(WerewolfDataTickets.CACHED_LIMB_SWING, cachedSwing);
            geoState.addGeckolibData(WerewolfDataTickets.CACHED_LIMB_SWING_AMOUNT, cachedAmount);
            geoState.addGeckolibData(WerewolfDataTickets.SPEED_VALUE, 1.0f);

            // Also add common IS_MOVING ticket for controller predicates
            geoState.addGeckolibData(DataTickets.IS_MOVING, moving);

            // Anger level calculation
            int angryTicks = werewolf.modid$getAngryTicks();
            float angryProgress = 0.0f;
            if (angryTicks > 0) {
                // Anger curve over angryTicks: 200..191 ramps up (195 gives 0.5), 190..21 holds at
                // 1.0, and 20..1 ramps down (10 gives 0.5). Zero or negative ticks leave 0.
                if (angryTicks > 190) {
                    // Windup
                    angryProgress = (200 - angryTicks) / 10.0f;
                } else if (angryTicks > 20) {
                    // Hold
                    angryProgress = 1.0f;
                } else {
                    // Release
                    angryProgress = angryTicks / 20.0f;
                }
                // The clamp covers angryTicks above 200, which would otherwise give a negative
                // windup value.
                angryProgress = net.minecraft.class_3532.method_15363(angryProgress, 0.0f, 1.0f);
            }
            geoState.addGeckolibData(WerewolfDataTickets.ANGRY_PROGRESS, angryProgress);
            WerewolfAnimDebugState.updateFlags(moving, crouching, attacking, justStopped, werewolf.modid$getWerewolfSkinChoice(), true);
        }

        // The push here is matched by the pop in the innermost finally. That pop still runs if
        // rendering throws or if restoring the rotations throws.
        poseStack.method_22903();
        // An exception from the werewolf render is printed and swallowed, so the rest of the frame
        // keeps drawing.
        try {
            if (inventoryPreview) {
                poseStack.method_22904(0.0, 0.35, 0.0);
                mythic_moon$applyInventoryPreviewRotation(player);
            }
            activeRenderer.method_3936(geoState, poseStack, renderTasks, cameraState);
        } catch (Throwable e) {
            // Log the error but don't crash
            System.err.println("[MythicMoon] Failed to render werewolf model for " +
                player.method_5477().getString() + ": " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Restore vanilla rotation state
            try {
                // The player's rotations are restored in finally so later rendering never sees the
                // 180° preview yaw left behind.
                player.field_6283 = oldBodyRot;
                player.method_36456(oldYRot);
                player.method_36457(oldXRot);
                player.field_6241 = oldHeadRot;
                player.field_5982 = oldYRotO;
                player.field_6004 = oldXRotO;
                player.field_6220 = oldBodyRotO;
                player.field_6259 = oldHeadRotO;
            } finally {
                poseStack.method_22909();
            }
        }

    }

    private static boolean mythic_moon$isInventoryPreviewScreen() {
        Object screen = class_310.method_1551().field_1755;
        return screen instanceof class_490 || screen instanceof class_481;
    }

    /**
     * Every yaw field, current and previous, is set to the same value, and pitch is set to 0. This
     * keeps interpolation between them from producing motion in the preview.
     */
    private static void mythic_moon$applyInventoryPreviewRotation(class_742 player) {
        player.field_6283 = INVENTORY_PREVIEW_BODY_YAW;
        player.method_36456(INVENTORY_PREVIEW_BODY_YAW);
        player.method_36457(0.0F);
        player.field_6241 = INVENTORY_PREVIEW_BODY_YAW;
        player.field_5982 = INVENTORY_PREVIEW_BODY_YAW;
        player.field_6004 = 0.0F;
        player.field_6220 = INVENTORY_PREVIEW_BODY_YAW;
        player.field_6259 = INVENTORY_PREVIEW_BODY_YAW;
    }

    private boolean isWerewolfActive(class_742 player) {
        if (player instanceof WerewolfAccess access) {
            // A dying player counts as active even when WerewolfUtil.isTransformed would report
            // false, so the death animation keeps the werewolf model.
            if (access.modid$isDying()) return true;
            return WerewolfUtil.isTransformed(access, player.method_73183());
        }
        return false;
    }

    /**
     * The entity is looked up by the render state's id. This returns null when there is no world
     * or when the entity is not a class_742.
     */
    private class_742 getPlayer(class_10055 renderState) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return null;

        // Find player by id
        return mc.field_1687.method_8469(renderState.field_53528) instanceof class_742 player ? player : null;
    }

    // Match animation state to smooth movement transitions between ticks.
    private static final it.unimi.dsi.fastutil.ints.Int2BooleanOpenHashMap LAST_MOVING = new it.unimi.dsi.fastutil.ints.Int2BooleanOpenHashMap();
    private static final it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap KEY_RELEASE_COOLDOWN = new it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap();
    // Track the last tick when movement stopped to allow a short hysteresis window
    private static final it.unimi.dsi.fastutil.ints.Int2LongOpenHashMap LAST_STOP_TICK = new it.unimi.dsi.fastutil.ints.Int2LongOpenHashMap();
    // Time (in ticks) we wait after the last movement tick before allowing a "stop" transition
    private static final int STOP_COOLDOWN_TICKS = 8; // ~400ms at 20 TPS

    // Hard-coded inventory preview values.
    private static final float INVENTORY_PREVIEW_BODY_YAW = 180.0F;
    private static final float INVENTORY_PREVIEW_MAX_SCALE = 0.736F;

    // Smoothed and cached limb swing values
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_LIMB_SWING = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_LIMB_AMOUNT = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();
        private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_SMOOTH_SWING = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();
        private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap SMOOTH_LIMB_AMOUNT = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();

    // Smooth / stabilize the movement signal a player uses for locomotion anims
    private static final boolean DEBUG_SPRINT_SAME_AS_WALK = true;
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_MOVE_SPEED = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();
    // For speed-dependent animation scaling
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_SPEED_SCALE = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_SPRINT_BLEND = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();

    // Walk-cycle phase integrator (stable across stalls, speed changes)
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_PHASE = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();
    private static final it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap LAST_PHASE_TIME = new it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap();

    @Override
    public void method_4220(class_4587 poseStack, class_11659 renderTasks, int packedLight, class_2960 texture, boolean slim) {
        // First-person hands use field_1724 rather than render state. They always use the biped
        // renderer and force QUAD_MODE to false, whatever the synced mode is.
        class_742 player = class_310.method_1551().field_1724;
        if (player != null && isWerewolfActive(player)) {
            poseStack.method_22903();
            try {
                float partialTick = class_310.method_1551().method_61966().method_60637(true);

                // State for renderer switching
                boolean quadModeFromData = false;
                boolean dying = false;

                if (player instanceof WerewolfAccess access) {
                    quadModeFromData = access.modid$isWerewolfQuadMode();
                    dying = access.modid$isDying();
                }

                // Use Bipedal renderer for first person always
                WerewolfPlayerGeoRenderer activeRenderer = geckoRendererBiped;

                // Create animation state from the player
                class_10042 geoState = activeRenderer.method_62425(player, partialTick);

                // For first person hand rendering, explicitly set the rotation to 0
                geoState.field_53446 = 0.0f;  // Body rotation (DEGREES, not radians!)
                geoState.field_53447 = 0.0f;  // Head yaw
                geoState.field_53448 = 0.0f;  // Head pitch

                // First-person hand mode for the animation controller
                geoState.addGeckolibData(WerewolfDataTickets.FIRST_PERSON_HAND_MODE, 2);

                // Set ENTITY BODY YAW (DataTickets) to 180 degrees
                geoState.addGeckolibData(DataTickets.ENTITY_BODY_YAW, 180.0f);

                // ===== First Person Hand Transform =====

                // 1. Translate to hand position
                float offsetX = -0.35f;
                float offsetY = -0.4f;  // Slightly lower
                float offsetZ = 1.20f;  // Pressed in a bit so arm is closer

                poseStack.method_46416(offsetX, offsetY, offsetZ);

                // 2. Scale down
                float scale = 0.9f;
                poseStack.method_22905(scale, scale, scale);

                // 3. Rotations

                // Rotate around X (Pitch) to lay flat
                float pitchAngle = -55.0f;

                poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitchAngle));

                // Rotate around Z to flip the palm
                float rollAngle = 150.0f;
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(rollAngle));

                // This translate comes after the rotations, so it moves along the rotated axes,
                // not the view axes.
                poseStack.method_46416(0.4375f, -2.5f, 0.0625f);

                // Sync animation data
                geoState.addGeckolibData(WerewolfDataTickets.DYING, dying);
                geoState.addGeckolibData(WerewolfDataTickets.ENTITY_ID, player.method_5628());

                if (player instanceof WerewolfAccess werewolf) {
                    geoState.addGeckolibData(WerewolfDataTickets.SKIN_CHOICE, werewolf.modid$getWerewolfSkinChoice());

                    // Crouching is always reported as false in first person.
                    boolean crouching = false;
                    geoState.addGeckolibData(WerewolfDataTickets.CROUCHING, crouching);

                    // Handle Attacking state
                    boolean attacking = player.field_6252 || player.field_6251 > 0.0f;
                    attacking = attacking || WerewolfClientInput.isAttacking();

                    geoState.addGeckolibData(WerewolfDataTickets.ATTACKING, attacking);
                    geoState.addGeckolibData(WerewolfDataTickets.QUAD_MODE, false); // Force Bipedal for First Person
                    geoState.addGeckolibData(WerewolfDataTickets.GRABBING, werewolf.modid$isActiveGrabbing());
                }

                // Create a dummy camera state for normal rendering
                class_12075 cameraState = new class_12075();

                // Render using the normal render flow
                activeRenderer.method_3936(geoState, poseStack, renderTasks, cameraState);

            } finally {
                poseStack.method_22909();
            }
        } else {
            super.method_4220(poseStack, renderTasks, packedLight, texture, slim);
        }
    }

    @Override
    public void method_4221(class_4587 poseStack, class_11659 renderTasks, int packedLight, class_2960 texture, boolean slim) {
        // This mirrors method_4220. It uses hand mode 1 instead of 2, an X offset of 0.15 instead
        // of -0.35, a roll of 210° instead of 150°, and a final X translate with the opposite
        // sign.
        class_742 player = class_310.method_1551().field_1724;
        if (player != null && isWerewolfActive(player)) {
            poseStack.method_22903();
            try {
                float partialTick = class_310.method_1551().method_61966().method_60637(true);

                // State for renderer switching
                boolean quadModeFromData = false;
                boolean dying = false;

                if (player instanceof WerewolfAccess access) {
                    quadModeFromData = access.modid$isWerewolfQuadMode();
                    dying = access.modid$isDying();
                }

                // Use Bipedal renderer for first person always
                WerewolfPlayerGeoRenderer activeRenderer = geckoRendererBiped;

                // Create animation state from the player
                class_10042 geoState = activeRenderer.method_62425(player, partialTick);

                // For first person hand rendering, explicitly set the rotation to 0
                geoState.field_53446 = 0.0f;  // Body rotation (DEGREES, not radians!)
                geoState.field_53447 = 0.0f;  // Head yaw
                geoState.field_53448 = 0.0f;  // Head pitch

                // First-person hand mode for the animation controller
                geoState.addGeckolibData(WerewolfDataTickets.FIRST_PERSON_HAND_MODE, 1);

                // Set ENTITY BODY YAW (DataTickets) to 180 degrees
                geoState.addGeckolibData(DataTickets.ENTITY_BODY_YAW, 180.0f);

                // ===== First Person Hand Transform =====

                // 1. Translate to hand position
                poseStack.method_46416(0.15f, -0.4f, 1.20f);

                // 2. Scale down
                poseStack.method_22905(0.9f, 0.9f, 0.9f);

                // 3. Rotations

                poseStack.method_22907(class_7833.field_40714.rotationDegrees(-55.0f));

                poseStack.method_22907(class_7833.field_40718.rotationDegrees(210.0f));
                poseStack.method_46416(-0.4375f, -2.5f, 0.0625f);


                geoState.addGeckolibData(WerewolfDataTickets.DYING, dying);
                geoState.addGeckolibData(WerewolfDataTickets.ENTITY_ID, player.method_5628());

                if (player instanceof WerewolfAccess werewolf) {
                    geoState.addGeckolibData(WerewolfDataTickets.SKIN_CHOICE, werewolf.modid$getWerewolfSkinChoice());

                    boolean crouching = false;
                    geoState.addGeckolibData(WerewolfDataTickets.CROUCHING, crouching);

                    // Handle Attacking state
                    boolean attacking = player.field_6252 || player.field_6251 > 0.0f;
                    attacking = attacking || WerewolfClientInput.isAttacking();

                    geoState.addGeckolibData(WerewolfDataTickets.ATTACKING, attacking);
                    geoState.addGeckolibData(WerewolfDataTickets.QUAD_MODE, false); // Force Bipedal for First Person
                    geoState.addGeckolibData(WerewolfDataTickets.GRABBING, werewolf.modid$isActiveGrabbing());
                }

                // Create a dummy camera state for normal rendering
                class_12075 cameraState = new class_12075();

                // Render using the normal render flow
                activeRenderer.method_3936(geoState, poseStack, renderTasks, cameraState);

            } finally {
                poseStack.method_22909();
            }
        } else {
            super.method_4221(poseStack, renderTasks, packedLight, texture, slim);
        }
    }
}
