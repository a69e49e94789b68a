/*
 * Registers the /werewolf command tree with Brigadier and sends each subcommand to one private
 * handler that edits the target player through WerewolfAccess. Nothing is added until Fabric fires
 * CommandRegistrationCallback, so register only has to be called once during setup. Every handler
 * starts with the same WerewolfAccess check and returns 0 when it fails and 1 otherwise, which
 * Brigadier takes as the command's result. Becoming and curing go through InfectionManager, level
 * and reset write the access fields directly, and cooldown resets are left to WerewolfNetworking.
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

public final class WerewolfCommands {
    private WerewolfCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires check with 2 sits on the root literal, so every subcommand below it
            // inherits the same gate.
            dispatcher.register(class_2170.method_9247("werewolf")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("become")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> setWerewolf(
                                            ctx.getSource(),
                                            class_2186.method_9315(ctx, "player"),
                                            true
                                    ))))
                    .then(class_2170.method_9247("cure")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> setWerewolf(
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
                                        // These are only suggestions: the mode argument accepts
                                        // any single word, and resetPlayer treats anything other
                                        // than skills or levels as a mode that changes nothing,
                                        // sends no message, yet still reapplies attributes and
                                        // reports success.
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
     * The boolean picks the branch; the return value is the count Brigadier reports, 0 when the
     * target has no WerewolfAccess or infectWerewolf refuses it.
     */
    private static int setWerewolf(class_2168 source, class_3222 target, boolean werewolf) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        if (werewolf) {
            // infectWerewolf refuses hunters, vampires and players already infected.
            if (!InfectionManager.infectWerewolf(target, false)) {
                // The refusal message goes only to the command source, and the target is left
                // unchanged.
                source.method_9213(class_2561.method_43470("Cannot make " + target.method_5477().getString()
                        + " a werewolf: they are already a werewolf, vampire or hunter."));
                return 0;
            }
            // As /vampire become does, the incubation is skipped: -1 marks the infection resolved.
            // infectWerewolf has already reset level, points and kills to 1, 1 and 0.
            access.modid$setWerewolfInfectionTicks(-1);
            // Bonuses are applied at once with the current world state instead of waiting for the
            // once-a-second refresh in WerewolfEvents.tickWerewolfPlayer.
            WerewolfSkills.applyWerewolfAttributes(target, WerewolfUtil.isWerewolfActive(target.method_51469()));
        } else {
            // Curing goes through InfectionManager.cureAll, the same call both altar cures in
            // WerewolfEvents use, and is reported as success even when the target was never a
            // werewolf.
            InfectionManager.cureAll(target);
        }
        String action = werewolf ? "is now a werewolf" : "is no longer a werewolf";
        // The message is passed as a lambda, so its text is built only when the feedback is used.
        source.method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " " + action), true);
        return 1;
    }

    // Each werewolf level gives one skill point, so points move by the level difference.
    private static int setLevel(class_2168 source, class_3222 target, int newLevel) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        int oldLevel = access.modid$getWerewolfLevel();
        // The argument is already bounded to 1 to 60 by its IntegerArgumentType, so the clamp
        // keeps the same range. The level is written whether or not the target is infected, and
        // kills are left untouched.
        int clamped = Math.max(1, Math.min(60, newLevel));
        int delta = clamped - oldLevel;
        access.modid$setWerewolfLevel(clamped);
        if (delta != 0) {
            // Worked example: with 4 points, setting level 10 to 3 gives delta -7 and 4 - 7 = -3,
            // floored to 0; setting it back to 10 then adds 7, so the player ends with 7 points
            // rather than the 4 they started with.
            int newPoints = Math.max(0, access.modid$getWerewolfSkillPoints() + delta);
            access.modid$setWerewolfSkillPoints(newPoints);
        }
        source.method_9226(() -> class_2561.method_43470("Set werewolf level for " + target.method_5477().getString()
                + " to " + clamped), true);
        return 1;
    }

    private static int resetPlayer(class_2168 source, class_3222 target, String mode) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        // levels clears level and kills but leaves skill points and bought skills as they are;
        // skills clears those but keeps the level. equalsIgnoreCase lets LEVELS or Skills match
        // too.
        if ("levels".equalsIgnoreCase(mode)) {
            access.modid$setWerewolfLevel(1);
            access.modid$setWerewolfKills(0);
            source.method_9226(() -> class_2561.method_43470("Reset werewolf levels for "
                    + target.method_5477().getString()), true);
        } else if ("skills".equalsIgnoreCase(mode)) {
            resetSkills(access);
            source.method_9226(() -> class_2561.method_43470("Reset werewolf skills for "
                    + target.method_5477().getString()), true);
        }
        // applyWerewolfAttributes does not check the infection itself, so form bonuses are asked
        // for only for an infected player.
        WerewolfSkills.applyWerewolfAttributes(target,
                access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(target.method_51469()));
        return 1;
    }

    // Clears everything WerewolfSkills.tryUpgrade can buy, then removes remaining skill points.
    private static void resetSkills(WerewolfAccess access) {
        access.modid$setWerewolfDamageLevel(0);
        access.modid$setWerewolfArmorLevel(0);
        access.modid$setWerewolfToughnessLevel(0);
        access.modid$setWerewolfSpeedLevel(0);
        access.modid$setWerewolfDamageReductionLevel(0);
        access.modid$setWerewolfToughHideLevel(0);
        access.modid$setWerewolfHeavynessLevel(0);
        access.modid$setWerewolfMiningLevel(0);
        access.modid$setWerewolfRegenLevel(0);
        access.modid$setWerewolfBiteDamageLevel(0);
        access.modid$setWerewolfBiteStatusLevel(0);
        access.modid$setWerewolfCriticalClawLevel(0);
        access.modid$setWerewolfDensityLevel(0);
        access.modid$setWerewolfLeap(false);
        access.modid$setWerewolfLeapUpgrade(false);
        access.modid$setWerewolfGrab(false);
        access.modid$setWerewolfGrabUpgrade(false);
        access.modid$setWerewolfPounce(false);
        access.modid$setWerewolfPounceUpgrade(false);
        access.modid$setWerewolfClawFlurry(false);
        access.modid$setWerewolfClawFlurryUpgrade(false);
        access.modid$setWerewolfCarrionEater(false);
        access.modid$setWerewolfNeckSlicer(false);
        access.modid$setWerewolfRage(false);
        access.modid$setWerewolfExtremeFury(false);
        access.modid$setWerewolfSkullCrusher(false);
        access.modid$setWerewolfRam(false);
        access.modid$setWerewolfAdrenaline(false);
        access.modid$setWerewolfNoradrenaline(false);
        access.modid$setWerewolfPredatorSense(false);
        access.modid$setWerewolfWhiskerSense(false);
        access.modid$setWerewolfScentDetection(false);
        access.modid$setWerewolfHowl(false);
        access.modid$setWerewolfUpperclaw(false);
        access.modid$setWerewolfStomp(false);
        access.modid$setWerewolfStompUpgrade(false);
        access.modid$setWerewolfGroundSlam(false);
        // The two sense toggles would otherwise stay on without the skill behind them.
        access.modid$setWerewolfPredatorSenseActive(false);
        access.modid$setWerewolfScentDetectionActive(false);
        // Points drop to zero rather than back to the level's total, so a level 10 werewolf is
        // left with 0 points after a skills reset.
        access.modid$setWerewolfSkillPoints(0);
    }

    /**
     * The WerewolfAccess check only decides the 0 or 1 result; the clearing itself is left
     * entirely to WerewolfNetworking.resetAllCooldowns.
     */
    private static int resetCooldowns(class_2168 source, class_3222 target) {
        if (!(target instanceof WerewolfAccess access)) {
            return 0;
        }
        WerewolfNetworking.resetAllCooldowns(target);
        source.method_9226(() -> class_2561.method_43470("Reset werewolf cooldowns for "
                + target.method_5477().getString()), true);
        return 1;
    }
}
