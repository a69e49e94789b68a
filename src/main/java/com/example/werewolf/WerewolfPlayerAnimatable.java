/*
 * Supplies the single shared GeckoLib animatable used in place of entity type
 * class_1299.field_6097, with two controllers. "werewolf_main" loops crouch, walk or idle from
 * data tickets and blends over 10 ticks. "werewolf_action" plays only triggered one-shot clips and
 * adjusts its speed to the clip that is running. triggerNameForType turns a numeric type into a
 * trigger name for that controller.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;

import software.bernie.geckolib.animatable.GeoReplacedEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.animation.state.AnimationTimeline;
import software.bernie.geckolib.util.GeckoLibUtil;

@Environment(EnvType.CLIENT)
public final class WerewolfPlayerAnimatable implements GeoReplacedEntity {
    /**
     * The constructor is private, so this is the only instance, and creating it registers it
     * through SingletonGeoAnimatable.registerSyncedAnimatable.
     */
    public static final WerewolfPlayerAnimatable INSTANCE = new WerewolfPlayerAnimatable();

    public static final String TRIGGER_HIT = "hit";
    public static final String TRIGGER_GROUND_SLAM = "ground_slam";

    /**
     * Field initializers run before the constructor body, so the cache exists before the instance
     * is registered.
     */
    private final AnimatableInstanceCache cache =
        GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation IDLE_ANIMATION =
        RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIMATION =
        RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation CROUCH_ANIMATION =
        RawAnimation.begin().thenLoop("crouch");

    /**
     * The clip is named after its trigger, so TRIGGER_HIT is both the trigger key and the
     * animation name.
     */
    private static final RawAnimation HIT_ANIMATION =
        RawAnimation.begin().thenPlay(TRIGGER_HIT);
    private static final RawAnimation HIT_QUAD_ANIMATION =
        RawAnimation.begin().thenPlay("hit_quad");
    private static final RawAnimation GROUND_SLAM_ANIMATION =
        RawAnimation.begin().thenPlay(TRIGGER_GROUND_SLAM);

    private static final RawAnimation BITE_ANIMATION =
        RawAnimation.begin().thenPlay("bite");
    private static final RawAnimation QUAD_BITE_ANIMATION =
        RawAnimation.begin().thenPlay("quad_bite");
    private static final RawAnimation UPPERCLAW_ANIMATION =
        RawAnimation.begin().thenPlay("upperclaw");

    private WerewolfPlayerAnimatable() {
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public class_1299<?> getReplacingEntityType() {
        return class_1299.field_6097;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<WerewolfPlayerAnimatable> main =
            new AnimationController<>("werewolf_main", 10, state -> {
                // Missing data defaults to false, which gives idle; crouching is tested first, so
                // a crouching entity shows the crouch loop even while moving.
                boolean crouching = state.getDataOrDefault(WerewolfDataTickets.CROUCHING, false);
                boolean moving = state.getDataOrDefault(WerewolfDataTickets.MOVING, false);
                boolean attacking = state.getDataOrDefault(WerewolfDataTickets.ATTACKING, false);

                if (crouching) {
                    return state.setAndContinue(CROUCH_ANIMATION);
                }
                if (moving) {
                    return state.setAndContinue(WALK_ANIMATION);
                }
                return state.setAndContinue(IDLE_ANIMATION);
            });
        controllers.add(main);

        AnimationController<WerewolfPlayerAnimatable> action =
            new AnimationController<WerewolfPlayerAnimatable>("werewolf_action", 0, state -> {
                // With no current timeline or stage the name stays empty, which selects normal
                // speed.
                String currentName = "";
                AnimationTimeline timeline = state.controller().getTimeline();
                if (timeline != null) {
                    AnimationTimeline.Stage stage = timeline.getAnimationStage(
                        state.controller().getCurrentAnimationTime()
                    );
                    if (stage != null && stage.animation() != null) {
                        currentName = stage.animation().name();
                    }
                }

                // Speed is set on every evaluation, so after upperclaw (1.68) or a bite (1.35) the
                // next clip returns to 1.0 rather than keeping the faster rate.
                if ("upperclaw".equals(currentName)) {
                    state.controller().setAnimationSpeed(1.68D);
                } else if ("bite".equals(currentName) || "quad_bite".equals(currentName)) {
                    state.controller().setAnimationSpeed(1.35D);
                } else {
                    state.controller().setAnimationSpeed(1.0D);
                }

                // Stopping when no clip is set or the clip has finished leaves this controller
                // idle until the next trigger.
                if (state.controller().getCurrentRawAnimation() == null || state.controller().hasAnimationFinished()) {
                    return PlayState.STOP;
                }
                return PlayState.CONTINUE;
            }).receiveTriggeredAnimations();

        action.triggerableAnim(TRIGGER_HIT, HIT_ANIMATION);
        action.triggerableAnim("hit_quad", HIT_QUAD_ANIMATION);
        // Several trigger names share a clip: "player_hit_slow" plays the hit clip, and
        // "groundslam" and "ground-slam" play the ground slam clip.
        action.triggerableAnim("player_hit_slow", HIT_ANIMATION);
        action.triggerableAnim(TRIGGER_GROUND_SLAM, GROUND_SLAM_ANIMATION);
        action.triggerableAnim("groundslam", GROUND_SLAM_ANIMATION);
        action.triggerableAnim("ground-slam", GROUND_SLAM_ANIMATION);
        // Clip-named variants matching model animations
        action.triggerableAnim("bite", BITE_ANIMATION);
        action.triggerableAnim("quad_bite", QUAD_BITE_ANIMATION);
        action.triggerableAnim("upperclaw", UPPERCLAW_ANIMATION);
        controllers.add(action);
    }

    public static String triggerNameForType(int type) {
        // Type 1 and any unmatched value, such as 0 or 11, give "hit"; 2 gives "player_hit_slow"
        // and 3 gives "ground_slam".
        return switch (type) {
            case 1 -> TRIGGER_HIT;
            case 2 -> "player_hit_slow";
            case 3 -> TRIGGER_GROUND_SLAM;
            case 4 -> "bite";
            case 5 -> "quad_bite";
            case 6 -> "upperclaw";
            case 7 -> "sonic_screech";
            case 8 -> "meteorite";
            case 9 -> "earth_spikes";
            case 10 -> "blood_wave";
            default -> TRIGGER_HIT;
        };
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
