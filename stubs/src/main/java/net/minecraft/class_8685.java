// Stand-in for the game's player skin (class_8685), written from the mod's calls: the body texture,
// cape and elytra textures (null if none), slim arms and whether it is secure.
package net.minecraft;

import java.util.Optional;

public record class_8685(class_12079.class_10726 comp_1626, class_12079.class_10726 comp_1627, class_12079.class_10726 comp_1628,
                         boolean comp_1629, boolean comp_1630) {
    // A change to a skin: the parts given replace the skin's.
    public record class_11892(Optional<class_12079.class_10726> body, Optional<class_12079.class_10726> cape,
                              Optional<class_12079.class_10726> elytra, Optional<Boolean> slim) {
        public static class_11892 method_74885(Optional<class_12079.class_10726> body, Optional<class_12079.class_10726> cape,
                                               Optional<class_12079.class_10726> elytra, Optional<Boolean> slim) {
            return new class_11892(body, cape, elytra, slim);
        }
    }
}
