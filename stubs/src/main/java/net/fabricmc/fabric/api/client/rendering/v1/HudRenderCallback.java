// Stand-in for Fabric API's HudRenderCallback, written from the mod's calls: listeners drawing on
// the HUD after the game's own HUD (class_329 invokes it).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (graphics, deltaTracker) -> {
        for (HudRenderCallback listener : listeners) {
            listener.onHudRender(graphics, deltaTracker);
        }
    });

    void onHudRender(class_332 graphics, class_9779 deltaTracker);
}
