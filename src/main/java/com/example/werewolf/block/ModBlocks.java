/*
 * Creates and registers the mod's blocks under the "mythic_moon" namespace. Each static field is
 * built in declaration order when the class loads, through registerBlock. That method picks the
 * block subclass by name, registers a block item for every name except garlic_crop and salt_wire,
 * and then registers the block itself. The garlic crop's block entity type is created separately
 * in registerModBlocks. That call has to come before any GarlicCropBlockEntity is built, because
 * the entity's constructor passes GARLIC_CROP_ENTITY_TYPE on to its parent.
 */
package com.example.werewolf.block;

import com.example.ExampleMod;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    /**
     * Each block copies the settings of a class_2246 block and then overrides a few of them. This
     * one sets the two-argument strength call to 3.0/3.0 and calls method_29292. The deepslate,
     * silver block and altar entries follow the same pattern with their own numbers.
     */
    public static final class_2248 SILVER_ORE = registerBlock(
            "silver_ore",
            class_4970.class_2251.method_9630(class_2246.field_10212)
                    .method_9629(3.0f, 3.0f)
                    .method_29292()
                    .method_9626(class_2498.field_11544)
    );

    public static final class_2248 DEEPSLATE_SILVER_ORE = registerBlock(
            "deepslate_silver_ore",
            class_4970.class_2251.method_9630(class_2246.field_29027)
                    .method_9629(4.5f, 3.0f)
                    .method_29292()
                    .method_9626(class_2498.field_29033)
    );

    public static final class_2248 SILVER_BLOCK = registerBlock(
            "silver_block",
            class_4970.class_2251.method_9630(class_2246.field_10085)
                    .method_9629(5.0f, 6.0f)
                    .method_29292()
                    .method_9626(class_2498.field_11533)
    );

    public static final class_2248 CLEANSING_ALTAR = registerBlock(
            "cleansing_altar",
            class_4970.class_2251.method_9630(class_2246.field_10340)
                    .method_9629(4.0f, 6.0f)
                    .method_29292()
                    .method_9626(class_2498.field_11544)
    );

    /**
     * The plant entries use one strength value of 0.0. The garlic crop also sets a class_3620
     * colour, and salt wire adds method_9634. Salt block uses 0.8.
     */
    public static final class_2248 WOLFSBANE = registerBlock("wolfsbane", class_4970.class_2251.method_9630(class_2246.field_10182)
            .method_9632(0.0f).method_9626(class_2498.field_11535));
    public static final class_2248 ACONITE = registerBlock("aconite", class_4970.class_2251.method_9630(class_2246.field_10182)
            .method_9632(0.0f).method_9626(class_2498.field_11535));
    public static final class_2248 GARLIC_CROP = registerBlock("garlic_crop", class_4970.class_2251.method_9630(class_2246.field_10293)
            .method_31710(class_3620.field_16004).method_9632(0.0f).method_9626(class_2498.field_11535));
    public static final class_2248 WILD_GARLIC = registerBlock("wild_garlic", class_4970.class_2251.method_9630(class_2246.field_10182)
            .method_9632(0.0f).method_9626(class_2498.field_11535));
    public static final class_2248 SALT_BLOCK = registerBlock("salt_block", class_4970.class_2251.method_9630(class_2246.field_10446)
            .method_9632(0.8f).method_9626(class_2498.field_11544));
    public static final class_2248 SALT_WIRE = registerBlock("salt_wire", class_4970.class_2251.method_9630(class_2246.field_10091)
            .method_9634().method_9632(0.0f).method_9626(class_2498.field_11544));

    /**
     * This field is not final and stays null until registerModBlocks assigns it. GarlicCropBlock's
     * ticker compares against it by reference.
     */
    public static class_2591<GarlicCropBlockEntity> GARLIC_CROP_ENTITY_TYPE;

    private static class_2248 registerBlock(String name, class_4970.class_2251 properties) {
        // The same identifier is used for the block and for its block item, so each name must be
        // unique across both registries.
        class_2960 id = class_2960.method_60655("mythic_moon", name);
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
        class_2248 block;
        // Names that are not matched here produce a plain class_2248. A block that needs custom
        // behavior only gets it if its name string is matched in this chain. Each branch attaches
        // the registry key to the settings before the constructor runs.
        if (name.equals("cleansing_altar")) {
            block = new CleansingAltarBlock(properties.method_63500(key));
        } else if (name.equals("wolfsbane")) {
            block = new WolfsbaneBlock(properties.method_63500(key));
        } else if (name.equals("aconite")) {
            block = new AconiteBlock(properties.method_63500(key));
        } else if (name.equals("garlic_crop")) {
            block = new GarlicCropBlock(properties.method_63500(key));
        } else if (name.equals("wild_garlic")) {
            block = new WildGarlicBlock(properties.method_63500(key));
        } else if (name.equals("salt_wire")) {
            block = new SaltWireBlock(properties.method_63500(key));
        } else {
            block = new class_2248(properties.method_63500(key));
        }

        // Crop and wire blocks get no block item
        if (!name.equals("garlic_crop") && !name.equals("salt_wire")) {
            registerBlockItem(name, block);
        }
        // The block item is registered before the block, but it already holds the block instance.
        // The value returned here is the instance stored in the static field.
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    private static void registerBlockItem(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655("mythic_moon", name);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
        class_1792.class_1793 props = new class_1792.class_1793().method_63686(key);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, props));
    }

    public static void registerModBlocks() {
        ExampleMod.LOGGER.info("Registering ModBlocks for mythic_moon");
        // The type is tied to GARLIC_CROP, which is why it can only be built after the static
        // block fields have been initialized.
        GARLIC_CROP_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("mythic_moon", "garlic_crop"), FabricBlockEntityTypeBuilder.create(GarlicCropBlockEntity::new, GARLIC_CROP).build());
    }
}
