package com.example.werewolf;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server side of the vampire Level Up button. Kills are a running total and are not spent; the
 * items of the next level are taken.
 */
public final class VampireLevelingHandler {

    private VampireLevelingHandler() {
    }

    public static void tryLevelUp(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            return;
        }
        int level = access.modid$getVampireLevel();
        if (level >= 60) {
            return;
        }
        int nextLevel = level + 1;
        VampireLeveling.LevelRequirement req = VampireLeveling.getRequirementForLevel(nextLevel);
        int kills = access.modid$getVampireKills();
        if (kills < req.killsRequired()) {
            player.method_7353(class_2561.method_43470("Not enough kills (" + kills + "/" + req.killsRequired() + ")").method_27692(class_124.field_1061), true);
            return;
        }
        if (!VampireLeveling.hasRequiredItems(player.method_31548(), req)) {
            player.method_7353(class_2561.method_43470("Missing required items!").method_27692(class_124.field_1061), true);
            return;
        }
        VampireLeveling.consumeRequiredItems(player.method_31548(), req);
        access.modid$setVampireLevel(nextLevel);
        // Levels up to 20 give 2 points and later ones 1, the same totals VampireCommands.setLevel
        // counts.
        access.modid$setVampireSkillPoints(access.modid$getVampireSkillPoints() + (nextLevel <= 20 ? 2 : 1));
        player.method_7353(class_2561.method_43470("Vampire level up! Now level " + nextLevel).method_27692(class_124.field_1065), true);
    }
}
