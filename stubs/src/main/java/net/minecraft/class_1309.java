// Stand-in for the game's living entity (class_1309), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes = new class_5131(DefaultAttributes.get(method_5864()));
    private final Map<class_6880<class_1291>, class_1293> activeEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_1283 combatTracker = new class_1283(this);
    private float health;
    private float absorption;
    private boolean dead;
    private class_1309 lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private class_1309 lastHurtMob;
    private int lastHurtMobTimestamp;
    private class_2338 sleepingPos;
    private class_1268 usingHand;
    private int useItemTicks;
    // Body and head yaw, now and at the start of the tick.
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    public final WalkAnimationState field_42108 = new WalkAnimationState();

    /** Ticks left in which further hits are ignored. */
    public int field_6008;
    /** Ticks left of the hurt animation. */
    public int field_6235;
    public int field_6254;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
        this.health = method_6063();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** Reads the health the save holds (the game saves a living entity's health). */
    @Override
    protected void method_5749(class_11368 input) {
        method_6033(input.getFloatOr("Health", health));
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.putFloat("Health", health);
    }

    /** One tick: counts down the hurt timers, completes an item use whose time is up, and runs the effects (on the server), dropping expired ones. */
    @Override
    public void method_5773() {
        // Walk animation speed: the horizontal distance moved since the last tick.
        updateWalkAnimation((float) Math.hypot(method_23317() - field_6014, method_23321() - field_5969));
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5773();
        if (field_6008 > 0) {
            field_6008--;
        }
        if (field_6235 > 0) {
            field_6235--;
        }
        if (usingHand != null) {
            useItemTicks++;
            // The item's own use time (method_7881) runs out: the use completes and its result takes the hand.
            class_1799 using = method_5998(usingHand);
            int remaining = using.method_7909().method_7881(using, this) - useItemTicks;
            using.method_7909().method_7852(method_73183(), this, using, remaining);
            if (remaining <= 0) {
                class_1268 hand = usingHand;
                method_6021();
                method_6122(hand, using.finishUsingItem(method_73183(), this));
            }
        }
        if (method_73183() instanceof class_3218 level) {
            for (class_1293 effect : new ArrayList<>(activeEffects.values())) {
                if (!effect.tick(level, this)) {
                    method_6016(effect.method_5579());
                }
            }
        }
    }

    @Override
    public class_4048 getDimensions(class_4050 pose) {
        return super.getDimensions(pose);
    }

    /** A client copy takes over the server entity's health, attributes and effects, as the game's updates bring them. */
    public void copyStatus(class_1309 original) {
        attributes.copyFrom(original.attributes);
        health = original.health;
        activeEffects.clear();
        original.activeEffects.forEach((effect, instance) -> activeEffects.put(effect, new class_1293(instance)));
    }

    // --- health ---

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public void method_6073(float absorption) {
        this.absorption = Math.max(0.0f, absorption);
    }

    public void method_6025(float amount) {
        if (health > 0.0f) {
            method_6033(health + amount);
        }
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !dead && health > 0.0f;
    }

    /** Bloodless/undead kinds answer true; a plain living entity is not one. */
    public boolean method_5999() {
        return false;
    }

    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    // --- damage ---

    /** Damage from anywhere: on the server it goes through the level's hurt path. */
    public boolean method_64419(class_1282 source, float amount) {
        return method_73183() instanceof class_3218 level && method_64397(level, source, amount);
    }

    /** The server-side hurt path: the allow-damage event, absorption first, then health; death at zero. */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        if (dead || amount <= 0.0f || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (source.method_5529() instanceof class_1309 attacker) {
            method_6015(attacker);
            attacker.method_6114(this);
        }
        combatTracker.recordDamage(source);
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        method_6033(health - (amount - absorbed));
        if (health <= 0.0f) {
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) {
            return;
        }
        dead = true;
        if (method_73183() instanceof class_3218 level) {
            dropAllDeathLoot(level, source);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    /** Dying: health has run out. */
    public boolean method_29504() {
        return health <= 0.0f;
    }

    boolean isDead() {
        return dead;
    }

    class_1283 combatTracker() {
        return combatTracker;
    }

    /** The drops on death: the type's loot table, then the entity's own drops. */
    protected void dropAllDeathLoot(class_3218 level, class_1282 source) {
        class_5321<class_52> lootTable = method_5864().lootTable();
        if (lootTable != null) {
            level.method_8503().lootTable(lootTable).roll(method_59922()).forEach(stack -> method_5775(level, stack));
        }
        method_6099(level, source, source.method_5529() instanceof class_1657);
    }

    /** The entity's own drops on death. */
    protected void method_6099(class_3218 level, class_1282 source, boolean causedByPlayer) {
    }

    protected class_3414 method_6002() {
        return null;
    }

    /** A melee hit on the target with this entity's attack damage. */
    public boolean method_6121(class_3218 level, class_1297 target) {
        boolean hurt = target.method_64397(level, method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
        if (hurt && target instanceof class_1309 living) {
            method_6114(living);
        }
        return hurt;
    }

    /** Pushes this entity away from the direction (x, z), weakened by knockback resistance. */
    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - method_45325(class_5134.field_23718);
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0.0 || length < 1.0E-5) {
            return;
        }
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352 - x / length * strength, velocity.field_1351, velocity.field_1350 - z / length * strength);
    }

    /** Jumps with the jump strength attribute as upward speed. */
    protected void jumpFromGround() {
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352, method_45325(class_5134.field_23728), velocity.field_1350);
    }

    protected void updateWalkAnimation(float speed) {
        field_42108.setSpeed(speed);
    }

    // --- who hit whom ---

    public class_1309 method_6065() {
        return lastHurtByMob;
    }

    public void method_6015(class_1309 attacker) {
        lastHurtByMob = attacker;
        lastHurtByMobTimestamp = field_6012;
    }

    public int method_6117() {
        return lastHurtByMobTimestamp;
    }

    public class_1309 method_6052() {
        return lastHurtMob;
    }

    public void method_6114(class_1309 target) {
        lastHurtMob = target;
        lastHurtMobTimestamp = field_6012;
    }

    public int method_6083() {
        return lastHurtMobTimestamp;
    }

    /** Who gets the credit for killing this entity: the last living attacker. */
    public class_1309 method_6124() {
        return lastHurtByMob;
    }

    // --- attributes ---

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.method_45329(attribute);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = method_5996(attribute);
        return instance == null ? 0.0 : instance.value();
    }

    // --- effects ---

    /** Adds the effect, or lets the one already running take over the newer values. */
    public boolean method_6092(class_1293 effect) {
        class_1293 existing = activeEffects.get(effect.method_5579());
        if (existing != null) {
            return existing.update(effect);
        }
        activeEffects.put(effect.method_5579(), effect);
        effect.onAdded(this, attributes);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return activeEffects.containsKey(effect);
    }

    @Override
    public boolean isCurrentlyGlowing() {
        return super.isCurrentlyGlowing() || method_6059(class_1294.field_5912);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return activeEffects.get(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        removed.onRemoved(attributes);
        return true;
    }

    public Collection<class_1293> method_6026() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    public boolean removeAllEffects() {
        if (activeEffects.isEmpty()) {
            return false;
        }
        for (class_1293 effect : new ArrayList<>(activeEffects.values())) {
            method_6016(effect.method_5579());
        }
        return true;
    }

    // --- equipment and hands ---

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    private static class_1304 slotOf(class_1268 hand) {
        return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(slotOf(hand));
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(slotOf(hand), stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    /** Starts using the item in the hand; the use lasts until method_6021. */
    public void method_6019(class_1268 hand) {
        usingHand = hand;
        useItemTicks = 0;
    }

    public boolean method_6115() {
        return usingHand != null;
    }

    public int method_6048() {
        return useItemTicks;
    }

    public void method_6021() {
        usingHand = null;
        useItemTicks = 0;
    }

    // Swinging an arm is an animation; nothing reads it back.

    /** Whether an arm swings and how far the swing is (0 to 1); the stand-in animates no swing, so they stay at rest. */
    public boolean field_6252;
    public float field_6251;

    public void method_6104(class_1268 hand) {
        swing(hand, false);
    }

    public void swing(class_1268 hand, boolean sendToSwingingEntity) {
    }

    public void method_5636(float yBodyRot) {
        this.field_6283 = yBodyRot;
    }

    @Override
    public void method_5847(float yHeadRot) {
        super.method_5847(yHeadRot);
        this.field_6241 = yHeadRot;
    }

    // --- sleeping ---

    public void method_18403(class_2338 pos) {
        sleepingPos = pos;
    }

    /** Whether it lies in a bed (the mod never asks). */
    public boolean isSleeping() {
        return sleepingPos != null;
    }

    // --- movement state ---

    // Nothing in the stand-in makes entities climb or glide yet.

    public boolean method_6101() {
        return false;
    }

    public boolean method_6128() {
        return false;
    }
}
