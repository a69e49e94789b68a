// Stand-in for Brigadier's command tree node, a type the mod never names: a literal word (type
// null) or a typed argument, the command run when the input ends here, who may use it, and the
// child nodes.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public final class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private Command<S> command;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, SuggestionProvider<S> suggestions,
            Predicate<S> requirement) {
        this.name = name;
        this.requirement = requirement;
        this.type = type;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() {
        return this.name;
    }

    /** Null for a literal. */
    public ArgumentType<?> getType() {
        return this.type;
    }

    public Command<S> getCommand() {
        return this.command;
    }

    public SuggestionProvider<S> getSuggestions() {
        return this.suggestions;
    }

    public boolean canUse(S source) {
        return this.requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return this.children.values();
    }

    /** Adds the child; a child of the same name is merged into the existing one. */
    public void addChild(CommandNode<S> child) {
        CommandNode<S> existing = this.children.get(child.name);
        if (existing == null) {
            this.children.put(child.name, child);
            return;
        }
        if (child.command != null) {
            existing.command = child.command;
        }
        for (CommandNode<S> grandChild : child.getChildren()) {
            existing.addChild(grandChild);
        }
    }
}
