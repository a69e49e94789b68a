/*
 * Draws a cached bat entity in place of the player while WerewolfAccess reports both vampire
 * infection and bat form. Otherwise it falls back to the normal player render. One bat is kept per
 * entity id from the render state, and it copies the player's position, rotation and velocity
 * before each draw. A bat is ticked only when the player's field_6012 counter has changed, as
 * tracked in lastBatTick. Both maps are emptied whenever the client world object changes, so bats
 * made in an earlier world are not reused.
 */
package com.example.werewolf;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10001;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1420;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_879;

/**
 * Renders a bat model instead of humanoid player when vampire bat shape-shift is active.
 */
@Environment(EnvType.CLIENT)
public class VampireBatAvatarRenderer extends class_1007<class_742> {
    /**
     * Bats keyed by the rendered entity id. Entries stay until the world changes.
     */
    private final class_879 batRenderer;
    private final Int2ObjectOpenHashMap<class_1420> batCache = new Int2ObjectOpenHashMap<>();
    /**
     * The player field_6012 value each bat was last ticked at. A missing entry reads as -1.
     */
    private final Int2IntOpenHashMap lastBatTick = new Int2IntOpenHashMap();
    /**
     * The world the cached bats were created in.
     */
    private Object batCacheWorld;

    public VampireBatAvatarRenderer(class_5617.class_5618 context, boolean slim) {
        super(context, slim);
        this.batRenderer = new class_879(context);
    }

    /**
     * Draws nothing at all, not even the player model, when bat form is active but there is no
     * client world.
     */
    @Override
    public void method_4054(class_10055 renderState, class_4587 matrices, class_11659 queue,
                       class_12075 camera) {
        class_742 player = getPlayer(renderState);
        if (player == null || !(player instanceof WerewolfAccess access)) {
            super.method_4054(renderState, matrices, queue, camera);
            return;
        }
        if (!access.modid$isVampireInfected() || !access.modid$isVampireBatForm()) {
            super.method_4054(renderState, matrices, queue, camera);
            return;
        }

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) {
            return;
        }

        // A reference comparison, so any new world object empties both caches.
        if (batCacheWorld != mc.field_1687) {
            batCache.clear();
            lastBatTick.clear();
            batCacheWorld = mc.field_1687;
        }
        // Each bat is created once, with method_5803(true) and method_5875(false), and reused on
        // later frames.
        class_1420 bat = batCache.computeIfAbsent(renderState.field_53528, id -> {
            class_1420 e = new class_1420(class_1299.field_6108, mc.field_1687);
            e.method_5803(true);
            e.method_5875(false);
            return e;
        });
        bat.method_5814(player.method_23317(), player.method_23318(), player.method_23321());

        float bodyYaw = player.method_36454();
        bat.method_36456(bodyYaw);
        bat.field_5982 = player.field_5982;
        bat.field_6283 = bodyYaw;
        bat.field_6220 = player.field_5982;
        bat.method_5847(bodyYaw);
        bat.field_6259 = player.field_5982;
        // Both the current and the previous pitch are halved, so interpolation between them stays
        // consistent.
        bat.method_36457(player.method_36455() * 0.5F);
        bat.field_6004 = player.field_6004 * 0.5F;

        // Several frames drawn within one player tick advance the bat only once, because
        // method_5773 runs only when the counter differs from the stored one.
        int pt = player.field_6012;
        int last = lastBatTick.getOrDefault(renderState.field_53528, -1);
        if (last != pt) {
            lastBatTick.put(renderState.field_53528, pt);
            bat.field_6012 = pt;
            bat.method_5773();
        }
        bat.method_6449(false);
        bat.method_18799(player.method_18798());

        float partialTick = mc.method_61966().method_60637(true);
        class_10001 batState;
        // Catching Throwable covers errors as well as exceptions from building or drawing the bat
        // state.
        try {
            batState = batRenderer.method_62425(bat, partialTick);
            batRenderer.method_4054(batState, matrices, queue, camera);
        } catch (Throwable t) {
            // If bat rendering fails, fall back to player model
            super.method_4054(renderState, matrices, queue, camera);
        }
    }

    /**
     * Looks up the entity by id in the client world. It returns null when there is no world or
     * when the entity is not a class_742.
     */
    private static class_742 getPlayer(class_10055 state) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return null;
        class_1297 entity = mc.field_1687.method_8469(state.field_53528);
        return entity instanceof class_742 p ? p : null;
    }
}
