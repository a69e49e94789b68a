/*
 * Client-only static holders: only isRenderingHearts is per-thread; the texture identifiers and
 * blink flags are shared by all threads and stay null or false until something assigns them.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Shared state describing the heart textures currently being rendered.
 */
@Environment(EnvType.CLIENT)
public class HeartRenderState {
    public static final ThreadLocal<Boolean> isRenderingHearts = ThreadLocal.withInitial(() -> false);
    public static class_2960 currentHeartFullTex = null;
    public static class_2960 currentHeartHalfTex = null;
    public static class_2960 currentHeartFullBlinkingTex = null;
    public static class_2960 currentHeartHalfBlinkingTex = null;
    public static boolean globalBlinking = false;
    public static boolean isCurrentHeartBlinking = false;
}
