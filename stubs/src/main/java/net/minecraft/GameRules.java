// Stand-in for the game's rules, a type the mod reaches only through class_3218.method_64395 (and then inspects by
// reflection under the game's own names, which the stand-in does not have); written from the mod's calls.
package net.minecraft;

public final class GameRules {
}
