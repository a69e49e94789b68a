// Stand-in for Fabric API's BiomeSelectors, written from the mod's calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> context.dimension().equals(class_1937.field_25179);
    }

    @SafeVarargs
    public static Predicate<BiomeSelectionContext> includeByKey(class_5321<class_1959>... keys) {
        // Set.of throws on a repeated key, which Fabric's selector accepts.
        Set<class_5321<class_1959>> set = Set.of(keys);
        return context -> set.contains(context.biomeKey());
    }
}
