// Stand-in for the game's server level (class_3218), written from the mod's calls.
package net.minecraft;

public class class_3218 extends class_1937 {
}
