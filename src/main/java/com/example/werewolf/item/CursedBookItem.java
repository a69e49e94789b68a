/*
 * When a class_3222 player uses the book on the server, it sends that player a
 * CursedBookOpenPayload and changes nothing else.
 */
package com.example.werewolf.item;

import com.example.werewolf.WerewolfPayloads;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class CursedBookItem extends class_1792 {
    public CursedBookItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, new WerewolfPayloads.CursedBookOpenPayload());
        }
        // Returns field_5812 on both sides, whether or not a payload was sent.
        return class_1269.field_5812;
    }
}
