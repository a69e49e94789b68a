/*
 * Tests the mod's mobs in the shared world: who targets and hurts whom, the hunter's close-range
 * shove, death drops, spawning under the blood moon and on a plain night, and whether custom
 * entity data survives saving and loading. Mobs are spawned at fixed, far-apart coordinates so
 * that groups do not meet. save writes an entity to a tag using the world's registries, and reload
 * reads that tag into a fresh entity of the same type. count and discard scan every overworld
 * entity, so the spawn tests clear mobs before and after to keep the counts meaningful.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.HumanEntity;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.entity.WerewolfHunterEntity;
import com.example.werewolf.item.ModItems;
import java.util.List;
import net.minecraft.ItemEntity;
import net.minecraft.class_11352;
import net.minecraft.class_11362;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_8942;
import org.junit.jupiter.api.Test;

class MobTest extends GameTest {
    /**
     * Creates the entity with a fixed spawn reason, puts it at height 64 on the given x and z, and
     * adds it to the world.
     */
    private static <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        T entity = type.method_5883(game.overworld, class_3730.field_16465);
        entity.method_5814(x, 64.0, z);
        game.overworld.method_8649(entity);
        return entity;
    }

    private static class_2487 save(class_1297 entity) {
        // Writes the entity through a value output that uses the world's registry access, then
        // returns the finished tag.
        class_11362 output = class_11362.method_71459(class_8942.field_60348, game.overworld.method_30349());
        entity.method_5647(output);
        return output.method_71475();
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_1297> T reload(T entity) {
        // The copy is never added to the world, so it serves only to compare loaded data.
        T copy = (T) entity.method_5864().method_5883(game.overworld, class_3730.field_16465);
        copy.method_5651(class_11352.method_71417(class_8942.field_60348, game.overworld.method_30349(), save(entity)));
        return copy;
    }

    @Test
    void mobsTargetAndAttackTheirEnemies() {
        // At time 15000 of the 24000-tick day it is night.
        game.overworld.method_29199(15000L);
        // The two pairs are 200 apart on z and 1.2 apart on x within a pair, so in 30 ticks each
        // mob meets only its own opponent.
        WerewolfEntity werewolf = spawn(ModEntities.WEREWOLF, 300.0, 0.0);
        WerewolfHunterEntity hunter = spawn(ModEntities.WEREWOLF_HUNTER, 301.2, 0.0);
        VampireEntity vampire = spawn(ModEntities.VAMPIRE, 300.0, 200.0);
        HumanEntity human = spawn(ModEntities.HUMAN, 301.2, 200.0);
        game.tick(30);
        assertSame(hunter, werewolf.method_5968());
        assertSame(werewolf, hunter.method_5968());
        assertSame(vampire, human.method_5968());
        // Lost health shows that attacks landed, not only that targets were chosen.
        assertTrue(hunter.method_6032() < hunter.method_6063());
        assertTrue(werewolf.method_6032() < werewolf.method_6063());
        assertTrue(human.method_6032() < human.method_6063());
    }

    @Test
    void aHunterWithABowShovesAndHitsATargetWithinABlock() {
        WerewolfHunterEntity hunter = spawn(ModEntities.WEREWOLF_HUNTER, 500.0, 0.0);
        WerewolfEntity werewolf = spawn(ModEntities.WEREWOLF, 500.8, 0.0);
        game.tick();
        // The bow is given after the first tick, the target is set directly, and the werewolf is
        // healed to full, so any loss comes from the next tick.
        hunter.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8102));
        hunter.method_5980(werewolf);
        werewolf.method_6033(werewolf.method_6063());
        game.tick();
        assertTrue(werewolf.method_6032() < werewolf.method_6063());
        // The hunter stands at x 500 and the werewolf at 500.8, so being pushed away means
        // positive x velocity.
        assertTrue(werewolf.method_18798().field_1352 > 0.0, "pushed away");
        // Both mobs are removed so they do not count in later spawn tests.
        discard(WerewolfHunterEntity.class);
        discard(WerewolfEntity.class);
    }

    @Test
    void humansDropTheirMeatWhenKilled() {
        HumanEntity human = game.summon(ModEntities.HUMAN);
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        // Up to 10 sword hits; if the human survives, the assertion fails instead of looping on.
        for (int i = 0; i < 10 && human.method_5805(); i++) {
            game.attack(human);
        }
        assertFalse(human.method_5805());
        // Drops are searched in the death block's box grown by 1 on every side.
        List<ItemEntity> drops = game.overworld.method_18467(ItemEntity.class, new class_238(human.method_24515()).method_1014(1.0));
        assertTrue(drops.stream().anyMatch(item -> item.getItem().method_31574(ModItems.HUMAN_RAW_MEAT)));
    }

    @Test
    void werewolvesDropClawsAndAToothAndVampiresAFangWhenKilled() {
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        assertTrue(drops(game.summon(ModEntities.WEREWOLF))
                .containsAll(List.of(ModItems.WEREWOLF_CLAWS, ModItems.WEREWOLF_TOOTH)));
        assertTrue(drops(game.summon(ModEntities.VAMPIRE)).contains(ModItems.VAMPIRE_FANG));
    }

    /** The items dropped where the mob died, killed by the player with the held weapon. */
    private static List<class_1792> drops(class_1309 mob) {
        // Up to 50 hits, then only the item types found around the death spot are returned, so
        // callers check membership regardless of count or order.
        for (int i = 0; i < 50 && mob.method_5805(); i++) {
            game.attack(mob);
        }
        assertFalse(mob.method_5805());
        return game.overworld.method_18467(ItemEntity.class, new class_238(mob.method_24515()).method_1014(1.0)).stream()
                .map(item -> item.getItem().method_7909()).toList();
    }

    @Test
    void theBloodMoonSpawnsVampiresAndOnWerewolfNightsWerewolves() {
        // midnight of a moon phase on which werewolves stay away
        game.overworld.method_29199(3 * 24000L + 1000L);
        // Mob spawning is on only inside this test, and the blood moon command runs once at the
        // start and again at the end.
        game.overworld.spawnMobs = true;
        command("/mythicmoon bloodmoon");
        discard(VampireEntity.class);
        discard(WerewolfEntity.class);
        // Ticks at most 600 times and stops at the first vampire. Earlier vampires were discarded,
        // so any that exist came from this loop.
        for (int i = 0; i < 600 && count(VampireEntity.class) == 0; i++) {
            game.tick();
        }
        assertTrue(count(VampireEntity.class) > 0);
        assertEquals(0, count(WerewolfEntity.class));

        // At 18000, vampires are discarded every tick so that the loop waits on werewolves alone.
        game.overworld.method_29199(18000L);
        for (int i = 0; i < 600 && count(WerewolfEntity.class) == 0; i++) {
            discard(VampireEntity.class);
            game.tick();
        }
        assertTrue(count(WerewolfEntity.class) > 0);
        command("/mythicmoon bloodmoon");
        game.overworld.spawnMobs = false;
    }

    /** A plain night in the plains: the biome's spawns from BiomeModifications.addSpawn bring the mod's mobs. */
    @Test
    void aPlainNightSpawnsTheModsMobs() {
        List<Class<? extends class_1297>> mobs = List.of(HumanEntity.class, WerewolfHunterEntity.class, WerewolfEntity.class, VampireEntity.class);
        game.overworld.method_29199(8 * 24000L + 15000L);
        game.overworld.spawnMobs = true;
        // Stops at the first tick on which any of the four types exists, within a cap of 1200
        // ticks.
        for (int i = 0; i < 1200 && mobs.stream().mapToLong(MobTest::count).sum() == 0; i++) {
            game.tick();
        }
        game.overworld.spawnMobs = false;
        assertTrue(mobs.stream().mapToLong(MobTest::count).sum() > 0);
        mobs.forEach(MobTest::discard);
    }

    private static long count(Class<? extends class_1297> type) {
        // Scans all overworld entities each call, so it also counts mobs left by earlier tests.
        return game.overworld.entities().stream().filter(type::isInstance).count();
    }

    private static void discard(Class<? extends class_1297> type) {
        // Collects to a list first so that discarding does not change the entity collection while
        // it is being streamed.
        game.overworld.entities().stream().filter(type::isInstance).toList().forEach(class_1297::method_31472);
    }

    @Test
    void werewolvesVampiresAndHuntersKeepTheirDataThroughSaveAndLoad() {
        game.overworld.method_29199(15000L);
        VampireEntity vampire = game.summon(ModEntities.VAMPIRE);
        game.tick();
        vampire.method_6033(5.0f);
        class_2487 vampireData = save(vampire);
        // After one tick the vampire saves Initialized as true, and saving a reloaded copy must
        // give an equal tag.
        assertTrue(vampireData.method_10577("Initialized").orElse(false));
        assertEquals(vampireData, save(reload(vampire)));
        assertEquals(5.0f, reload(vampire).method_6032());

        // These two mobs are never added to the world, so only their data round trip is tested.
        WerewolfEntity werewolf = ModEntities.WEREWOLF.method_5883(game.overworld, class_3730.field_16465);
        werewolf.setQuadMode(true);
        werewolf.setSkinChoice(7);
        werewolf.setOwnerUUID(game.player.method_5667());
        werewolf.method_6033(5.0f);
        WerewolfEntity loadedWerewolf = reload(werewolf);
        assertEquals(5.0f, loadedWerewolf.method_6032());
        assertTrue(loadedWerewolf.isQuadMode());
        assertEquals(7, loadedWerewolf.getSkinChoice());
        assertEquals(game.player.method_5667(), loadedWerewolf.getOwnerUUID());

        WerewolfHunterEntity hunter = ModEntities.WEREWOLF_HUNTER.method_5883(game.overworld, class_3730.field_16465);
        hunter.setHunterType(3);
        hunter.method_6033(5.0f);
        assertEquals(3, reload(hunter).getHunterType());
        assertEquals(5.0f, reload(hunter).method_6032());
    }
}
