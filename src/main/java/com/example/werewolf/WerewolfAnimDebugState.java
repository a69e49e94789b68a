/*
 * Holds a process-wide snapshot of werewolf animation state on the client. A caller pushes
 * movement flags, skin choice and the current animation name, and other code reads them back
 * through static getters.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The Fabric annotation limits this class to the client environment.
 */
@Environment(EnvType.CLIENT)
public final class WerewolfAnimDebugState {
    /**
     * Each field is volatile, so a write made on one thread is visible to reads on another.
     */
    private static volatile boolean moving;
    private static volatile boolean crouching;
    private static volatile boolean attacking;
    private static volatile boolean justStopped;
    /**
     * Starts as "none" and afterwards holds the last accepted name, because updateAnimation never
     * stores null or an empty string.
     */
    private static volatile String animation = "none";
    private static volatile int skinChoice;
    private static volatile boolean active;

    private WerewolfAnimDebugState() {
    }

    public static void updateFlags(boolean movingValue, boolean crouchingValue, boolean attackingValue, boolean justStoppedValue, int skinChoiceValue, boolean activeValue) {
        moving = movingValue;
        crouching = crouchingValue;
        attacking = attackingValue;
        justStopped = justStoppedValue;
        skinChoice = skinChoiceValue;
        active = activeValue;
    }

    /**
     * Null or empty input is ignored, which keeps the previous name rather than clearing it.
     */
    public static void updateAnimation(String name) {
        if (name != null && !name.isEmpty()) {
            animation = name;
        }
    }

    public static boolean isMoving() {
        return moving;
    }

    public static boolean isCrouching() {
        return crouching;
    }

    public static boolean isAttacking() {
        return attacking;
    }

    public static boolean isJustStopped() {
        return justStopped;
    }

    public static String getAnimation() {
        return animation;
    }

    public static int getSkinChoice() {
        return skinChoice;
    }

    public static boolean isActive() {
        return active;
    }
}
