// Stand-in for Brigadier's SuggestionsBuilder, a type the mod reaches only as its suggests lambda's
// parameter and never names; collects the completions a provider offers.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class SuggestionsBuilder {
    private final List<String> texts = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        this.texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(this.texts)));
    }
}
