// Stand-in for the game's fluid constants (class_3612), written from the mod's calls. field_15910 is water (the mod
// fills its ocean water bucket with it); it is in the water tag class_3486.field_15517.
package net.minecraft;

import java.util.Set;

public final class class_3612 {
    public static final Fluid field_15910 = new Fluid(Set.of(class_3486.field_15517));

    private class_3612() {
    }
}
