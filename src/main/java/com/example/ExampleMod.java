/*
 * Sets up the mod on startup. It runs each feature's registration hook once, hooks
 * BloodMoonManager into the end of every world tick and into player joins, and adds extra loot
 * pools to some built-in chest tables. One WerewolfLevelingHandler is created here and handed to
 * WerewolfEvents, so any state it keeps lives in that single object. The loot hook runs for every
 * table being built and filters by the table's path string. A village chest passes both filters,
 * so it receives both the Garlic pool and the Salt pool.
 */
package com.example;

import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.HunterCommands;
import com.example.werewolf.ModWorldGen;
import com.example.werewolf.MythicMoonCommands;
import com.example.werewolf.VampireCommands;
import com.example.werewolf.VampireEvents;
import com.example.werewolf.WerewolfCommands;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfLevelingHandler;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfPayloads;
import com.example.werewolf.WerewolfSounds;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.item.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_141;
import net.minecraft.class_1802;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
    public static final String MOD_ID = "mythic_moon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Created locally and passed only to WerewolfEvents, so no other registration here holds a
        // reference to it.
        WerewolfLevelingHandler levelingHandler = new WerewolfLevelingHandler();

        WerewolfSounds.register();
        WerewolfEffects.register();
        WerewolfPayloads.register();
        WerewolfEvents.register(levelingHandler);
        WerewolfCommands.register();
        MythicMoonCommands.register();
        HunterCommands.register();
        VampireCommands.register();
        WerewolfNetworking.registerServer();
        VampireEvents.register();
        ModEntities.registerModEntities();
        ModBlocks.registerModBlocks();
        ModWorldGen.register();
        ModItems.registerModItems();

        // Registered for the end of each world's tick, so BloodMoonManager.tickServer is called
        // once per loaded world per server tick.
        ServerTickEvents.END_WORLD_TICK.register(BloodMoonManager::tickServer);
        // Passes a field of the join handler to BloodMoonManager.onPlayerJoin on each new
        // connection.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                BloodMoonManager.onPlayerJoin(handler.field_14140));

        // SHARED LOOT TABLE INJECTION: Adds Garlic to village chests, and Salt to village/shipwreck/buried treasure chests
        LootTableEvents.MODIFY.register((registryKey, tableBuilder, source, registryEntryLookup) -> {
            // Inject Garlic into village chests
            if (source.isBuiltin() && registryKey.method_29177().method_12832().startsWith("chests/village/")) {
                // One roll picks between two weighted entries: Garlic at 20 and a second item at
                // 80. That gives Garlic 20 chances in 100, with a count drawn from 1 to 3.
                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1.0F))
                        .method_351(class_77.method_411(ModItems.GARLIC)
                                .method_437(20)
                                .method_438(class_141.method_621(class_5662.method_32462(1.0f, 3.0f))))
                        .method_351(class_77.method_411(class_1802.field_8162).method_437(80));
                // Adds the built pool to the table being modified.
                tableBuilder.method_336(poolBuilder);
            }

            // Inject Salt into village, shipwreck, and buried treasure chests
            boolean isVillage = registryKey.method_29177().method_12832().startsWith("chests/village/");
            // Shipwreck tables match by prefix, so every chest table whose path begins with
            // chests/shipwreck_ qualifies, while buried treasure needs the exact path.
            boolean isShipwreck = registryKey.method_29177().method_12832().startsWith("chests/shipwreck_");
            boolean isBuriedTreasure = registryKey.method_29177().method_12832().equals("chests/buried_treasure");

            // source.isBuiltin() keeps tables that a data pack replaced out of both injections.
            if (source.isBuiltin() && (isVillage || isShipwreck || isBuriedTreasure)) {
                // Same shape as the Garlic pool with wider odds: Salt takes 25 of 100, with a
                // count from 1 to 4.
                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1.0F))
                        .method_351(class_77.method_411(ModItems.SALT)
                                .method_437(25)
                                .method_438(class_141.method_621(class_5662.method_32462(1.0f, 4.0f))))
                        .method_351(class_77.method_411(class_1802.field_8162).method_437(75));
                tableBuilder.method_336(poolBuilder);
            }
        });

        LOGGER.info("Werewolf mod initialized.");
    }
}
