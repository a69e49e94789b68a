/*
 * Implements a drink whose result depends on what the server already records about the drinker.
 * Use starts with method_7836 calling method_6019; method_7852 plays a periodic sound, and
 * method_7861 then applies the outcome. Hunters may be cured, werewolf-infected players receive
 * heavy effects and attribute modifiers, and players not yet vampire-infected get four effects
 * plus a chance of infection. Player state is read and written through WerewolfAccess, and the
 * modifiers go through WerewolfNetworking.
 */
package com.example.werewolf.item;

import com.example.werewolf.InfectionManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class VampireBloodBottleItem extends class_1792 {

    public VampireBloodBottleItem(class_1792.class_1793 properties) {
        // Applies method_7889(1) after whatever the caller configured, so this value wins over any
        // count set in ModItems.
        super(properties.method_7889(1));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // Returns a fixed 32 for every stack and entity, which is the countdown that method_7852
        // receives as remainingUseDuration.
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseDuration) {
        // The sound plays server-side only, on every fourth tick of the countdown: a remaining
        // count of 32, 28, 24 and so on passes the check, while 31, 30 and 29 do not.
        if (!level.method_8608() && remainingUseDuration % 4 == 0) {
            level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                    class_3417.field_20615.comp_349(), class_3419.field_15248, 0.5F, 1.0F);
        }
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        player.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Entities that are not players skip everything, including the finishing sound, and get
        // the same stack back.
        if (entity instanceof class_1657 player) {

            // Server Logic
            if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
                // This cast has no instanceof check, so it relies on every class_3222 implementing
                // WerewolfAccess.
                WerewolfAccess access = (WerewolfAccess) serverPlayer;

                // --- EDGE CASE: GAROU (HUNTER) ---
                // Drinking Vampire blood can cure the hunter's drive
                if (access.modid$isHunter()) {
                    // Hunter status is checked first, so a hunter who is also werewolf-infected
                    // only gets this 20% cure roll. A failed roll does nothing beyond the sound
                    // and the bottle swap.
                    if (level.field_9229.method_43057() < 0.2f) { // 20% chance for a Hunter
                        InfectionManager.cureAll(serverPlayer);
                        serverPlayer.method_7353(class_2561.method_43470("You have been cured of the hunter's drive!").method_27692(class_124.field_1060), false);
                    }
                }

                // --- EDGE CASE: WEREWOLF ---
                else if (access.modid$isWerewolfInfected()) {
                    // Werewolf-infected players get class_1294.field_5920 for 200 with amplifier
                    // 9, plus three modifiers with fixed ids. Drinking again reuses the same three
                    // ids.
                    serverPlayer.method_6092(new class_1293(class_1294.field_5920, 200, 9));

                    // This sets the debuff timer to 160 (100 + 60), which is shorter than the 200
                    // given to the effect above.
                    access.modid$setVampireBloodDebuffTicks(100 + 60);
                    WerewolfNetworking.setModifier(serverPlayer, class_5134.field_23719,
                            class_2960.method_60655("mythic_moon", "vampire_blood_speed_debuff"), -0.65, class_1322.class_1323.field_6331);

                    WerewolfNetworking.setModifier(serverPlayer, class_5134.field_49076,
                            class_2960.method_60655("mythic_moon", "vampire_blood_mining_debuff"), -0.90,
                            class_1322.class_1323.field_6331);

                    WerewolfNetworking.setModifier(serverPlayer, class_5134.field_23723,
                            class_2960.method_60655("mythic_moon", "vampire_blood_attack_speed_debuff"), -0.90,
                            class_1322.class_1323.field_6331);
                }

                // --- NORMAL LOGIC FOR HUMANS ---
                else if (!access.modid$isVampireInfected()) {
                    // Only players with no recorded vampire infection reach this branch. Existing
                    // vampires fall through all three branches and get just the sound and the
                    // empty bottle.
                    serverPlayer.method_6092(new class_1293(class_1294.field_5911, 200, 1));
                    serverPlayer.method_6092(new class_1293(class_1294.field_5901, 200, 1));
                    serverPlayer.method_6092(new class_1293(class_1294.field_5899, 200, 1));
                    serverPlayer.method_6092(new class_1293(class_1294.field_5903, 200, 9));

                    // 30% chance to become a vampire (Only if they aren't one yet)
                    if (level.field_9229.method_43057() < 0.30f) {
                        InfectionManager.infectVampire(serverPlayer, false);
                    }
                }
            }

            // Sound effect for finishing the drink
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_20615.comp_349(), class_3419.field_15248, 1.0f, 1.0f);

            // Unless method_68878 is true, the drunk stack is replaced by a new
            // class_1802.field_8469 stack; otherwise the original stack is returned.
            if (!player.method_68878()) {
                return new class_1799(class_1802.field_8469);
            }
        }
        return stack;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Starts from the parent's name, applies method_27661, and sets the colour to 0xFF5555.
        return super.method_7864(stack).method_27661().method_27694(style -> style.method_36139(0xFF5555));
    }
}
