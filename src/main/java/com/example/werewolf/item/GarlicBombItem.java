package com.example.werewolf.item;

import com.example.werewolf.entity.ThrownGarlicBombEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class GarlicBombItem extends class_1792 {
    public GarlicBombItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // Same throw sound and pitch as CustomSplashPotionItem.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14910, class_3419.field_15248,
            0.5F, 0.4F / (level.method_8409().method_43057() * 0.4F + 0.8F));

        if (!level.method_8608()) {
            ThrownGarlicBombEntity bomb = new ThrownGarlicBombEntity(level, player);
            // setItem keeps the stack it is given, so it gets a copy that the shrink below
            // cannot empty.
            bomb.setItem(itemStack.method_7972());
            bomb.method_24919(player, player.method_36455(), player.method_36454(), -20.0F, 0.5F, 1.0F);
            level.method_8649(bomb);
        }

        player.method_7259(class_3468.field_15372.method_14956(this));

        // The stack is kept when method_31549().field_7477 is set.
        if (!player.method_31549().field_7477) {
            itemStack.method_7934(1);
        }

        // Locks only the bomb, for 100 ticks, like the non-wolfsbane potions.
        // WerewolfNetworking.resetAllCooldowns clears it.
        player.method_7357().method_62835(new class_1799(this), 100);

        return class_1269.field_5812;
    }
}
