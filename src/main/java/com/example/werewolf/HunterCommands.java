/*
 * Registers a "hunter" admin command tree whose subcommands make a player a hunter or remove that
 * status, set their hunter level, reset levels or skills, and clear cooldowns. Each executor first
 * requires the target to implement WerewolfAccess, which holds all hunter state. It returns 0 when
 * that check or a rule fails and 1 otherwise. Status and reset changes end with
 * HunterSkills.applyHunterAttributes, so the player's attributes follow the new data.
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

public final class HunterCommands {
    private HunterCommands() {
    }

    /**
     * Only adds a listener to CommandRegistrationCallback, so the tree is rebuilt whenever the
     * dispatcher is populated. It has to be called before that event fires.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires check sits on the root literal with level 2, so every subcommand below
            // inherits the same gate. Each branch takes a single-player argument named "player".
            dispatcher.register(class_2170.method_9247("hunter")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("become")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> setHunter(
                                            ctx.getSource(),
                                            class_2186.method_9315(ctx, "player"),
                                            true
                                    ))))
                    .then(class_2170.method_9247("unhunt")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> setHunter(
                                            ctx.getSource(),
                                            class_2186.method_9315(ctx, "player"),
                                            false
                                    ))))
                    .then(class_2170.method_9247("level")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 60))
                                            .executes(ctx -> setLevel(
                                                    ctx.getSource(),
                                                    class_2186.method_9315(ctx, "player"),
                                                    IntegerArgumentType.getInteger(ctx, "level")
                                            )))))
                    .then(class_2170.method_9247("reset")
                            .then(class_2170.method_9244("mode", StringArgumentType.word())
                                    .suggests((ctx, builder) -> {
                                        // These are only tab-completion hints. word() accepts any
                                        // single word, and resetPlayer silently ignores modes
                                        // other than "skills" and "levels".
                                        builder.suggest("skills");
                                        builder.suggest("levels");
                                        return builder.buildFuture();
                                    })
                                    .then(class_2170.method_9244("player", class_2186.method_9305())
                                            .executes(ctx -> resetPlayer(
                                                    ctx.getSource(),
                                                    class_2186.method_9315(ctx, "player"),
                                                    StringArgumentType.getString(ctx, "mode")
                                            )))))
                    .then(class_2170.method_9247("resetcooldowns")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> resetCooldowns(
                                            ctx.getSource(),
                                            class_2186.method_9315(ctx, "player")
                                    ))))
            );
        });
    }

    /**
     * Granting status is refused for anyone already werewolf- or vampire-infected. Removing status
     * never checks infection.
     */
    private static int setHunter(class_2168 source, class_3222 target, boolean hunter) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        if (hunter && (access.modid$isWerewolfInfected() || access.modid$isVampireInfected())) {
            source.method_9213(class_2561.method_43470("Cannot make " + target.method_5477().getString()
                    + " a hunter: they are already a werewolf or vampire."));
            return 0;
        }
        access.modid$setHunter(hunter);
        // A new hunter starts at level 1 with 1 skill point and 0 kills. Running "become" on an
        // existing hunter resets those three values but keeps bought upgrades, since resetSkills
        // runs only on removal. Removal clears skills and points but leaves the stored level and
        // kills.
        if (hunter) {
            access.modid$setHunterLevel(1);
            access.modid$setHunterSkillPoints(1);
            access.modid$setHunterKills(0);
        } else {
            resetSkills(access);
        }
        // Runs after the flag and counters change in both branches, so attributes match the final
        // state.
        HunterSkills.applyHunterAttributes(target);
        String action = hunter ? "is now a hunter" : "is no longer a hunter";
        source.method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " " + action), true);
        return 1;
    }

    /**
     * Skill points move by the same amount as the level. From level 5 with 2 points, setting 10
     * gives delta 5 and 7 points. Setting 3 gives delta -2 and 0 points. From level 10 with 1
     * point, setting 1 gives max(0, -8) = 0. Kills are left unchanged.
     */
    private static int setLevel(class_2168 source, class_3222 target, int newLevel) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        int oldLevel = access.modid$getHunterLevel();
        // Brigadier already limits the argument to 1..60, so this clamp only matters for direct
        // callers.
        int clamped = Math.max(1, Math.min(60, newLevel));
        int delta = clamped - oldLevel;
        access.modid$setHunterLevel(clamped);
        if (delta != 0) {
            int newPoints = Math.max(0, access.modid$getHunterSkillPoints() + delta);
            access.modid$setHunterSkillPoints(newPoints);
        }
        source.method_9226(() -> class_2561.method_43470("Set hunter level for " + target.method_5477().getString()
                + " to " + clamped), true);
        return 1;
    }

    /**
     * "levels" resets level to 1 and kills to 0 but keeps skill points and upgrades. "skills"
     * clears upgrades, specials and points but keeps level and kills. Matching ignores case. Any
     * other word sends no message, still re-applies attributes and returns 1.
     */
    private static int resetPlayer(class_2168 source, class_3222 target, String mode) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        if ("levels".equalsIgnoreCase(mode)) {
            access.modid$setHunterLevel(1);
            access.modid$setHunterKills(0);
            source.method_9226(() -> class_2561.method_43470("Reset hunter levels for "
                    + target.method_5477().getString()), true);
        } else if ("skills".equalsIgnoreCase(mode)) {
            resetSkills(access);
            source.method_9226(() -> class_2561.method_43470("Reset hunter skills for "
                    + target.method_5477().getString()), true);
        }
        HunterSkills.applyHunterAttributes(target);
        return 1;
    }

    // Clears all 16 upgrade levels and 16 special flags, then removes remaining skill points.
    private static void resetSkills(WerewolfAccess access) {
        for (int i = 0; i < HunterSkills.UPGRADE_COUNT; i++) {
            access.modid$setHunterUpgradeLevel(i, 0);
        }
        for (int i = 0; i < HunterSkills.SPECIAL_COUNT; i++) {
            access.modid$setHunterSpecial(i, false);
        }
        // Points are zeroed rather than refunded for the upgrades just cleared, so the player has
        // nothing left to spend afterwards.
        access.modid$setHunterSkillPoints(0);
    }

    /**
     * Uses the same WerewolfAccess guard as the other commands. The clearing itself is done by
     * WerewolfNetworking.resetAllCooldowns.
     */
    private static int resetCooldowns(class_2168 source, class_3222 target) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        WerewolfNetworking.resetAllCooldowns(target);
        source.method_9226(() -> class_2561.method_43470("Reset hunter cooldowns for "
                + target.method_5477().getString()), true);
        return 1;
    }
}
