// Stand-in for the game's wolf variant (class_9346), written from the mod's calls; only its registry key
// and holder are used.
package net.minecraft;

public class class_9346 {
}
