// Stand-in for Fabric API's biome selection context, a type the mod never names: the biome a
// selector is asked about and the dimension it generates in.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_5321;

public record BiomeSelectionContext(class_5321<class_1959> biomeKey, class_5321<class_1937> dimension) {
}
