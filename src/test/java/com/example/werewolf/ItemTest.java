/*
 * Exercises the mod's items in play on the shared world: silver weapons on werewolves, meats eaten
 * as human, werewolf and vampire, garlic in its several forms against vampires, thrown splash
 * potions, the wild garlic leaf, salt placement and the cursed book. A stone floor is laid once
 * before all tests so that thrown and placed things have ground. Because the player and world
 * carry over between tests, each test is followed by a reset of cures, effects, health, pitch and
 * time. Slowdowns are read as speed-attribute modifiers by id, and client-side effects as payloads
 * the server sent.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.GarlicBombCloudEntity;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemTest extends GameTest {
    /**
     * Fills a 13 by 13 square from -6 to 6 on x and z at height 63, so items land on it and blocks
     * are placed at height 64 above it.
     */
    @BeforeAll
    static void floor() {
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                game.overworld.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
            }
        }
    }

    /**
     * Time returns to 1000 because some tests set night values such as 15000, and pitch returns to
     * 0 because throwDown looks straight down.
     */
    @AfterEach
    void reset() {
        command("/werewolf cure Player");
        command("/vampire cure Player");
        game.player.removeAllEffects();
        game.player.method_6033(game.player.method_6063());
        game.player.method_36457(0.0f);
        game.overworld.method_29199(1000L);
    }

    /**
     * Returns the amount of the modifier with this id on the movement speed attribute, or 0.0 when
     * it is absent, so callers can assert exact values such as -0.30.
     */
    private static double speedModifier(class_1309 entity, class_2960 id) {
        class_1324 speed = entity.method_5996(class_5134.field_23719);
        return speed.method_6196(id) ? speed.method_6199(id).comp_2449() : 0.0;
    }

    /** Throws the item at the floor under the player's feet and lets it land. */
    private static void throwDown(class_1792 item) {
        // Pitch 90 looks straight down, so the item lands at the player's feet. The five ticks
        // give it time to reach the floor.
        game.player.method_36457(90.0f);
        game.hold(new class_1799(item));
        assertEquals(class_1269.field_5812, game.use());
        game.tick(5);
    }

    /**
     * Food is set to the given level and saturation to 0 first, so the values after eating are the
     * meal's exact gain. The 20 ticks allow the eating to finish.
     */
    private static void eat(class_1792 item, int food) {
        game.player.method_7344().method_7580(food);
        game.player.method_7344().method_7581(0.0f);
        game.hold(new class_1799(item));
        game.use();
        game.tick(20);
    }

    @Test
    void silverWeaponsHitWerewolvesHarder() {
        WerewolfEntity werewolf = game.summon(ModEntities.WEREWOLF);
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        game.attack(werewolf);
        // the player's 1 and the sword's 5 less the werewolf's 45% reduction, doubled by silver, plus 3 true damage; knocked away
        assertEquals(40.0f - 6.0f * 0.55f * 2.0f - 3.0f, werewolf.method_6032(), 1e-4);
        assertTrue(werewolf.method_18798().field_1352 > 0.4);
    }

    @Test
    void meatsFeedHumansWerewolvesAndVampiresDifferently() {
        class_1702 food = game.player.method_7344();
        // As a human starting at food 5, the heart adds 2 to reach 7 and applies an effect.
        eat(ModItems.HEART, 5);
        assertEquals(7, food.method_7586());
        assertTrue(game.player.method_6059(class_1294.field_5899));

        command("/werewolf become Player");
        // As a werewolf, the same heart from 5 gives food 17 and saturation 17, and using
        // field_8680 afterwards returns field_5814. The vampire case below gets the same result.
        eat(ModItems.HEART, 5);
        assertEquals(17, food.method_7586());
        assertEquals(17.0f, food.method_7589());
        assertTrue(game.player.method_6059(class_1294.field_5924));
        game.hold(new class_1799(class_1802.field_8680));
        assertEquals(class_1269.field_5814, game.use());
        command("/werewolf cure Player");

        command("/vampire become Player");
        // A vampire gets food 14 and saturation 13.5 from liver, starting at food 5.
        eat(ModItems.LIVER, 5);
        assertEquals(14, food.method_7586());
        assertEquals(13.5f, food.method_7589());
        game.hold(new class_1799(class_1802.field_8680));
        assertEquals(class_1269.field_5814, game.use());
    }

    @Test
    void garlicIsPlantedOnFarmlandAndWeakensVampires() {
        class_2338 farmland = new class_2338(1, 63, 1);
        // Farmland on the floor lets garlic be used on its top face. The crop appears in the block
        // above, and one of the two garlic is used.
        game.overworld.method_8652(farmland, class_2246.field_10362.method_9564(), 3);
        game.hold(new class_1799(ModItems.GARLIC, 2));
        assertEquals(class_1269.field_5812, game.useOn(farmland, class_2350.field_11036));
        assertTrue(game.overworld.method_8320(farmland.method_10084()).method_27852(ModBlocks.GARLIC_CROP));
        assertEquals(1, game.player.method_6047().method_7947());

        VampireEntity vampire = game.summon(ModEntities.VAMPIRE);
        // Hitting a vampire with the last garlic gives it a -0.30 modifier under the wild-garlic
        // id and uses the garlic up, leaving the hand empty.
        game.attack(vampire);
        assertEquals(-0.30, speedModifier(vampire, WerewolfNetworking.WILD_GARLIC_SPEED_ID), 1e-9);
        assertTrue(game.player.method_6047().method_7960());
    }

    @Test
    void garlicBombLeavesACloudThatHurtsVampires() {
        game.overworld.method_29199(15000L);
        VampireEntity vampire = game.summon(ModEntities.VAMPIRE);
        throwDown(ModItems.GARLIC_BOMB);
        // Exactly one cloud must lie within 3 blocks of the player's block right after the throw.
        assertEquals(1, game.overworld.method_18467(GarlicBombCloudEntity.class, new class_238(game.player.method_24515()).method_1014(3.0)).size());
        // Twenty more ticks let the cloud hurt the vampire and apply -0.3 under its own id, which
        // is separate from the wild-garlic id.
        game.tick(20);
        assertTrue(vampire.method_6032() < vampire.method_6063());
        assertEquals(-0.3, speedModifier(vampire, WerewolfNetworking.GARLIC_BOMB_SPEED_ID), 1e-9);
    }

    @Test
    void splashPotionsPoisonWerewolvesAndWeakenVampires() {
        command("/werewolf become Player");
        throwDown(ModItems.WOLFSBANE_SPLASH_POTION);
        // The instance fetched here is read again after the second throw, and its amplifier must
        // then have risen from 0 to 1.
        class_1293 toxicity = game.player.method_6112(class_7923.field_41174.method_47983(WerewolfEffects.WOLFSBANE_TOXICITY));
        assertEquals(0, toxicity.method_5578());
        throwDown(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE);
        assertEquals(1, toxicity.method_5578());
        command("/werewolf cure Player");

        command("/vampire become Player");
        // On a vampire, the garlic potion applies an effect and a -0.4 speed modifier, and it
        // sends the client a vignette payload with 0.92 and 50.
        throwDown(ModItems.GARLIC_SPLASH_POTION);
        assertTrue(game.player.method_6059(class_1294.field_5901));
        assertEquals(-0.4, speedModifier(game.player, WerewolfNetworking.GARLIC_DEBUFF_SPEED_ID), 1e-9);
        assertTrue(game.clientPayloads.contains(new WerewolfPayloads.GarlicVignettePayload(0.92f, 50)));
    }

    @Test
    void wildGarlicLeafSlowsOnlyVampires() {
        class_1309 cow = game.summon(class_1299.field_6085);
        game.hold(new class_1799(ModItems.WILD_GARLIC_LEAF, 2));
        // Using the leaf on a cow must return field_5811 and leave the stack at 2. Only the
        // vampire use below takes one, leaving 1, along with a -0.5 slowdown.
        assertEquals(class_1269.field_5811, game.use(cow));
        VampireEntity vampire = game.summon(ModEntities.VAMPIRE);
        game.use(vampire);
        assertEquals(-0.5, speedModifier(vampire, WerewolfNetworking.WILD_GARLIC_SPEED_ID), 1e-9);
        assertEquals(1, game.player.method_6047().method_7947());
    }

    @Test
    void saltPlacesSaltWireAndTheCursedBookOpens() {
        class_2338 ground = new class_2338(-2, 63, -2);
        game.hold(new class_1799(ModItems.SALT, 3));
        // Salt used on the floor's top face places salt wire in the block above, using one of the
        // three.
        game.useOn(ground, class_2350.field_11036);
        assertTrue(game.overworld.method_8320(ground.method_10084()).method_27852(ModBlocks.SALT_WIRE));
        assertEquals(2, game.player.method_6047().method_7947());

        game.hold(new class_1799(ModItems.CURSED_BOOK));
        // The book is seen to open only through the CursedBookOpenPayload sent to the client,
        // which needs a tick to go out.
        game.use();
        game.tick();
        assertTrue(game.clientPayloads.contains(new WerewolfPayloads.CursedBookOpenPayload()));
    }
}
