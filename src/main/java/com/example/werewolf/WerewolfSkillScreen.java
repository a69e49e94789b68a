/*
 * Client-side screen that shows a werewolf player's skill points and level, plus two switchable
 * panels: a single centred row of ranked passive upgrades and an eight-column grid of one-time
 * special skills. Each frame, render clears the hover state and reads the player's values through
 * WerewolfAccess. The slot drawers then record which slot is under the cursor, with its tooltip
 * text. The mouse handler uses that recorded slot to send an upgrade request through
 * WerewolfClientNetworking, so a click only acts on what the last frame found under the cursor.
 * The tab buttons flip a flag and re-run init, and the Level Up button is re-labelled and enabled
 * from kills and level on every frame.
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

/**
 * Slot positions are recomputed from the screen width on every render rather than stored; only the
 * buttons keep positions set at init.
 */
@Environment(EnvType.CLIENT)
public class WerewolfSkillScreen extends class_437 {

    // --- Layout constants ---
    private static final int SLOT = 28;
    /**
     * Sprite edge in pixels; special-skill icons are inset by (SLOT - ICON) / 2 = 6 on each side
     * of a 28 px slot.
     */
    private static final int ICON = 16;
    /**
     * Spacing between slots, giving a slot pitch of SLOT + GAP = 32 px in both the upgrade row and
     * the special grid.
     */
    private static final int GAP = 4;
    /**
     * The special grid wraps after eight columns, so the 15 special skills put eight in row 0 and
     * seven in row 1.
     */
    private static final int COLS = 8;

    // --- Skill ID mappings ---
    private static final int[] RIGHT_SKILLS = {
        WerewolfSkills.SKILL_CARRION_EATER, WerewolfSkills.SKILL_THROAT_SLICER, WerewolfSkills.SKILL_PREDATOR_SENSE, WerewolfSkills.SKILL_WHISKER_SENSE,
        WerewolfSkills.SKILL_CLAW_FLURRY, WerewolfSkills.SKILL_RAGE, WerewolfSkills.SKILL_SKULL_CRUSHER, WerewolfSkills.SKILL_RAM,
        WerewolfSkills.SKILL_POUNCE, WerewolfSkills.SKILL_GRAB, WerewolfSkills.SKILL_LEAP, WerewolfSkills.SKILL_HOWL,
        WerewolfSkills.SKILL_UPPERCLAW, WerewolfSkills.SKILL_STOMP, WerewolfSkills.SKILL_GROUND_SLAM
    };
    /**
     * Parallel to RIGHT_SKILLS by index; each entry becomes the sprite path under skills/ in the
     * mythic_moon namespace.
     */
    private static final String[] RIGHT_ICONS = {
        "carrion_eater", "ts", "thermal_sight", "whisker_sense", "claw_flurry", "rage",
        "skull_crusher", "ram", "pounce", "grab", "leap", "howl",
        "upperclaw", "stomp", "ground_slam"
    };
    /**
     * Also parallel by index; a label is used as the sprite key only when the icon entry at the
     * same index is null.
     */
    private static final String[] RIGHT_LABELS = {
        "Carrion Eater", "Throat Slicer", "Scent Detection", "Whisker Sense",
        "Claw Flurry", "Rage", "Skull Crusher", "Ram", "Pounce", "Grab", "Leap",
        "Howl", "Upperclaw", "Stomp", "Ground Slam"
    };

    // --- Colors ---
    private static final int COLOR_BG = 0xFF16100A;
    /**
     * Header band fill behind the title, skill points and level.
     */
    private static final int COLOR_PANEL = 0xFF211810;
    private static final int COLOR_BORDER = 0xFF4A3018;
    /**
     * Slot fills picked by the slot drawers, with hover taking precedence over maxed, owned and
     * locked.
     */
    private static final int COLOR_SLOT_EMPTY = 0xFF1A1005;
    private static final int COLOR_SLOT_HAS = 0xFF3D2808;
    private static final int COLOR_SLOT_MAX = 0xFF5A3200;
    private static final int COLOR_SLOT_HOVER = 0xFF8B5010;
    private static final int COLOR_SLOT_LOCK = 0xFF0E0906;
    /**
     * Text colours for the title, section headings, level label and skill point count.
     */
    private static final int COLOR_TITLE = 0xFFFFCC66;
    private static final int COLOR_SUBHEAD = 0xFFCC9933;
    private static final int COLOR_LEVELUP = 0xFFFFAA00;
    private static final int COLOR_SP = 0xFFAAFF88;

    // --- State ---
    private boolean showSpecialSkills = false;  // default: left panel (upgrades)
    /**
     * Each init call rebuilds these buttons, and they are kept here so render can draw them and
     * updateLevelUpButton can change them.
     */
    private net.minecraft.class_4185 upgradesTabButton;
    private net.minecraft.class_4185 specialSkillsTabButton;
    private net.minecraft.class_4185 levelUpButton;
    /**
     * Shared 300 ms debounce: both the Level Up button and slot clicks read and update it, so a
     * slot click right after a level-up click is ignored by this screen.
     */
    private long lastClickTime = 0;  // debounce for button clicks

