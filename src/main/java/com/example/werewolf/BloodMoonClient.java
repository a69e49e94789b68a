package com.example.werewolf;

import com.example.ExampleMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BloodMoonClient {
    private static boolean bloodMoon = false;

    /**
     * Set by SkyRendererMixin: true around moon rendering and, during a blood moon, around all
     * celestials.
     */
    public static boolean isRenderingMoon = false;

    /**
     * Client copy of the flag; it starts false and changes only through setBloodMoon.
     */
    public static boolean isBloodMoon() {
        return bloodMoon;
    }

    public static void setBloodMoon(boolean active) {
        bloodMoon = active;
        ExampleMod.LOGGER.info("[BloodMoon] Client state updated to: {}", active);
    }
}
