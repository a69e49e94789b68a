// Stand-in for the game's entity argument (class_2186), written from the mod's calls: parses a
// player name (or @s, the player running the command) and finds that player on the server.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2186 implements ArgumentType<String> {
    private class_2186() {
    }

    /** One player. */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        if (selector.equals("@s")) {
            if (source.method_9228() instanceof class_3222 player) {
                return player;
            }
        } else {
            for (class_3222 player : source.server().method_3760().method_14571()) {
                if (player.method_5477().getString().equals(selector)) {
                    return player;
                }
            }
        }
        throw new CommandSyntaxException("No player was found");
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
