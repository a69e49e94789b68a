/*
 * Client-only shake state: two public static fields and no logic of their own.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CameraShakeManager {
    public static int shakeTicks = 0;
    public static float shakeIntensity = 0f;
}
