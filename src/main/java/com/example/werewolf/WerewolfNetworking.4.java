package com.example.werewolf;

import com.example.ExampleMod;
import com.example.werewolf.item.ModItems;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Per-player werewolf and hunter state, kept in static maps keyed by player UUID. A missing entry
 * means the ability was never used, and every cooldown read supplies its own default for that
 * case.
 */
public final class WerewolfNetworking {
    static final Object2LongOpenHashMap<UUID> CLAW_FLURRY_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> LAST_QUAD_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> LAST_LEAP_TICK = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> LEAP_SCHEDULED_TIME = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_SNIFF_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_NETHER_FORM_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_POUNCE_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_HOWL_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_GRAB_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_SQUEEZE_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_CLAW_FLURRY_TICK = new Object2LongOpenHashMap<>();
    public static final Object2IntOpenHashMap<UUID> CLAW_FLURRY_CHARGES =
            new Object2IntOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> FLURRY_RECHARGE_START = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_RAGE_ACTIVATE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_BITE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_GROWL_TICK = new Object2LongOpenHashMap<>();
    private static final ObjectOpenHashSet<UUID> SKIN_RIPPER_ENABLED = new ObjectOpenHashSet<>();
    private static final ObjectOpenHashSet<UUID> RAM_ENABLED = new ObjectOpenHashSet<>();
    private static final Object2LongOpenHashMap<UUID> SKIN_SLASHER_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> RAM_STRIKE_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_SKULL_CRUSHER_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_TRAP_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_MARK_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_ROLL_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOT_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_VANISH_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_FINAL_STAND_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HOOK_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOVE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HIDDEN_BLADE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_BACKUP_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_CAST_NET_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_FINAL_STAND_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_VANISH_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_HOOK_WEAKEN_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Declared through the boxed Map interface, so puts and gets here go through Long objects
     * rather than the primitive long methods.
     */
    public static final Map<UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();

    private static void handleRageTrigger(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$hasWerewolfRage()
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }

