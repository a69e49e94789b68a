// Stand-in for blaze3d's render pipeline, written from the mod's calls: a named way of drawing
// (the mod passes the game's pipelines to its GUI blits; nothing is drawn on a GPU here).
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
    private final String name;

    public RenderPipeline(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RenderPipeline[" + name + "]";
    }
}
