/*
 * Spawns ModEntities.WEREWOLF_HUNTER from an item in two ways: method_7884 uses the position next
 * to the clicked block, and method_7836 uses the user's own position raised by one. Both return
 * field_5812 straight away when world.method_8608() is true. Otherwise they cast the world to
 * class_3218 and call method_5894 with class_3730.field_16465. One item is taken only when that
 * call returns non-null and the user's field_7477 flag is clear.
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

public class WerewolfHunterSpawnEggItem extends class_1792 {
    public WerewolfHunterSpawnEggItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.method_8608()) return class_1269.field_5812;
        // The clicked position is moved one step in the direction given by method_8038, so the
        // spawn point is beside the clicked block rather than inside it.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        if (ModEntities.WEREWOLF_HUNTER.method_5894((class_3218) world, context.method_8041(),
                context.method_8036(), pos, class_3730.field_16465, true, false) != null) {
            // method_8036 can be null here, so it is checked first; with no user, the stack is
            // left unchanged after a successful spawn.
            if (context.method_8036() != null && !context.method_8036().method_31549().field_7477)
                context.method_8041().method_7934(1);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.method_8608()) return class_1269.field_5812;
        // Builds a whole-block position from the user's coordinates, with one added to the second
        // coordinate.
        class_2338 pos = class_2338.method_49637(user.method_23317(), user.method_23318() + 1, user.method_23321());
        if (ModEntities.WEREWOLF_HUNTER.method_5894((class_3218) world, stack, user, pos,
                class_3730.field_16465, true, false) != null) {
            if (!user.method_31549().field_7477) stack.method_7934(1);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }
}
