// Stand-in for the game's block and tint getter (class_1920), written from the mod's calls: what a
// block colour provider reads the world through.
package net.minecraft;

public interface class_1920 extends class_1922 {
}
