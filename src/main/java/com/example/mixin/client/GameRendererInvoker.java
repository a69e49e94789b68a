/*
 * Exposes class_757's private setPostEffect as an interface method: callers cast a class_757
 * instance to GameRendererInvoker and call mythic_moon$invokeSetPostEffect with an identifier.
 */
package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public interface GameRendererInvoker {
    @Invoker("setPostEffect")
    void mythic_moon$invokeSetPostEffect(class_2960 identifier);
}
