/*
 * Makes the claws both a weapon and a consumable. On hit, method_7873 calls method_64419 on the
 * target with a source built from the attacker and 2.0F, and on a 20% roll applies
 * WerewolfEffects.BLEEDING before deferring to the parent. On use, a hunter spends one claw for a
 * 10% chance of InfectionManager.cureAll. Any other server player spends one for an 8% chance of
 * InfectionManager.infectWerewolf.
 */
package com.example.werewolf.item;

import com.example.werewolf.InfectionManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEffects;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class WerewolfClawsItem extends class_1792 {
    public WerewolfClawsItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        target.method_64419(attacker.method_73183().method_48963().method_48812(attacker), 2.0F);

        if (attacker.method_73183().field_9229.method_43057() < 0.2F) {
            // The holder is looked up from class_7923.field_41174 on each successful roll, so
            // BLEEDING must already be registered there.
            class_6880<class_1291> bleedingHolder = class_7923.field_41174.method_47983(
                    WerewolfEffects.BLEEDING
            );

            // The bleeding effect lasts 120 with amplifier 3, and landing another hit re-applies
            // it.
            target.method_6092(new class_1293(bleedingHolder, 120, 3));
        }

        super.method_7873(stack, target, attacker);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // The hunter check comes first, so hunters never reach the infection roll below. On the
        // client, user is never a class_3222, so the method drops through to field_5811.
        if (user instanceof class_3222 serverPlayer && serverPlayer instanceof WerewolfAccess access && access.modid$isHunter()) {
            if (!level.method_8608()) {

                if (!user.method_68878()) {
                    itemStack.method_7934(1);
                }

                // 10% Cure Chance
                if (serverPlayer.method_59922().method_43057() < 0.1f) {
                    InfectionManager.cureAll(serverPlayer);
                    serverPlayer.method_7353(class_2561.method_43470("You have been cured of the hunter's drive!").method_27692(class_124.field_1060), false);
                }
            }
            // Hunters get field_5812 whether or not the cure roll succeeded.
            return class_1269.field_5812;
        }

        // Non-hunters, and any server player that does not implement WerewolfAccess, take this
        // path.
        if (!level.method_8608() && user instanceof class_3222 player) {

            if (!user.method_68878()) {
                itemStack.method_7934(1);
            }

            // 8% Infection Chance
            if (player.method_59922().method_43057() < 0.08f) {
                // Passes true to infectWerewolf; the claw has already been consumed whether or not
                // this roll succeeds.
                InfectionManager.infectWerewolf(player, true);
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
