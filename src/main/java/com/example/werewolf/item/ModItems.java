/*
 * Creates and registers each mythic_moon item as a static final field, then places the items in
 * creative-inventory tabs. Each field initializer calls registerItem, which builds the id and key,
 * gives a factory settings that already carry that key, and stores whatever the registry call
 * returns. Fields are therefore created in textual order the first time ModItems is initialised.
 * Calling registerModItems triggers that initialisation before it logs, touches the
 * CustomFoodUpgradeRecipe serializer, attaches ItemGroupEvents listeners and builds one new
 * spawn-egg tab. Blood bottles can also be looked up by stage number through getBloodBottle.
 */
package com.example.werewolf.item;

import com.example.ExampleMod;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.recipe.CustomFoodUpgradeRecipe;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1755;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3612;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;

public class ModItems {
    /**
     * Plain items: the constructor reference receives the settings already keyed by registerItem,
     * and nothing else is chained onto them.
     */
    public static final class_1792 RAW_SILVER = registerItem("raw_silver", class_1792::new);
    public static final class_1792 SILVER_INGOT = registerItem("silver_ingot", class_1792::new);
    public static final class_1792 SILVER_NUGGET = registerItem("silver_nugget", class_1792::new);
    /**
     * Both spawn eggs use their own item classes and are listed twice in registerModItems: once in
     * the eggs_group tab and once in the class_7706.field_40205 tab.
     */
    public static final class_1792 WEREWOLF_SPAWN_EGG = registerItem("werewolf_spawn_egg", WerewolfSpawnEggItem::new);
    public static final class_1792 WEREWOLF_HUNTER_SPAWN_EGG = registerItem("werewolf_hunter_spawn_egg", WerewolfHunterSpawnEggItem::new);

    /**
     * All five tools share SilverToolMaterial.SILVER, and each adds its own float pair through a
     * different settings method. A change to that material affects every tool, while the per-tool
     * pairs (3.0f/-2.4f for the sword, 6.0f/-3.1f for the axe, and so on) stay here.
     */
    public static final class_1792 SILVER_SWORD = registerItem("silver_sword", (settings) -> new class_1792(settings.method_66333(SilverToolMaterial.SILVER, 3.0f, -2.4f)));
    public static final class_1792 SILVER_PICKAXE = registerItem("silver_pickaxe", (settings) -> new class_1792(settings.method_66330(SilverToolMaterial.SILVER, 1.0f, -2.8f)));
    public static final class_1792 SILVER_AXE = registerItem("silver_axe", (settings) -> new class_1792(settings.method_67190(SilverToolMaterial.SILVER, 6.0f, -3.1f)));
    public static final class_1792 SILVER_SHOVEL = registerItem("silver_shovel", (settings) -> new class_1792(settings.method_67193(SilverToolMaterial.SILVER, 1.5f, -3.0f)));
    public static final class_1792 SILVER_HOE = registerItem("silver_hoe", (settings) -> new class_1792(settings.method_67192(SilverToolMaterial.SILVER, -2.0f, -1.0f)));
    /**
     * Armor pieces share SilverArmorMaterial.SILVER and pick their piece through a class_8051
     * constant. Each then chains method_7895 with its own value: 70, 120, 105 and 85 from helmet
     * to boots. Because method_7895 runs after method_66332, it is the last call applied to the
     * settings.
     */
    public static final class_1792 SILVER_HELMET = registerItem("silver_helmet", (settings) -> new class_1792(settings.method_66332(SilverArmorMaterial.SILVER, class_8051.field_41934).method_7895(70)));
    public static final class_1792 SILVER_CHESTPLATE = registerItem("silver_chestplate", (settings) -> new class_1792(settings.method_66332(SilverArmorMaterial.SILVER, class_8051.field_41935).method_7895(120)));
    public static final class_1792 SILVER_LEGGINGS = registerItem("silver_leggings", (settings) -> new class_1792(settings.method_66332(SilverArmorMaterial.SILVER, class_8051.field_41936).method_7895(105)));
    public static final class_1792 SILVER_BOOTS = registerItem("silver_boots", (settings) -> new class_1792(settings.method_66332(SilverArmorMaterial.SILVER, class_8051.field_41937).method_7895(85)));
    /**
     * HEART, LIVER and the two human meats take the keyed settings as they arrive, with nothing
     * chained here.
     */
    public static final class_1792 HEART = registerItem("heart", HeartItem::new);
    public static final class_1792 LIVER = registerItem("liver", LiverItem::new);


