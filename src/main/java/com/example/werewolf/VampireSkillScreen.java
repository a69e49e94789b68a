/*
 * Draws a full-screen vampire skill tree for the local player and turns clicks on its slots into
 * upgrade requests. The drawing pass in method_25394 clears the hover fields, then paints the
 * header, a grid of twenty special-skill slots and one row of passive-upgrade slots. Each slot's
 * draw method records itself as hovered when the mouse is inside it. method_25402 reads that hover
 * state, left by the last drawing pass, to decide which payload to send, so a click acts on
 * whatever was under the cursor when the screen was last drawn. The level-up button and slot
 * clicks share one 300 ms debounce timestamp.
 */
package com.example.werewolf;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Vampire skill tree UI:
 * Special Skills (10 SP to unlock, 5 SP to upgrade)
 * Passive Upgrades (multiple levels each)
 */
@Environment(EnvType.CLIENT)
public class VampireSkillScreen extends class_437 {

    /**
     * Slot edge in pixels. Columns and rows step by SLOT + GAP, so a row of 8 columns is 8 * 32 -
     * 4 = 252 pixels wide.
     */
    private static final int SLOT     = 28;
    /**
     * Icons are drawn ICON pixels square at a 6-pixel inset, which leaves (28 - 16) / 2 = 6 pixels
     * on each side and centres them in the slot.
     */
    private static final int ICON     = 16;
    private static final int GAP      = 4;
    /**
     * With 20 special skills and 8 columns the grid takes (20 + 7) / 8 = 3 rows, and the last row
     * holds 4 slots.
     */
    private static final int COLS     = 8;

    // Skill icon sprite names by special skill id; null draws the id number instead
    private static final String[] SPECIAL_ICONS = {
        "bat_form",        // 0
        "sonic_screech",   // 1
        "lifesteal",       // 2
        "shadow_step",     // 3
        "dark_shield",     // 4
        null,              // 5
        "hematurgy",       // 6
        "blood_daggers",   // 7
        null,              // 8
        "sunscreen",       // 9
        "mist_form",       // 10
        "blood_spear",      // 11
        "blood_wave",      // 12
        "vampiric_fury",   // 13
        "lightning_bolt",  // 14
        "freeze",          // 15
        "parasitic_beam",  // 16
        "magic_ball",       // 17
        "earth_spikes",     // 18
        "meteorite"         // 19
    };

    // Palette
    private static final int COLOR_BG          = 0xFF1A1A22;
    private static final int COLOR_PANEL       = 0xFF242430;
    private static final int COLOR_BORDER      = 0xFF3A2240;
    private static final int COLOR_SLOT_EMPTY  = 0xFF2A1A3A;
    private static final int COLOR_SLOT_HAS    = 0xFF3D1050;
    private static final int COLOR_SLOT_MAX    = 0xFF5A2800;
    /**
     * Hover colour; it overrides every other state in both slot types.
     */
    private static final int COLOR_SLOT_HOVER  = 0xFF6633AA;
    /**
     * Frame colour for special skills not owned and for passive slots at level 0 that are not
     * maxed.
     */
    private static final int COLOR_SLOT_LOCK   = 0xFF111118;
    private static final int COLOR_TITLE       = 0xFFCC88FF;
    private static final int COLOR_SUBHEAD     = 0xFF9966BB;
    private static final int COLOR_LEVELUP     = 0xFFFFAA00;
    private static final int COLOR_SP          = 0xFFAAFFAA;

    /**
     * Stays null until method_25426 creates it, which is why updateLevelUpButton and the drawing
     * pass check it before use.
     */
    private class_4185 levelUpButton;
    /**
     * Time of the last accepted click in milliseconds. The level-up button and slot clicks share
     * it, so any two accepted actions are more than 300 ms apart.
     */
    private long lastClickTime = 0;

    // Hover state
    private int tooltipX = -1, tooltipY = -1;
    /**
     * Tooltip text for the current pass; a null name means no tooltip is drawn.
     */
    private String tooltipName = null, tooltipDesc = null;

