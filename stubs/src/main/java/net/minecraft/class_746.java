// Stand-in for the game's local player (class_746), written from the mod's calls: the client's own
// player with its movement input.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final ClientInput field_3913 = new ClientInput();

    public class_746(class_1937 level, GameProfile profile) {
        super(level, profile);
    }

    /** A message on the player's screen (the action bar if actionBar): printed to standard output, as the server player's are. */
    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "") + message.getString());
    }
}