    public static final class_1792 HUMAN_RAW_MEAT = registerItem("human_raw_meat",
            HumanRawMeatItem::new);

    public static final class_1792 HUMAN_COOKED_MEAT = registerItem("human_cooked_meat",
            CookedHumanMeatItem::new);
    /**
     * Both equine meats are plain items fed a value built from a class_4174.class_4175 builder.
     * The raw one passes 3 and 0.3f, the cooked one 8 and 0.8f, and both finish with method_19242
     * before method_19265.
     */
    public static final class_1792 RAW_EQUINE_MEAT = registerItem("raw_equine_meat",
            (settings) -> new class_1792(settings.method_19265(new class_4174.class_4175()
                    .method_19238(3)
                    .method_19237(0.3f)
                    .method_19242())));

    /**
     * The registry name is cooked_equine, not the field's name, so anything that looks this item
     * up by id must use that string.
     */
    public static final class_1792 COOKED_EQUINE_STEAK = registerItem("cooked_equine",
            (settings) -> new class_1792(settings.method_19265(new class_4174.class_4175()
                    .method_19238(8)
                    .method_19237(0.8f)
                    .method_19242())));

    /**
     * Tooth and claws chain method_7889(64) onto the settings before their own constructors
     * receive them.
     */
    public static final class_1792 WEREWOLF_TOOTH = registerItem("werewolf_tooth",
            (settings) -> new WerewolfToothItem(settings.method_7889(64)));

    public static final class_1792 WEREWOLF_CLAWS = registerItem("werewolf_claws",
            (settings) -> new WerewolfClawsItem(settings.method_7889(64)));

    public static final class_1792 VAMPIRE_FANG = registerItem("vampire_fang", VampireFangItem::new);

    public static final class_1792 CURSED_BOOK = registerItem("cursed_book", CursedBookItem::new);

    public static final class_1792 GARLIC = registerItem("garlic", GarlicSeedItem::new);

