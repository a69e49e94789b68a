/*
 * Intercepts a thrown potion's impact so that the garlic, wolfsbane and aconite splash items apply
 * their own area effects instead of the vanilla splash. For a matching item, onHit calls a splash
 * helper only when method_8608 on the world is false, then discards the projectile and cancels the
 * rest of onHit in every case. Garlic hits vampires in range with timed attribute penalties, and
 * their expiry values are stored in WerewolfNetworking maps. The wolfsbane and aconite variants
 * give werewolves a wolfsbane toxicity effect of differing duration and amplifier. Each helper
 * ends with particles and a sound at the impact point, and any other potion goes through vanilla
 * handling.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfPayloads;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.item.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11979;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1686.class)
public class ThrownPotionMixin {

    @Inject(method = "onHit", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$onPotionHit(class_239 hitResult, CallbackInfo ci) {
        class_1686 self = (class_1686) (Object) this;
        // method_31574 compares the thrown stack's item against each mod item in turn, and the
        // first match picks the branch.
        class_1799 stack = self.method_7495();
        if (stack.method_31574(ModItems.GARLIC_SPLASH_POTION)) {
            if (!self.method_73183().method_8608()) {
                mythic_moon$applyGarlicSplash(self);
            }
            // Discarding and cancelling run whatever method_8608 returns, so the vanilla splash
            // handling never runs for these items.
            self.method_31472();
            ci.cancel();
        } else if (stack.method_31574(ModItems.WOLFSBANE_SPLASH_POTION)) {
            if (!self.method_73183().method_8608()) {
                // Base wolfsbane uses duration 160 at amplifier 0; the glowstone variant trades
                // length for strength (100 at amplifier 1), and the redstone variant extends to
                // 300 at amplifier 0.
                mythic_moon$applyWolfsbaneSplash(self, 160, 0);
            }
            self.method_31472();
            ci.cancel();
        } else if (stack.method_31574(ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE)) {
            if (!self.method_73183().method_8608()) {
                mythic_moon$applyWolfsbaneSplash(self, 100, 1);
            }
            self.method_31472();
            ci.cancel();
        } else if (stack.method_31574(ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE)) {
            if (!self.method_73183().method_8608()) {
                mythic_moon$applyWolfsbaneSplash(self, 300, 0);
            }
            self.method_31472();
            ci.cancel();
        } else if (stack.method_31574(ModItems.ACONITE_SPLASH_POTION)) {
            if (!self.method_73183().method_8608()) {
                // Aconite reuses the wolfsbane helper with the same duration and amplifier pairs
                // as the matching wolfsbane variant, so each pair of items has identical effects.
                mythic_moon$applyWolfsbaneSplash(self, 160, 0);
            }
            self.method_31472();
            ci.cancel();
        } else if (stack.method_31574(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE)) {
            if (!self.method_73183().method_8608()) {
                mythic_moon$applyWolfsbaneSplash(self, 100, 1);
            }
            self.method_31472();
            ci.cancel();
        } else if (stack.method_31574(ModItems.ACONITE_SPLASH_POTION_REDSTONE)) {
            if (!self.method_73183().method_8608()) {
                mythic_moon$applyWolfsbaneSplash(self, 300, 0);
            }
            self.method_31472();
            ci.cancel();
        }
    }

    @Unique
    private static void mythic_moon$applyGarlicSplash(class_1686 potion) {
        class_243 pos = potion.method_73189();
        double radius = 5.0;
        // The search area is a cube 10 units wide centred on the impact, not a sphere, so entities
        // near a corner up to about 8.66 units away (the square root of 75) are included.
        class_238 box = new class_238(
                pos.field_1352 - radius, pos.field_1351 - radius, pos.field_1350 - radius,
                pos.field_1352 + radius, pos.field_1351 + radius, pos.field_1350 + radius);
        List<class_1309> entities = potion.method_73183().method_18467(class_1309.class, box);
        for (class_1309 entity : entities) {
            if (mythic_moon$isVampire(entity)) {
                // The expiry is absolute: the current method_75260 value plus 66, so a splash at
                // 1000 is recorded as 1066 under the entity's UUID, replacing any earlier entry.
                long until = potion.method_73183().method_75260() + 66L;
                WerewolfNetworking.GARLIC_DEBUFF_UNTIL.put(entity.method_5667(), until);
                // Each penalty is -0.4 with the same operation, under its own fixed ID from
                // WerewolfNetworking.
                WerewolfNetworking.setModifier(entity, class_5134.field_23721, WerewolfNetworking.GARLIC_DEBUFF_DAMAGE_ID, -0.4, class_1322.class_1323.field_6331);
                WerewolfNetworking.setModifier(entity, class_5134.field_23719, WerewolfNetworking.GARLIC_DEBUFF_SPEED_ID, -0.4, class_1322.class_1323.field_6331);
                // Guarded because method_5996 can return null for an entity without this
                // attribute, and only then is the third penalty skipped.
                if (entity.method_5996(class_5134.field_23720) != null) {
                    WerewolfNetworking.setModifier(entity, class_5134.field_23720, WerewolfNetworking.GARLIC_DEBUFF_FLYING_SPEED_ID, -0.4, class_1322.class_1323.field_6331);
                }
                class_6880<class_1291> miningFatigue = class_1294.field_5901;
                entity.method_6092(new class_1293(miningFatigue, 50, 0, false, true, true));
                // The attack-speed window is shorter than the other penalties (50 against 66) and
                // matches the 50 used for the effect above and for the vignette.
                WerewolfNetworking.GARLIC_ATTACK_SPEED_UNTIL.put(entity.method_5667(), potion.method_73183().method_75260() + 50L);
                WerewolfNetworking.setModifier(entity, class_5134.field_23723, WerewolfNetworking.GARLIC_ATTACK_SPEED_ID, -0.8, class_1322.class_1323.field_6331);
                // Only class_3222 players are sent the vignette payload, with the values 0.92 and
                // 50.
                if (entity instanceof class_3222 serverPlayer) {
                    ServerPlayNetworking.send(serverPlayer, new WerewolfPayloads.GarlicVignettePayload(0.92f, 50));
                }
            }
        }
        // Particles need a class_3218 world: 100 of them, spread 1.0 on each axis with speed 0.1.
        if (potion.method_73183() instanceof class_3218 serverLevel) {
             serverLevel.method_65096(class_2398.field_11202,
                pos.field_1352, pos.field_1351, pos.field_1350, 100, 1.0, 1.0, 1.0, 0.1);
        }
        potion.method_73183().method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                class_3417.field_14839,
                class_3419.field_15254, 1.0f, 1.0f);
    }

    @Unique
    private static void mythic_moon$applyWolfsbaneSplash(class_1686 potion, int duration, int amplifier) {
        class_243 pos = potion.method_73189();
        double radius = 5.0;
        class_238 box = new class_238(
                pos.field_1352 - radius, pos.field_1351 - radius, pos.field_1350 - radius,
                pos.field_1352 + radius, pos.field_1351 + radius, pos.field_1350 + radius);
        // Uses the same 10-wide box as garlic but checks for werewolves, so vampires in range are
        // unaffected.
        List<class_1309> entities = potion.method_73183().method_18467(class_1309.class, box);
        for (class_1309 entity : entities) {
            if (mythic_moon$isWerewolf(entity)) {
                // The WOLFSBANE_TOXICITY entry is wrapped through method_47983 once for each
                // matching entity, and duration and amplifier come straight from the caller.
                class_6880<class_1291> holder =
                    class_7923.field_41174.method_47983(WerewolfEffects.WOLFSBANE_TOXICITY);
                entity.method_6092(new class_1293(holder, duration, amplifier, false, true, true));
            }
        }
        if (potion.method_73183() instanceof class_3218 serverLevel) {
             // Same burst size as garlic, but the particle is built by method_74418 from a fixed
             // type and four values of 1.0.
             serverLevel.method_65096(class_11979.method_74418(class_2398.field_11213, 1.0f, 1.0f, 1.0f, 1.0f),
                pos.field_1352, pos.field_1351, pos.field_1350, 100, 1.0, 1.0, 1.0, 0.1);
        }
        potion.method_73183().method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                class_3417.field_14839,
                class_3419.field_15254, 1.0f, 1.0f);
    }

    @Unique
    private static boolean mythic_moon$isVampire(class_1309 entity) {
        // Vampire means a VampireEntity or a class_1657 whose WerewolfAccess flag reports vampire
        // infection; unlike the targeting check, non-player WerewolfAccess entities are not
        // counted.
        if (entity instanceof VampireEntity) return true;
        if (entity instanceof class_1657 player) {
            return player instanceof WerewolfAccess access && access.modid$isVampireInfected();
        }
        return false;
    }

    @Unique
    private static boolean mythic_moon$isWerewolf(class_1309 entity) {
        // Same shape as the vampire test: a WerewolfEntity, or a class_1657 whose WerewolfAccess
        // flag reports werewolf infection.
        if (entity instanceof WerewolfEntity) return true;
        if (entity instanceof class_1657 player) {
            return player instanceof WerewolfAccess access && access.modid$isWerewolfInfected();
        }
        return false;
    }
}
