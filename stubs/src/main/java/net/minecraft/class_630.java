// Stand-in for the game's model part (class_630), written from the mod's calls: the root a model
// is built on. Nothing is drawn, so it holds no geometry.
package net.minecraft;

public class class_630 {
}
