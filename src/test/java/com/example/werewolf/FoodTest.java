package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1294;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FoodTest extends GameTest {
    @AfterEach
    void cure() {
        command("/vampire cure Player");
        command("/werewolf cure Player");
        game.overworld.method_64395().naturalRegeneration = true;
    }

    /** Eats the stack to the end of its use. */
    private static void eat(class_1799 stack) {
        game.hold(stack);
        game.use();
        game.tick(20);
    }

    @Test
    void upgradedFoodIsCraftedAndItsBonusesApply() {
        class_1799 meat = new class_1799(class_1802.field_8176, 3);
        // One food and one upgrade, nothing else: no banned food, no second upgrade, no food upgraded twice.
        assertTrue(game.craft(meat, new class_1799(ModItems.SALT), new class_1799(ModItems.GARLIC)).method_7960());
        assertTrue(game.craft(new class_1799(class_1802.field_8511), new class_1799(ModItems.SALT)).method_7960());
        class_1799 salted = game.craft(meat, class_1799.field_8037, new class_1799(ModItems.SALT));
        assertEquals(2, meat.method_7947());
        assertTrue(salted.method_7964().getString().startsWith("Salted "));
        assertTrue(game.craft(salted.method_7972(), new class_1799(ModItems.WILD_GARLIC_LEAF)).method_7960());
        class_1799 garlic = game.craft(new class_1799(ModItems.GARLIC), meat);

        // Salted food tops the bar up from one short of full and adds 3 saturation.
        class_1702 food = game.player.method_7344();
        food.method_7580(11);
        food.method_7581(0.0f);
        eat(salted);
        assertEquals(20, food.method_7586());
        assertEquals(8 * 0.8f + 3.0f, food.method_7589(), 1e-4);
        eat(garlic);
        assertTrue(game.player.method_6059(class_1294.field_5904));
    }

    @Test
    void vampiresKeepAThirtyPointFoodBar() {
        command("/vampire become Player");
        game.overworld.method_29199(18000L);
        class_1702 food = game.player.method_7344();
        food.method_7580(25);
        eat(new class_1799(ModItems.HEART));
        assertEquals(30, food.method_7586());
        // A full bar with saturation heals a point every 3 ticks.
        game.player.method_6033(10.0f);
        game.tick(30);
        assertEquals(30, food.method_7586());
        assertTrue(game.player.method_6032() >= 19.0f, "health " + game.player.method_6032());
        // With natural regeneration off the full bar heals nothing.
        game.overworld.method_64395().naturalRegeneration = false;
        game.player.method_6033(10.0f);
        game.tick(30);
        assertEquals(10.0f, game.player.method_6032());
    }

    /** A transformed werewolf heals from food only while natural regeneration is on. */
    @Test
    void transformedWerewolvesHealOnlyUnderNaturalRegeneration() {
        transformedAtNight();
        class_1702 food = game.player.method_7344();
        food.method_7580(20);
        food.method_7581(20.0f);
        game.player.method_6033(10.0f);
        game.tick(30);
        assertTrue(game.player.method_6032() > 10.0f, "health " + game.player.method_6032());
        game.overworld.method_64395().naturalRegeneration = false;
        game.player.method_6033(10.0f);
        game.tick(30);
        assertEquals(10.0f, game.player.method_6032());
    }
}