    public static final class_1792 GARLIC_BOMB = registerItem("garlic_bomb", GarlicBombItem::new);
    // Register the Splash Potion here
    public static final class_1792 GARLIC_SPLASH_POTION = registerItem("garlic_potion",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    /**
     * This potion and the five that follow are built exactly like the garlic potion. In this
     * class, only the registry name tells the seven apart.
     */
    public static final class_1792 WOLFSBANE_SPLASH_POTION = registerItem("wolfsbane_potion",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    public static final class_1792 WOLFSBANE_SPLASH_POTION_GLOWSTONE = registerItem("wolfsbane_potion_glowstone",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    public static final class_1792 WOLFSBANE_SPLASH_POTION_REDSTONE = registerItem("wolfsbane_potion_redstone",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    public static final class_1792 ACONITE_SPLASH_POTION = registerItem("aconite_potion",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    public static final class_1792 ACONITE_SPLASH_POTION_GLOWSTONE = registerItem("aconite_potion_glowstone",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    public static final class_1792 ACONITE_SPLASH_POTION_REDSTONE = registerItem("aconite_potion_redstone",
            (settings) -> new CustomSplashPotionItem(settings.method_7889(1)));

    public static final class_1792 WILD_GARLIC_LEAF = registerItem("wild_garlic_leaf",
            (settings) -> new WildGarlicLeafItem(settings.method_7889(64)));

    /**
     * Reading ModBlocks.SALT_WIRE here initialises ModBlocks if it has not been initialised
     * already, so the block exists before the salt item is constructed.
     */
    public static final class_1792 SALT = registerItem("salt",
            (settings) -> new SaltItem(ModBlocks.SALT_WIRE, settings.method_7889(64)));

    /**
     * Unlike the other entries, this one builds a library class directly with a library constant,
     * class_3612.field_15910. It passes class_1802.field_8550 to method_7896 and caps method_7889
     * at 1.
     */
    public static final class_1792 OCEAN_WATER_BUCKET = registerItem("ocean_water_bucket",
            props -> new class_1755(class_3612.field_15910,
                    props
                            .method_7896(class_1802.field_8550)
                            .method_7889(1)));

    /**
     * Maps stages 1 to 6 to the matching BLOOD_BOTTLE field. Any other stage, including 0, 7 or a
     * negative number, returns null, so callers must check the result. If this is called while
     * ModItems is still initialising, the fields it reads are also still null.
     */
    public static class_1792 getBloodBottle(int stage) {
        return switch (stage) {
            case 1 -> BLOOD_BOTTLE_1;
            case 2 -> BLOOD_BOTTLE_2;
            case 3 -> BLOOD_BOTTLE_3;
            case 4 -> BLOOD_BOTTLE_4;
            case 5 -> BLOOD_BOTTLE_5;
            case 6 -> BLOOD_BOTTLE_6;
            default -> null;
        };
    }

    /**
     * The registry names run bloodb1 to bloodb6, and the stage number given to BloodBottleItem
     * matches each suffix. Keep these, and the switch in getBloodBottle, in step.
     */
    public static final class_1792 BLOOD_BOTTLE_1 = registerItem("bloodb1", props -> new BloodBottleItem(1, props));

    public static final class_1792 BLOOD_BOTTLE_2 = registerItem("bloodb2", props -> new BloodBottleItem(2, props));
    public static final class_1792 BLOOD_BOTTLE_3 = registerItem("bloodb3", props -> new BloodBottleItem(3, props));
    public static final class_1792 BLOOD_BOTTLE_4 = registerItem("bloodb4", props -> new BloodBottleItem(4, props));
    public static final class_1792 BLOOD_BOTTLE_5 = registerItem("bloodb5", props -> new BloodBottleItem(5, props));
    public static final class_1792 BLOOD_BOTTLE_6 = registerItem("bloodb6", props -> new BloodBottleItem(6, props));
    public static final class_1792 VAMPIRE_BLOOD_BOTTLE = registerItem("vampire_blood_bottle", VampireBloodBottleItem::new);


    /**
     * Builds the id mythic_moon:name (for example "salt" becomes mythic_moon:salt) and turns it
     * into a registry key. It seeds fresh settings with that key, lets the factory build the item,
     * and registers the item under the same id. The public field holds whatever method_10230
     * returns.
     */
    private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> itemFactory) {
        class_2960 id = class_2960.method_60655("mythic_moon", name);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        // The key must be set before the factory is applied, because the factory only receives
        // these settings and may chain further calls onto them, as the lambdas above do.
        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(itemKey);
        class_1792 item = itemFactory.apply(settings);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    /**
     * Each call adds another set of tab listeners and repeats the eggs_group registration, so run
     * it once during mod initialisation.
     */
    public static void registerModItems() {
        ExampleMod.LOGGER.info("Registering ModItems for mythic_moon");
        // Touch the serializer so its class gets loaded
        CustomFoodUpgradeRecipe.SERIALIZER.toString();

        // These listeners run only when a tab's entries are built. The order of the method_45421
        // calls is the order in which the items are listed.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(RAW_SILVER);
            entries.method_45421(SILVER_INGOT);
            entries.method_45421(SILVER_NUGGET);
            entries.method_45421(WEREWOLF_TOOTH);
            entries.method_45421(WEREWOLF_CLAWS);
        });

        // Add Combat Tools
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(SILVER_SWORD);
            entries.method_45421(SILVER_HELMET);
            entries.method_45421(SILVER_CHESTPLATE);
            entries.method_45421(SILVER_LEGGINGS);
            entries.method_45421(SILVER_BOOTS);
            entries.method_45421(VAMPIRE_FANG);
        });

        // Builds a new tab titled "Mythic Moon Spawn Eggs" whose icon supplier creates a werewolf
        // egg stack each time it is asked. Its entries lambda lists both eggs.
        class_1761 eggsTab = FabricItemGroup.builder()
                .method_47321(class_2561.method_43470("Mythic Moon Spawn Eggs"))
                .method_47320(() -> new class_1799(WEREWOLF_SPAWN_EGG))
                .method_47317((ctx, entries) -> {
                    entries.method_45421(WEREWOLF_SPAWN_EGG);
                    entries.method_45421(WEREWOLF_HUNTER_SPAWN_EGG);
                })
                .method_47324();
        // Registers the built tab under mythic_moon:eggs_group, using the same namespace that
        // registerItem uses for items.
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("mythic_moon", "eggs_group"), eggsTab);

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(WEREWOLF_SPAWN_EGG);
            entries.method_45421(WEREWOLF_HUNTER_SPAWN_EGG);
        });

