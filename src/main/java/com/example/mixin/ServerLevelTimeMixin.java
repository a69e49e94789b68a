package com.example.mixin;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class ServerLevelTimeMixin {
    @Unique
    private long dayTimeBeforeTick;

    @Inject(method = "tickTime", at = @At("HEAD"))
    private void recordDayTime(CallbackInfo ci) {
        this.dayTimeBeforeTick = ((class_3218)(Object)this).method_8532();
    }

    @Inject(method = "tickTime", at = @At("TAIL"))
    private void adjustDayNightCycle(CallbackInfo ci) {
        class_3218 level = (class_3218)(Object)this;
        // The day/night cycle is not advancing this tick, so leave time as it is
        if (level.method_8532() == this.dayTimeBeforeTick) {
            return;
        }
        
        // Time within the 24000-tick cycle. The first 12000 ticks count as day.
        long dayTime = level.method_8532() % 24000L;
        
        if (dayTime < 12000L) {
            // Day: one extra tick of time every 4 game ticks
            if (level.method_75260() % 4L == 0L) {
                level.method_29199(level.method_8532() + 1L);
            }
        } else {
            // Night: one tick of time taken back every 6 game ticks
            if (level.method_75260() % 6L == 0L) {
                level.method_29199(level.method_8532() - 1L);
            }
        }
    }
}
