// Stand-in for the game's player (class_1657), written from the mod's calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1702 foodData = new class_1702();
    private final PlayerAbilities abilities = new PlayerAbilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat, Integer> stats = new HashMap<>();

    public class_1657(class_1937 level, GameProfile profile) {
        super(class_1299.field_6097, level);
        this.profile = profile;
        setUuid(profile.id());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
        if (this instanceof class_3222 serverPlayer) {
            foodData.tick(serverPlayer);
        }
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return super.method_64397(level, source, amount);
    }

    // The player's own tracked data (the mod's PlayerWerewolfMixin defines its keys after these).
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    // The player's own save data (the mod appends its data here).

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.name());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return foodData;
    }

    public PlayerAbilities method_31549() {
        return abilities;
    }

    public ItemCooldowns method_7357() {
        return cooldowns;
    }

    /** Counts the statistic up by one. */
    public void method_7259(Stat stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** Sends the changed abilities to the client; the stand-in keeps one copy, so nothing to do. */
    public void method_7355() {
    }

    // No game modes are kept yet: players are neither creative nor spectators.

    public boolean method_68878() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    /** Hurt but alive: natural regeneration applies. */
    public boolean method_7317() {
        return method_6032() > 0.0f && method_6032() < method_6063();
    }

    public void causeFoodExhaustion(float amount) {
        foodData.addExhaustion(amount);
    }

    /** A message on screen (action bar if actionBar); shown on the client only. */
    public void method_7353(class_2561 message, boolean actionBar) {
    }

    // The main hand is the inventory's selected slot.

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.selectedStack() : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.setSelectedStack(stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    /** A melee attack on the target with this player's attack damage plus the held weapon's. */
    public void attack(class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721) + method_6047().method_7909().attackDamage();
        if (method_73183() instanceof class_3218 level
                && target.method_64397(level, method_48923().method_48821(this), damage)
                && target instanceof class_1309 living) {
            method_6114(living);
        }
    }

    /** Using a hand on an entity; entities have no interactions of their own yet, so a living one gets the held item's use on it. */
    public class_1269 interactOn(class_1297 entity, class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (entity instanceof class_1309 living && !stack.method_7960()) {
            return stack.method_7909().method_7847(stack, this, living, hand);
        }
        return class_1269.field_5811;
    }

    /** Bare-hand mining speed; no tool speeds are known yet. */
    public float getDestroySpeed(class_2680 state) {
        return 1.0f;
    }

    /** A block drops for any hand unless its settings require the correct tool (no tool tiers are known yet). */
    public boolean hasCorrectToolForDrops(class_2680 state) {
        return !state.method_26204().settings.requiresTool;
    }

    public boolean mayBuild() {
        return true;
    }

    public enum class_1658 {
        /** The bed can't be used at this time of day. */
        field_7531
    }
}
