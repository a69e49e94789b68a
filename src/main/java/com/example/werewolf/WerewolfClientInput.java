/*
 * Client-side controller for the werewolf abilities, with all of its state held in static fields.
 * tick is the per-tick driver: in order, it steers the camera for a blood hunt, freezes the player
 * during the transformation sequence, opens or closes the dying screen, fades the predator-sense
 * and noradrenaline post effects, rebuilds the glow sets for the senses, and records attack,
 * mining, movement and item-use input. Render and network code reads the results through getters,
 * and the consume methods clear one-shot flags. tickCrosshairLock and tickBloodHunt are separate
 * tick steps that the caller runs alongside tick. Three post effects share one renderer slot, so
 * each branch clears the slot only when it holds its own shader.
 */
package com.example.werewolf;

import com.example.ExampleModClient;
import com.example.mixin.client.GameRendererInvoker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10185;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1753;
import net.minecraft.class_1771;
import net.minecraft.class_1779;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1823;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3989;
import net.minecraft.class_4537;
import net.minecraft.class_5354;

/**
 * Every member is static, and the private constructor blocks instances, so every caller shares one
 * set of ability, input and effect state.
 */
@Environment(EnvType.CLIENT)
public final class WerewolfClientInput {
    /**
     * Attack button state from the previous tick, used so that only a press edge starts a swing.
     */
    private static boolean lastAttackPressed;
    /**
     * Counts down once per tick; isAttacking reports true while it is above zero, six ticks after
     * each press edge.
     */
    private static volatile int attackLatchTicks;
    /**
     * Short two-tick window in which consumeAttackTrigger can claim one swing; claiming it sets
     * the window to zero.
     */
    private static volatile int attackTriggerTicks;
    /**
     * Spaces out the swings that are triggered while a block is being mined.
     */
    private static volatile int blockBreakAnimCooldownTicks;
    /**
     * Movement state from the previous tick, used to detect the tick on which movement is
     * released.
     */
    private static boolean lastMovementPressed;
    /**
     * Movement state from the latest tick, exposed through isMovementPressed.
     */
    private static volatile boolean movementPressed;
    /**
     * Set on the tick that movement ends; stays set until consumeMovementJustReleased reads it.
     */
    private static volatile boolean movementJustReleased;
    private static volatile boolean specialCrouchAttackTriggered;
    /**
     * One-shot flag set by triggerItemUseHit and cleared by consumeItemUseTrigger.
     */
    private static volatile boolean itemUseTrigger = false;
    /**
     * While set, further item-use hits are ignored; tick clears it once the use key is up, so each
     * hold of the button fires at most once.
     */
    private static volatile boolean itemUsePressArmed = false;

    public static boolean isScentDetectionEnabled() {
        return scentDetectionEnabled;
    }

    /**
     * Hands out the live set itself, so callers see the current contents as tick rebuilds them.
     */
    public static Set<Integer> getScentGlowingEntities() {
        return SCENT_GLOWING_ENTITIES;
    }

    private WerewolfClientInput() {
    }

    /**
     * Entity ids found by predator sense; rebuilt each tick while the blur is active and cleared
     * once it has faded out.
     */
    private static final Set<Integer> THERMAL_GLOWING_ENTITIES = new HashSet<>();
    /**
     * Entity ids found by scent detection; rebuilt each tick while scent is usable and cleared
     * otherwise.
     */
    private static final Set<Integer> SCENT_GLOWING_ENTITIES = new HashSet<>();
    /**
     * Maps entity id to ticks left to glow; fed by sniff results and by the whisker activation
     * glow.
     */
    private static final Map<Integer, Integer> PULSE_GLOWING_ENTITIES = new HashMap<>();
    /**
     * Ticks left on the sniff glow, starting at 3; getPredatorSenseGlowAlpha turns it into a
     * fading alpha.
     */
    private static volatile int sniffEffectTicks = 0;

    // === SISTEMA UNIFICADO DE ALINHAMENTO DE CROSSHAIR ===
    private static volatile int crosshairLockEntityId = -1;
    /**
     * Ticks left on the crosshair lock; a lock is active only while this is above zero.
     */
    private static volatile int crosshairLockTicksRemaining = 0;
    /**
     * Yaw captured when a fixed camera lock starts (entity id -1); reapplied every tick of that
     * lock.
     */
    private static volatile float lockedYaw = 0f;
    private static volatile float lockedPitch = 0f;

    // === SISTEMA DE RENDERIZAÇÃO ===
    private static final ThreadLocal<class_1297> CURRENTLY_RENDERING_ENTITY = new ThreadLocal<>();

    /**
     * Starts a lock on an entity, or a fixed camera lock when entityId is -1. A duration of zero
     * or less makes the next tickCrosshairLock clear the lock.
     */
    public static void setCrosshairLock(int entityId, int durationTicks) {
        crosshairLockEntityId = entityId;
        crosshairLockTicksRemaining = durationTicks;
        
        class_310 client = class_310.method_1551();
        // A fixed lock captures the current angles here, so the view stays where it was when the
        // lock began.
        if (entityId == -1 && client.field_1724 != null) {
            lockedYaw = client.field_1724.method_36454();
            lockedPitch = client.field_1724.method_36455();
        }
    }