    // Which element is hovered (0 special, 1 upgrade)
    private int hoveredSection = -1;
    /**
     * Special skill id or passive skill id of the hovered slot, depending on hoveredSection, and
     * -1 when nothing is hovered. For passive slots this is the skill id, not the slot's position
     * in the row.
     */
    private int hoveredIdx = -1;

    public VampireSkillScreen() {
        super(class_2561.method_43470("Vampire Skills"));
    }

    /**
     * Builds the level-up button from the current screen size: 30 pixels above the bottom edge,
     * 110 wide, with its left edge at half the width minus 55 so that it is centred.
     */
    @Override
    protected void method_25426() {
        method_37067();

        // Level Up button at bottom
        int levelUpY = this.field_22790 - 30;
        levelUpButton = class_4185.method_46430(
            class_2561.method_43470("Level Up"), btn -> {
                long now = System.currentTimeMillis();
                // Presses within 300 ms of the previous accepted click, from either this button or
                // a slot, are ignored.
                if (now - lastClickTime > 300) {
                    lastClickTime = now;
                    WerewolfClientNetworking.sendVampireLevelUp();
                }
            }
        ).method_46434((this.field_22789 / 2) - 55, levelUpY, 110, 20).method_46431();
        method_37063(levelUpButton);
        // Gives the button its enabled state and label right away, rather than waiting for the
        // first drawing pass.
        updateLevelUpButton();
    }

    @Override
    public void method_25420(class_332 g, int mx, int my, float delta) {
        // intentionally empty — we draw our own bg in method_25394()
    }

    /**
     * Draws background, header, special grid, passive row, button and finally the tooltip, which
     * goes last so it sits over the slots. The hover fields are cleared first so that a slot the
     * mouse has left stops being the click target.
     */
    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        tooltipName = null;
        tooltipDesc = null;
        hoveredSection = -1;
        hoveredIdx = -1;

        // ── Background ────────────────────────────────────────────────────────────
        g.method_25294(0, 0, this.field_22789, this.field_22790, COLOR_BG);

        class_1657 player = class_310.method_1551().field_1724;
        // wa is null when there is no local player or the player lacks WerewolfAccess. Every
        // section then draws with zero skill points, no level and all slots at their empty state.
        WerewolfAccess wa = player instanceof WerewolfAccess ? (WerewolfAccess) player : null;

        // ── Header bar ────────────────────────────────────────────────────────────
        int headerH = 28;
        g.method_25294(0, 0, this.field_22789, headerH, COLOR_PANEL);
        g.method_25294(0, headerH, this.field_22789, headerH + 1, COLOR_BORDER);
        // Header text sits (28 - 8) / 2 = 10 pixels from the top, the same offset used for every
        // header string.
        g.method_25300(field_22793, "Vampire Skill Tree", this.field_22789 / 2, (headerH - 8) / 2, COLOR_TITLE);

        // Skill points display
        int sp = wa != null ? wa.modid$getVampireSkillPoints() : 0;
        String spStr = "Skill Points: " + sp;
        g.method_51433(field_22793, spStr, 8, (headerH - 8) / 2, COLOR_SP, false);

        // Level display (right side)
        if (wa != null) {
            int level = wa.modid$getVampireLevel();
            int kills = wa.modid$getVampireKills();
            String lvlStr = "Lv." + level;
            // Right-aligned by subtracting the measured text width, so the text ends 8 pixels from
            // the right edge.
            int lvlX = this.field_22789 - 8 - field_22793.method_1727(lvlStr);
            g.method_51433(field_22793, lvlStr, lvlX, (headerH - 8) / 2, COLOR_LEVELUP, false);
        }

        // ── Section: Special Skills grid ──────────────────────────────────────────
        int y = headerH + 10;
        g.method_51433(field_22793, "Special Skills", 8, y, COLOR_SUBHEAD, false);
        y += 12;

