/*
 * Builds per-player skins by painting eye and claw overlays onto the player's downloaded skin, and
 * caches the resulting texture ids by player UUID and variant pair. getBlendedSkin returns the
 * cached id when one exists; otherwise it starts a background build, one at a time per key, and
 * returns the base skin meanwhile. The worker thread downloads the skin, alpha-blends the chosen
 * overlay resources onto it, copies the pixels into a native image and then passes registration
 * back through mc.execute, which stores the new id and clears the in-progress mark. Every failure
 * path clears that mark so that a later call can retry.
 */
package com.example.werewolf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

@Environment(EnvType.CLIENT)
public class VampireSkinBlender {
    // مخزن لحفظ الأسكنات الجاهزة لكي لا ندمر الأداء (Memory Caching)
    private static final ConcurrentHashMap<String, class_2960> CACHED_SKINS = new ConcurrentHashMap<>();
    /**
     * Keys with a build in progress; the putIfAbsent check on this map allows only one worker per
     * key while a build is pending.
     */
    private static final ConcurrentHashMap<String, Boolean> GENERATING = new ConcurrentHashMap<>();

    public static class_2960 getBlendedSkin(class_1657 player, class_2960 baseSkin, int eyeVar, int clawVar) {
        if (eyeVar == 0 && clawVar == 0) return baseSkin; // لا يوجد تعديل، نعيد السكن الأصلي
        
        // The key joins the UUID and both variants, as in <uuid>_3_1, so each combination gets its
        // own texture.
        String cacheKey = player.method_5667().toString() + "_" + eyeVar + "_" + clawVar;
        if (CACHED_SKINS.containsKey(cacheKey)) {
            return CACHED_SKINS.get(cacheKey); // السكن جاهز ومدمج من الذاكرة
        }

        // إذا لم يكن جاهزاً، نبدأ تحميله في الخلفية لتجنب تقطيع الفريمات
        if (GENERATING.putIfAbsent(cacheKey, true) == null) {
            generateSkin(player, baseSkin, eyeVar, clawVar, cacheKey);
        }
        
        // The base skin is returned until a later call finds the finished id in the cache.
        return baseSkin;
    }

