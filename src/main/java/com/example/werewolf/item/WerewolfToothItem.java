/*
 * Consumable item that rolls a random chance to change a player's state through InfectionManager.
 * A class_3222 user that is a WerewolfAccess reporting modid$isHunter spends one tooth and has a
 * 10% chance of cureAll plus a chat message. Any other class_3222 user spends one tooth and has a
 * 15% chance of infectWerewolf. Item use and rolls happen only when world.method_8608() is false.
 */
package com.example.werewolf.item;

import com.example.werewolf.InfectionManager;
import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class WerewolfToothItem extends class_1792 {
    public WerewolfToothItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The hunter check runs first, so hunters never reach the infection roll; their branch
        // returns field_5812 even when method_8608 is true.
        if (user instanceof class_3222 player && player instanceof WerewolfAccess access && access.modid$isHunter()) {
            if (!world.method_8608()) {
                stack.method_7934(1);

                // hunter tooth success chance 10%
                if (player.method_59922().method_43057() < 0.1f) {
                    // A draw of 0.07 from method_43057 is below 0.1 and reaches this call; any
                    // draw of 0.1 or more leaves the tooth spent with no effect.
                    InfectionManager.cureAll(player);
                    player.method_7353(
                            class_2561.method_43470("You have been cured of the hunter's drive!").method_27692(class_124.field_1060),
                            false);
                }
            }
            return class_1269.field_5812;
        }

        if (!world.method_8608() && user instanceof class_3222 player) {
            stack.method_7934(1);

            // werewolf tooth success chance 15%
            if (player.method_59922().method_43057() < 0.15f) {
                InfectionManager.infectWerewolf(player, true);
            }

            return class_1269.field_5812;
        }

        // Reached only for users that are not class_3222, or for non-hunters when method_8608 is
        // true.
        return class_1269.field_5811;
    }
}
