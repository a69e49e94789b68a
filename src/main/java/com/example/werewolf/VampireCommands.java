/*
 * Registers an operator command tree named vampire whose subcommands each resolve one target
 * player and pass it to a static handler that edits that player's vampire data through
 * WerewolfAccess. Each handler returns 1 when the target implements WerewolfAccess and 0
 * otherwise, and that value is the command's Brigadier result. The become, cure and reset handlers
 * finish by calling VampireSkills.applyVampireAttributes, so attributes are recomputed from the
 * data they have just written.
 */
package com.example.werewolf;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class VampireCommands {

    private VampireCommands() {
    }

    /**
     * Adds the tree whenever Fabric fires the command registration event, so this should be called
     * once during mod setup.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires predicate, called with 2, gates every subcommand below it. Brigadier
            // already limits the level argument to 1..60, so the clamp in setLevel normally leaves
            // the value unchanged.
            dispatcher.register(class_2170.method_9247("vampire")
                    .requires(src -> src.method_9259(2))
                    .then(class_2170.method_9247("become")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> setVampire(ctx.getSource(), class_2186.method_9315(ctx, "player"), true))))
                    .then(class_2170.method_9247("cure")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> setVampire(ctx.getSource(), class_2186.method_9315(ctx, "player"), false))))
                    .then(class_2170.method_9247("level")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 60))
                                            .executes(ctx -> setLevel(ctx.getSource(), class_2186.method_9315(ctx, "player"), IntegerArgumentType.getInteger(ctx, "level"))))))
                    .then(class_2170.method_9247("reset")
                            .then(class_2170.method_9244("mode", StringArgumentType.word())
                                    .suggests((ctx, builder) -> {
                                        // These are only suggestions. Any single word is accepted
                                        // as mode, and resetPlayer decides what it does.
                                        builder.suggest("skills");
                                        builder.suggest("levels");
                                        return builder.buildFuture();
                                    })
                                    .then(class_2170.method_9244("player", class_2186.method_9305())
                                            .executes(ctx -> resetPlayer(ctx.getSource(), class_2186.method_9315(ctx, "player"), StringArgumentType.getString(ctx, "mode"))))))
                    .then(class_2170.method_9247("resetcooldowns")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> resetCooldowns(ctx.getSource(), class_2186.method_9315(ctx, "player")))))
            );
        });
    }

    private static int setVampire(class_2168 source, class_3222 target, boolean vampire) {
        if (target instanceof WerewolfAccess access) {
            // Turning a player into a vampire is refused while they are werewolf-infected or a
            // hunter. In that case nothing is written and 0 is returned. Curing has no such check.
            if (vampire && (access.modid$isWerewolfInfected() || access.modid$isHunter())) {
                source.method_9213(class_2561.method_43470("Cannot make " + target.method_5477().getString() + " a vampire: they are already a werewolf or hunter."));
                return 0;
            }
            access.modid$setVampireInfected(vampire);
            if (vampire) {
                // A new vampire starts at level 1 with 1 skill point and 0 kills, and infection
                // ticks are set to -1.
                access.modid$setVampireInfectionTicks(-1);
                access.modid$setVampireLevel(1);
                access.modid$setVampireSkillPoints(1);
                access.modid$setVampireKills(0);
            } else {
                access.modid$resetVampireData();
            }
            // This runs after both branches, so attributes always follow the infection state that
            // was just written.
            VampireSkills.applyVampireAttributes(target);
            String action = vampire ? "is now a vampire" : "is no longer a vampire";
            source.method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " " + action), true);
            return 1;
        }
        return 0;
    }

    private static int setLevel(class_2168 source, class_3222 target, int newLevel) {
        if (target instanceof WerewolfAccess access) {
            int oldLevel = access.modid$getVampireLevel();
            int clamped = Math.max(1, Math.min(60, newLevel));
            access.modid$setVampireLevel(clamped);

            // Adjust skill points: difference between total levels gained and already on skills
            int totalForLevel = 0;
            // Levels 1-20 are worth 2 points each and every later level is worth 1. So level 10
            // totals 20 points and level 25 totals 20*2+5 = 45.
            for (int lvl = 1; lvl <= clamped; lvl++) {
                totalForLevel += lvl <= 20 ? 2 : 1;
            }
            int totalOld = 0;
            for (int lvl = 1; lvl <= oldLevel; lvl++) {
                totalOld += lvl <= 20 ? 2 : 1;
            }
            // Current skill points should be adjusted
            int currentSP = access.modid$getVampireSkillPoints();
            // Points already spent are taken to be the old total minus the points still unspent.
            // For example, old level 10 (20 total) with 5 unspent means 15 spent, so moving to
            // level 25 leaves 45-15 = 30 unspent. Both results floor at 0, so lowering the level
            // never refunds skills.
            int spentSP = Math.max(0, totalOld - currentSP);
            access.modid$setVampireSkillPoints(Math.max(0, totalForLevel - spentSP));

            source.method_9226(() -> class_2561.method_43470("Set vampire level for " + target.method_5477().getString() + " to " + clamped), true);
            return 1;
        }
        return 0;
    }

    private static int resetPlayer(class_2168 source, class_3222 target, String mode) {
        if (target instanceof WerewolfAccess access) {
            // The mode match ignores case. "levels" resets only the level and the kill count,
            // leaving skills and points alone. Any other word except "skills" changes no data and
            // sends no message, but still reapplies attributes and returns 1.
            if ("levels".equalsIgnoreCase(mode)) {
                access.modid$setVampireLevel(1);
                access.modid$setVampireKills(0);
                source.method_9226(() -> class_2561.method_43470("Reset vampire levels for " + target.method_5477().getString()), true);
            } else if ("skills".equalsIgnoreCase(mode)) {
                resetSkills(access);
                source.method_9226(() -> class_2561.method_43470("Reset vampire skills for " + target.method_5477().getString()), true);
            }
            VampireSkills.applyVampireAttributes(target);
            return 1;
        }
        return 0;
    }

    /**
     * Clears every upgrade index below UPGRADE_COUNT and special indices 0-19, together with their
     * upgrade flags. Unspent points are then set to 0 rather than refunded.
     */
    private static void resetSkills(WerewolfAccess access) {
        // Reset all upgrade levels to 0
        for (int i = 0; i < VampireSkills.UPGRADE_COUNT; i++) {
            VampireSkills.setUpgradeLevel(access, i, 0);
        }
        // Reset all specials
        for (int i = 0; i < 20; i++) {
            VampireSkills.setSpecial(access, i, false);
            VampireSkills.setSpecialUpgrade(access, i, false);
        }
        // Reset skill points
        access.modid$setVampireSkillPoints(0);
    }

    /**
     * The cooldown reset goes through WerewolfNetworking.resetAllCooldowns. The WerewolfAccess
     * check only decides the return code and whether the message is sent.
     */
    private static int resetCooldowns(class_2168 source, class_3222 target) {
        if (target instanceof WerewolfAccess access) {
            // Reset all vampire ability cooldowns
            WerewolfNetworking.resetAllCooldowns(target);
            source.method_9226(() -> class_2561.method_43470("Reset vampire cooldowns for " + target.method_5477().getString()), true);
            return 1;
        }
        return 0;
    }
}
