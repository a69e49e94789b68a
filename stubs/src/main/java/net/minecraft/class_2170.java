// Stand-in for the game's command manager (class_2170), written from the mod's calls: the builders
// of literal and argument command nodes for command sources.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class class_2170 {
    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
