// Stand-in for the game's item stack (class_1799): an item, a count, damage and components, written from the mod's calls.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final DataComponentMap components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.components = new DataComponentMap(item.method_57347());
    }

    private class_1799(class_1799 from, int count) {
        this.item = from.item;
        this.count = count;
        this.damage = from.damage;
        this.components = new DataComponentMap(from.components);
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(this, count);
    }

    public class_1799 method_46651(int count) {
        return method_7960() ? field_8037 : new class_1799(this, count);
    }

    public DataComponentMap method_57353() {
        return components;
    }

    /** A component of the stack; an empty stack has none. */
    public <T> T method_58694(DataComponentType<? extends T> type) {
        return method_7960() ? null : components.method_58694(type);
    }

    /** Sets a component; returns the previous value. */
    public <T> T method_57379(DataComponentType<? super T> type, T value) {
        return components.set(type, value);
    }

    public boolean method_7963() {
        return item.maxDamage() > 0;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int method_7936() {
        return item.maxDamage();
    }

    /** The largest count this stack may have. */
    public int maxStackSize() {
        return item.maxStackSize();
    }

    /** Damages a damageable stack; at its maximum damage one item breaks off. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || amount <= 0) {
            return;
        }
        damage += amount;
        if (damage >= method_7936()) {
            method_7934(1);
            damage = 0;
        }
    }

    /** The custom name if it has one, else the item's name. */
    public class_2561 method_7964() {
        class_2561 custom = method_58694(class_9334.field_49631);
        return custom != null ? custom : item.method_7864(this);
    }

    /** Use in the air (target of the mod's "use" injections). */
    public class_1269 use(class_1937 level, class_1657 player, class_1268 hand) {
        return item.method_7836(level, player, hand);
    }

    /** A completed use (target of the mod's "finishUsingItem" injections). */
    public class_1799 finishUsingItem(class_1937 level, class_1309 entity) {
        return item.method_7861(this, level, entity);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