        // Draw special skill slots in a centered grid
        int specCount = 20;
        int specDrawn = 0;
        // Left edge of the centred 252-pixel grid; on a 400-pixel-wide screen that is (400 - 252)
        // / 2 = 74.
        int specRowX = (this.field_22789 - (COLS * (SLOT + GAP) - GAP)) / 2;
        int specStartY = y;

        // specDrawn equals i here because every id is drawn, and it alone sets the grid position,
        // so id 8 lands in row 1, column 0.
        for (int i = 0; i < specCount; i++) {
            int col = specDrawn % COLS;
            int row = specDrawn / COLS;
            int sx = specRowX + col * (SLOT + GAP);
            int sy = specStartY + row * (SLOT + GAP);
            drawSpecialSlot(g, wa, i, sx, sy, mx, my);
            specDrawn++;
        }

        // Ceiling division: 20 slots give 3 rows, so the passive heading starts 3 * 32 + 12 = 108
        // pixels below the grid top.
        int specRows = (specDrawn + COLS - 1) / COLS;
        y = specStartY + specRows * (SLOT + GAP) + 12;

        // ── Section: Passive Upgrades ─────────────────────────────────────────────
        g.method_51433(field_22793, "Passive Upgrades", 8, y, COLOR_SUBHEAD, false);
        y += 12;

        // Upgrade slots shown in a single row (id 6 is not shown)
        int[] visibleUpgrades = {
            VampireSkills.SKILL_HEALTH, VampireSkills.SKILL_DAMAGE, VampireSkills.SKILL_SPEED, VampireSkills.SKILL_ARMOR,
            VampireSkills.SKILL_DR, VampireSkills.SKILL_REGEN, VampireSkills.SKILL_LIFESTEAL,
            VampireSkills.SKILL_KNOCKBACK_RESIST, VampireSkills.SKILL_ATTACK_SPEED, VampireSkills.SKILL_JUMP_BOOST,
            VampireSkills.SKILL_MAGIC_RESIST
        };
        // Centres the row: 11 slots span 11 * 32 - 4 = 348 pixels, so on a 400-pixel screen the
        // row starts at (400 - 352 + 4) / 2 = 26.
        int upgradeRowX = (this.field_22789 - visibleUpgrades.length * (SLOT + GAP) + GAP) / 2;

        for (int i = 0; i < visibleUpgrades.length; i++) {
            // The array position sets x, while the skill id is what the slot reads its level for
            // and what a click sends.
            int skillId = visibleUpgrades[i];
            int ux = upgradeRowX + i * (SLOT + GAP);
            drawUpgradeSlot(g, wa, skillId, ux, y, mx, my, i);
        }

        // ── Level-up button state ─────────────────────────────────────────────────
        updateLevelUpButton();
        // Drawn explicitly after the full-screen background fill so that it stays on top of it.
        if (levelUpButton != null) {
            levelUpButton.method_25394(g, mx, my, delta);
        }

