// Stand-in for Fabric API's event, a type the mod reaches only through the events' fields and never
// names: a list of listeners and an invoker that calls each of them in registration order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** invokerOf builds, from the live listener list, the one T that calls them all. */
    public Event(Function<List<T>, T> invokerOf) {
        this.invoker = invokerOf.apply(this.listeners);
    }

    public void register(T listener) {
        this.listeners.add(listener);
    }

    public T invoker() {
        return this.invoker;
    }
}
