package com.example.werewolf;

import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfHunterEntity;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public final class WerewolfNetworking {
    public static final class_2960 MOD_ACTION_SUPPRESS_SLOW = class_2960.method_60655("mythic_moon", "action_suppress_slow");
    public static final Object2LongOpenHashMap<UUID> LAST_GRAB_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_SQUEEZE_TICK = new Object2LongOpenHashMap<>();
    private static final ObjectOpenHashSet<UUID> SKIN_RIPPER_ENABLED = new ObjectOpenHashSet<>();
    private static final ObjectOpenHashSet<UUID> RAM_ENABLED = new ObjectOpenHashSet<>();
    private static final Object2LongOpenHashMap<UUID> SKIN_SLASHER_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> RAM_STRIKE_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_VANISH_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_FINAL_STAND_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HOOK_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOVE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HIDDEN_BLADE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_BACKUP_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_CAST_NET_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_FINAL_STAND_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_VANISH_UNTIL = new Object2LongOpenHashMap<>();
    private static final Map<UUID, UUID> HUNTER_BACKSTAB_TARGETS = new HashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_HOOK_WEAKEN_UNTIL = new Object2LongOpenHashMap<>();
    private static final class_2960 HUNTER_FINAL_SPEED = class_2960.method_60655("mythic_moon", "hunter_final_speed");
    private static final class_2960 HUNTER_FINAL_AIR_SPEED = class_2960.method_60655("mythic_moon", "hunter_final_air_speed");
    private static final class_2960 HUNTER_FINAL_DAMAGE = class_2960.method_60655("mythic_moon", "hunter_final_damage");
    private static final class_2960 HUNTER_FINAL_JUMP = class_2960.method_60655("mythic_moon", "hunter_final_jump");
    public static final Map<UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();

    private static void handleHunterVanish(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }
        if (!access.modid$hasHunterSpecial(5)) {
            player.method_7353(class_2561.method_43470("Vanishing Step not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long now = player.method_51469().method_75260();
        // 1200 ticks is 60 seconds at 20 ticks per second.
        if (!checkCooldown(player, LAST_HUNTER_VANISH_TICK, 1200L, "Vanishing Step", now)) {
            return;
        }
        LAST_HUNTER_VANISH_TICK.put(player.method_5667(), now);
        // The vanish window of 200 ticks matches the 10 * 20 tick effect below. Any earlier
        // backstab target is dropped so a new one can be chosen.
        HUNTER_VANISH_UNTIL.put(player.method_5667(), now + 200L);
        HUNTER_BACKSTAB_TARGETS.remove(player.method_5667());
        player.method_6092(new class_1293(class_1294.field_5905, 10 * 20, 0, false, false, false));
    }

    private static void handleHunterFinalStand(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(9)) {
            return;
        }
        long now = player.method_51469().method_75260();
        long lastEnd = LAST_HUNTER_FINAL_STAND_TICK.getOrDefault(player.method_5667(), -99999L);
        // The stored tick is when the last stand ends, not when it started, so the 720-tick wait
        // runs from the end. Started at tick 1000, it ends at 1600 and can start again at 2320.
        // The default of -99999 lets the first use through.
        if (now < lastEnd + 720L) {
            return;
        }
        HUNTER_FINAL_STAND_UNTIL.put(player.method_5667(), now + 600L);
        LAST_HUNTER_FINAL_STAND_TICK.put(player.method_5667(), now + 600L);
        applyHunterFinalStandModifiers(player, true);
    }

    private static void handleHunterHook(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(11)) {
            return;
        }
        long now = player.method_51469().method_75260();
        // 1800 ticks is 90 seconds.
        if (!checkCooldown(player, LAST_HUNTER_HOOK_TICK, 1800L, "Hook", now)) {
            return;
        }
        class_1309 target = getLookTarget(player, 8.0D);
        if (target == null) return;
        if (player.method_51469() instanceof class_3218 world) {
            // The cooldown is consumed only once a target is found on a server world. A miss costs
            // nothing.
            LAST_HUNTER_HOOK_TICK.put(player.method_5667(), now);
            class_243 pullVec = player.method_73189().method_1020(target.method_73189());
            // Skips the pull when the two positions nearly coincide, since normalizing a near-zero
            // vector gives no usable direction.
            if (pullVec.method_1027() > 0.001D) {
                target.method_45319(pullVec.method_1029().method_1021(6.0D));
                target.field_6037 = true;
            }
            suppressEntityActions(target, 80);
            // apply hook weaken to the target for 4 seconds
            HUNTER_HOOK_WEAKEN_UNTIL.put(target.method_5667(), now + 80);
            world.method_65096(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.8D, target.method_23321(), 18, 0.35D, 0.35D, 0.35D, 0.04D);
        }
    }

    private static void handleHunterShove(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(12)) {
            return;
        }
        long now = player.method_51469().method_75260();
        // 800 ticks is 40 seconds.
        if (!checkCooldown(player, LAST_HUNTER_SHOVE_TICK, 800L, "Shove", now)) {
            return;
        }
        class_1309 target = getLookTarget(player, 4.5D);
        if (target == null || !(player.method_51469() instanceof class_3218 world)) {
            return;
        }
        LAST_HUNTER_SHOVE_TICK.put(player.method_5667(), now);
        class_243 pushVec = target.method_73189().method_1020(player.method_73189());
        // If the target overlaps the shover, the push falls back to the shover's look direction.
        if (pushVec.method_1027() < 0.001D) pushVec = player.method_5720();
        // The push is flattened to the horizontal, scaled to 6 and then given a 0.25 upward lift.
        target.method_45319(new class_243(pushVec.field_1352, 0.0D, pushVec.field_1350).method_1029().method_1021(6.0D).method_1031(0.0D, 0.25D, 0.0D));
        target.field_6037 = true;
        // Deals true damage equal to 10% of the target's max health, for example 2 on a 20-health
        // target.
        WerewolfCombat.applyTrueDamage(world, target, target.method_6063() * 0.1f, player);
        setCustomSlow(target, now + 60, 0.75f, MOD_ACTION_SUPPRESS_SLOW);
    }

    private static void handleHunterHiddenBlade(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(13)) {
            return;
        }
        long now = player.method_51469().method_75260();
        // 6000 ticks is 5 minutes.
        if (!checkCooldown(player, LAST_HUNTER_HIDDEN_BLADE_TICK, 6000L, "Hidden Blade", now)) {
            return;
        }
        class_1309 target = getLookTarget(player, 3.0D);
        if (target == null || !(player.method_51469() instanceof class_3218 world)) {
            return;
        }
        LAST_HUNTER_HIDDEN_BLADE_TICK.put(player.method_5667(), now);
        // For example, a 20-health target takes 2 + 4 = 6 true damage.
        WerewolfCombat.applyTrueDamage(world, target, 2.0f + target.method_6063() * 0.2f, player);
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 34, 5, false, true, true));
        target.method_6092(new class_1293(class_1294.field_5911, 100, 8, false, false, true));
        suppressEntityActions(target, 100);
    }

    private static void handleHunterBackup(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(14)) {
            return;
        }
        long now = player.method_51469().method_75260();
        // 2400 ticks is 2 minutes.
        if (!checkCooldown(player, LAST_HUNTER_BACKUP_TICK, 2400L, "Backup", now)) {
            return;
        }
        if (!(player.method_51469() instanceof class_3218 level)) {
            return;
        }
        // The cooldown is recorded before spawning, so backup hunters that fail to create still
        // use it up.
        LAST_HUNTER_BACKUP_TICK.put(player.method_5667(), now);
        // Hunters go after whoever last hurt the player. If nobody has, they take whatever the
        // player is looking at within 18 blocks.
        class_1309 backupTarget = player.method_6065() != null ? player.method_6065() : getLookTarget(player, 18.0D);
        for (int i = 0; i < 5; i++) {
            WerewolfHunterEntity hunter = ModEntities.WEREWOLF_HUNTER.method_5883(level, class_3730.field_16461);
            if (hunter == null) {
                continue;
            }
            // Spaces the five hunters 72 degrees apart on a circle of radius 1.5 around the
            // player.
            double angle = i * (Math.PI * 2D / 5.0D);
            hunter.method_5814(player.method_23317() + Math.cos(angle) * 1.5D, player.method_23318(), player.method_23321() + Math.sin(angle) * 1.5D);
            if (backupTarget != null && backupTarget.method_5805()) {
                hunter.method_5980(backupTarget);
            }
            hunter.method_5780("backup_hunter");
            level.method_8649(hunter);
        }
    }

    private static void handleHunterCastNet(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }
        if (!access.modid$hasHunterSpecial(15)) {
            player.method_7353(class_2561.method_43470("Cast Net not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long now = player.method_51469().method_75260();
        // 3000 ticks is 2.5 minutes.
        if (!checkCooldown(player, LAST_HUNTER_CAST_NET_TICK, 3000L, "Cast Net", now)) {
            return;
        }
        LAST_HUNTER_CAST_NET_TICK.put(player.method_5667(), now);
        class_243 look = player.method_5720();
        class_1667 arrow = new class_1667(player.method_51469(), player, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8107));
        // Spawns slightly below eye height so the arrow leaves from in front of the face.
        arrow.method_5814(player.method_23317(), player.method_23320() - 0.1D, player.method_23321());
        arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, 1.8F, 0.5F);
        arrow.method_5780("mythic_moon_hunter_cast_net_arrow");
        player.method_51469().method_8649(arrow);
    }

    public static boolean isRamEnabled(class_3222 player) {
        // Ram counts only when toggled on and move slot 7 is selected.
        return RAM_ENABLED.contains(player.method_5667()) && player instanceof WerewolfAccess access && access.modid$getSelectedMoveIndex() == 7;
    }

    public static void tickHunterRuntime(class_3222 player) {
        long now = player.method_51469().method_75260();
        // Runs every tick, so the final-stand modifiers are removed on the first tick after the
        // window ends.
        boolean finalStandActive = HUNTER_FINAL_STAND_UNTIL.getOrDefault(player.method_5667(), 0L) > now;
        applyHunterFinalStandModifiers(player, finalStandActive);
        // While vanished, the short effect is refreshed each tick. Any mob within 48 blocks that
        // targets this player loses its target.
        if (HUNTER_VANISH_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
            player.method_6092(new class_1293(class_1294.field_5905, 12, 0, false, false, false));
            if (player instanceof class_3222 sp) {
                for (class_1308 mob : player.method_51469().method_18467(class_1308.class, player.method_5829().method_1014(48.0D))) {
                    if (mob.method_5968() == sp) mob.method_5980(null);
                }
            }
        }
    }

    private static void applyHunterFinalStandModifiers(class_1309 entity, boolean active) {
        if (active) {
            setModifier(entity, class_5134.field_23719, HUNTER_FINAL_SPEED, 0.3D, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23720, HUNTER_FINAL_AIR_SPEED, 0.3D, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23721, HUNTER_FINAL_DAMAGE, 2.0D, class_1322.class_1323.field_6328);
            setModifier(entity, class_5134.field_23728, HUNTER_FINAL_JUMP, 0.9D, class_1322.class_1323.field_6331);
        } else {
            removeHunterFinalStandModifiers(entity);
        }
    }

    private static void removeHunterFinalStandModifiers(class_1309 entity) {
        removeModifier(entity, class_5134.field_23719, HUNTER_FINAL_SPEED);
        removeModifier(entity, class_5134.field_23720, HUNTER_FINAL_AIR_SPEED);
        removeModifier(entity, class_5134.field_23721, HUNTER_FINAL_DAMAGE);
        removeModifier(entity, class_5134.field_23728, HUNTER_FINAL_JUMP);
    }

    public static float modifyHunterIncomingDamage(class_1309 self, float amount) {
        if (HUNTER_FINAL_STAND_UNTIL.getOrDefault(self.method_5667(), 0L) > self.method_73183().method_75260()) {
            // While the last stand is active, incoming damage is cut by 20%.
            amount *= 0.8F;
        }
        return amount;
    }

    public static float modifyHunterOutgoingDamage(class_1297 attacker, class_1309 target, float amount) {
        long now = attacker.method_73183().method_75260();
        // The weaken is checked before the hunter test, so it cuts outgoing damage from any hooked
        // attacker, player or not.
        if (HUNTER_HOOK_WEAKEN_UNTIL.getOrDefault(attacker.method_5667(), 0L) > now) {
            amount *= 0.10F; // weakened: 10% damage
        }
        if (!(attacker instanceof class_3222 player) || !(player instanceof WerewolfAccess access) || !access.modid$isHunter()) {
            return amount;
        }
        if (HUNTER_FINAL_STAND_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
            // The bonus is applied after any hook weaken, so a weakened hunter's 10 damage becomes
            // (1 + 2) * 1.3 = 3.9. Unweakened, 5 damage becomes 9.1.
            amount = (amount + 2.0F) * 1.3F;
        }
        // The first hit while vanished always ends the vanish and removes its effect. The 1.5x
        // bonus is granted only if that hit lands from behind.
        if (HUNTER_VANISH_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
            HUNTER_VANISH_UNTIL.removeLong(player.method_5667());
            player.method_6016(class_1294.field_5905);
            if (isBehindTarget(player, target)) {
                amount *= 1.5F;
            }
        }
        return amount;
    }

    private static boolean isBehindTarget(class_3222 attacker, class_1309 target) {
        class_243 targetLook = target.method_5720().method_1029();
        class_243 fromTargetToAttacker = attacker.method_73189().method_1020(target.method_73189()).method_1029();
        // Uses the target's facing against the direction to the attacker. Below -0.35 means the
        // attacker stands more than about 110 degrees off the target's look direction.
        return targetLook.method_1026(fromTargetToAttacker) < -0.35D;
    }

    public static boolean canRamStrike(class_3222 player) {
        long now = player.method_51469().method_75260();
        // Despite the map's name, markRamStrike stores the tick of the last strike, not an end
        // tick. Strikes need at least 300 ticks (15 s) between them. The default of -99999 lets
        // the first strike through.
        return now - RAM_STRIKE_COOLDOWN_UNTIL.getOrDefault(player.method_5667(), -99999L) >= 300L;
    }

    public static void markRamStrike(class_3222 player) {
        RAM_STRIKE_COOLDOWN_UNTIL.put(player.method_5667(), player.method_51469().method_75260());
    }

    public static boolean tryApplySkinRipper(class_3222 player, class_1309 target) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$hasWerewolfBleed()
                || !access.modid$isWerewolfInfected()) {
            return false;
        }
        if (!WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return false;
        }
        if (!player.method_6047().method_7960()) {
            return false;
        }
        var id = player.method_5667();
        // Applies only with the toggle on, move slot 6 selected and an empty main hand (checked
        // above).
        if (!SKIN_RIPPER_ENABLED.contains(id) || access.modid$getSelectedMoveIndex() != 6) {
            return false;
        }
        // This short effect is reapplied on every qualifying hit, even when the cooldown or the
        // chance roll then stops the bleed.
        player.method_6092(new class_1293(class_1294.field_5909, 10, 1, false, false, false));
        long now = player.method_51469().method_75260();
        // This map holds an end tick with a default of 0, unlike the ram map, which holds a start
        // tick. The cooldown is set only when the roll succeeds.
        long cooldownUntil = SKIN_SLASHER_COOLDOWN_UNTIL.getOrDefault(id, 0L);
        if (now < cooldownUntil) {
            return false;
        }
        // 25% chance to apply bleeding
        if (player.method_59922().method_43057() >= 0.25F) {
            return false;
        }
        // Apply three bleeding stacks at once, strongest first and longest last.
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 100, 4, false, true, true)); // dur 5s, lvl5
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 220, 3, false, true, true)); // dur 11s, lvl4
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 520, 0, false, true, true)); // dur 26s, lvl1
        SKIN_SLASHER_COOLDOWN_UNTIL.put(id, now + 1200L);
        // play a random slice sound at the target
        class_3414 sliceSound;
        switch (player.method_59922().method_43048(4)) {
            case 0 -> sliceSound = WerewolfSounds.LONG_SLICE1;
            case 1 -> sliceSound = WerewolfSounds.LONG_SLICE2;
            case 2 -> sliceSound = WerewolfSounds.SLICE_SHORT1;
            default -> sliceSound = WerewolfSounds.SLICE_SHORT2;
        }
        player.method_51469().method_8396(null, target.method_24515(), sliceSound, class_3419.field_15248, 1.0F, 1.0F);
        return true;
    }

    private static void handleGrab(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$hasWerewolfGrab()
                || !access.modid$isWerewolfInfected()) {
            return;
        }
        if (!WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        if (!(player.method_51469() instanceof class_3218 world)) {
            return;
        }
        long now = player.method_51469().method_75260();
        // While already grabbing, sneaking with the upgrade tries a squeeze. Any other press
        // releases the grab.
        if (WerewolfEvents.isGrabbing(player)) {
            if (player.method_18276() && access.modid$hasWerewolfGrabUpgrade()) {
                if (!checkCooldown(player, LAST_SQUEEZE_TICK, 600, "Squeeze", now)) {
                    return;
                }
                if (!tryUseWerewolfAbility(player, "Grab")) {
                    return;
                }
                // Both the global and squeeze timestamps are set only if the squeeze actually
                // starts.
                if (WerewolfEvents.startSqueeze(player)) {
                    LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(player.method_5667(), now);
                    LAST_SQUEEZE_TICK.put(player.method_5667(), now);
                    player.method_7353(class_2561.method_43470("Squeezing target!").method_27692(class_124.field_1079), true);
                }
            } else {
                WerewolfEvents.releaseGrab(world, player);
            }
            return;
        }
        if (!checkCooldown(player, LAST_GRAB_TICK, 100, "Grab", now)) {
            return;
        }
        if (!tryUseWerewolfAbility(player, "Grab")) {
            return;
        }
        // Transformed werewolves reach 5 blocks, others 3.
        double grabRange = WerewolfUtil.isTransformed(access, player.method_51469()) ? 5.0D : 3.0D;
        class_1309 target = getLookTarget(player, grabRange);
        if (target == null) {
            return;
        }
        // Targets within 2 blocks are rejected, so grabs need some distance.
        if (player.method_5739(target) <= 2.0f) {
            return;
        }
        WerewolfEvents.trackGrab(world, target, player);
        LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(player.method_5667(), now);
        LAST_GRAB_TICK.put(player.method_5667(), now);
    }

    private static void handleGrowl(class_3222 player) {
        tryPlayGrowl(player, 1.0F);
    }
}
