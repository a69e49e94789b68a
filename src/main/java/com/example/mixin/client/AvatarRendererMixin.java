/*
 * Extends the class_1007 renderer in two ways: its constructor gets a VampireOverlayLayer
 * appended, and each render-state extraction copies the vampire flag and variants from a
 * WerewolfAccess avatar into the class_10055 state. The cast to VampireRenderState depends on
 * AvatarRenderStateMixin adding that interface to class_10055. Extraction code runs after the
 * original method, so the state holds the current avatar's values once it returns.
 */
package com.example.mixin.client;

import com.example.werewolf.VampireOverlayLayer;
import com.example.werewolf.VampireRenderState;
import com.example.werewolf.WerewolfAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class AvatarRendererMixin extends class_922<class_742, class_10055, class_591> {

    /**
     * Required so the class compiles as a subclass of class_922, whose constructor takes these
     * three arguments.
     */
    public AvatarRendererMixin(class_5617.class_5618 context, class_591 model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void mythic_moon$addVampireOverlayLayer(class_5617.class_5618 context, boolean slim, CallbackInfo ci) {
        // Passing this hands the new layer the renderer it is attached to.
        this.method_4046(new VampireOverlayLayer(this));
    }
    
    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void mythic_moon$extractVampireState(class_11890 avatar, class_10055 state, float partialTick, CallbackInfo ci) {
        // Avatars that do not implement WerewolfAccess leave the three state fields as they were.
        if (avatar instanceof WerewolfAccess access) {
            VampireRenderState vState = (VampireRenderState) state;
            int eyeVar = access.modid$getVampireEyeVariant();
            int clawVar = access.modid$getVampireClawVariant();
            
            // Infected players with unset variants get variant 1. The vampire flag is written on
            // every extraction.
            boolean infected = access.modid$isVampireInfected();
            vState.mythic_moon$setVampire(infected);
            if (infected) {
                // Example: an infected avatar with eye 0 and claw 2 stores eye 1, claw 2, while an
                // uninfected one with 0 and 0 stores 0 and 0.
                if (eyeVar == 0) eyeVar = 1;
                if (clawVar == 0) clawVar = 1;
            }
            
            vState.mythic_moon$setEyeVariant(eyeVar);
            vState.mythic_moon$setClawVariant(clawVar);
        }
    }

    @Override
    protected float method_55831(class_10017 renderState) {
        // Forwards to the superclass method_55832 after casting to class_10042; any other state
        // type makes the cast throw ClassCastException.
        return super.method_55832((class_10042) renderState);
    }
}
