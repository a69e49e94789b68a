// Stand-in for net.fabricmc's HudRenderCallback, written from the mod's calls.
package net.fabricmc.fabric.api.client.rendering.v1;

public class HudRenderCallback {
}
