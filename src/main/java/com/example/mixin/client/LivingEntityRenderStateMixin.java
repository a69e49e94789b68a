/*
 * Adds a fear flag to each class_10042 instance and exposes it through FearRenderStateAccess;
 * LivingEntityRendererMixin rewrites it on every state extraction, and it starts as false.
 */
package com.example.mixin.client;

import com.example.werewolf.FearRenderStateAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10042.class)
public class LivingEntityRenderStateMixin implements FearRenderStateAccess {

    @Unique
    private boolean mythic_moon$isFeared;

    @Override
    public boolean mythic_moon$isFeared() {
        return mythic_moon$isFeared;
    }

    @Override
    public void mythic_moon$setFeared(boolean feared) {
        mythic_moon$isFeared = feared;
    }
}
