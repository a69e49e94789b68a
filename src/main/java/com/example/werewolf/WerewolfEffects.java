/*
 * Holds a registry key under the mythic_moon namespace and one shared instance for each of five
 * custom status effects, and binds each instance to its key when register() runs. The instances
 * are created when the class loads, before registration, so other code can refer to them as
 * constants; register() binds all five in one pass.
 */
package com.example.werewolf;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

// Registers custom status effects for Werewolf
public final class WerewolfEffects {
	/**
	 * Each key pairs the status-effect registry key from class_7924 with a mythic_moon id, and
	 * register() must use the same key for the matching instance.
	 */
	public static final class_5321<class_1291> BLEEDING_KEY = class_5321.method_29179(class_7924.field_41208, class_2960.method_60655("mythic_moon", "bleeding"));
	public static final class_5321<class_1291> SILVER_EXPOSURE_KEY = class_5321.method_29179(class_7924.field_41208, class_2960.method_60655("mythic_moon", "silver_exposure"));
	public static final class_5321<class_1291> FEAR_KEY = class_5321.method_29179(class_7924.field_41208, class_2960.method_60655("mythic_moon", "fear"));
	public static final class_5321<class_1291> HOWL_BUFF_KEY = class_5321.method_29179(class_7924.field_41208, class_2960.method_60655("mythic_moon", "howl_buff"));
	public static final class_5321<class_1291> WOLFSBANE_TOXICITY_KEY = class_5321.method_29179(class_7924.field_41208, class_2960.method_60655("mythic_moon", "wolfsbane_toxicity"));

	public static final class_1291 BLEEDING = new WerewolfBleedingEffect();
	public static final class_1291 SILVER_EXPOSURE = new WerewolfSilverEffect();
	public static final class_1291 FEAR = new WerewolfFearEffect();
	public static final class_1291 HOWL_BUFF = new WerewolfHowlBuffEffect();
	public static final class_1291 WOLFSBANE_TOXICITY = new WerewolfBaneToxicityEffect();

	private WerewolfEffects() {}

	public static void register() {
		// Registering each instance under its matching key makes the key constants and the
		// registry entries refer to the same object.
		class_2378.method_39197(class_7923.field_41174, BLEEDING_KEY, BLEEDING);
		class_2378.method_39197(class_7923.field_41174, SILVER_EXPOSURE_KEY, SILVER_EXPOSURE);
		class_2378.method_39197(class_7923.field_41174, FEAR_KEY, FEAR);
		class_2378.method_39197(class_7923.field_41174, HOWL_BUFF_KEY, HOWL_BUFF);
		class_2378.method_39197(class_7923.field_41174, WOLFSBANE_TOXICITY_KEY, WOLFSBANE_TOXICITY);
	}
}
