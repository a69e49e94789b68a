/*
 * Short-lived area effect that grows for 30 ticks, then, on the server, strikes each living entity
 * near it except the owner once and removes itself. The server acts only when age reaches
 * EXPAND_TICKS. getRadius reports the growth, but the hit search always uses the full MAX_RADIUS
 * box. Nothing is saved, and the damage hook always returns false.
 */
package com.example.werewolf.entity;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class BloodWaveEntity extends class_1297 {
    private UUID ownerId;
    /**
     * A separate counter, incremented on both sides before the client returns.
     */
    private int age = 0;
    private static final int EXPAND_TICKS = 30;
    private static final float MAX_RADIUS = 10.0F;

    public BloodWaveEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
    }

    public void setOwner(UUID ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;
        if (method_73183().method_8608()) return;

        // The wave hits once, when fully expanded
        if (age >= EXPAND_TICKS) {
            applyEffects();
            this.method_31472();
        }
    }

    public float getRadius() {
        // Radius grows linearly, for example age 15 gives 5.0, and stays at 10 from age 30 on.
        return Math.min(MAX_RADIUS, (age / (float) EXPAND_TICKS) * MAX_RADIUS);
    }

    private void applyEffects() {
        if (!(method_73183() instanceof class_3218 sl)) return;
        // The bounding box grows by 10 in every direction, so the hit region is a box and its
        // corners reach farther than 10 blocks.
        class_238 box = this.method_5829().method_1014(MAX_RADIUS);
        // With a null ownerId, equals(null) is false, so every living entity in the box is hit.
        for (class_1309 entity : sl.method_8390(class_1309.class, box, e -> e.method_5805() && !e.method_5667().equals(ownerId))) {
            // Push of 5 horizontally away from the center plus 1 upward; an entity exactly at the
            // center gets a zero direction and only the upward push.
            class_243 direction = entity.method_73189().method_1020(this.method_73189()).method_1029().method_1021(5.0D);
            entity.method_5762(direction.field_1352, 1.0D, direction.field_1350);
            // Damage is a quarter of maximum health, for example 5 for 20 maximum.
            entity.method_64419(this.method_48923().method_48831(), (float) (entity.method_6063() * 0.25D));
            // A 40-tick effect at amplifier 1.
            entity.method_6092(new class_1293(class_1294.field_5909, 40, 1));
        }
    }

    @Override
    protected void method_5749(class_11368 input) {
    }

    @Override
    protected void method_5652(class_11372 output) {
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }
}
