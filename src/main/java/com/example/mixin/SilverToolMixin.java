/*
 * Changes how silver affects infected werewolves, where infected means a WerewolfEntity or any
 * entity whose WerewolfAccess infection flag is set. When an infected target is hurt, a HEAD
 * argument modifier rewrites the incoming amount: zero for a transformed infected player holding a
 * weapon or tool, doubled for a silver tool. A second HEAD injector adds flat true damage,
 * horizontal knockback and the SILVER_EXPOSURE effect. A third handler gives an infected attacker
 * exposure when it hits a target wearing silver armor. Private static helpers test held items and
 * armor slots against ModItems.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfCombat;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfSkills;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixed into class_1309, so every handler runs for all entities of that type, as both attackers
 * and targets.
 */
@Mixin(class_1309.class)
public abstract class SilverToolMixin {

    // 修改受到的傷害
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float mythic_moon$modifySilverDamage(float original, class_3218 world, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;

        // 檢查是否為受感染的狼人
        if (!isInfectedWerewolf(self)) {
            // Targets that are not infected take the unmodified amount, so silver gives no bonus
            // against them.
            return original;
        }

        // 檢查傷害來源
        if (source.method_5529() instanceof class_1309 attacker) {
            // --- a transformed infected werewolf player deals no damage to an infected werewolf with a weapon or tool ---
            if (attacker instanceof class_1657 p && p instanceof WerewolfAccess wa && wa.modid$isWerewolfInfected()
                    && WerewolfUtil.isTransformed(wa, p.method_73183())
                    && WerewolfSkills.isWeaponOrTool(p.method_6047())) {
                // This test comes before the silver test, so if isWeaponOrTool accepts silver
                // items, a transformed infected attacker holding one deals zero rather than
                // double.
                return 0.0f;
            }
            if (isSilverTool(attacker.method_6047())) {
                // For example, an amount of 7.0 becomes 14.0.
                return original * 2.0f; // 銀器傷害雙倍
            }
        }
        return original;
    }

    // 套用銀器對受感染狼人的額外效果
    @Inject(method = "hurtServer", at = @At("HEAD"))
    private void mythic_moon$applySilverRules(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        if (source.method_5529() instanceof class_1309 attacker) {
            boolean silverSword = isSilverSword(attacker.method_6047());

            // Silver swords spawn a sweep slash when the attacker is on the ground and not sprinting, swimming or gliding.
            if (silverSword && shouldSpawnSilverSlash(attacker)) {
                // The slash depends only on the sword and the attacker's state, so it is spawned
                // even when the target is not infected.
                spawnSilverSlash(world, attacker);
            }

            // 銀劍重傷（受感染狼人）：先額外造成 3 點無防禦真實傷害，再疊加銀曝
            boolean infectedTarget = isInfectedWerewolf(self);
            if (infectedTarget && silverSword) {
                WerewolfCombat.applyTrueDamage(world, self, 3.0f, attacker);
                applySilverKnockback(self, attacker);

                // The amplifier below uses its own separate draw, so exposure II lands on about
                // 10% of sword hits (0.5 × 0.2).
                boolean onHit = attacker.method_59922().method_43057() < 0.50f;
                if (onHit) {
                    int amp = attacker.method_59922().method_43057() < 0.80f ? 0 : 1; // 80% I, 20% II
                    // The 3–6 second range already lies inside applySilverExposure's clamp of 60
                    // to 120 ticks, so the clamp leaves it unchanged.
                    int dur = 60 + attacker.method_59922().method_43048(61); // 3–6 sec
                    applySilverExposure(self, dur, amp);
                }
            }
            // 其他銀器（鎬/斧/鏟/鋤）：同樣 3 點真實傷害 + 固定 5 秒銀曝
            else if (infectedTarget && isSilverTool(attacker.method_6047())) {
                // The else keeps the sword from matching twice: isSilverTool also accepts the
                // sword, so this branch only handles the pickaxe, axe, shovel and hoe.
                WerewolfCombat.applyTrueDamage(world, self, 3.0f, attacker);
                applySilverKnockback(self, attacker);
                applySilverExposure(self, 100, 0);
            }

            // 攻擊者穿著銀甲時，對受感染狼人額外造成 1 點真實傷害
            if (infectedTarget && hasAnySilverArmor(attacker)) {
                // This stacks with the weapon branches: a silver-sword hit from an attacker in
                // silver armor adds 3 + 1 = 4 true damage on top of the doubled base amount.
                WerewolfCombat.applyTrueDamage(world, self, 1.0f, attacker);
            }
        }
    }

