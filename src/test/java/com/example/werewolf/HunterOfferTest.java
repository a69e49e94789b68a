/*
 * Tests the covenant offer: using a silver block on a summoned hunter makes the server send
 * HunterOfferPayload, and a HunterAcceptPayload then makes the player a level-1 hunter and takes
 * one block. The offered helper scans every payload the client has received, so the refusal test
 * clears that list before it starts.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfHunterEntity;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class HunterOfferTest extends GameTest {
    private static boolean offered() {
        return game.clientPayloads.stream().anyMatch(p -> p instanceof WerewolfPayloads.HunterOfferPayload);
    }

    /** A hunter shown silver offers the covenant; accepting costs one silver block. */
    @Test
    void offerAndAccept() {
        WerewolfHunterEntity hunter = game.summon(ModEntities.WEREWOLF_HUNTER);
        class_1799 silver = new class_1799(ModBlocks.SILVER_BLOCK.method_8389(), 2);
        // A stack of two shows the cost as a count of 1 rather than as an emptied stack.
        game.hold(silver);
        game.use(hunter);
        game.tick();
        assertTrue(offered());
        game.sendToServer(new WerewolfPayloads.HunterAcceptPayload());
        game.tick();
        assertTrue(player().modid$isHunter());
        assertEquals(1, player().modid$getHunterLevel());
        assertEquals(1, silver.method_7947());
        // Undoing the covenant keeps the hunter form from carrying over into other tests.
        command("/hunter unhunt Player");
    }

    /** No silver block, no offer and no covenant; a werewolf is offered nothing and keeps the block. */
    @Test
    void refusedWithoutBlockOrWhenCursed() {
        WerewolfHunterEntity hunter = game.summon(ModEntities.WEREWOLF_HUNTER);
        // Clearing the list stops payloads from earlier actions from counting as an offer here.
        game.clientPayloads.clear();
        game.hold(new class_1799(ModItems.SILVER_INGOT, 9));
        game.use(hunter);
        // An accept sent with no offer made must not make the player a hunter.
        game.sendToServer(new WerewolfPayloads.HunterAcceptPayload());
        game.tick();
        assertFalse(offered());
        assertFalse(player().modid$isHunter());

        command("/werewolf become Player");
        class_1799 silver = new class_1799(ModBlocks.SILVER_BLOCK.method_8389());
        game.hold(silver);
        game.use(hunter);
        game.sendToServer(new WerewolfPayloads.HunterAcceptPayload());
        game.tick();
        assertFalse(offered());
        assertFalse(player().modid$isHunter());
        // The werewolf keeps its block: the count stays at 1.
        assertEquals(1, silver.method_7947());
        command("/werewolf cure Player");
    }
}
