/*
 * Rewrites the outcome of finishing an item use for players who are werewolf-infected or
 * incubating, and applies tag-based food upgrades for any player on the server. The HEAD hooks
 * take a snapshot in thread-local fields: food level, saturation and a copy of the stack, plus the
 * stack's custom data. The RETURN hooks read that snapshot. Raw meat gets fixed nutrition and
 * saturation, and cooked meat gets one food point while keeping the old saturation. Each RETURN
 * hook depends on its HEAD hook having run earlier in the same call on the same thread, because
 * the fields are shared only per thread.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfFood;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackWerewolfMixin {

    /**
     * A value of -1 means no snapshot was taken. The RETURN handler bails out on it, so it acts
     * only when the HEAD handler saw an infected or incubating player.
     */
    @Unique private static final ThreadLocal<Integer> PRE_FOOD = ThreadLocal.withInitial(() -> -1);
    @Unique private static final ThreadLocal<Float> PRE_SAT = ThreadLocal.withInitial(() -> -1.0f);
    /** A copy of the stack from before eating: eating the last item leaves this stack empty. */
    @Unique private static final ThreadLocal<class_1799> PRE_STACK = new ThreadLocal<>();
    /** Custom data of the stack from before eating, for the food upgrades. */
    @Unique private static final ThreadLocal<class_9279> PRE_CUSTOM_DATA = new ThreadLocal<>();

    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void modid$capturePreFood(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        if (entity instanceof class_1657 player && player instanceof WerewolfAccess wa) {
            if (wa.modid$isWerewolfInfected() || WerewolfUtil.isWerewolfIncubating(wa)) {
                // The snapshot is taken before the normal eating logic adds its nutrition. The
                // return hook can then overwrite the result from the old values instead of
                // stacking on top of it.
                PRE_FOOD.set(player.method_7344().method_7586());
                PRE_SAT.set(player.method_7344().method_7589());
                PRE_STACK.set(((class_1799)(Object)this).method_7972());
            }
        }
    }

    @Inject(method = "finishUsingItem", at = @At("RETURN"))
    private void modid$applyWerewolfFood(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        if (entity instanceof class_1657 player && player instanceof WerewolfAccess wa) {
            if (wa.modid$isWerewolfInfected() || WerewolfUtil.isWerewolfIncubating(wa)) {
                int preFood = PRE_FOOD.get();
                float preSat = PRE_SAT.get();
                // Both hooks repeat the infection check. If HEAD skipped the capture, for example
                // because infection began during the call, preFood is still -1 and nothing is
                // changed.
                if (preFood == -1) return;
                // The markers are reset right away, so a later call whose HEAD capture is skipped
                // cannot reuse these values.
                PRE_FOOD.set(-1);
                PRE_SAT.set(-1.0f);

                class_1799 stack = PRE_STACK.get();
                class_1702 foodData = player.method_7344();

                if (WerewolfFood.isRawMeat(stack)) {
                    int nutrition = 6;
                    // Vampire-infected players have a food cap of 30 instead of 20. Default
                    // raw-meat saturation is 65% of that cap: 13.0 at cap 20, or 19.5 at cap 30.
                    int maxFood = (player instanceof WerewolfAccess va && va.modid$isVampireInfected()) ? 30 : 20;
                    float saturation = maxFood * 0.65f;

                    if (stack.method_31574(ModItems.HEART)) {
                        nutrition = 12;
                        // A heart adds 20 to the saturation held before eating instead of
                        // replacing it. The clamp below still bounds the result.
                        saturation = preSat + 20.0f;
                    } else if (stack.method_31574(ModItems.LIVER)) {
                        nutrition = 8;
                        saturation = maxFood * 0.85f;
                    }

                    // Food is set from the pre-eating value, so the item's normal nutrition is
                    // discarded. For example, preFood 17 plus liver's 8 gives min(25, 20) = 20.
                    // Saturation is then clamped to the new food level, so a heart at preSat 5
                    // that ends at food 18 leaves saturation at 18, not 25.
                    foodData.method_7580(Math.min(preFood + nutrition, maxFood));
                    foodData.method_7581(Math.min(saturation, (float) foodData.method_7586()));

                    if (wa.modid$hasWerewolfCarrionEater()) {
                        // The carrion-eater trait grants this effect for 100 ticks at amplifier 1
                        // after any raw meat.
                        player.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, true, true));
                    }
                } else if (WerewolfFood.isCookedMeat(stack)) {
                    int maxFood = (player instanceof WerewolfAccess va && va.modid$isVampireInfected()) ? 30 : 20;
                    // Cooked meat gives only one point above the pre-eating level. It restores the
                    // old saturation, which cancels whatever the food would normally have added.
                    foodData.method_7580(Math.min(preFood + 1, maxFood));
                    foodData.method_7581(preSat);
                }
            }
        }
    }

    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void modid$capturePreCustomData(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        // This hook has no player or infection check, so the data is captured for every use of
        // every stack. The value can be null, and the RETURN hook checks for that.
        PRE_CUSTOM_DATA.set(((class_1799)(Object)this).method_58694(class_9334.field_49628));
    }

    /**
     * Custom food upgrades: wild garlic and garlic add saturation, garlic also grants an effect,
     * salted food fills hunger when it is exactly one point short of the maximum.
     */
    @Inject(method = "finishUsingItem", at = @At("RETURN"))
    private void modid$applyCustomFoodUpgrades(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        if (!(entity instanceof class_1657 player)) return;
        if (level.method_8608()) return;

        class_1799 stack = (class_1799)(Object)this;
        // The tag is read from the HEAD snapshot so that it reflects the item as it was before
        // this call changed the stack.
        class_9279 customData = PRE_CUSTOM_DATA.get();
        if (customData == null) return;
        // Flags are read as optional booleans, so a missing key counts as false. The flags stack,
        // and each one clamps saturation to the current food level. A stack with all three adds
        // 6.6 before clamping.
        class_2487 tag = customData.method_57461();
        class_1702 foodData = player.method_7344();

        if (tag.method_10577("mythic_moon:wild_garlic").orElse(false)) {
            foodData.method_7581(Math.min(foodData.method_7589() + 2.0f, foodData.method_7586()));
        }
        if (tag.method_10577("mythic_moon:garlic").orElse(false)) {
            foodData.method_7581(Math.min(foodData.method_7589() + 1.6f, foodData.method_7586()));
            player.method_6092(new class_1293(class_1294.field_5904, 24, 0, false, true, true));
        }
        if (tag.method_10577("mythic_moon:salted").orElse(false)) {
            foodData.method_7581(Math.min(foodData.method_7589() + 3.0f, foodData.method_7586()));
            int maxFood = (player instanceof WerewolfAccess wa && wa.modid$isVampireInfected()) ? 30 : 20;
            // Salted food fills hunger only when it is exactly one short of the cap. For example,
            // 19 becomes 20, or 29 becomes 30 for vampire-infected players. At 18 nothing changes.
            if (foodData.method_7586() == maxFood - 1) {
                foodData.method_7580(maxFood);
            }
        }
    }
}
