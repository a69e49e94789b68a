/*
 * Stops the dispatcher from trying to render an entity that has no renderer. Before shouldRender
 * runs, the entity's renderer is fetched through method_3953. If it is null, the entity's class
 * and type are printed to standard output and false is returned, skipping the vanilla check
 * entirely.
 */
package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4604;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityRenderDispatcherShouldRenderMixin {
    @Inject(method = "shouldRender(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/client/renderer/culling/Frustum;DDD)Z", at = @At("HEAD"), cancellable = true)
    private void checkNullRenderer(class_1297 entity, class_4604 frustum, double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        class_897<?, ?> renderer = ((class_898)(Object)this).method_3953(entity);
        if (renderer == null) {
            System.out.println("CRASH ALERT PREVENTED: Entity renderer is null for entity: " + entity.getClass().getName() + " | type: " + entity.method_5864());
            // Returning false marks the entity as not rendered for this call; the message is
            // printed again on each such call.
            cir.setReturnValue(false);
        }
    }
}
