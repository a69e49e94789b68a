/*
 * Plants garlic. Using the seed on a class_2246.field_10362 block whose space above passes
 * method_22347 places GARLIC_CROP's default state there on the server with flag 3, and consumes
 * one seed. Any other target falls through to the default item behaviour.
 */
package com.example.werewolf.item;

import com.example.werewolf.block.ModBlocks;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class GarlicSeedItem extends class_1792 {

    public GarlicSeedItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();

        if (world.method_8320(pos).method_27852(class_2246.field_10362)) {

            class_2338 up = pos.method_10084();

            if (world.method_22347(up)) {

                if (!world.method_8608()) {
                    world.method_8652(up, ModBlocks.GARLIC_CROP.method_9564(), 3);
                }

                class_1799 stack = context.method_8041();
                // No seed is consumed when there is no player, or when the player's field_7477
                // ability flag is set.
                if (context.method_8036() != null && !context.method_8036().method_31549().field_7477) {
                    stack.method_7934(1);
                }

                // Success is returned on both sides, even though only the server places the block.
                return class_1269.field_5812;
            }
        }

        return super.method_7884(context);
    }
}
