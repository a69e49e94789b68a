// Stand-in for net.fabricmc's BlockRenderLayerMap, written from the mod's calls.
package net.fabricmc.fabric.api.client.rendering.v1;

public class BlockRenderLayerMap {
}
