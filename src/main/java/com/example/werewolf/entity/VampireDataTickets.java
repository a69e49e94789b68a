/*
 * Client-only GeckoLib data ticket keys, one for an Integer texture index and one for a
 * VampireEntity. The constructor is private, so the class only holds these constants.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.constant.dataticket.DataTicket;

@Environment(EnvType.CLIENT)
public final class VampireDataTickets {
    public static final DataTicket<Integer> TEXTURE_INDEX = DataTicket.create("mythic_moon_vampire_texture_index", Integer.class);
    public static final DataTicket<VampireEntity> ENTITY = DataTicket.create("mythic_moon_vampire_entity", VampireEntity.class);

    private VampireDataTickets() {
    }
}
