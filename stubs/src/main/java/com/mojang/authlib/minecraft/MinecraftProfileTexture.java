// Stand-in for authlib's profile texture: where one texture of a profile is.
package com.mojang.authlib.minecraft;

public record MinecraftProfileTexture(String url) {
}
