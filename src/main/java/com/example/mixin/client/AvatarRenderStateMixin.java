/*
 * Adds three client-side fields to the class_10055 render state and exposes them through
 * VampireRenderState, so code holding the state can cast it and read or write the vampire flag and
 * the eye and claw variants. Each getter returns what its setter last stored; on a fresh instance
 * that is false and zero.
 */
package com.example.mixin.client;

import com.example.werewolf.VampireRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10055.class)
public abstract class AvatarRenderStateMixin implements VampireRenderState {
    @Unique private boolean mythic_moon$isVampire;
    @Unique private int mythic_moon$eyeVariant;
    @Unique private int mythic_moon$clawVariant;

    @Override
    public boolean mythic_moon$isVampire() {
        return mythic_moon$isVampire;
    }

    @Override
    public void mythic_moon$setVampire(boolean val) {
        mythic_moon$isVampire = val;
    }

    @Override
    public int mythic_moon$getEyeVariant() {
        return mythic_moon$eyeVariant;
    }

    @Override
    public void mythic_moon$setEyeVariant(int val) {
        mythic_moon$eyeVariant = val;
    }

    @Override
    public int mythic_moon$getClawVariant() {
        return mythic_moon$clawVariant;
    }

    @Override
    public void mythic_moon$setClawVariant(int val) {
        mythic_moon$clawVariant = val;
    }
}