    // Tooltip hover state
    private String tooltipName = null;
    /**
     * The tooltip and hover fields are cleared at the top of every render and filled by whichever
     * slot drawer finds the cursor inside its slot. They are then read by drawTooltip and by the
     * mouse click handler.
     */
    private String tooltipDesc = null;
    private int tooltipX = -1, tooltipY = -1;
    /**
     * hoveredSection picks the array that hoveredIdx indexes: 0 for LEFT_SKILLS, 1 for
     * RIGHT_SKILLS, and -1 when no slot is under the cursor.
     */
    private int hoveredSection = -1;  // 0=left, 1=right
    private int hoveredIdx = -1;

    /**
     * Passes the title text to the base screen; the panel flag starts on the passive upgrades.
     */
    public WerewolfSkillScreen() {
        super(class_2561.method_43470("Werewolf Skills"));
    }

    @Override
    protected void method_25426() {
        // Runs first because the tab buttons call this method again on every switch, and each call
        // creates and adds a fresh set of buttons.
        method_37067();

        // Upgrades Tab Button
        upgradesTabButton = net.minecraft.class_4185.method_46430(
                class_2561.method_43470("Upgrades"),
                b -> { showSpecialSkills = false; method_25426(); })
                .method_46434(field_22789 / 2 - 105, 30, 100, 20).method_46431();
        specialSkillsTabButton = net.minecraft.class_4185.method_46430(
                class_2561.method_43470("Special Skills"),
                b -> { showSpecialSkills = true; method_25426(); })
                .method_46434(field_22789 / 2 + 5, 30, 100, 20).method_46431();

        // Enable/Disable based on current state
        upgradesTabButton.field_22763 = showSpecialSkills;
        specialSkillsTabButton.field_22763 = !showSpecialSkills;

        method_37063(upgradesTabButton);
        method_37063(specialSkillsTabButton);

        // Level Up button
        levelUpButton = net.minecraft.class_4185.method_46430(
                class_2561.method_43470("Level Up"),
                b -> {
                    // A click within 300 ms of the last accepted click, whether a level-up or a
                    // slot purchase, is dropped; the request is sent only when the gap is larger.
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime > 300) {
                        lastClickTime = now;
                        WerewolfClientNetworking.sendLevelUp();
                    }
                })
                .method_46434(field_22789 / 2 - 55, field_22790 - 30, 110, 20).method_46431();
        method_37063(levelUpButton);

