package com.example.werewolf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WerewolfNetworking {

	public static final net.minecraft.class_2960 GARLIC_ATTACK_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_attack_speed");
	public static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> GARLIC_ATTACK_SPEED_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	public static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> GARLIC_DEBUFF_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	public static final net.minecraft.class_2960 GARLIC_DEBUFF_DAMAGE_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_damage");
	public static final net.minecraft.class_2960 GARLIC_DEBUFF_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_speed");
	public static final net.minecraft.class_2960 GARLIC_DEBUFF_FLYING_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_flying_speed");
	
	// ─── Garlic Bomb Debuffs ─────────────────────────────────────────────────────
	public static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> GARLIC_BOMB_DEBUFF_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	public static final net.minecraft.class_2960 GARLIC_BOMB_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_bomb_speed");
	public static final net.minecraft.class_2960 GARLIC_BOMB_DAMAGE_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_bomb_damage");
	public static final net.minecraft.class_2960 GARLIC_BOMB_FLY_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "garlic_bomb_fly_speed");
	
	// ─── Wild Garlic Debuffs ─────────────────────────────────────────────────────
	public static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> WILD_GARLIC_DEBUFF_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	public static final net.minecraft.class_2960 WILD_GARLIC_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "wild_garlic_speed");
	public static final net.minecraft.class_2960 WILD_GARLIC_DAMAGE_ID = net.minecraft.class_2960.method_60655("mythic_moon", "wild_garlic_damage");
	public static final net.minecraft.class_2960 WILD_GARLIC_ATTACK_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "wild_garlic_attack_speed");
	public static final net.minecraft.class_2960 WILD_GARLIC_MINING_SPEED_ID = net.minecraft.class_2960.method_60655("mythic_moon", "wild_garlic_mining_speed");

	private static final net.minecraft.class_2390 BLOOD_DUST = new net.minecraft.class_2390(0xB40716, 1.45f);

	private static final net.minecraft.class_2960 MOD_FREEZE_SLOW = net.minecraft.class_2960.method_60655("mythic_moon", "vampire_freeze_slow");
	private static final net.minecraft.class_2960 MOD_LIFESTEAL_TARGET_SLOW = net.minecraft.class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_slow");
	private static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> LIFESTEAL_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	// Total healed during lifesteal; a share of it is granted as a burst on expiry.
	private static final it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap<UUID> LIFESTEAL_HEALED = new it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap<>();
	private static final it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap<UUID> LIFESTEAL_STACKS = new it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap<>();
	// ── Target air slow ───────────────────────────────────────────────────────
	private static final net.minecraft.class_2960 MOD_LIFESTEAL_TARGET_AIR_SLOW = net.minecraft.class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_air_slow");
	// ── Player speed gain from blood lifesteal (separate ground/air) ──────────
	private static final net.minecraft.class_2960 MOD_LIFESTEAL_PLAYER_SPEED = net.minecraft.class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_speed");
	private static final net.minecraft.class_2960 MOD_LIFESTEAL_PLAYER_AIR_SPEED = net.minecraft.class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_air_speed");
	private static final it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap<UUID> LIFESTEAL_SPEED_STACKS = new it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap<>();
	private static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> LIFESTEAL_SPEED_EXPIRE = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	// Expiry timer for the target slow — removes modifiers + resets stacks when the effect ends.
	private static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> LIFESTEAL_SLOW_EXPIRE = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	public static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	public static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> REGEN_STOPPED_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	private static final net.minecraft.class_2960 MOD_FREEZE_NO_ARMOR = net.minecraft.class_2960.method_60655("mythic_moon", "freeze_no_armor");
	private static final net.minecraft.class_2960 MOD_FREEZE_NO_TOUGHNESS = net.minecraft.class_2960.method_60655("mythic_moon", "freeze_no_toughness");
	private static final it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<UUID> FROZEN_UNTIL = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();
	private static final java.util.Map<UUID, Long> LAST_FREEZE_TICK = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();

	/**
	 * Cooldown is checked before the ability cost is taken, and the use tick is stored only after
	 * both pass, so a refused cast never starts the 600-tick cooldown.
	 */
	private static void handleVampireFreeze(net.minecraft.class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
		if (!access.modid$hasVampireFreeze()) {
			player.method_7353(net.minecraft.class_2561.method_43470("Freeze not unlocked!").method_27692(net.minecraft.class_124.field_1061), true);
			return;
		}
		long now = player.method_51469().method_75260();
		boolean upgraded = access.modid$hasVampireFrostbite();
		if (!checkCooldown(player, LAST_FREEZE_TICK, 600L, upgraded ? "Frostbite" : "Freeze", now)) return;
		if (!tryUseVampireAbility(player, upgraded ? "Frostbite" : "Freeze")) return;

		// Stamped here rather than at the end so the cooldown holds even if the level check below
		// returns early.
		LAST_FREEZE_TICK.put(player.method_5667(), now);
		net.minecraft.class_3218 playerLevel = player.method_51469();
		if (!(playerLevel instanceof net.minecraft.class_3218 level)) return;
		int hitCount = 0;
		// The player's box grown by 11 blocks on every side; any living entity inside it except
		// the caster is hit.
		net.minecraft.class_238 area = player.method_5829().method_1014(11.0D);
			for (net.minecraft.class_1309 target : playerLevel.method_8390(net.minecraft.class_1309.class, area, e -> e != player && e.method_5805())) {
				// Frostbite lasts 140 ticks, plain Freeze 100; jump suppression, the frozen timer
				// and the slow all share this expiry.
				long until = now + (upgraded ? 140L : 100L);
				JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), until);
				FROZEN_UNTIL.put(target.method_5667(), until);
                setCustomSlow(target, until, 0.10F, MOD_FREEZE_SLOW);
				if (upgraded) {
					net.minecraft.class_243 away = target.method_73189().method_1020(player.method_73189());
					net.minecraft.class_243 horizontal = new net.minecraft.class_243(away.field_1352, 0.0D, away.field_1350);
					// When the target stands almost directly above or below the caster, the
					// horizontal offset is near zero and cannot be normalized, so the caster's
					// look direction is used instead.
					if (horizontal.method_1027() < 0.001D) horizontal = player.method_5720();
					// Unit direction scaled to 3 with 1 added upward; for example, a target due
					// east gets a push of (3, 1, 0).
					net.minecraft.class_243 push = horizontal.method_1029().method_1021(3.0D).method_1031(0.0D, 1.0D, 0.0D);
					target.method_45319(push);
					target.field_6037 = true;
					// True damage of 15% of maximum health, for example 3.0 on a 20-health target.
					WerewolfCombat.applyTrueDamage(level, target, target.method_6063() * 0.15F, player);
					REGEN_STOPPED_UNTIL.put(target.method_5667(), now + 100L);
					// A -1.0 total multiplier takes armor, and toughness on the next line, down to
					// zero while the modifier is present.
					setModifier(target, net.minecraft.class_5134.field_23724, MOD_FREEZE_NO_ARMOR, -1.0, net.minecraft.class_1322.class_1323.field_6331);
					setModifier(target, net.minecraft.class_5134.field_23725, MOD_FREEZE_NO_TOUGHNESS, -1.0, net.minecraft.class_1322.class_1323.field_6331);
					if (target instanceof net.minecraft.class_3222 targetPlayer) {
						// Six tasks at 0, 10, 20, 30, 40 and 50 ticks each take one food point,
						// never going below zero; each task checks that the player is still alive
						// when it runs.
						for (int step = 0; step < 6; ++step) {
							WerewolfEvents.scheduleTask(step * 10, () -> {
								if (targetPlayer.method_5805()) {
									int food = targetPlayer.method_7344().method_7586();
									targetPlayer.method_7344().method_7580(Math.max(0, food - 1));
								}
							});
						}
					}
				}
				hitCount++;
			}
		level.method_65096(net.minecraft.class_2398.field_28013, player.method_23317(), player.method_23318() + 1.1D, player.method_23321(), 180, 4.8D, 1.2D, 4.8D, 0.04D);
		level.method_65096(BLOOD_DUST, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 80, 2.2D, 0.7D, 2.2D, 0.02D);
		if (upgraded) {
			level.method_65096(net.minecraft.class_2398.field_11236, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 8, 1.8D, 0.55D, 1.8D, 0.02D);
			level.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_15152.comp_349(), net.minecraft.class_3419.field_15248, 0.9F, 1.35F);
		}
		level.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_27853, net.minecraft.class_3419.field_15248, 1.1F, 0.7F);
	}

	private static final java.util.Map<UUID, Long> LAST_NIGHT_VISION_TICK = new it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap<>();

	private static void handleNightVision(net.minecraft.class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected() || !access.modid$hasVampireNightVisionSkill()) return;
		if (!canUseVampireActiveSkill(player, "Night Vision")) return;

		long now = player.method_51469().method_75260();
		// The far-past default lets the first use pass the check.
		long last = LAST_NIGHT_VISION_TICK.getOrDefault(player.method_5667(), -99999L);
		// A 20-tick debounce so a held or repeated key press does not reapply the effect every
		// tick.
		if (now - last < 20L) return; 
		LAST_NIGHT_VISION_TICK.put(player.method_5667(), now);
		// 600 ticks of night vision, not ambient, with no particles and no icon.
		player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5925, 600, 0, false, false, false));
		player.method_7353(net.minecraft.class_2561.method_43470("Night vision focuses your sight.").method_27692(net.minecraft.class_124.field_1064), true);
	}

	public static void tickVampireRuntime(net.minecraft.class_3218 level) {
		long now = level.method_75260();
		tickUnholyFire(level, now);
		tickFearedEntities(level, now);
		tickDarkShieldParticles(level, now);
		tickDelayedExplosions(level, now);
			net.minecraft.class_3218 serverLevel = level;
		// Screech marks are dropped once their end tick is reached.
		SCREECH_MARKS.entrySet().removeIf(entry -> entry.getValue().until() <= now);
		tickFrozenEntities(level, now);
		// Tick lifesteal player-speed stacks that have reached their expiry time.
		if (!LIFESTEAL_SPEED_EXPIRE.isEmpty()) {
			// Expired keys are gathered first and removed afterwards, because the entry set cannot
			// be changed while a for-each loop walks it; the list is only allocated when something
			// has expired.
			List<UUID> expiredSpeed = null;
			for (var e : LIFESTEAL_SPEED_EXPIRE.object2LongEntrySet()) {
				if (e.getLongValue() <= now) {
					if (expiredSpeed == null) expiredSpeed = new ArrayList<>();
					expiredSpeed.add(e.getKey());
				}
			}
			if (expiredSpeed != null) {
				for (UUID uid : expiredSpeed) {
					LIFESTEAL_SPEED_EXPIRE.removeLong(uid);
					LIFESTEAL_SPEED_STACKS.removeInt(uid);
					// The entity is looked up in this level only, while the timer and stack count
					// are removed whether or not it is found.
					net.minecraft.class_1297 entity = serverLevel.method_66347(uid);
					if (entity instanceof net.minecraft.class_1309 living) {
						removeModifier(living, net.minecraft.class_5134.field_23719, MOD_LIFESTEAL_PLAYER_SPEED);
						removeModifier(living, net.minecraft.class_5134.field_23720, MOD_LIFESTEAL_PLAYER_AIR_SPEED);
					}
				}
			}
		}
		// Tick expired target slow effects — clear modifiers + reset stack counts.
		if (!LIFESTEAL_SLOW_EXPIRE.isEmpty()) {
			List<UUID> expiredSlow = null;
			for (var e : LIFESTEAL_SLOW_EXPIRE.object2LongEntrySet()) {
				if (e.getLongValue() <= now) {
					if (expiredSlow == null) expiredSlow = new ArrayList<>();
					expiredSlow.add(e.getKey());
				}
			}
			if (expiredSlow != null) {
				for (UUID uid : expiredSlow) {
					LIFESTEAL_SLOW_EXPIRE.removeLong(uid);
					LIFESTEAL_STACKS.removeInt(uid);
					net.minecraft.class_1297 entity = serverLevel.method_66347(uid);
					if (entity instanceof net.minecraft.class_1309 living) {
						removeModifier(living, net.minecraft.class_5134.field_23719, MOD_LIFESTEAL_TARGET_SLOW);
						removeModifier(living, net.minecraft.class_5134.field_23720, MOD_LIFESTEAL_TARGET_AIR_SLOW);
					}
				}
			}
		}
		// Tick lifesteal expirations: the vampire gets a burst heal from the total healed.
		if (!LIFESTEAL_UNTIL.isEmpty()) {
			List<UUID> expiredLifesteal = null;
			for (var entry : LIFESTEAL_UNTIL.object2LongEntrySet()) {
				if (entry.getLongValue() == now) {
					if (expiredLifesteal == null) expiredLifesteal = new ArrayList<>();
					expiredLifesteal.add(entry.getKey());
				}
			}
			if (expiredLifesteal != null) {
				for (UUID uid : expiredLifesteal) {
					// Healing totals are cleared for every expired entry, even when nothing was
					// healed or the player is offline.
					float totalHealed = LIFESTEAL_HEALED.getOrDefault(uid, 0f);
					if (totalHealed > 0) {
						// Look up the player by UUID.
						net.minecraft.class_3222 sp = serverLevel.method_8503().method_3760().method_14602(uid);
						if (sp != null) {
							// Apply 10% of lifesteal healing as a burst on expiry
							float burst = totalHealed * 0.1f;
							sp.method_6025(burst);
							sp.method_7353(net.minecraft.class_2561.method_43470(String.format("Lifesteal expired — +%.1f HP burst!", burst)).method_27692(net.minecraft.class_124.field_1079), true);
						}
					}
					LIFESTEAL_UNTIL.removeLong(uid);
					LIFESTEAL_HEALED.removeFloat(uid);
				}
			}
		}

		// Tick garlic debuffs
		var garlicIt = GARLIC_DEBUFF_UNTIL.object2LongEntrySet().iterator();
		while (garlicIt.hasNext()) {
			var entry = garlicIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				garlicIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23721, GARLIC_DEBUFF_DAMAGE_ID);
					removeModifier(living, net.minecraft.class_5134.field_23719, GARLIC_DEBUFF_SPEED_ID);
					removeModifier(living, net.minecraft.class_5134.field_23720, GARLIC_DEBUFF_FLYING_SPEED_ID);
				}
			} else {
				// Periodic damage every 16 ticks
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					// The tick is checked against the level clock, not the debuff start, so the
					// first hit lands 0 to 15 ticks after the debuff is applied.
					if (now % 16 == 0) {
						living.method_64419(living.method_48923().method_48830(), 1.0f);
					}
				}
			}
		}

		// Tick garlic attack speed debuffs
		var asIt = GARLIC_ATTACK_SPEED_UNTIL.object2LongEntrySet().iterator();
		while (asIt.hasNext()) {
			var entry = asIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				asIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23723, GARLIC_ATTACK_SPEED_ID);
				}
			}
		}

		// Tick garlic bomb debuffs
		var bombIt = GARLIC_BOMB_DEBUFF_UNTIL.object2LongEntrySet().iterator();
		while (bombIt.hasNext()) {
			var entry = bombIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				bombIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23719, GARLIC_BOMB_SPEED_ID);
					removeModifier(living, net.minecraft.class_5134.field_23721, GARLIC_BOMB_DAMAGE_ID);
					removeModifier(living, net.minecraft.class_5134.field_23720, GARLIC_BOMB_FLY_SPEED_ID);
				}
			}
		}

		// Tick wild garlic debuffs
		var wildGarlicIt = WILD_GARLIC_DEBUFF_UNTIL.object2LongEntrySet().iterator();
		while (wildGarlicIt.hasNext()) {
			var entry = wildGarlicIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				wildGarlicIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23719, WILD_GARLIC_SPEED_ID);
					removeModifier(living, net.minecraft.class_5134.field_23721, WILD_GARLIC_DAMAGE_ID);
					removeModifier(living, net.minecraft.class_5134.field_23723, WILD_GARLIC_ATTACK_SPEED_ID);
					// Not every living entity carries this attribute, so removal is attempted only
					// where an instance exists.
					if (living.method_5996(net.minecraft.class_5134.field_49076) != null) {
						removeModifier(living, net.minecraft.class_5134.field_49076, WILD_GARLIC_MINING_SPEED_ID);
					}
				}
			}
		}

		tickBatRevivals(serverLevel, now);

		// Tick custom slow effects (e.g. vampire freeze slow)
		tickCustomSlowModifiers(level, now);

		// Tick Vampiric Fury self-debuffs and Mist Form invisibility
		tickFuryDebuffs(serverLevel, now);
		for (var player : serverLevel.method_18456()) {
			boolean furyActive = isVampiricFuryActive(player, now);
			// Runs every tick with the current state, so the modifiers are also taken off once
			// fury ends.
			applyFurySelfModifiers(player, furyActive);
			boolean mistActive = isMistFormActive(player, now);
			// Apply mist form modifiers and sync the mist state to the client
			applyMistFormModifiers(player, mistActive);
			if (player instanceof WerewolfAccess mistAccess) {
				mistAccess.modid$setVampireMistFormActiveClient(mistActive);
			}
			// Pull nearby mobs off the player so they stop attacking
			if (mistActive) {
				// Mobs within 32 blocks that target the player lose both their target and their
				// last attacker, so they cannot pick the player up again from the earlier hit.
				for (net.minecraft.class_1308 mob : serverLevel.method_18467(net.minecraft.class_1308.class, player.method_5829().method_1014(32.0D))) {
					if (mob.method_5968() == player) {
						mob.method_5980(null);
						mob.method_6015(null);
					}
				}
			}
			// Rolling refresh for invisibility: keep it topped up during mist form, remove the short one when mist ends
			if (mistActive && !player.method_6059(net.minecraft.class_1294.field_5905)) {
				player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5905, 40, 0, false, false, false));
			} else if (!mistActive && player.method_6059(net.minecraft.class_1294.field_5905)) {
				net.minecraft.class_1293 existing = player.method_6112(net.minecraft.class_1294.field_5905);
				// Only invisibility with 40 ticks or less left is removed, so a longer one from
				// another source is kept after mist form ends.
				if (existing != null && existing.method_5584() <= 40) {
					player.method_6016(net.minecraft.class_1294.field_5905);
				}
			}
		}
	}
}
