/*
 * Single shared GeckoLib animatable that stands in for the entity type returned by
 * getReplacingEntityType. Each animation update picks one looping animation from data tickets:
 * crouch beats walk, and idle plays when neither is set. The instance registers itself as a synced
 * singleton when constructed, and its animation cache is created once along with it.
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
import software.bernie.geckolib.util.GeckoLibUtil;

@Environment(EnvType.CLIENT)
public final class VampirePlayerAnimatable implements GeoReplacedEntity {

    /**
     * This is the only instance, because the constructor is private and is called once here.
     */
    public static final VampirePlayerAnimatable INSTANCE = new VampirePlayerAnimatable();

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation CROUCH_ANIMATION = RawAnimation.begin().thenLoop("crouch");

    private VampirePlayerAnimatable() {
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public class_1299<?> getReplacingEntityType() {
        return class_1299.field_6097;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is the controller's transition length in ticks between animations. Missing ticket
        // data defaults to false, which leads to idle.
        AnimationController<VampirePlayerAnimatable> main = new AnimationController<>("vampire_main", 10, state -> {
            boolean crouching = state.getDataOrDefault(WerewolfDataTickets.CROUCHING, false);
            boolean moving = state.getDataOrDefault(WerewolfDataTickets.MOVING, false);

            if (crouching) {
                return state.setAndContinue(CROUCH_ANIMATION);
            }
            if (moving) {
                return state.setAndContinue(WALK_ANIMATION);
            }
            return state.setAndContinue(IDLE_ANIMATION);
        });

        controllers.add(main);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
