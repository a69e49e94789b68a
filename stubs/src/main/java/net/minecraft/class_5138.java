// Stand-in for the game's structure manager (class_5138), written from the mod's calls: only passed to the natural
// spawner (the stand-in has no structures).
package net.minecraft;

public final class class_5138 {
}
