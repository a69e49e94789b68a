package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Declares no members or injections, so class_922 behaves unchanged.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class LivingEntityMistFormMixin {
}
