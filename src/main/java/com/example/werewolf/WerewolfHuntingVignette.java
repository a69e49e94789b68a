/*
 * Draws full-screen tint layers each frame from the state of client.field_1724 and from values
 * read through WerewolfClientInput, in a fixed order, so each later layer is painted over the
 * earlier ones. Most effects go through renderColoredVignette, which lays a flat tint of the
 * color's RGB and then a fading border. The desaturation and noradrenaline layers are plain black
 * fills whose alpha scales with strength.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class WerewolfHuntingVignette {

    private WerewolfHuntingVignette() {}

    public static void renderVignette(class_332 graphics, class_310 client) {
        // field_1724 is dereferenced by every check below, so a frame where either reference is
        // null draws nothing.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        if (client.field_1724.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING))) {
            // renderColoredVignette discards the alpha byte of the color argument, so only its RGB
            // matters; strength 0.45 gives a 49-pixel border peaking at alpha 63 over a center
            // tint of alpha 40.
            renderColoredVignette(graphics, client, 0.45f, 0xDD120000);
        }

        float predatorSenseDesaturation = WerewolfClientInput.getPredatorSenseDesaturationStrength();
        // The 0.005 cutoff, reused for the other float strengths, skips the draw calls once a
        // fading value has nearly reached zero.
        if (predatorSenseDesaturation > 0.005f) {
            renderDesaturationOverlay(graphics, client, predatorSenseDesaturation);
        }

        // All three flags must hold, and the blur shade is only considered inside this block, so
        // it never shows without the base overlay.
        if (client.field_1724 instanceof WerewolfAccess access
                && access.modid$isWerewolfInfected()
                && access.modid$hasWerewolfNoradrenaline()
                && access.modid$isWerewolfNoradrenalineActive()) {
            renderNoradrenalineOverlay(graphics, client, 1.0f);
            float blurShade = WerewolfClientInput.getNoradrenalineBlurProgress();
            if (blurShade > 0.005f) {
                renderNoradrenalineBlurShade(graphics, client, blurShade);
            }
        }

        if (client.field_1724 instanceof WerewolfAccess furyAccess
            && furyAccess.modid$isWerewolfInfected()
            && furyAccess.modid$isWerewolfExtremeFuryActive()) {
            renderColoredVignette(graphics, client, 0.75f, 0xFF4A0505);
        }

        int whiskerTicks = WerewolfClientInput.getWhiskerVignetteTicks();
        if (whiskerTicks > 0) {
            // Ticks are divided by 20 and then squared, so the effect fades faster than linearly:
            // 10 ticks gives 0.5, passed on as 0.25; above 20 ticks the strength exceeds 1 and
            // only the alpha clamps in renderColoredVignette hold it back.
            float whiskerStrength = whiskerTicks / 20.0f;
            renderColoredVignette(graphics, client, whiskerStrength * whiskerStrength, WerewolfClientInput.getWhiskerVignetteColor());
        }

        float whiskerPlayerVignette = WerewolfClientInput.getWhiskerPlayerVignetteStrength();
        if (whiskerPlayerVignette > 0.005f) {
            renderColoredVignette(graphics, client, whiskerPlayerVignette, 0xFF8A2222);
        }

        if (client.field_1724 instanceof WerewolfAccess vampireAccess && vampireAccess.modid$isVampireInfected()) {
            int sunDamageTicks = vampireAccess.modid$getVampireSunTicks();
            if (sunDamageTicks > 0) {
                renderSunDamageVignette(graphics, client, sunDamageTicks);
            }
        }

        if (client.field_1724 instanceof WerewolfAccess werewolfAccess) {
            int wolfInfectionTicks = werewolfAccess.modid$getWerewolfInfectionTicks();
            if (wolfInfectionTicks > 0) {
                renderWerewolfInfectionVignette(graphics, client, wolfInfectionTicks);
            }
            int vampireInfectionTicks = werewolfAccess.modid$getVampireInfectionTicks();
            if (vampireInfectionTicks > 0) {
                renderVampireInfectionVignette(graphics, client, vampireInfectionTicks);
            }
        }
    }

    private static void renderDesaturationOverlay(class_332 graphics, class_310 client, float strength) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        // Strength is clamped to 0-1 before scaling, so alpha tops out at 235; 0.5 gives
        // round(117.5) = 118.
        float clamped = Math.max(0.0f, Math.min(1.0f, strength));
        int alpha = Math.max(0, Math.min(255, Math.round(235f * clamped)));
        // Only the alpha byte is set, so the fill is black; from alpha 128 up the shift yields a
        // negative int with the same ARGB bit pattern.
        int overlay = (alpha << 24);
        graphics.method_25294(0, 0, width, height, overlay);
    }

    private static void renderNoradrenalineOverlay(class_332 graphics, class_310 client, float strength) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        float clamped = Math.max(0.0f, Math.min(1.0f, strength));
        int alpha = Math.max(0, Math.min(255, Math.round(110f * clamped)));
        int overlay = (alpha << 24);
        graphics.method_25294(0, 0, width, height, overlay);
    }

    private static void renderNoradrenalineBlurShade(class_332 graphics, class_310 client, float strength) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        float clamped = Math.max(0.0f, Math.min(1.0f, strength));
        int alpha = Math.max(0, Math.min(255, Math.round(55f * clamped)));
        int overlay = (alpha << 24);
        graphics.method_25294(0, 0, width, height, overlay);
    }

    private static void renderColoredVignette(class_332 graphics, class_310 client, float strength, int centerColor) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        // Strength is not clamped here: the border is at least 24 pixels even for tiny strengths,
        // and maxAlpha and the center tint are clamped separately; at 1.5 the border is 165,
        // maxAlpha 210 and the center tint 135.
        int border = Math.max(24, (int) (110f * strength));
        int maxAlpha = Math.max(0, Math.min(255, (int) (140f * strength)));

        int centerTint = Math.max(0, Math.min(255, (int) (90f * strength)));
        int centerAlpha = centerTint << 24;
        graphics.method_25294(0, 0, width, height, centerAlpha | (centerColor & 0x00FFFFFF));

        // Band i sits i pixels in from every edge with alpha maxAlpha * (1 - i/border); with
        // border 49 and maxAlpha 63 the outer band is 63 and band 48 is 1. Corners get both a row
        // and a column band, so they come out darker.
        for (int i = 0; i < border; i++) {
            float t = 1.0f - ((float) i / (float) border);
            int alpha = Math.max(0, Math.min(255, (int) (maxAlpha * t)));
            int color = (alpha << 24) | (centerColor & 0x00FFFFFF);
            graphics.method_25294(0, i, width, i + 1, color);
            graphics.method_25294(0, height - i - 1, width, height - i, color);
            graphics.method_25294(i, 0, i + 1, height, color);
            graphics.method_25294(width - i - 1, 0, width - i, height, color);
        }
    }

    private static void renderSunDamageVignette(class_332 graphics, class_310 client, int sunDamageTicks) {
        final float maxTicks = 700.0f;
        float strength = Math.min(1.0f, sunDamageTicks / maxTicks);
        renderColoredVignette(graphics, client, strength, 0xFFFFAA00);
    }
    
    private static void renderWerewolfInfectionVignette(class_332 graphics, class_310 client, int ticks) {
        float strength;
        // Nothing is drawn below 2700 ticks; strength then ramps over 1500 ticks and holds at 1
        // from 4200, so 3450 ticks gives 0.5.
        if (ticks < 2700) {
            strength = 0.0f;
        } else if (ticks < 4200) {
            strength = (ticks - 2700) / 1500.0f;
        } else {
            strength = 1.0f;
        }
        if (strength > 0.001f) {
            // The 1.5 factor lets this vignette reach a 165-pixel border at alpha 210.
            renderColoredVignette(graphics, client, strength * 1.5f, 0xFF000000);
        }
    }
    
    private static void renderVampireInfectionVignette(class_332 graphics, class_310 client, int ticks) {
        float strength;
        // Ramps from 600 ticks to 1 at 3600; 2100 ticks gives 0.5, passed on unscaled.
        if (ticks < 600) {
            strength = 0.0f;
        } else if (ticks < 3600) {
            strength = (ticks - 600) / 3000.0f;
        } else {
            strength = 1.0f;
        }
        if (strength > 0.001f) {
            renderColoredVignette(graphics, client, strength, 0xFF16001E);
        }
    }
}