    /**
     * Looks the id up in the current world; with no world loaded, the entity set earlier on this
     * thread stays in place.
     */
    public static void setCurrentlyRenderingEntityId(int entityId) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            CURRENTLY_RENDERING_ENTITY.set(client.field_1687.method_8469(entityId));
        }
    }

    public static void setCurrentlyRenderingEntity(class_1297 entity) {
        CURRENTLY_RENDERING_ENTITY.set(entity);
    }

    /**
     * The value is per thread, so it is only meaningful on the thread that set it during
     * rendering.
     */
    public static class_1297 getCurrentlyRenderingEntity() {
        return CURRENTLY_RENDERING_ENTITY.get();
    }

    /**
     * Spends one tick of the lock, then either restores the captured angles or points the view
     * straight at the locked entity's eye height. When the lock runs out, or there is no player or
     * world, both lock fields are reset.
     */
    public static void tickCrosshairLock(class_310 client) {
        if (crosshairLockTicksRemaining > 0 && client.field_1724 != null && client.field_1687 != null) {
            crosshairLockTicksRemaining--;
            
            // Fixed lock: yaw is always restored, but pitch is left free while
            // ExampleModClient.rotationLockTicks is still running.
            if (crosshairLockEntityId == -1) {
                // Trava de câmera fixa
                client.field_1724.method_36456(lockedYaw);
                client.field_1724.field_6241 = lockedYaw;
                // Só travar a olhada no pitch se a rotação vertical agressiva não estiver ativa
                if (ExampleModClient.rotationLockTicks <= 0) {
                    client.field_1724.method_36457(lockedPitch);
                }
                return;
            }

            class_1297 target = client.field_1687.method_8469(crosshairLockEntityId);
            // A target that is no longer in the world ends the lock at once rather than aiming at
            // a stale position.
            if (target == null) {
                crosshairLockEntityId = -1;
                crosshairLockTicksRemaining = 0;
                return;
            }

            double dx = target.method_23317() - client.field_1724.method_23317();
            double dy = target.method_23318() + target.method_5751() - (client.field_1724.method_23318() + client.field_1724.method_5751());
            double dz = target.method_23321() - client.field_1724.method_23321();
            double distXZ = Math.sqrt(dx * dx + dz * dz);

            // Example: a target straight ahead along +Z (dx 0, dz 5) gives a yaw of 0, and one
            // along +X (dx 5, dz 0) gives -90. A target above the eyes (dy > 0) gives a negative
            // pitch, so the view tilts up.
            float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            float pitch = (float) -Math.toDegrees(Math.atan2(dy, distXZ));

            client.field_1724.method_36456(yaw);
            client.field_1724.method_36457(pitch);
            client.field_1724.field_6241 = yaw;
        } else {
            // Sets the entity id back to -1 so that a later lock with a new duration does not
            // inherit a stale target.
            crosshairLockEntityId = -1;
            crosshairLockTicksRemaining = 0;
        }
    }

    public static boolean isCrosshairLocked() {
        return crosshairLockTicksRemaining > 0;
    }

    // === SISTEMA DE CAÇA DE SANGUE BRUTAL ===
    private static volatile int bloodHuntEntityId = -1;
    /**
     * Ticks left in the blood hunt; isBloodHuntActive and getBloodHuntStrength both read it.
     */
    private static volatile int bloodHuntTicksRemaining = 0;
    /**
     * Duration the hunt started with, kept as the denominator for getBloodHuntStrength.
     */
    private static volatile int bloodHuntDurationTicks = 0;
    /**
     * Dying state seen on the previous tick, used to open or close the dying screen on a change.
     */
    private static volatile boolean lastDyingState = false;
    /**
     * While above zero, the dying screen is not opened automatically.
     */
    private static volatile int dyingScreenSuppressTicks = 0;
    /**
     * Records that the hunt took control of the camera, so the player's camera can be restored
     * once, when the hunt ends.
     */
    private static volatile boolean bloodHuntCameraForced = false;
    private static volatile int predatorSenseRampTicks = 0;
    /**
     * True while predator sense is switched on; togglePredatorSense and stopPredatorSense move it
     * between on and cooldown.
     */
    private static volatile boolean predatorSenseEnabled = false;
    /**
     * Ticks used in the current activation, capped at PREDATOR_SENSE_MAX_DURATION_TICKS.
     */
    private static volatile int predatorSenseActiveTicksElapsed = 0;
    /**
     * Ticks left before predator sense can be switched on again.
     */
    private static volatile int predatorSenseCooldownTicksRemaining = 0;
    /**
     * Full length of the current cooldown, used by getPredatorSenseButtonProgress to show the fill
     * fraction.
     */
    private static volatile int predatorSenseCooldownTotalTicks = 600;
    /**
     * The player's menu blur option saved before predator sense raised it, so it can be put back
     * afterwards.
     */
    private static volatile int predatorSensePreviousMenuBlur = -1; // -1 means not set
    /**
     * Linear fade value from 0 to 1; readers get it through the smoothstep in
     * getPredatorSenseBlurProgress.
     */
    private static volatile float predatorSenseBlurProgress = 0f;
    /**
     * Linear fade value from 0 to 1 for the noradrenaline blur, stepped up or down in tick.
     */
    private static volatile float noradrenalineBlurProgress = 0f;
    /**
     * This shader serves both the dying blur and the noradrenaline blur.
     */
    private static final class_2960 DYING_BLUR_SHADER = class_2960.method_60655("mythic_moon", "blur");
    /**
     * Upper bound for the menu blur option while predator sense is fading in.
     */
    private static final int PREDATOR_SENSE_MENU_BLUR_MAX = 10;
    private static final int PREDATOR_SENSE_FADE_IN_TICKS = 30;
    private static final int PREDATOR_SENSE_FADE_OUT_TICKS = 40;
    private static final int PREDATOR_SENSE_MAX_DURATION_TICKS = 400;
    private static final int PREDATOR_SENSE_BASE_COOLDOWN_TICKS = 200;
    private static final class_2960 PREDATOR_SENSE_BLUR = class_2960.method_60655("mythic_moon", "predator_sense_blur");

    // === SISTEMA DE SENTIDOS AUMENTADOS DE LOBISHOMEM ===
    private static volatile boolean whiskerSenseEnabled = false;
    /**
     * Counted down in tick; nothing in this class sets it.
     */
    private static volatile int whiskerSenseFlashCooldownTicks = 0;
    /**
     * Not read anywhere in this class.
     */
    private static final int WHISKER_SENSE_FLASH_COOLDOWN = 100;

    /**
     * Ticks left on the orange whisker flash; set to 12 when a threat is detected.
     */
    private static volatile int whiskerSenseVignetteTicks = 0;
    private static volatile int whiskerSenseVignetteColor = 0;

    /**
     * Current vignette strength; each tick moves it toward the target by 0.1.
     */
    private static volatile float whiskerPlayerVignetteStrength = 0f;
    /**
     * Value that the vignette strength moves toward: 0.6 while a threat is detected, otherwise 0.
     */
    private static volatile float whiskerPlayerVignetteTarget = 0f;

    /**
     * Set to 1 by startWhiskerActivationPulse; while it is non-zero, tick does not count down the
     * pulse glows.
     */
    private static volatile int whiskerActivationPhase = 0; // 0: inativo, 1: ativação
    private static volatile int whiskerActivationTicks = 0;

    /**
     * Switched on and off by toggleScentDetection; turning whisker sense on sets it to false.
     */
    private static volatile boolean scentDetectionEnabled = false;
    private static final double SCENT_DETECTION_RANGE = 65.0;

    /**
     * An inactive hunt or a duration of zero or less clears all three fields, so a hunt never has
     * a zero denominator.
     */
    public static void setBloodHuntState(boolean active, int entityId, int durationTicks) {
        if (!active || durationTicks <= 0) {
            bloodHuntEntityId = -1;
            bloodHuntTicksRemaining = 0;
            bloodHuntDurationTicks = 0;
            return;
        }
        bloodHuntEntityId = entityId;
        bloodHuntTicksRemaining = durationTicks;
        bloodHuntDurationTicks = durationTicks;
    }

    public static boolean isBloodHuntActive() {
        return bloodHuntTicksRemaining > 0;
    }

    public static int getBloodHuntEntityId() {
        return bloodHuntEntityId;
    }

    /**
     * Separate tick step from tick. Once the countdown reaches zero, the target id and duration
     * are cleared as well, so stale values cannot remain.
     */
    public static void tickBloodHunt() {
        if (bloodHuntTicksRemaining <= 0) {
            bloodHuntEntityId = -1;
            bloodHuntDurationTicks = 0;
            return;
        }
        bloodHuntTicksRemaining--;
        if (bloodHuntTicksRemaining <= 0) {
            bloodHuntEntityId = -1;
            bloodHuntDurationTicks = 0;
        }
    }

    /**
     * Fraction of the hunt still left. Example: 50 ticks left of 200 gives 0.25; it is 0 when no
     * hunt is running.
     */
    public static float getBloodHuntStrength() {
        if (bloodHuntTicksRemaining <= 0 || bloodHuntDurationTicks <= 0) return 0f;
        return Math.max(0f, Math.min(1f, (float) bloodHuntTicksRemaining / (float) bloodHuntDurationTicks));
    }

    /**
     * Interpolates between two angles along the shorter way around. Example: start 170, end -170
     * gives a diff of -340, wrapped to 20, so pct 0.5 returns 180.
     */
    private static float rotLerp(float start, float end, float pct) {
        float diff = end - start;
        while (diff < -180.0f) diff += 360.0f;
        while (diff >= 180.0f) diff -= 360.0f;
        return start + diff * pct;
    }

    /**
     * Runs once per client tick. Later steps read flags computed earlier (transformed, infected,
     * dying), so the order of the steps matters.
     */
    public static void tick(class_310 client) {
        // With no player loaded, the dying state, the noradrenaline fade and the item-use arm are
        // reset so they do not carry over into the next session.
        if (client == null || client.field_1724 == null) {
            lastDyingState = false;
            noradrenalineBlurProgress = 0f;
            itemUsePressArmed = false;
            return;
        }

        // During a blood hunt with a known target, the camera is forced to the player, inputs are
        // zeroed and the view is steered toward the target.
        if (isBloodHuntActive() && bloodHuntEntityId != -1 && client.field_1687 != null) {
            bloodHuntCameraForced = true;
            // Moves the camera back to the player if it has been switched to another entity.
            if (client.method_1560() != client.field_1724) {
                client.method_1504(client.field_1724);
            }
            // Overwrites the player's input with the value held in class_10185.field_54098 every
            // tick of the hunt.
            if (client.field_1724.field_3913 != null) {
                client.field_1724.field_3913.field_54155 = class_10185.field_54098;
            }

            class_1297 target = client.field_1687.method_8469(bloodHuntEntityId);
            if (target != null) {
                double dx = target.method_23317() - client.field_1724.method_23317();
                double dy = target.method_23318() + target.method_5751() - (client.field_1724.method_23318() + client.field_1724.method_5751());
                double dz = target.method_23321() - client.field_1724.method_23321();
                double distXZ = Math.sqrt(dx * dx + dz * dz);

                float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
                float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, distXZ));

                float currentYaw = client.field_1724.method_36454();
                float currentPitch = client.field_1724.method_36455();

                // Limita a velocidade de rotação da câmera (máximo 30 graus por tick)
                float yawDiff = class_3532.method_15393(targetYaw - currentYaw);
                float pitchDiff = class_3532.method_15393(targetPitch - currentPitch);
                
                // Clamping each step to 30 degrees turns the view smoothly. Example: a yaw gap of
                // 100 degrees closes over four ticks (30, 30, 30, 10).
                float stepYaw = class_3532.method_15363(yawDiff, -30.0f, 30.0f);
                float stepPitch = class_3532.method_15363(pitchDiff, -30.0f, 30.0f);

                // Below 0.6 blocks of horizontal distance the angles are not changed, since a
                // target almost straight above or below gives a yaw that can swing sharply.
                if (distXZ >= 0.60D) {
                    client.field_1724.method_36456(currentYaw + stepYaw);
                    client.field_1724.method_36457(currentPitch + stepPitch);
                    client.field_1724.field_6241 = client.field_1724.method_36454();
                }
            }
        } else {
            // Restaura a câmera para o jogador quando a Caça de Sangue termina
            if (bloodHuntCameraForced && client.method_1560() != client.field_1724) {
                client.method_1504(client.field_1724);
            }
            // The flag is cleared even when no restore was needed, so the camera is restored only
            // once per hunt.
            bloodHuntCameraForced = false;
        }

        // Counts down the window set by suppressDyingScreen.
        if (dyingScreenSuppressTicks > 0) {
            dyingScreenSuppressTicks--;
        }

        // While the transformation sequence runs, the player is frozen and the scripted camera and
        // particle phases play according to the ticks left.
        if (client.field_1724 instanceof WerewolfAccess seqAccess) {
            int seqTicks = seqAccess.modid$getTransformationSequenceTicks();
            if (seqTicks > 0) {
                // Zerar as entradas de movimento do jogador
                if (client.field_1724.field_3913 != null) {
                    client.field_1724.field_3913.field_54155 = class_10185.field_54098;
                }
                // Forçar imobilidade em X e Z e impedir movimento para cima
                client.field_1724.method_18800(0.0, Math.min(0.0, client.field_1724.method_18798().field_1351), 0.0);

                // Neutralizar botões de ataque e uso
                while (client.field_1690.field_1886.method_1436()) {}
                // Drains every queued attack and use press, so none of them takes effect after the
                // sequence ends.
                while (client.field_1690.field_1904.method_1436()) {}

                // Fase 1: 66 a 47 ticks (inclinar o olhar até o pitch alvo)
                if (seqTicks <= 66 && seqTicks > 46) {
                    float targetPitch = -70.0f;
                    // Each tick closes 12% of the gap to -70 pitch; the same value is written to
                    // field_6004 as well.
                    float nextPitch = class_3532.method_17821(0.12f, client.field_1724.method_36455(), targetPitch);
                    client.field_1724.method_36457(nextPitch);
                    client.field_1724.field_6004 = nextPitch;
                }
                // Fase 2: 46 a 17 ticks (partículas subindo)
                if (seqTicks <= 46 && seqTicks > 16) {
                    // Rises from 0 toward 1 as the ticks fall. Example: 46 ticks give 0, 31 give
                    // 0.5 and 17 give about 0.97; height then spreads the particles up to 3
                    // blocks, with a minimum of 0.4.
                    double progress = 1.0 - ((double) (seqTicks - 16) / 30.0);
                    double height = 3.0 * progress;
                    // Gerar partículas ao redor do jogador
                    for (int i = 0; i < 14; i++) {
                        double px = client.field_1724.method_23317() + (client.field_1687.field_9229.method_43058() - 0.5) * 1.5;
                        double py = client.field_1724.method_23318() + client.field_1687.field_9229.method_43058() * Math.max(0.4, height);
                        double pz = client.field_1724.method_23321() + (client.field_1687.field_9229.method_43058() - 0.5) * 1.5;
                        // 14 points per tick, with three particle types spawned at each point.
                        client.field_1687.method_8406(class_2398.field_11237, px, py, pz, 0.0D, 0.03D, 0.0D);
                        client.field_1687.method_8406(class_2398.field_11233, px, py, pz, 0.0D, 0.02D, 0.0D);
                        client.field_1687.method_8406(class_2398.field_11251, px, py, pz, 0.0D, 0.04D, 0.0D);
                    }
                }
            }
        }

        // All of these stay false when the player does not implement WerewolfAccess, which
        // disables every ability below.
        boolean transformed = false;
        boolean infected = false;
        boolean predatorSenseUnlocked = false;
        boolean whiskerSenseUnlocked = false;
        boolean scentDetectionUnlocked = false;
        if (client.field_1724 instanceof WerewolfAccess access) {
            infected = access.modid$isWerewolfInfected();
            transformed = WerewolfUtil.isTransformed(access, client.field_1687);
            predatorSenseUnlocked = access.modid$hasWerewolfPredatorSense();
            whiskerSenseUnlocked = access.modid$hasWerewolfWhiskerSense();
            scentDetectionUnlocked = access.modid$hasWerewolfScentDetection();
        }

        // Reads the dying state once, so the screen logic, tickDying and the noradrenaline step
        // all see the same value this tick.
        boolean dying = client.field_1724 instanceof WerewolfAccess dyingAccess ? dyingAccess.modid$isDying() : false;
        // On a change, the screen opens on entering the dying state and closes on leaving it, but
        // only if the dying screen is the one showing.
        if (dying != lastDyingState) {
            lastDyingState = dying;
            if (dying) {
                // Abrir a tela de morte quando o jogador começa a morrer
                if (dyingScreenSuppressTicks <= 0 && !(client.field_1755 instanceof WerewolfDyingScreen)) {
                    client.method_1507(new WerewolfDyingScreen());
                }
            } else {
                if (client.field_1755 instanceof WerewolfDyingScreen) {
                    client.method_1507(null);
                }
            }
        } else if (dying) {
            // Still dying: reopens the screen if it was closed, unless the suppression window is
            // still running.
            if (dyingScreenSuppressTicks <= 0 && !(client.field_1755 instanceof WerewolfDyingScreen)) {
                client.method_1507(new WerewolfDyingScreen());
            }
        }

        // Runs after the screen handling and before the blur steps.
        tickDying(client);

        // Predator sense needs all three flags; losing any one while it is on ends it through
        // stopPredatorSense, which starts a cooldown.
        boolean canUsePredatorSense = transformed && infected && predatorSenseUnlocked;
        
        if (!canUsePredatorSense && predatorSenseEnabled) {
            stopPredatorSense();
        }
        if (canUsePredatorSense && predatorSenseEnabled) {
            // Fades in over 30 ticks (1/30 per tick) and out over 40 ticks (0.025 per tick).
            predatorSenseBlurProgress = Math.min(1.0f, predatorSenseBlurProgress + 0.033333333f);
        } else if (predatorSenseBlurProgress > 0f) {
            predatorSenseBlurProgress = Math.max(0f, predatorSenseBlurProgress - 0.025f);
        }

        if (predatorSenseBlurProgress > 0f) {
            // The option is saved only while the sentinel is -1, so values that predator sense
            // writes are never saved as the player's own.
            if (predatorSensePreviousMenuBlur < 0 && client.field_1690 != null) {
                predatorSensePreviousMenuBlur = client.field_1690.method_57702().method_41753();
            }
            float eased = getPredatorSenseBlurProgress();
            // Example: a raw progress of 0.25 eases to 0.15625, which rounds to level 2 out of 10.
            int blurLevel = Math.min(PREDATOR_SENSE_MENU_BLUR_MAX, Math.max(0, Math.round(PREDATOR_SENSE_MENU_BLUR_MAX * eased)));
            client.field_1690.method_57702().method_41748(blurLevel);

            // The shader is set only when it is not already the active one, so a running effect is
            // not reset every tick.
            if (client.field_1773.method_62906() == null || !PREDATOR_SENSE_BLUR.equals(client.field_1773.method_62906())) {
                ((GameRendererInvoker) client.field_1773).mythic_moon$invokeSetPostEffect(PREDATOR_SENSE_BLUR);
            }

            // Glows are rebuilt only while predator sense is usable; during a fade-out caused by
            // losing the ability, the set is left as it is.
            if (canUsePredatorSense && predatorSenseBlurProgress > 0f && client.field_1687 != null && client.field_1724 != null) {
                refreshPredatorSenseGlows(client);
            }
        } else {
            // Predator blur has fully faded: thermal glows are dropped, and the saved menu blur is
            // restored once.
            THERMAL_GLOWING_ENTITIES.clear();

            if (predatorSensePreviousMenuBlur >= 0 && client.field_1690 != null) {
                client.field_1690.method_57702().method_41748(predatorSensePreviousMenuBlur);
                predatorSensePreviousMenuBlur = -1;
            }

            // Clears the post effect only if it is the predator-sense shader, so dying or
            // noradrenaline effects are left in place.
            if (client.field_1773.method_62906() != null && PREDATOR_SENSE_BLUR.equals(client.field_1773.method_62906())) {
                client.field_1773.method_62905();
            }
        }

        // Gerenciar estado de blur da noradrenalina
        boolean canUseNoradrenaline = false;
        if (client.field_1724 instanceof WerewolfAccess noradrenalineAccess) {
            // Noradrenaline blur needs the transformed and infected flags as well as the active
            // state from the player.
            canUseNoradrenaline = transformed && infected && noradrenalineAccess.modid$isWerewolfNoradrenalineActive();
        }
        if (canUseNoradrenaline) {
            // Fades in over 5 ticks (0.2 per tick) and out over 9 ticks (0.12 per tick).
            noradrenalineBlurProgress = Math.min(1.0f, noradrenalineBlurProgress + 0.2f);
        } else {
            noradrenalineBlurProgress = Math.max(0f, noradrenalineBlurProgress - 0.12f);
        }
        // Noradrenaline applies the shared blur shader only when predator blur is off and the
        // player is not dying, since those effects take priority.
        if (noradrenalineBlurProgress > 0f && predatorSenseBlurProgress <= 0f && !dying) {
            if (client.field_1773.method_62906() == null || !DYING_BLUR_SHADER.equals(client.field_1773.method_62906())) {
                ((GameRendererInvoker) client.field_1773).mythic_moon$invokeSetPostEffect(DYING_BLUR_SHADER);
            }
        } else if (noradrenalineBlurProgress <= 0f && client.field_1773.method_62906() != null && DYING_BLUR_SHADER.equals(client.field_1773.method_62906()) && !dying && predatorSenseBlurProgress <= 0f) {
            // Clears the slot only when it holds the shared shader and neither dying nor predator
            // blur is using it.
            client.field_1773.method_62905();
        }

        // The active time is capped at 400 ticks; reaching the cap stops the sense and starts its
        // cooldown.
        if (predatorSenseEnabled) {
            predatorSenseActiveTicksElapsed = Math.min(PREDATOR_SENSE_MAX_DURATION_TICKS, predatorSenseActiveTicksElapsed + 1);
            if (predatorSenseActiveTicksElapsed >= PREDATOR_SENSE_MAX_DURATION_TICKS) {
                stopPredatorSense();
            }
        } else if (predatorSenseCooldownTicksRemaining > 0) {
            // The cooldown only counts down while the sense is off.
            predatorSenseCooldownTicksRemaining--;
            if (predatorSenseCooldownTicksRemaining <= 0) {
                predatorSenseCooldownTicksRemaining = 0;
                // Resets the stored total to the 200-tick base once the cooldown has finished.
                predatorSenseCooldownTotalTicks = PREDATOR_SENSE_BASE_COOLDOWN_TICKS;
            }
        }

        // Scent needs the toggle and the unlock as well as the transformed and infected flags;
        // otherwise its glow set is emptied.
        boolean canUseScent = transformed && infected && scentDetectionUnlocked && scentDetectionEnabled;
        if (canUseScent && client.field_1687 != null && client.field_1724 != null) {
            refreshScentGlows(client);
        } else {
            SCENT_GLOWING_ENTITIES.clear();
        }

        // Whisker sense needs the toggle and the unlock as well as the transformed and infected
        // flags.
        boolean canUseWhisker = transformed && infected && whiskerSenseUnlocked && whiskerSenseEnabled;
        
        // The flash timers count down whether or not whisker sense is usable, so flashes already
        // started still finish.
        if (whiskerSenseFlashCooldownTicks > 0) whiskerSenseFlashCooldownTicks--;
        if (whiskerSenseVignetteTicks > 0) whiskerSenseVignetteTicks--;

        // Rebuilds the activation glow, then decides whether the threat vignette should be shown.
        if (canUseWhisker && client.field_1687 != null && client.field_1724 != null) {
            refreshWhiskerActivationGlow(client);
            updateWhiskerSense(client, whiskerSenseUnlocked, whiskerSenseEnabled);
        } else {
            // Turning the phase back to 0 lets the pulse glows below expire on their own.
            whiskerActivationPhase = 0;
            whiskerPlayerVignetteTarget = 0f;
        }

        // Moves strength toward target by at most 0.1 per tick. Example: going from 0 to 0.6 takes
        // 6 ticks.
        float fadeSpeed = 0.1f;
        if (whiskerPlayerVignetteStrength < whiskerPlayerVignetteTarget) {
            whiskerPlayerVignetteStrength = Math.min(whiskerPlayerVignetteTarget, whiskerPlayerVignetteStrength + fadeSpeed);
        } else if (whiskerPlayerVignetteStrength > whiskerPlayerVignetteTarget) {
            whiskerPlayerVignetteStrength = Math.max(whiskerPlayerVignetteTarget, whiskerPlayerVignetteStrength - fadeSpeed);
        }

        // Counts the sniff glow down from 3, so the pulse alpha fades as 3/3, 2/3, 1/3, then 0.
        if (sniffEffectTicks > 0) {
            sniffEffectTicks--;
        }

        // Expirar o efeito de pulso enquanto não há fase de ativação do whisker
        if (!PULSE_GLOWING_ENTITIES.isEmpty() && whiskerActivationPhase == 0) {
            // Each entry loses one tick and is removed when it reaches zero; iterator.remove is
            // used so the map can be changed during the loop.
            Iterator<Map.Entry<Integer, Integer>> iterator = PULSE_GLOWING_ENTITIES.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Integer> entry = iterator.next();
                int ticks = entry.getValue() - 1;
                if (ticks <= 0) {
                    iterator.remove();
                } else {
                    entry.setValue(ticks);
                }
            }
        }

        // Counts either the attack key being held or a left click reported by the mouse.
        boolean pressed = client.field_1690.field_1886.method_1434() || client.field_1729.method_1608();
        // The counters are decremented before the edge check, so on the tick of a press the latch
        // reads a full 6.
        if (attackLatchTicks > 0) {
            attackLatchTicks--;
        }
        if (attackTriggerTicks > 0) {
            attackTriggerTicks--;
        }
        // Only the first tick of a press starts a swing; holding the button does not start more.
        if (pressed && !lastAttackPressed) {
            attackLatchTicks = 6;
            attackTriggerTicks = 2;
        }
        lastAttackPressed = pressed;

        // Mining only counts while the player is transformed and infected, the crosshair is on a
        // block, and the interaction manager reports the block is being broken.
        boolean miningBlock = transformed
                && infected
                && client.field_1765 instanceof class_3965
                && client.field_1761 != null
                && client.field_1761.method_2923();
        if (miningBlock) {
            // Fires a swing when the cooldown is 0 and sets it to 3; three ticks of decrements
            // follow, so a swing fires every 4 ticks while mining.
            if (blockBreakAnimCooldownTicks <= 0) {
                attackLatchTicks = Math.max(attackLatchTicks, 6);
                attackTriggerTicks = 2;
                blockBreakAnimCooldownTicks = 3;
            } else {
                blockBreakAnimCooldownTicks--;
            }
        } else {
            // Resetting to 0 means the first tick of the next mining run swings at once.
            blockBreakAnimCooldownTicks = 0;
        }

        // Detecção de movimento (verifica teclas diretamente) e pelo vetor de movimento da entrada
        boolean movePressed = client.field_1690.field_1894.method_1434() || client.field_1690.field_1881.method_1434() || 
                              client.field_1690.field_1913.method_1434() || client.field_1690.field_1849.method_1434();
        // If none of the four movement keys is held, the movement vector from the input is checked
        // instead, so movement from other sources also counts.
        if (!movePressed && client.field_1724 != null && client.field_1724.field_3913 != null) {
            class_241 mv = client.field_1724.field_3913.method_3128();
            movePressed = mv.field_1343 != 0.0f || mv.field_1342 != 0.0f;
        }
        // True only on the first tick after movement stops; the flag stays set until
        // consumeMovementJustReleased reads it.
        movementJustReleased = lastMovementPressed && !movePressed;
        movementPressed = movePressed;
        lastMovementPressed = movePressed;

        // Rearmar o gatilho de uso de itens ao soltar o botão direito
        boolean usePressed = client.field_1690.field_1904.method_1434();
        // Releasing the use key re-arms triggerItemUseHit for the next press.
        if (!usePressed) {
            itemUsePressArmed = false;
        }
    }

    public static boolean isAttacking() {
        return attackLatchTicks > 0;
    }

    /**
     * Returns true at most once per press window, because a successful read sets the window to
     * zero.
     */
    public static boolean consumeAttackTrigger() {
        if (attackTriggerTicks > 0) {
            attackTriggerTicks = 0;
            return true;
        }
        return false;
    }

    public static boolean isMovementPressed() {
        return movementPressed;
    }

    /**
     * Read-and-clear, so only one caller sees each release.
     */
    public static boolean consumeMovementJustReleased() {
        if (movementJustReleased) {
            movementJustReleased = false;
            return true;
        }
        return false;
    }

    public static void triggerSpecialCrouchAttack() {
        specialCrouchAttackTriggered = true;
    }

    /**
     * Read-and-clear, so each call to triggerSpecialCrouchAttack is seen by one consumer only.
     */
    public static boolean consumeSpecialCrouchAttack() {
        if (specialCrouchAttackTriggered) {
            specialCrouchAttackTriggered = false;
            return true;
        }
        return false;
    }

    /**
     * Ignores null and empty stacks, and items outside the list in isFunctionalItemUse.
     */
    public static void triggerItemUseHit(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        if (isFunctionalItemUse(stack)) {
            // Only the first hit of each use-key hold sets the trigger and sends the animation,
            // until tick sees the key released.
            if (!itemUsePressArmed) {
                itemUsePressArmed = true;
                itemUseTrigger = true;
                // Sends action animation 0 to the server through WerewolfClientNetworking.
                WerewolfClientNetworking.sendActionAnim(0);
            }
        }
    }

    /**
     * True when the stack's item is an instance of any of the seven listed item classes.
     */
    private static boolean isFunctionalItemUse(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1747 ||
               item instanceof class_4537 ||
               item instanceof class_1812 ||
               item instanceof class_1771 ||
               item instanceof class_1823 ||
               item instanceof class_1779 ||
               item instanceof class_1753;
    }

    /**
     * Read-and-clear flag paired with triggerItemUseHit.
     */
    public static boolean consumeItemUseTrigger() {
        if (itemUseTrigger) {
            itemUseTrigger = false;
            return true;
        }
        return false;
    }

    /**
     * Replaces all pulse glows with the given ids for 3 ticks each; null ids are skipped, and an
     * empty list just clears the map.
     */
    public static void handleSniffResult(List<Integer> entityIds) {
        PULSE_GLOWING_ENTITIES.clear();
        for (Integer entityId : entityIds) {
            if (entityId != null) {
                PULSE_GLOWING_ENTITIES.put(entityId, 3);
            }
        }
        sniffEffectTicks = 3;
    }

    /**
     * An entity glows if any of the three senses (thermal, pulse or scent) currently holds its id.
     */
    public static boolean isEntityGlowing(int entityId) {
        return THERMAL_GLOWING_ENTITIES.contains(entityId)
                || PULSE_GLOWING_ENTITIES.containsKey(entityId)
                || SCENT_GLOWING_ENTITIES.contains(entityId);
    }

    public static int getSniffEffectTicks() {
        return sniffEffectTicks;
    }

    /**
     * Returns the live thermal set, not a copy.
     */
    public static Set<Integer> getGlowingEntities() {
        return THERMAL_GLOWING_ENTITIES;
    }

    /**
     * Smoothstep easing, 3x² − 2x³, on the clamped linear fade. Example: 0.25 gives 0.15625 and
     * 0.5 gives 0.5.
     */
    public static float getPredatorSenseBlurProgress() {
        float raw = Math.min(1.0f, Math.max(0f, predatorSenseBlurProgress));
        return raw * raw * (3.0f - 2.0f * raw);
    }

    /**
     * Reaches full strength once the eased blur is about 0.74 (1/1.35) and stays capped at 1.
     */
    public static float getPredatorSenseDesaturationStrength() {
        return Math.min(1.0f, getPredatorSenseBlurProgress() * 1.35f);
    }

    public static float getNoradrenalineBlurProgress() {
        float raw = Math.min(1.0f, Math.max(0f, noradrenalineBlurProgress));
        return raw * raw * (3.0f - 2.0f * raw);
    }

    /**
     * Combines three pulsing sources and keeps the strongest. Returns -1 when no sense is active,
     * 0 when a sense is active but its pulse is at zero, and otherwise a value from 40 to 255.
     */
    public static int getPredatorSenseGlowAlpha() {
        class_310 client = class_310.method_1551();
        long gameTime = client.field_1687 != null ? client.field_1687.method_75260() : 0L;
        // World time modulo 1000 plus the client's fractional tick value, so the pulses move
        // smoothly between ticks.
        float time = (gameTime % 1000L) + client.method_61966().method_60636();
        // The thermal pulse repeats about every 42 ticks (2π/0.15); the scent pulse below repeats
        // about every 25 ticks (2π/0.25).
        float thermalPulse = (float) Math.sin(time * 0.15f) * 0.5f + 0.5f;
        float scentPulse = (float) Math.sin(time * 0.25f) * 0.5f + 0.5f;

        float thermal = getPredatorSenseBlurProgress() * thermalPulse;
        // Falls from 1 to 0 as the sniff ticks run down from 3.
        float pulse = sniffEffectTicks > 0 ? (sniffEffectTicks / 3.0f) : 0f;
        // Scent contributes only while it is switched on and has found at least one entity; its
        // pulse peaks at 0.95.
        float scent = scentDetectionEnabled && !SCENT_GLOWING_ENTITIES.isEmpty() ? (scentPulse * 0.95f) : 0f;
        float progress = Math.max(thermal, Math.max(pulse, scent));
        if (progress <= 0f) {
            boolean anySenseActive = predatorSenseBlurProgress > 0f || sniffEffectTicks > 0 || scentDetectionEnabled || 
                    !THERMAL_GLOWING_ENTITIES.isEmpty() || !PULSE_GLOWING_ENTITIES.isEmpty() || !SCENT_GLOWING_ENTITIES.isEmpty();
            return anySenseActive ? 0 : -1;
        }
        float eased = progress * progress * (3.0f - 2.0f * progress);
        // Example: a progress of 0.5 eases to 0.5 and becomes 128; small values are raised to the
        // minimum of 40 so the outline stays visible.
        return Math.max(40, Math.min(255, Math.round(255f * eased)));
    }

    /**
     * True while any sense still has glow state, including during the predator blur fade-out.
     */
    public static boolean shouldRenderPredatorSenseOutlines() {
        return getPredatorSenseBlurProgress() > 0f
                || sniffEffectTicks > 0
                || !THERMAL_GLOWING_ENTITIES.isEmpty()
                || !PULSE_GLOWING_ENTITIES.isEmpty()
                || !SCENT_GLOWING_ENTITIES.isEmpty();
    }

    /**
     * While active, shows the fraction of the 400 ticks used; while cooling down, shows the
     * fraction of the cooldown done; otherwise returns 1.
     */
    public static float getPredatorSenseButtonProgress() {
        if (predatorSenseEnabled) {
            return Math.max(0f, Math.min(1f, (float) predatorSenseActiveTicksElapsed / (float) PREDATOR_SENSE_MAX_DURATION_TICKS));
        }
        if (predatorSenseCooldownTicksRemaining <= 0 || predatorSenseCooldownTotalTicks <= 0) {
            return 1f;
        }
        // Example: 150 ticks left of a 600-tick cooldown gives 0.75.
        return Math.max(0f, Math.min(1f, 1f - ((float) predatorSenseCooldownTicksRemaining / (float) predatorSenseCooldownTotalTicks)));
    }

    /**
     * Ready means either already on (so it can be switched off) or not cooling down.
     */
    public static boolean isPredatorSenseReady() {
        return predatorSenseEnabled || predatorSenseCooldownTicksRemaining <= 0;
    }

    public static boolean isPredatorSenseEnabled() {
        return predatorSenseEnabled;
    }

    public static boolean isPredatorSenseCoolingDown() {
        return !predatorSenseEnabled && predatorSenseCooldownTicksRemaining > 0;
    }

    /**
     * Returns false only when a cooldown blocks switching on; switching off always succeeds and
     * starts a cooldown.
     */
    public static boolean togglePredatorSense() {
        if (predatorSenseEnabled) {
            stopPredatorSense();
            return true;
        }
        if (predatorSenseCooldownTicksRemaining > 0) {
            return false;
        }
        // A new activation starts with a fresh time budget and the base cooldown as its total.
        predatorSenseEnabled = true;
        predatorSenseActiveTicksElapsed = 0;
        predatorSenseCooldownTicksRemaining = 0;
        predatorSenseCooldownTotalTicks = PREDATOR_SENSE_BASE_COOLDOWN_TICKS;
        return true;
    }

    /**
     * Ends the sense and sets a cooldown of the ticks used plus the 200-tick base.
     */
    private static void stopPredatorSense() {
        int usedTicks = Math.max(0, predatorSenseActiveTicksElapsed);
        predatorSenseEnabled = false;
        predatorSenseActiveTicksElapsed = 0;
        // Example: a full 400-tick activation gives a 600-tick cooldown; switching off at once
        // gives the 200-tick minimum.
        predatorSenseCooldownTotalTicks = Math.max(PREDATOR_SENSE_BASE_COOLDOWN_TICKS, usedTicks + PREDATOR_SENSE_BASE_COOLDOWN_TICKS);
        predatorSenseCooldownTicksRemaining = predatorSenseCooldownTotalTicks;
    }

    // === SISTEMA UNIFICADO DE SENTIDOS AUMENTADOS ===
    public static void toggleWhiskerSense() {
        // Turning whisker on turns scent off and starts the activation glow; turning it off clears
        // the vignette, the phase and all pulse glows.
        whiskerSenseEnabled = !whiskerSenseEnabled;
        if (whiskerSenseEnabled) {
            scentDetectionEnabled = false;
            startWhiskerActivationPulse();
        } else {
            whiskerSenseVignetteTicks = 0;
            whiskerPlayerVignetteTarget = 0f;
            whiskerActivationPhase = 0;
            PULSE_GLOWING_ENTITIES.clear();
        }
    }

    public static boolean isWhiskerSenseEnabled() {
        return whiskerSenseEnabled;
    }

    /**
     * Does nothing without a world and player, so the phase stays 0 and pulse glows expire
     * normally.
     */
    private static void startWhiskerActivationPulse() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;
        
        // Phase 1 stops tick from counting down the pulse glows that refreshWhiskerActivationGlow
        // rebuilds.
        whiskerActivationPhase = 1;
        whiskerActivationTicks = 4;
        refreshWhiskerActivationGlow(client);
    }

    /**
     * Rebuilds the pulse map from living entities within 40 blocks of the player's box, giving
     * each a 4-tick glow.
     */
    private static void refreshWhiskerActivationGlow(class_310 client) {
        PULSE_GLOWING_ENTITIES.clear();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_238 searchArea = client.field_1724.method_5829().method_1014(40.0D);
        // Switches every 4 ticks of the player's age, giving a blink of 4 ticks on and 4 ticks
        // off.
        boolean flashOn = ((client.field_1724.field_6012 / 4) % 2) == 0;

        for (class_1297 entity : client.field_1687.method_8333(client.field_1724, searchArea, (candidate) ->
                candidate instanceof class_1309 && candidate != client.field_1724 && candidate.method_5805() && !candidate.method_31481()
        )) {
            double speed = entity.method_18798().method_37268();
            // Squared speed below 0.0001 (speed below 0.01 per tick) marks an entity as still;
            // still entities blink, moving ones glow steadily.
            boolean isSlow = speed < 0.0001D;

            if (isSlow) {
                if (flashOn) {
                    PULSE_GLOWING_ENTITIES.put(entity.method_5628(), 4);
                }
            } else {
                PULSE_GLOWING_ENTITIES.put(entity.method_5628(), 4);
            }
        }
    }

    /**
     * Sets the vignette target from whether a nearby living entity is close or facing the player;
     * a locked or disabled sense forces strength and target to 0.
     */
    private static void updateWhiskerSense(class_310 client, boolean whiskerUnlocked, boolean whiskerEnabled) {
        if (!whiskerUnlocked || !whiskerEnabled || client.field_1687 == null || client.field_1724 == null) {
            whiskerPlayerVignetteStrength = 0f;
            whiskerPlayerVignetteTarget = 0f;
            return;
        }

        // The scan stops at the first entity that triggers the vignette.
        boolean triggerVignette = false;
        for (class_1297 entity : client.field_1687.method_8333(client.field_1724, client.field_1724.method_5829().method_1014(20.0D), (candidate) ->
                candidate instanceof class_1309 && candidate != client.field_1724 && candidate.method_5805() && !candidate.method_31481()
        )) {
            // Within 1.5 blocks, an entity triggers the vignette whichever way it faces.
            double dist = entity.method_5739(client.field_1724);
            if (dist <= 1.5D) {
                triggerVignette = true;
                break;
            }
            // The 20-block box also contains corner points farther than 20 blocks; this check
            // excludes them.
            if (dist <= 20.0D) {
                class_243 look = entity.method_5720().method_1029();
                class_243 toPlayer = client.field_1724.method_73189().method_1020(entity.method_73189()).method_1029();
                // A dot product above 0.65 means the entity looks within about 49 degrees of the
                // direction to the player.
                if (look.method_1026(toPlayer) > 0.65D) {
                    triggerVignette = true;
                    break;
                }
            }
        }

        if (triggerVignette) {
            whiskerPlayerVignetteTarget = 0.6f;
            // The flash, its colour and the sound are started only on ticks where the player's age
            // is a multiple of 20, so at most once per 20 ticks.
            if (client.field_1724.field_6012 % 20 == 0) {
                whiskerSenseVignetteTicks = 12;
                whiskerSenseVignetteColor = 0xFFFF7700;
                client.field_1724.method_5783(class_3417.field_38068, 0.4f, 1.2f);
            }
        } else {
            whiskerPlayerVignetteTarget = 0f;
        }
    }


    /**
     * Turning scent on turns whisker off; turning it off clears the scent glows at once.
     */
    public static void toggleScentDetection() {
        scentDetectionEnabled = !scentDetectionEnabled;
        if (scentDetectionEnabled) {
            whiskerSenseEnabled = false;
        } else {
            SCENT_GLOWING_ENTITIES.clear();
        }
    }

    /**
     * Marks every living entity within 80 blocks of the player's box; the set is cleared first, so
     * entities that left range drop out.
     */
    private static void refreshScentGlows(class_310 client) {
        SCENT_GLOWING_ENTITIES.clear();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_238 searchArea = client.field_1724.method_5829().method_1014(80.0D);
        for (class_1297 entity : client.field_1687.method_8333(client.field_1724, searchArea, (candidate) ->
                candidate instanceof class_1309 && candidate != client.field_1724 && candidate.method_5805() && !candidate.method_31481()
        )) {
            SCENT_GLOWING_ENTITIES.add(entity.method_5628());
            
            // Partículas de cheiro flutuando
            if (client.field_1724.field_6012 % 10 == 0) {
                // Every 10 ticks of player age, each marked entity gets one particle at a random
                // point within its width and height.
                double px = entity.method_23317() + (client.field_1687.field_9229.method_43058() - 0.5) * 0.8;
                double py = entity.method_23318() + client.field_1687.field_9229.method_43058() * entity.method_17682();
                double pz = entity.method_23321() + (client.field_1687.field_9229.method_43058() - 0.5) * 0.8;
                client.field_1687.method_8406(class_2398.field_22248, px, py, pz, 0.0D, 0.02D, 0.0D);
            }
        }
    }


    /**
     * Uses the entity stored for this thread by the render hooks.
     */
    public static int resolveOutlineColor(int defaultColor) {
        class_1297 entity = CURRENTLY_RENDERING_ENTITY.get();
        return resolveOutlineColor(entity, defaultColor);
    }

    /**
     * Living entities get a colour by category, tinted for scent, with an alpha taken from the
     * sense state. Other entities fall back to the entity being rendered on this thread if that
     * one is living, otherwise to defaultColor.
     */
    public static int resolveOutlineColor(class_1297 entity, int defaultColor) {
        if (entity instanceof class_1309 living) {
            int alpha = getPredatorSenseGlowAlpha();
            // While scent or predator sense is on, the alpha is replaced by a sine pulse from 65
            // to 255.
            if (scentDetectionEnabled || predatorSenseEnabled) {
                float time = class_310.method_1551().field_1687 != null ? class_310.method_1551().field_1687.method_75260() : 0.0f;
                alpha = (int) (160 + 95 * Math.sin(time * 0.25));
            } else if (alpha < 0) {
                alpha = (defaultColor >>> 24) & 0xFF;
                if (alpha <= 0) {
                    alpha = 255;
                }
            }

            int color = classifyEntityColor(living);
            // Only entities that scent detection has actually marked get the darker scent tint.
            if (scentDetectionEnabled && SCENT_GLOWING_ENTITIES.contains(entity.method_5628())) {
                color = shiftToScentPalette(color);
            }

            // Packs the chosen alpha into the top byte over the colour's RGB, so any alpha in the
            // colour itself is dropped.
            return (alpha << 24) | (color & 0x00FFFFFF);
        }
        // Usar a entidade em renderização apenas se ela for viva; caso contrário, a cor padrão
        class_1297 current = CURRENTLY_RENDERING_ENTITY.get();
        // Calls the method again with a living entity, so the fallback happens at most once.
        if (current instanceof class_1309) {
            return resolveOutlineColor(current, defaultColor);
        }
        return defaultColor;
    }

    /**
     * While dying, keeps the shared blur shader on and drives the vignette between 0.5 and 1.0
     * with a sine of world time.
     */
    public static void tickDying(class_310 client) {
        if (client.field_1724 instanceof WerewolfAccess access && access.modid$isDying()) {
            // Aplicar shader de blur constante e pulsar a vinheta
            if (client.field_1773.method_62906() == null || !DYING_BLUR_SHADER.equals(client.field_1773.method_62906())) {
                ((GameRendererInvoker) client.field_1773).mythic_moon$invokeSetPostEffect(DYING_BLUR_SHADER);
            }
            // Setting strength and target to the same value stops this tick's fade step from
            // moving the pulse.
            float pulse = (float) Math.sin(client.field_1687.method_75260() * 0.2f) * 0.5f + 0.5f;
            whiskerPlayerVignetteStrength = 0.5f + 0.5f * pulse;
            whiskerPlayerVignetteTarget = whiskerPlayerVignetteStrength;
        }
    }

    /**
     * Reflects the dying state that tick saw last, not a fresh read from the player.
     */
    public static boolean isDying() {
        return lastDyingState;
    }

    /**
     * Only ever lengthens the window; a shorter value does not cut an existing suppression short.
     */
    public static void suppressDyingScreen(int ticks) {
        dyingScreenSuppressTicks = Math.max(dyingScreenSuppressTicks, ticks);
    }

    /**
     * Clearing the last state means the next tick that sees the player dying counts it as a new
     * change and opens the screen.
     */
    public static void resetDyingState() {
        dyingScreenSuppressTicks = 0;
        lastDyingState = false;
    }

    public static int getWhiskerVignetteTicks() {
        return whiskerSenseVignetteTicks;
    }

    public static int getWhiskerVignetteColor() {
        return whiskerSenseVignetteColor;
    }

    public static float getWhiskerPlayerVignetteStrength() {
        return whiskerPlayerVignetteStrength;
    }


    public static void toggleHeartbeatDetection() {
    }

    public static boolean isHeartbeatDetectionEnabled() {
        return false;
    }

    public static int getHeartbeatVignetteColor() {
        return 0;
    }

    public static int getHeartbeatVignetteTicks() {
        return 0;
    }

    /**
     * Rebuilds the thermal set from living entities within 50 blocks of the player's box, other
     * than the player.
     */
    private static void refreshPredatorSenseGlows(class_310 client) {
        THERMAL_GLOWING_ENTITIES.clear();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_238 searchArea = client.field_1724.method_5829().method_1014(50.0D);
        for (class_1297 entity : client.field_1687.method_8333(client.field_1724, searchArea, (candidate) ->
                candidate instanceof class_1309 && candidate != client.field_1724 && candidate.method_5805() && !candidate.method_31481()
        )) {
            THERMAL_GLOWING_ENTITIES.add(entity.method_5628());
        }
    }

    /**
     * Checks are ordered: hostile (class_1588, or a class_1308 whose target is a class_1657) gives
     * red; class_5354 gives blue; passive kinds give green; anything else gives blue.
     */
    public static int classifyEntityColor(class_1309 entity) {
        boolean hostile = entity instanceof class_1588
                || entity instanceof class_1308 mob && mob.method_5968() instanceof class_1657;
        boolean passive = entity instanceof class_1429
                || entity instanceof class_1646
                || entity instanceof class_3989;
        // Hostility is checked first, so a class_5354 or passive entity that targets a player
        // still shows red.
        if (hostile) {
            return 0xFFE52222;
        }
        if (entity instanceof class_5354) {
            return 0xFF3388FF;
        }
        if (passive) {
            return 0xFF33FF55;
        }
        return 0xFF3388FF;
    }

    /**
     * Darkens and warms each RGB channel. Example: red 0xE52222 becomes r 155, g 25, b 19
     * (0x9B1913). The result carries no alpha, so callers add it back.
     */
    public static int shiftToScentPalette(int color) {
        int r = (color >>> 16) & 0xFF;
        int g = (color >>> 8) & 0xFF;
        int b = color & 0xFF;

        r = Math.min(255, (int) (r * 0.62f + 14f));
        g = Math.min(255, (int) (g * 0.45f + 10f));
        b = Math.min(255, (int) (b * 0.34f + 8f));

        return (r << 16) | (g << 8) | b;
    }
}
