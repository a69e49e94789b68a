/*
 * A client-only screen shown while the local player is dying: it blurs and darkens the view,
 * counts down the remaining dying time, and offers two buttons that each send one
 * DyingActionPayload to the server. The give-up button sends at once. The keep-fighting button
 * only arms holdingKeepFighting; method_25393 then counts ticks while it stays armed and sends the
 * revive after KEEP_FIGHTING_REQUIRED ticks. A left mouse release in method_25406 disarms it, and
 * the counter drains back down. Either send suppresses the screen for 40 ticks through
 * WerewolfClientInput and goes through method_25419, which also drops the blur that method_25394
 * installs every frame.
 */
package com.example.werewolf;

import com.example.mixin.client.GameRendererInvoker;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WerewolfDyingScreen extends class_437 {
    private static final class_2960 BLUR_SHADER =
            class_2960.method_60655("mythic_moon", "blur");
    /**
     * Ticks the keep-fighting button has been held; at 20 ticks per second, KEEP_FIGHTING_REQUIRED
     * of 60 matches the 3 seconds promised in the on-screen hint.
     */
    private int keepFightingTicks = 0;
    private static final int KEEP_FIGHTING_REQUIRED = 60;
    private boolean holdingKeepFighting = false;
    /**
     * reviveSent and giveUpSent make each action send at most once, even if a click or tick still
     * arrives after sending.
     */
    private boolean reviveSent = false;
    private boolean giveUpSent = false;
    private class_4185 giveUpButton;
    private class_4185 keepFightingButton;
    /**
     * Button bounds are kept in fields so method_25394 can paint the progress bar over the
     * keep-fighting button's exact rectangle.
     */
    private int giveUpButtonX, giveUpButtonY, giveUpButtonW, giveUpButtonH;
    private int keepFightingButtonX, keepFightingButtonY, keepFightingButtonW, keepFightingButtonH;

    private static final String[] GIVE_UP_VARIANTS = new String[] {
            "Give Up",
            "Let them take you",
            "Be Weak",
            "Admit Defeat",
            "Be Forgotten"
    };
    private String giveUpText;
    private final Random random = new Random();

    public WerewolfDyingScreen() {
        super(class_2561.method_43470("Dying"));
        // One label is picked per screen instance; method_25394 writes it onto the give-up button
        // each frame, replacing the "Give Up" text it was built with.
        this.giveUpText = GIVE_UP_VARIANTS[random.nextInt(GIVE_UP_VARIANTS.length)];
        // About two screens in five play the growl when created.
        if (random.nextFloat() < 0.4f) {
            playWolfHowl();
        }
    }

    private void playWolfHowl() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null && mc.field_1724.method_73183() != null) {
            mc.field_1724.method_73183().method_43128(mc.field_1724, mc.field_1724.method_23317(),
                    mc.field_1724.method_23318(), mc.field_1724.method_23321(),
                    WerewolfSounds.GROWL, class_3419.field_15256, 1.0f, 0.7f);
        }
    }

    public boolean method_25422() { return false; }

    @Override
    protected void method_25426() {
        final int cx = this.field_22789 / 2;
        final int cy = this.field_22790 / 2;

        // Both 98-wide buttons sit 50 pixels below centre with a 2-pixel gap: give-up spans cx-99
        // to cx-1 and keep-fighting spans cx+1 to cx+99.
        this.giveUpButtonW = 98;
        this.giveUpButtonH = 20;
        this.giveUpButtonX = cx - this.giveUpButtonW - 1;
        this.giveUpButtonY = cy + 50;
        this.giveUpButton = class_4185.method_46430(class_2561.method_43470("Give Up"), btn -> {
            if (!giveUpSent) {
                giveUpSent = true;
                // giveUpSent is set before sending, so a second click during the close cannot send
                // twice; method_25394 also stops relabelling the button from then on.
                ClientPlayNetworking.send(new WerewolfPayloads.DyingActionPayload(WerewolfPayloads.DyingActionPayload.ACTION_GIVE_UP));
                WerewolfClientInput.suppressDyingScreen(40);
                holdingKeepFighting = false;
                keepFightingTicks = 0;
                this.method_25419();
            }
        }).method_46434(this.giveUpButtonX, this.giveUpButtonY,
                this.giveUpButtonW, this.giveUpButtonH).method_46431();

        this.keepFightingButtonW = 98;
        this.keepFightingButtonH = 20;
        this.keepFightingButtonX = cx + 1;
        this.keepFightingButtonY = cy + 50;
        this.keepFightingButton = class_4185.method_46430(class_2561.method_43470("Keep Fighting"), btn -> {
            // Clicking only arms the hold; the revive itself is sent from method_25393 once enough
            // ticks pass.
            if (!reviveSent) {
                holdingKeepFighting = true;
            }
        }).method_46434(this.keepFightingButtonX, this.keepFightingButtonY,
                this.keepFightingButtonW, this.keepFightingButtonH).method_46431();

        this.method_37063(this.giveUpButton);
        this.method_37063(this.keepFightingButton);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Button 0 is the left mouse button, and its release anywhere on screen disarms the hold,
        // so sliding off the button does not stop progress but letting go does.
        if (event.method_74245() == 0) {
            holdingKeepFighting = false;
        }
        return super.method_25406(event);
    }

    public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        class_310 client = class_310.method_1551();
        // The blur is reapplied whenever a different post effect or none is active, so it comes
        // back if anything replaces it while the screen is open.
        if (client.field_1773.method_62906() == null || !BLUR_SHADER.equals(client.field_1773.method_62906())) {
            ((GameRendererInvoker) client.field_1773).mythic_moon$invokeSetPostEffect(BLUR_SHADER);
        }

        gui.method_25294(0, 0, this.field_22789, this.field_22790, 0x44000000);
        // t swings between 0 and 1 on a sine of the level's method_75260 value plus partialTick;
        // strength then pulses between 0.7 and 1.0, for example 0.85 at t = 0.5.
        float t = (float) Math.sin((client.field_1687.method_75260() + partialTick) * 0.2f) * 0.5f + 0.5f;
        float strength = 0.7f + 0.3f * t;
        renderProceduralVignette(gui, strength, 0xFF000000);

        if (client.field_1724 instanceof WerewolfAccess acc) {
            int total = acc.modid$getDyingTicks();
            // Dying ticks are shown as whole seconds rounded down, so 59 ticks shows 2s, and the
            // max keeps the count from going below 0.
            int secsLeft = Math.max(0, total / 20);
            gui.method_25300(this.field_22793, "You are dying... " + secsLeft + "s", this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFFFF);
        }

        gui.method_25300(this.field_22793, "Hold 'Keep Fighting' for 3 seconds to revive", this.field_22789 / 2, this.field_22790 / 2 + 85, 0xAAAAAA);

        // Progress is the held fraction capped at 1; for example, 30 ticks gives 0.5 and fills 49
        // of the 98 pixels green over the dark backdrop.
        float progress = Math.min(1.0f, keepFightingTicks / (float) KEEP_FIGHTING_REQUIRED);
        if (keepFightingButton != null) {
            gui.method_25294(keepFightingButtonX, keepFightingButtonY,
                    keepFightingButtonX + keepFightingButtonW,
                    keepFightingButtonY + keepFightingButtonH,
                    0xAA202020);
            int fillW = Math.max(0, Math.min(keepFightingButtonW, Math.round(keepFightingButtonW * progress)));
            gui.method_25294(keepFightingButtonX, keepFightingButtonY,
                    keepFightingButtonX + fillW,
                    keepFightingButtonY + keepFightingButtonH,
                    0xFF2ECC71);
        }

        // Labels are rewritten every frame, but the give-up label is left alone once its action
        // has been sent.
        if (keepFightingButton != null) keepFightingButton.method_25355(class_2561.method_43470("Keep Fighting"));
        if (giveUpButton != null && !giveUpSent) giveUpButton.method_25355(class_2561.method_43470(this.giveUpText));

        super.method_25394(gui, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        class_310 client = class_310.method_1551();
        if (client.field_1724 instanceof WerewolfAccess acc) {
            // The screen dismisses itself as soon as the player is no longer dying; a player that
            // is not a WerewolfAccess skips this check.
            if (!acc.modid$isDying()) {
                this.method_25419();
                return;
            }
        }
        // While held and unsent the counter climbs by one per tick; when released it drains by 4
        // per tick, so a 59-tick hold empties in 15 ticks.
        if (holdingKeepFighting && !reviveSent) {
            keepFightingTicks++;
            if (keepFightingTicks >= KEEP_FIGHTING_REQUIRED) {
                reviveSent = true;
                ClientPlayNetworking.send(new WerewolfPayloads.DyingActionPayload(WerewolfPayloads.DyingActionPayload.ACTION_REVIVE));
                WerewolfClientInput.suppressDyingScreen(40);
                holdingKeepFighting = false;
                keepFightingTicks = 0;
                this.method_25419();
            }
        } else if (!holdingKeepFighting) {
            keepFightingTicks = Math.max(0, keepFightingTicks - 4);
        }
    }

    @Override
    public void method_25419() {
        class_310 client = class_310.method_1551();
        // Dropping the post effect here removes the forced blur on all three ways out: give-up,
        // revive, and the player no longer dying.
        if (client != null && client.field_1773 != null) {
            client.field_1773.method_62905();
        }
        super.method_25419();
    }

    /**
     * Left empty so nothing is drawn through this hook; method_25394 paints its own dimming and
     * vignette instead.
     */
    public void method_25420(class_332 gui, int mouseX, int mouseY, float partialTick) {}

    private void renderProceduralVignette(class_332 gui, float strength, int baseColorArgb) {
        final int w = this.field_22789;
        final int h = this.field_22790;
        // Edge depth scales with strength but never drops below 30 pixels; at strength 0.85 the
        // band is 119 pixels deep, with peak alpha 153 and a base fill alpha of 85.
        int edgeWidth = Math.max(30, (int)(140 * strength));
        int maxAlpha = (int)(180 * strength);
        int baseAlpha = (int)(100 * strength);

        gui.method_25294(0, 0, w, h, (baseAlpha << 24) | (baseColorArgb & 0x00FFFFFF));

        // Each step draws one-pixel lines on all four edges, with alpha falling off quadratically
        // inward (a quarter of the peak at half depth); corners, where rows and columns overlap,
        // end up darkest.
        for (int i = 0; i < edgeWidth; i++) {
            float t = (float) i / (float) edgeWidth;
            float f = 1.0f - t;
            int a = Math.max(0, Math.min(255, (int)(maxAlpha * f * f)));
            int c = (a << 24) | (baseColorArgb & 0x00FFFFFF);
            gui.method_25294(0, i, w, i + 1, c);
            gui.method_25294(0, h - i - 1, w, h - i, c);
            gui.method_25294(i, 0, i + 1, h, c);
            gui.method_25294(w - i - 1, 0, w - i, h, c);
        }
    }
}
