package com.example.werewolf;

import com.example.ExampleMod;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BloodMoonManager {
    /**
     * State is static, so one flag covers every level ticked; setBloodMoonActive notifies every
     * player on the server of the level it is given.
     */
    private static boolean bloodMoonActive = false;
    private static boolean wasNight = false;
    private static long lastCheckedDay = -1;

    public static boolean isBloodMoonActive() {
        return bloodMoonActive;
    }

    public static void setBloodMoonActive(boolean active, class_3218 level) {
        bloodMoonActive = active;
        ExampleMod.LOGGER.info("[BloodMoon] Server state updated to: {}", active);
        
        // Notify all players on the server, whatever dimension they are in
        WerewolfPayloads.BloodMoonPayload payload = new WerewolfPayloads.BloodMoonPayload(active);
        for (class_3222 player : PlayerLookup.all(level.method_8503())) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    public static void toggleBloodMoonCommand(class_3218 level) {
        boolean newState = !bloodMoonActive;
        if (newState) {
            // If turning on via command, force it to be midnight
            long day = level.method_8532() / 24000L;
            // Snapping to tick 18000 of the current day and recording lastCheckedDay stops
            // tickServer from rolling again that night. E.g. time 50000 gives day 2 and new time
            // 66000.
            level.method_29199(day * 24000L + 18000L);
            wasNight = true;
            lastCheckedDay = day;
        }
        setBloodMoonActive(newState, level);
    }

    public static void tickServer(class_3218 level) {
        if (level == null || !level.method_8597().comp_642()) {
            return;
        }

        long dayTime = level.method_8532() % 24000L;
        // Night is ticks 13000 to 23500, all inside one day index, so the day != lastCheckedDay
        // test fires at most once per night.
        boolean isNight = dayTime >= 13000L && dayTime <= 23500L;
        long day = level.method_8532() / 24000L;
        int moonPhase = WerewolfUtil.getMoonPhaseIndex(level);

        // 1. Chance-based spawn at the start of a Full Moon night
        if (day != lastCheckedDay && isNight) {
            lastCheckedDay = day;
            if (moonPhase == 0) {
                // 10% chance during Full Moon
                if (level.method_8409().method_43057() < 0.1f) {
                    setBloodMoonActive(true, level);
                }
            }
        }

        // 2. Clear Blood Moon at dawn
        if (!isNight && dayTime < 12000L) {
            // Clearing waits for ticks 0 to 11999; ticks 23501 to 23999 are not night, yet the
            // moon stays until the day rolls over.
            if (bloodMoonActive) {
                setBloodMoonActive(false, level);
            }
        }

        wasNight = isNight;
    }

    public static void onPlayerJoin(class_3222 player) {
        if (bloodMoonActive) {
            ServerPlayNetworking.send(player, new WerewolfPayloads.BloodMoonPayload(true));
        }
    }
}
