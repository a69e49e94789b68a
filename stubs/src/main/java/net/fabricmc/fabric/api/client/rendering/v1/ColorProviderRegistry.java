// Stand-in for Fabric API's ColorProviderRegistry, written from the mod's calls: per block, the
// provider of its tint colour.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_2248, BlockColor> BLOCK = new ColorProviderRegistry<>();

    private final Map<T, P> providers = new HashMap<>();

    private ColorProviderRegistry() {
    }

    /** A block's tint: the colour for the state at the position, for one tint index. */
    @FunctionalInterface
    public interface BlockColor {
        int getColor(class_2680 state, class_1920 level, class_2338 pos, int tintIndex);
    }

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T object : objects) {
            providers.put(object, provider);
        }
    }

    /** The provider registered for the object, or null. */
    public P get(T object) {
        return providers.get(object);
    }
}
