/*
 * Turns the fang into a gamble for vampirism that runs only on the server. Players who are already
 * werewolf- or vampire-infected are refused with a message and keep the fang. Everyone else uses
 * up one fang unless method_68878 is true, and on a 40% roll is infected, has the infection ticks
 * zeroed and is granted the vampire/first_blood advancement.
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
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class VampireFangItem extends class_1792 {
    public VampireFangItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // The pattern checks mean that a server player who does not implement WerewolfAccess falls
        // through to field_5812 without any effect.
        if (!level.method_8608() && player instanceof class_3222 serverPlayer && player instanceof WerewolfAccess access) {

            // 1. EXCLUSIVITY CHECK
            // If the player is already a Werewolf (or Vampire), reject the fang
            if (access.modid$isWerewolfInfected() || access.modid$isVampireInfected()) {
                player.method_7353(class_2561.method_43470("Your blood is already tainted by another lineage...").method_27692(class_124.field_1061), true);
                // Returning here, before the decrement, is what lets a refused player keep the
                // fang.
                return class_1269.field_5814;
            }

            // 2. CONSUME ITEM
            if (!player.method_68878()) itemStack.method_7934(1);

            // 3. THE GAMBLE (40% Chance)
            if (serverPlayer.method_59922().method_43057() < 0.40f) {
                InfectionManager.infectVampire(serverPlayer, false);
                // This runs after infectVampire, so any tick value that infectVampire sets is
                // overwritten with 0.
                access.modid$setVampireInfectionTicks(0);

                // Grant Advancement (First Blood)
                class_2960 advId = class_2960.method_60655("mythic_moon", "vampire/first_blood");
                // The lookup can return null when no advancement exists under
                // mythic_moon:vampire/first_blood; the grant is then skipped.
                class_8779 adv = serverPlayer.method_51469().method_8503().method_3851().method_12896(advId);
                // The criterion name "requirement" must match the name used in the advancement's
                // definition, or nothing is granted.
                if (adv != null) serverPlayer.method_14236().method_12878(adv, "requirement");
            } else {
                player.method_7353(class_2561.method_43470("You consumed the fang, but nothing happened...").method_27692(class_124.field_1080), true);
            }

            return class_1269.field_21466;
        }
        return class_1269.field_5812;
    }
}
