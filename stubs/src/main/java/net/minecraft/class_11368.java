// Stand-in for the game's save-data input (class_11368): what entities and block entities read their data from, written from the mod's calls.
package net.minecraft;

public interface class_11368 {
    /** The int under a key, or the fallback when there is none. */
    int method_71424(String key, int fallback);

    /** The boolean under a key, or the fallback when there is none. */
    boolean method_71433(String key, boolean fallback);

    /** The float under a key, or the fallback when there is none. */
    float getFloatOr(String key, float fallback);

    /** The string under a key, or the fallback when there is none. */
    String getStringOr(String key, String fallback);
}
