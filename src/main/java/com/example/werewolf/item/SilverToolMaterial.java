package com.example.werewolf.item;

import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_9886;

/**
 * A record with no components. It serves only as a holder for the SILVER constant.
 */
public record SilverToolMaterial() {

    public static final class_9886 SILVER = new class_9886(
            class_3481.field_49927, // Tag of blocks this material cannot mine
            100,           // Durability
            6.5f,          // Mining Speed
            2.0f,          // Attack Damage bonus
            22,            // Enchantability
            class_3489.field_52382 // Repair items tag
    );
}
