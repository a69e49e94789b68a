/*
 * Overrides the eye height for WerewolfAccess entities and WerewolfEntity mobs, and makes
 * vampire-infected entities unable to freeze. Both eye-height hooks use the same nested
 * conditions: infected with negative infection ticks, werewolf active for the level, not
 * revive-reverted, and outside the Nether or End unless in quad mode. The two hooks differ only in
 * where they get crouching: one uses method_18276, the other the pose argument. WerewolfEntity
 * mobs get a fixed height for each form, multiplied by an attribute scale. When no condition
 * matches, vanilla's height is returned.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.entity.WerewolfEntity;

import net.minecraft.class_1297;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityWerewolfMixin {

    // Eye heights for transformed player werewolves.
    private static final float BIPED_EYE_HEIGHT = 2.87f;
    private static final float BIPED_CROUCH_EYE_HEIGHT = 2.25f;
    /**
     * Quad mode takes precedence over biped whenever the checks pass. The crouch heights replace
     * the standing heights outright; they are not offsets.
     */
    private static final float QUAD_EYE_HEIGHT = 1.85f;
    private static final float QUAD_CROUCH_EYE_HEIGHT = 0.92f;

    @Inject(method = "getEyeHeight()F", at = @At("HEAD"), cancellable = true)
    private void modid$adjustWerewolfEyeHeight(CallbackInfoReturnable<Float> cir) {
        // The WerewolfAccess branch is tried first. An entity implementing it never reaches the
        // WerewolfEntity branch, even when none of its own conditions hold.
        if (this instanceof WerewolfAccess access) {
            class_1297 self = (class_1297) (Object) this;
            // Infection ticks of zero or above keep the vanilla height.
            if (access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0) {
                if (WerewolfUtil.isWerewolfActive(self.method_73183())) {
                    if (!access.modid$isReviveReverted()) {
                        // In the Nether or End, only quad mode changes the height; biped mode
                        // keeps vanilla there.
                        if (!WerewolfUtil.isInNetherOrEnd(self.method_73183())
                            || access.modid$isWerewolfQuadMode()) {
                            boolean crouching = self.method_18276();
                            if (access.modid$isWerewolfQuadMode()) {
                                cir.setReturnValue(crouching ? QUAD_CROUCH_EYE_HEIGHT : QUAD_EYE_HEIGHT);
                            } else {
                                cir.setReturnValue(crouching ? BIPED_CROUCH_EYE_HEIGHT : BIPED_EYE_HEIGHT);
                            }
                        }
                    }
                }
            }
        } else if ((Object) this instanceof WerewolfEntity self) {
            float eye;
            if (self.isWolfState()) eye = 0.68f;
            else if (self.isQuadMode()) eye = 2.0f;
            else eye = 2.85f;
            // The scale stays 1.0 unless method_5996 returns non-null, and only then is
            // method_45325 read. Example: quad form with scale 0.5 gives 2.0 * 0.5 = 1.0.
            float scale = 1.0f;
            if (self.method_5996(class_5134.field_47760) != null)
                scale = (float) self.method_45325(class_5134.field_47760);
            cir.setReturnValue(eye * scale);
        }
    }

    @Inject(method = "getEyeHeight(Lnet/minecraft/world/entity/Pose;)F", at = @At("HEAD"), cancellable = true)
    private void modid$adjustWerewolfEyeHeightByPose(class_4050 pose, CallbackInfoReturnable<Float> cir) {
        if (this instanceof WerewolfAccess access) {
            class_1297 self = (class_1297) (Object) this;
            if (access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() < 0) {
                if (WerewolfUtil.isWerewolfActive(self.method_73183())) {
                    if (!access.modid$isReviveReverted()) {
                        if (!WerewolfUtil.isInNetherOrEnd(self.method_73183())
                            || access.modid$isWerewolfQuadMode()) {
                            // Crouching comes from the requested pose rather than the entity's
                            // current state, so a query for a pose the entity is not in still gets
                            // the matching height.
                            boolean crouching = pose == class_4050.field_18081;
                            if (access.modid$isWerewolfQuadMode()) {
                                cir.setReturnValue(crouching ? QUAD_CROUCH_EYE_HEIGHT : QUAD_EYE_HEIGHT);
                            } else {
                                cir.setReturnValue(crouching ? BIPED_CROUCH_EYE_HEIGHT : BIPED_EYE_HEIGHT);
                            }
                        }
                    }
                }
            }
        } else if ((Object) this instanceof WerewolfEntity self) {
            float eye;
            if (self.isWolfState()) eye = 0.68f;
            else if (self.isQuadMode()) eye = 2.0f;
            else eye = 2.85f;
            float scale = 1.0f;
            if (self.method_5996(class_5134.field_47760) != null)
                scale = (float) self.method_45325(class_5134.field_47760);
            cir.setReturnValue(eye * scale);
        }
    }

    /** Vampires don't freeze. */
    @Inject(method = "canFreeze", at = @At("HEAD"), cancellable = true)
    private void modid$vampireCanFreeze(CallbackInfoReturnable<Boolean> cir) {
        // Other entities fall through to the vanilla check unchanged.
        if (this instanceof WerewolfAccess wa && wa.modid$isVampireInfected()) cir.setReturnValue(false);
    }

}
