/*
 * Radial menu that lets a vampire player pick one active ability. method_25426 rebuilds
 * availableMoves from the player's unlock flags via WerewolfAccess, one entry per ability line,
 * with the upgraded name winning. Each frame, method_25394 maps the mouse position to a slice and
 * stores it in hoveredIndex. It then draws slices, cooldown overlays, labels and a pointer arrow
 * out of small filled rectangles. A left click in method_25402 acts on the hoveredIndex from the
 * last drawn frame and writes that slice's moveId to ExampleModClient, where both the selection
 * and the cooldowns are keyed by moveId, not by slice position.
 */
package com.example.werewolf;

import com.example.ExampleModClient;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Radial menu for Vampire abilities.
 */
@Environment(EnvType.CLIENT)
public class VampireQuickMoveScreen extends class_437 {

    // Available moves based on unlocked capabilities
    private final List<MoveOption> availableMoves = new ArrayList<>();
    /**
     * -1 means no slice is under the mouse. Every render rewrites it and the click handler reads
     * it, so clicks do nothing before the first frame.
     */
    private int hoveredIndex = -1;

    // Radial menu parameters
    private static final int RADIUS = 110;
    /**
     * The mouse must be at least this far from the centre to hover a slice; the outer limit is
     * RADIUS + 40, which is 150 px.
     */
    private static final int INNER_RADIUS = 38; // Dead zone
    private static final int ARROW_LENGTH = 35;

    // Colors
    private static final int COLOR_BASE = 0xFF3D0A0A; // Very dark red
    private static final int COLOR_HOVER = 0xFF8B0000; // Dark red
    private static final int COLOR_SELECTED = 0xFFCC0033; // Crimson
    private static final int COLOR_COOLDOWN = 0x99100000; // Cooldown overlay
    private static final int COLOR_BORDER = 0xFF6B1515; // Dark red border
    private static final int COLOR_CENTER = 0xFF200000; // Dark center
    private static final int COLOR_ARROW = 0xFFFF4466; // Light red arrow
    private static final int COLOR_TEXT_READY = 0xFFFFCCCC; // Pale pink text
    private static final int COLOR_TEXT_COOL = 0xFF994444; // Muted red text
    private static final int COLOR_BG = 0xAA05000A; // Semi-transparent overlay background

    @Environment(EnvType.CLIENT)
    private record MoveOption(String name, int moveId) {
    }

    public VampireQuickMoveScreen() {
        super(class_2561.method_43470("Vampire Moves"));
    }