    private static void generateSkin(class_1657 player, class_2960 baseSkin, int eyeVar, int clawVar, String key) {
        // The download and pixel loops run on this thread, away from the caller.
        Thread thread = new Thread(() -> {
            try {
                // Skin URL from the profile's textures property
                String skinUrl = getSkinUrl(player.method_7334());
                BufferedImage baseImage = null;
                if (skinUrl != null && !skinUrl.isEmpty()) {
                    baseImage = ImageIO.read(new URL(skinUrl));
                }

                // No skin image: give up, a later call may retry
                if (baseImage == null) {
                     GENERATING.remove(key);
                     return;
                }

                // الحصول على محرك ماينكرافت لقراءة ملفات assets
                class_310 mc = class_310.method_1551();
                
                // إضافة العين باستخدام دمج الـ Alpha
                if (eyeVar >= 1 && eyeVar <= 12) {
                    // Eye variant n selects textures/entity/fn.png, so 3 gives f3.png; values
                    // outside 1 to 12 add no eye layer.
                    class_2960 eyeLoc = class_2960.method_60655("mythic_moon", "textures/entity/f" + eyeVar + ".png");
                    applyOverlay(mc, baseImage, eyeLoc);
                }

                // إضافة المخالب
                if (clawVar >= 1 && clawVar <= 2) {
                    // Claw variant 2 picks the light claws and 1 the dark ones. Eyes are applied
                    // first, so claws win where both cover a pixel.
                    class_2960 clawLoc = class_2960.method_60655("mythic_moon", 
                        "textures/entity/" + (clawVar == 2 ? "light_claws.png" : "dark_claws.png"));
                    applyOverlay(mc, baseImage, clawLoc);
                }

                // تحويل BufferedImage إلى NativeImage الذي يفهمه المحرك
                class_1011 nativeImage = new class_1011(class_1011.class_1012.field_4997, baseImage.getWidth(), baseImage.getHeight(), false);
                for (int y = 0; y < baseImage.getHeight(); y++) {
                    for (int x = 0; x < baseImage.getWidth(); x++) {
                        int c = baseImage.getRGB(x, y);
                        nativeImage.method_61941(x, y, c); // setColor
                    }
                }

                class_1011 finalImage = nativeImage;
                // إرجاع الكود لـ Main Thread لدمج السكن وتسجيله كـ Dynamic Texture
                mc.execute(() -> {
                    try {
                        class_1043 dynamicTexture = new class_1043(() -> "blended_skin", finalImage);
                        class_2960 newId = class_2960.method_60655("mythic_moon", "blended_skin_" + key.hashCode());
                        
                        // تسجيل الأسكن الجديد بالكامل (الجسم الأصلي + عيون + مخالب) ليحصل عليه اللاعب!
                        mc.method_1531().method_4616(newId, dynamicTexture);
                        // Cached only after registration, so getBlendedSkin returns an id only
                        // after its texture has been handed to method_4616.
                        CACHED_SKINS.put(key, newId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleared in finally so the key is free whether or not registration
                        // succeeded; a successful key is then served from the cache.
                        GENERATING.remove(key);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Clears the mark on download or blend errors so a later call can retry.
                GENERATING.remove(key);
            }
        });
        // Daemon, so a pending download doesn't keep the JVM alive at exit.
        thread.setDaemon(true);
        thread.start();
    }

    private static String getSkinUrl(GameProfile profile) {
        if (profile == null) return null;
        // Tries each textures property. Those whose unpacked skin is null are skipped, and any
        // parse error moves on to the next one.
        for (Property property : profile.properties().get("textures")) {
            try {
                if (class_310.method_1551().method_1495().unpackTextures(property).skin() == null) continue;
                // The property value is Base64-encoded JSON, and the skin URL is read from
                // textures.SKIN.url.
                String decoded = new String(Base64.getDecoder().decode(property.value()));
                JsonObject json = JsonParser.parseString(decoded).getAsJsonObject();
                if (json.has("textures")) {
                    JsonObject textures = json.getAsJsonObject("textures");
                    if (textures.has("SKIN")) {
                        return textures.getAsJsonObject("SKIN").get("url").getAsString();
                    }
                }
            } catch (Exception e) {}
        }
        // null when no property yields a URL; the worker then gives up.
        return null;
    }

    // دالة دمج الطبقات مع دعم الشفافية (Alpha Blend)
    private static void applyOverlay(class_310 mc, BufferedImage baseImage, class_2960 overlayId) {
        try {
            Optional<class_3298> res = mc.method_1478().method_14486(overlayId);
            if (res.isEmpty()) return; // إذا لم يجد الملف لا يكمل
            
            try (InputStream stream = res.get().method_14482()) {
                BufferedImage overlay = ImageIO.read(stream);
                if (overlay == null) return;

                // Only the region both images cover is blended, so a smaller overlay affects the
                // top-left area and a larger one is cropped.
                for (int y = 0; y < Math.min(overlay.getHeight(), baseImage.getHeight()); y++) {
                    for (int x = 0; x < Math.min(overlay.getWidth(), baseImage.getWidth()); x++) {
                        int overColor = overlay.getRGB(x, y);
                        int overAlpha = (overColor >> 24) & 0xFF;

                        // Alpha of 10 or less is ignored, 255 replaces the pixel outright, and
                        // anything in between is blended.
                        if (overAlpha > 10) { // إذا كان الطبقة العلوية ليست شبه شفافة تماماً
                            if (overAlpha == 255) {
                                baseImage.setRGB(x, y, overColor); // رسم مباشر
                            } else {
                                int baseColor = baseImage.getRGB(x, y);
                                int baseA = (baseColor >> 24) & 0xFF;
                                int baseR = (baseColor >> 16) & 0xFF;
                                int baseG = (baseColor >> 8) & 0xFF;
                                int baseB = baseColor & 0xFF;

                                int overR = (overColor >> 16) & 0xFF;
                                int overG = (overColor >> 8) & 0xFF;
                                int overB = overColor & 0xFF;

                                // دمج الألوان بناءً على الشفافية 
                                float alphaRatio = overAlpha / 255f;
                                // Linear blend per channel: alpha 128 gives a ratio of about
                                // 0.502, so overlay red 200 over base red 100 yields (int)(100.39
                                // + 49.80) = 150.
                                int newR = (int)(overR * alphaRatio + baseR * (1.0f - alphaRatio));
                                int newG = (int)(overG * alphaRatio + baseG * (1.0f - alphaRatio));
                                int newB = (int)(overB * alphaRatio + baseB * (1.0f - alphaRatio));

                                // Result alpha is the larger of the two, so an overlay never makes
                                // a pixel more transparent.
                                int finalColor = (Math.max(baseA, overAlpha) << 24) | (newR << 16) | (newG << 8) | newB;
                                baseImage.setRGB(x, y, finalColor);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and the image keeps what was blended so far; the worker goes on
            // with the remaining overlays.
            e.printStackTrace();
        }
    }
}
