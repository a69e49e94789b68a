package com.example.werewolf;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server side of the hunter Level Up button. Kills are a running total and are not spent; the
 * items of the next level are taken, and each level gained gives one skill point, as in
 * HunterCommands.setLevel.
 */
public final class HunterLevelingHandler {
    private HunterLevelingHandler() {
    }

    public static void tryLevelUp(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter()) {
            return;
        }
        int level = access.modid$getHunterLevel();
        // Level 60 is the cap, as on the screen and in /hunter level.
        if (level >= 60) {
            return;
        }
        int nextLevel = level + 1;
        HunterLeveling.LevelRequirement req = HunterLeveling.getRequirementForLevel(nextLevel);
        int kills = access.modid$getHunterKills();
        if (kills < req.killsRequired()) {
            player.method_7353(class_2561.method_43470("Not enough kills (" + kills + "/" + req.killsRequired() + ")").method_27692(class_124.field_1061), true);
            return;
        }
        // The flower and splash potion counts are part of the level number's check, not of req.
        if (!HunterLeveling.hasRequiredItems(player.method_31548(), nextLevel)) {
            player.method_7353(class_2561.method_43470("Missing required items!").method_27692(class_124.field_1061), true);
            return;
        }
        HunterLeveling.consumeRequiredItems(player.method_31548(), nextLevel);
        access.modid$setHunterLevel(nextLevel);
        access.modid$setHunterSkillPoints(access.modid$getHunterSkillPoints() + 1);
        player.method_7353(class_2561.method_43470("Hunter level up! Now level " + nextLevel).method_27692(class_124.field_1065), true);
    }
}
