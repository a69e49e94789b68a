/*
 * A humanoid class_1314 mob whose infected state is the entity tag
 * "mythic_moon:infected_werewolf". Spawn setup adds that tag at random, raises base speed and
 * assigns a display name. The attack and damage overrides check the same tag to change behaviour.
 * A goal list is built with fixed priorities. A periodic server tick tops up health.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6908;

import org.jetbrains.annotations.Nullable;

public class HumanEntity extends class_1314 {

    /**
     * Set at spawn with a 40% chance; no shown method reads it.
     */
    private boolean isPanicky = false;

    public HumanEntity(class_1299<? extends HumanEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Base values that spawn setup may raise: infected humans have their speed attribute's base
     * value replaced with 0.375.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.25) // Default slow
                .method_26868(class_5134.field_23721, 2.0); // Weak melee
    }

    @Override
    protected void method_5959() {
        // Goals are registered with priorities 0 to 7; the two goals at 2 and 3 are typed to
        // WerewolfEntity and VampireEntity.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1374(this, 1.25));
        this.field_6201.method_6277(2, new class_1338<WerewolfEntity>(this, WerewolfEntity.class, 8.0f, 1.0, 1.25));
        this.field_6201.method_6277(3, new class_1338<VampireEntity>(this, VampireEntity.class, 8.0f, 1.0, 1.25));
        this.field_6201.method_6277(4, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 6.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
    }

    public boolean isInfectedWerewolf() {
        // The tag written in method_5943 is the only marker checked here, so anything else that
        // adds this tag string also gets the infected attack and damage behaviour.
        return this.method_5752().contains("mythic_moon:infected_werewolf");
    }

    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        // Infected humans skip the superclass attack entirely: a living target always takes 6.0
        // damage from a source built from this mob, and true is returned even when the target is
        // not living.
        if (this.isInfectedWerewolf()) {
            if (target instanceof class_1309 livingTarget) {
                livingTarget.method_64419(this.method_48923().method_48812(this), 6.0f);
                if (target instanceof class_3222 sp && sp instanceof WerewolfAccess access) {
                    // Infection is rolled only for players who carry neither infection, and
                    // succeeds when the random float is below 0.03, a 3% chance per hit.
                    if (!access.modid$isWerewolfInfected() && !access.modid$isVampireInfected() && this.method_59922().method_43057() < 0.03f) {
                        com.example.werewolf.InfectionManager.infectWerewolf(sp, true);
                    }
                }
            }
            return true;
        }
        return super.method_6121(level, target);
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        if (this.isInfectedWerewolf()) {
            // Infected humans take 60% of the incoming amount, so a hit of 10 becomes 6 before the
            // superclass handles it.
            amount *= 0.6f;
        }
        return super.method_64397(level, source, amount);
    }

    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, @Nullable class_1315 spawnGroupData) {
        spawnGroupData = super.method_5943(level, difficulty, spawnType, spawnGroupData);
        class_5819 random = level.method_8409();
        
        // The panicky roll and the infection roll below draw separately from the same random
        // source, so the two outcomes are independent.
        this.isPanicky = random.method_43057() < 0.4f;
        
        // 35% chance to spawn as an infected werewolf
        boolean infected = random.method_43057() < 0.35f;
        if (infected) {
            this.method_5780("mythic_moon:infected_werewolf");
        }

        if ((this.isInfectedWerewolf() || infected) && this.method_5996(net.minecraft.class_5134.field_23719) != null) {
            // The base value is replaced, not added to, so it becomes 0.375 whatever the attribute
            // held before.
            this.method_5996(net.minecraft.class_5134.field_23719).method_6192(0.375); // Infected ones move faster
        }
        
        String name;
        // Position-based naming: if the biome at the spawn block matches the checked tag the name
        // is always "Hiker", otherwise one of six names is picked uniformly.
        if (level.method_23753(this.method_24515()).method_40220(class_6908.field_36512)) {
            name = "Hiker";
        } else {
            String[] names = {"Alex", "Steve", "Guy", "Person", "Man", "Explorer"};
            name = names[random.method_43048(names.length)];
        }
        this.method_5665(net.minecraft.class_2561.method_43470(name));
        this.method_5880(true);
        return spawnGroupData;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs server-side only, once every 200 ticks by the entity's tick counter, and only for a
        // living human below max health, which then gets 1.0 health.
        if (!this.method_73183().method_8608() && this.field_6012 % 200 == 0) {
            if (this.method_5805() && this.method_6032() < this.method_6063()) {
                this.method_6025(1.0f);
            }
        }
    }
}
