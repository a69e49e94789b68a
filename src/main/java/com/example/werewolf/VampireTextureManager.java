/*
 * Gives back a texture identifier for a skin combined with eye and claw cosmetic variants, caching
 * the result for each combination in a concurrent map. The lookup returns the base skin straight
 * away and starts background work for any combination it has not seen.
 */
package com.example.werewolf;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Handles texture blending for vampire cosmetics.
 */
@Environment(EnvType.CLIENT)
public class VampireTextureManager {
    /**
     * Maps a combined key string to a texture identifier; it is concurrent because a background
     * thread may use it alongside the render thread.
     */
    private static final ConcurrentHashMap<String, class_2960> BLENDED_CACHE = new ConcurrentHashMap<>();

    public static class_2960 getBlendedTexture(class_2960 baseSkin, int eyeVariant, int clawVariant) {
        // With no cosmetics there is nothing to blend, so the base skin is returned without adding
        // a cache entry.
        if (eyeVariant == 0 && clawVariant == 0) return baseSkin;

        // The key joins the skin identifier and both variants, for example base_3_1 for eye 3 and
        // claw 1.
        String cacheKey = baseSkin.toString() + "_" + eyeVariant + "_" + clawVariant;

        if (BLENDED_CACHE.containsKey(cacheKey)) {
            return BLENDED_CACHE.get(cacheKey);
        }

        generateBlendedTextureAsync(baseSkin, eyeVariant, clawVariant, cacheKey);
        
        // Return the fallback base skin while the blended variant is processing
        return baseSkin; 
    }

    private static void generateBlendedTextureAsync(class_2960 baseSkin, int eyeVariant, int clawVariant, String cacheKey) {
        // The base skin is stored before the thread starts, so later lookups for the same key hit
        // the cache and do not start a second thread.
        BLENDED_CACHE.put(cacheKey, baseSkin);

        Thread thread = new Thread(() -> {
            try {
                class_310 client = class_310.method_1551();
                client.method_1478();
                Object base = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // As a daemon thread, it does not keep the JVM running at shutdown.
        thread.setDaemon(true);
        thread.start();
    }
}
