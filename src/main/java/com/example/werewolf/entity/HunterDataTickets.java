/*
 * Typed keys for attaching hunter data to a GeckoLib render state: HunterModel reads the texture
 * index to pick a hunter texture, and HunterItemLayer reads the entity to render bows and
 * crossbows.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.constant.dataticket.DataTicket;

@Environment(EnvType.CLIENT)
public final class HunterDataTickets {
    public static final DataTicket<Integer> TEXTURE_INDEX = DataTicket.create("mythic_moon_hunter_texture_index", Integer.class);
    public static final DataTicket<WerewolfHunterEntity> ENTITY = DataTicket.create("mythic_moon_hunter_entity", WerewolfHunterEntity.class);

    private HunterDataTickets() {}
}
