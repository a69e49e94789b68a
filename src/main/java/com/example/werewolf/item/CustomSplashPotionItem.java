/*
 * A throwable splash potion item shared by several ModItems entries, which are told apart by
 * identity checks against those constants. Using it plays a throw sound and, on the server, spawns
 * a class_10691 projectile built from the held stack. It also records a use statistic, removes one
 * item unless the player's field_7477 ability flag is set, and starts a cooldown. The six
 * wolfsbane and aconite variants share a single 1200-tick cooldown, and every other variant gets a
 * 100-tick cooldown on itself.
 */
package com.example.werewolf.item;

import java.util.List;

import net.minecraft.class_10691;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class CustomSplashPotionItem extends class_1792 {
    public CustomSplashPotionItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Only GARLIC_SPLASH_POTION gets the garlic line. Every other instance gets the wolfsbane
     * text, including any that are outside the wolfsbane group.
     */
    public void appendHoverText(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        if (this == ModItems.GARLIC_SPLASH_POTION) {
            tooltipComponents.add(class_2561.method_43470("Vignette and Debuffs").method_27692(class_124.field_1078));
        } else {
            tooltipComponents.add(class_2561.method_43470("Wolfsbane Toxicity").method_27692(class_124.field_1078));
        }
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // The pitch is 0.4 divided by 0.8 plus 0.4 times a random float. For example, a roll of
        // 0.5 gives 0.4 / 1.0 = 0.4.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14910, class_3419.field_15248,
            0.5F, 0.4F / (level.method_8409().method_43057() * 0.4F + 0.8F));

        if (!level.method_8608()) {
            // The projectile is created only on the server, and it is handed the stack before that
            // stack is decremented below.
            class_10691 thrownPotion = new class_10691(level, player, itemStack);
            thrownPotion.method_16940(itemStack);
            thrownPotion.method_24919(player, player.method_36455(), player.method_36454(), -20.0F, 0.5F, 1.0F);
            level.method_8649(thrownPotion);
        }

        player.method_7259(class_3468.field_15372.method_14956(this));

        if (!player.method_31549().field_7477) {
            itemStack.method_7934(1);
        }

        // The default cooldown in ticks, used for every item outside the wolfsbane/aconite group.
        int cooldown = 100;
        if (this == ModItems.WOLFSBANE_SPLASH_POTION || this == ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE || this == ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE ||
            this == ModItems.ACONITE_SPLASH_POTION || this == ModItems.ACONITE_SPLASH_POTION_GLOWSTONE || this == ModItems.ACONITE_SPLASH_POTION_REDSTONE) {
            // All six wolfsbane and aconite variants are locked together. Throwing
            // ACONITE_SPLASH_POTION_REDSTONE, for example, also blocks WOLFSBANE_SPLASH_POTION for
            // 1200 ticks.
            cooldown = 1200;
            player.method_7357().method_62835(new class_1799(ModItems.WOLFSBANE_SPLASH_POTION), cooldown);
            player.method_7357().method_62835(new class_1799(ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE), cooldown);
            player.method_7357().method_62835(new class_1799(ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE), cooldown);
            player.method_7357().method_62835(new class_1799(ModItems.ACONITE_SPLASH_POTION), cooldown);
            player.method_7357().method_62835(new class_1799(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE), cooldown);
            player.method_7357().method_62835(new class_1799(ModItems.ACONITE_SPLASH_POTION_REDSTONE), cooldown);
        } else {
            player.method_7357().method_62835(new class_1799(this), cooldown);
        }

        return class_1269.field_5812;
    }
}
