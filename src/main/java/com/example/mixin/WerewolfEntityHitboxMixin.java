/*
 * Empty mixin on class_1297; it adds no fields, methods or injections.
 */
package com.example.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1297.class)
public abstract class WerewolfEntityHitboxMixin {
}
