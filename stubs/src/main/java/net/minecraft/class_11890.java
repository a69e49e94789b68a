// Stand-in for the game's avatar (class_11890), written from the mod's calls: a player as the
// avatar renderer (class_1007) sees it; the client-side player (class_742) is one.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_11890 extends class_1657 {
    public class_11890(class_1937 level, GameProfile profile) {
        super(level, profile);
    }
}