    @Override
    protected void method_25426() {
        // Cleared first so that calling this again does not duplicate entries.
        availableMoves.clear();
        // With no client player the instanceof test fails and the list stays empty, which renders
        // the "No Vampire Skills Unlocked" message.
        class_1657 player = class_310.method_1551().field_1724;

        if (player instanceof WerewolfAccess access) {
            if (!access.modid$isVampireInfected())
                return;

            // Insertion order is slice order: entry 0 is centred straight up and later entries
            // follow clockwise.
            if (access.modid$hasVampireBatFormUnlock())
                availableMoves.add(new MoveOption("Bat Form", ExampleModClient.VAMP_MOVE_BAT));

            // The base skill or its upgrade alone is enough to show the slot, and the upgrade
            // decides the label. Both names share one moveId, so cooldown and selection are the
            // same either way.
            if (access.modid$hasVampireSonicScreech() || access.modid$hasVampireSonicScreechUpgrade()) {
                String name = access.modid$hasVampireSonicScreechUpgrade() ? "Sonic Screech +" : "Sonic Screech";
                availableMoves.add(new MoveOption(name, ExampleModClient.VAMP_MOVE_SCREECH));
            }

            if (access.modid$hasVampireShadowStep() || access.modid$hasVampireDeadlyStep()) {
                String name = access.modid$hasVampireDeadlyStep() ? "Deadly Step" : "Shadow Step";
                availableMoves.add(new MoveOption(name, ExampleModClient.VAMP_MOVE_STEP)); // ID 2 for combined Step
            }

            if (access.modid$hasVampireDarkShield() || access.modid$hasVampireDarkProtection()) {
                String name = access.modid$hasVampireDarkProtection() ? "Dark Protection" : "Dark Shield";
                availableMoves.add(new MoveOption(name, ExampleModClient.VAMP_MOVE_DARK_SHIELD)); // ID 3 for combined Shield
            }

            if (access.modid$hasVampireHypnosis())
                availableMoves.add(new MoveOption("Hypnosis", ExampleModClient.VAMP_MOVE_HYPNOSIS));

            if (access.modid$hasVampireHematurgy())
                availableMoves.add(new MoveOption("Hematurgy", ExampleModClient.VAMP_MOVE_HEMATURGY));

            if (access.modid$hasVampireBloodDaggers() || access.modid$hasVampireBloodyKunai()) {
                String name = access.modid$hasVampireBloodyKunai() ? "Bloody Kunai" : "Blood Daggers";
                availableMoves.add(new MoveOption(name, ExampleModClient.VAMP_MOVE_BLOOD_DAGGERS)); // ID 6 for combined Daggers
            }

            if (access.modid$hasVampireBloodRitual())
                availableMoves.add(new MoveOption("Sunscreen", ExampleModClient.VAMP_MOVE_BLOOD_RITUAL));

            if (access.modid$hasVampireMistForm())
                availableMoves.add(new MoveOption("Mist Form", ExampleModClient.VAMP_MOVE_MIST_FORM));
            if (access.modid$hasVampireBloodSpear())
                availableMoves.add(new MoveOption("Blood Spear", ExampleModClient.VAMP_MOVE_BLOOD_SPEAR));

            if (access.modid$hasVampireBloodWave())
                availableMoves.add(new MoveOption("Blood Wave", ExampleModClient.VAMP_MOVE_BLOOD_WAVE));

            if (access.modid$hasVampireVampiricAura())
                availableMoves.add(new MoveOption("Vampiric Fury", ExampleModClient.VAMP_MOVE_VAMPIRIC_AURA));

            if (access.modid$hasVampireUndeadHorde() || access.modid$hasVampireLethalBlow()) {
                String name = access.modid$hasVampireLethalBlow() ? "Lethal Blow" : "Lightning Bolt";
                availableMoves.add(new MoveOption(name, ExampleModClient.VAMP_MOVE_UNDEAD_HORDE));
            }

            if (access.modid$hasVampireNightVisionSkill())
                availableMoves.add(new MoveOption("Night Vision", ExampleModClient.VAMP_MOVE_NIGHT_VISION));

            if (access.modid$hasVampireBloodSiphon()) {
                availableMoves.add(new MoveOption("Lifesteal", ExampleModClient.VAMP_MOVE_LIFESTEAL));
            }

            if (access.modid$hasVampireFreeze() || access.modid$hasVampireFrostbite()) {
                String name = access.modid$hasVampireFrostbite() ? "Frostbite" : "Freeze";
                availableMoves.add(new MoveOption(name, ExampleModClient.VAMP_MOVE_FREEZE));
            }

            if (access.modid$hasVampireParasiticBeam()) {
                availableMoves.add(new MoveOption("Parasitic Beam", ExampleModClient.VAMP_MOVE_PARASITIC_BEAM));
            }

            if (access.modid$hasVampireMagicHand()) {
                // Literal ids take the same path as the constants: getCooldown indexes
                // vampireCooldowns with them when they are in range and treats them as ready
                // otherwise.
                availableMoves.add(new MoveOption("Magic Ball", 18));
            }

            if (access.modid$hasVampireEarthSpikes()) {
                availableMoves.add(new MoveOption("Earth Spikes", 19));
            }

            if (access.modid$hasVampireMeteorite()) {
                availableMoves.add(new MoveOption("Meteorite", 20));
            }
        }
    }

