/*
 * A client-side screen that shows the local player's vampire progression and offers two buttons
 * that cycle the eye and claw cosmetic variants. Setup adds the buttons only if the player is
 * infected at that moment. Each click changes the value on the local player, relabels the button
 * and sends the server a payload holding both current variants. Each frame, rendering darkens the
 * view and draws either a not-infected message or the level, the kill count and the item
 * requirements for the next level. It then calls super so the buttons draw on top.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class VampireStatusScreen extends class_437 {

    /**
     * These stay null when setup finds the player uninfected, because they are only assigned
     * inside the infection check.
     */
    private class_4185 eyeButton;
    private class_4185 clawButton;

    public VampireStatusScreen() {
        super(class_2561.method_43470("Vampire Status"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        class_1657 player = class_310.method_1551().field_1724;
        // If the player is not infected, no buttons are added, so the render pass shows only its
        // warning text.
        if (player instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
            // The eye button spans centerX-125 to centerX-5 and the claw button spans centerX+5 to
            // centerX+125, leaving a 10-pixel gap centred on the middle.
            int centerX = this.field_22789 / 2;
            // Buttons sit at the bottom of the screen, below the progression text.
            int btnY = this.field_22790 - 35;

            // Eye Button
            this.eyeButton = class_4185.method_46430(
                    class_2561.method_43470("Eye Variant: " + getEyeLabel(access.modid$getVampireEyeVariant())),
                    button -> {
                        int current = access.modid$getVampireEyeVariant();
                        // This cycles through 0 to 12 and wraps, so 12 becomes 0, which the label
                        // shows as Off.
                        int next = (current + 1) % 13;
                        access.modid$setVampireEyeVariant(next);
                        button.method_25355(class_2561.method_43470("Eye Variant: " + getEyeLabel(next)));
                        // The payload carries both variants, so the claw value is read again at
                        // click time and the server gets the full pair.
                        ClientPlayNetworking.send(new WerewolfPayloads.VampireCosmeticsPayload(next,
                                access.modid$getVampireClawVariant()));
                    })
                    .method_46434(centerX - 125, btnY, 120, 20)
                    .method_46431();

            // Claw Button
            this.clawButton = class_4185.method_46430(
                    class_2561.method_43470("Claw Variant: " + getClawLabel(access.modid$getVampireClawVariant())),
                    button -> {
                        int current = access.modid$getVampireClawVariant();
                        // Wraps the same way, so 2 (Light) goes back to 0 (Off).
                        int next = (current + 1) % 3; // 0=Off, 1=Dark, 2=Light
                        access.modid$setVampireClawVariant(next);
                        button.method_25355(class_2561.method_43470("Claw Variant: " + getClawLabel(next)));
                        ClientPlayNetworking.send(new WerewolfPayloads.VampireCosmeticsPayload(
                                access.modid$getVampireEyeVariant(), next));
                    })
                    .method_46434(centerX + 5, btnY, 120, 20)
                    .method_46431();

            this.method_37063(this.eyeButton);
            this.method_37063(this.clawButton);
        }
    }

    private static String getEyeLabel(int variant) {
        // Any value of zero or below reads as Off, and any other value shows as its number: 0
        // gives "Off" and 7 gives "7".
        return variant <= 0 ? "Off" : String.valueOf(variant);
    }

    private static String getClawLabel(int variant) {
        // Values other than 1 and 2 fall through to Off.
        return switch (variant) {
            case 1 -> "Dark Claws";
            case 2 -> "Light Claws";
            default -> "Off";
        };
    }

    /**
     * Left empty so no standard background is drawn; the render method paints its own translucent
     * tint instead.
     */
    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // no default background
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // darken the rest of the world slightly
        ctx.method_25294(0, 0, field_22789, field_22790, 0x99000000);

        // The player is fetched again every frame, so the text follows infection and level changes
        // while the screen is open.
        class_1657 player = class_310.method_1551().field_1724;
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            ctx.method_25300(this.field_22793, "You are not infected.", this.field_22789 / 2, this.field_22790 / 2,
                    0xFFFF5555);
            // Super is still called before the early return, so any widgets added earlier are
            // drawn.
            super.method_25394(ctx, mouseX, mouseY, delta);
            return;
        }

        int level = access.modid$getVampireLevel();
        int kills = access.modid$getVampireKills();

        // Level 60 is the cap. nextLevel is clamped so the requirement lookup stays in range, and
        // req is only used in the non-max branch.
        boolean maxLevel = level >= 60;
        int nextLevel = Math.min(level + 1, 60);
        VampireLeveling.LevelRequirement req = VampireLeveling.getRequirementForLevel(nextLevel);

        int centerX = this.field_22789 / 2;
        // The text block starts 90 pixels above the vertical centre and moves down by a fixed step
        // per line.
        int y = this.field_22790 / 2 - 90;

        ctx.method_25300(this.field_22793, "§5§lVampire Progression", centerX, y, 0xFFFFFFFF);
        y += 22;

        ctx.method_25300(this.field_22793, "Current Level: §a" + level + " §r/ §260", centerX, y,
                0xFFFFFFFF);
        y += 18;

        if (maxLevel) {
            ctx.method_25300(this.field_22793, "§eMax level reached!", centerX, y, 0xFFFFFFFF);
        } else {
            // Clamped at zero, so 12 kills against a requirement of 10 shows "Need 0 more" rather
            // than -2.
            int killsRemaining = Math.max(0, req.killsRequired() - kills);
            ctx.method_25300(this.field_22793,
                    "Kills: §b" + kills + " §r/ §3" + req.killsRequired() + " §7(Need " + killsRemaining + " more)",
                    centerX, y, 0xFFFFFFFF);
            y += 20;

            ctx.method_25300(this.field_22793, "§6§nItems Required for Level " + nextLevel + ":",
                    centerX, y, 0xFFFFFFFF);
            y += 14;

            for (VampireLeveling.ItemRequirement reqItem : req.items()) {
                class_1792 item = reqItem.item();
                int required = reqItem.count();
                // The player's inventory count of this item, compared against the requirement.
                int current = player.method_31548().method_18861(item);
                int remaining = Math.max(0, required - current);

                // Format item name nicely
                String itemName = class_7923.field_41178.method_10221(item).method_12832().replace('_', ' ');
                itemName = Character.toUpperCase(itemName.charAt(0)) + itemName.substring(1);

                // Green once the count is met, red while items are still missing.
                String color = remaining == 0 ? "§a" : "§c";
                ctx.method_25300(this.field_22793,
                        "- " + itemName + ": " + color + current + " §r/ " + required + " §7(" + remaining
                                + " remaining)",
                        centerX, y, 0xFFFFFFFF);
                y += 12;
            }
        }

        // Drawn last so the buttons appear over the text and tint.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }
}
