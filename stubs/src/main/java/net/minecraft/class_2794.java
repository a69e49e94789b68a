// Stand-in for the game's chunk generator (class_2794), written from the mod's calls: only passed to the natural
// spawner (the stand-in generates no terrain).
package net.minecraft;

public abstract class class_2794 {
}
