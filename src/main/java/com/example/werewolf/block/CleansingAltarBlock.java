/*
 * Sends player clicks on the altar to WerewolfEvents.handleAltarRightClick on the server. Both
 * click hooks, the one that receives the held stack (method_55765) and the one that does not
 * (method_55766), pass on the server player, the server world and the altar's position, then
 * return field_5812. The block keeps no state of its own, so everything the altar does happens
 * inside WerewolfEvents.
 */
package com.example.werewolf.block;

import com.example.werewolf.WerewolfEvents;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class CleansingAltarBlock extends class_2248 {

    public CleansingAltarBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Only a server player in a server world reaches the altar logic. The client reports the
        // click as handled; any other combination returns field_5811 and does nothing.
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            // This runs for every server-side click, with or without a held item, so the same
            // handler sees both kinds of click.
            WerewolfEvents.handleAltarRightClick(serverPlayer, serverWorld, pos);
            return class_1269.field_5812;
        }
        return world.method_8608() ? class_1269.field_5812 : class_1269.field_5811;
    }

    /**
     * Uses the same routing as the item variant but has no client branch. On the client, or when
     * the player or world is not the server type, it returns field_5811.
     */
    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hitResult) {
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            WerewolfEvents.handleAltarRightClick(serverPlayer, serverWorld, pos);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
