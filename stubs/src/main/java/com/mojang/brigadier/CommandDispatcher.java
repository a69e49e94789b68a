// Stand-in for Brigadier's CommandDispatcher, a type the mod reaches only as the registration
// callback's parameter and never names: holds the command tree, parses input against it and runs
// the command reached. Input is words separated by single spaces, without a leading slash.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, source -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        this.root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return this.root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Parsed<S> parsed = walk(this.root, words, 0, words.length, new LinkedHashMap<>(), true, source);
        return parsed.node().getCommand().run(new CommandContext<>(source, parsed.arguments()));
    }

    /** Completions for the input's last word (empty after a trailing space), from the node before it. */
    public List<String> suggest(String input, S source) {
        String[] words = input.split(" ", -1);
        String last = words[words.length - 1].toLowerCase(Locale.ROOT);
        List<String> result = new ArrayList<>();
        try {
            Parsed<S> parsed = walk(this.root, words, 0, words.length - 1, new LinkedHashMap<>(), false, source);
            for (CommandNode<S> child : parsed.node().getChildren()) {
                List<String> offered = new ArrayList<>();
                if (!child.canUse(source)) {
                    continue;
                } else if (child.getType() == null) {
                    offered.add(child.getName());
                } else if (child.getSuggestions() != null) {
                    offered.addAll(child.getSuggestions().getSuggestions(
                            new CommandContext<>(source, parsed.arguments()),
                            new SuggestionsBuilder()).join().texts());
                }
                for (String text : offered) {
                    if (text.toLowerCase(Locale.ROOT).startsWith(last)) {
                        result.add(text);
                    }
                }
            }
        } catch (CommandSyntaxException e) {
            // the words before the last one do not parse: nothing to suggest
        }
        return result;
    }

    private record Parsed<S>(CommandNode<S> node, Map<String, Object> arguments) {
    }

    /**
     * Matches words[index..end) from node down: a literal child matching the word wins; otherwise
     * each argument child that parses the word is tried in order; children the source may not use are
     * passed over. With needCommand, the node reached at end must have a command.
     */
    private Parsed<S> walk(CommandNode<S> node, String[] words, int index, int end, Map<String, Object> arguments,
            boolean needCommand, S source) throws CommandSyntaxException {
        if (index == end) {
            if (needCommand && node.getCommand() == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
            }
            return new Parsed<>(node, arguments);
        }
        String word = words[index];
        if (word.isEmpty()) {
            throw new CommandSyntaxException("Expected a word at position " + (index + 1) + ": " + String.join(" ", words));
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null && child.getName().equals(word) && child.canUse(source)) {
                return walk(child, words, index + 1, end, arguments, needCommand, source);
            }
        }
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null || !child.canUse(source)) {
                continue;
            }
            try {
                Map<String, Object> branch = new LinkedHashMap<>(arguments);
                branch.put(child.getName(), child.getType().parse(word));
                return walk(child, words, index + 1, end, branch, needCommand, source);
            } catch (CommandSyntaxException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        throw failure != null ? failure
                : new CommandSyntaxException("Unknown or incomplete command, at '" + word + "': " + String.join(" ", words));
    }
}
