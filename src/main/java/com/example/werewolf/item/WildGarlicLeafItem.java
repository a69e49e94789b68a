/*
 * Item used on a living target that briefly slows it when the target is a VampireEntity or a
 * WerewolfAccess whose modid$isVampireInfected is true. When method_8608 is false, it stores an
 * expiry tick in WerewolfNetworking.WILD_GARLIC_DEBUFF_UNTIL, keyed by the target's method_5667.
 * It also sets a -0.5 field_6331 modifier under WILD_GARLIC_SPEED_ID on field_23719, and on
 * field_23720 when the target has one. Targets that fail the test get field_5811 and the stack is
 * left untouched.
 */
package com.example.werewolf.item;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.entity.VampireEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class WildGarlicLeafItem extends class_1792 {
    /**
     * Added to the target's current method_75260 value to give the expiry; a reading of 1000
     * stores 1010.
     */
    private static final long SLOW_TICKS = 10L;

    public WildGarlicLeafItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 target, class_1268 hand) {
        if (!isVampireTarget(target)) return class_1269.field_5811;
        if (!user.method_73183().method_8608()) {
            long until = target.method_73183().method_75260() + SLOW_TICKS;
            WerewolfNetworking.WILD_GARLIC_DEBUFF_UNTIL.put(target.method_5667(), until);

            WerewolfNetworking.setModifier(target,
                    class_5134.field_23719,
                    WerewolfNetworking.WILD_GARLIC_SPEED_ID, -0.5, class_1322.class_1323.field_6331);
            // Targets for which method_5996 gives null for field_23720 simply skip this second
            // modifier.
            if (target.method_5996(class_5134.field_23720) != null) {
                WerewolfNetworking.setModifier(target,
                        class_5134.field_23720,
                        WerewolfNetworking.WILD_GARLIC_SPEED_ID, -0.5, class_1322.class_1323.field_6331);
            }
        }
        // Spent unless the user has that ability flag set, checked the same way on both sides.
        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return user.method_73183().method_8608() ? class_1269.field_5812 : class_1269.field_21466;
    }

    /**
     * Either condition is enough; a target matching neither makes method_7847 return before any
     * state or stack change.
     */
    private static boolean isVampireTarget(class_1309 target) {
        return target instanceof VampireEntity
            || (target instanceof WerewolfAccess wa && wa.modid$isVampireInfected());
    }
}
