/*
 * Client-only screen that redraws the local player's werewolf progression on every render call. It
 * reads infection, level and kills through WerewolfAccess and looks up the next level's
 * requirement in WerewolfLeveling. It then compares that requirement with the player's kills and
 * inventory counts. If there is no infected player, it draws a single notice instead.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class WerewolfStatusScreen extends class_437 {
    public WerewolfStatusScreen() {
        super(class_2561.method_43470("Werewolf Status"));
    }

    /**
     * This is left empty so the base class paints no background; the render method fills the
     * screen with its own translucent colour instead.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Skip the default screen background
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dark transparent background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);

        // The player can be null; instanceof is false for null, so that case falls through to the
        // not-infected message.
        class_1657 player = class_310.method_1551().field_1724;
        if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
            int level = access.modid$getWerewolfLevel();
            int kills = access.modid$getWerewolfKills();

            boolean maxLevel = level >= WerewolfUtil.MAX_LEVEL;
            // This is capped at MAX_LEVEL so the lookup never asks for a level above the maximum.
            // For example, level 7 gives 8, while a player at MAX_LEVEL gets MAX_LEVEL and the
            // result goes unused.
            int nextLevel = Math.min(level + 1, WerewolfUtil.MAX_LEVEL);
            WerewolfLeveling.LevelRequirement req = WerewolfLeveling.getRequirementForLevel(nextLevel);

            int centerX = this.field_22789 / 2;
            // Text starts 80 pixels above the vertical centre and steps down by 25, 20, 25 and 15,
            // then by 12 per item; for a height of 240 the title sits at 40.
            int textY = this.field_22790 / 2 - 80;

            context.method_25300(this.field_22793, "§c§lWerewolf Progression", centerX, textY, 0xFFFFFFFF);
            textY += 25;

            context.method_25300(this.field_22793, "Current Level: §a" + level + " §r/ §260", centerX, textY, 0xFFFFFFFF);
            textY += 20;

            if (maxLevel) {
                context.method_25300(this.field_22793, "§eMax level reached!", centerX, textY, 0xFFFFFFFF);
            } else {
                // Clamped at zero so surplus kills never show a negative count: 12 kills against a
                // requirement of 10 shows Need 0 more.
                int remainingKills = Math.max(0, req.killsRequired() - kills);
                context.method_25300(this.field_22793, "Kills: §b" + kills + " §r/ §3" + req.killsRequired() + " §7(Need " + remainingKills + " more)", centerX, textY, 0xFFFFFFFF);
                textY += 25;

                context.method_25300(this.field_22793, "§6§nItems Required for Level " + nextLevel + ":", centerX, textY, 0xFFFFFFFF);
                textY += 15;

                for (WerewolfLeveling.ItemRequirement reqItem : req.items()) {
                    class_1792 item = reqItem.item();
                    int required = reqItem.count();
                    int current = player.method_31548().method_18861(item);
                    int remaining = Math.max(0, required - current);

                    // Readable name from the registry path
                    String itemName = class_7923.field_41178.method_10221(item).method_12832().replace('_', ' ');
                    // Capitalize the first letter
                    itemName = Character.toUpperCase(itemName.charAt(0)) + itemName.substring(1);

                    // The colour is green once the inventory covers the requirement and red
                    // otherwise; holding 5 against 3 required gives remaining 0 and green.
                    String color = remaining == 0 ? "§a" : "§c";
                    context.method_25300(this.field_22793, "- " + itemName + ": " + color + current + " §r/ " + required + " §7(" + remaining + " remaining)", centerX, textY, 0xFFFFFFFF);
                    textY += 12;
                }
            }
            
            super.method_25394(context, mouseX, mouseY, delta);
        } else {
            context.method_25300(this.field_22793, "You are not infected.", this.field_22789 / 2, this.field_22790 / 2, 0xFFFF5555);
            super.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
