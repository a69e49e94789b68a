// Stand-in for Brigadier's ArgumentBuilder, a type the mod reaches only through class_2170's
// builders and never names: builds one command node with its command and children.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final List<CommandNode<S>> children = new ArrayList<>();
    protected Command<S> command;
    protected Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    public T then(ArgumentBuilder<S, ?> child) {
        this.children.add(child.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Who may use this node: a source the predicate refuses does not reach it. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    protected CommandNode<S> withChildren(CommandNode<S> node) {
        for (CommandNode<S> child : this.children) {
            node.addChild(child);
        }
        return node;
    }
}
