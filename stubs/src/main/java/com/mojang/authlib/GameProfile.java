// Stand-in for authlib's GameProfile, written from the mod's calls: a player's id, name and
// profile properties (e.g. "textures").
package com.mojang.authlib;

import java.util.UUID;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.mojang.authlib.properties.Property;

public record GameProfile(UUID id, String name, ListMultimap<String, Property> properties) {
    public GameProfile(UUID id, String name) {
        this(id, name, ArrayListMultimap.create());
    }
}
