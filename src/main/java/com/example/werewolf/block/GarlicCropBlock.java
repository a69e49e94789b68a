/*
 * A garlic crop whose growth is driven by a timer in its GarlicCropBlockEntity rather than by
 * random ticks. The block owns the AGE property (0 to 4), creates the entity and hands the server
 * a ticker that calls GarlicCropBlockEntity.tick. Bonemeal also goes through the entity, which
 * shortens its timer. When the block is broken, the harvest size depends on the age the crop has
 * reached.
 */
package com.example.werewolf.block;

import com.example.werewolf.item.ModItems;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

public class GarlicCropBlock extends class_2302 implements class_2343 {
    public static final class_2758 AGE = class_2741.field_37654;
    
    public GarlicCropBlock(class_4970.class_2251 properties) {
        super(properties);
        // Fresh crops start at age 0. The default state is built from the state manager before any
        // placement happens.
        this.method_9590(this.field_10647.method_11664().method_11657(this.method_9824(), 0));
    }

    @Override
    public class_2758 method_9824() {
        return AGE;
    }

    /**
     * A maximum age of 4 matches the age >= 4 check in GarlicCropBlockEntity.tick, where a crop
     * stops growing.
     */
    @Override
    public int method_9827() {
        return 4;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    /**
     * This is left empty on purpose. If it fell through to the parent, random ticks would age the
     * crop alongside the entity timer.
     */
    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Growth is handled by the block entity
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GarlicCropBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Clients get no ticker, so the timer only counts down in the server world.
        if (level.method_8608()) {
            return null;
        }
        // The ticker is handed out only for GARLIC_CROP_ENTITY_TYPE. The double cast turns the
        // typed lambda into the generic T that the signature asks for.
        return type == ModBlocks.GARLIC_CROP_ENTITY_TYPE ? (class_5558<T>) (class_5558<GarlicCropBlockEntity>)(blockLevel, blockPos, blockState, blockEntity) -> GarlicCropBlockEntity.tick(blockLevel, blockPos, blockState, blockEntity) : null;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        // If no GarlicCropBlockEntity is at pos, bonemeal does nothing. Otherwise it only scales
        // the remaining ticks; it never adds age directly.
        if (level.method_8321(pos) instanceof GarlicCropBlockEntity garlicBe) {
            garlicBe.applyBonemeal(level, pos, state);
        }
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        int age = state.method_11654(this.method_9824());
        int count = 1;
        // Math.random is used here instead of the loot builder's randomness. Ages 0 and 1 skip
        // every branch and keep count 1.
        double rand = Math.random();
        
        // Odds per age. Age 2 gives 3 with a 5% chance, 2 with 15% and 1 with 80%. Age 3 gives 25%
        // / 50% / 25%. Age 4 gives 3 or 2 at 50% each. For example, rand 0.6 at age 3 fails the
        // 0.25 test, passes the 0.75 test and drops 2 garlic.
        if (age == 2) {
            if (rand < 0.05) {
                count = 3;
            } else if (rand < 0.20) {
                count = 2;
            } else {
                count = 1;
            }
        } else if (age == 3) {
            if (rand < 0.25) {
                count = 3;
            } else if (rand < 0.75) {
                count = 2;
            } else {
                count = 1;
            }
        } else if (age == 4) { // Fully grown
            if (rand < 0.50) {
                count = 3;
            } else {
                count = 2;
            }
        }
        
        return List.of(new class_1799(ModItems.GARLIC, count));
    }
}
