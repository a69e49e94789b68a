package com.example.werewolf;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfEntity;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public final class WerewolfNetworking {
    /**
     * Per-player state is keyed by UUID and lives only in these static maps, so it is shared by
     * every server world and lost on restart.
     */
    static final Object2LongOpenHashMap<UUID> LAST_QUAD_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_SNIFF_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_NETHER_FORM_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_HOWL_TICK = new Object2LongOpenHashMap<>();
    public static final Object2IntOpenHashMap<UUID> HOWL_SLOW_TICKS = new Object2IntOpenHashMap<>();
    public static final Object2IntOpenHashMap<UUID> HOWL_BUFF_TICKS = new Object2IntOpenHashMap<>();
    private static final class_2960 HOWL_SLOW_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_slow_speed");
    private static final class_2960 HOWL_BUFF_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_speed");
    private static final class_2960 HOWL_BUFF_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_attack_speed");
    private static final class_2960 HOWL_BUFF_MINE_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_mine_speed");
    public static final Object2LongOpenHashMap<UUID> LAST_CLAW_FLURRY_TICK = new Object2LongOpenHashMap<>();
	public static final Object2IntOpenHashMap<UUID> CLAW_FLURRY_CHARGES = new Object2IntOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> FLURRY_RECHARGE_START = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_GROWL_TICK = new Object2LongOpenHashMap<>();
    /**
     * Shared by every werewolf ability that sets it. Howl, Growl and Claw Flurry write the current
     * tick here after passing their own cooldown.
     */
    public static final Map<UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();

	private static void handleHowl(class_3222 player) {
		if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
            if (!WerewolfUtil.isWerewolfActive(player.method_51469()) || !access.modid$hasWerewolfHowl()) return;
            UUID id = player.method_5667();
            long now = player.method_51469().method_75260();
            // The cooldown check runs before tryUseWerewolfAbility, so a Howl still on cooldown
            // never reaches the shared ability check.
            if (!checkCooldown(player, LAST_HOWL_TICK, 3000, "Howl", now) || !tryUseWerewolfAbility(player, "Howl")) {
                return;
            }
            LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
            LAST_HOWL_TICK.put(id, now);
            class_3414 howlSound = WerewolfSounds.WEREWOLF_HOWL;
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    howlSound, class_3419.field_15248, 4.0F, 0.8F);
            // Slow lasts 40 ticks and the buff 160. Both share the same start tick, so the first
            // 40 ticks of the buff overlap the heavy slow.
            HOWL_SLOW_TICKS.put(id, 40);
            class_1324 speedAttr = player.method_5996(class_5134.field_23719);
            // The fixed id lets removeHowlSlowModifier take off exactly this modifier when
            // tickHowlEffects counts HOWL_SLOW_TICKS down to zero.
            if (speedAttr != null) speedAttr.method_55696(new class_1322(HOWL_SLOW_SPEED_ID, -0.9, class_1322.class_1323.field_6331));
            HOWL_BUFF_TICKS.put(id, 160);
            applyHowlBuffModifiers(player);
            if (player.method_51469() instanceof class_3218 level) {
                WerewolfEntity existingCompanion = null;
                // Only the first living companion owned by this player within 200 blocks is
                // buffed. A new one is spawned only when none is found.
                List<WerewolfEntity> companions = level.method_8390(WerewolfEntity.class, player.method_5829().method_1014(200.0), e -> e.method_5805() && player.method_5667().equals(e.getOwnerUUID()));
                if (!companions.isEmpty()) existingCompanion = companions.get(0);
                if (existingCompanion != null) {
                    existingCompanion.method_6092(new class_1293(class_1294.field_5924, 120, 2));
                    existingCompanion.method_6092(new class_1293(class_1294.field_5904, 160, 0));
                    existingCompanion.method_6092(new class_1293(class_1294.field_5910, 80, 0));
                    existingCompanion.method_6092(new class_1293(class_1294.field_5907, 80, 0));
                } else {
                    WerewolfEntity werewolf = ModEntities.WEREWOLF.method_5883(level, class_3730.field_16461);
                    if (werewolf != null) {
                        werewolf.setOwnerUUID(player.method_5667());
						werewolf.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
						// nextInt(11) gives a skin choice from 0 to 10 inclusive.
						werewolf.setSkinChoice(player.method_59922().method_43048(11));
						werewolf.setQuadMode(player.method_59922().method_43056());
						level.method_8649(werewolf);
                    }
                }
                // Fear lasts 300 ticks, which is the same window used below for recent attacks.
                int fearDuration = 300;
                class_238 box = player.method_5829().method_1014(60.0);
                for (class_1309 target : level.method_8390(class_1309.class, box, entity -> entity != player && entity.method_5805())) {
                    // Skip entities the player recently attacked; Fear only hits entities that recently attacked the player
                    long lastPlayerAttack = WerewolfEvents.PLAYER_ATTACKED_ENTITY_TIME.getOrDefault(player.method_5667(), Collections.emptyMap()).getOrDefault(target.method_5667(), 0L);
                    // A stored time of 0 counts as never attacked.
                    if (lastPlayerAttack != 0L && now - lastPlayerAttack < 300) continue;
                    long lastTargetAttack = WerewolfEvents.ENTITY_ATTACKED_PLAYER_TIME.getOrDefault(player.method_5667(), Collections.emptyMap()).getOrDefault(target.method_5667(), 0L);
                    // Fear only reaches entities that hit the player within the last 300 ticks. If
                    // the player hit them back in that window, they were already skipped above.
                    if (lastTargetAttack == 0L || now - lastTargetAttack >= 300) continue;
                    double dist = player.method_5739(target);
                    int amplifier;
                    // Fear grows stronger with distance. At 40 to 60 blocks the amplifier is 2, at
                    // 30 to 40 it is 1, and at 20 to 30 it is 0. Anything closer than 20 blocks
                    // gets nothing. So do corners of the 60-block box that lie more than 60 blocks
                    // away.
                    if (dist >= 40.0 && dist <= 60.0) {
                        amplifier = 2;
                    } else if (dist >= 30.0 && dist < 40.0) {
                        amplifier = 1;
                    } else if (dist >= 20.0 && dist < 30.0) {
                        amplifier = 0;
                    } else {
                        continue;
                    }
                    target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.FEAR), fearDuration, amplifier));
                }
            }
        }
	}

	/**
	 * Uses the same ids as removeHowlBuffModifiers. Changing an id here without changing it there
	 * would leave the buff on forever.
	 */
	private static void applyHowlBuffModifiers(class_3222 player) {
		class_1324 speedAttr = player.method_5996(class_5134.field_23719);
		if (speedAttr != null) speedAttr.method_55696(new class_1322(HOWL_BUFF_SPEED_ID, 0.25, class_1322.class_1323.field_6331));
		class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
		if (attackSpeedAttr != null) attackSpeedAttr.method_55696(new class_1322(HOWL_BUFF_ATTACK_SPEED_ID, 0.30, class_1322.class_1323.field_6331));
		class_1324 mineSpeedAttr = player.method_5996(class_5134.field_49076);
		if (mineSpeedAttr != null) mineSpeedAttr.method_55696(new class_1322(HOWL_BUFF_MINE_SPEED_ID, 0.20, class_1322.class_1323.field_6331));
	}

	private static void removeHowlSlowModifier(class_3222 player) {
		class_1324 speedAttr = player.method_5996(class_5134.field_23719);
		if (speedAttr != null) speedAttr.method_6200(HOWL_SLOW_SPEED_ID);
	}

	private static void removeHowlBuffModifiers(class_3222 player) {
		class_1324 speedAttr = player.method_5996(class_5134.field_23719);
		if (speedAttr != null) speedAttr.method_6200(HOWL_BUFF_SPEED_ID);
		class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
		if (attackSpeedAttr != null) attackSpeedAttr.method_6200(HOWL_BUFF_ATTACK_SPEED_ID);
		class_1324 mineSpeedAttr = player.method_5996(class_5134.field_49076);
		if (mineSpeedAttr != null) mineSpeedAttr.method_6200(HOWL_BUFF_MINE_SPEED_ID);
	}

	/**
	 * Meant to run once per server tick. A counter set to 40 removes its modifier on the 40th
	 * call, and its map entry is dropped.
	 */
	public static void tickHowlEffects(class_3222 player) {
		UUID id = player.method_5667();
		int slowLeft = HOWL_SLOW_TICKS.getOrDefault(id, 0);
		if (slowLeft > 0) {
			slowLeft--;
			if (slowLeft <= 0) {
				HOWL_SLOW_TICKS.removeInt(id);
				removeHowlSlowModifier(player);
			} else {
				HOWL_SLOW_TICKS.put(id, slowLeft);
			}
		}
		int buffLeft = HOWL_BUFF_TICKS.getOrDefault(id, 0);
		if (buffLeft > 0) {
			buffLeft--;
			if (buffLeft <= 0) {
				HOWL_BUFF_TICKS.removeInt(id);
				removeHowlBuffModifiers(player);
			} else {
				HOWL_BUFF_TICKS.put(id, buffLeft);
			}
		}
	}

	public static boolean hasActiveHowlBuff(class_3222 player) {
		return HOWL_BUFF_TICKS.getOrDefault(player.method_5667(), 0) > 0;
	}

	public static void playVampireSound(class_3222 player, class_3414 event, float volume, float pitch) {
		player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), event, class_3419.field_15248, volume, pitch);
	}

	public static void tryPlayGrowl(class_3222 player, float chance) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
		if (!(player.method_51469() instanceof class_3218 serverWorld)) return;
		UUID id = player.method_5667();
		long nowTick = player.method_51469().method_75260();
		if (!checkCooldown(player, LAST_GROWL_TICK, 400, "Growl", nowTick)) return;
		LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, nowTick);
		LAST_GROWL_TICK.put(id, nowTick);
		// Pitch ranges from 0.8 to just under 1.15.
		float pitch = 0.8F + (float) player.method_59922().method_43057() * 0.35F;
		class_3414 randomGrowl = WerewolfSounds.GROWL_VARIANTS[player.method_59922().method_43048(WerewolfSounds.GROWL_VARIANTS.length)];
		((class_3218) player.method_51469()).method_8396(null, player.method_24515(), randomGrowl, class_3419.field_15248, 1.2F, pitch);
		class_238 area = player.method_5829().method_1014(12.0);
		List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e != player && e.method_5805());
		for (class_1309 target : targets) {
			target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.FEAR), 60, 0));
			if (target instanceof class_1314 mob) {
				// This aims at a point 12 blocks further along the line from the player through
				// the mob, so every mob runs directly away.
				class_243 fleeVec = mob.method_73189().method_1020(player.method_73189()).method_1029().method_1021(12.0);
				class_243 targetPos = mob.method_73189().method_1019(fleeVec);
				mob.method_5942().method_6337(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 1.65);
			}
		}
	}

	private static class_1309 getLookTarget(class_3222 player, double reach) {
		class_243 eye = player.method_33571();
		class_243 look = player.method_5720().method_1029();
		class_243 end = eye.method_1019(look.method_1021(reach));
		// The player's box is stretched along the whole reach and grown by 1 block, so entities
		// near the ray are tested. The last argument is the squared reach.
		class_238 box = player.method_5829().method_18804(look.method_1021(reach)).method_1014(1.0);
		class_3966 hit = class_1675.method_18075(
				player,
				eye,
				end,
				box,
				entity -> entity instanceof class_1309 && entity != player,
				reach * reach
		);
		if (hit != null && hit.method_17783() == class_239.class_240.field_1331) {
			class_1297 hitEntity = hit.method_17782();
			class_1309 living;
			return hitEntity instanceof class_1309 ? (living = (class_1309) hitEntity) : null;
		}
		return null;
	}

	private static void handleToggleQuad(class_3222 player) {
		if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
			if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;
			long now = player.method_51469().method_75260();
			UUID id = player.method_5667();
			// A default of -99999 puts the first toggle far enough back that no cooldown remains.
			long last = LAST_QUAD_TOGGLE_TICK.getOrDefault(id, -99999L);
			long timeSinceLastToggle = now - last;
			long remainingCooldown = Math.max(0L, 600L - timeSinceLastToggle);
			// The tick is recorded before the Nether/End check. A toggle refused there still
			// restarts the 600-tick cooldown.
			LAST_QUAD_TOGGLE_TICK.put(id, now);

			if (WerewolfUtil.isInNetherOrEnd(player.method_51469())) return;

			access.modid$setWerewolfQuadMode(!access.modid$isWerewolfQuadMode());

			// Toggling early is never refused; it is punished instead. For example, 200 ticks
			// after the last toggle, 400 ticks remain, which is 20 seconds. That gives 500 ticks
			// of slowness, 260 of mining fatigue and 120 of weakness.
			if (remainingCooldown > 0) {
				// Integer division drops any part of a second. With under 20 ticks left, this
				// gives 0, so weakness has zero duration while the other effects still apply.
				int remainingSeconds = (int) (remainingCooldown / 20L);
				int slownessDuration = (remainingSeconds + 5) * 20;
				// The cast truncates before multiplying by 20. With 20 seconds left, 20 * 0.5 +
				// 3.0 is 13, which gives 260 ticks.
				int miningFatigueDuration = (int) (remainingSeconds * 0.5 + 3.0) * 20;
				int weaknessDuration = (remainingSeconds / 3) * 20;
				player.method_6092(new class_1293(class_1294.field_5909, slownessDuration, 1));
				player.method_6092(new class_1293(class_1294.field_5901, miningFatigueDuration, 1));
				player.method_6092(new class_1293(class_1294.field_5911, weaknessDuration, 0));
				player.method_6092(new class_1293(class_1294.field_5919, 30, 0));
				player.method_6092(new class_1293(class_1294.field_5903, 100, 1));
			}
		}
	}

	public static void sendCrouchAttackPacket(class_3222 player) {
		ServerPlayNetworking.send(player, new WerewolfPayloads.CrouchAttackPayload());
	}

	private static void handleSniff(class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
		if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;
		long now = player.method_51469().method_75260();
		UUID id = player.method_5667();
		long last = LAST_SNIFF_TICK.getOrDefault(id, -99999L);
		// Sniff can be used once every 400 ticks. A refused attempt does not restart the wait.
		if (now - last < 400L) return;
		LAST_SNIFF_TICK.put(id, now);
		class_243 playerPos = player.method_73189();
		double range = 50.0d;
		// This is a cube reaching 50 blocks out on each axis, so diagonal hits can be farther than
		// 50 blocks away.
		class_238 searchArea = new class_238(
				playerPos.field_1352 - range, playerPos.field_1351 - range, playerPos.field_1350 - range,
				playerPos.field_1352 + range, playerPos.field_1351 + range, playerPos.field_1350 + range
		);
		ArrayList<Integer> entityIds = new ArrayList<>();
		player.method_51469().method_8335(player, searchArea).forEach(entity -> {
			// Network entity ids are sent, not UUIDs, so the client can look the entities up
			// directly.
			if (entity instanceof class_1657 || entity instanceof class_1309) entityIds.add(entity.method_5628());
		});
		// A brief strong slowness with no particles but with an icon, which holds the player
		// nearly still while sniffing.
		player.method_6092(new class_1293(class_1294.field_5909, 12, 6, false, false, true));
		ServerPlayNetworking.send(player, new WerewolfPayloads.SniffResultPayload(entityIds));
	}

	private static void handleNetherFormToggle(class_3222 player) {
		if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
			if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;
			boolean inFeralWilderness = player.method_51469().method_23753(player.method_24515()).method_40225(ModWorldGen.FERAL_WILDERNESS);
			// This toggle works only in the Nether, the End or Feral Wilderness. In the Overworld,
			// handleToggleQuad takes over.
			if (!(WerewolfUtil.isInNetherOrEnd(player.method_51469()) || inFeralWilderness)) return;
			long now = player.method_51469().method_75260();
			UUID id = player.method_5667();
			long last = LAST_NETHER_FORM_TOGGLE_TICK.getOrDefault(id, -99999L);
			// A 20-tick debounce on this form toggle, separate from the quad toggle cooldown.
			if (now - last < 20L) return;
			LAST_NETHER_FORM_TOGGLE_TICK.put(id, now);
			if (inFeralWilderness) {
				// 3-way toggle: Biped -> Quadruped -> Human -> Biped
				boolean human = access.modid$isReviveReverted();
				boolean quad = access.modid$isWerewolfQuadMode();
				if (human) {
					// Human -> Biped
					access.modid$setReviveReverted(false);
					access.modid$setWerewolfQuadMode(false);
					player.method_7353(class_2561.method_43470("Form: Biped Werewolf").method_27692(class_124.field_1065), true);
				} else {
					if (!quad) {
						// Biped -> Quadruped
						access.modid$setReviveReverted(false);
						access.modid$setWerewolfQuadMode(true);
						player.method_7353(class_2561.method_43470("Form: Quadruped Werewolf").method_27692(class_124.field_1065), true);
					} else {
						// Quadruped -> Human
						access.modid$setReviveReverted(true);
						access.modid$setWerewolfQuadMode(false);
						player.method_7353(class_2561.method_43470("Form: Human").method_27692(class_124.field_1065), true);
					}
				}
			} else {
				// Outside Feral Wilderness it only switches between biped and quadruped, and shows
				// no message.
				access.modid$setWerewolfQuadMode(!access.modid$isWerewolfQuadMode());
			}
		}
	}

	private static void handleClawFlurry(class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
		if (!WerewolfUtil.isWerewolfActive(player.method_51469()) || !access.modid$hasWerewolfClawFlurry()) return;
		if (!(player.method_51469() instanceof class_3218)) return;
		long nowTick = player.method_51469().method_75260();
		UUID id = player.method_5667();
		// A player with no entry starts with 2 charges.
		int charges = CLAW_FLURRY_CHARGES.getOrDefault(id, 2);
		if (!checkCooldown(player, LAST_CLAW_FLURRY_TICK, 1500, "Claw Flurry", nowTick)) return;
		if (!tryUseWerewolfAbility(player, "Claw Flurry")) return;
		// Charges are checked only after both the cooldown and the shared ability check have
		// passed.
		if (charges <= 0) {
			player.method_7353(class_2561.method_43470("Claw Flurry has no charges!").method_27692(class_124.field_1061), true);
			return;
		}
		class_1309 target = getLookTarget(player, 4.0);
		// With no living target within 4 blocks of the look ray, nothing is spent: no charge, no
		// cooldown and no shared ability tick.
		if (target != null) {
			LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, nowTick);
			CLAW_FLURRY_CHARGES.put(id, charges - 1);
			LAST_CLAW_FLURRY_TICK.put(id, nowTick);
			// The recharge timer starts only when the first charge is spent from full. Spending
			// the second one does not restart it.
			if (charges == 2) FLURRY_RECHARGE_START.put(id, nowTick);
			WerewolfEvents.startClawFlurry((class_3218) player.method_51469(), player, target);
		}
	}
}
