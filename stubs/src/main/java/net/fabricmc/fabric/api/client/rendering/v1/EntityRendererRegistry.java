// Stand-in for Fabric API's EntityRendererRegistry, written from the mod's calls: hands the renderer
// factory of an entity type to the entity render dispatcher (class_898), which builds the renderers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_898;

public final class EntityRendererRegistry {
    private EntityRendererRegistry() {
    }

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        class_898.register(type, factory);
    }
}
