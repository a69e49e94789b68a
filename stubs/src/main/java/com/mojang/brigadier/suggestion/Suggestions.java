// Stand-in for Brigadier's Suggestions, a type the mod reaches only through buildFuture() and never
// names: the completions offered for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
