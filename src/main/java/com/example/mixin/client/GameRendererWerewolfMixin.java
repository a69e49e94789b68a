/*
 * Forces full night-vision strength for infected entities and skips the vanilla calculation for
 * them.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererWerewolfMixin {
    /**
     * The target method is static, so the handler is static too. Setting a return value at the
     * head skips the vanilla body.
     */
    @Inject(method = "getNightVisionScale", at = @At("HEAD"), cancellable = true)
    private static void mythic_moon$werewolfNightVision(
            class_1309 entity,
            float partialTick,
            CallbackInfoReturnable<Float> cir
    ) {
        // The grouping is (werewolf infected, level present and WerewolfUtil reports werewolf
        // active) or vampire infected. A vampire-infected entity therefore gets 1.0 regardless of
        // level or werewolf state, while a werewolf-infected one gets it only while active.
        if (entity instanceof WerewolfAccess access
                && ((access.modid$isWerewolfInfected()
                && entity.method_73183() != null
                && WerewolfUtil.isWerewolfActive(entity.method_73183()))
                || access.modid$isVampireInfected())) {
            cir.setReturnValue(1.0F);
        }
    }
}