    @Override
    public void method_25420(class_332 g, int mx, int my, float delta) {
        // No background blur - the radial menu is rendered over the game
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        int cx = field_22789 / 2;
        int cy = field_22790 / 2;
        // The whole screen is tinted with a translucent colour first so the wheel stays readable
        // over the game.
        g.method_25294(0, 0, field_22789, field_22790, COLOR_BG);
        g.method_25300(field_22793, "Vampire Moves", cx, 15, COLOR_SELECTED);

        int n = availableMoves.size();
        // With no moves this stops before sliceAngle would divide by zero. The click handler's
        // bounds check rejects any index while the list is empty.
        if (n == 0) {
            g.method_25300(field_22793, "No Vampire Skills Unlocked", cx, cy - 4, COLOR_TEXT_COOL);
            super.method_25394(g, mx, my, delta);
            return;
        }

        double sliceAngle = 2 * Math.PI / n;
        // Stepping back half a slice centres slice 0 on -pi/2, which is straight up because screen
        // y grows downward. With n = 4, sliceAngle is pi/2 and slice 0 spans -3pi/4 to -pi/4.
        double startAngle = -Math.PI / 2 - sliceAngle / 2;

        // Calculate hovered slice
        double mouseAngle = Math.atan2(my - cy, mx - cx);
        int newHovered = -1;
        double dist = Math.hypot(mx - cx, my - cy);

        if (dist >= INNER_RADIUS && dist <= RADIUS + 40) {
            // The angle is measured from the first slice's leading edge and wrapped into [0, 2pi).
            // With n = 4 and the mouse directly right of centre: 0 - (-3pi/4) = 2.356, and 2.356 /
            // 1.571 = 1.5, so slice 1.
            double relAngle = mouseAngle - startAngle;
            while (relAngle < 0)
                relAngle += 2 * Math.PI;
            while (relAngle >= 2 * Math.PI)
                relAngle -= 2 * Math.PI;
            newHovered = (int) (relAngle / sliceAngle);
            // Guards against a floating-point result that rounds to exactly n.
            if (newHovered >= n)
                newHovered = n - 1;
        }
        hoveredIndex = newHovered;

        drawRadialWheel(g, cx, cy, n, sliceAngle, startAngle);
        drawCircle(g, cx, cy, INNER_RADIUS, COLOR_CENTER);
        drawCircleRing(g, cx, cy, INNER_RADIUS, ARROW_LENGTH, COLOR_BORDER);

        // Without a hover, the arrow points at the selected move's slice, or at slice 0 if the
        // selection is not on the wheel.
        int arrowTarget = hoveredIndex >= 0 ? hoveredIndex : getSelectedSliceIndex();
        if (arrowTarget >= 0) {
            double arrowAngle = startAngle + (arrowTarget + 0.5) * sliceAngle;
            drawArrow(g, cx, cy, arrowAngle, ARROW_LENGTH, COLOR_ARROW);
        }

        for (int i = 0; i < n; i++) {
            MoveOption opt = availableMoves.get(i);
            double midAngle = startAngle + (i + 0.5) * sliceAngle;
            // Labels sit midway across the ring, (38 + 110) / 2 = 74 px from the centre.
            int labelR = (INNER_RADIUS + RADIUS) / 2;
            int lx = cx + (int) (labelR * Math.cos(midAngle));
            int ly = cy + (int) (labelR * Math.sin(midAngle));

            // The selection is stored as a moveId, so this matches by id rather than by slice
            // index.
            boolean selected = opt.moveId() == ExampleModClient.getSelectedMoveIndex();
            boolean hovered = i == hoveredIndex;
            int color = selected ? COLOR_SELECTED : (hovered ? COLOR_HOVER : COLOR_TEXT_READY);

            String name = opt.name();
            // Splits at the first space only: "Sonic Screech +" becomes "Sonic" above and "Screech
            // +" below, 10 px apart.
            if (name.contains(" ")) {
                String[] parts = name.split(" ", 2);
                g.method_25300(field_22793, parts[0], lx, ly - 8, color);
                g.method_25300(field_22793, parts[1], lx, ly + 2, color);
            } else {
                g.method_25300(field_22793, name, lx, ly - 4, color);
            }
        }

        if (hoveredIndex >= 0) {
            MoveOption opt = availableMoves.get(hoveredIndex);
            // The hovered move's full name is repeated near the bottom edge.
            g.method_25300(field_22793, opt.name(), cx, field_22790 - 25, COLOR_SELECTED);
        }
        super.method_25394(g, mx, my, delta);
    }

