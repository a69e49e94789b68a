// Stand-in for the game's GUI drawing context (class_332), written from the mod's calls: nothing is
// rasterised; the texts, fills, outlines and sprites it is asked to draw are kept in order in a
// list (drawn()) for the frame it was made for, so a caller can read the frame back.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_332 {
    /** One thing drawn in the frame. */
    public interface Drawn {
    }

    /** A text; x, y is its top left corner. */
    public record Text(String text, int x, int y, int color) implements Drawn {
    }

    /** A filled rectangle from x1, y1 to x2, y2. */
    public record Fill(int x1, int y1, int x2, int y2, int color) implements Drawn {
    }

    /** The border of a rectangle. */
    public record Outline(int x, int y, int width, int height, int color) implements Drawn {
    }

    /** A sprite (or a part of it) drawn into a rectangle. */
    public record Sprite(class_2960 sprite, int x, int y, int width, int height) implements Drawn {
    }

    private final int width;
    private final int height;
    private final List<Drawn> drawn = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<Drawn> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x1, y1, x2, y2, color));
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        drawn.add(new Outline(x, y, width, height, color));
    }

    // Strings, with or without shadow; the shadow is not kept.

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text, x, y, color));
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text.getString(), x, y, color));
    }

    // Centred on x.

    public void method_25300(class_327 font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x - font.method_1727(text) / 2, y, color));
    }

    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        String string = text.getString();
        drawn.add(new Text(string, x - font.method_1727(string) / 2, y, color));
    }

    // Sprites: whole, a region of a textureWidth x textureHeight sprite from u, v, or faded by alpha.

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        drawn.add(new Sprite(sprite, x, y, width, height));
    }

    public void method_70846(RenderPipeline pipeline, class_2960 sprite, int textureWidth, int textureHeight, int u, int v,
            int x, int y, int width, int height) {
        drawn.add(new Sprite(sprite, x, y, width, height));
    }

    public void method_71501(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, float alpha) {
        drawn.add(new Sprite(sprite, x, y, width, height));
    }
}
