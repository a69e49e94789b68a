/*
 * Client-only accessor interface for a vampire flag and integer eye and claw variants, each
 * exposed as a mythic_moon$-prefixed getter and setter.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface VampireRenderState {
    boolean mythic_moon$isVampire();
    void mythic_moon$setVampire(boolean isVampire);
    
    int mythic_moon$getEyeVariant();
    void mythic_moon$setEyeVariant(int variant);
    int mythic_moon$getClawVariant();
    void mythic_moon$setClawVariant(int variant);
}
