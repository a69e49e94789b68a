package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.werewolf.entity.BloodSpearRenderer;
import com.example.werewolf.entity.BloodWaveRenderer;
import com.example.werewolf.entity.DarkShieldRenderer;
import com.example.werewolf.entity.HumanRenderer;
import com.example.werewolf.entity.MagicHandRenderer;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.ParasiticBeamRenderer;
import com.example.werewolf.entity.VampireRenderer;
import com.example.werewolf.entity.WerewolfEntityRenderer;
import com.example.werewolf.entity.WerewolfHunterRenderer;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1007;
import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_6344;
import net.minecraft.class_757;
import net.minecraft.class_953;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

class ClientRenderTest extends ClientGameTest {
    /** A transformed werewolf player is drawn by the werewolf renderer, a vampire in bat form by the bat renderer. */
    @Test
    void playerRenderers() {
        game.tick();
        assertInstanceOf(class_1007.class, game.client.renderers.drawnBy(game.client.player));
        command("/werewolf become Player");
        night(8);
        game.tick(80);
        assertInstanceOf(WerewolfAvatarRenderer.class, game.client.renderers.drawnBy(game.client.player));
        command("/werewolf cure Player");

        command("/vampire become Player");
        player().modid$setVampireBatFormUnlock(true);
        press("Y");
        assertTrue(player().modid$isVampireBatForm());
        assertInstanceOf(VampireBatAvatarRenderer.class, game.client.renderers.drawnBy(game.client.player));
    }

    /** A vampire's chosen eyes and claws are blended into the player's skin, a texture the texture manager holds. */
    @Test
    void vampireSkinBlend() throws InterruptedException {
        command("/vampire become Player");
        game.sendToServer(new WerewolfPayloads.VampireCosmeticsPayload(3, 2));
        class_2960 skin = null;
        for (int i = 0; i < 100 && !(skin = game.client.player.getSkin().comp_1626().comp_3627()).method_12836().equals("mythic_moon"); i++) {
            game.tick();
            Thread.sleep(20); // the blend is made on a thread of its own
        }
        assertTrue(skin.method_12832().startsWith("blended_skin_"), skin.toString());
        assertNotNull(game.client.client.method_1531().getTexture(skin));
    }

    /** Each of the mod's entities is drawn by its own renderer. */
    @Test
    void modEntityRenderers() {
        Map<class_1299<?>, Class<?>> renderers = Map.ofEntries(Map.entry(ModEntities.WEREWOLF, WerewolfEntityRenderer.class),
                Map.entry(ModEntities.WEREWOLF_HUNTER, WerewolfHunterRenderer.class), Map.entry(ModEntities.VAMPIRE, VampireRenderer.class),
                Map.entry(ModEntities.HUMAN, HumanRenderer.class), Map.entry(ModEntities.BLOOD_WAVE, BloodWaveRenderer.class),
                Map.entry(ModEntities.DARK_SHIELD, DarkShieldRenderer.class), Map.entry(ModEntities.BLOOD_SPEAR, BloodSpearRenderer.class),
                Map.entry(ModEntities.PARASITIC_BEAM, ParasiticBeamRenderer.class), Map.entry(ModEntities.MAGIC_HAND, MagicHandRenderer.class),
                Map.entry(ModEntities.THROWN_GARLIC_BOMB, class_953.class), Map.entry(ModEntities.GARLIC_BOMB_CLOUD, class_6344.class));
        // Put straight into the client level: the server's own spears, shields, beams… end at once without a caster
        Map<class_1299<?>, class_1297> entities = new HashMap<>();
        renderers.keySet().forEach(type -> {
            class_1297 entity = type.method_5883(game.client.level, class_3730.field_16465);
            game.client.level.method_8649(entity);
            entities.put(type, entity);
        });
        game.tick();
        renderers.forEach((type, renderer) -> assertInstanceOf(renderer, game.client.renderers.drawnBy(entities.get(type))));
        entities.values().forEach(class_1297::method_31472);
    }

    /** A blood moon reddens fog, sky and moon; a werewolf's night lights up the dark; a stomp shakes the camera; thermal sight makes prey glow. */
    @Test
    void visuals() {
        command("/werewolf become Player");
        player().modid$setWerewolfStomp(true);
        night(8);
        command("/mythicmoon bloodmoon");
        game.tick();
        class_757 renderer = game.client.client.field_1773;
        assertEquals(new Vector4f(0.35F, 0.02F, 0.04F, 1.0F), renderer.fogColor());
        assertEquals(0xFF550000, renderer.skyState().field_63097);
        assertEquals(2.5f, renderer.skyRenderer().moonColor().x());
        assertEquals(1.0f, renderer.lightTexture().nightVision());
        assertEquals(1.0, game.client.client.field_1690.method_42473().method_41753());
        command("/mythicmoon bloodmoon");

        press("I");
        clickOn("Stomp");
        assertEquals(0.0, renderer.camera().position().method_1022(game.client.player.method_5836(1.0f)));
        press("Y");
        assertNotEquals(0.0, renderer.camera().position().method_1022(game.client.player.method_5836(1.0f)));

        // Thermal sight, once transformed, makes the living around glow
        player().modid$setWerewolfPredatorSense(true);
        class_1297 prey = game.summon(ModEntities.HUMAN);
        game.tick(80);
        press("I");
        clickOn("Scent");
        press("Y");
        assertTrue(game.client.level.method_8469(prey.method_5628()).isCurrentlyGlowing());
    }

    /** The renderers' load gives each entity texture an eye glowmask (and its opaque twin) and an opaque copy. */
    @Test
    void generatedTextures() {
        for (String made : new String[] {"werewolf_glowmask", "werewolf_opaque_glowmask", "werewolf_opaque"}) {
            class_1043 texture = game.client.client.method_1531().getTexture(class_2960.method_60655("mythic_moon", "textures/entity/" + made + ".png"));
            assertEquals(128, texture.image().method_4307(), made);
        }
    }
}
