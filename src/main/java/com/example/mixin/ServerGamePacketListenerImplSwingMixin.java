/*
 * Runs on the server when the connection receives an arm-swing packet. If the player is
 * vampire-infected and has active hypnosis, a ray is cast up to 100 blocks from method_5836(1.0f)
 * along the look vector. The location of the hit is passed to onHypnosisLeftClick only when the
 * hit type is field_1332. After that, every swing from a non-null player is offered to the basic
 * action animation check. The hook never cancels, so normal swing handling continues afterwards.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfNetworking;

import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2879;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerImplSwingMixin {
    @Shadow public class_3222 field_14140;

    @Inject(method = "handleAnimate(Lnet/minecraft/network/protocol/game/ServerboundSwingPacket;)V", at = @At("HEAD"))
    private void mythic_moon$werewolfSwingAnim(class_2879 packet, CallbackInfo ci) {
        if (this.field_14140 != null) {
            // Hypnosis: raycast up to 100 blocks and pass the hit location on
            if (field_14140 instanceof WerewolfAccess wa && wa.modid$isVampireInfected() && WerewolfNetworking.hasActiveHypnosis(field_14140)) {
                class_243 start = field_14140.method_5836(1.0f);
                class_243 look = field_14140.method_5720();
                // The end point is the start plus the look vector scaled by 100. This bounds the
                // ray at 100 blocks when the look vector has length 1.
                class_243 end = start.method_1019(look.method_1021(100.0D));
                class_3965 hitResult = field_14140.method_51469().method_17742(new class_3959(
                        start,
                        end,
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1347,
                        field_14140
                ));
                
                // Any other result type, such as a miss, sends nothing to the hypnosis handler.
                if (hitResult.method_17783() == class_239.class_240.field_1332) {
                    WerewolfNetworking.onHypnosisLeftClick(field_14140, hitResult.method_17784());
                }
            }

            // Arm swings can trigger the basic action animation.
            WerewolfEvents.tryPlayBasicActionAnimation(field_14140);
        }
    }
}
