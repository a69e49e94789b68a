// Stand-in for Brigadier's LiteralArgumentBuilder, a type the mod reaches only through
// class_2170.method_9247 and never names: a node matched by one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public CommandNode<S> build() {
        return withChildren(new CommandNode<>(this.literal, null, this.command, null, this.requirement));
    }
}
