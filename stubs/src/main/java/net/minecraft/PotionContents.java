// Stand-in for the game's potion contents component: which potion a stack holds. The mod never names
// this type; it reaches it through class_9334.field_49651; written from the mod's calls.
package net.minecraft;

import java.util.Optional;

public final class PotionContents {
    private final Optional<class_6880<Potion>> potion;

    public PotionContents(Optional<class_6880<Potion>> potion) {
        this.potion = potion;
    }

    public Optional<class_6880<Potion>> comp_2378() {
        return potion;
    }

    public boolean method_57401(class_6880<Potion> other) {
        return potion.isPresent() && potion.get().method_55838(other);
    }
}