        // Sets the enabled state and label before the first frame; render repeats this call on
        // every frame.
        updateLevelUpButton();
    }

    /**
     * Left empty, so nothing is drawn behind the screen here; render paints its own full-screen
     * fill.
     */
    @Override
    public void method_25420(class_332 g, int mx, int my, float delta) {
        // no blur
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // Discards the previous frame's hover, so a slot no longer under the cursor can neither be
        // clicked nor show a tooltip.
        tooltipName = null;
        tooltipDesc = null;
        hoveredSection = -1;
        hoveredIdx = -1;

        // Background
        g.method_25294(0, 0, field_22789, field_22790, COLOR_BG);

        // With no WerewolfAccess, including a null player, access is null. Slots then draw as
        // level 0 and unowned, skill points show 0 and the level label is skipped.
        net.minecraft.class_1657 player = net.minecraft.class_310.method_1551().field_1724;
        WerewolfAccess access = player instanceof WerewolfAccess a ? a : null;

        // --- Header ---
        int headerH = 28;
        // The header is 28 px tall with a 1 px border line below it; text uses y = (28 - 8) / 2 =
        // 10 to centre 8 px high glyphs.
        g.method_25294(0, 0, field_22789, headerH, COLOR_PANEL);
        g.method_25294(0, headerH, field_22789, headerH + 1, COLOR_BORDER);

        // Title
        g.method_25300(field_22793, "Werewolf Skill Tree", field_22789 / 2, (headerH - 8) / 2, COLOR_TITLE);

        // Skill Points (left)
        int sp = access != null ? access.modid$getWerewolfSkillPoints() : 0;
        g.method_51433(field_22793, "Skill Points: " + sp, 8, (headerH - 8) / 2, COLOR_SP, false);

        // Level (right)
        if (access != null) {
            String lvlStr = "Lv." + access.modid$getWerewolfLevel();
            // Right-aligned: x is the screen width minus an 8 px margin minus the text width.
            g.method_51433(field_22793, lvlStr, field_22789 - 8 - field_22793.method_1727(lvlStr), (headerH - 8) / 2, COLOR_LEVELUP, false);
        }

        // Render tab buttons
        if (upgradesTabButton != null) upgradesTabButton.method_25394(g, mx, my, delta);
        // This render never calls the base render, so each added button is drawn explicitly here
        // and again for Level Up below.
        if (specialSkillsTabButton != null) specialSkillsTabButton.method_25394(g, mx, my, delta);

        // The section heading sits at y = 58, below the tabs that span y = 30 to 50; slots start
        // 12 px lower.
        int y = 58;

        if (!showSpecialSkills) {
            // ===== PASSIVE UPGRADES (periodic table style) =====
            g.method_51433(field_22793, "Passive Upgrades", 8, y, COLOR_SUBHEAD, false);
            y += 12;

            // All upgrades in a single row
            int rowX = (field_22789 - LEFT_SKILLS.length * (SLOT + GAP) + GAP) / 2;
            // rowX centres the row, whose width is n * SLOT + (n - 1) * GAP. With 11 upgrades on a
            // 480 px screen, (480 - 352 + 4) / 2 = 66, so the row spans 348 px and ends at x =
            // 414.
            for (int i = 0; i < LEFT_SKILLS.length; i++) {
                int sx = rowX + i * (SLOT + GAP);
                drawUpgradeSlot(g, access, LEFT_SKILLS[i], LEFT_ICONS[i], LEFT_LABELS[i], sx, y, mx, my, i);
            }
            // Steps below the slots plus a 16 px margin for the centred hint line.
            y += SLOT + 16;

            // Hint text
            g.method_25300(field_22793, "Click icon to purchase next rank",
                field_22789 / 2, y, 0xFF887755);

        } else {
            // ===== SPECIAL SKILLS (8-column grid) =====
            g.method_51433(field_22793, "Special Skills", 8, y, COLOR_SUBHEAD, false);
            y += 12;

            // The grid is 8 * 32 - 4 = 252 px wide, so gridX = 114 on a 480 px screen; the columns
            // stay aligned when the last row is short.
            int gridX = (field_22789 - (COLS * (SLOT + GAP) - GAP)) / 2;

            for (int i = 0; i < RIGHT_SKILLS.length; i++) {
                // Index 9 lands at col 1, row 1, which is x = gridX + 32 and y = y + 32.
                int col = i % COLS;
                int row = i / COLS;
                int sx = gridX + col * (SLOT + GAP);
                int sy = y + row * (SLOT + GAP);
                drawSpecialSlot(g, access, RIGHT_SKILLS[i], RIGHT_ICONS[i], RIGHT_LABELS[i], sx, sy, mx, my, i);
            }
        }

        // --- Bottom: Level Up Button ---
        updateLevelUpButton();
        // updateLevelUpButton runs on every frame, so changes to kill count, level or infection
        // show without reopening the screen.
        if (levelUpButton != null) {
            levelUpButton.method_25394(g, mx, my, delta);
        }

        // --- Tooltip (drawn last, on top of everything) ---
        if (tooltipName != null) {
            // Drawn after the slots and buttons so it overlaps them; its anchor is the hovered
            // slot's lower-left corner.
            drawTooltip(g, tooltipX, tooltipY, tooltipName, tooltipDesc);
        }
    }

    // =========================================================================
    // SLOT RENDERERS
    // =========================================================================

    private void drawUpgradeSlot(class_332 g, WerewolfAccess access, int skillId, String iconName,
                                 String label, int x, int y, int mx, int my, int idx) {
        // The current rank comes from getSkillCurrentLevel and the cap from getSkillMaxLevel; a
        // rank at or above the cap counts as maxed.
        int lvl = access != null ? getSkillCurrentLevel(skillId, access) : 0;
        int maxLvl = getSkillMaxLevel(skillId);
        boolean maxed = lvl >= maxLvl;

        // Bounds are half-open: the pixel at x + SLOT belongs to the gap, so neighbouring slots
        // never both report hover.
        boolean hovered = mx >= x && mx < x + SLOT && my >= y && my < y + SLOT;

        // Fill precedence is hover, then maxed, then any rank owned, then locked; for example,
        // rank 3 of 10 without hover uses COLOR_SLOT_HAS.
        int frameColor = hovered ? COLOR_SLOT_HOVER : (maxed ? COLOR_SLOT_MAX : (lvl > 0 ? COLOR_SLOT_HAS : COLOR_SLOT_LOCK));
        int borderColor = maxed ? 0xFFFFAA00 : (lvl > 0 ? 0xFFCC7700 : COLOR_BORDER);

        // A hovered slot gets a gold outline and every other slot a white one.
        drawFrame(g, x, y, frameColor, borderColor, hovered ? 0xFFFFCC66 : 0xFFFFFFFF);

        // Level progress dots at bottom of slot
        if (maxLvl > 1) {
            // Dots span about 22 px: each step is 22 / maxLvl wide (at least 1) and leaves a 1 px
            // gap. A cap of 10 gives 2 px steps from x + 3 to x + 23, and a cap of 6 gives 3 px
            // steps. Dots below the current rank are lit, and single-rank skills show no dots.
            int dotW = Math.max(1, 22 / maxLvl);
            for (int d = 0; d < maxLvl; d++) {
                int dotX = x + 3 + d * dotW;
                g.method_25294(dotX, y + SLOT - 4, dotX + dotW - 1, y + SLOT - 2,
                    d < lvl ? 0xFFFFCC44 : 0xFF443322);
            }
        }

        // Periodic element symbol (two-letter) - centered in slot
        String symbol = getPeriodicSymbol(skillId);
        // The symbol brightens from locked to owned to maxed; the §l prefix is the bold formatting
        // code.
        int symColor = maxed ? 0xFFFFDD88 : (lvl > 0 ? 0xFFE0C090 : 0xFF886644);
        g.method_25300(field_22793, "§l" + symbol, x + SLOT / 2, y + (SLOT - 8) / 2 - 2, symColor);

        // Hover tracking
        if (hovered) {
            // Records this slot for the click handler and the tooltip. The tooltip goes 2 px below
            // the slot, with a name such as "Claw Sharpness [3/10]".
            hoveredSection = 0;
            hoveredIdx = idx;
            tooltipX = x;
            tooltipY = y + SLOT + 2;
            String name = getSkillName(skillId);
            tooltipName = name + " [" + lvl + "/" + maxLvl + "]";
            tooltipDesc = getSkillDescription(skillId, access);
        }
    }

    private void drawSpecialSlot(class_332 g, WerewolfAccess access, int skillId, String iconName,
                                 String label, int x, int y, int mx, int my, int idx) {
        // A special skill is either owned or not; with no access, every slot draws as locked.
        boolean has = access != null && accessHasSkill(skillId, access);

        boolean hovered = mx >= x && mx < x + SLOT && my >= y && my < y + SLOT;

        int frameColor = hovered ? COLOR_SLOT_HOVER : (has ? COLOR_SLOT_HAS : COLOR_SLOT_LOCK);
        int borderColor = has ? 0xFFCC7700 : COLOR_BORDER;

        drawFrame(g, x, y, frameColor, borderColor, hovered ? 0xFFFFCC66 : 0xFFFFFFFF);

        // Icon
        String iconKey = iconName != null ? iconName : label;
        // The sprite key is the icon entry or, when that is null, the label, lowercased with
        // spaces turned into underscores, so "Ground Slam" becomes "ground_slam".
        String path = iconKey.toLowerCase().replace(" ", "_");
        class_2960 spriteId = class_2960.method_60655("mythic_moon", "skills/" + path);

        int iconX = x + (SLOT - ICON) / 2;
        int iconY = y + (SLOT - ICON) / 2;

        g.method_52706(
            class_10799.field_56883,
            spriteId,
            iconX, iconY, ICON, ICON
        );

        // Green dot if acquired
        if (has) {
            // A 4x4 green marker in the top-right corner, 2 px in from the edges.
            g.method_25294(x + SLOT - 6, y + 2, x + SLOT - 2, y + 6, 0xFF88FF44);
        }

        // Hover tracking
        if (hovered) {
            // Same hover bookkeeping as the upgrade slots but with section 1, so a click maps
            // hoveredIdx into RIGHT_SKILLS; the name carries no rank suffix.
            hoveredSection = 1;
            hoveredIdx = idx;
            tooltipX = x;
            tooltipY = y + SLOT + 2;
            tooltipName = getSkillName(skillId);
            tooltipDesc = getSkillDescription(skillId, access);
        }
    }

    // =========================================================================
    // FRAME DRAWING
    // =========================================================================

    private void drawFrame(class_332 g, int x, int y, int fill, int border, int hoverBorder) {
        // Pixel-art style frame
        g.method_25294(x + 1, y, x + SLOT - 1, y + SLOT, fill);
        // Together the two overlapping fills cover the slot except its four corner pixels, giving
        // a notched shape. The dark inner square leaves a 2 px ring of the fill colour.
        g.method_25294(x, y + 1, x + SLOT, y + SLOT - 1, fill);
        g.method_25294(x + 2, y + 2, x + SLOT - 2, y + SLOT - 2, 0xFF0A0602);

        // -1 means "no hover override"
        int bcolor = hoverBorder != -1 ? hoverBorder : border;
        // Each of the four 1 px edges stops one pixel short of the corners, matching the notched
        // fill.
        g.method_25294(x + 1, y, x + SLOT - 1, y + 1, bcolor);
        g.method_25294(x + 1, y + SLOT - 1, x + SLOT - 1, y + SLOT, bcolor);
        g.method_25294(x, y + 1, x + 1, y + SLOT - 1, bcolor);
        g.method_25294(x + SLOT - 1, y + 1, x + SLOT, y + SLOT - 1, bcolor);
    }

    // =========================================================================
    // TOOLTIP
    // =========================================================================

    private void drawTooltip(class_332 g, int tx, int ty, String name, String desc) {
        // The wrap width is 220 px, or less on screens narrower than 240 px, keeping a 10 px
        // margin.
        int maxW = Math.min(220, field_22789 - 20);
        List<String> lines = new ArrayList<>();

        // Word-wrap description
        if (desc != null && !desc.isEmpty()) {
            // Removes § formatting codes (the sign plus the next character), so the measured
            // widths match the plain text that is drawn.
            String stripped = desc.replaceAll("§.", "");
            String[] words = stripped.split(" ");
            StringBuilder line = new StringBuilder();
            for (String word : words) {
                String test = line.length() > 0 ? line + " " + word : word;
                // A word that would push the line past maxW starts a new line; a single word wider
                // than maxW still goes on its own line unbroken.
                if (field_22793.method_1727(test) > maxW) {
                    if (line.length() > 0) lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    if (line.length() > 0) line.append(" ");
                    line.append(word);
                }
            }
            if (line.length() > 0) lines.add(line.toString());
        }

        int tipW = field_22793.method_1727(name);
        for (String l : lines) tipW = Math.max(tipW, field_22793.method_1727(l));
        // The width is the widest of the name and the wrapped lines, plus 10 px of padding. The
        // height is a 12 px name row, 10 px per line and 4 px of bottom padding, so two lines give
        // 36.
        tipW += 10;
        int tipH = 12 + lines.size() * 10 + 4;

        // Keep on screen
        if (tx + tipW > field_22789 - 4) tx = field_22789 - tipW - 4;
        // A tooltip past the right edge shifts left to end 4 px from it. One that would come
        // within 35 px of the bottom, where the Level Up button sits, flips above the slot: ty was
        // the slot's y + 30, so it becomes the slot's y - tipH - 2.
        if (ty + tipH > field_22790 - 35) ty = ty - tipH - SLOT - 4;

        // Background
        g.method_25294(tx, ty, tx + tipW, ty + tipH, 0xEE040200);
        // A 1 px gold outline around the translucent dark body.
        g.method_25294(tx, ty, tx + tipW, ty + 1, 0xFFCC7700);
        g.method_25294(tx, ty + tipH - 1, tx + tipW, ty + tipH, 0xFFCC7700);
        g.method_25294(tx, ty, tx + 1, ty + tipH, 0xFFCC7700);
        g.method_25294(tx + tipW - 1, ty, tx + tipW, ty + tipH, 0xFFCC7700);

        // Text
        g.method_51433(field_22793, name, tx + 5, ty + 3, 0xFFFFCC66, false);
        for (int i = 0; i < lines.size(); i++) {
            // The name sits at ty + 3, and the description lines start at ty + 13 in 10 px steps.
            g.method_51433(field_22793, lines.get(i), tx + 5, ty + 13 + i * 10, 0xFFAA8844, false);
        }
    }

    // =========================================================================
    // HELPERS
    // =========================================================================

    private void updateLevelUpButton() {
        // Keeps the Level Up button in step with the player's state; it does nothing before init
        // has created the button.
        if (levelUpButton == null) return;
        net.minecraft.class_1657 player = net.minecraft.class_310.method_1551().field_1724;
        // A missing player, one without WerewolfAccess, or one not infected gets a disabled button
        // with its label left unchanged.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) {
            levelUpButton.field_22763 = false;
            return;
        }
        int level = access.modid$getWerewolfLevel();
        // At or above WerewolfUtil.MAX_LEVEL the button stays disabled and reads MAX LEVEL.
        if (level >= WerewolfUtil.MAX_LEVEL) {
            levelUpButton.field_22763 = false;
            levelUpButton.method_25355(class_2561.method_43470("MAX LEVEL"));
        } else {
            int kills = access.modid$getWerewolfKills();
            // Otherwise the requirement for the next level decides. With 7 kills against 10
            // required, the label reads "Level Up (7/10 kills)" and the button stays disabled
            // until kills reach 10.
            WerewolfLeveling.LevelRequirement req = WerewolfLeveling.getRequirementForLevel(level + 1);
            levelUpButton.field_22763 = kills >= req.killsRequired();
            levelUpButton.method_25355(class_2561.method_43470("Level Up (" + kills + "/" + req.killsRequired() + " kills)"));
        }
    }

    // =========================================================================
    // MOUSE INPUT (click-to-purchase on the hovered slot)
    // =========================================================================

    @Override
    public boolean method_25402(net.minecraft.class_11909 event, boolean consumed) {
        // Only button 0 with a slot hovered in the last frame is handled here. Any other click, or
        // one inside the 300 ms debounce, falls through to the base handler.
        if (event.method_74245() == 0 && hoveredSection >= 0) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime > 300) {
                lastClickTime = now;
                // hoveredSection chooses which array hoveredIdx belongs to; both panels send the
                // same request type carrying the skill id.
                if (hoveredSection == 0) {
                    WerewolfClientNetworking.sendUpgrade(LEFT_SKILLS[hoveredIdx]);
                } else {
                    WerewolfClientNetworking.sendUpgrade(RIGHT_SKILLS[hoveredIdx]);
                }
                // Returning true marks the click as consumed, so the base handler does not also
                // receive it.
                return true;
            }
        }
        return super.method_25402(event, consumed);
    }

    @Override
    public boolean method_25421() { return false; }

    // =========================================================================
    // SKILL DATA HELPERS
    // =========================================================================

    private static String getPeriodicSymbol(int skillId) {
        // Gives the two-letter label drawn in upgrade slots; ids without a case show "Ww".
        return switch (skillId) {
            case WerewolfSkills.SKILL_DAMAGE -> "Cs";   // Claw Sharpness
            case WerewolfSkills.SKILL_ARMOR -> "En";   // Endurance
            case WerewolfSkills.SKILL_SPEED -> "Sw";   // Swiftness
            case WerewolfSkills.SKILL_DAMAGE_REDUCTION -> "Ft";   // Fur Thickness
            case WerewolfSkills.SKILL_TOUGH_HIDE -> "Th";   // Thick Hide
            case WerewolfSkills.SKILL_HEAVYNESS -> "He";   // Heavyness
            case WerewolfSkills.SKILL_MINING -> "Mi";   // Mining
            case WerewolfSkills.SKILL_REGEN -> "Re";   // Regeneration
            case WerewolfSkills.SKILL_BITE_DAMAGE -> "Bs";  // Bite Strength
            case WerewolfSkills.SKILL_CRITICAL_CLAW -> "Cc";  // Critical Claw
            case WerewolfSkills.SKILL_DENSITY -> "De";  // Density
            default -> "Ww";  // Fallback
        };
    }

    private static String getSkillName(int skillId) {
        // Gives the tooltip names; SKILL_PREDATOR_SENSE and SKILL_SCENT_DETECTION both read "Scent
        // Detection", and unknown ids give "Unknown".
        return switch (skillId) {
            case WerewolfSkills.SKILL_DAMAGE -> "Claw Sharpness";
            case WerewolfSkills.SKILL_ARMOR -> "Endurance";
            case WerewolfSkills.SKILL_SPEED -> "Swiftness";
            case WerewolfSkills.SKILL_DAMAGE_REDUCTION -> "Fur Thickness";
            case WerewolfSkills.SKILL_TOUGH_HIDE -> "Thick Hide";
            case WerewolfSkills.SKILL_HEAVYNESS -> "Heavyness";
            case WerewolfSkills.SKILL_MINING -> "Mining";
            case WerewolfSkills.SKILL_REGEN -> "Regeneration";
            case WerewolfSkills.SKILL_LEAP -> "Leap";
            case WerewolfSkills.SKILL_BITE_DAMAGE -> "Bite Strength";
            case WerewolfSkills.SKILL_BITE_STATUS -> "Bite Off";
            case WerewolfSkills.SKILL_GRAB -> "Grab";
            case WerewolfSkills.SKILL_POUNCE -> "Pounce";
            case WerewolfSkills.SKILL_CLAW_FLURRY -> "Claw Flurry";
            case WerewolfSkills.SKILL_CARRION_EATER -> "Carrion Eater";
            case WerewolfSkills.SKILL_THROAT_SLICER -> "Throat Slicer";
            case WerewolfSkills.SKILL_RAGE -> "Rage";
            case WerewolfSkills.SKILL_CRITICAL_CLAW -> "Critical Claw";
            case WerewolfSkills.SKILL_SKULL_CRUSHER -> "Skull Crusher";
            case WerewolfSkills.SKILL_RAM -> "Ram";
            case WerewolfSkills.SKILL_ADRENALINE -> "Adrenaline";
            case WerewolfSkills.SKILL_PREDATOR_SENSE -> "Scent Detection";
            case WerewolfSkills.SKILL_WHISKER_SENSE -> "Whisker Sense";
            case WerewolfSkills.SKILL_SCENT_DETECTION -> "Scent Detection";
            case WerewolfSkills.SKILL_HOWL -> "Howl";
            case WerewolfSkills.SKILL_UPPERCLAW -> "Upperclaw";
            case WerewolfSkills.SKILL_DENSITY -> "Density";
            case WerewolfSkills.SKILL_STOMP -> "Stomp";
            case WerewolfSkills.SKILL_GROUND_SLAM -> "Ground Slam";
            default -> "Unknown";
        };
    }

    private static String getSkillDescription(int skillId, WerewolfAccess access) {
        // Access may be null here, and only Rage reads it, switching to the upgrade wording once
        // extreme fury is held. Unknown ids give an empty string, so their tooltip shows only the
        // name.
        return switch (skillId) {
            case WerewolfSkills.SKILL_DAMAGE -> "Increases basic attack damage. Max 10 | Cost: 1 SP";
            case WerewolfSkills.SKILL_ARMOR -> "Increases armor and armor toughness. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_SPEED -> "Increases movement and air speed. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_DAMAGE_REDUCTION -> "Provides overall damage reduction. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_TOUGH_HIDE -> "Significantly increases damage resistance. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_HEAVYNESS -> "Deals crushing true damage that pierces armor. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_MINING -> "Increases mining speed. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_REGEN -> "Passively regenerates health over time. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_LEAP -> "Leap through the air at enemies. Cost: 10 SP";
            case WerewolfSkills.SKILL_BITE_DAMAGE -> "Increases the damage of your bite. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_BITE_STATUS -> "Chance to instantly dispatch heavily wounded foes. Cost: 5 SP";
            case WerewolfSkills.SKILL_GRAB -> "Grab and pin an enemy, dealing damage over time. Cost: 10 SP";
            case WerewolfSkills.SKILL_POUNCE -> "Pounce forward and pin your target. Cost: 10 SP";
            case WerewolfSkills.SKILL_CLAW_FLURRY -> "Unleash a rapid barrage of claw strikes. Cost: 10 SP";
            case WerewolfSkills.SKILL_CARRION_EATER -> "Restore health and hunger on kill. Revive once upon death. Cost: 10 SP";
            case WerewolfSkills.SKILL_THROAT_SLICER -> "Inflict massive bleeding on weakened sprinting targets. Cost: 10 SP";
            case WerewolfSkills.SKILL_RAGE -> access != null && access.modid$hasWerewolfExtremeFury()
                ? "Grants massive boosts to all stats. Cost: 5 SP (upgrade)"
                : "Surge with power. Grants speed, damage, and ferocity boosts. Cost: 10 SP";
            case WerewolfSkills.SKILL_CRITICAL_CLAW -> "Increases critical strike chance. Max 6 | Cost: 1 SP";
            case WerewolfSkills.SKILL_SKULL_CRUSHER -> "Crush a target's skull. Devastating damage and bleeding. Cost: 10 SP";
            case WerewolfSkills.SKILL_RAM -> "Sprint and shatter obstacles, stun foes. Cost: 10 SP";
            case WerewolfSkills.SKILL_PREDATOR_SENSE -> "Mutually exclusive to Whisker Sense. Detects prey scents up to 80 blocks away with specialized entity highlighting. Cost: 5 SP";
            case WerewolfSkills.SKILL_WHISKER_SENSE -> "Mutually exclusive to Scent Detection. Detects entity movements within 40 blocks. Cost: 5 SP";
            case WerewolfSkills.SKILL_HOWL -> "Terrify nearby enemies, weakening them. Cooldown: 15s | Cost: 10 SP";
            case WerewolfSkills.SKILL_UPPERCLAW -> "Launch targets skyward, stunning them. Cooldown: 15s | Cost: 10 SP";
            case WerewolfSkills.SKILL_DENSITY -> "Increases damage, armor, health, and speed. Max 8 | Cost: 1 SP";
            case WerewolfSkills.SKILL_STOMP -> "Radius damage and knockback on targets. Cost: 10 SP";
            case WerewolfSkills.SKILL_GROUND_SLAM -> "Shockwave that damages and stuns multiple targets. Cost: 10 SP";
            default -> "";
        };
    }

    private static boolean accessHasSkill(int skillId, WerewolfAccess access) {
        // Tells special slots whether a skill is owned; access must be non-null, which
        // drawSpecialSlot checks first. Ids without a case count as not owned.
        return switch (skillId) {
            case WerewolfSkills.SKILL_LEAP -> access.modid$hasWerewolfLeap();
            case WerewolfSkills.SKILL_BITE_DAMAGE -> access.modid$getWerewolfBiteDamageLevel() > 0;
            case WerewolfSkills.SKILL_BITE_STATUS -> access.modid$hasWerewolfGrab();
            case WerewolfSkills.SKILL_GRAB -> access.modid$hasWerewolfGrab();
            case WerewolfSkills.SKILL_POUNCE -> access.modid$hasWerewolfPounce();
            case WerewolfSkills.SKILL_CLAW_FLURRY -> access.modid$hasWerewolfClawFlurry();
            case WerewolfSkills.SKILL_CARRION_EATER -> access.modid$hasWerewolfCarrionEater();
            case WerewolfSkills.SKILL_THROAT_SLICER -> access.modid$hasWerewolfThroatSlicer();
            case WerewolfSkills.SKILL_RAGE -> access.modid$hasWerewolfRage();
            case WerewolfSkills.SKILL_SKULL_CRUSHER -> access.modid$hasWerewolfSkullCrusher();
            case WerewolfSkills.SKILL_RAM -> access.modid$hasWerewolfRam();
            case WerewolfSkills.SKILL_PREDATOR_SENSE -> access.modid$hasWerewolfPredatorSense();
            case WerewolfSkills.SKILL_WHISKER_SENSE -> access.modid$hasWerewolfWhiskerSense();
            case WerewolfSkills.SKILL_SCENT_DETECTION -> access.modid$hasWerewolfScentDetection();
            case WerewolfSkills.SKILL_HOWL -> access.modid$hasWerewolfHowl();
            case WerewolfSkills.SKILL_UPPERCLAW -> access.modid$hasWerewolfUpperclaw();
            case WerewolfSkills.SKILL_STOMP -> access.modid$hasWerewolfStomp();
            case WerewolfSkills.SKILL_GROUND_SLAM -> access.modid$hasWerewolfGroundSlam();
            default -> false;
        };
    }

    private static int getSkillCurrentLevel(int skillId, WerewolfAccess access) {
        // Returns a passive's current rank; access must be non-null, which drawUpgradeSlot checks
        // first. Other ids read as 0.
        return switch (skillId) {
            case WerewolfSkills.SKILL_DAMAGE -> access.modid$getWerewolfDamageLevel();
            case WerewolfSkills.SKILL_ARMOR -> access.modid$getWerewolfArmorLevel();
            case WerewolfSkills.SKILL_SPEED -> access.modid$getWerewolfSpeedLevel();
            case WerewolfSkills.SKILL_DAMAGE_REDUCTION -> access.modid$getWerewolfDamageReductionLevel();
            case WerewolfSkills.SKILL_TOUGH_HIDE -> access.modid$getWerewolfToughHideLevel();
            case WerewolfSkills.SKILL_HEAVYNESS -> access.modid$getWerewolfHeavynessLevel();
            case WerewolfSkills.SKILL_MINING -> access.modid$getWerewolfMiningLevel();
            case WerewolfSkills.SKILL_REGEN -> access.modid$getWerewolfRegenLevel();
            case WerewolfSkills.SKILL_BITE_DAMAGE -> access.modid$getWerewolfBiteDamageLevel();
            case WerewolfSkills.SKILL_CRITICAL_CLAW -> access.modid$getWerewolfCriticalClawLevel();
            case WerewolfSkills.SKILL_DENSITY -> access.modid$getWerewolfDensityLevel();
            default -> 0;
        };
    }

    private static int getSkillMaxLevel(int skillId) {
        // The cap drives the maxed colouring, the progress dots and the [lvl/max] tooltip suffix;
        // ids without a case cap at 1.
        return switch (skillId) {
            case WerewolfSkills.SKILL_DAMAGE -> 10;  // Claw Sharpness max 10
            case WerewolfSkills.SKILL_ARMOR, WerewolfSkills.SKILL_SPEED, WerewolfSkills.SKILL_DAMAGE_REDUCTION,
                    WerewolfSkills.SKILL_TOUGH_HIDE, WerewolfSkills.SKILL_HEAVYNESS, WerewolfSkills.SKILL_MINING,
                    WerewolfSkills.SKILL_REGEN, WerewolfSkills.SKILL_BITE_DAMAGE, WerewolfSkills.SKILL_DENSITY -> 8;  // Most skills max 8
            case WerewolfSkills.SKILL_CRITICAL_CLAW -> 6;  // Critical Claw max 6
            default -> 1;
        };
    }

    // Data for left panel rendering (single row, all upgrades)
    private static final int[] LEFT_SKILLS = {
        WerewolfSkills.SKILL_DAMAGE, WerewolfSkills.SKILL_ARMOR, WerewolfSkills.SKILL_TOUGH_HIDE, WerewolfSkills.SKILL_SPEED,
        WerewolfSkills.SKILL_DAMAGE_REDUCTION, WerewolfSkills.SKILL_HEAVYNESS, WerewolfSkills.SKILL_CRITICAL_CLAW, WerewolfSkills.SKILL_MINING,
        WerewolfSkills.SKILL_REGEN, WerewolfSkills.SKILL_BITE_DAMAGE, WerewolfSkills.SKILL_DENSITY
    };

    /**
     * One entry per LEFT_SKILLS index; upgrade slots draw the periodic symbol rather than a
     * sprite.
     */
    private static final String[] LEFT_ICONS = {
        null, null, null, null, null, null, null, null, null, null, null
    };

    /**
     * Short labels, parallel to LEFT_SKILLS by index; upgrade tooltips take their names from
     * getSkillName instead.
     */
    private static final String[] LEFT_LABELS = {
        "Claw Sharp.", "Endurance", "Thick Hide", "Swiftness", "Fur Thick.",
        "Heavyness", "Crit. Claw", "Mining", "Regen.", "Bite Str.", "Density"
    };
}
