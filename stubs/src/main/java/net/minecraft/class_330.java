// Stand-in for the game's class_330, written from the mod's calls: one of the parts the entity render
// dispatcher hands to renderers (class_5617.class_5618); the mod names only the type.
package net.minecraft;

public class class_330 {
}
