/*
 * A raw heart food worth 12 food and 1.0 saturation, whose after-effects depend on the eater's
 * infection. Food and saturation are recorded before the superclass applies the meal, so the human
 * branch can overwrite the result. Werewolves get two timed effects, vampires get nothing extra,
 * and anyone else gets a capped food gain plus three 300-tick effects. Separately, a hunter whose
 * method_6079 item is HUMAN_RAW_MEAT loses their hunter data and attributes.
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

public class HeartItem extends class_1792 {
    public static final class_4174 FOOD_PROPERTIES = new class_4174.class_4175()
            .method_19238(12)
            .method_19237(1.0f)
            .method_19242()
            ;

    public HeartItem(class_1792.class_1793 properties) {
        super(properties.method_19265(FOOD_PROPERTIES));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Store initial status
        int prevFood = 0;
        float prevSaturation = 0;
        boolean isWerewolf = false;
        if (entity instanceof class_1657 player) {
            prevFood = player.method_7344().method_7586();
            prevSaturation = player.method_7344().method_7589();
            // Werewolf status is read before eating, while vampire status is only checked
            // afterwards. A player with both flags takes the werewolf branch.
            isWerewolf = player instanceof WerewolfAccess access && access.modid$isWerewolfInfected();
        }

        // The superclass handles the eating, and the stack it returns is passed back unchanged at
        // the end.
        class_1799 result = super.method_7861(stack, level, entity);

        // Non-player entities get only what the superclass does.
        if (!level.method_8608() && entity instanceof class_1657 player) {
            if (isWerewolf) {
                player.method_6092(new class_1293(class_1294.field_5924, 100, 1));
                player.method_6092(new class_1293(class_1294.field_5922, 200, 0));
            } else if (player instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
                // Vampires eat raw hearts fully — no side effects
            } else {
                // Humans get minimal benefit: +2 on-bar hunger and saturation restore
                player.method_7344().method_7580(Math.min(prevFood + 2, 20));
                // Together with the food set above, this undoes the meal's gain. Food ends at the
                // pre-meal value plus 2, capped at 20, so a prevFood of 10 gives 12 and 19 gives
                // 20. Saturation goes back to its pre-meal value.
                player.method_7344().method_7581(prevSaturation);
                player.method_6092(new class_1293(class_1294.field_5899, 300, 1));
                player.method_6092(new class_1293(class_1294.field_5911, 300, 1));
                player.method_6092(new class_1293(class_1294.field_5901, 300, 1));
            }

            // This runs after the infection branch and regardless of which branch was taken, so an
            // infected hunter can also be purged.
            if (player instanceof WerewolfAccess access && access.modid$isHunter()) {
                if (player.method_6079().method_31574(ModItems.HUMAN_RAW_MEAT)) {
                    access.modid$resetHunterData();
                    HunterSkills.removeHunterAttributes(player);
                    player.method_7353(class_2561.method_43470("The blood of your own kind has purged your hunter's instincts...").method_27692(class_124.field_1065), false);
                }
            }
        }

        return result;
    }
}
