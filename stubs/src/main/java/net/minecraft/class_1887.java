// Stand-in for the game's enchantment (class_1887). Enchantments are data in the game; the mod only looks them up by key; written from the mod's calls.
package net.minecraft;

public final class class_1887 {
}
