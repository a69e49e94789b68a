// Stand-in for the game's damage type tag constants (class_8103), written from the mod's calls.
package net.minecraft;

import java.util.Set;

public final class class_8103 {
    private class_8103() {
    }

    /** No damage type is known to belong to this tag yet. */
    public static final DamageType.Tag field_42248 = new DamageType.Tag("field_42248", Set.of());
}
