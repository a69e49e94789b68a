/*
 * Decides for each entity whether to glow: only living entities qualify, and only when
 * WerewolfClientInput reports the id from method_5628 as glowing.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

@Environment(EnvType.CLIENT)
public class WerewolfGlowRenderer {
	public static boolean shouldGlow(class_1297 entity) {
		return entity instanceof class_1309 &&
			WerewolfClientInput.isEntityGlowing(entity.method_5628());
	}
}
