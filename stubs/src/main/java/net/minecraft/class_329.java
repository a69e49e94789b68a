// Stand-in for the game's HUD (class_329), written from the mod's calls and its mixin's targets:
// each frame it draws the player's hearts and food row and the vignette into the GuiGraphics
// stand-in, then the Fabric HUD callbacks. The host ticks it once per client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private static final class_2960 HEART_CONTAINER = class_2960.method_60656("hud/heart/container");
    private static final class_2960 HEART_FULL = class_2960.method_60656("hud/heart/full");
    private static final class_2960 HEART_HALF = class_2960.method_60656("hud/heart/half");
    private static final class_2960 FOOD_EMPTY = class_2960.method_60656("hud/food_empty");
    private static final class_2960 FOOD_FULL = class_2960.method_60656("hud/food_full");
    private static final class_2960 FOOD_HALF = class_2960.method_60656("hud/food_half");
    private static final class_2960 VIGNETTE = class_2960.method_60656("vignette");
    // Icons are 9 pixels, 8 apart; the row sits ROW_FROM_BOTTOM above the bottom edge.
    private static final int ICON = 9;
    private static final int STEP = 8;
    private static final int ROW_FROM_BOTTOM = 40;

    private final class_310 client;
    // Ticks since it was made.
    private int field_2042;
    private final class_5819 field_2034 = class_5819.method_43047();

    public class_329(class_310 client) {
        this.client = client;
    }

    public void tick() {
        field_2042++;
    }

    // The player the camera shows, if the camera follows a player.
    protected class_1657 method_1737() {
        return client.method_1560() instanceof class_1657 player ? player : null;
    }

    public void render(class_332 graphics, class_9779 deltaTracker) {
        class_1297 camera = client.method_1560();
        if (camera != null) {
            renderVignette(graphics, camera);
        }
        class_1657 player = method_1737();
        if (player != null) {
            int y = graphics.method_51443() - ROW_FROM_BOTTOM;
            int left = graphics.method_51421() / 2 - 10 * STEP;
            int right = graphics.method_51421() / 2 + 10 * STEP;
            int health = (int) Math.ceil(player.method_6032());
            renderHearts(graphics, player, left, y, 1, -1, player.method_6063(), health, health, 0, false);
            renderFood(graphics, player, y, right);
            renderAirBubbles(graphics, player, y, right, 0);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, deltaTracker);
    }

    private void renderVignette(class_332 graphics, class_1297 entity) {
        graphics.method_52706(class_10799.field_56883, VIGNETTE, 0, 0, graphics.method_51421(), graphics.method_51443());
    }

    // One heart per two points of maxHealth, left to right from x: a container, then full or half.
    private void renderHearts(class_332 graphics, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
            float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        int hearts = (int) Math.ceil(maxHealth / 2.0f);
        for (int i = 0; i < hearts; i++) {
            int heartX = x + i * STEP;
            renderHeart(graphics, HEART_CONTAINER, heartX, y);
            int points = health - i * 2;
            if (points >= 2) {
                renderHeart(graphics, HEART_FULL, heartX, y);
            } else if (points == 1) {
                renderHeart(graphics, HEART_HALF, heartX, y);
            }
        }
    }

    private void renderHeart(class_332 graphics, class_2960 sprite, int x, int y) {
        graphics.method_52706(class_10799.field_56883, sprite, x, y, ICON, ICON);
    }

    // Ten icons right to left from x, two food points each.
    private void renderFood(class_332 graphics, class_1657 player, int y, int x) {
        int food = player.method_7344().method_7586();
        for (int i = 0; i < 10; i++) {
            int iconX = x - i * STEP - ICON;
            graphics.method_52706(class_10799.field_56883, FOOD_EMPTY, iconX, y, ICON, ICON);
            int points = food - i * 2;
            if (points >= 2) {
                graphics.method_52706(class_10799.field_56883, FOOD_FULL, iconX, y, ICON, ICON);
            } else if (points == 1) {
                graphics.method_52706(class_10799.field_56883, FOOD_HALF, iconX, y, ICON, ICON);
            }
        }
    }

    // The air row; the stand-in draws none.
    private void renderAirBubbles(class_332 graphics, class_1657 player, int y, int x, int offset) {
    }
}
