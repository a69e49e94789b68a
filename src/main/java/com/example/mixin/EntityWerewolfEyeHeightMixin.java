/*
 * Declares an empty mixin on the entity class that adds no behaviour.
 */
package com.example.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1297.class)
public abstract class EntityWerewolfEyeHeightMixin {

}
