/*
 * Shows a radial wheel of the werewolf moves the local player has unlocked and lets a left click
 * pick one. Initialisation rebuilds the move list from the player's WerewolfAccess flags; each
 * frame the render method recomputes which slice the mouse is over, draws slices with cooldown
 * shading, a centre arrow and labels, and stores the hovered index. The click handler reads that
 * stored index, so it acts on the slice hovered in the last drawn frame, while the chosen move is
 * kept in ExampleModClient rather than in this screen.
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
public class WerewolfQuickMoveScreen extends class_437 {
   /**
    * Wheel order follows insertion order in init: index 0 sits straight up and later entries go
    * clockwise.
    */
   private final List<MoveOption> availableMoves = new ArrayList();
   /**
    * -1 means no slice is under the mouse; written by the render method and read by the click
    * handler.
    */
   private int hoveredIndex = -1;
   private static final int RADIUS = 110;
   private static final int INNER_RADIUS = 38;
   private static final int ARROW_LENGTH = 35;
   private static final int COLOR_BASE = -13952502;
   private static final int COLOR_HOVER = -9750008;
   private static final int COLOR_SELECTED = -3381760;
   private static final int COLOR_COOLDOWN = -1727002624;
   private static final int COLOR_BORDER = -11916792;
   private static final int COLOR_CENTER = -15463163;
   private static final int COLOR_ARROW = -13312;
   private static final int COLOR_TEXT_READY = -4404;
   private static final int COLOR_TEXT_COOL = -6719676;
   private static final int COLOR_BG = -1442315006;

   public WerewolfQuickMoveScreen() {
      super(class_2561.method_43470("Werewolf Moves"));
   }

   protected void method_25426() {
      // Clearing first makes reinitialising rebuild the list instead of appending duplicates; a
      // missing player or one that is not a WerewolfAccess leaves it empty.
      this.availableMoves.clear();
      class_1657 player = class_310.method_1551().field_1724;
      if (player instanceof WerewolfAccess access) {
         // Growl is always added for a WerewolfAccess player, each later move only when its unlock
         // flag is set. Upgrade flags change only the label, never the move id, so both versions
         // share selection and cooldown.
         this.availableMoves.add(new MoveOption("Growl", ExampleModClient.MOVE_GROWL));
         if (access.modid$hasWerewolfLeap()) {
            this.availableMoves.add(new MoveOption(access.modid$hasWerewolfLeapUpgrade() ? "Super Leap" : "Leap", ExampleModClient.MOVE_LEAP));
         }

         if (access.modid$hasWerewolfGrab()) {
            this.availableMoves.add(new MoveOption(access.modid$hasWerewolfGrabUpgrade() ? "Super Grab" : "Grab", ExampleModClient.MOVE_GRAB));
         }

         if (access.modid$hasWerewolfPounce()) {
            this.availableMoves.add(new MoveOption(access.modid$hasWerewolfPounceUpgrade() ? "Super Pounce" : "Pounce", ExampleModClient.MOVE_POUNCE));
         }

         if (access.modid$hasWerewolfClawFlurry()) {
            this.availableMoves.add(new MoveOption(access.modid$hasWerewolfClawFlurryUpgrade() ? "Claw Storm" : "Claw Flurry", ExampleModClient.MOVE_CLAW_FLURRY));
         }

         if (access.modid$hasWerewolfPredatorSense()) {
            this.availableMoves.add(new MoveOption("Scent Detection", ExampleModClient.MOVE_THERMAL_SIGHT));
         }

         if (access.modid$hasWerewolfWhiskerSense()) {
            this.availableMoves.add(new MoveOption("Whisker Sense", ExampleModClient.MOVE_WHISKER_SENSE));
         }

         if (access.modid$hasWerewolfSkullCrusher()) {
            this.availableMoves.add(new MoveOption("Skull Crusher", ExampleModClient.MOVE_SKULL_CRUSHER));
         }

         if (access.modid$hasWerewolfRam()) {
            this.availableMoves.add(new MoveOption("Ram", ExampleModClient.MOVE_RAM));
         }

         if (access.modid$hasWerewolfUpperclaw()) {
            this.availableMoves.add(new MoveOption("Upperclaw", ExampleModClient.MOVE_UPPERCLAW));
         }

         if (access.modid$hasWerewolfStomp()) {
            this.availableMoves.add(new MoveOption(access.modid$hasWerewolfStompUpgrade() ? "Super Stomp" : "Stomp", ExampleModClient.MOVE_STOMP));
         }

         if (access.modid$hasWerewolfGroundSlam()) {
            this.availableMoves.add(new MoveOption("Ground Slam", ExampleModClient.MOVE_GROUND_SLAM));
         }

         if (access.modid$hasWerewolfHowl()) {
            this.availableMoves.add(new MoveOption("Howl", ExampleModClient.MOVE_HOWL));
         }

         if (access.modid$hasWerewolfRage()) {
            this.availableMoves.add(new MoveOption(access.modid$hasWerewolfExtremeFury() ? "Extreme Fury" : "Rage", ExampleModClient.MOVE_RAGE));
         }

         if (access.modid$hasWerewolfThroatSlicer()) {
            this.availableMoves.add(new MoveOption("Throat Slicer", ExampleModClient.MOVE_THROAT_SLICER));
         }
      }
   }

   public void method_25420(class_332 g, int mx, int my, float delta) {
   }

   public void method_25394(class_332 g, int mx, int my, float delta) {
      int cx = this.field_22789 / 2;
      int cy = this.field_22790 / 2;
      g.method_25294(0, 0, this.field_22789, this.field_22790, COLOR_BG);
      g.method_25300(this.field_22793, "Werewolf Moves", cx, 15, COLOR_SELECTED);
      int n = this.availableMoves.size();
      // With nothing unlocked only the background and title are drawn and hoveredIndex is not
      // updated; the click handler's size check keeps an old value from being used.
      if (n == 0) {
         super.method_25394(g, mx, my, delta);
      } else {
         // startAngle is minus pi/2 minus half a slice, centring slice 0 straight up since screen
         // y grows downward. Example with 4 moves: slice pi/2, start -3pi/4; a mouse directly
         // above has atan2 -pi/2, relAngle pi/4, index 0; a mouse to the right has atan2 0,
         // relAngle 3pi/4, index 1.
         double sliceAngle = (Math.PI * 2D) / (double)n;
         double startAngle = -1.5707963267948966 - sliceAngle / (double)2.0F;
         double mouseAngle = Math.atan2((double)(my - cy), (double)(mx - cx));
         int newHovered = -1;
         double dist = Math.hypot((double)(mx - cx), (double)(my - cy));
         // Hover counts from the inner radius out to 150 pixels, past the 110-pixel wheel edge, so
         // points just outside the wheel still hover.
         if (dist >= INNER_RADIUS && dist <= (double)150.0F) {
            double relAngle;
            // These loops wrap relAngle into the range 0 to 2 pi before dividing by the slice
            // angle.
            for(relAngle = mouseAngle - startAngle; relAngle < (double)0.0F; relAngle += (Math.PI * 2D)) {
            }

            while(relAngle >= (Math.PI * 2D)) {
               relAngle -= (Math.PI * 2D);
            }

            newHovered = (int)(relAngle / sliceAngle);
            // Clamps a relAngle that lands at the very end of the last slice.
            if (newHovered >= n) {
               newHovered = n - 1;
            }
         }

         this.hoveredIndex = newHovered;
         this.drawRadialWheel(g, cx, cy, n, sliceAngle, startAngle);
         this.drawCircle(g, cx, cy, INNER_RADIUS, COLOR_CENTER);
         this.drawCircleRing(g, cx, cy, INNER_RADIUS, ARROW_LENGTH, COLOR_BORDER);
         // The arrow points at the hovered slice, otherwise at the selected move's slice, which
         // falls back to slice 0 when that move is not on the wheel.
         int arrowTarget = this.hoveredIndex >= 0 ? this.hoveredIndex : this.getSelectedSliceIndex();
         if (arrowTarget >= 0) {
            double arrowAngle = startAngle + ((double)arrowTarget + 0.5) * sliceAngle;
            this.drawArrow(g, cx, cy, arrowAngle, ARROW_LENGTH, COLOR_ARROW);
         }

         for(int i = 0; i < n; ++i) {
            MoveOption opt = this.availableMoves.get(i);
            double midAngle = startAngle + ((double)i + 0.5) * sliceAngle;
            // Labels sit at radius 74, between the inner 38 and outer 110. Names are split at the
            // first space onto two lines, e.g. Claw Storm becomes Claw above Storm; single words
            // stay on one centred line.
            int labelR = 74;
            int lx = cx + (int)((double)labelR * Math.cos(midAngle));
            int ly = cy + (int)((double)labelR * Math.sin(midAngle));
            boolean selected = opt.moveId() == ExampleModClient.getSelectedMoveIndex();
            boolean hovered = i == this.hoveredIndex;
            int col = selected ? COLOR_SELECTED : (hovered ? COLOR_TEXT_READY : COLOR_TEXT_COOL);
            String name = opt.name();
            if (name.contains(" ")) {
               String[] parts = name.split(" ", 2);
               g.method_25300(this.field_22793, parts[0], lx, ly - 8, col);
               g.method_25300(this.field_22793, parts[1], lx, ly + 2, col);
            } else {
               g.method_25300(this.field_22793, name, lx, ly - 4, col);
            }
         }

         if (this.hoveredIndex >= 0) {
            MoveOption opt = this.availableMoves.get(this.hoveredIndex);
            // The full hovered name is repeated on one line near the bottom of the screen.
            g.method_25300(this.field_22793, opt.name(), cx, this.field_22790 - 25, COLOR_SELECTED);
         }

         super.method_25394(g, mx, my, delta);
      }
   }

   /**
    * Each slice is filled between radius 40 and RADIUS, shaded further while on cooldown, and
    * given a border line on its starting edge from INNER_RADIUS out; the final ring call draws the
    * outer border.
    */
   private void drawRadialWheel(class_332 g, int cx, int cy, int n, double sliceAngle, double startAngle) {
      for(int i = 0; i < n; ++i) {
         MoveOption opt = this.availableMoves.get(i);
         boolean hovered = i == this.hoveredIndex;
         boolean selected = opt.moveId() == ExampleModClient.getSelectedMoveIndex();
         float cooldown = this.getCooldown(opt.moveId());
         boolean ready = cooldown >= 1.0F;
         int baseColor;
         // Fill priority matches the label colours: selected, then hovered, then base.
         if (selected) {
            baseColor = -11918080;
         } else if (hovered) {
            baseColor = COLOR_HOVER;
         } else {
            baseColor = COLOR_BASE;
         }

         double segStart = startAngle + (double)i * sliceAngle;
         double segEnd = startAngle + (double)(i + 1) * sliceAngle;
         this.drawArcFill(g, cx, cy, 40, RADIUS, segStart, segEnd, baseColor);
         if (!ready) {
            // The overlay covers the unfinished share from the slice's leading edge. Example:
            // progress 0.25 gives coolFraction 0.75, so the first three quarters are shaded; at
            // 1.0 or more nothing is overlaid.
            double coolFraction = (double)1.0F - (double)cooldown;
            double coolEnd = segStart + (segEnd - segStart) * coolFraction;
            this.drawArcFill(g, cx, cy, 40, RADIUS, segStart, coolEnd, COLOR_COOLDOWN);
         }

         double borderAngle = startAngle + (double)i * sliceAngle;
         int bx1 = cx + (int)(INNER_RADIUS * Math.cos(borderAngle));
         int by1 = cy + (int)(INNER_RADIUS * Math.sin(borderAngle));
         int bx2 = cx + (int)(RADIUS * Math.cos(borderAngle));
         int by2 = cy + (int)(RADIUS * Math.sin(borderAngle));
         this.drawLine(g, bx1, by1, bx2, by2, 2, COLOR_BORDER);
      }

      this.drawCircleRing(g, cx, cy, 114, RADIUS, COLOR_BORDER);
   }

   /**
    * Fills an annular sector with 2-pixel radial spokes every 0.012 radians; an empty or reversed
    * range draws nothing. A quarter-turn slice takes about 131 spokes.
    */
   private void drawArcFill(class_332 g, int cx, int cy, int innerR, int outerR, double from, double to, int color) {
      if (!(from >= to)) {
         double step = 0.012;

         for(double a = from; a <= to; a += step) {
            int x1 = cx + (int)Math.round((double)innerR * Math.cos(a));
            int y1 = cy + (int)Math.round((double)innerR * Math.sin(a));
            int x2 = cx + (int)Math.round((double)outerR * Math.cos(a));
            int y2 = cy + (int)Math.round((double)outerR * Math.sin(a));
            this.drawLine(g, x1, y1, x2, y2, 2, color);
         }

      }
   }

   private void drawCircle(class_332 g, int cx, int cy, int r, int color) {
      g.method_25294(cx - r, cy - r, cx + r, cy + r, color);
   }

   private void drawCircleRing(class_332 g, int cx, int cy, int outerR, int innerR, int color) {
      g.method_73198(cx - outerR, cy - outerR, outerR * 2, outerR * 2, color);
   }

   /**
    * Stamps filled squares every third pixel along the longer axis, always at least two. Example:
    * width 2 from (0,0) to (72,0) gives 24 steps and 25 squares spanning px-1 to px+2 at x = 0, 3,
    * 6 up to 72, which abut into a solid line.
    */
   private void drawLine(class_332 g, int x1, int y1, int x2, int y2, int width, int color) {
      int dx = Math.abs(x2 - x1);
      int dy = Math.abs(y2 - y1);
      int steps = Math.max(dx, dy) / 3;
      if (steps <= 0) {
         steps = 1;
      }

      for(int i = 0; i <= steps; ++i) {
         float t = (float)i / (float)steps;
         int px = (int)((float)x1 + t * (float)(x2 - x1));
         int py = (int)((float)y1 + t * (float)(y2 - y1));
         g.method_25294(px - width / 2, py - width / 2, px + width / 2 + 1, py + width / 2 + 1, color);
      }

   }

   /**
    * Draws a shaft of the given length toward the angle, two 8-pixel barbs folded back from the
    * tip on either side, and a small square at the centre.
    */
   private void drawArrow(class_332 g, int cx, int cy, double angle, int length, int color) {
      int tipX = cx + (int)((double)length * Math.cos(angle));
      int tipY = cy + (int)((double)length * Math.sin(angle));
      this.drawLine(g, cx, cy, tipX, tipY, 3, color);
      double leftAngle = angle + 2.5132741228718345;
      double rightAngle = angle - 2.5132741228718345;
      int headLen = 8;
      int lx = tipX + (int)((double)headLen * Math.cos(leftAngle));
      int ly = tipY + (int)((double)headLen * Math.sin(leftAngle));
      int rx = tipX + (int)((double)headLen * Math.cos(rightAngle));
      int ry = tipY + (int)((double)headLen * Math.sin(rightAngle));
      this.drawLine(g, tipX, tipY, lx, ly, 3, color);
      this.drawLine(g, tipX, tipY, rx, ry, 3, color);
      g.method_25294(cx - 3, cy - 3, cx + 3, cy + 3, color);
   }

   public boolean method_25402(class_11909 event, boolean consumed) {
      event.comp_4798();
      event.comp_4799();
      int button = event.method_74245();
      // Only a left click (button 0) on a slice hovered in the last frame selects; the bounds
      // check also rejects an index left over from a longer list. The move id goes to
      // ExampleModClient, null is passed to the client's method_1507, and the click is reported
      // handled.
      if (button == 0 && this.hoveredIndex >= 0 && this.hoveredIndex < this.availableMoves.size()) {
         MoveOption opt = this.availableMoves.get(this.hoveredIndex);
         ExampleModClient.setSelectedMoveIndex(opt.moveId());
         class_310.method_1551().method_1507(null);
         return true;
      } else {
         return super.method_25402(event, consumed);
      }
   }

   private int getSelectedSliceIndex() {
      // Returns the wheel position of the selected move id, 0 when that id is not on the wheel, or
      // -1 for an empty wheel.
      int selected = ExampleModClient.getSelectedMoveIndex();

      for(int i = 0; i < this.availableMoves.size(); ++i) {
         if (this.availableMoves.get(i).moveId() == selected) {
            return i;
         }
      }

      return this.availableMoves.isEmpty() ? -1 : 0;
   }

   private float getCooldown(int moveId) {
      // Progress comes from ExampleModClient, and drawRadialWheel treats 1.0 or more as ready;
      // moves with no branch here, such as Growl or Grab, report 1.0 and never show a cooldown.
      if (moveId == ExampleModClient.MOVE_LEAP) {
         return ExampleModClient.getLeapCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_POUNCE) {
         return ExampleModClient.getPounceCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_CLAW_FLURRY) {
         return ExampleModClient.getFlurryCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_RAGE) {
         return ExampleModClient.getRageCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_SKULL_CRUSHER) {
         return ExampleModClient.getSkullCrusherCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_RAM) {
         return ExampleModClient.getRamCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_HOWL) {
         return ExampleModClient.getHowlCooldownProgress();
      } else if (moveId == ExampleModClient.MOVE_STOMP) {
         return ExampleModClient.getStompCooldownProgress();
      } else {
         return moveId == ExampleModClient.MOVE_GROUND_SLAM ? ExampleModClient.getGroundSlamCooldownProgress() : 1.0F;
      }
   }

   public boolean method_25421() {
      return false;
   }

   @Environment(EnvType.CLIENT)
   private static record MoveOption(String name, int moveId) {
   }
}
