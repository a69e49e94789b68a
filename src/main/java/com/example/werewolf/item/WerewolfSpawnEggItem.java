/*
 * Turns an item into a spawner for ModEntities.WEREWOLF, either at a clicked block face
 * (method_7884) or at the user (method_7836). Each path does nothing but return field_5812 when
 * world.method_8608() is true. Otherwise it calls method_5894 on the class_3218 world and treats a
 * non-null result as a successful spawn. The stack loses one item only on success and only when
 * the user's field_7477 flag is false.
 */
package com.example.werewolf.item;

import com.example.werewolf.entity.ModEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

public class WerewolfSpawnEggItem extends class_1792 {
    public WerewolfSpawnEggItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.method_8608())
            return class_1269.field_5812;

        class_1799 stack = context.method_8041();
        class_2338 pos = context.method_8037().method_10093(context.method_8038());

        // A null result means nothing was spawned, so the stack stays whole and field_5811 is
        // returned below.
        if (ModEntities.WEREWOLF.method_5894((class_3218) world, stack, context.method_8036(), pos,
                class_3730.field_16465, true, false) != null) {
            // The context may carry no user; the null check must come before method_31549, or that
            // call would throw.
            if (context.method_8036() != null && !context.method_8036().method_31549().field_7477) {
                stack.method_7934(1);
            }
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.method_8608())
            return class_1269.field_5812;

        // The spawn point is the user's block coordinates raised by one on the second axis, so the
        // position does not depend on any clicked block.
        class_2338 pos = class_2338.method_49637(user.method_23317(), user.method_23318() + 1, user.method_23321());
        if (ModEntities.WEREWOLF.method_5894((class_3218) world, stack, user, pos,
                class_3730.field_16465, true, false) != null) {
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }
}
