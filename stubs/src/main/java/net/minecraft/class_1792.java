// Stand-in for the game's item (class_1792), written from the mod's calls.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

public class class_1792 {
    private final class_5321<class_1792> key;
    private final DataComponentMap components;
    private final int maxStackSize;
    private final int maxDamage;
    private final class_1792 craftRemainder;
    private final float attackDamage;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.components = new DataComponentMap(settings.components);
        this.maxStackSize = settings.maxStackSize;
        this.maxDamage = settings.maxDamage;
        this.craftRemainder = settings.craftRemainder;
        this.attackDamage = settings.attackDamage;
    }

    /** The item's default components (each new stack starts with a copy). */
    public DataComponentMap method_57347() {
        return components;
    }

    /** Use in the air: food starts being eaten; anything else does nothing. */
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (components.method_57832(class_9334.field_50075)) {
            player.method_6019(hand);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    /** Use on a block. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** Use on a living entity. */
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** After this item was used to hurt a living entity. */
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    /** How many ticks a use lasts (food: one second); 0 for items that are not used over time. */
    public int method_7881(class_1799 stack, class_1309 entity) {
        return components.method_57832(class_9334.field_50075) ? 20 : 0;
    }

    /** The animation while in use; null when the item has none of its own. */
    public class_1839 method_7853(class_1799 stack) {
        return null;
    }

    /** Each tick while in use. */
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
    }

    /** When a use completes: food feeds a player (through its food data's eat) and one is used up. */
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        class_4174 food = stack.method_58694(class_9334.field_50075);
        if (food != null) {
            if (entity instanceof class_1657 player) {
                player.method_7344().eat(food.comp_2491(), food.saturationModifier());
            }
            stack.method_7934(1);
        }
        return stack;
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    /** The translation key: "item.<namespace>.<path>". */
    public String method_7876() {
        if (key == null) {
            return "item.unregistered";
        }
        class_2960 id = key.method_29177();
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    /** Adds tooltip lines; the item itself adds none. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
    }

    int maxStackSize() {
        return maxStackSize;
    }

    int maxDamage() {
        return maxDamage;
    }

    /** Damage a melee hit with this item adds to the wielder's attack damage (weapons and tools). */
    public float attackDamage() {
        return attackDamage;
    }

    /** What is left in the crafting grid after crafting with this item (null: nothing). */
    public class_1792 craftRemainder() {
        return craftRemainder;
    }

    @Override
    public String toString() {
        return key != null ? key.method_29177().toString() : "unregistered item";
    }

    /** Item settings. */
    public static class class_1793 {
        private class_5321<class_1792> key;
        private final DataComponentMap components = new DataComponentMap();
        private int maxStackSize = 64;
        private int maxDamage;
        private class_1792 craftRemainder;
        private float attackDamage;

        public class_1793() {
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            components.set(class_9334.field_50075, food);
            return this;
        }

        public class_1793 method_7889(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Durability: a damageable item stacks to 1. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public class_1793 method_7896(class_1792 craftRemainder) {
            this.craftRemainder = craftRemainder;
            return this;
        }

        /** Worn armour of the given piece type; its durability is set by method_7895. */
        public class_1793 method_66332(class_1741 material, class_8051 type) {
            components.set(class_9334.field_54196, new class_10192(type, Optional.of(material.assetId)));
            this.maxStackSize = 1;
            return this;
        }

        /** Sword of a tool material (attack speed is not kept: nothing reads it). */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage);
        }

        /** Pickaxe of a tool material. */
        public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage);
        }

        /** Axe of a tool material. */
        public class_1793 method_67190(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage);
        }

        /** Hoe of a tool material. */
        public class_1793 method_67192(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage);
        }

        /** Shovel of a tool material. */
        public class_1793 method_67193(class_9886 material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage);
        }

        private class_1793 tool(class_9886 material, float attackDamage) {
            this.attackDamage = material.attackDamageBonus + attackDamage;
            return method_7895(material.durability);
        }
    }

    /** What a tooltip is built with. */
    public interface class_9635 {
    }
}
