package com.example.werewolf;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server side of the werewolf Level Up button. Kills are a running total and are not spent; only
 * the items of the next level's requirement are taken. Each level gained gives one skill point.
 */
public class WerewolfLevelingHandler {

    public static void tryLevelUp(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) {
            return;
        }
        int level = access.modid$getWerewolfLevel();
        if (level >= WerewolfUtil.MAX_LEVEL) {
            return;
        }
        // Same rule as the screen's button: the requirement is the one for the next level.
        WerewolfLeveling.LevelRequirement req = WerewolfLeveling.getRequirementForLevel(level + 1);
        int kills = access.modid$getWerewolfKills();
        if (kills < req.killsRequired()) {
            player.method_7353(class_2561.method_43470("Not enough kills (" + kills + "/" + req.killsRequired() + ")").method_27692(class_124.field_1061), true);
            return;
        }
        // The screen checks only the kills, so missing items are first noticed here.
        if (!WerewolfLeveling.hasRequiredItems(player.method_31548(), req)) {
            player.method_7353(class_2561.method_43470("Missing required items!").method_27692(class_124.field_1061), true);
            return;
        }
        WerewolfLeveling.consumeRequiredItems(player.method_31548(), req);
        access.modid$setWerewolfLevel(level + 1);
        access.modid$setWerewolfSkillPoints(access.modid$getWerewolfSkillPoints() + 1);
        player.method_7353(class_2561.method_43470("Werewolf level up! Now level " + (level + 1)).method_27692(class_124.field_1065), true);
    }
}
