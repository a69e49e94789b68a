// Stand-in for com.mojang's RenderPipeline, written from the mod's calls.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
