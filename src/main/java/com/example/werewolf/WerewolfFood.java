/*
 * Classifies item stacks as raw or cooked meat by looking up each stack's item in one of two fixed
 * sets, which mix built-in items with the mod's own from ModItems.
 */
package com.example.werewolf;

import com.example.werewolf.item.ModItems;

import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class WerewolfFood {
	/**
	 * Both sets are immutable and built once when the class loads; Set.of rejects nulls and
	 * duplicates, so a ModItems entry that is still null at that moment, or listed twice, makes
	 * class loading fail.
	 */
	private static final Set<class_1792> RAW_MEAT = Set.of(
			class_1802.field_8046,
			class_1802.field_8389,
			class_1802.field_8748,
			class_1802.field_8726,
			class_1802.field_8504,
			class_1802.field_8429,
			class_1802.field_8209,
			class_1802.field_8846,
			class_1802.field_8323,
			class_1802.field_8511,
			ModItems.HEART,
			ModItems.LIVER,
			ModItems.RAW_EQUINE_MEAT,
			ModItems.HUMAN_RAW_MEAT
	);

	private static final Set<class_1792> COOKED_MEAT = Set.of(
			class_1802.field_8176,
			class_1802.field_8261,
			class_1802.field_8347,
			class_1802.field_8544,
			class_1802.field_8752,
			class_1802.field_8373,
			class_1802.field_8509,
			ModItems.COOKED_EQUINE_STEAK
	);

	private WerewolfFood() {}

	/**
	 * Only the item is compared, so stack size and other stack data play no part.
	 */
	public static boolean isRawMeat(class_1799 stack) {
		return RAW_MEAT.contains(stack.method_7909());
	}

	public static boolean isCookedMeat(class_1799 stack) {
		return COOKED_MEAT.contains(stack.method_7909());
	}
}
