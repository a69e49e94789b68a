// Stand-in for the game's overworld biome builder (class_6554), written from the mod's calls.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

public final class class_6554 {
    // Hands each overworld biome with its climate to the consumer: the game's own list is not known here (none);
    // OverworldBiomeBuilderMixin wraps the consumer and adds the mod's biomes.
    public void addBiomes(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> consumer) {
    }
}
