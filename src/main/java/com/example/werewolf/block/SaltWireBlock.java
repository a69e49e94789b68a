/*
 * Wire-shaped block based on class_2457, used for salt lines. Its three query overrides return
 * false or 0, and its random display hook does nothing, so none of these fall back to the parent's
 * behavior. Breaking the block always yields exactly one ModItems.SALT, whatever its state.
 */
package com.example.werewolf.block;

import com.example.werewolf.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2457;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

public class SaltWireBlock extends class_2457 {
    public SaltWireBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * These two methods return false and 0 for every state, position and direction.
     */
    @Override
    public boolean method_9506(class_2680 state) {
        return false;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return 0;
    }

    @Override
    public int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return 0;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {}

    /**
     * The loot builder and the state are ignored, so the single salt item drops the same way under
     * any conditions.
     */
    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> drops = new ArrayList<>();
        drops.add(new class_1799(ModItems.SALT));
        return drops;
    }
}
