// Stand-in for Fabric API's FabricDefaultAttributeRegistry, written from the mod's calls: registers
// an entity type's default attributes in the game's table (DefaultAttributes).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.DefaultAttributes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        DefaultAttributes.put(type, builder.build());
    }
}
