// Stand-in for the game's render pipelines (class_10799), written from the mod's calls.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    private class_10799() {}

    // textured GUI sprites
    public static final RenderPipeline field_56883 = new RenderPipeline("field_56883");
    // the crosshair
    public static final RenderPipeline field_56890 = new RenderPipeline("field_56890");
}
