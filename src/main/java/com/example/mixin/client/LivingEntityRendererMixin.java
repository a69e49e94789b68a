/*
 * After class_922 fills a render state from an entity, checks whether that entity has
 * WerewolfEffects.FEAR, looked up through the class_7923.field_41174 registry entry. A true result
 * forces the state's field_53456 on, and the result is copied into the fear flag when the state
 * implements FearRenderStateAccess.
 */
package com.example.mixin.client;

import com.example.werewolf.FearRenderStateAccess;
import com.example.werewolf.WerewolfEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_583;
import net.minecraft.class_7923;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public class LivingEntityRendererMixin<T extends class_1309, S extends class_10042, M extends class_583<S>> {

    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    private void mythic_moon$extractFearFreezeState(class_1309 livingEntity, class_10042 renderState, float partialTick, CallbackInfo ci) {
        boolean hasFear = livingEntity.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.FEAR));
        if (hasFear) {
            // This only sets the field and never clears it, so without fear it keeps whatever
            // value the original extraction gave.
            renderState.field_53456 = true;
        }
        if (renderState instanceof FearRenderStateAccess access) {
            // Unlike the line above, this is written on both outcomes, so the flag matches the
            // entity just extracted.
            access.mythic_moon$setFeared(hasFear);
        }
    }
}
