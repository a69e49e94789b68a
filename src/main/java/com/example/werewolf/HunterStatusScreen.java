/*
 * Draws a read-only hunter progress panel on the client every frame, showing the current level out
 * of 60, kills against the next level's requirement, and each required item against the amount the
 * player carries. Values come from the client player through WerewolfAccess and from
 * HunterLeveling's requirement table. Nothing is stored between frames and nothing is sent back.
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

/**
 * Client-side hunter level readout.
 *
 * This is a passive information screen that displays the next hunter level
 * target and missing item requirements.
 */
@Environment(EnvType.CLIENT)
public class HunterStatusScreen extends class_437 {
    public HunterStatusScreen() {
        super(class_2561.method_43470("Hunter Status"));
    }

    /**
     * Skips the default world background; render() draws its own
     * translucent backdrop.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Keeps this informational overlay passive, so it does not pause gameplay.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Recomputes view data each frame from client player state and
     * {@link HunterLeveling} data tables.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dim the background.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);

        // A missing player or a non-hunter gets one centred message instead of the panel.
        class_1657 player = class_310.method_1551().field_1724;
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter()) {
            context.method_25300(this.field_22793, "You are not a hunter.", field_22789 / 2, field_22790 / 2, 0xFFFF5555);
            super.method_25394(context, mouseX, mouseY, delta);
            return;
        }

        int level = access.modid$getHunterLevel();
        int kills = access.modid$getHunterKills();
        // Level 60 is the cap here, and nextLevel is clamped to it, so at the cap the lookup still
        // asks for level 60 but the result is not shown.
        boolean maxLevel = level >= 60;
        int nextLevel = Math.min(level + 1, 60);
        HunterLeveling.LevelRequirement req = HunterLeveling.getRequirementForLevel(nextLevel);

        int centerX = field_22789 / 2;
        // Text starts 80 pixels above centre and moves down 25, 20, 25 and 15 pixels between
        // sections, then 12 per item, so a long item list runs on below the centre.
        int textY = field_22790 / 2 - 80;

        context.method_25300(this.field_22793, "§b§lHunter Progression", centerX, textY, 0xFFFFFFFF);
        textY += 25;
        
        context.method_25300(this.field_22793, "Current Level: §a" + level + " §r/ §260", centerX, textY, 0xFFFFFFFF);
        textY += 20;

        if (maxLevel) {
            context.method_25300(this.field_22793, "§eMax level reached!", centerX, textY, 0xFFFFFFFF);
        } else {
            // Clamped at 0, so 62 kills against a requirement of 50 shows Need 0 more.
            int remainingKills = Math.max(0, req.killsRequired() - kills);
            context.method_25300(this.field_22793, "Kills: §b" + kills + " §r/ §3" + req.killsRequired() + " §7(Need " + remainingKills + " more)", centerX, textY, 0xFFFFFFFF);
            textY += 25;
            
            context.method_25300(this.field_22793, "§6§nItems Required for Level " + nextLevel + ":", centerX, textY, 0xFFFFFFFF);
            textY += 15;
            
            for (HunterLeveling.ItemRequirement reqItem : req.items()) {
                class_1792 item = reqItem.item();
                int required = reqItem.count();
                // The carried count comes from the player's method_31548() lookup for this item
                // and is compared to the requirement, with the remainder also clamped at 0.
                int current = player.method_31548().method_18861(item);
                int remaining = Math.max(0, required - current);
                // The display name is built from the registry path: underscores become spaces and
                // the first letter is capitalised, so iron_ingot becomes Iron ingot.
                String itemName = class_7923.field_41178.method_10221(item).method_12832().replace('_', ' ');
                itemName = Character.toUpperCase(itemName.charAt(0)) + itemName.substring(1);
                
                // §a marks a met requirement and §c one that is still short.
                String color = remaining == 0 ? "§a" : "§c";
                context.method_25300(this.field_22793, "- " + itemName + ": " + color + current + " §r/ " + required + " §7(" + remaining + " remaining)", centerX, textY, 0xFFFFFFFF);
                textY += 12;
            }
        }

        // Base rendering runs last on both paths, after this panel's text.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
