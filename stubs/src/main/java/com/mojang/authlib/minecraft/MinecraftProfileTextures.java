// Stand-in for authlib's unpacked profile textures, written from the mod's calls: the skin, or null.
package com.mojang.authlib.minecraft;

public record MinecraftProfileTextures(MinecraftProfileTexture skin) {
}
