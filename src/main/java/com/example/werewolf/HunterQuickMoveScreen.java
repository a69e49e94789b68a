/*
 * Shows a ring-shaped menu of the hunter moves the local player has unlocked and lets a left click
 * pick one. method_25426 rebuilds the option list from the player's hunter specials. Each
 * method_25394 call works out which slice is under the cursor, stores it in hoveredIndex, and
 * draws the slices, cooldown shading, labels and a centre arrow. method_25402 reads that stored
 * hoveredIndex, so a click counts only after a draw has set it. The chosen move and the cooldown
 * values live in ExampleModClient and are read fresh on every frame.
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

@Environment(EnvType.CLIENT)
public class HunterQuickMoveScreen extends class_437 {

    /**
     * Options in wheel order: slice i shows element i, with slice 0 centred at the top and indices
     * rising clockwise on screen.
     */
    private final List<MoveOption> availableMoves = new ArrayList<>();
    /**
     * -1 means the cursor is over no slice; method_25394 writes this field, and the slice drawing
     * and the click handler read it.
     */
    private int hoveredIndex = -1;

    /**
     * Outer edge of the slices; the hover zone reaches 40 px beyond it.
     */
    private static final int RADIUS = 110;
    private static final int INNER_RADIUS = 38;
    private static final int ARROW_LENGTH = 35;

    private static final int COLOR_BASE = 0xFF0E1A28;
    private static final int COLOR_HOVER = 0xFF1A3B5C;
    private static final int COLOR_SELECTED = 0xFF2B6CA3;
    /**
     * Alpha 0x99 makes this a translucent layer over the part of a slice still cooling down.
     */
    private static final int COLOR_COOLDOWN = 0x9905101A;
    private static final int COLOR_BORDER = 0xFF2B5E8C;
    private static final int COLOR_CENTER = 0xFF081018;
    private static final int COLOR_ARROW = 0xFF88CCFF;
    private static final int COLOR_TEXT_READY = 0xFFDDF0FF;
    private static final int COLOR_TEXT_COOL = 0xFF5588AA;
    private static final int COLOR_BG = 0xAA040A12;

    public HunterQuickMoveScreen() {
        super(class_2561.method_43470("Hunter Moves"));
    }

    @Override
    protected void method_25426() {
        // Cleared first so each call rebuilds the list instead of appending duplicate options.
        availableMoves.clear();
        class_1657 player = class_310.method_1551().field_1724;
        // A null or non-WerewolfAccess player leaves the list empty, and the draw then shows only
        // the "No Hunter Skills Unlocked" message.
        if (!(player instanceof WerewolfAccess access)) return;
        if (!access.modid$isHunter()) return;
        // The order of these checks fixes the slice order. Each move id is also an index into
        // ExampleModClient.hunterCooldowns, and any id outside that array counts as ready.
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_CAMOUFLAGE)) availableMoves.add(new MoveOption("Camouflage", ExampleModClient.HUNT_MOVE_CAMO));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_SILVER_TRAP)) availableMoves.add(new MoveOption("Silver Trap", ExampleModClient.HUNT_MOVE_TRAP));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_DODGE)) availableMoves.add(new MoveOption("Dodge", ExampleModClient.HUNT_MOVE_MARK));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_EMERGENCY_ROLL)) availableMoves.add(new MoveOption("Emergency Roll", ExampleModClient.HUNT_MOVE_ROLL));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_PURGE_SHOT)) availableMoves.add(new MoveOption("Purge Shot", ExampleModClient.HUNT_MOVE_SHOT));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_VANISHING_STEP)) availableMoves.add(new MoveOption("Vanishing Step", ExampleModClient.HUNT_MOVE_VANISH));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_IRON_WILL)) availableMoves.add(new MoveOption("Iron Will", 6));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_BOUNTY_SENSE)) availableMoves.add(new MoveOption("Bounty Sense", 7));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_PACK_BREAKER)) availableMoves.add(new MoveOption("Pack Breaker", 8));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_FINAL_STAND)) availableMoves.add(new MoveOption("Final Stand", ExampleModClient.HUNT_MOVE_FINAL_STAND));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_QUICK_RELOAD)) availableMoves.add(new MoveOption("Quick Reload", 10));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_HOOK)) availableMoves.add(new MoveOption("Hook", ExampleModClient.HUNT_MOVE_HOOK));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_SHOVE)) availableMoves.add(new MoveOption("Shove", ExampleModClient.HUNT_MOVE_SHOVE));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_HIDDEN_BLADE)) availableMoves.add(new MoveOption("Hidden Blade", ExampleModClient.HUNT_MOVE_HIDDEN_BLADE));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_BACKUP)) availableMoves.add(new MoveOption("Backup", ExampleModClient.HUNT_MOVE_BACKUP));
        if (access.modid$hasHunterSpecial(HunterSkills.SPECIAL_CAST_NET)) availableMoves.add(new MoveOption("Cast Net", 11));
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Centre of the area that the overlay below fills from (0,0) to (field_22789,
        // field_22790).
        int cx = field_22789 / 2;
        int cy = field_22790 / 2;

        // --- dark overlay ---
        graphics.method_25294(0, 0, field_22789, field_22790, COLOR_BG);
        graphics.method_25300(field_22793, "Hunter Moves", cx, 15, COLOR_SELECTED);

        int n = availableMoves.size();
        if (n == 0) {
            graphics.method_25300(field_22793, "No Hunter Skills Unlocked", cx, cy - 4, COLOR_TEXT_COOL);
            super.method_25394(graphics, mouseX, mouseY, delta);
            return;
        }

        // Example with n = 4: sliceAngle is PI/2 and startAngle is -3PI/4, so slice 0 spans -135°
        // to -45°. It is centred on -90°, which is straight up because screen y grows downward.
        double sliceAngle = 2 * Math.PI / n;
        double startAngle = -Math.PI / 2 - sliceAngle / 2;

        double mouseAngle = Math.atan2(mouseY - cy, mouseX - cx);

        // map the mouse angle to a slice index when the cursor is on the ring
        int newHovered = -1;
        double dist = Math.hypot(mouseX - cx, mouseY - cy);
        // Hovering counts only in a band from 38 to 150 px from the centre, so the centre disc and
        // far-off points select nothing.
        if (dist >= INNER_RADIUS && dist <= RADIUS + 40) {
            // Example with n = 4 and the cursor straight right of centre: mouseAngle is 0,
            // relAngle is 3PI/4, and 3PI/4 divided by PI/2 is 1.5, so slice 1 is hovered.
            double relAngle = mouseAngle - startAngle;
            while (relAngle < 0) relAngle += 2 * Math.PI;
            while (relAngle >= 2 * Math.PI) relAngle -= 2 * Math.PI;
            newHovered = (int) (relAngle / sliceAngle);
            // Clamps the rare case where rounding puts relAngle / sliceAngle at exactly n.
            if (newHovered >= n) newHovered = n - 1;
        }
        hoveredIndex = newHovered;

        drawRadialWheel(graphics, cx, cy, n, sliceAngle, startAngle);

        drawCircle(graphics, cx, cy, INNER_RADIUS, COLOR_CENTER);
        drawCircleRing(graphics, cx, cy, INNER_RADIUS, ARROW_LENGTH, COLOR_BORDER);
        // The arrow points at the hovered slice, otherwise at the selected move's slice, or at
        // slice 0 when the selected move is not in the list.
        int arrowTarget = (hoveredIndex >= 0) ? hoveredIndex : getSelectedSliceIndex();
        if (arrowTarget >= 0) {
            double arrowAngle = startAngle + (arrowTarget + 0.5) * sliceAngle;
            drawArrow(graphics, cx, cy, arrowAngle, ARROW_LENGTH, COLOR_ARROW);
        }

        for (int i = 0; i < n; i++) {
            MoveOption opt = availableMoves.get(i);
            double midAngle = startAngle + (i + 0.5) * sliceAngle;
            // (110 + 38) / 2 = 74, which puts each label halfway across its slice.
            int labelR = (RADIUS + INNER_RADIUS) / 2;
            int lx = cx + (int) (labelR * Math.cos(midAngle));
            int ly = cy + (int) (labelR * Math.sin(midAngle));

            // Compares the stored move id, not the slice index, so the highlight follows the move
            // wherever its slice lands.
            boolean selected = opt.moveId() == ExampleModClient.getSelectedMoveIndex();
            boolean hovered = i == hoveredIndex;
            int color = selected ? COLOR_SELECTED : (hovered ? COLOR_HOVER : COLOR_TEXT_READY);

            String name = opt.name();
            if (name.contains(" ")) {
                String[] parts = name.split(" ", 2);
                graphics.method_25300(field_22793, parts[0], lx, ly - 8, color);
                graphics.method_25300(field_22793, parts[1], lx, ly + 2, color);
            } else {
                graphics.method_25300(field_22793, name, lx, ly - 4, color);
            }
        }

        // Repeats the hovered move's name 25 px above the bottom of the screen.
        if (hoveredIndex >= 0) {
            MoveOption opt = availableMoves.get(hoveredIndex);
            graphics.method_25300(field_22793, opt.name(), cx, field_22790 - 25, COLOR_SELECTED);
        }

        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    private void drawRadialWheel(class_332 graphics, int cx, int cy, int n, double sliceAngle, double startAngle) {
        for (int i = 0; i < n; i++) {
            MoveOption opt = availableMoves.get(i);
            boolean hovered = (i == hoveredIndex);
            boolean selected = opt.moveId() == ExampleModClient.getSelectedMoveIndex();
            float cooldown = getCooldown(opt.moveId());
            // A cooldown value of 1.0 or more means ready; any lower value draws a partial
            // overlay.
            boolean ready = cooldown >= 1.0f;

            int baseColor;
            if (selected) {
                baseColor = 0xFF1B4066;  // dark blue highlight
            } else if (hovered) {
                baseColor = COLOR_HOVER;
            } else {
                baseColor = COLOR_BASE;
            }
            double segStart = startAngle + i * sliceAngle;
            double segEnd = startAngle + (i + 1) * sliceAngle;

            // The fill starts 2 px outside INNER_RADIUS, leaving a small gap around the centre
            // disc.
            drawArcFill(graphics, cx, cy, INNER_RADIUS + 2, RADIUS, segStart, segEnd, baseColor);

            if (!ready) {
                // Example: a cooldown of 0.25 gives coolFraction 0.75, so the overlay covers the
                // first three quarters of the slice from its start edge and shrinks as the value
                // rises toward 1.
                double coolFraction = 1.0 - cooldown;
                double coolEnd = segStart + (segEnd - segStart) * coolFraction;
                drawArcFill(graphics, cx, cy, INNER_RADIUS + 2, RADIUS, segStart, coolEnd, COLOR_COOLDOWN);
            }

            // Each slice draws only its starting divider. The next slice's start is this slice's
            // end, so all n dividers still appear.
            double borderAngle = startAngle + i * sliceAngle;
            int bx1 = cx + (int) (INNER_RADIUS * Math.cos(borderAngle));
            int by1 = cy + (int) (INNER_RADIUS * Math.sin(borderAngle));
            int bx2 = cx + (int) (RADIUS * Math.cos(borderAngle));
            int by2 = cy + (int) (RADIUS * Math.sin(borderAngle));
            drawLine(graphics, bx1, by1, bx2, by2, 2, COLOR_BORDER);
        }

        drawCircleRing(graphics, cx, cy, RADIUS + 4, RADIUS, COLOR_BORDER);
    }

    private void drawArcFill(class_332 graphics, int cx, int cy, int innerR, int outerR, double from, double to, int color) {
        if (from >= to) return;
        double step = 0.012;
        for (double a = from; a <= to; a += step) {
            int x1 = cx + (int) Math.round(innerR * Math.cos(a));
            int y1 = cy + (int) Math.round(innerR * Math.sin(a));
            int x2 = cx + (int) Math.round(outerR * Math.cos(a));
            int y2 = cy + (int) Math.round(outerR * Math.sin(a));
            drawLine(graphics, x1, y1, x2, y2, 2, color);
        }
    }

    /**
     * Fills an axis-aligned square of side 2r, not a round disc.
     */
    private void drawCircle(class_332 graphics, int cx, int cy, int r, int color) {
        graphics.method_25294(cx - r, cy - r, cx + r, cy + r, color);
    }

    private void drawCircleRing(class_332 graphics, int cx, int cy, int outerR, int innerR, int color) {
        // Only outerR sets the 2 * outerR box passed to method_73198.
        graphics.method_73198(cx - outerR, cy - outerR, outerR * 2, outerR * 2, color);
    }

    /**
     * Stamps small squares every 3 px along the longer axis. Example: from (0,0) to (30,0) gives
     * steps = 10, so squares sit at x = 0, 3, …, 30. With width 2 or 3, width / 2 is 1, so each
     * stamp is 3 px wide and they touch.
     */
    private void drawLine(class_332 graphics, int x1, int y1, int x2, int y2, int width, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int steps = Math.max(dx, dy) / 3;
        // A zero-length line still gets one step, so it stamps the same point twice instead of
        // dividing by zero.
        if (steps <= 0) steps = 1;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            int px = (int) (x1 + t * (x2 - x1));
            int py = (int) (y1 + t * (y2 - y1));
            graphics.method_25294(px - width / 2, py - width / 2, px + width / 2 + 1, py + width / 2 + 1, color);
        }
    }

    private void drawArrow(class_332 graphics, int cx, int cy, double angle, int length, int color) {
        int tipX = cx + (int) (length * Math.cos(angle));
        int tipY = cy + (int) (length * Math.sin(angle));

        int sx = cx, sy = cy;
        drawLine(graphics, sx, sy, tipX, tipY, 3, color);

        // The head lines leave the tip at ±0.8 PI (144°) from the shaft direction, so they slant
        // back toward the centre and form the arrowhead.
        double headAngle = Math.PI * 0.8;
        double leftAngle = angle + headAngle;
        double rightAngle = angle - headAngle;
        int headLen = 8;

        int lx = tipX + (int) (headLen * Math.cos(leftAngle));
        int ly = tipY + (int) (headLen * Math.sin(leftAngle));
        int rx = tipX + (int) (headLen * Math.cos(rightAngle));
        int ry = tipY + (int) (headLen * Math.sin(rightAngle));

        drawLine(graphics, tipX, tipY, lx, ly, 3, color);
        drawLine(graphics, tipX, tipY, rx, ry, 3, color);

        // A 6 px square hub covers the shaft's base at the centre.
        graphics.method_25294(cx - 3, cy - 3, cx + 3, cy + 3, color);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean consumed) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();
        // Acts only on a left click (button 0) over a slice; the size check keeps a stale
        // hoveredIndex from indexing past the list.
        if (button == 0 && hoveredIndex >= 0 && hoveredIndex < availableMoves.size()) {
            // Stores the move id, not the slice index, so the selection still holds if the list
            // order changes when it is rebuilt.
            ExampleModClient.setSelectedMoveIndex(availableMoves.get(hoveredIndex).moveId());
            class_310.method_1551().method_1507(null);
            return true;
        }
        // Clicks outside every slice, or with another button, go to the superclass handler.
        return super.method_25402(event, consumed);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Gives the slice that shows the selected move. It falls back to 0 when that move is not
     * unlocked, and to -1 only when the list is empty.
     */
    private int getSelectedSliceIndex() {
        int selected = ExampleModClient.getSelectedMoveIndex();
        for (int i = 0; i < availableMoves.size(); i++) {
            if (availableMoves.get(i).moveId() == selected) return i;
        }
        return availableMoves.isEmpty() ? -1 : 0;
    }

    /**
     * Ids outside the array, including negative ones, return 1.0 and so are drawn as ready with no
     * overlay.
     */
    private float getCooldown(int moveId) {
        if (moveId >= 0 && moveId < ExampleModClient.hunterCooldowns.length)
            return ExampleModClient.hunterCooldowns[moveId];
        return 1.0f;
    }

    /**
     * Pairs a label with the move id stored by ExampleModClient.setSelectedMoveIndex.
     */
    @Environment(EnvType.CLIENT)
    private record MoveOption(String name, int moveId) {}
}
