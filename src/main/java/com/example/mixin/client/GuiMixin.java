/*
 * Alters the in-game HUD for vampire- and werewolf-infected players. For vampires who are not
 * locked out, the hunger bar is redrawn as a 30-point bar and air bubbles are hidden. Heart
 * sprites drawn in renderHeart are swapped through a redirect. The redirect reads a blinking flag
 * that renderHearts copies into HeartRenderState at its start and clears on return, so the flag
 * only holds during that call. The darkness vignette is suppressed for infected entities, and
 * after the whole GUI a black overlay fades over the first 16 transformation ticks.
 */
package com.example.mixin.client;

import com.example.werewolf.HeartRenderState;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_5819;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class GuiMixin {

    /**
     * Shadowed int used only as the dividend in the hunger jiggle test.
     */
    @Shadow
    private int field_2042;

    /**
     * Shadowed class_5819 instance whose method_43048 supplies each jiggling icon's vertical
     * offset.
     */
    @Shadow
    private final class_5819 field_2034 = class_5819.method_43047();

    /**
     * Used by the sprite swap to find the player, since the redirected blit call carries no player
     * argument.
     */
    @Shadow
    protected abstract class_1657 method_1737();

    /**
     * The vampire bar reuses vanilla hunger sprites, chosen by how many of an icon's three points
     * are filled.
     */
    @Unique private static final class_2960 VAMP_HUNGER_FULL = class_2960.method_60655("minecraft", "hud/hunger_icon");
    @Unique private static final class_2960 VAMP_HUNGER_SLIGHTLY_DEPLETED = class_2960.method_60655("minecraft", "hud/hunger_icon_mostly_full");
    @Unique private static final class_2960 VAMP_HUNGER_MOSTLY_DEPLETED = class_2960.method_60655("minecraft", "hud/hunger_icon_almost_empty");
    @Unique private static final class_2960 VAMP_HUNGER_EMPTY = class_2960.method_60655("minecraft", "hud/hunger_icon_empty");
    /**
     * Mod heart sprites, with blinking variants picked from HeartRenderState.globalBlinking.
     */
    @Unique private static final class_2960 VAMP_HEART_FULL = class_2960.method_60655("mythic_moon", "hud/heart/vampire_heart");
    @Unique private static final class_2960 VAMP_HEART_HALF = class_2960.method_60655("mythic_moon", "hud/heart/vampire_half_heart");
    @Unique private static final class_2960 VAMP_HEART_FULL_BLINKING = class_2960.method_60655("mythic_moon", "hud/heart/vampire_heart_blinking");
    @Unique private static final class_2960 VAMP_HEART_HALF_BLINKING = class_2960.method_60655("mythic_moon", "hud/heart/vampire_half_heart_blinking");
    @Unique private static final class_2960 WEREWOLF_HEART_FULL = class_2960.method_60655("mythic_moon", "hud/heart/werewolf_heart");
    @Unique private static final class_2960 WEREWOLF_HEART_HALF = class_2960.method_60655("mythic_moon", "hud/heart/werewolf_half_heart");
    @Unique private static final class_2960 WEREWOLF_HEART_FULL_BLINKING = class_2960.method_60655("mythic_moon", "hud/heart/werewolf_heart_blinking");
    @Unique private static final class_2960 WEREWOLF_HEART_HALF_BLINKING = class_2960.method_60655("mythic_moon", "hud/heart/werewolf_half_heart_blinking");
    /**
     * Vanilla container sprites, substituted for any container path while a vampire or werewolf
     * swap applies.
     */
    @Unique private static final class_2960 VANILLA_CONTAINER = class_2960.method_60655("minecraft", "hud/heart/container");
    @Unique private static final class_2960 VANILLA_CONTAINER_BLINKING = class_2960.method_60655("minecraft", "hud/heart/container_blinking");

    /**
     * The bar shows full exactly when VAMPIRE_MAX_FOOD equals VAMPIRE_ICON_COUNT times
     * POINTS_PER_ICON, here 10 × 3 = 30.
     */
    @Unique private static final int VAMPIRE_MAX_FOOD = 30;
    @Unique private static final int VAMPIRE_ICON_COUNT = 10;
    @Unique private static final int POINTS_PER_ICON = 3;

    /**
     * Replaces the vanilla food bar only for vampire-infected players who are not locked out;
     * everyone else falls through to vanilla.
     */
    @Inject(method = "renderFood", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$renderVampireFoodBar(class_332 guiGraphics, class_1657 player, int y, int x, CallbackInfo ci) {
        if (player instanceof WerewolfAccess access) {
            if (access.modid$isVampireInfected() && !WerewolfUtil.isVampireLockedOut(access)) {
                class_1702 foodData = player.method_7344();
                // Clamped to 0..30, so food 35 draws as 30 and a negative value draws an empty
                // bar.
                int foodLevel = Math.min(Math.max(foodData.method_7586(), 0), VAMPIRE_MAX_FOOD);

                for (int i = 0; i < VAMPIRE_ICON_COUNT; i++) {
                    // Icons run right to left from x, 8 pixels apart: i = 0 sits at x - 9 and i =
                    // 9 at x - 81.
                    int iconX = x - i * 8 - 9;
                    int iconY = y;

                    // Jiggle applies when method_7589 is at or below zero and field_2042 is a
                    // multiple of foodLevel * 3 + 1. At foodLevel 0 the divisor is 1, so the icons
                    // jiggle on every call; at foodLevel 10 the divisor is 31.
                    if (foodData.method_7589() <= 0.0F && this.field_2042 % Math.max(1, foodLevel * 3 + 1) == 0) {
                        // The offset is method_43048(3) minus one, drawn separately for each icon,
                        // so icons can shift by different amounts.
                        iconY = y + (this.field_2034.method_43048(3) - 1);
                    }

                    // Points in this icon, 0..3. Example with foodLevel 20: icon 5 gets min(5, 3)
                    // = 3 (full), icon 6 gets 2 (slightly depleted sprite), and icon 7 gets
                    // max(-1, 0) = 0 (empty only).
                    int pointsFilledInThisIcon = Math.min(Math.max(foodLevel - (i * POINTS_PER_ICON), 0), POINTS_PER_ICON);

                    // The empty sprite is always drawn first as the background, with a fill sprite
                    // on top when any points remain.
                    guiGraphics.method_52706(class_10799.field_56883, VAMP_HUNGER_EMPTY, iconX, iconY, 9, 9);

                    if (pointsFilledInThisIcon == POINTS_PER_ICON) {
                        guiGraphics.method_52706(class_10799.field_56883, VAMP_HUNGER_FULL, iconX, iconY, 9, 9);
                    } else if (pointsFilledInThisIcon == 2) {
                        guiGraphics.method_52706(class_10799.field_56883, VAMP_HUNGER_SLIGHTLY_DEPLETED, iconX, iconY, 9, 9);
                    } else if (pointsFilledInThisIcon == 1) {
                        guiGraphics.method_52706(class_10799.field_56883, VAMP_HUNGER_MOSTLY_DEPLETED, iconX, iconY, 9, 9);
                    }
                }

                // Cancelling stops vanilla from also drawing its own food bar.
                ci.cancel();
                return;
            }
        }
    }

    /**
     * Same condition as the food bar, so bubbles are hidden exactly when the vampire bar is shown.
     */
    @Inject(method = "renderAirBubbles", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$cancelVampireAirBubbles(class_332 guiGraphics, class_1657 player, int i, int j, int k, CallbackInfo ci) {
        if (player instanceof WerewolfAccess access) {
            if (access.modid$isVampireInfected() && !WerewolfUtil.isVampireLockedOut(access)) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "renderHearts", at = @At("HEAD"))
    private void mythic_moon$startHeartsRender(
            class_332 guiGraphics,
            class_1657 player,
            int x, int y,
            int lines,
            int regeneratingHeartIndex,
            float maxHealth,
            int lastHealth,
            int health,
            int absorption,
            boolean blinking,
            CallbackInfo ci
    ) {
        // Stored globally because the redirected blit in renderHeart receives only sprite and
        // geometry arguments. Setting it at the head means every heart drawn in this call sees it.
        HeartRenderState.globalBlinking = blinking;
    }

    @Inject(method = "renderHearts", at = @At("RETURN"))
    private void mythic_moon$endHeartsRender(
            class_332 guiGraphics,
            class_1657 player,
            int x, int y,
            int lines,
            int regeneratingHeartIndex,
            float maxHealth,
            int lastHealth,
            int health,
            int absorption,
            boolean blinking,
            CallbackInfo ci
    ) {
        // Cleared on return, so heart sprites drawn outside renderHearts are not treated as
        // blinking.
        HeartRenderState.globalBlinking = false;
    }

    /**
     * Wraps each matching blitSprite call inside renderHeart, keeping pipeline, position and size
     * and changing only the sprite.
     */
    @Redirect(
            method = "renderHeart",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"
            )
    )
    private void mythic_moon$redirectHeartSprite(
            class_332 guiGraphics,
            RenderPipeline pipeline,
            class_2960 sprite,
            int x,
            int y,
            int w,
            int h
    ) {
        class_2960 replacement = mythic_moon$swapSprite(sprite);
        guiGraphics.method_52706(pipeline, replacement, x, y, w, h);
    }

    /**
     * Vampire wins over werewolf because isWerewolf requires !isVampire. Paths containing
     * container are checked before half, so a path holding both maps to the container, and any
     * other path maps to a full heart. The variant follows the global blinking flag, not whether
     * the incoming sprite was a blinking one. Example: a transformed werewolf with 2 revive lives,
     * blink false and a path containing half gets WEREWOLF_HEART_HALF.
     */
    @Unique
    private class_2960 mythic_moon$swapSprite(class_2960 sprite) {
        // A null or non-WerewolfAccess player keeps the original sprite through the final return.
        class_1657 player = this.method_1737();
        if (player instanceof WerewolfAccess access) {
            // With zero revive lives neither form applies, so vanilla hearts are shown.
            boolean isVampire = access.modid$isVampireInfected() && !WerewolfUtil.isVampireLockedOut(access) && access.modid$getVampireReviveLives() > 0;
            boolean isWerewolf = !isVampire && access.modid$isWerewolfInfected() && access.modid$getReviveLives() > 0
                    && (WerewolfUtil.isTransformed(access, player.method_73183()) || access.modid$isDying());

            if (!isVampire && !isWerewolf) {
                return sprite;
            }

            String path = sprite.method_12832();
            boolean blink = HeartRenderState.globalBlinking;

            if (path.contains("container")) {
                return blink ? VANILLA_CONTAINER_BLINKING : VANILLA_CONTAINER;
            }

            if (path.contains("half")) {
                if (isVampire) {
                    return blink ? VAMP_HEART_HALF_BLINKING : VAMP_HEART_HALF;
                } else {
                    return blink ? WEREWOLF_HEART_HALF_BLINKING : WEREWOLF_HEART_HALF;
                }
            }

            if (isVampire) {
                return blink ? VAMP_HEART_FULL_BLINKING : VAMP_HEART_FULL;
            } else {
                return blink ? WEREWOLF_HEART_FULL_BLINKING : WEREWOLF_HEART_FULL;
            }
        }

        return sprite;
    }

    @Inject(method = "renderVignette", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$cancelDarknessVignette(class_332 graphics, class_1297 entity, CallbackInfo ci) {
        // There is no lockout or transformation check here, so any werewolf- or vampire-infected
        // entity loses the vignette.
        if (entity instanceof WerewolfAccess access && (access.modid$isWerewolfInfected() || access.modid$isVampireInfected())) {
            ci.cancel();
        }
    }

    /**
     * Drawn at the tail, so the overlay covers the rest of the GUI.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void mythic_moon$renderTransformationVignette(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 instanceof WerewolfAccess access) {
            int seqTicks = access.modid$getTransformationSequenceTicks();
            // Only ticks 1..16 draw; 0 or anything above 16 draws nothing.
            if (seqTicks <= 16 && seqTicks > 0) {
                float alphaFrac = seqTicks / 16.0f;
                // Alpha scales linearly: 16 ticks gives 255, 8 gives round(127.5) = 128, and 1
                // gives round(15.94) = 16.
                int alpha = Math.min(255, Math.max(0, Math.round(255.0f * alphaFrac)));
                // Alpha sits in the top byte and the color bits are zero, so the fill from 0,0 to
                // method_51421 by method_51443 is black at that opacity.
                graphics.method_25294(0, 0, graphics.method_51421(), graphics.method_51443(), alpha << 24 | 0);
            }
        }
    }
}
