package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class ClientDialogsTest extends ClientGameTest {
    /** Using the cursed book opens its screen, whose topic buttons show their lore. */
    @Test
    void cursedBook() {
        game.hold(new class_1799(ModItems.CURSED_BOOK));
        game.use();
        game.tick();
        assertInstanceOf(CursedBookScreen.class, screen());
        click("Vampires");
        assertTrue(shown().contains("Factions - Vampires"), shown());
    }

    /** A hunter shown silver offers the oath on a screen; Yes there makes the player a hunter. */
    @Test
    void hunterOffer() {
        game.hold(new class_1799(ModBlocks.SILVER_BLOCK.method_8389(), 2));
        game.use(game.summon(ModEntities.WEREWOLF_HUNTER));
        game.tick();
        assertInstanceOf(HunterOfferScreen.class, screen());
        click("Yes");
        assertNull(screen());
        assertTrue(player().modid$isHunter());
    }

    /** A lethal hit while transformed opens the dying screen; holding Keep Fighting three seconds revives. */
    @Test
    void dyingScreen() {
        command("/werewolf become Player");
        night(8);
        game.tick(80);
        game.player.method_64419(game.overworld.method_48963().method_48812(game.summon(class_1299.field_6055)), 1000.0f);
        game.tick();
        assertInstanceOf(WerewolfDyingScreen.class, screen());
        assertTrue(shown().contains("You are dying... "), shown());
        game.client.mouseDown(drawn("Keep Fighting").x() + 1, drawn("Keep Fighting").y() + 1);
        game.tick(59);
        assertTrue(player().modid$isDying());
        game.tick(3);
        assertFalse(player().modid$isDying());
        assertEquals(0, player().modid$getReviveLives());
        assertNull(screen());
    }
}