        long now = player.method_51469().method_75260();
        // The -99999 default makes the first activation pass the 3200-tick check whenever the
        // world time is at least -96799.
        long last = LAST_RAGE_ACTIVATE_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last >= 3200L) {
            // The cooldown is recorded even without Extreme Fury, so a player without it still
            // spends the 3200 ticks.
            LAST_RAGE_ACTIVATE_TICK.put(player.method_5667(), now);
            if (access.modid$hasWerewolfExtremeFury()) {
                access.modid$setWerewolfExtremeFuryActive(true);
                // Extreme Fury runs for 800 ticks from this activation.
                access.modid$setWerewolfExtremeFuryTicks(800);
            }
        }
    }

    private static void handleBite(class_3222 player, int targetId) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }

        // Reach is 3.5 blocks when transformed and 3.0 otherwise, measured to the entity id the
        // client sent.
        double reach = WerewolfUtil.isTransformed(access, player.method_51469()) ? 3.5D : 3.0D;
        class_1297 ent = player.method_51469().method_8469(targetId);
        // Only living, alive targets within reach are accepted, and this happens before any
        // cooldown is touched.
        if (!(ent instanceof class_1309 target) || !target.method_5805() || player.method_5739(ent) > reach) return;

        final UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        // The 201-tick bite cooldown is checked before the shared ability check. Both timestamps
        // are written only after both checks pass.
        if (!WerewolfNetworking.checkCooldown(player, LAST_BITE_TICK, 201L, "Bite", now)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Bite")) return;
        LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        LAST_BITE_TICK.put(id, now);

        boolean isQuad = WerewolfUtil.isTransformed(access, player.method_51469());
        // Animation 5 plays in quad form and animation 4 otherwise.
        WerewolfEvents.playWerewolfActionAnimation(player, isQuad ? 5 : 4);
        // Schedule the bite effect; pending bites are stored by player UUID.
        WerewolfEvents.BITE_PENDING.put(player.method_5667(), new WerewolfEvents.BitePending(target.method_5667(), 4));
        // Sent after the timestamps are written so the client sees the new bite cooldown.
        WerewolfNetworking.syncCooldowns(player);
    }

    // Public helper used by server event handlers to apply the bite effect at scheduled time
    public static void applyBiteStatusEffects(WerewolfAccess access, class_1309 target) {
        int level = access.modid$getWerewolfBiteDamageLevel();
        // Level 0 or below applies neither bleeding nor armor loss.
        if (level <= 0) return; // Safety check
        
        // Armor reduction grows with the bite level
        int armorReduce = switch (level) {
            // This works out to level + 3, capped at 10. Level 1 removes 4 armor and level 7 or
            // higher removes 10.
            case 1 -> 4;
            case 2 -> 5;
            case 3 -> 6;
            case 4 -> 7;
            case 5 -> 8;
            case 6 -> 9;
            default -> 10;
        };
        
        // Bleeding Duration & Amplifier
        int bleedAmp = Math.min(6, level - 1);
        // Duration does not rise with level. Level 2 lasts longest at 160 ticks, and level 6 or
        // higher drops to 80.
        int bleedTicks = switch (level) {
            case 1 -> 100;
            case 2 -> 160;
            case 3, 4, 5 -> 120;
            default -> 80;
        };
        
        // Apply Effects
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), bleedTicks, bleedAmp, false, true, true));

        if (target.method_5996(class_5134.field_23724) != null) {
            class_1324 armorInst = target.method_5996(class_5134.field_23724);
            if (armorInst != null) {
                // The previous bite modifier is removed first so that a repeat bite replaces the
                // reduction rather than adding a second modifier with the same id.
                armorInst.method_6200(WerewolfEvents.BITE_OFF_ARMOR_REDUCTION);
                // The negative amount lowers the target's armor attribute by armorReduce.
                armorInst.method_26835(new class_1322(WerewolfEvents.BITE_OFF_ARMOR_REDUCTION, -armorReduce, class_1322.class_1323.field_6328));
            }
        }
    }
    
    private static void handleSkinRipperTrigger(class_3222 player, boolean enabled) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        // The toggle needs the bleed upgrade. If any check fails, a disable request is ignored
        // too, so an existing entry stays in the set.
        if (!access.modid$hasWerewolfBleed()) {
            return;
        }
        if (enabled) {
            SKIN_RIPPER_ENABLED.add(player.method_5667());
        } else {
            SKIN_RIPPER_ENABLED.remove(player.method_5667());
        }
    }

    /**
     * Skull Crusher server-side trigger.
     * Finds the entity the player is looking at within reach and starts the Skull Crusher.
     */
    private static void handleSkullCrusher(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$hasWerewolfSkullCrusher()
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        final UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        // Skull Crusher uses a 12000-tick cooldown. Nothing is recorded unless a target is found
        // and the world is a server world.
        if (!WerewolfNetworking.checkCooldown(player, LAST_SKULL_CRUSHER_TICK, 12000L, "Skull Crusher", now)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Skull Crusher")) return;

        double reach = WerewolfUtil.isTransformed(access, player.method_51469()) ? 6.0D : 4.0D;
        class_1309 target = getLookTarget(player, reach);

        // This guard keeps the player from targeting themself.
        if (target == null || target == player) return;
        if (!(player.method_51469() instanceof class_3218 world)) return;

        LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        LAST_SKULL_CRUSHER_TICK.put(id, now);
        WerewolfEvents.startSkullCrusher(world, player, target);
    }

    /**
     * With the 12000-tick cooldown from handleSkullCrusher, backdating by 4800 leaves 7200 ticks
     * to wait.
     */
    public static void applySkullCrusherCancelCooldown(class_3222 player) {
        // Treat the ability as used 4800 ticks ago so only part of the cooldown remains
        long now = player.method_51469().method_75260();
        long adjustedLast = now - 4800L;
        LAST_SKULL_CRUSHER_TICK.put(player.method_5667(), adjustedLast);
    }
    
    /**
     * Removing an entry makes each later cooldown read fall back to its default, so every listed
     * ability is ready again at once.
     */
    public static void resetAllCooldowns(class_3222 player) {
        UUID id = player.method_5667();
        LAST_QUAD_TOGGLE_TICK.removeLong(id);
        LAST_LEAP_TICK.removeLong(id);
        LEAP_SCHEDULED_TIME.removeLong(id);
        LAST_SNIFF_TICK.removeLong(id);
        LAST_NETHER_FORM_TOGGLE_TICK.removeLong(id);
        LAST_POUNCE_TICK.removeLong(id);
        LAST_HOWL_TICK.removeLong(id);
        LAST_GRAB_TICK.removeLong(id);
        LAST_SQUEEZE_TICK.removeLong(id);
        LAST_CLAW_FLURRY_TICK.removeLong(id);
        CLAW_FLURRY_CHARGES.removeInt(id);
        FLURRY_RECHARGE_START.removeLong(id);
        LAST_BITE_TICK.removeLong(id);
        LAST_GROWL_TICK.removeLong(id);
        SKIN_SLASHER_COOLDOWN_UNTIL.removeLong(id);
        // Removing the player from this set also switches the ram toggle off.
        RAM_ENABLED.remove(id);
        RAM_STRIKE_COOLDOWN_UNTIL.removeLong(id);
        WerewolfEvents.clearRamWoodCooldown(player);
        LAST_SKULL_CRUSHER_TICK.removeLong(id);
        WerewolfEvents.clearManualFeralRageCooldown(player);
        CLAW_FLURRY_DEBUFF_UNTIL.removeLong(id);
        LAST_RAGE_ACTIVATE_TICK.removeLong(id); // Clear rage cooldown
        WerewolfEvents.resetAllEventsCooldowns(id);

        // Reset Vampire active-runtime cooldowns and mode states
        resetVampireRuntimeState(player);
        if (player instanceof WerewolfAccess pa) {
            pa.modid$setWerewolfExtremeFuryActive(false);
            pa.modid$setWerewolfExtremeFuryTicks(0);
            pa.modid$setWerewolfNoradrenalineActive(false);
            pa.modid$setWerewolfNoradrenalineTicks(0);
            pa.modid$setWerewolfUpperclawCooldownTicks(0);
            pa.modid$setWerewolfUpperclawAttackLockTicks(0);
            pa.modid$setWerewolfUpperclawDamageReductionTicks(0);
        }

        // Reset revive cooldown
        if (player instanceof WerewolfAccess va) {
            va.modid$setReviveCooldown(false);
        }

        // Reset Hunter runtime state
        LAST_HUNTER_TRAP_TICK.removeLong(id);
        LAST_HUNTER_MARK_TICK.removeLong(id);
        LAST_HUNTER_ROLL_TICK.removeLong(id);
        LAST_HUNTER_SHOT_TICK.removeLong(id);
        LAST_HUNTER_VANISH_TICK.removeLong(id);
        LAST_HUNTER_FINAL_STAND_TICK.removeLong(id);
        LAST_HUNTER_HOOK_TICK.removeLong(id);
        LAST_HUNTER_SHOVE_TICK.removeLong(id);
        LAST_HUNTER_HIDDEN_BLADE_TICK.removeLong(id);
        LAST_HUNTER_BACKUP_TICK.removeLong(id);
        LAST_HUNTER_CAST_NET_TICK.removeLong(id);
        HUNTER_FINAL_STAND_UNTIL.removeLong(id);
        HUNTER_VANISH_UNTIL.removeLong(id);
        HUNTER_HOOK_WEAKEN_UNTIL.removeLong(id);
        removeHunterFinalStandModifiers(player);
        HUNTER_MARKED_TARGETS.remove(id);
        HUNTER_MARK_EXPIRES.remove(id);

        // Clear item cooldowns of the thrown potions and bombs
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.GARLIC_SPLASH_POTION));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.WOLFSBANE_SPLASH_POTION));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.ACONITE_SPLASH_POTION));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.ACONITE_SPLASH_POTION_REDSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.GARLIC_BOMB));
    }

    /**
     * Unlike the other werewolf triggers, ram does not require werewolf time to be active. Every
     * toggle is logged.
     */
    private static void handleRamTrigger(class_3222 player, boolean enabled) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$hasWerewolfRam()
                || !access.modid$isWerewolfInfected()) {
            return;
        }
        if (enabled) {
            RAM_ENABLED.add(player.method_5667());
        } else {
            RAM_ENABLED.remove(player.method_5667());
        }
        ExampleMod.LOGGER.info("Ram toggle for {} -> {}", player.method_5477().getString(), enabled);
    }
    private static void handleHunterTrap(class_3222 player) {
        // Hunter abilities are refused for any hunter who is also werewolf-infected.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }

        if (!access.modid$hasHunterSpecial(1)) {
            player.method_7353(class_2561.method_43470("Silver Trap not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_HUNTER_TRAP_TICK.getOrDefault(player.method_5667(), -99999L);
        // The trap uses an inline 600-tick check and returns without a message while it is cooling
        // down.
        if (now - last < 600L) return;

        // The cooldown is spent even when the world is not a server world and no effects are
        // shown.
        LAST_HUNTER_TRAP_TICK.put(player.method_5667(), now);

        if (player.method_51469() instanceof class_3218 serverLevel) {
            serverLevel.method_65096(class_2398.field_11205,
                    player.method_23317(), player.method_23318() + 0.1D, player.method_23321(),
                    18, 0.45D, 0.15D, 0.45D, 0.05D);
            serverLevel.method_8396(null, player.method_24515(), class_3417.field_15131,
                    class_3419.field_15248, 1.0F, 1.15F);
        }
    }

    private static void handleHunterMark(class_3222 player) {
    }

    private static void handleHunterRoll(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }

        if (!access.modid$hasHunterSpecial(3)) {
            player.method_7353(class_2561.method_43470("Emergency Roll not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        // Emergency Roll has a 1000-tick cooldown.
        if (!WerewolfNetworking.checkCooldown(player, LAST_HUNTER_ROLL_TICK, 1000L, "Emergency Roll", now)) return;

        LAST_HUNTER_ROLL_TICK.put(player.method_5667(), now);
        // The look vector is normalized, so the horizontal push is at most 1.1 and shrinks as the
        // player looks further up or down. The lift is always 0.12.
        class_243 look = player.method_5720().method_1029();
        // Dash forward with a small upward arc; damage foes close by
        player.method_5762(look.field_1352 * 1.1D, 0.12D, look.field_1350 * 1.1D);
        // This marks the velocity as changed so the new motion is sent to the client.
        player.field_6037 = true;
        if (player.method_51469() instanceof class_3218 level) {
            // The hitbox grows by 1.2 blocks on every side to find nearby foes.
            class_238 searchBox = player.method_5829().method_1014(1.2D);
            for (class_1309 target : level.method_8390(class_1309.class, searchBox,
                    entity -> entity != player && entity.method_5805())) {
                // Knock them along the look direction
                target.method_45319(new class_243(look.field_1352 * 3.0D, 0.25D, look.field_1350 * 3.0D));
                target.field_6037 = true;
                // Damage is 10% of the target's max health plus 2. For example, a target with 20
                // max health takes 4.0.
                WerewolfCombat.applyTrueDamage(level, target,
                        target.method_6063() * 0.10F + 2.0F,
                        player);
            }
        }
    }

    private static void handleHunterShot(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }

        if (!access.modid$hasHunterSpecial(4)) {
            player.method_7353(class_2561.method_43470("Purge Shot not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        if (!WerewolfNetworking.checkCooldown(player, LAST_HUNTER_SHOT_TICK, 1000L, "Purge Shot", now)) return;

        LAST_HUNTER_SHOT_TICK.put(player.method_5667(), now);
        // Arrow fired from eye height along the look direction
        class_243 look = player.method_5720();
        class_1667 arrow = new class_1667(player.method_51469(), player, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8107));
        // The arrow spawns 0.1 below eye height.
        arrow.method_5814(player.method_23317(), player.method_23320() - 0.1D, player.method_23321());
        // It flies at speed 2.2 with a divergence of 0.2.
        arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, 2.2F, 0.2F);
        // The base damage is raised to 5.0.
        arrow.method_7438(5.0D);
        // Tag the arrow as a purge shot
        arrow.method_5780("mythic_moon_hunter_purge_shot");
        player.method_51469().method_8649(arrow);
    }

}
