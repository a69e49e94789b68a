// Stand-in for the game's client-side player (class_742), written from the mod's calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_11890 {
    // The default skin: a blank placeholder texture on the class path (the stand-in loads no player skins).
    private static final class_8685 DEFAULT_SKIN = new class_8685(new class_12079.class_10726(
            class_2960.method_60656("entity/player/default"), class_2960.method_60656("textures/entity/player/default.png")),
            null, null, false, true);

    public class_742(class_1937 level, GameProfile profile) {
        super(level, profile);
    }

    // The skin the client shows for this player: the default one.
    public class_8685 getSkin() {
        return DEFAULT_SKIN;
    }
}
