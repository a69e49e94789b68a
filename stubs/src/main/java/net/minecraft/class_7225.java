// Stand-in for the game's holder lookup (class_7225); only its provider type (class_7874) is named by the mod; written from the mod's calls.
package net.minecraft;

public interface class_7225 {
    /** Gives access to the registries (class_5455 is the one in use). */
    interface class_7874 {
    }
}
