// Stand-in for the game's frustum (class_4604), written from the mod's calls: the view volume
// entities are culled against. Nothing is culled here; the mod names only the type.
package net.minecraft;

public class class_4604 {
}
