/*
 * Client-only holder for a sniff overlay render hook whose body draws nothing and keeps no state.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class WerewolfSniffRenderer {
    /**
     * No-op.
     */
    public static void renderSniffOverlay(class_332 graphics, class_310 client) {
    }
}
