/*
 * Subclass of class_2356 that passes null and the given settings to its parent constructor.
 */
package com.example.werewolf.block;

import net.minecraft.class_2356;
import net.minecraft.class_4970;

public class AconiteBlock extends class_2356 {
    public AconiteBlock(class_4970.class_2251 properties) {
        super(null, properties);
    }
}