    /**
     * Reads hoveredIndex, so it must run after method_25394 has updated that field for this frame.
     */
    private void drawRadialWheel(class_332 g, int cx, int cy, int n, double sliceAngle, double startAngle) {
        // Draw filled slices
        for (int i = 0; i < n; i++) {
            MoveOption opt = availableMoves.get(i);
            boolean hovered = i == hoveredIndex;
            boolean selected = opt.moveId() == ExampleModClient.getSelectedMoveIndex();
            float cooldown = getCooldown(opt.moveId());
            // A cooldown value of 1.0 or more means ready; lower values are the fraction recharged
            // so far.
            boolean ready = cooldown >= 1.0f;

            int baseColor;
            // Selected slices use a fixed fill darker than COLOR_SELECTED, which is kept for text.
            if (selected)
                baseColor = 0xFF6B0010;
            else if (hovered)
                baseColor = COLOR_HOVER;
            else
                baseColor = COLOR_BASE;

            double segStart = startAngle + i * sliceAngle;
            double segEnd = startAngle + (i + 1) * sliceAngle;

            // Draw filled arc segment
            drawArcFill(g, cx, cy, INNER_RADIUS + 2, RADIUS, segStart, segEnd, baseColor);

            // Cooldown overlay covers the part of the slice still recharging (1.0 = ready)
            if (!ready) {
                // The dark part starts at the slice's leading edge and covers the share not yet
                // recharged. A cooldown of 0.25 covers the first three quarters, and the overlay
                // shrinks toward that edge as the value rises.
                double coolFraction = 1.0 - cooldown;
                double coolEnd = segStart + (segEnd - segStart) * coolFraction;

                drawArcFill(g, cx, cy, INNER_RADIUS + 2, RADIUS, segStart, coolEnd, COLOR_COOLDOWN);
            }

            // Draw slice border lines
            double borderAngle = startAngle + i * sliceAngle;
            int bx1 = cx + (int) ((double) INNER_RADIUS * Math.cos(borderAngle));
            int by1 = cy + (int) ((double) INNER_RADIUS * Math.sin(borderAngle));
            int bx2 = cx + (int) ((double) RADIUS * Math.cos(borderAngle));
            int by2 = cy + (int) ((double) RADIUS * Math.sin(borderAngle));
            drawLine(g, bx1, by1, bx2, by2, 2, COLOR_BORDER);
        }

        // Draw outer ring border
        drawCircleRing(g, cx, cy, RADIUS + 4, RADIUS, COLOR_BORDER);
    }

    /**
     * Fills by drawing radial lines from innerR to outerR every 0.012 rad. At 110 px the lines
     * fall about 1.3 px apart, which the 2 px line width closes up, and a pi/2 slice takes about
     * 131 lines.
     */
    private void drawArcFill(class_332 g, int cx, int cy, int innerR, int outerR,
            double from, double to, int color) {
        // Fill the arc with closely spaced radial lines
        if (from >= to)
            return;
        double step = 0.012; // Step in radians between radial lines
        for (double a = from; a <= to; a += step) {
            int x1 = cx + (int) Math.round(innerR * Math.cos(a));
            int y1 = cy + (int) Math.round(innerR * Math.sin(a));
            int x2 = cx + (int) Math.round(outerR * Math.cos(a));
            int y2 = cy + (int) Math.round(outerR * Math.sin(a));

            drawLine(g, x1, y1, x2, y2, 2, color);
        }
    }

