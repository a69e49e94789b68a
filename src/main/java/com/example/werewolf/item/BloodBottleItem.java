/*
 * A drinkable blood bottle that only infected players can start using, and that drops one stage
 * per drink. Use is accepted for vampire-infected players below 30 food or werewolf-infected
 * players below 20. Finishing the 23-tick use restores food and saturation according to the
 * infection type. It then swaps the stack for the next lower stage, or for a class_1802.field_8469
 * stack at stage 1. Anyone else gets the stack back unchanged.
 */
package com.example.werewolf.item;

import com.example.werewolf.WerewolfAccess;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BloodBottleItem extends class_1792 {

    /**
     * The fill level, shown in the tooltip as stage/6. Finishing a drink hands back the bottle for
     * stage - 1, taken from ModItems.getBloodBottle.
     */
    private final int stage;

    public BloodBottleItem(int stage, class_1792.class_1793 properties) {

        super(properties.method_7889(1));
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // A fixed use length in ticks that does not depend on the stack or the user.
        return 23;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseDuration) {
        // The drink sound plays only on the server, on every fourth tick of the countdown, for
        // example at 20, 16 and 12 ticks remaining.
        if (!level.method_8608() && remainingUseDuration % 4 == 0) {
            level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), class_3417.field_20615.comp_349(), class_3419.field_15248, 0.5f, 1.0f);
        }
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The vampire check does not return when food is 30 or more. A player with both infections
        // and food below 20 therefore still starts drinking through the werewolf check.
        if (player instanceof WerewolfAccess access) {

            if (access.modid$isVampireInfected()) {
                if (player.method_7344().method_7586() < 30) {
                    player.method_6019(hand);
                    return class_1269.field_21466;
                }
            }

            if (access.modid$isWerewolfInfected()) {
                if (player.method_7344().method_7586() < 20) {
                    player.method_6019(hand);
                    return class_1269.field_21466;
                }
            }
        }

        // Players without WerewolfAccess, without an infection, or with too much food never start
        // using the bottle.
        return class_1269.field_5814;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            if (player instanceof WerewolfAccess access) {
                // Vampire infection takes precedence, so a player flagged with both infections
                // gets only the vampire restore.
                if (access.modid$isVampireInfected()) {
                    if (!level.method_8608()) {

                        float currentSat = player.method_7344().method_7589();
                        // Adds 3 saturation and 1 food, each capped at 30 rather than 20. For
                        // example, saturation of 28.5 becomes 30.
                        player.method_7344().method_7581(Math.min(30.0f, currentSat + 3.0f));

                        int currentFood = player.method_7344().method_7586();
                        player.method_7344().method_7580(Math.min(30, currentFood + 1));

                    }

                    // This sound is outside the side check, so it plays on both the client and the
                    // server.
                    level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_20615.comp_349(), class_3419.field_15248, 1.0f, 1.0f);

                    // Stage 3 returns a new stage-2 bottle. Stage 1 returns a
                    // class_1802.field_8469 stack instead of a stage-0 bottle.
                    if (stage == 1) {
                        return new class_1799(class_1802.field_8469);
                    } else {
                        return new class_1799(ModItems.getBloodBottle(stage - 1));
                    }

                } else if (access.modid$isWerewolfInfected()) {
                    if (!level.method_8608()) {

                        float currentSat = player.method_7344().method_7589();
                        // Werewolves get only 0.1 saturation, capped at 20, plus a separate 25%
                        // roll for one food point.
                        player.method_7344().method_7581(Math.min(20.0f, currentSat + 0.1f));

                        // 25% chance to restore one hunger point
                        if (level.field_9229.method_43057() < 0.25f) {
                            int currentFood = player.method_7344().method_7586();
                            player.method_7344().method_7580(Math.min(20, currentFood + 1));
                        }
                    }

                    level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_20615.comp_349(), class_3419.field_15248, 1.0f, 1.0f);

                    if (stage == 1) {
                        return new class_1799(class_1802.field_8469);
                    } else {
                        return new class_1799(ModItems.getBloodBottle(stage - 1));
                    }

                }
            }
        }
        // Non-player users and uninfected players keep the original stack.
        return stack;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        // The stage line is added before the superclass's tooltip lines, so it appears first.
        tooltipComponents.accept(
            class_2561.method_43470(this.stage + "/6")
                .method_27692(class_124.field_1061)
                .method_27694(s -> s.method_10978(false))
        );
        super.method_67187(stack, context, display, tooltipComponents, tooltipFlag);
    }
}
