/*
 * Rescales damage taken by vampires by rewriting the amount argument at the head of hurtServer.
 * Vampires are VampireEntity instances or entities whose WerewolfAccess flag reports vampire
 * infection. Standing in, or directly above, one specific block cancels the damage entirely, and
 * five damage types multiply it.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.entity.VampireEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class VampireFireDamageMixin {

    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float mythic_moon$vampireFireDamage(float amount, class_3218 level, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;
        boolean isVampire = false;
        if (self instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
            isVampire = true;
        } else if (self instanceof VampireEntity) {
            isVampire = true;
        }
        if (!isVampire) return amount;

        // Checked before the type multipliers, so the block immunity overrides every source,
        // including the amplified ones.
        if (self.method_73183().method_8320(self.method_24515()).method_27852(class_2246.field_22089) ||
            self.method_73183().method_8320(self.method_24515().method_10074()).method_27852(class_2246.field_22089)) {
            return 0.0f;
        }

        // One damage type scales by 1.25, so 8 becomes 10; the four types below double it, so 8
        // becomes 16.
        if (source.method_49708(class_8111.field_42338)) return amount * 1.25f;
        if (source.method_49708(class_8111.field_42335)
                || source.method_49708(class_8111.field_42337)
                || source.method_49708(class_8111.field_42325)
                || source.method_49708(class_8111.field_42339)) {
            return amount * 2.0f;
        }
        return amount;
    }
}
