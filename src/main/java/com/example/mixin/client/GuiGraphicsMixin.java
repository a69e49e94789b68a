/*
 * Registers a client-only mixin on class_332 that adds no fields, methods or injections.
 */
package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public class GuiGraphicsMixin {

}
