// Stand-in for the game's problem reporter (class_8942): where save/load problems are reported, written from the mod's calls.
package net.minecraft;

public interface class_8942 {
    /** Drops every report. */
    class_8942 field_60348 = new class_8942() {
    };
}
