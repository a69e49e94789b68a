// Stand-in for the game's native image (class_1011), written from the mod's calls: a width x
// height array of ARGB pixels, read from PNG streams.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Holds the pixels in a plain Java int array, unlike the game's image, which keeps them in native
 * memory.
 */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public class_1011(int width, int height, boolean zeroed) {
        this(class_1012.field_4997, width, height, zeroed);
    }

    /**
     * The format and zeroed arguments are ignored: a new Java array always starts all zero, while
     * the game's image leaves memory uncleared when zeroed is false.
     */
    public class_1011(class_1012 format, int width, int height, boolean zeroed) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid image size " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    // Reads a PNG (or any format ImageIO knows) from the stream.
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) {
            throw new IOException("Not an image");
        }
        class_1011 result = new class_1011(image.getWidth(), image.getHeight(), false);
        image.getRGB(0, 0, result.width, result.height, result.pixels, 0, result.width);
        return result;
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public int method_61940(int x, int y) {
        return pixels()[index(x, y)];
    }

    public void method_61941(int x, int y, int argb) {
        pixels()[index(x, y)] = argb;
    }

    @Override
    public void close() {
        pixels = null;
    }

    private int[] pixels() {
        if (pixels == null) {
            throw new IllegalStateException("Image is closed");
        }
        return pixels;
    }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height);
        }
        return y * width + x;
    }

    // Pixel format.
    public enum class_1012 {
        // RGBA
        field_4997
    }
}
