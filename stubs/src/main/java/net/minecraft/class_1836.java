// Stand-in for the game's tooltip flag (class_1836): whether advanced tooltips are shown, written from the mod's calls.
package net.minecraft;

public interface class_1836 {
}
