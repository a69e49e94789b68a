// Stand-in for Brigadier's Command, a type the mod reaches only through executes(...) and never
// names: what a command node runs; returns the command's result.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
