/*
 * A harmful status effect that lowers movement speed, attack damage, attack speed and block-break
 * speed by the same fraction, which grows with the amplifier. Each of the three entry hooks writes
 * all four modifiers again under fixed ids, so a change in amplifier replaces the old values
 * rather than adding to them. method_5562 removes all four by those same ids.
 */
package com.example.werewolf;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class WerewolfFearEffect extends class_1291 {
	/**
	 * Fixed ids let each refresh overwrite the previous modifier and let method_5562 find it again
	 * for removal.
	 */
	private static final class_2960 MOD_MOVE_SPEED = class_2960.method_60655("mythic_moon", "fear_move_speed");
	private static final class_2960 MOD_ATTACK_DAMAGE = class_2960.method_60655("mythic_moon", "fear_attack_damage");
	private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "fear_attack_speed");
	private static final class_2960 MOD_BLOCK_BREAK_SPEED = class_2960.method_60655("mythic_moon", "fear_block_break_speed");

	public WerewolfFearEffect() {
		super(class_4081.field_18272, 0x5C2E6D);
	}

	@Override
	public void method_52520(class_1309 livingEntity, int amplifier) {
		super.method_52520(livingEntity, amplifier);
		applyOrRefreshModifiers(livingEntity, amplifier);
	}

	@Override
	public void method_58620(class_1309 livingEntity, int amplifier) {
		super.method_58620(livingEntity, amplifier);
		applyOrRefreshModifiers(livingEntity, amplifier);
	}

	/**
	 * Re-applying on each update restores any modifier that went missing from the entity's
	 * attributes; returning true keeps the effect running.
	 */
	public boolean method_5572(class_3218 level, class_1309 livingEntity, int amplifier) {
		applyOrRefreshModifiers(livingEntity, amplifier);
		return true;
	}

	public boolean method_5552(int duration, int amplifier) {
		return true;
	}

	@Override
	public void method_5562(class_5131 attributeMap) {
		removeModifier(attributeMap, class_5134.field_23719, MOD_MOVE_SPEED);
		removeModifier(attributeMap, class_5134.field_23721, MOD_ATTACK_DAMAGE);
		removeModifier(attributeMap, class_5134.field_23723, MOD_ATTACK_SPEED);
		removeModifier(attributeMap, class_5134.field_49076, MOD_BLOCK_BREAK_SPEED);
		super.method_5562(attributeMap);
	}

	private void applyOrRefreshModifiers(class_1309 livingEntity, int amplifier) {
		// The penalty is 0.20 plus 0.15 per amplifier level: 0 gives 0.20, 1 gives 0.35, 5 gives
		// exactly 0.95, and 6 would give 1.10 but is clamped to 0.95.
		double basePenalty = 0.20 + 0.15 * amplifier;
		double clamped = clampPenalty(basePenalty);
		setMultipliedTotal(livingEntity, class_5134.field_23719, MOD_MOVE_SPEED, -clamped);
		setMultipliedTotal(livingEntity, class_5134.field_23721, MOD_ATTACK_DAMAGE, -clamped);
		setMultipliedTotal(livingEntity, class_5134.field_23723, MOD_ATTACK_SPEED, -clamped);
		setMultipliedTotal(livingEntity, class_5134.field_49076, MOD_BLOCK_BREAK_SPEED, -clamped);
	}

	/**
	 * The upper bound keeps at least 5 percent of each stat. The lower bound turns a negative
	 * result from a negative amplifier into 0, which setMultipliedTotal treats as removal.
	 */
	private static double clampPenalty(double value) {
		return Math.max(0.0, Math.min(0.95, value));
	}

	private static void setMultipliedTotal(class_1309 livingEntity, class_6880<class_1320> holder, class_2960 id, double amountAsFraction) {
		class_1324 instance = livingEntity.method_5996(holder);
		// Entities that lack the attribute are skipped.
		if (instance == null) return;
		// A zero fraction removes the modifier instead of storing a no-op; after the clamp this
		// happens only when the amplifier pushes the penalty to 0 or below.
		if (amountAsFraction == 0.0) {
			instance.method_6200(id);
		} else {
			// field_6331 scales the attribute's final value by 1 plus the fraction, for example by
			// 0.80 for a 0.20 penalty.
			instance.method_55696(new class_1322(id, amountAsFraction, class_1322.class_1323.field_6331));
		}
	}

	private static void removeModifier(class_5131 attributeMap, class_6880<class_1320> holder, class_2960 id) {
		class_1324 instance = attributeMap.method_45329(holder);
		if (instance != null) instance.method_6200(id);
	}
}
