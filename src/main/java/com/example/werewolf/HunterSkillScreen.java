/*
 * Draws a client-side hunter skill menu with a header, two tabs (a single row of passive upgrades
 * or a grid of special skills) and buttons for levelling up and camouflage. Each frame, render
 * reads the local player's hunter data through WerewolfAccess, draws the slots, and records which
 * slot the cursor is over in shared hover fields. The click handler then uses those fields to send
 * an upgrade or unlock request. Levelling up and camouflage are also sent as network requests, so
 * on-screen values change only once the player's data changes.
 */
package com.example.werewolf;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class HunterSkillScreen extends class_437 {

    /**
     * Slot edge and stride in pixels: each slot is SLOT wide and the next starts SLOT + GAP = 32
     * pixels later.
     */
    private static final int SLOT = 28;
    private static final int ICON = 16;
    private static final int GAP = 4;
    private static final int COLS = 8;

    /**
     * Order here sets left-to-right slot order, and hoveredIdx indexes this array when a click is
     * sent.
     */
    private static final int[] UPGRADES = {
            HunterSkills.UPGRADE_STRENGTH, HunterSkills.UPGRADE_TOUGHNESS, HunterSkills.UPGRADE_SPEED,
            HunterSkills.UPGRADE_WEAPON_MASTERY, HunterSkills.UPGRADE_QUICKNESS, HunterSkills.UPGRADE_RANGED_PRO,
            HunterSkills.UPGRADE_FIELD_MEDIC, HunterSkills.UPGRADE_BOW_DRAW, HunterSkills.UPGRADE_RESOLVE,
            HunterSkills.UPGRADE_ARMOR_TRAINING
    };

    /**
     * Laid out row-major in COLS columns: with 10 entries, indices 0-7 fill the first row and 8-9
     * start the second.
     */
    private static final int[] SPECIALS = {
            HunterSkills.SPECIAL_DODGE, HunterSkills.SPECIAL_EMERGENCY_ROLL, HunterSkills.SPECIAL_PURGE_SHOT,
            HunterSkills.SPECIAL_VANISHING_STEP, HunterSkills.SPECIAL_FINAL_STAND, HunterSkills.SPECIAL_HOOK,
            HunterSkills.SPECIAL_SHOVE, HunterSkills.SPECIAL_HIDDEN_BLADE, HunterSkills.SPECIAL_BACKUP,
            HunterSkills.SPECIAL_CAST_NET
    };

    private static final int COLOR_BG = 0xFF0A1018;
    private static final int COLOR_PANEL = 0xFF121C28;
    private static final int COLOR_BORDER = 0xFF2B5E8C;
    private static final int COLOR_SLOT_HAS = 0xFF0E2A44;
    private static final int COLOR_SLOT_MAX = 0xFF0A2040;
    private static final int COLOR_SLOT_HOVER = 0xFF1A4A7A;
    private static final int COLOR_SLOT_LOCK = 0xFF08101A;

    private static final int COLOR_TITLE = 0xFFAADDFF;
    private static final int COLOR_SUBHEAD = 0xFF6699BB;
    private static final int COLOR_LEVELUP = 0xFFFFCC44;
    private static final int COLOR_SP = 0xFF88FFCC;

    /**
     * Chooses which tab render draws; the tab buttons flip it and rebuild the widgets.
     */
    private boolean showSpecials = false;
    private class_4185 upgradesTabButton;
    private class_4185 specialTabButton;
    private class_4185 levelUpButton;
    private class_4185 camouflageButton;

    /**
     * Tooltip text and position are filled in by whichever slot is hovered during render and
     * cleared at the start of each frame.
     */
    private String tooltipName = null;
    private String tooltipDesc = null;
    private int tooltipX = -1;
    private int tooltipY = -1;

    /**
     * 0 means an upgrade slot, 1 a special slot, -1 nothing; it is set during render and read by
     * the click handler, so a click acts on the slot hovered in the last drawn frame.
     */
    private int hoveredSection = -1;
    private int hoveredIdx = -1;

    public HunterSkillScreen() {
        super(class_2561.method_43470("Hunter Skills"));
    }

    @Override
    protected void method_25426() {
        // The tab callbacks call this method again, so existing widgets are cleared first to avoid
        // adding a second set of buttons.
        this.method_37067();

        int tabW = 100;
        int tabH = 20;
        int tabY = 30;
        // Centres the pair of tabs: the first ends 5 pixels left of centre and the second starts 5
        // pixels right of it (tabStartX + 110).
        int tabStartX = this.field_22789 / 2 - tabW - 5;

        this.upgradesTabButton = class_4185.method_46430(class_2561.method_43470("Upgrades"), button -> {
            showSpecials = false;
            this.method_25426();
        }).method_46434(tabStartX, tabY, tabW, tabH).method_46431();

        this.specialTabButton = class_4185.method_46430(class_2561.method_43470("Special Skills"), button -> {
            showSpecials = true;
            this.method_25426();
        }).method_46434(tabStartX + tabW + 10, tabY, tabW, tabH).method_46431();

        // The tab for the page already shown is made inactive, leaving only the other tab
        // clickable.
        this.upgradesTabButton.field_22763 = showSpecials;
        this.specialTabButton.field_22763 = !showSpecials;

        this.method_37063(this.upgradesTabButton);
        this.method_37063(this.specialTabButton);

        int btnW = 110;
        int btnH = 20;
        this.levelUpButton = class_4185.method_46430(class_2561.method_43470("Level Up"), button -> {
            WerewolfClientNetworking.sendHunterLevelUp();
        }).method_46434(this.field_22789 / 2 - btnW / 2, this.field_22790 - 55, btnW, btnH).method_46431();
        this.method_37063(this.levelUpButton);

        // Camouflage toggle button.
        this.camouflageButton = class_4185.method_46430(class_2561.method_43470("Toggle Camouflage"), button -> {
            WerewolfClientNetworking.sendHunterCamouflage();
        }).method_46434(this.field_22789 / 2 - 65, this.field_22790 - 30, 130, btnH).method_46431();
        this.camouflageButton.field_22764 = false;
        this.method_37063(this.camouflageButton);

        // Sets the level-up label and enabled state immediately so the first frame does not show
        // the bare "Level Up" text.
        updateLevelUpButton();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Reset every frame so a tooltip or click target only exists while the cursor is actually
        // over a slot this frame.
        tooltipName = null;
        tooltipDesc = null;
        hoveredSection = -1;
        hoveredIdx = -1;

        ctx.method_25294(0, 0, this.field_22789, this.field_22790, COLOR_BG);

        class_1657 p = class_310.method_1551().field_1724;
        WerewolfAccess access = (p instanceof WerewolfAccess wa) ? wa : null;

        int headerH = 28;
        ctx.method_25294(0, 0, this.field_22789, headerH, COLOR_PANEL);
        ctx.method_25294(0, headerH, this.field_22789, headerH + 1, COLOR_BORDER);

        // Text is drawn 8 pixels tall, so (28 - 8) / 2 = 10 centres it vertically in the header.
        ctx.method_25300(this.field_22793,
                "Hunter Skill Tree", this.field_22789 / 2, (headerH - 8) / 2, COLOR_TITLE);

        // Without player data the header shows 0 points and skips the level text, and all slots
        // draw as locked.
        int sp = access != null ? access.modid$getHunterSkillPoints() : 0;
        ctx.method_51433(this.field_22793,
                "Skill Points: " + sp,
                8, (headerH - 8) / 2, COLOR_SP, false);

        if (access != null) {
            int level = access.modid$getHunterLevel();
            String lvlStr = "Lv." + level;
            int lvlW = this.field_22793.method_1727(lvlStr);
            // Right-aligned by measuring the string: it ends 8 pixels from the right edge.
            ctx.method_51433(this.field_22793,
                    lvlStr,
                    this.field_22789 - 8 - lvlW, (headerH - 8) / 2, COLOR_LEVELUP, false);
        }

        if (upgradesTabButton != null) upgradesTabButton.method_25394(ctx, mouseX, mouseY, delta);
        if (specialTabButton != null)  specialTabButton.method_25394(ctx, mouseX, mouseY, delta);

        int y = headerH + 30;

        if (!showSpecials) {
            ctx.method_51433(this.field_22793, "Passive Upgrades",
                    8, y, COLOR_SUBHEAD, false);
            y += 12;

            // Row width omits the trailing gap: 10 slots give 10 * 32 - 4 = 316 pixels, centred by
            // halving the leftover screen width.
            int totalW = UPGRADES.length * (SLOT + GAP) - GAP;
            int rowX = (this.field_22789 - totalW) / 2;

            for (int i = 0; i < UPGRADES.length; i++) {
                int sx = rowX + i * (SLOT + GAP);
                drawUpgradeSlot(ctx, access, UPGRADES[i], sx, y, mouseX, mouseY, i);
            }
        } else {
            ctx.method_51433(this.field_22793, "Special Skills",
                    8, y, COLOR_SUBHEAD, false);
            y += 12;

            // The grid is centred on a full COLS-wide row (8 * 32 - 4 = 252 pixels) even when the
            // last row is partly filled.
            int totalW = COLS * (SLOT + GAP) - GAP;
            int gridX = (this.field_22789 - totalW) / 2;

            for (int i = 0; i < SPECIALS.length; i++) {
                // Example: i = 9 gives column 1, row 1, so the slot sits 32 pixels right of and 32
                // pixels below the grid origin.
                int col = i % COLS;
                int row = i / COLS;
                int sx = gridX + col * (SLOT + GAP);
                int sy = y + row * (SLOT + GAP);
                drawSpecialSlot(ctx, access, SPECIALS[i], sx, sy, mouseX, mouseY, i);
            }
        }

        // Refreshed every frame so the kill count and enabled state follow the player's data as it
        // changes.
        updateLevelUpButton();
        if (this.levelUpButton != null) this.levelUpButton.method_25394(ctx, mouseX, mouseY, delta);
        if (this.camouflageButton != null) this.camouflageButton.method_25394(ctx, mouseX, mouseY, delta);

        // Drawn last so the tooltip lies over the slots and buttons.
        if (tooltipName != null) drawTooltip(ctx, tooltipX, tooltipY, tooltipName, tooltipDesc);
    }

    private void drawUpgradeSlot(class_332 ctx, WerewolfAccess access, int skillId,
                                 int x, int y, int mouseX, int mouseY, int idx) {
        int lvl = access != null ? access.modid$getHunterUpgradeLevel(skillId) : 0;
        int maxLvl = HunterSkills.maxUpgradeLevel(skillId);
        // Levels at or above the maximum count as maxed, which picks the gold border and text.
        boolean maxed = lvl >= maxLvl;
        boolean hovered = mouseX >= x && mouseX < x + SLOT && mouseY >= y && mouseY < y + SLOT;

        // Hover takes priority over the maxed, owned and locked fill colours.
        int frameColor = hovered ? COLOR_SLOT_HOVER : (maxed ? COLOR_SLOT_MAX : (lvl > 0 ? COLOR_SLOT_HAS : COLOR_SLOT_LOCK));
        int borderColor = maxed ? 0xFFFFCC44 : (lvl > 0 ? 0xFF4488BB : COLOR_BORDER);

        drawFrame(ctx, x, y, frameColor, borderColor, hovered ? 0xFFAADDFF : -1);

        // Single-level upgrades get no pips. Otherwise the 22 usable pixels are split per level:
        // maxLvl 5 gives 4-pixel steps, each pip 3 pixels wide with a 1-pixel gap, filled for each
        // level already owned.
        if (maxLvl > 1) {
            int dotGap = 1;
            int dotW = Math.max(1, (SLOT - 6) / maxLvl);
            for (int d = 0; d < maxLvl; d++) {
                int dotX = x + 3 + d * dotW;
                int color = d < lvl ? 0xFF44AAFF : 0xFF223344;
                ctx.method_25294(dotX, y + SLOT - 4, dotX + dotW - dotGap, y + SLOT - 2, color);
            }
        }

        String name = HunterSkills.upgradeName(skillId);
        // Only the first four characters fit inside a slot; the full name appears in the tooltip.
        String text = name.length() > 4 ? name.substring(0, 4) : name;

        int col = maxed ? 0xFFFFCC44 : (lvl > 0 ? 0xFF88CCFF : 0xFF335566);
        ctx.method_25300(this.field_22793, text,
                x + SLOT / 2, y + (SLOT - 8) / 2 - 1, col);

        if (hovered) {
            hoveredSection = 0;
            hoveredIdx = idx;
            tooltipX = x;
            tooltipY = y + SLOT + 2;
            // Example tooltip title: a level-2 upgrade with maximum 5 reads "Name [2/5]".
            tooltipName = name + " [" + lvl + "/" + maxLvl + "]";
            tooltipDesc = HunterSkills.upgradeDescription(skillId) + " | Cost: " + HunterSkills.upgradeCost(skillId) + " SP";
        }
    }

    private void drawSpecialSlot(class_332 ctx, WerewolfAccess access, int skillId,
                                 int x, int y, int mouseX, int mouseY, int idx) {
        boolean has = access != null && access.modid$hasHunterSpecial(skillId);
        boolean hovered = mouseX >= x && mouseX < x + SLOT && mouseY >= y && mouseY < y + SLOT;

        int frameColor = hovered ? COLOR_SLOT_HOVER : (has ? COLOR_SLOT_HAS : COLOR_SLOT_LOCK);
        int borderColor = has ? 0xFF4488BB : COLOR_BORDER;

        drawFrame(ctx, x, y, frameColor, borderColor, hovered ? 0xFFAADDFF : -1);

        String name = HunterSkills.specialName(skillId);
        // Centres the 16-pixel icon in the 28-pixel slot with a 6-pixel margin on each side.
        int iconX = x + (SLOT - ICON) / 2;
        int iconY = y + (SLOT - ICON) / 2;

        // The sprite id is derived from the skill name in lower snake case.
        String path = name.toLowerCase().replace(" ", "_");
        class_2960 spriteId = class_2960.method_60655("mythic_moon", "skills/" + path);
        ctx.method_52706(class_10799.field_56883, spriteId, iconX, iconY, ICON, ICON);

        if (has) {
            // A small 4x4 marker in the top-right corner shows that the special is owned.
            ctx.method_25294(x + SLOT - 6, y + 2, x + SLOT - 2, y + 6, 0xFF44CCFF);
        }

        if (hovered) {
            hoveredSection = 1;
            hoveredIdx = idx;
            tooltipX = x;
            tooltipY = y + SLOT + 2;
            tooltipName = name + (has ? " [Unlocked]" : " [4 SP]");
            tooltipDesc = HunterSkills.specialDescription(skillId);
        }
    }

    private void drawFrame(class_332 ctx, int x, int y, int fill, int border, int hoverColor) {
        // Two overlapping fills leave the four corner pixels undrawn, giving the frame cut
        // corners; the dark inner fill then leaves a 1-pixel ring of fill colour inside the
        // border.
        ctx.method_25294(x + 1, y, x + SLOT - 1, y + SLOT, fill);
        ctx.method_25294(x, y + 1, x + SLOT, y + SLOT - 1, fill);
        ctx.method_25294(x + 2, y + 2, x + SLOT - 2, y + SLOT - 2, 0xFF04080E);

        int bc = hoverColor >= 0 ? hoverColor : border;
        // The four border strips also stop short of the corners, following the cut-corner outline.
        ctx.method_25294(x + 1, y, x + SLOT - 1, y + 1, bc);
        ctx.method_25294(x + 1, y + SLOT - 1, x + SLOT - 1, y + SLOT, bc);
        ctx.method_25294(x, y + 1, x + 1, y + SLOT - 1, bc);
        ctx.method_25294(x + SLOT - 1, y + 1, x + SLOT, y + SLOT - 1, bc);
    }

    private void drawTooltip(class_332 ctx, int tx, int ty, String name, String desc) {
        // Wraps to at most 220 pixels, or less on screens narrower than 240.
        int maxW = Math.min(220, this.field_22789 - 20);
        List<String> lines = new ArrayList<>();

        if (desc != null && !desc.isEmpty()) {
            // Greedy wrap: words are added while the line fits; a word that overflows starts a new
            // line, and a single word wider than maxW still gets its own line.
            String[] words = desc.split(" ");
            StringBuilder line = new StringBuilder();
            for (String w : words) {
                String test = line.length() > 0 ? line + " " + w : w;
                if (this.field_22793.method_1727(test) > maxW) {
                    if (line.length() > 0) lines.add(line.toString());
                    line = new StringBuilder(w);
                } else {
                    if (line.length() > 0) line.append(" ");
                    line.append(w);
                }
            }
            if (line.length() > 0) lines.add(line.toString());
        }

        int tipW = this.field_22793.method_1727(name);
        for (String l : lines) tipW = Math.max(tipW, this.field_22793.method_1727(l));
        // Width is the widest of the title and wrapped lines plus 5 pixels of padding on each
        // side.
        tipW += 10;

        // 12 pixels for the title, 10 per description line, 4 of bottom padding: two lines give
        // 36.
        int tipH = 12 + lines.size() * 10 + 4;
        // Shifts left so the tooltip keeps a 4-pixel margin from the right edge.
        if (tx + tipW > this.field_22789 - 4) tx = this.field_22789 - tipW - 4;
        // If it would reach the bottom 60 pixels where the buttons sit, it flips above the slot: y
        // + SLOT + 2 - tipH - SLOT - 4 puts its bottom 2 pixels above the slot's top.
        if (ty + tipH > this.field_22790 - 60) ty = ty - tipH - SLOT - 4;

        ctx.method_25294(tx, ty, tx + tipW, ty + tipH, 0xEE020508);
        ctx.method_25294(tx, ty, tx + tipW, ty + 1, COLOR_BORDER);
        ctx.method_25294(tx, ty + tipH - 1, tx + tipW, ty + tipH, COLOR_BORDER);
        ctx.method_25294(tx, ty, tx + 1, ty + tipH, COLOR_BORDER);
        ctx.method_25294(tx + tipW - 1, ty, tx + tipW, ty + tipH, COLOR_BORDER);

        ctx.method_51433(this.field_22793, name, tx + 5, ty + 3, 0xFFCCEEFF, false);
        for (int i = 0; i < lines.size(); i++)
            ctx.method_51433(this.field_22793, lines.get(i), tx + 5, ty + 13 + i * 10, 0xFF6699AA, false);
    }

    private void updateLevelUpButton() {
        if (this.levelUpButton == null) return;
        class_1657 p = class_310.method_1551().field_1724;
        if (p instanceof WerewolfAccess wa && wa.modid$isHunter()) {
            int level = wa.modid$getHunterLevel();
            // Level 60 is treated as the cap; the button is disabled and relabelled.
            if (level >= 60) {
                this.levelUpButton.field_22763 = false;
                this.levelUpButton.method_25355(class_2561.method_43470("MAX LEVEL"));
            } else {
                int kills = wa.modid$getHunterKills();
                // Requirement is looked up for the next level, and the button is enabled only once
                // the kill count reaches it.
                HunterLeveling.LevelRequirement req = HunterLeveling.getRequirementForLevel(level + 1);
                this.levelUpButton.field_22763 = kills >= req.killsRequired();
                this.levelUpButton.method_25355(class_2561.method_43470("Level Up (" + kills + "/" + req.killsRequired() + " kills)"));
            }
        } else {
            // Non-hunters, or a missing player, get a disabled button.
            this.levelUpButton.field_22763 = false;
        }
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only the primary button with a slot hovered in the last frame sends a request; the first
        // argument tells the receiver whether the id is an upgrade (0) or a special (1).
        if (click.method_74245() == 0 && hoveredSection >= 0) {
            if (hoveredSection == 0)
                WerewolfClientNetworking.sendHunterUpgrade(0, UPGRADES[hoveredIdx]);
            else
                WerewolfClientNetworking.sendHunterUpgrade(1, SPECIALS[hoveredIdx]);
            // The click is consumed here so widgets underneath do not handle it as well.
            return true;
        }
        return super.method_25402(click, doubled);
    }
}
