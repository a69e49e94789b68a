/*
 * Grants its bonuses as four attribute modifiers with fixed ids. Each of the three entry hooks
 * writes all four again, so repeated calls replace the modifiers rather than stacking them, and
 * method_5562 removes them by the same ids. Every modifier uses operation field_6331, so each
 * percentage applies to the stat's final value.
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

// Temporary speed, attack speed and mining speed boost from a werewolf howl, at reduced attack damage
public class WerewolfHowlBuffEffect extends class_1291 {
	/**
	 * These ids differ from the fear effect's, so both effects can modify the same attribute at
	 * once without replacing each other's modifier.
	 */
	private static final class_2960 MOD_SPEED = class_2960.method_60655("mythic_moon", "howl_buff_speed");
	private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "howl_buff_attack_speed");
	private static final class_2960 MOD_MINE_SPEED = class_2960.method_60655("mythic_moon", "howl_buff_mine_speed");
	/**
	 * Used with a negative amount on field_23721, the same attribute the fear effect lowers under
	 * its attack-damage id.
	 */
	private static final class_2960 MOD_DAMAGE_REDUCTION = class_2960.method_60655("mythic_moon", "howl_buff_damage_reduction");

	public WerewolfHowlBuffEffect() {
		super(class_4081.field_18271, 0xA0CF6E);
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
	 * Rewriting on each update restores any of the four modifiers that was removed from the entity
	 * in the meantime.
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
		removeModifier(attributeMap, class_5134.field_23719, MOD_SPEED);
		removeModifier(attributeMap, class_5134.field_23723, MOD_ATTACK_SPEED);
		removeModifier(attributeMap, class_5134.field_49076, MOD_MINE_SPEED);
		removeModifier(attributeMap, class_5134.field_23721, MOD_DAMAGE_REDUCTION);
		super.method_5562(attributeMap);
	}

	private void applyOrRefreshModifiers(class_1309 livingEntity, int amplifier) {
		// Each amount scales the final value by 1 plus itself: a movement speed of 0.1 becomes
		// 0.11, and attack damage is multiplied by 0.90.
		setMultipliedTotal(livingEntity, class_5134.field_23719, MOD_SPEED, 0.10);
		setMultipliedTotal(livingEntity, class_5134.field_23723, MOD_ATTACK_SPEED, 0.25);
		setMultipliedTotal(livingEntity, class_5134.field_49076, MOD_MINE_SPEED, 0.25);
		setMultipliedTotal(livingEntity, class_5134.field_23721, MOD_DAMAGE_REDUCTION, -0.10);
	}

	/**
	 * Unlike the fear helper there is no zero check, because every amount passed here is nonzero;
	 * an entity without the attribute gets nothing.
	 */
	private static void setMultipliedTotal(class_1309 livingEntity, class_6880<class_1320> holder, class_2960 id, double amountAsFraction) {
		class_1324 instance = livingEntity.method_5996(holder);
		if (instance == null) return;
		instance.method_55696(new class_1322(id, amountAsFraction, class_1322.class_1323.field_6331));
	}

	private static void removeModifier(class_5131 attributeMap, class_6880<class_1320> holder, class_2960 id) {
		class_1324 instance = attributeMap.method_45329(holder);
		if (instance != null) instance.method_6200(id);
	}
}
