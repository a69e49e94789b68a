/*
 * Opens a new CursedBookScreen as the client's current screen, built fresh each call.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CursedBookClient {
    public static void openScreen() {
        class_310.method_1551().method_1507(new CursedBookScreen());
    }
}
