// Stand-in for the game's save-data output (class_11372): what entities and block entities write their data to, written from the mod's calls.
package net.minecraft;

public interface class_11372 {
    void method_71465(String key, int value);

    void method_71472(String key, boolean value);

    void putFloat(String key, float value);

    void putString(String key, String value);
}
