// Stand-in for the game's compound-tag save-data output (class_11362), written from the mod's calls.
package net.minecraft;

public final class class_11362 implements class_11372 {
    private final class_2487 tag = new class_2487();

    private class_11362() {
    }

    public static class_11362 method_71459(class_8942 problems, class_7225.class_7874 registries) {
        return new class_11362();
    }

    /** The tag written so far. */
    public class_2487 method_71475() {
        return tag;
    }

    @Override
    public void method_71465(String key, int value) {
        tag.method_10569(key, value);
    }

    @Override
    public void method_71472(String key, boolean value) {
        tag.method_10556(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        tag.method_10548(key, value);
    }

    @Override
    public void putString(String key, String value) {
        tag.method_10582(key, value);
    }
}
