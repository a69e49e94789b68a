// Stand-in for the game's loot parameters (class_8567). The mod only receives its builder (block drops); written from the mod's calls.
package net.minecraft;

public final class class_8567 {
    public static final class class_8568 {
    }
}
