/*
 * Reports the effect class_1294.field_5925 as present, and returns a synthetic instance of it, for
 * entities that implement WerewolfAccess and meet one of two tests. The first is being
 * werewolf-infected while WerewolfUtil.isWerewolfActive holds for their method_73183() value. The
 * second is being vampire-infected without WerewolfUtil.isVampireLockedOut. hasEffect and
 * getEffect check the same conditions in the same order, so a true from one matches a non-null
 * result from the other. Entities without WerewolfAccess, or meeting neither test, fall through to
 * the original method.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class LivingEntityNightVisionMixin {

    /**
     * getEffect creates a new instance on every call, so the duration callers read stays at 400
     * rather than counting down.
     */
    private static final int FAKE_DURATION_TICKS = 400;

    @Inject(method = "hasEffect", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$fakeNightVisionHasEffect(class_6880<class_1291> effect, CallbackInfoReturnable<Boolean> cir) {
        if (effect == class_1294.field_5925) {
            class_1309 self = (class_1309)(Object)this;
            if (self instanceof WerewolfAccess access) {
                // The werewolf test returns early, so the vampire test is reached only when it
                // fails; both give the same answer, so the order only skips work.
                if (access.modid$isWerewolfInfected() && self.method_73183() != null && WerewolfUtil.isWerewolfActive(self.method_73183())) {
                    cir.setReturnValue(true);
                    return;
                }
                if (access.modid$isVampireInfected() && !WerewolfUtil.isVampireLockedOut(access)) {
                    cir.setReturnValue(true);
                }
            }
        }
    }

    @Inject(method = "getEffect", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$fakeNightVisionGetEffect(class_6880<class_1291> effect, CallbackInfoReturnable<class_1293> cir) {
        if (effect == class_1294.field_5925) {
            class_1309 self = (class_1309)(Object)this;
            if (self instanceof WerewolfAccess access) {
                if (access.modid$isWerewolfInfected() && self.method_73183() != null && WerewolfUtil.isWerewolfActive(self.method_73183())) {
                    // The vampire branch below builds an identical instance, so callers cannot
                    // tell which condition matched.
                    cir.setReturnValue(new class_1293(class_1294.field_5925, FAKE_DURATION_TICKS, 0, false, false, false));
                    return;
                }
                if (access.modid$isVampireInfected() && !WerewolfUtil.isVampireLockedOut(access)) {
                    cir.setReturnValue(new class_1293(class_1294.field_5925, FAKE_DURATION_TICKS, 0, false, false, false));
                }
            }
        }
    }
}
