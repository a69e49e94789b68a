/*
 * Adds client camera shake after class_4184 setup finishes. Intensity sums CameraShakeManager's
 * shake intensity, while its tick counter is positive, and a per-amplifier amount while the
 * focused living entity has the wolfsbane toxicity effect. A positive total moves both rotation
 * angles by up to half the intensity either way, and each position axis by up to 0.025 times it.
 */
package com.example.mixin.client;

import com.example.werewolf.CameraShakeManager;
import com.example.werewolf.WerewolfEffects;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    
    @Shadow private float field_18717;
    @Shadow private float field_18718;
    @Shadow private class_243 field_18712;
    @Shadow protected abstract void method_19325(float yRot, float xRot);

    /**
     * One java.util.Random per camera instance supplies every offset; it is created unseeded, so
     * the jitter differs from run to run.
     */
    @Unique
    private final Random mythic_moon$random = new Random();

    @Inject(method = "setup", at = @At("RETURN"))
    private void mythic_moon$applyScreenShake(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        float intensity = 0.0F;

        // Active screen shake from the shake manager
        if (CameraShakeManager.shakeTicks > 0) {
             intensity += CameraShakeManager.shakeIntensity;
        }

        // Wolfsbane toxicity shake, stronger with higher amplifier
        if (focusedEntity instanceof class_1309 living) {
            // The toxicity effect is looked up through class_7923.field_41174.method_47983; a null
            // result means the entity lacks it and adds nothing.
            class_1293 effect = living.method_6112(class_7923.field_41174.method_47983(WerewolfEffects.WOLFSBANE_TOXICITY));
            if (effect != null) {
                int amp = effect.method_5578();
                // Amplifiers 0 to 3 map to 2.5, 5, 10 and 15; any other value, including 4 and
                // above, gives 20.
                float toxicityIntensity = switch (amp) {
                    case 0 -> 2.5F;
                    case 1 -> 5.0F;
                    case 2 -> 10.0F;
                    case 3 -> 15.0F;
                    default -> 20.0F;
                };
                intensity += toxicityIntensity;
            }
        }

        if (intensity > 0) {
            // Each offset is a uniform draw in [-0.5, 0.5) times the intensity, so an intensity of
            // 5 moves an angle by at most 2.5 either way.
            float dx = (mythic_moon$random.nextFloat() - 0.5F) * intensity;
            float dy = (mythic_moon$random.nextFloat() - 0.5F) * intensity;
            
            // method_19325 takes (yRot, xRot), so field_18718 plus dy goes first and field_18717
            // plus dx second.
            this.method_19325(this.field_18718 + dy, this.field_18717 + dx);
            
            // Position offsets carry a further factor of 0.05, so an intensity of 20 shifts each
            // axis by at most 0.5.
            double px = (mythic_moon$random.nextDouble() - 0.5D) * intensity * 0.05D;
            double py = (mythic_moon$random.nextDouble() - 0.5D) * intensity * 0.05D;
            double pz = (mythic_moon$random.nextDouble() - 0.5D) * intensity * 0.05D;
            // field_18712 is replaced with a new class_243 holding its old coordinates plus the
            // three offsets.
            this.field_18712 = new class_243(this.field_18712.field_1352 + px, this.field_18712.field_1351 + py, this.field_18712.field_1350 + pz);
        }
    }
}
