/*
 * Checks what the mod's blocks do in the running game: each test places blocks with set, advances
 * time with game.tick and then reads the effect on the player, a crop or a vampire's movement
 * speed attribute. All tests in the class share one game, so a test that changes the world, the
 * player or the time must undo it before it ends.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.block.GarlicCropBlock;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.item.ModItems;
import net.minecraft.ItemEntity;
import net.minecraft.class_1324;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class BlockTest extends GameTest {
    /**
     * Places the block's default state, passing 3 as the update flags of the world's set call.
     */
    private static void set(class_2338 pos, class_2248 block) {
        game.overworld.method_8652(pos, block.method_9564(), 3);
    }

    @Test
    void silverBlocksHurtActiveWerewolvesNearby() {
        // Time 15000 falls in the night, which is when the transformation counts as active for the
        // silver damage.
        game.overworld.method_29199(15000L);
        command("/werewolf become Player");
        float health = game.player.method_6032();
        set(game.player.method_24515().method_10078(), ModBlocks.SILVER_BLOCK);
        game.tick(10);
        assertTrue(game.player.method_6032() < health);
        set(game.player.method_24515().method_10078(), class_2246.field_10124);
        command("/werewolf cure Player");
        game.player.method_6033(game.player.method_6063());
    }

    @Test
    void garlicCropGrowsThroughItsBlockEntityAndDropsGarlic() {
        class_2338 crop = new class_2338(5, 64, 5);
        set(crop.method_10074(), class_2246.field_10362);
        set(crop, ModBlocks.GARLIC_CROP);
        // 2400 ticks give the crop's block entity time to grow it; the test asks only for age 1 or
        // more.
        game.tick(2400);
        assertTrue(game.overworld.method_8320(crop).method_11654(GarlicCropBlock.AGE) >= 1);
        assertTrue(game.breakBlock(crop));
        assertTrue(game.overworld.method_18467(ItemEntity.class, new class_238(crop).method_1014(1.0)).stream()
                .anyMatch(item -> item.getItem().method_31574(ModItems.GARLIC)));
    }

    @Test
    void wildGarlicAndSaltWireSlowVampires() {
        game.overworld.method_29199(15000L);
        VampireEntity vampire = game.summon(ModEntities.VAMPIRE);
        class_1324 speed = vampire.method_5996(class_5134.field_23719);
        class_2338 at = vampire.method_24515();
        set(at, ModBlocks.WILD_GARLIC);
        game.tick();
        // The wild garlic modifier must be exactly -0.85; the 1e-9 tolerance covers only floating
        // point error.
        assertEquals(-0.85, speed.method_6199(WerewolfNetworking.WILD_GARLIC_SPEED_ID).comp_2449(), 1e-9);
        set(at, ModBlocks.SALT_WIRE);
        game.tick();
        class_2960 saltSlow = class_2960.method_60655("mythic_moon", "salt_wire_slow");
        // Salt wire replaces the garlic, so its -1.0 modifier must be present and the garlic one
        // gone.
        assertEquals(-1.0, speed.method_6199(saltSlow).comp_2449(), 1e-9);
        assertFalse(speed.method_6196(WerewolfNetworking.WILD_GARLIC_SPEED_ID));
        set(at, class_2246.field_10124);
        // With air under the vampire, the salt wire modifier must be removed on the next tick.
        game.tick();
        assertFalse(speed.method_6196(saltSlow));
    }
}