    /**
     * For INNER_RADIUS the square is 76 px across, spanning cx - 38 to cx + 38.
     */
    private void drawCircle(class_332 g, int cx, int cy, int r, int color) {
        // Approximated by a filled square
        g.method_25294(cx - r, cy - r, cx + r, cy + r, color);
    }

    /**
     * Passes the top-left corner plus a width and height of 2 * outerR each.
     */
    private void drawCircleRing(class_332 g, int cx, int cy, int outerR, int innerR, int color) {
        // Drawn as a square outline of the outer radius
        g.method_73198(cx - outerR, cy - outerR, outerR * 2, outerR * 2, color);
    }

    private void drawArrow(class_332 g, int cx, int cy, double angle, int length, int color) {
        int tipX = cx + (int) (length * Math.cos(angle));
        int tipY = cy + (int) (length * Math.sin(angle));

        // Main line
        drawLine(g, cx, cy, tipX, tipY, 3, color);

        // Arrow head
        double wing1Angle = angle + 2.5;
        double wing2Angle = angle - 2.5;
        int wingLen = 8;
        int w1x = tipX + (int) (wingLen * Math.cos(wing1Angle));
        int w1y = tipY + (int) (wingLen * Math.sin(wing1Angle));
        int w2x = tipX + (int) (wingLen * Math.cos(wing2Angle));
        int w2y = tipY + (int) (wingLen * Math.sin(wing2Angle));

        drawLine(g, tipX, tipY, w1x, w1y, 2, color);
        drawLine(g, tipX, tipY, w2x, w2y, 2, color);
    }

    private void drawLine(class_332 g, int x1, int y1, int x2, int y2, int width, int color) {
        // Stamps small squares along the line
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        // Places a square every 2 px along the longer axis: a 110 px horizontal line gets 55 steps
        // and 56 squares. Zero-length lines are forced to 1 step so that t never divides by zero.
        int steps = Math.max(dx, dy) / 2; // Coarse steps
        if (steps <= 0)
            steps = 1;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            int px = (int) (x1 + t * (x2 - x1));
            int py = (int) (y1 + t * (y2 - y1));
            // Because of integer halving, width 2 and width 3 both give a 3 px square from p - 1
            // to p + 2.
            g.method_25294(px - width / 2, py - width / 2, px + width / 2 + 1, py + width / 2 + 1, color);
        }
    }

    @Override
    public boolean method_25402(class_11909 event, boolean consumed) {
        double mx = event.comp_4798();
        double my = event.comp_4799();
        int button = event.method_74245();

        // Only the left button (0) picks a move, and only when the last frame left a slice
        // hovered; the bounds check also rejects a stale index.
        if (button == 0 && hoveredIndex >= 0 && hoveredIndex < availableMoves.size()) {
            // Stores the moveId, then passes null to method_1507 on the client and consumes the
            // click.
            ExampleModClient.setSelectedMoveIndex(availableMoves.get(hoveredIndex).moveId());
            class_310.method_1551().method_1507(null);
            return true;
        }
        return super.method_25402(event, consumed);
    }

    /**
     * Finds the slice holding the stored moveId. It falls back to slice 0 when that id is absent
     * and returns -1 only when the wheel is empty.
     */
    private int getSelectedSliceIndex() {
        int selected = ExampleModClient.getSelectedMoveIndex();
        for (int i = 0; i < availableMoves.size(); i++) {
            if (availableMoves.get(i).moveId() == selected)
                return i;
        }
        return availableMoves.isEmpty() ? -1 : 0;
    }

    private float getCooldown(int moveId) {
        // Ids outside vampireCooldowns, negative ones included, count as ready (1.0), so their
        // slices get no overlay.
        if (moveId >= 0 && moveId < ExampleModClient.vampireCooldowns.length) {
            return ExampleModClient.vampireCooldowns[moveId];
        }
        return 1.0f;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
