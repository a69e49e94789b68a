package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.WerewolfHunterEntity;
import com.example.werewolf.item.ModItems;
import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HunterAbilitiesTest extends GameTest {
    @BeforeEach
    void hunter() {
        command("/hunter become Player");
        command("/hunter resetcooldowns Player");
        for (int id = 0; id < HunterSkills.SPECIAL_COUNT; id++) {
            player().modid$setHunterSpecial(id, !HunterSkills.isRemovedSpecial(id));
        }
        game.player.method_5814(0.5, 64.0, 0.5);
        game.player.method_18800(0, 0, 0);
        game.player.method_6033(game.player.method_6063());
        game.overworld.method_8390(class_1308.class, new class_238(-50, 0, -50, 50, 128, 50), e -> true).forEach(e -> e.method_31472());
    }

    /** A cow the given distance ahead of the player, who turns to look at its middle. */
    private static class_1308 cowAhead(double distance) {
        class_1308 cow = game.summon(class_1299.field_6085);
        cow.method_5814(0.5, 64.0, 0.5 + distance);
        double dy = cow.method_23318() + cow.method_17682() / 2 - game.player.method_23320();
        game.player.method_5710(0.0f, (float) -Math.toDegrees(Math.atan2(dy, distance)));
        return cow;
    }

    /** Sends the payload and runs the tick that handles it; returns what was said to the player meanwhile. */
    private static String send(class_8710 payload) {
        return chat(() -> {
            game.sendToServer(payload);
            game.tick();
        });
    }

    /** Roll and trap; every ability needs its special and waits out its cooldown (40% of the stated one). */
    @Test
    void rollAndTrapNeedSpecialAndCooldown() {
        class_1308 cow = cowAhead(1.0);
        game.player.method_36457(0.0f); // looking level: the roll's push is all forward
        float health = cow.method_6032();
        player().modid$setHunterSpecial(HunterSkills.SPECIAL_EMERGENCY_ROLL, false);
        assertTrue(send(new WerewolfPayloads.HunterRollPayload()).contains("Emergency Roll not unlocked!"));
        assertFalse(send(new WerewolfPayloads.HunterTrapPayload()).contains("not unlocked"));
        player().modid$setHunterSpecial(HunterSkills.SPECIAL_SILVER_TRAP, false);
        assertTrue(send(new WerewolfPayloads.HunterTrapPayload()).contains("Silver Trap not unlocked!"));
        assertEquals(health, cow.method_6032());

        player().modid$setHunterSpecial(HunterSkills.SPECIAL_EMERGENCY_ROLL, true);
        send(new WerewolfPayloads.HunterRollPayload());
        assertEquals(1.1, game.player.method_18798().field_1350, 0.01);
        assertEquals(health - cow.method_6063() * 0.1f - 2.0f, cow.method_6032(), 1e-4);
        assertTrue(cow.method_18798().field_1350 > 2.0);

        game.tick(398);
        send(new WerewolfPayloads.HunterRollPayload());
        assertEquals(1.1, game.player.method_18798().field_1350, 0.01);
        game.tick();
        send(new WerewolfPayloads.HunterRollPayload());
        assertEquals(2.2, game.player.method_18798().field_1350, 0.01);
    }

    /** Shot: the purge shot's arrow blinds and stuns what it hits (HunterArrowMixin). */
    @Test
    void shotStunsTarget() {
        class_1308 cow = cowAhead(6.0);
        send(new WerewolfPayloads.HunterShotPayload());
        game.tick(4);
        assertTrue(cow.method_6032() < cow.method_6063());
        assertTrue(cow.method_6059(class_1294.field_5919));
        assertTrue(WerewolfNetworking.isActionSuppressed(cow));
    }

    /** Vanish: invisible, mobs hunting the player lose it while it lasts (tickHunterRuntime); the first hit ends it. */
    @Test
    void vanishShakesOffMobsUntilTheFirstHit() {
        class_1308 cow = cowAhead(1.0);
        send(new WerewolfPayloads.HunterVanishPayload());
        cow.method_5980(game.player);
        game.tick(100);
        assertNull(cow.method_5968());
        assertTrue(game.player.method_6059(class_1294.field_5905));
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        game.attack(cow);
        game.tick();
        assertFalse(game.player.method_6059(class_1294.field_5905));
    }

    /** Final stand: +2 attack damage for 600 ticks, then tickHunterRuntime takes it off. */
    @Test
    void finalStandLastsItsTime() {
        double damage = game.player.method_45325(class_5134.field_23721);
        send(new WerewolfPayloads.HunterFinalStandPayload());
        assertEquals(damage + 2.0, game.player.method_45325(class_5134.field_23721), 1e-9);
        game.tick(600);
        assertEquals(damage, game.player.method_45325(class_5134.field_23721), 1e-9);
    }

    /** Hook, shove, hidden blade: each strikes what the player looks at. */
    @Test
    void hookShoveAndHiddenBlade() {
        class_1308 hooked = cowAhead(6.0);
        send(new WerewolfPayloads.HunterHookPayload());
        assertTrue(hooked.method_18798().field_1350 < -5.0);
        assertTrue(WerewolfNetworking.isActionSuppressed(hooked));
        hooked.method_31472();

        class_1308 shoved = cowAhead(3.0);
        send(new WerewolfPayloads.HunterShovePayload());
        assertTrue(shoved.method_18798().field_1350 > 5.0);
        assertEquals(shoved.method_6063() * 0.9f, shoved.method_6032(), 1e-4);
        shoved.method_31472();

        class_1308 cut = cowAhead(2.0);
        send(new WerewolfPayloads.HunterHiddenBladePayload());
        assertEquals(cut.method_6063() * 0.8f - 2.0f, cut.method_6032(), 1e-4);
        assertTrue(cut.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING)));
    }

    /** Backup: five hunters come, set on what the player looks at. */
    @Test
    void backupSpawnsHunters() {
        class_1308 cow = cowAhead(10.0);
        send(new WerewolfPayloads.HunterBackupPayload());
        List<WerewolfHunterEntity> hunters = game.overworld.method_8390(WerewolfHunterEntity.class,
                game.player.method_5829().method_1014(3.0), h -> h.method_5752().contains("backup_hunter"));
        assertEquals(5, hunters.size());
        assertTrue(hunters.stream().allMatch(h -> h.method_5968() == cow));
    }

    /** Cast net: the arrow nets the cow in cobwebs, which CastNetManager.tick takes away once it is gone. */
    @Test
    void castNetCatchesAndDecays() {
        class_1308 cow = cowAhead(5.0);
        send(new WerewolfPayloads.HunterCastNetPayload());
        game.tick(3);
        assertTrue(cobwebsAround(cow.method_24515()) > 50);
        float health = cow.method_6032();
        game.tick(24);
        assertTrue(cow.method_6032() < health);
        class_2338 at = cow.method_24515();
        cow.method_31472();
        game.tick(420);
        assertEquals(0, cobwebsAround(at));
    }

    private static int cobwebsAround(class_2338 center) {
        int count = 0;
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-4, -4, -4), center.method_10069(4, 4, 4))) {
            if (game.overworld.method_8320(pos).method_27852(class_2246.field_10343)) {
                count++;
            }
        }
        return count;
    }

    /** Camouflage is retired: its payload changes nothing, and Medic heals on the tick (tickHunter). */
    @Test
    void camouflageRetiredAndMedicHeals() {
        send(new WerewolfPayloads.HunterCamouflagePayload());
        assertFalse(player().modid$isHunterCamouflageActive());
        assertEquals(0, player().modid$getHunterCamouflageCooldownTicks());

        player().modid$setHunterUpgradeLevel(HunterSkills.UPGRADE_FIELD_MEDIC, 1);
        game.player.method_7344().method_7580(10);
        game.player.method_6033(10.0f);
        game.tick(186);
        assertEquals(11.0f, game.player.method_6032());
    }
}
