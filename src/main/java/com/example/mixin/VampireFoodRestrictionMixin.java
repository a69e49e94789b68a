/*
 * Restricts what infected players may eat and rewrites vampire nutrition, for stacks whose item
 * carries the field_50075 data component. Vampires may eat only HEART or LIVER, and only while
 * their food is below 30; werewolves may eat only raw or cooked meat as judged by WerewolfFood.
 * The use head refuses early, and the finishUsingItem head repeats the checks. On the allowed
 * vampire path it records the food level and a copy of the stack in thread-locals. The return
 * injection then consumes them to set food and saturation directly, so the head must run before
 * the return on the same thread, with -1 meaning no pending record.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfFood;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class VampireFoodRestrictionMixin {

    /**
     * Applies to vampires only: eating is refused at or above this value, and the result is
     * clamped to it.
     */
    private static final int VAMPIRE_MAX_FOOD = 30;

    @Unique
    private static final ThreadLocal<Integer> mythic_moon$preFoodLevel = ThreadLocal.withInitial(() -> -1);
    /** A copy of the stack from before eating: eating the last item leaves this stack empty. */
    @Unique
    private static final ThreadLocal<class_1799> mythic_moon$preFoodStack = new ThreadLocal<>();

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$foodUseHead(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (!(player instanceof WerewolfAccess access)) return;
        class_1799 stack = (class_1799) (Object) this;
        if (!stack.method_7909().method_57347().method_57832(class_9334.field_50075)) return;

        if (access.modid$isVampireInfected()) {
            if (!mythic_moon$isAllowedVampireFood(stack)) {
                // Returning field_5814 ends the use before eating starts.
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
            if (player.method_7344().method_7586() >= VAMPIRE_MAX_FOOD) {
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
        } else if (access.modid$isWerewolfInfected()) {
            if (!mythic_moon$isAllowedWerewolfFood(stack)) {
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
        }
    }

    @Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$vampireFoodHead(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        if (!(entity instanceof class_1657 player)) return;
        if (!(player instanceof WerewolfAccess access)) return;
        class_1799 stack = (class_1799) (Object) this;
        if (!stack.method_7909().method_57347().method_57832(class_9334.field_50075)) return;

        if (access.modid$isVampireInfected()) {
            if (!mythic_moon$isAllowedVampireFood(stack)) {
                // Returning the unchanged stack skips eating, so nothing is consumed; the checks
                // repeat here because the player's state may differ between starting and
                // finishing.
                cir.setReturnValue(stack);
                return;
            }

            if (player.method_7344().method_7586() >= VAMPIRE_MAX_FOOD) {
                cir.setReturnValue(stack);
                return;
            }

            // Recorded only when a vampire is allowed to eat; every early return above leaves the
            // sentinel at -1, so the return injection does nothing.
            mythic_moon$preFoodLevel.set(player.method_7344().method_7586());
            mythic_moon$preFoodStack.set(stack.method_7972());
        } else if (access.modid$isWerewolfInfected()) {
            if (!mythic_moon$isAllowedWerewolfFood(stack)) {
                cir.setReturnValue(stack);
                return;
            }
        }
    }

    @Inject(method = "finishUsingItem", at = @At("RETURN"))
    private void mythic_moon$vampireFoodReturn(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        if (level.method_8608()) return;
        if (!(entity instanceof class_1657 player)) return;
        if (!(player instanceof WerewolfAccess access)) return;
        if (!access.modid$isVampireInfected()) return;

        int preFood = mythic_moon$preFoodLevel.get();
        if (preFood < 0) return;
        // Reset before use so a later call without a fresh head record cannot reuse this value.
        mythic_moon$preFoodLevel.set(-1);

        class_1799 stack = mythic_moon$preFoodStack.get();
        class_4174 foodProps = stack.method_7909().method_57347().method_58694(class_9334.field_50075);
        if (foodProps == null) return;

        class_1702 foodData = player.method_7344();
        int nutrition = foodProps.comp_2491();
        float saturation = foodData.method_7589();

        // Fixed values override the item's own: HEART gives 12 nutrition and 21 saturation, LIVER
        // 9 and 13.5.
        if (stack.method_31574(ModItems.HEART)) {
            nutrition = 12;
            saturation = 21.0f;
        } else if (stack.method_31574(ModItems.LIVER)) {
            nutrition = 9;
            saturation = 13.5f;
        }

        // Saturation is capped at the resulting food level
        int newFood = Math.min(preFood + nutrition, VAMPIRE_MAX_FOOD);
        // Example: preFood 25 with a HEART gives min(37, 30) = 30 and saturation min(21, 30) = 21,
        // while preFood 2 with a LIVER gives 11 and saturation min(13.5, 11) = 11.
        foodData.method_7580(newFood);
        float clampedSat = Math.min(saturation, (float) newFood);
        foodData.method_7581(clampedSat);
    }

    @Unique
    private boolean mythic_moon$isAllowedVampireFood(class_1799 stack) {
        return stack.method_31574(ModItems.HEART) || stack.method_31574(ModItems.LIVER);
    }

    @Unique
    private boolean mythic_moon$isAllowedWerewolfFood(class_1799 stack) {
        return WerewolfFood.isRawMeat(stack) || WerewolfFood.isCookedMeat(stack);
    }
}
