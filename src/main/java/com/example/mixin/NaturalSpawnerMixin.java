/*
 * Replaces the spawn entry list chosen for a position and mob category. The checks run in order:
 * the two custom biomes get fixed lists, castle interiors get hunters up to a nearby cap, and
 * during a blood moon the field_6302 list is rebuilt. Each matching branch sets the return value,
 * which cancels the original method. When no branch matches, the original spawn lookup runs
 * unchanged.
 */
package com.example.mixin;

import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.HunterCastleManager;
import com.example.werewolf.ModWorldGen;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfHunterEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1948;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5138;
import net.minecraft.class_5483;
import net.minecraft.class_6010;
import net.minecraft.class_6012;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1948.class)
public class NaturalSpawnerMixin {
    @Inject(method = "mobsAt", at = @At("HEAD"), cancellable = true)
    private static void onMobsAt(class_3218 level, class_5138 structureManager, class_2794 chunkGenerator,
            class_1311 category, class_2338 pos, class_6880<class_1959> holder, CallbackInfoReturnable<class_6012<class_5483.class_1964>> cir) {
        
        if (holder != null) {
            // In Crimson Grove, field_6302 gets only vampires in groups of 1 to 3 at weight 70.
            // Every other category gets an empty list, so nothing of those categories spawns
            // there.
            if (holder.method_40225(ModWorldGen.CRIMSON_GROVE)) {
                if (category == class_1311.field_6302) {
                    class_6012<class_5483.class_1964> list = class_6012.method_34988(List.of(
                        new class_6010<>(new class_5483.class_1964(ModEntities.VAMPIRE, 1, 3), 70)
                    ));
                    cir.setReturnValue(list);
                } else {
                    cir.setReturnValue(class_6012.method_34990());
                }
                return;
            }
            
            if (holder.method_40225(ModWorldGen.FERAL_WILDERNESS)) {
                // In Feral Wilderness, field_6302 gets werewolves in groups of 2 to 4, and
                // field_6294 gets field_6055 in groups of exactly 4. All other categories are
                // empty.
                if (category == class_1311.field_6302) {
                    class_6012<class_5483.class_1964> list = class_6012.method_34988(List.of(
                        new class_6010<>(new class_5483.class_1964(ModEntities.WEREWOLF, 2, 4), 75)
                    ));
                    cir.setReturnValue(list);
                } else if (category == class_1311.field_6294) {
                    class_6012<class_5483.class_1964> list = class_6012.method_34988(List.of(
                        new class_6010<>(new class_5483.class_1964(class_1299.field_6055, 4, 4), 10)
                    ));
                    cir.setReturnValue(list);
                } else {
                    cir.setReturnValue(class_6012.method_34990());
                }
                return;
            }
        }

        // Inside a hunter castle, hunters spawn until 15 of them are nearby
        if (category == class_1311.field_6302 && HunterCastleManager.isInsideCastle(level, pos)) {
            // The count covers a box around pos inflated by 25 in each direction. Once 15 or more
            // hunters are inside it, the position spawns nothing of this category.
            int hunterCount = level.method_18467(WerewolfHunterEntity.class, new class_238(pos).method_1014(25.0)).size();
            if (hunterCount >= 15) {
                cir.setReturnValue(class_6012.method_34990());
            } else {
                class_6012<class_5483.class_1964> list = class_6012.method_34988(List.of(
                    new class_6010<>(new class_5483.class_1964(ModEntities.WEREWOLF_HUNTER, 1, 3), 40)
                ));
                cir.setReturnValue(list);
            }
            return;
        }

        if (BloodMoonManager.isBloodMoonActive() && category == class_1311.field_6302) {
            // When holder is null there are no existing entries to keep, and the list ends up
            // holding only the two added entries.
            class_5483 spawnSettings = holder != null ? holder.comp_349().method_30966() : null;
            class_6012<class_5483.class_1964> vanillaSpawns = spawnSettings != null ? spawnSettings.method_31004(class_1311.field_6302) : null;
            List<class_6010<class_5483.class_1964>> modifiedList = new ArrayList<>();
            
            if (vanillaSpawns != null && !vanillaSpawns.method_34993()) {
                for (class_6010<class_5483.class_1964> weighted : vanillaSpawns.method_34994()) {
                    class_5483.class_1964 data = weighted.comp_2542();
                    class_1299<?> entityType = data.comp_3488();
                    
                    // These three types are dropped from the blood-moon list entirely rather than
                    // reweighted.
                    if (entityType == class_1299.field_6046 || entityType == class_1299.field_6079 || entityType == class_1299.field_6084) {
                        continue;
                    }
                    
                    // Entries in the minecraft namespace keep 20% of their weight, floored but at
                    // least 1. A weight of 100 becomes 20, and 4 becomes 0.8, which floors to 0
                    // and is raised to 1. Other namespaces keep their entries as they are.
                    class_2960 id = class_7923.field_41177.method_10221(entityType);
                    if (id != null && id.method_12836().equals("minecraft")) {
                        int originalWeight = weighted.comp_2543();
                        int newWeight = Math.max(1, (int)(originalWeight * 0.20f));
                        modifiedList.add(new class_6010<>(data, newWeight));
                    } else {
                        modifiedList.add(weighted);
                    }
                }
            }
            
            // Werewolves and vampires are added at weight 34 each, even when no existing entries
            // were kept.
            modifiedList.add(new class_6010<>(new class_5483.class_1964(ModEntities.WEREWOLF, 2, 4), 34));
            modifiedList.add(new class_6010<>(new class_5483.class_1964(ModEntities.VAMPIRE, 2, 4), 34));
            
            cir.setReturnValue(class_6012.method_34988(modifiedList));
        }
    }
}
