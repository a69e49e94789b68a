/*
 * Changes the overworld biome parameter table as it is built. The consumer passed to addBiomes is
 * wrapped first. Entries for biome field_9475 whose weirdness comp_104 value is above zero are
 * redirected to Crimson Grove, and all other entries pass through unchanged. After the original
 * method finishes, two Feral Wilderness entries are added with fixed parameter ranges.
 */
package com.example.mixin;

import com.example.werewolf.ModWorldGen;
import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6554;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_6554.class)
public class OverworldBiomeBuilderMixin {

    @ModifyVariable(method = "addBiomes", at = @At("HEAD"), argsOnly = true)
    private Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> wrapConsumer(
            Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> consumer) {
        // The wrapper hands each entry to the original consumer exactly once. Only the biome key
        // may change, and the parameter point stays the same.
        return pair -> {
            class_5321<class_1959> biomeKey = pair.getSecond();
            if (biomeKey.equals(class_1972.field_9475)) {
                class_6544.class_6546 weirdness = pair.getFirst().comp_110();
                // With a comp_104 value of exactly 0.0 the entry keeps field_9475. Only a strictly
                // positive value redirects it.
                if (weirdness.comp_104() > 0.0f) {
                    // Slots reaching positive weirdness become Crimson Grove
                    consumer.accept(Pair.of(pair.getFirst(), ModWorldGen.CRIMSON_GROVE));
                } else {
                    // Keep the original mapping
                    consumer.accept(pair);
                }
            } else {
                consumer.accept(pair);
            }
        };
    }

    @Inject(method = "addBiomes", at = @At("TAIL"))
    private void injectCustomBiomes(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> consumer, CallbackInfo ci) {
        // Feral Wilderness: cool, moderately humid inland ground with mid erosion and mid weirdness.
        class_6544.class_6546 temp = class_6544.class_6546.method_38121(-0.65f, 0.15f);
        class_6544.class_6546 humidity = class_6544.class_6546.method_38121(0.1f, 0.9f);
        class_6544.class_6546 continentalness = class_6544.class_6546.method_38121(0.15f, 0.85f);
        class_6544.class_6546 erosion = class_6544.class_6546.method_38121(-0.3f, 0.3f);
        class_6544.class_6546 weirdness = class_6544.class_6546.method_38121(-0.3f, 0.3f);

        // Registered at two depths, 0 and 1.
        consumer.accept(Pair.of(new class_6544.class_4762(temp, humidity, continentalness, erosion, class_6544.class_6546.method_38120(0.0f), weirdness, 0L), ModWorldGen.FERAL_WILDERNESS));
        // The second entry differs only in its depth point. Both use the same ranges and an offset
        // of 0L.
        consumer.accept(Pair.of(new class_6544.class_4762(temp, humidity, continentalness, erosion, class_6544.class_6546.method_38120(1.0f), weirdness, 0L), ModWorldGen.FERAL_WILDERNESS));
    }
}
