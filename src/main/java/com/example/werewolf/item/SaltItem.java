/*
 * Forwards the given block and settings unchanged to class_1747; ModItems pairs it with
 * ModBlocks.SALT_WIRE.
 */
package com.example.werewolf.item;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class SaltItem extends class_1747 {
    public SaltItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
