package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.BloodSpearEntity;
import com.example.werewolf.entity.DarkShieldEntity;
import com.example.werewolf.entity.HumanEntity;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The vampire abilities by payload, with the delayed parts that run through the game's ticks. */
class VampireAbilitiesTest extends GameTest {
    @BeforeEach
    void vampire() {
        command("/vampire cure Player");
        command("/vampire become Player");
        command("/vampire resetcooldowns Player");
        game.overworld.method_29199(18000L);
        game.player.method_5814(0.5, 64.0, 0.5);
        game.player.method_5710(-90.0f, 0.0f); // looking along +x
        game.player.method_5660(false);
        game.player.method_6033(game.player.method_6063());
    }

    @AfterEach
    void clear() {
        for (class_1297 entity : game.overworld.entities()) {
            if (!(entity instanceof class_3222)) {
                entity.method_31472();
            }
        }
    }

    /** Turns the player to look at the point. */
    static void lookAt(class_243 point) {
        class_243 d = point.method_1020(game.player.method_33571());
        game.player.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        game.player.method_36457((float) Math.toDegrees(-Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
    }

    /** Turns the player to look at the middle of the entity. */
    static void lookAt(class_1297 entity) {
        lookAt(entity.method_73189().method_1031(0.0, entity.method_17682() / 2.0, 0.0));
    }

    /** Sends the ability's payload with the special unlocked, lets the server run it; returns what the player was told. */
    private static String cast(int special, class_8710 payload) {
        VampireSkills.setSpecial(player(), special, true);
        return chat(() -> {
            game.sendToServer(payload);
            game.tick();
        });
    }

    /** A creature the given distance ahead (+x) of the player. */
    private static <T extends class_1309> T ahead(class_1299<T> type, double distance) {
        T entity = game.summon(type);
        entity.method_5814(game.player.method_23317() + distance, game.player.method_23318(), game.player.method_23321());
        return entity;
    }

    /** Shared gates: the unlock, the lockout, the 60-tick gap between any two abilities, cooldowns at 40%. */
    @Test
    void sharedGates() {
        assertTrue(cast(-1, new WerewolfPayloads.VampireHematurgyPayload()).contains("Hematurgy not unlocked!"));
        game.player.method_6033(10.0f);
        player().modid$setVampireInfectionTicks(100);
        cast(VampireSkills.SPECIAL_HEMATURGY, new WerewolfPayloads.VampireHematurgyPayload());
        assertTrue(game.player.method_6032() < 12.0f, "locked out");
        player().modid$setVampireInfectionTicks(-1);

        cast(VampireSkills.SPECIAL_BLOOD_SPEAR, new WerewolfPayloads.VampireBloodSpearPayload());
        cast(VampireSkills.SPECIAL_HEMATURGY, new WerewolfPayloads.VampireHematurgyPayload());
        assertTrue(game.player.method_6032() < 12.0f, "within 60 ticks of the spear");
        game.tick(60);
        cast(VampireSkills.SPECIAL_HEMATURGY, new WerewolfPayloads.VampireHematurgyPayload());
        assertTrue(game.player.method_6032() >= 22.0f, "Hematurgy heals 12");

        // The spear's 600-tick cooldown counts at 40%: 240 ticks (a spear lives 60)
        game.tick(100);
        cast(VampireSkills.SPECIAL_BLOOD_SPEAR, new WerewolfPayloads.VampireBloodSpearPayload());
        assertEquals(0, spears());
        game.tick(80);
        cast(VampireSkills.SPECIAL_BLOOD_SPEAR, new WerewolfPayloads.VampireBloodSpearPayload());
        assertEquals(1, spears());
    }

    /** /vampire resetcooldowns makes an ability used a moment ago ready again. */
    @Test
    void resetCooldowns() {
        game.player.method_6033(4.0f);
        cast(VampireSkills.SPECIAL_HEMATURGY, new WerewolfPayloads.VampireHematurgyPayload());
        game.player.method_6033(4.0f);
        command("/vampire resetcooldowns Player");
        cast(VampireSkills.SPECIAL_HEMATURGY, new WerewolfPayloads.VampireHematurgyPayload());
        assertEquals(16.0f, game.player.method_6032());
    }

    private static int spears() {
        return game.overworld.method_8390(BloodSpearEntity.class, game.player.method_5829().method_1014(100.0), e -> true).size();
    }

    /** Blood suck feeds, or while crouching fills a glass bottle and then the blood bottle stage by stage, until drained. */
    @Test
    void bloodSuck() {
        class_1309 cow = ahead(class_1299.field_6085, 2.0);
        lookAt(cow);
        game.tick(); // past the blood recovery of age 0
        float health = cow.method_6032();
        game.player.method_7344().method_7580(10);
        game.player.method_7344().method_7581(0.0f);
        cast(-1, new WerewolfPayloads.VampireBloodSuckPayload());
        assertEquals(11, game.player.method_7344().method_7586());
        assertEquals(3.0f, game.player.method_7344().method_7589());
        assertEquals(health - 1.0f, cow.method_6032());

        game.player.method_5660(true);
        game.hold(new class_1799(class_1802.field_8469));
        for (int stage = 1; stage <= 5; stage++) {
            game.tick(16);
            cast(-1, new WerewolfPayloads.VampireBloodSuckPayload());
            assertTrue(game.player.method_6047().method_31574(ModItems.getBloodBottle(stage)), "stage " + stage);
        }
        game.tick(16);
        String said = cast(-1, new WerewolfPayloads.VampireBloodSuckPayload());
        assertTrue(said.contains("This creature has been drained completely!"), said);
        assertTrue(game.player.method_6047().method_31574(ModItems.BLOOD_BOTTLE_5));
    }

    /** Lifesteal heals by the damage dealt; when it runs out 400 ticks later a tenth of it comes back at once. */
    @Test
    void lifestealAndItsBurst() {
        cast(VampireSkills.SPECIAL_BLOOD_SIPHON, new WerewolfPayloads.VampireSiphonPayload());
        game.player.method_6033(10.0f);
        HumanEntity human = ahead(ModEntities.HUMAN, 2.0);
        game.attack(human);
        float healed = game.player.method_6032() - 10.0f;
        assertTrue(healed > 0.0f);
        assertTrue(chat(() -> game.tick(400)).contains("Lifesteal expired"));
    }

    /** The screech lands half a second later down the line of sight: 10 plus a tenth of the target's health. */
    @Test
    void sonicScreech() throws InterruptedException {
        HumanEntity human = ahead(ModEntities.HUMAN, 5.0);
        cast(VampireSkills.SPECIAL_SONIC_SCREECH, new WerewolfPayloads.VampireScreechPayload());
        assertEquals(human.method_6063(), human.method_6032());
        for (int i = 0; i < 30 && human.method_6032() == human.method_6063(); i++) {
            Thread.sleep(100L);
            game.tick();
        }
        assertEquals(human.method_6063() * 0.9f - 10.0f, human.method_6032(), 1.0E-4);
    }

    /** Bloody kunai: ten daggers; each that hits makes it bleed and leaves a charge that explodes 100 ticks later. */
    @Test
    void kunaiExplosion() {
        HumanEntity human = ahead(ModEntities.HUMAN, 3.0);
        human.method_5996(class_5134.field_23716).method_6192(200.0);
        human.method_6033(200.0f);
        player().modid$setVampireBloodyKunai(true);
        cast(VampireSkills.SPECIAL_BLOOD_DAGGERS, new WerewolfPayloads.VampireBloodDaggersPayload());
        game.tick(5);
        assertEquals(10, WerewolfNetworking.DELAYED_EXPLOSIONS.size());
        assertTrue(human.method_6059(bleeding()));
        float health = human.method_6032();
        game.tick(94);
        assertEquals(10, WerewolfNetworking.DELAYED_EXPLOSIONS.size());
        game.tick(2);
        assertTrue(WerewolfNetworking.DELAYED_EXPLOSIONS.isEmpty());
        assertTrue(human.method_6032() <= health - 10 * (4.0f + 200.0f * 0.05f), "each 4 + 5% of its health");
    }

    private static class_6880<class_1291> bleeding() {
        return class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING);
    }

    /** Lethal Blow: four strikes of 7.5% + 4 true damage, at 0, 20, 44 and 68 ticks, the last three from scheduled tasks. */
    @Test
    void lightningStrikes() {
        HumanEntity human = ahead(ModEntities.HUMAN, 10.0);
        human.method_5996(class_5134.field_23716).method_6192(100.0);
        human.method_6033(100.0f);
        player().modid$setVampireLethalBlow(true);
        float strike = 100.0f * 0.075f + 4.0f;
        cast(VampireSkills.SPECIAL_UNDEAD_HORDE, new WerewolfPayloads.VampireUndeadHordePayload());
        assertEquals(100.0f - strike, human.method_6032(), 1.0E-4);
        assertTrue(WerewolfNetworking.UNHOLY_FIRE_UNTIL.containsKey(human.method_5667()));
        for (int wait : new int[] {20, 24, 24}) {
            game.tick(wait - 1);
            float before = human.method_6032();
            game.tick();
            assertTrue(before - human.method_6032() >= strike, "a strike after " + wait); // (unholy fire adds 2 now and then)
        }
    }

    /** Frostbite: everything near is hurt, frozen in place (3 damage a second) and stripped of armour; it thaws after 140 ticks. */
    @Test
    void freezeAndThaw() {
        HumanEntity human = ahead(ModEntities.HUMAN, 3.0);
        human.method_5996(class_5134.field_23716).method_6192(100.0);
        human.method_6033(100.0f);
        human.method_5996(class_5134.field_23724).method_6192(5.0);
        double speed = human.method_45325(class_5134.field_23719);
        player().modid$setVampireFrostbite(true);
        while (game.overworld.method_75260() % 20 != 5) {
            game.tick(); // (the frozen take their 3 damage whenever the time is a multiple of 20)
        }
        cast(VampireSkills.SPECIAL_FREEZE, new WerewolfPayloads.VampireFreezePayload());
        assertEquals(85.0f, human.method_6032(), 1.0E-4);
        game.tick();
        assertTrue(human.method_32312() >= 180);
        assertEquals(0.0, human.method_18798().field_1352);
        assertTrue(human.method_45325(class_5134.field_23719) < speed * 0.2);
        assertEquals(0.0, human.method_45325(class_5134.field_23724));
        game.tick(137);
        assertTrue(human.method_32312() >= 180);
        game.tick();
        assertEquals(40, human.method_32312());
        assertEquals(5.0, human.method_45325(class_5134.field_23724));
        assertEquals(speed, human.method_45325(class_5134.field_23719), 1.0E-6);
        assertEquals(85.0f - 7 * 3.0f, human.method_6032(), 1.0E-4);
    }

    /** Earth spikes rise along the look line two ticks a block, impale (4 true damage) and sink after 60 ticks. */
    @Test
    void earthSpikes() {
        class_1309 cow = ahead(class_1299.field_6085, 5.0);
        float health = cow.method_6032();
        cast(18, new WerewolfPayloads.VampireEarthSpikesPayload());
        class_2338 fifth = class_2338.method_49637(game.player.method_23317() + 5.0, 64.0, game.player.method_23321());
        game.tick(8);
        assertTrue(game.overworld.method_22347(fifth));
        game.tick(2);
        assertTrue(game.overworld.method_8320(fifth).method_27852(class_2246.field_28048));
        assertEquals(health - 12.0f, cow.method_6032(), "the spikes of steps 3 to 5 reach it");
        game.tick(100);
        assertTrue(game.overworld.method_22347(fifth));
        assertTrue(WerewolfEvents.ACTIVE_EARTH_SPIKES.isEmpty());
    }

    /** The meteorite falls for 20 ticks on the block looked at: 10 true damage around it and slowed attacks for 50 ticks. */
    @Test
    void meteorite() {
        class_2338 ground = new class_2338(8, 63, 0);
        game.overworld.method_8652(ground, class_2246.field_10340.method_9564(), 3);
        lookAt(class_243.method_24955(ground));
        HumanEntity human = ahead(ModEntities.HUMAN, 10.0);
        human.method_5996(class_5134.field_23723).method_6192(4.0);
        double attackSpeed = human.method_45325(class_5134.field_23723);
        cast(19, new WerewolfPayloads.VampireMeteoritePayload());
        game.tick(19);
        assertEquals(human.method_6063(), human.method_6032());
        game.tick();
        assertEquals(human.method_6063() - 10.0f, human.method_6032());
        assertTrue(human.method_45325(class_5134.field_23723) < attackSpeed);
        game.tick(51);
        assertEquals(attackSpeed, human.method_45325(class_5134.field_23723));
        game.overworld.method_8652(ground, class_2246.field_10124.method_9564(), 3);
    }

    /** The wave, the spear, the magic ball (push mode) and the beam reach what is in front. */
    @Test
    void projectilesAndWaves() {
        HumanEntity human = ahead(ModEntities.HUMAN, 6.0);
        cast(VampireSkills.SPECIAL_BLOOD_WAVE, new WerewolfPayloads.VampireBloodWavePayload());
        game.tick(30);
        assertEquals(human.method_6063() * 0.75f, human.method_6032(), 1.0E-4);

        game.tick(60);
        human.method_6033(human.method_6063());
        cast(VampireSkills.SPECIAL_BLOOD_SPEAR, new WerewolfPayloads.VampireBloodSpearPayload());
        game.tick(10);
        assertEquals(human.method_6063() - 6.0f, human.method_6032());
        assertTrue(human.method_6059(bleeding()));

        human.method_18800(0.0, 0.0, 0.0);
        assertTrue(cast(17, new WerewolfPayloads.VampireMagicHandCyclePayload()).contains("Magic Ball mode: Push"));
        game.tick(60);
        cast(17, new WerewolfPayloads.VampireMagicHandPayload());
        game.tick(10);
        assertEquals(0.68, human.method_18798().field_1351, 1.0E-6, "pushed up and away");

        game.tick(60);
        human.method_6033(human.method_6063());
        assertTrue(cast(VampireSkills.SPECIAL_PARASITIC_BEAM, new WerewolfPayloads.VampireParasiticBeamPayload())
                .contains("Siphoning targets with Parasitic Beam!"));
        game.tick(30);
        assertTrue(human.method_6032() <= human.method_6063() - 4.0f);
    }

    /** Shadow step behind the target, the dark shield's 80% cut and reflection, mist, fury, night vision, cosmetics. */
    @Test
    void selfBuffs() {
        HumanEntity human = ahead(ModEntities.HUMAN, 8.0);
        class_243 behind = human.method_73189().method_1020(human.method_5720().method_1021(2.0));
        cast(VampireSkills.SPECIAL_SHADOW_STEP, new WerewolfPayloads.VampireShadowStepPayload());
        assertEquals(behind.field_1352, game.player.method_23317(), 1.0E-6);
        assertEquals(behind.field_1350, game.player.method_23321(), 1.0E-6);

        game.tick(60);
        cast(VampireSkills.SPECIAL_DARK_SHIELD, new WerewolfPayloads.VampireShieldPayload());
        assertEquals(1, game.overworld.method_8390(DarkShieldEntity.class, game.player.method_5829().method_1014(2.0), e -> true).size());
        float health = game.player.method_6032();
        human.method_6121(game.overworld, game.player);
        assertEquals(health - 0.4f, game.player.method_6032(), 1.0E-4);
        assertEquals(human.method_6063() - 0.4f, human.method_6032(), 1.0E-4);

        game.tick(60);
        cast(VampireSkills.SPECIAL_MIST_FORM, new WerewolfPayloads.VampireMistFormPayload());
        assertTrue(game.player.method_6059(class_1294.field_5905));
        game.tick(200);
        assertFalse(game.player.method_6059(class_1294.field_5905));

        double speed = game.player.method_45325(class_5134.field_23719);
        cast(VampireSkills.SPECIAL_VAMPIRIC_AURA, new WerewolfPayloads.VampireVampiricAuraPayload());
        assertTrue(game.player.method_45325(class_5134.field_23719) > speed * 1.9);
        human.method_64419(game.overworld.method_48963().method_48821(game.player), 1000.0f); // a kill: 60 more ticks
        game.tick(930);
        assertTrue(game.player.method_45325(class_5134.field_23719) > speed * 1.9);
        game.tick(40);
        assertEquals(speed, game.player.method_45325(class_5134.field_23719), 1.0E-6);

        cast(VampireSkills.SPECIAL_NIGHT_VISION, new WerewolfPayloads.VampireNightVisionPayload());
        assertTrue(game.player.method_6059(class_1294.field_5925));
        cast(-1, new WerewolfPayloads.VampireCosmeticsPayload(3, 2));
        assertEquals(3, player().modid$getVampireEyeVariant());
        assertEquals(2, player().modid$getVampireClawVariant());
    }

    /** A slain vampire may flee as a bat that comes back as a vampire at full health 100 ticks later. */
    @Test
    void batRevival() {
        class_1420 bat = null;
        for (int i = 0; i < 100 && bat == null; i++) {
            VampireEntity vampire = ahead(ModEntities.VAMPIRE, 3.0);
            vampire.method_64419(game.overworld.method_48963().method_51847(), 1000.0f);
            game.tick();
            for (class_1420 found : game.overworld.method_8390(class_1420.class, vampire.method_5829().method_1014(4.0), e -> true)) {
                bat = found;
            }
        }
        assertTrue(bat != null && bat.method_5805());
        game.tick(100);
        assertFalse(bat.method_5805());
        VampireEntity revived = game.overworld.method_8390(VampireEntity.class, bat.method_5829().method_1014(1.0), e -> e.method_5805()).get(0);
        assertEquals(revived.method_6063(), revived.method_6032());
        assertTrue(revived.method_6059(class_1294.field_5907));
    }
}
