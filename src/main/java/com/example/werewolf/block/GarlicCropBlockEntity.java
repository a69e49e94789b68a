/*
 * Holds the per-crop countdown that ages a GarlicCropBlock. Each server tick lowers
 * ticksRemaining. When it reaches zero the block state's AGE goes up by one, and the timer is
 * re-rolled unless age 4 has been reached. Bonemeal cuts the remaining time by 6%. The counter is
 * saved and loaded under "TicksRemaining", so growth picks up where it left off after a reload.
 */
package com.example.werewolf.block;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class GarlicCropBlockEntity extends class_2586 {
    /**
     * Counts down to the next age step. At age 4 it is left at zero or below, and tick returns
     * before touching it.
     */
    private int ticksRemaining;

    public GarlicCropBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.GARLIC_CROP_ENTITY_TYPE, pos, state);
        this.resetTimer();
    }

    private void resetTimer() {
        // Math.random() is below 1, so the added part runs from 0 to 1200 and the result covers
        // 1200 to 2400 inclusive.
        this.ticksRemaining = 1200 + (int)(Math.random() * 1201.0); // 1200 to 2400 ticks
    }

    public void applyBonemeal(class_1937 level, class_2338 pos, class_2680 state) {
        // The product is truncated, so 2000 becomes 1880. The timer can only reach zero here once
        // it is already 1, since (int)0.94 is 0.
        this.ticksRemaining = (int)(this.ticksRemaining * 0.94); // 6% faster
        this.method_5431();
        if (this.ticksRemaining <= 0) {
            int age = state.method_11654(GarlicCropBlock.AGE);
            if (age < 4) {
                int newAge = age + 1;
                level.method_8652(pos, state.method_11657(GarlicCropBlock.AGE, newAge), 3);
                // At age 4 the timer is not re-rolled. The age check in tick then keeps the crop
                // from counting any further.
                if (newAge < 4) {
                    this.resetTimer();
                }
            }
        }
    }

    @Override
    protected void method_11007(class_11372 writeView) {
        super.method_11007(writeView);
        writeView.method_71465("TicksRemaining", this.ticksRemaining);
    }

    @Override
    protected void method_11014(class_11368 readView) {
        super.method_11014(readView);
        // If the saved data has no "TicksRemaining" value, the timer starts at 12000 instead of a
        // fresh 1200 to 2400 roll.
        this.ticksRemaining = readView.method_71424("TicksRemaining", 12000);
    }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, GarlicCropBlockEntity blockEntity) {
        if (level.method_8608()) {
            return;
        }
        int age = state.method_11654(GarlicCropBlock.AGE);
        if (age >= 4) {
            return;
        }

        // The entity is marked dirty on every counted tick so that the lowered value gets saved.
        blockEntity.ticksRemaining--;
        blockEntity.method_5431();
        if (blockEntity.ticksRemaining <= 0) {
            int newAge = age + 1;
            // The new age is written into the block state with flag 3. This same path is used by
            // applyBonemeal.
            level.method_8652(pos, state.method_11657(GarlicCropBlock.AGE, newAge), 3);
            if (newAge < 4) {
                blockEntity.resetTimer();
            }
        }
    }
}
