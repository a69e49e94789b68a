/*
 * Static client-only entry points for an overlay pass and a world pass; the private constructor
 * prevents instances.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class WerewolfPredatorSenseRenderer {
   private WerewolfPredatorSenseRenderer() {
   }

   public static void renderOverlay(class_332 graphics, class_310 client) {
   }

   public static void renderWorld(class_310 client) {
   }
}