    // An infected werewolf that strikes a target wearing silver armor gets Silver Exposure
    @Inject(method = "doHurtTarget", at = @At("HEAD"))
    private void mythic_moon$attackingSilverArmorAppliesExposure(class_3218 world, class_1297 target, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (isInfectedWerewolf(self) && target instanceof class_1309 victim && hasAnySilverArmor(victim)) {
            applySilverExposure(self, 60, 0);
        }
    }

    /**
     * durTicks is clamped to 60..120 and amp to 0..2, so a request of 200 ticks at amp 5 becomes
     * 120 ticks at amp 2.
     */
    private static void applySilverExposure(class_1309 e, int durTicks, int amp) {
        durTicks = Math.max(60, Math.min(120, durTicks));
        e.method_6092(new class_1293(
                class_7923.field_41174.method_47983(WerewolfEffects.SILVER_EXPOSURE),
                durTicks,
                Math.max(0, Math.min(2, amp)),
                false, true, true
        ));
    }

    /**
     * The direction is the horizontal unit vector from target to attacker, scaled by strength
     * 0.45; for example, xDiff 3 and zDiff 4 give distance 5 and direction (0.6, 0.8).
     */
    private static void applySilverKnockback(class_1309 target, class_1309 attacker) {
        double xDiff = attacker.method_23317() - target.method_23317();
        double zDiff = attacker.method_23321() - target.method_23321();

        double distance = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
        // When both entities share a horizontal position, the distance is near zero, and dividing
        // by it would give huge or NaN components.
        if (distance < 1.0E-4D) return;

        // 水平方向專用
        float strength = 0.45F;
        target.method_6005(strength, xDiff / distance, zDiff / distance);
    }

    private static boolean shouldSpawnSilverSlash(class_1309 entity) {
        return entity.method_24828()
                && !entity.method_5624()
                && !entity.method_5799()
                && !entity.method_5771()
                && !entity.method_6128();
    }

    /**
     * A WerewolfEntity counts as infected without any flag check; any other entity needs
     * WerewolfAccess with its infection flag set.
     */
    private static boolean isInfectedWerewolf(class_1309 e) {
        if (e instanceof WerewolfEntity) return true;
        return e instanceof WerewolfAccess wa && wa.modid$isWerewolfInfected();
    }

    // 檢查是否為銀質工具
    private static boolean isSilverTool(class_1799 stack) {
        // Null and empty stacks are rejected before method_31574 is called on them.
        if (stack == null || stack.method_7960()) return false;
        return stack.method_31574(ModItems.SILVER_SWORD)
                || stack.method_31574(ModItems.SILVER_PICKAXE)
                || stack.method_31574(ModItems.SILVER_AXE)
                || stack.method_31574(ModItems.SILVER_SHOVEL)
                || stack.method_31574(ModItems.SILVER_HOE);
    }

    private static boolean isSilverSword(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_31574(ModItems.SILVER_SWORD);
    }

    private static void spawnSilverSlash(class_3218 level, class_1309 attacker) {
        class_243 look = attacker.method_5828(1.0F);
        // The offset is method_17681() × 0.5 + 0.5; for example, 0.6 gives 0.8.
        double offset = attacker.method_17681() * 0.5F + 0.5F;
        level.method_65096(
                class_2398.field_11227,
                attacker.method_23317() + look.field_1352 * offset,
                attacker.method_23318() + (attacker.method_17682() * 0.5D),
                attacker.method_23321() + look.field_1350 * offset,
                1,
                0.0D, 0.0D, 0.0D,
                0.0D
        );
        level.method_8396(null, attacker.method_24515(), class_3417.field_14706, class_3419.field_15248, 0.9F, 1.0F);
    }

    // 銀裝備效果
    private static boolean hasAnySilverArmor(class_1309 e) {
        // A silver piece in any one of the four slots is enough, and the piece need not match its
        // slot, because isSilverArmorPiece accepts all four items.
        return isSilverArmorPiece(e.method_6118(class_1304.field_6169))
                || isSilverArmorPiece(e.method_6118(class_1304.field_6174))
                || isSilverArmorPiece(e.method_6118(class_1304.field_6172))
                || isSilverArmorPiece(e.method_6118(class_1304.field_6166));
    }
    private static boolean isSilverArmorPiece(class_1799 s) {
        if (s == null || s.method_7960()) return false;
        return s.method_31574(ModItems.SILVER_HELMET)
                || s.method_31574(ModItems.SILVER_CHESTPLATE)
                || s.method_31574(ModItems.SILVER_LEGGINGS)
                || s.method_31574(ModItems.SILVER_BOOTS);
    }
}
