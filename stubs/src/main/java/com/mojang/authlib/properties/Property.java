// Stand-in for authlib's profile Property, written from the mod's calls.
package com.mojang.authlib.properties;

public record Property(String name, String value) {
}
