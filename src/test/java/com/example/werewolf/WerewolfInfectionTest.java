/*
 * Covers catching, incubating, transforming with and losing the werewolf infection, using console
 * commands to reset between cases. cure() runs after each test and is also called inside
 * infectionWays to start each route from an uninfected, standing, full-health player.
 * useUntilInfected holds fresh stacks of 64 and uses one item at a time, for at most 5 stacks.
 * incubationAndTransformation moves world time across days and nights and checks two attribute
 * values by day and by night. silverRitual builds aconite ringed by silver and lets a near-dead
 * transformed player be cured by it.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.item.ModItems;
import com.example.werewolf.block.ModBlocks;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_1493;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WerewolfInfectionTest extends GameTest {
    @AfterEach
    void cure() {
        command("/werewolf cure Player");
        // Ends the crouch that the wolf-bite route sets, so it does not carry into the next test.
        game.player.method_5660(false);
        game.player.method_6033(game.player.method_6063());
    }

    /** Uses the item, a stack at a time, until it infects; each use spends one. */
    private static void useUntilInfected(class_1792 item) {
        // At most 5 stacks of 64, 320 uses in all, before the final assert fails.
        for (int stacks = 0; stacks < 5 && !player().modid$isWerewolfInfected(); stacks++) {
            class_1799 stack = new class_1799(item, 64);
            game.hold(stack);
            for (int used = 1; used <= 64 && !player().modid$isWerewolfInfected(); used++) {
                game.use();
                // Each use must take exactly one item from the held stack: after use n the count
                // is 64 - n.
                assertEquals(64 - used, stack.method_7947());
            }
        }
        assertTrue(player().modid$isWerewolfInfected());
    }

    /** The four ways in: a wolf bite while crouching hurt, a werewolf's hit, the tooth, the claws. */
    @Test
    void infectionWays() {
        class_1493 wolf = game.summon(class_1299.field_6055);
        // Health 8 of full counts as hurt. Standing, the wolf's bite still does not infect;
        // crouching, it does and the chat says so.
        game.player.method_6033(8.0f);
        wolf.method_6121(game.overworld, game.player);
        assertFalse(player().modid$isWerewolfInfected(), "standing");
        game.player.method_5660(true);
        game.player.method_6033(8.0f);
        assertTrue(chat(() -> wolf.method_6121(game.overworld, game.player)).contains("You feel weird..."));
        assertTrue(player().modid$isWerewolfInfected());
        command("/werewolf cure Player");
        // The same crouching bite on a vampire does not infect.
        command("/vampire become Player");
        game.player.method_6033(8.0f);
        wolf.method_6121(game.overworld, game.player);
        assertFalse(player().modid$isWerewolfInfected(), "a vampire");
        command("/vampire cure Player");
        cure();

        WerewolfEntity werewolf = game.summon(ModEntities.WEREWOLF);
        // Up to 400 werewolf hits, with health refilled before each so the player survives;
        // afterwards the incubation counter starts at 0.
        for (int i = 0; i < 400 && !player().modid$isWerewolfInfected(); i++) {
            game.player.method_6033(game.player.method_6063());
            werewolf.method_6121(game.overworld, game.player);
        }
        assertTrue(player().modid$isWerewolfInfected());
        assertEquals(0, player().modid$getWerewolfInfectionTicks());
        werewolf.method_31472(); // it would hunt the cured player in the later tests
        cure();

        useUntilInfected(ModItems.WEREWOLF_TOOTH);
        cure();
        useUntilInfected(ModItems.WEREWOLF_CLAWS);
    }

    /** Incubation ends only at night on an allowed moon phase; then the change and its attributes. */
    @Test
    void incubationAndTransformation() {
        useUntilInfected(ModItems.WEREWOLF_TOOTH);
        game.hold(class_1799.field_8037);
        // 20 ticks from 11990 would pass 12000, but the counter reaches 12000 and holds there on
        // the phase 3 night. It also holds through day 8's morning.
        player().modid$setWerewolfInfectionTicks(11990);
        game.overworld.method_29199(3 * 24000L + 17000L);
        game.tick(20);
        assertEquals(12000, player().modid$getWerewolfInfectionTicks(), "moon phase 3 is not allowed");
        game.overworld.method_29199(8 * 24000L + 1000L);
        game.tick(20);
        assertEquals(12000, player().modid$getWerewolfInfectionTicks(), "day");
        // Night of day 8: one tick ends incubation, prints the message and sets the counter to -1.
        game.overworld.method_29199(8 * 24000L + 16600L);
        String said = chat(() -> game.tick());
        assertTrue(said.contains("The beast settles."), said);
        assertEquals(-1, player().modid$getWerewolfInfectionTicks());
        assertEquals(30.0, game.player.method_45325(class_5134.field_23716));
        game.tick();
        // The transformation sequence is running and the player is not yet counted as transformed.
        assertTrue(player().modid$getTransformationSequenceTicks() > 16);
        assertFalse(WerewolfUtil.isTransformed(player(), game.overworld));
        // A 40-point hit does not kill during the change, taking only a twentieth, 2 points.
        game.player.method_64419(game.overworld.method_48963().method_48831(), 40.0f);
        assertTrue(game.player.method_5805(), "a hit during the change takes a twentieth");
        game.tick(80);
        assertTrue(WerewolfUtil.isTransformed(player(), game.overworld));
        // While transformed, holding the silver sword drives the attribute negative. By day the
        // human holding it gets a positive value. The next night brings back 30 and a new
        // transformation sequence.
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        game.tick(20);
        assertTrue(game.player.method_45325(class_5134.field_23721) < 0, "a weapon in the werewolf's hand");

        game.overworld.method_29199(9 * 24000L + 1000L);
        game.tick(20);
        assertEquals(20.0, game.player.method_45325(class_5134.field_23716), "morning");
        assertTrue(game.player.method_45325(class_5134.field_23721) > 0, "the weapon in the human's hand");
        game.hold(class_1799.field_8037);
        game.overworld.method_29199(9 * 24000L + 15000L);
        game.tick(20);
        assertEquals(30.0, game.player.method_45325(class_5134.field_23716), "the next night");
        assertTrue(player().modid$getTransformationSequenceTicks() > 0);
    }

    /** Lethal magic damage (the silver's own) on aconite ringed by silver calls down the cure. */
    @Test
    void silverRitual() {
        // Transformed at night, with health 1 on aconite and silver blocks on all four sides.
        // Within 10 ticks the chat reports the cure, the infection is gone, health is 20 and a
        // class_1538 entity exists.
        command("/werewolf become Player");
        game.overworld.method_29199(8 * 24000L + 15000L);
        class_2338 center = game.player.method_24515();
        class_2338[] ring = {center.method_10078(), center.method_10067(), center.method_10095(), center.method_10072()};
        game.overworld.method_8652(center, ModBlocks.ACONITE.method_9564(), 3);
        for (class_2338 pos : ring) {
            game.overworld.method_8652(pos, ModBlocks.SILVER_BLOCK.method_9564(), 3);
        }
        game.player.method_6033(1.0f);
        String said = chat(() -> game.tick(10));
        // The blocks are removed before the asserts, so a failing assert still leaves the ground
        // clear for later tests.
        for (class_2338 pos : ring) {
            game.overworld.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
        game.overworld.method_8652(center, class_2246.field_10124.method_9564(), 3);
        assertTrue(said.contains("The purging lightning has cleansed the beast from your blood."), said);
        assertFalse(player().modid$isWerewolfInfected());
        assertEquals(20.0f, game.player.method_6032());
        assertTrue(game.overworld.entities().stream().anyMatch(e -> e instanceof class_1538));
    }
}
