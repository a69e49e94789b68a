/*
 * Client-only interface exposing a feared flag through one getter and one setter.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface FearRenderStateAccess {
    boolean mythic_moon$isFeared();
    void mythic_moon$setFeared(boolean feared);
}
