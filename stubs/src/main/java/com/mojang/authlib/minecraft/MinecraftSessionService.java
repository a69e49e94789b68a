// Stand-in for authlib's session service, written from the mod's calls: it unpacks a profile's
// "textures" property (Base64 JSON naming the skin's url). There is no session server here, so no
// signature is checked and no texture domain is refused.
package com.mojang.authlib.minecraft;

import java.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;

public class MinecraftSessionService {
    /** The textures the property names; a property that does not decode names none. */
    public MinecraftProfileTextures unpackTextures(Property packedTextures) {
        try {
            JsonObject payload = JsonParser.parseString(
                    new String(Base64.getDecoder().decode(packedTextures.value()))).getAsJsonObject();
            JsonObject skin = payload.getAsJsonObject("textures").getAsJsonObject("SKIN");
            return new MinecraftProfileTextures(skin == null ? null : new MinecraftProfileTexture(skin.get("url").getAsString()));
        } catch (RuntimeException e) {
            return new MinecraftProfileTextures(null);
        }
    }
}
