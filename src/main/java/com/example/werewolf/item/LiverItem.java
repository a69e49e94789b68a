/*
 * Raw liver food worth 8 food and 0.66 saturation, whose effects are chosen by infection after a
 * pre-meal snapshot. Werewolves get a 300-tick class_1294.field_5898 effect and have six other
 * effects removed. Vampires get nothing extra. Everyone else has food capped at the pre-meal value
 * plus 2 and saturation put back, plus three 300-tick effects. Afterwards, a hunter whose
 * method_6079 item is HUMAN_RAW_MEAT is purged, whichever branch was taken.
 */
package com.example.werewolf.item;

import com.example.werewolf.HunterSkills;
import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

public class LiverItem extends class_1792 {
    public static final class_4174 FOOD_PROPERTIES = new class_4174.class_4175()
            .method_19238(8)
            .method_19237(0.66f)
            .method_19242()
            ;

    public LiverItem(class_1792.class_1793 properties) {
        super(properties.method_19265(FOOD_PROPERTIES));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // The human branch depends on these pre-meal values, which are captured before
        // super.method_7861 applies the meal.
        int prevFood = 0;
        float prevSaturation = 0;
        boolean isWerewolf = false;
        if (entity instanceof class_1657 player) {
            prevFood = player.method_7344().method_7586();
            prevSaturation = player.method_7344().method_7589();
            // Werewolf status is read before the meal and wins over vampire status, which is only
            // checked afterwards.
            isWerewolf = player instanceof WerewolfAccess access && access.modid$isWerewolfInfected();
        }

        class_1799 result = super.method_7861(stack, level, entity);

        if (!level.method_8608() && entity instanceof class_1657 player) {
            if (isWerewolf) {
                player.method_6092(new class_1293(class_1294.field_5898, 300, 0));
                // The six removals run after the new effect has been added.
                player.method_6016(class_1294.field_5919);
                player.method_6016(class_1294.field_5903);
                player.method_6016(class_1294.field_5902);
                player.method_6016(class_1294.field_5899);
                player.method_6016(class_1294.field_5911);
                player.method_6016(class_1294.field_5920);
            } else if (player instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
                // Vampires eat raw liver fully — no side effects, no debuffs
            } else {
                // Humans get minimal benefit: +2 on-bar hunger and saturation restore
                player.method_7344().method_7580(Math.min(prevFood + 2, 20));
                // This undoes the meal's saturation gain and limits food to the pre-meal value
                // plus 2, capped at 20. A prevFood of 7 ends at 9, whatever the meal added.
                player.method_7344().method_7581(prevSaturation);
                player.method_6092(new class_1293(class_1294.field_5899, 300, 1));
                player.method_6092(new class_1293(class_1294.field_5911, 300, 1));
                player.method_6092(new class_1293(class_1294.field_5901, 300, 1));
            }

            // This is checked independently of the infection branch, so a werewolf or vampire
            // hunter can also be purged.
            if (player instanceof WerewolfAccess access && access.modid$isHunter()) {
                if (player.method_6079().method_31574(ModItems.HUMAN_RAW_MEAT)) {
                    access.modid$resetHunterData();
                    HunterSkills.removeHunterAttributes(player);
                    player.method_7353(class_2561.method_43470("The blood of your own kind has purged your hunter's instincts...").method_27692(class_124.field_1065), false);
                }
            }
        }

        // The stack returned by the superclass is passed back untouched.
        return result;
    }
}
