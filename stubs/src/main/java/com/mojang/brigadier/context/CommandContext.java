// Stand-in for Brigadier's CommandContext, a type the mod reaches only as its lambdas' parameter
// and never names: the source running the command and the arguments parsed so far.
package com.mojang.brigadier.context;

import java.util.Map;

public final class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return this.source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = this.arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is a " + value.getClass().getSimpleName()
                    + ", not " + type.getSimpleName());
        }
        return type.cast(value);
    }
}