        // ── Tooltip ───────────────────────────────────────────────────────────────
        if (tooltipName != null) {
            drawTooltip(g, tooltipX, tooltipY, tooltipName, tooltipDesc);
        }
    }

    // ── Draw a special skill slot at (x, y) ─────────────────────────────────────
    private void drawSpecialSlot(class_332 g, WerewolfAccess wa, int specId, int x, int y, int mx, int my) {
        // Both flags are false without a player, so the slot then draws as locked.
        boolean has = wa != null && VampireSkills.hasSpecial(wa, specId);
        boolean upgraded = wa != null && VampireSkills.hasSpecialUpgrade(wa, specId);
        // Hit test includes the top and left edges and excludes the far edges, so a slot at x
        // covers mouse x through x + 27.
        boolean hovered = mx >= x && mx < x + SLOT && my >= y && my < y + SLOT;

        // Frame color by state
        int frameColor;
        // Priority is hover, then upgraded, then owned, then locked. The inner fill below shows
        // the upgraded colour only when has is also true.
        if (hovered) frameColor = COLOR_SLOT_HOVER;
        else if (upgraded) frameColor = 0xFF604010; // upgraded
        else if (has) frameColor = COLOR_SLOT_HAS;
        else frameColor = COLOR_SLOT_LOCK;

        // Two overlapping rectangles, one a pixel narrower and one a pixel shorter, leave the four
        // corner pixels unfilled and give the slot clipped corners.
        g.method_25294(x + 1, y, x + SLOT - 1, y + SLOT, frameColor);
        g.method_25294(x, y + 1, x + SLOT, y + SLOT - 1, frameColor);
        // Inner fill
        g.method_25294(x + 2, y + 2, x + SLOT - 2, y + SLOT - 2,
               has ? (upgraded ? 0xFF3A2000 : 0xFF1E0A30) : 0xFF0D0D15);

        // Border (subtle aura glow)
        int borderGlow = has ? (upgraded ? 0xFFD4802A : 0xFF8844CC) : 0xFF3D2060;
        if (hovered) borderGlow = 0xFFBB77FF;
        // Four one-pixel edges are drawn over the frame, again skipping the corners.
        g.method_25294(x + 1, y, x + SLOT - 1, y + 1, borderGlow);
        g.method_25294(x + 1, y + SLOT - 1, x + SLOT - 1, y + SLOT, borderGlow);
        g.method_25294(x, y + 1, x + 1, y + SLOT - 1, borderGlow);
        g.method_25294(x + SLOT - 1, y + 1, x + SLOT, y + SLOT - 1, borderGlow);

        // Icon
        int iconX = x + 6;
        int iconY = y + 6;
        // Ids past the end of the array fall back to the number placeholder instead of indexing
        // out of bounds.
        String iconName = specId < SPECIAL_ICONS.length ? SPECIAL_ICONS[specId] : null;
        if (iconName != null) {
            // Replace spaces with underscores for file path
            String path = iconName.toLowerCase().replace(" ", "_");
            // Looks the sprite up as mythic_moon:skills/<name>; id 0, for example, gives
            // skills/bat_form.
            class_2960 spriteId = class_2960.method_60655("mythic_moon", "skills/" + path);
            g.method_52706(class_10799.field_56883, spriteId, iconX, iconY, ICON, ICON);
        } else {
            // Placeholder: draw special number
            g.method_25300(field_22793, String.valueOf(specId), x + SLOT / 2, y + SLOT / 2 - 4,
                has ? 0xFFCCAAFF : 0xFF443355);
        }

        if (hovered) {
            hoveredSection = 0;
            hoveredIdx = specId;
            tooltipX = x;
            // Tooltip is placed 2 pixels below the slot; drawTooltip may flip it above.
            tooltipY = y + SLOT + 2;
            tooltipName = wa != null ? VampireSkills.specialDisplayName(specId, wa) : VampireSkills.specialName(specId);
            String desc = VampireSkills.specialDescription(specId);
            // Unowned skills show the unlock cost. Owned skills that allow an upgrade and lack it
            // show the upgrade cost. Anything else shows the plain description.
            if (!has) {
                tooltipDesc = "[10 SP to unlock] " + desc;
            } else if (VampireSkills.canSpecialUpgrade(specId) && !upgraded) {
                tooltipDesc = "[5 SP to upgrade] " + desc;
            } else {
                tooltipDesc = desc;
            }
        }
    }

    // ── Draw a passive upgrade slot at (x, y) ────────────────────────────────────
    private void drawUpgradeSlot(class_332 g, WerewolfAccess wa, int skillId, int x, int y, int mx, int my, int drawIdx) {
        // Without a player the level is 0.
        int lvl = wa != null ? VampireSkills.getUpgradeLevel(wa, skillId) : 0;
        int maxLvl = VampireSkills.maxUpgradeLevel(skillId);
        // maxed is also true when maxLvl is 0, so such a skill draws in the max colours with no
        // pips.
        boolean maxed = lvl >= maxLvl;
        boolean hovered = mx >= x && mx < x + SLOT && my >= y && my < y + SLOT;

        int frameColor = hovered ? COLOR_SLOT_HOVER : maxed ? COLOR_SLOT_MAX : (lvl > 0 ? 0xFF2A1A40 : COLOR_SLOT_LOCK);
        g.method_25294(x + 1, y, x + SLOT - 1, y + SLOT, frameColor);
        g.method_25294(x, y + 1, x + SLOT, y + SLOT - 1, frameColor);
        g.method_25294(x + 2, y + 2, x + SLOT - 2, y + SLOT - 2, maxed ? 0xFF2A1800 : 0xFF0D0D15);

        // Border
        int borderGlow = maxed ? 0xFFFFAA00 : (lvl > 0 ? 0xFF6633AA : 0xFF3D2060);
        if (hovered) borderGlow = 0xFFBB77FF;
        g.method_25294(x + 1, y, x + SLOT - 1, y + 1, borderGlow);
        g.method_25294(x + 1, y + SLOT - 1, x + SLOT - 1, y + SLOT, borderGlow);
        g.method_25294(x, y + 1, x + 1, y + SLOT - 1, borderGlow);
        g.method_25294(x + SLOT - 1, y + 1, x + SLOT, y + SLOT - 1, borderGlow);

        // Show upgrade level pips along bottom
        if (maxLvl > 0) {
            // Pips share the 22 inner pixels; with a maximum of 5 each pip is 22 / 5 = 4 wide with
            // a 1-pixel gap, and pips below the current level are filled.
            int pipW = (SLOT - 6) / maxLvl;
            for (int pip = 0; pip < maxLvl; pip++) {
                int pipX = x + 3 + pip * pipW;
                int pipColor = pip < lvl ? 0xFFCC88FF : 0xFF333344;
                g.method_25294(pipX, y + SLOT - 4, pipX + pipW - 1, y + SLOT - 2, pipColor);
            }
        }

        // First two letters as icon
        String name = VampireSkills.upgradeName(skillId);
        // A short label from the name stands in for an icon; an empty name shows ? instead.
        String letter = name.length() > 0 ? name.substring(0, 2) : "?";
        int textColor = maxed ? 0xFFFFDD88 : (lvl > 0 ? 0xFFCC99EE : 0xFF664488);
        g.method_25300(field_22793, letter, x + SLOT / 2, y + SLOT / 2 - 6, textColor);

        if (hovered) {
            hoveredSection = 1;
            // Uses the skill id itself, which is what a click sends, so the row's positions don't
            // affect what is requested.
            hoveredIdx = skillId;
            tooltipX = x;
            tooltipY = y + SLOT + 2;
            // Title shows progress, so level 2 of 5 reads Name [2/5].
            tooltipName = name + " [" + lvl + "/" + maxLvl + "]";
            tooltipDesc = VampireSkills.upgradeDescription(skillId);
        }
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────────
    private void drawTooltip(class_332 g, int tx, int ty, String name, String desc) {
        // Wrap width is 200 pixels, or the screen width minus 20 on narrow screens.
        int maxW = Math.min(200, this.field_22789 - 20);
        int nameW = field_22793.method_1727(name);

        List<String> lines = new ArrayList<>();
        if (desc != null && !desc.isEmpty()) {
            // Greedy wrap: each word joins the current line unless the joined width would pass
            // maxW. In that case the line is flushed and the word starts a new one. A word wider
            // than maxW is kept whole.
            String[] words = desc.split(" ");
            StringBuilder line = new StringBuilder();
            for (String word : words) {
                if (field_22793.method_1727(line + (line.length() > 0 ? " " : "") + word) > maxW) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    if (line.length() > 0) line.append(" ");
                    line.append(word);
                }
            }
            if (line.length() > 0) lines.add(line.toString());
        }

        // Width fits the wider of the title and the wrapped lines, plus 10 pixels. Height is 12
        // for the title, 10 per line and 4 of padding, so two lines give 36.
        int tipW = nameW;
        for (String l : lines) tipW = Math.max(tipW, field_22793.method_1727(l));
        tipW += 10;
        int tipH = 12 + lines.size() * 10 + 4;

        // Keep on screen
        if (tx + tipW > this.field_22789 - 4) tx = this.field_22789 - tipW - 4;
        // If the box would come within 35 pixels of the bottom, where the button sits, it flips
        // above the slot. ty was the slot bottom + 2, so subtracting tipH, SLOT and 4 puts its
        // bottom 2 pixels above the slot top.
        if (ty + tipH > this.field_22790 - 35) ty = ty - tipH - SLOT - 4;

        // Background
        g.method_25294(tx, ty, tx + tipW, ty + tipH, 0xEE0A0020);
        g.method_25294(tx, ty, tx + tipW, ty + 1, 0xFF8844CC);
        g.method_25294(tx, ty + tipH - 1, tx + tipW, ty + tipH, 0xFF8844CC);
        g.method_25294(tx, ty, tx + 1, ty + tipH, 0xFF8844CC);
        g.method_25294(tx + tipW - 1, ty, tx + tipW, ty + tipH, 0xFF8844CC);

        // Title is drawn at 3 pixels down, then description lines from 13 pixels down at 10-pixel
        // steps, matching the height computed above.
        g.method_51433(field_22793, name, tx + 5, ty + 3, 0xFFEECCFF, false);
        for (int i = 0; i < lines.size(); i++) {
            g.method_51433(field_22793, lines.get(i), tx + 5, ty + 13 + i * 10, 0xFFAA88CC, false);
        }
    }

    // ── Level-up button state ─────────────────────────────────────────────────────
    private void updateLevelUpButton() {
        // Returns early if the button has not been created yet.
        if (levelUpButton == null) return;
        class_1657 player = class_310.method_1551().field_1724;
        // With no vampire infection or no player, the button is disabled and its label is left as
        // it was.
        if (!(player instanceof WerewolfAccess wa) || !wa.modid$isVampireInfected()) {
            levelUpButton.field_22763 = false;
            return;
        }
        int level = wa.modid$getVampireLevel();
        // At level 60 or above the button is disabled and relabelled.
        if (level >= 60) {
            levelUpButton.field_22763 = false;
            levelUpButton.method_25355(class_2561.method_43470("MAX LEVEL"));
        } else {
            int kills = wa.modid$getVampireKills();
            // Uses the requirement for the next level. The button is enabled once kills reach it;
            // 7 kills against 10 required shows Level Up (7/10 kills), disabled.
            VampireLeveling.LevelRequirement req = VampireLeveling.getRequirementForLevel(level + 1);
            levelUpButton.field_22763 = kills >= req.killsRequired();
            levelUpButton.method_25355(class_2561.method_43470("Level Up (" + kills + "/" + req.killsRequired() + " kills)"));
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean fromGame) {
        // Handles only a primary click over a slot recorded in the last drawing pass; all other
        // clicks go to the superclass handler.
        if (click.method_74245() == 0 && hoveredSection >= 0) { // LMB click
            long now = System.currentTimeMillis();
            if (now - lastClickTime > 300) {
                lastClickTime = now;
                // The payload's first value selects the kind, 1 for a special skill and 0 for a
                // passive upgrade; the second is the hovered id.
                if (hoveredSection == 0) {
                    // Special skill
                    ClientPlayNetworking.send(
                        new WerewolfPayloads.VampireUpgradePayload(1, hoveredIdx)
                    );
                } else if (hoveredSection == 1) {
                    // Passive upgrade
                    ClientPlayNetworking.send(
                        new WerewolfPayloads.VampireUpgradePayload(0, hoveredIdx)
                    );
                }
                // A slot click inside the 300 ms window is not consumed and falls through to the
                // superclass.
                return true;
            }
        }
        return super.method_25402(click, fromGame);
    }

    @Override
    public boolean method_25421() { return false; }
}
