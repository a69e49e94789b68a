// Stand-in for net.fabricmc's KeyBindingHelper, written from the mod's calls.
package net.fabricmc.fabric.api.client.keybinding.v1;

public class KeyBindingHelper {
}
