/*
 * Runs vampire behaviour after every server tick for each online player who is a living vampire: a
 * block-based healing rule, sun exposure build-up and damage, throttled attribute refresh,
 * bat-form flight and blood drain, then a pause of networked cooldowns. Sun exposure is a
 * per-player tick counter between 0 and 1000. It rises while the player is exposed and falls twice
 * as fast otherwise, and its value in seconds picks escalating effects and damage.
 * wouldBeExposedToSun judges the surroundings, and isExposedToSun adds that a full
 * helmet-and-chestplate pair shields the player. LAST_PASSIVE_REGEN_TICK carries per-player state
 * between ticks.
 */
package com.example.werewolf;

import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

public final class VampireEvents {

    private static final Object2LongOpenHashMap<UUID> LAST_PASSIVE_REGEN_TICK = new Object2LongOpenHashMap<>();

    // Set while sun exposure is applied to a player
    public static boolean isSunDamaging = false;

    private VampireEvents() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player instanceof WerewolfAccess access && access.modid$isVampireInfected() && player.method_5805()) {
                    // When the block at the player's position, or the one just below it, is this
                    // specific block, method_5646 runs every tick. Every 20 ticks,
                    // method_6025(2.0F) also runs while method_6032 is below method_6063.
                    if (player.method_51469().method_8320(player.method_24515()).method_27852(class_2246.field_22089) ||
                            player.method_51469().method_8320(player.method_24515().method_10074()).method_27852(class_2246.field_22089)) {
                        player.method_5646();
                        if (player.field_6012 % 20 == 0 && player.method_6032() < player.method_6063()) {
                            player.method_6025(2.0F);
                        }
                    }

                    tickSunDamage(player, access);
                    tickPassives(player, access);
                    tickBatForm(player, access);
                    WerewolfNetworking.pauseVampireCooldownsForPlayer(player);
                }
            }
        });
    }

    private static void tickSunDamage(class_3222 player, WerewolfAccess access) {
        // Sunlight wears down helmet and chestplate
        if (player.field_6012 % 20 == 0 && wouldBeExposedToSun(player)) {
            class_1799 head = player.method_6118(class_1304.field_6169);
            class_1799 chest = player.method_6118(class_1304.field_6174);

            // Armor only takes damage when both slots are filled
            if (!head.method_7960() && !chest.method_7960()) {
                if (head.method_7963()) {
                    // Each damageable piece loses 5 once per 20 ticks while the surroundings
                    // expose the player.
                    head.method_7970(5, player, class_1304.field_6169);
                }
                if (chest.method_7963()) {
                    chest.method_7970(5, player, class_1304.field_6174);
                }
            }
        }

        // Apply internal sun exposure
        if (isExposedToSun(player)) {
            try {
                // The flag stays raised for the whole exposure step, including the damage call.
                // The finally block lowers it however the step ends.
                isSunDamaging = true;
                int ticks = access.modid$getVampireSunTicks();
                boolean increment = true;

                // Check water for natural grace period
                if (player.method_5799()) {
                    // Counts consecutive water blocks starting one block above the player's
                    // position, stopping at 10.
                    int waterAbove = 0;
                    class_2338 up = player.method_24515().method_10084();
                    while (waterAbove < 10 && player.method_51469().method_8316(up).method_15767(class_3486.field_15517)) {
                        waterAbove++;
                        up = up.method_10084();
                    }
                    // In shallow water the buildup only progresses some of the time
                    if (waterAbove <= 2) {
                        // With 0-2 water blocks above, the counter advances on only a random 60%
                        // of ticks. With 3-4 it advances every tick. With 5 or more,
                        // wouldBeExposedToSun returns false, so this branch is never reached.
                        increment = player.method_59922().method_43057() < 0.6f; // 40% slower
                    }
                }

                // The cap of 1000 ticks is 50 seconds. From the cap, recovery takes 500 ticks.
                if (increment && ticks < 1000) {
                    ticks++;
                    access.modid$setVampireSunTicks(ticks);
                }

                float seconds = ticks / 20.0f;

                // Apply progressive status effects based on sun exposure
                if (seconds >= 5.0f) {
                    // The first effect starts at 5s with amplifier 0 and jumps to 2 at 15s. The
                    // second starts at 8s with amplifier 1, then 2. The third starts at 10s. The
                    // 40 and 60 tick durations are reapplied every tick, so they run out roughly
                    // 2-3 seconds after exposure ends.
                    int amp = seconds >= 15.0f ? 2 : 0;
                    player.method_6092(new class_1293(class_1294.field_5911, 40, amp, false, false, true));
                }
                if (seconds >= 8.0f) {
                    int amp = seconds >= 15.0f ? 2 : 1;
                    player.method_6092(new class_1293(class_1294.field_5909, 40, amp, false, false, true));
                }
                if (seconds >= 10.0f) {
                    player.method_6092(new class_1293(class_1294.field_5916, 60, 0, false, false, true));
                }

                // Apply real damage every 1 second
                if (seconds >= 10.0f && player.field_6012 % 20 == 0) {
                    // Damage is 2 per second from 10s and 4 from 15s. For example, 300 ticks is
                    // 15.0s, which gives 4.
                    float dmg = seconds >= 15.0f ? 4.0f : 2.0f;
                    player.method_64419(player.method_48923().method_48831(), dmg);
                }
            } catch (Exception e) {
            } finally {
                isSunDamaging = false;
            }
        } else {
            // Recovery phase
            int ticks = access.modid$getVampireSunTicks();
            if (ticks > 0) {
                // A counter of 1000 drops to 0 after 500 unexposed ticks.
                ticks = Math.max(0, ticks - 2); // Recovery runs twice as fast as the buildup
                access.modid$setVampireSunTicks(ticks);
            }
        }
    }

    private static void tickPassives(class_3222 player, WerewolfAccess access) {
        // Attribute reapplication is limited to once per 20 world ticks for each UUID. The -99999
        // default makes the first tick for a new UUID fire immediately. Entries are only added,
        // never removed, in this class.
        long now = player.method_51469().method_75260();
        long last = LAST_PASSIVE_REGEN_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last >= 20) {
            LAST_PASSIVE_REGEN_TICK.put(player.method_5667(), now);
            VampireSkills.applyVampireAttributes(player);
        }
    }

    private static void tickBatForm(class_3222 player, WerewolfAccess access) {
        boolean bat = access.modid$isVampireBatForm();
        
        // Force un-bat if exposed to sun
        if (bat && wouldBeExposedToSun(player)) {
            access.modid$setVampireBatForm(false);
            player.method_7353(class_2561.method_43470("Sunlight has forced you out of bat form!").method_27692(class_124.field_1061), true);
            bat = false;
        }

        if (!bat) {
            // Not in bat form: restore normal flight
            if (player.method_31549().method_7252() != 0.05F) {
                player.method_31549().method_7248(0.05F);
            }
            // Players for whom neither method_68878 nor method_7325 holds lose the field_7478 and
            // field_7479 flags once they leave bat form. method_7355 then pushes the change.
            if (!player.method_68878() && !player.method_7325() && player.method_31549().field_7478) {
                player.method_31549().field_7478 = false;
                player.method_31549().field_7479 = false;
                player.method_7355();
            }
        } else {
            // Bat form passive
            if (player.method_68878() || player.method_7325()) {
                if (player.method_31549().method_7252() != 0.05F) {
                    player.method_31549().method_7248(0.05F);
                    player.method_7355();
                }
                return;
            }

            if (!player.method_31549().field_7478) {
                player.method_31549().field_7478 = true;
            }
            
            // The speed and method_7355 are set again on every bat-form tick, not only when the
            // form is entered.
            player.method_31549().method_7248(0.01455F); // Slower flight while in bat form
            player.method_7355();

            // Airborne glide
            if (!player.method_24828()) {
                class_243 m = player.method_18798();
                // Slightly dampen momentum each tick while airborne
                player.method_18800(m.field_1352 * 0.9996, m.field_1351 * 0.9998, m.field_1350 * 0.9996);
            }

            // Blood drain logic (outside Crimson Grove)
            if (!player.method_51469().method_23753(player.method_24515()).method_40225(ModWorldGen.CRIMSON_GROVE)) {
                // Every 60 ticks, a food value above 4 loses 1. At 4 or below, bat form ends, and
                // the next tick's non-bat branch clears the flight flags.
                if (player.field_6012 % 60 == 0) {
                    int food = player.method_7344().method_7586();
                    if (food > 4) {
                        player.method_7344().method_7580(food - 1);
                    } else {
                        access.modid$setVampireBatForm(false);
                        player.method_7353(class_2561.method_43470("You ran out of blood to sustain bat form!").method_27692(class_124.field_1061), true);
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and return false at the first match: Crimson Grove biome, snowy biome
     * (by tag, or a path containing snow, frozen or ice), active sunscreen, a dimension without
     * skylight, 5 or more water blocks above, night, and the method_8419 world check. Only then
     * does sky visibility at the block above the player decide the result.
     */
    public static boolean wouldBeExposedToSun(class_3222 player) {
        class_6880<class_1959> biome = player.method_51469().method_23753(player.method_24515());
        String biomePath = biome.method_55840().toLowerCase();
        boolean isSnowy = biome.method_40220(class_6908.field_41756) ||
                biomePath.contains("snow") || biomePath.contains("frozen") || biomePath.contains("ice");

        if (biome.method_40225(ModWorldGen.CRIMSON_GROVE) || isSnowy) {
            return false;
        }

        // Grace period: check if sunlight is blocked by sunscreen
        if (WerewolfNetworking.isSunscreenActive(player)) {
            return false;
        }

        // Only dimensions with skylight have sun
        if (!player.method_51469().method_8597().comp_642()) {
            return false;
        }

        // Grace period: check for water depth at player position
        if (player.method_5799()) {
            int waterAbove = 0;
            class_2338 up = player.method_24515().method_10084();
            while (waterAbove < 10 && player.method_51469().method_8316(up).method_15767(class_3486.field_15517)) {
                waterAbove++;
                up = up.method_10084();
            }
            if (waterAbove >= 5) {
                return false;
            }
        }

        // Only during day (100 to 13000 ticks)
        long timeOfDay = player.method_51469().method_8532() % 24000L;
        // The day window is 100 to 12999 within each 24000-tick cycle. For example, time 24050
        // gives 50 and counts as night.
        if (timeOfDay >= 13000L || timeOfDay < 100L) {
            return false;
        }

        if (player.method_51469().method_8419()) {
            return false;
        }

        // Sky access + no blocks above
        return player.method_51469().method_8311(player.method_24515().method_10084());
    }

    /**
     * Returns true only when the surroundings expose the player and at least one of the helmet or
     * chestplate slots is empty.
     */
    public static boolean isExposedToSun(class_3222 player) {
        if (!wouldBeExposedToSun(player)) {
            return false;
        }

        class_1799 head = player.method_6118(class_1304.field_6169);
        class_1799 chest = player.method_6118(class_1304.field_6174);

        // If either slot is empty, they are exposed
        if (head.method_7960() || chest.method_7960()) {
            return true;
        }

        return false;
    }
}
