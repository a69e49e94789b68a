// Stand-in for the game's compound-tag save-data input (class_11352), written from the mod's calls.
package net.minecraft;

/**
 * Reads straight from the wrapped tag and drops the problem reporter and registries, which the
 * game's version keeps.
 */
public final class class_11352 implements class_11368 {
    private final class_2487 tag;

    private class_11352(class_2487 tag) {
        this.tag = tag;
    }

    public static class_11368 method_71417(class_8942 problems, class_7225.class_7874 registries, class_2487 tag) {
        return new class_11352(tag);
    }

    @Override
    public int method_71424(String key, int fallback) {
        return tag.method_10550(key).orElse(fallback);
    }

    @Override
    public boolean method_71433(String key, boolean fallback) {
        return tag.method_10577(key).orElse(fallback);
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        return tag.method_10583(key).orElse(fallback);
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return tag.method_10558(key).orElse(fallback);
    }
}