        // Add Tools
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(SILVER_PICKAXE);
            entries.method_45421(SILVER_AXE);
            entries.method_45421(SILVER_SHOVEL);
            entries.method_45421(SILVER_HOE);
        });

        // Add to creative tab (Natural blocks)
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).register(entries -> {
            // These entries come from ModBlocks, not from this class, so they depend on ModBlocks
            // having been initialised by the time the tab is built.
            entries.method_45421(ModBlocks.SILVER_ORE);
            entries.method_45421(ModBlocks.DEEPSLATE_SILVER_ORE);
            entries.method_45421(ModBlocks.SILVER_BLOCK);
            entries.method_45421(ModBlocks.CLEANSING_ALTAR);
            entries.method_45421(ModBlocks.WILD_GARLIC);
            entries.method_45421(ModBlocks.WOLFSBANE);
            entries.method_45421(ModBlocks.ACONITE);
            entries.method_45421(ModBlocks.SALT_BLOCK);
        });

        // This tab takes all the remaining consumables and specials, including all six blood
        // stages in order followed by the vampire bottle. A new item appears in no tab unless it
        // is added to one of these listeners.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(HEART);
            entries.method_45421(LIVER);
            entries.method_45421(HUMAN_RAW_MEAT);
            entries.method_45421(HUMAN_COOKED_MEAT);
            entries.method_45421(RAW_EQUINE_MEAT);
            entries.method_45421(COOKED_EQUINE_STEAK);
            entries.method_45421(CURSED_BOOK);
            entries.method_45421(GARLIC);
            entries.method_45421(GARLIC_BOMB);
            entries.method_45421(GARLIC_SPLASH_POTION);
            entries.method_45421(WOLFSBANE_SPLASH_POTION);
            entries.method_45421(WOLFSBANE_SPLASH_POTION_GLOWSTONE);
            entries.method_45421(WOLFSBANE_SPLASH_POTION_REDSTONE);
            entries.method_45421(ACONITE_SPLASH_POTION);
            entries.method_45421(ACONITE_SPLASH_POTION_GLOWSTONE);
            entries.method_45421(ACONITE_SPLASH_POTION_REDSTONE);
            entries.method_45421(WILD_GARLIC_LEAF);
            entries.method_45421(SALT);
            entries.method_45421(OCEAN_WATER_BUCKET);
            entries.method_45421(BLOOD_BOTTLE_1);
            entries.method_45421(BLOOD_BOTTLE_2);
            entries.method_45421(BLOOD_BOTTLE_3);
            entries.method_45421(BLOOD_BOTTLE_4);
            entries.method_45421(BLOOD_BOTTLE_5);
            entries.method_45421(BLOOD_BOTTLE_6);
            entries.method_45421(VAMPIRE_BLOOD_BOTTLE);
        });
    }
}
