// Stand-in for Fabric API's BlockRenderLayerMap, written from the mod's calls: the render layer
// chosen for each block.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_11515;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    private static final Map<class_2248, class_11515> LAYERS = new HashMap<>();

    private BlockRenderLayerMap() {
    }

    public static void putBlock(class_2248 block, class_11515 layer) {
        LAYERS.put(block, layer);
    }

    /** The layer put for the block, or null. */
    public static class_11515 get(class_2248 block) {
        return LAYERS.get(block);
    }
}
