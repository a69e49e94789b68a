// Stand-in for the game's generation steps (class_2893), written from the mod's calls: the mod
// names only the feature steps, passed to BiomeModifications.addFeature.
package net.minecraft;

public class class_2893 {
    /** The step of world generation a placed feature runs in. */
    public enum class_2895 {
        field_13176,
        field_13178
    }
}
