/*
 * Registers the /mythicmoon command tree through Fabric's command registration callback. Each
 * subcommand delegates to a handler that returns 1 on success and 0 on failure. The requires check
 * on the root applies permission level 2 to the whole tree. resetcooldowns and resetallcooldowns
 * run the same handler on one target player. spawnhuntercastle and locatehuntercastle need a
 * player as the source entity, and bloodmoon toggles state through BloodMoonManager.
 */
package com.example.werewolf;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class MythicMoonCommands {
    private MythicMoonCommands() {
    }

    public static void register() {
        // The lambda runs on each registration event and adds the tree to the dispatcher it
        // receives, so nothing is stored in this class.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mythicmoon")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("resetcooldowns")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(context -> resetCooldowns(
                                                context.getSource(),
                                                class_2186.method_9315(context, "player")
                                        ))
                                )
                        )
                        .then(class_2170.method_9247("resetallcooldowns")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(context -> resetCooldowns(
                                                context.getSource(),
                                                class_2186.method_9315(context, "player")
                                        ))
                                )
                        )
                        .then(class_2170.method_9247("spawnhuntercastle")
                                .executes(context -> spawnHunterCastle(context.getSource()))
                        )
                        .then(class_2170.method_9247("locatehuntercastle")
                                .executes(context -> locateHunterCastle(context.getSource()))
                        )
                        .then(class_2170.method_9247("bloodmoon")
                                .executes(context -> toggleBloodMoon(context.getSource()))
                        )
        ));
    }

    /**
     * Returns 0 without feedback when the source world is not a class_3218. The state is read
     * after toggling, so the message reports the new value, and the true flag broadcasts the
     * feedback. The § sequences are Minecraft text formatting codes.
     */
    private static int toggleBloodMoon(class_2168 source) {
        if (!(source.method_9225() instanceof class_3218 world)) {
            return 0;
        }
        BloodMoonManager.toggleBloodMoonCommand(world);
        boolean active = BloodMoonManager.isBloodMoonActive();
        source.method_9226(
                () -> class_2561.method_43470("Blood Moon is now " + (active ? "§c§lACTIVE! §7The sky bleeds red..." : "§aINACTIVE.")),
                true
        );
        return 1;
    }

    /**
     * Both reset subcommands end here. The message goes only to the caller, since its broadcast
     * flag is false.
     */
    private static int resetCooldowns(class_2168 source, class_3222 target) {
        WerewolfNetworking.resetAllCooldowns(target);
        source.method_9226(
                () -> class_2561.method_43470("Reset all tracked cooldowns and runtime timers for " + target.method_5477().getString() + "."),
                false
        );
        return 1;
    }

    /**
     * A source that is not a player, such as the console, gets an error and 0. If forcePlaceAt
     * returns false, the result is also an error and 0.
     */
    private static int spawnHunterCastle(class_2168 source) {
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("Only a player can place a hunter castle here."));
            return 0;
        }

        if (!HunterCastleManager.forcePlaceAt(player)) {
            source.method_9213(class_2561.method_43470("Could not place hunter castle."));
            return 0;
        }

        source.method_9226(
                () -> class_2561.method_43470("Placed hunter castle at your position."),
                false
        );
        return 1;
    }

    private static int locateHunterCastle(class_2168 source) {
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("Only a player can run this command."));
            return 0;
        }

        // getNearestCastle returns null when it finds no castle, and that case is reported as an
        // error.
        class_2338 nearest = HunterCastleManager.getNearestCastle(player.method_51469(), player.method_24515());
        if (nearest == null) {
            source.method_9213(class_2561.method_43470("Could not find any hunter castle generated in this world."));
            return 0;
        }

        // method_10262 gives a squared distance, so its square root is truncated to whole blocks.
        // For example, a squared distance of 1000 gives 31.
        int distance = (int) Math.sqrt(nearest.method_10262(player.method_24515()));
        source.method_9226(
                () -> class_2561.method_43470("Nearest hunter castle is at " + nearest.method_10263() + ", " + nearest.method_10264() + ", " + nearest.method_10260() + " (" + distance + " blocks away)."),
                false
        );
        return 1;
    }
}
