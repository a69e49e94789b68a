/*
 * Builds glow textures on the client from the mod's own entity PNGs. For each base texture it
 * reads the image, keeps only the pixels isEyePixel accepts, brightens them to full opacity and
 * clears the rest. The result is registered with the texture manager under a _glowmask id, along
 * with a pixel-for-pixel copy under an _opaque_glowmask id. Without a client it does nothing, and
 * a texture that fails to read is skipped without affecting the others.
 */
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

@Environment(EnvType.CLIENT)
public final class WerewolfGlowmaskManager {
	private WerewolfGlowmaskManager() {}

	public static void ensureGlowmasks(class_3300 resourceManager) {
		class_310 client = class_310.method_1551();
		if (client == null) return;
		class_1060 textureManager = client.method_1531();

		// Only mythic_moon PNGs under textures/entity are taken, and files already named _glowmask
		// are excluded, so existing masks are not processed as bases.
		Map<class_2960, class_3298> resources = resourceManager.method_14488(
				"textures/entity",
				id -> id.method_12836().equals("mythic_moon")
						&& id.method_12832().endsWith(".png")
						&& !id.method_12832().endsWith("_glowmask.png")
		);

		for (class_2960 base : resources.keySet()) {
			// Example: "textures/entity/wolf.png" becomes "textures/entity/wolf_glowmask.png", and
			// "textures/entity/wolf_opaque_glowmask.png".
			String glowPath = base.method_12832().substring(0, base.method_12832().length() - ".png".length()) + "_glowmask.png";
			class_2960 glow = class_2960.method_60655(base.method_12836(), glowPath);
			String opaqueGlowPath = base.method_12832().substring(0, base.method_12832().length() - ".png".length()) + "_opaque_glowmask.png";
			class_2960 opaqueGlow = class_2960.method_60655(base.method_12836(), opaqueGlowPath);

			try (InputStream in = resourceManager.open(base); class_1011 src = class_1011.method_4309(in)) {
				// The output matches the source size, and every pixel is written below, either
				// brightened or transparent.
				class_1011 out = new class_1011(src.method_4307(), src.method_4323(), true);

				for (int y = 0; y < src.method_4323(); y++) {
					for (int x = 0; x < src.method_4307(); x++) {
						int argb = src.method_61940(x, y);
						int a = class_9848.method_61320(argb);

						// Fully transparent source pixels stay transparent even at an eye
						// position.
						if (a == 0) {
							out.method_61941(x, y, 0);
							continue;
						}

						int r = class_9848.method_61327(argb);
						int g = class_9848.method_61329(argb);
						int b = class_9848.method_61331(argb);

						// Only eye pixels are brightened; everything else stays transparent
						if (isEyePixel(x, y, src.method_4307(), src.method_4323())) {
							// Each channel becomes 2.5 times its value plus 40, capped at 255, and
							// alpha is forced to 255: a channel of 60 gives 190, while 100 would
							// give 290 and is capped.
							int nr = Math.min(255, (int) Math.round(r * 2.5 + 40));
							int ng = Math.min(255, (int) Math.round(g * 2.5 + 40));
							int nb = Math.min(255, (int) Math.round(b * 2.5 + 40));
							out.method_61941(x, y, class_9848.method_61324(255, nr, ng, nb));
						} else {
							out.method_61941(x, y, 0);
						}
					}
				}

				class_1043 dyn = new class_1043(glow::toString, out);
				dyn.method_4524();
				textureManager.method_4616(glow, dyn);

				// The opaque variant is copied pixel by pixel from the finished mask into a
				// separate image, so the two registered textures do not share one image.
				class_1011 opaqueGlowImage = new class_1011(out.method_4307(), out.method_4323(), true);

				for (int y = 0; y < out.method_4323(); y++) {
					for (int x = 0; x < out.method_4307(); x++) {
						opaqueGlowImage.method_61941(x, y, out.method_61940(x, y));
					}
				}

				class_1043 dynOpaque = new class_1043(opaqueGlow::toString, opaqueGlowImage);
				dynOpaque.method_4524();
				textureManager.method_4616(opaqueGlow, dynOpaque);
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Matches only the exact coordinates (103, 96) and (108, 96), so an image narrower than 104
	 * pixels or shorter than 97 has no eye pixel.
	 */
	private static boolean isEyePixel(int x, int y, int width, int height) {
		int[][] eyeCenters = {
				{103, 96},
				{108, 96}
		};

		for (int[] center : eyeCenters) {
			int cx = center[0];
			int cy = center[1];
			if (x == cx && y == cy) {
				return true;
			}
		}

		return false;
	}
}
