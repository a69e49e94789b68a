package com.example.werewolf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_9848;

/**
 * Generates opaque variants of entity textures.
 * For any texture "name.png", if "name_opaque.png" does not exist, a copy is
 * created with alpha forced to fully opaque while preserving RGB. Fully transparent
 * pixels remain fully transparent.
 */
@Environment(EnvType.CLIENT)
public final class WerewolfOpaqueTextureManager {

    private WerewolfOpaqueTextureManager() {}

    /**
     * Creates missing "_opaque" variants for the mod's entity textures.
     */
    public static void ensureOpaqueTextures(class_3300 resourceManager) {
        // Without a client there is no texture manager to register into, so the method returns
        // before reading any resources.
        class_310 client = class_310.method_1551();
        if (client == null) {
            return;
        }

        class_1060 textureManager = client.method_1531();

        // Only consider our mod's entity textures to limit scope
        String namespace = "mythic_moon";

        // Collect candidate textures ending with .png
        Map<class_2960, class_3298> candidates = resourceManager.method_14488(
            "textures/entity",
            id -> id.method_12836().equals(namespace)
                && id.method_12832().endsWith(".png")
                && !id.method_12832().endsWith("_glowmask.png")
                && !id.method_12832().endsWith("_opaque.png")
        );

        for (class_2960 baseId : candidates.keySet()) {
            String basePath = baseId.method_12832();
            // The filter above guarantees the .png suffix removed here, so textures/entity/x.png
            // becomes textures/entity/x_opaque.png.
            String opaquePath = basePath.substring(0, basePath.length() - ".png".length()) + "_opaque.png";
            class_2960 opaqueId = class_2960.method_60655(baseId.method_12836(), opaquePath);

            // If opaque variant already exists, skip
            if (resourceManager.method_14486(opaqueId).isPresent()) {
                continue;
            }

            // Both the stream and the source image are closed by try-with-resources. An
            // IOException skips only this texture, and the loop goes on.
            try (InputStream in = resourceManager.open(baseId); class_1011 image = class_1011.method_4309(in)) {
                int width = image.method_4307();
                int height = image.method_4323();

                class_1011 opaqueImage = new class_1011(width, height, true);

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int abgr = image.method_61940(x, y);
                        int a = class_9848.method_61320(abgr);
                        // Zero-alpha pixels are written as 0 so cut-out areas stay transparent.
                        // Every other pixel keeps its three colour channels, with 255 passed as
                        // the first argument.
                        if (a == 0) {
                            opaqueImage.method_61941(x, y, 0);
                        } else {
                            int argb = class_9848.method_61324(
                                255,
                                class_9848.method_61327(abgr),
                                class_9848.method_61329(abgr),
                                class_9848.method_61331(abgr)
                            );
                            opaqueImage.method_61941(x, y, argb);
                        }
                    }
                }

                // Keyed by opaqueId, the same id checked above for an existing resource.
                class_1043 dynamicTexture = new class_1043(opaqueId::toString, opaqueImage);
                dynamicTexture.method_4524();
                textureManager.method_4616(opaqueId, dynamicTexture);
            } catch (IOException ignored) {
                // If reading fails, skip this texture
            }
        }
    }
}
