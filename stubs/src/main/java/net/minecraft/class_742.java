// Stand-in for the game's client-side player (class_742), written from the mod's calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_11890 {
    public class_742(class_1937 level, GameProfile profile) {
        super(level, profile);
    }

    // The skin the client shows for this player; the stand-in loads no skins yet, so there is none.
    public class_8685 getSkin() {
        return null;
    }
}
