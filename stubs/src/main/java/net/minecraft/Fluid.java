// Stand-in for the game's fluid, a type the mod never names (it passes class_3612 constants on); written from the
// mod's calls. A fluid knows the fluid tags it is in.
package net.minecraft;

import java.util.Set;

public final class Fluid {
    private final Set<class_6862<?>> tags;

    Fluid(Set<class_6862<?>> tags) {
        this.tags = Set.copyOf(tags);
    }

    boolean isIn(class_6862<?> tag) {
        return tags.contains(tag);
    }
}
