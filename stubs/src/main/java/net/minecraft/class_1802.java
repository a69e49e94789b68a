// Stand-in for the game's item constants (class_1802), written from the mod's calls.
// Each is registered in class_7923.field_41178 under "minecraft:<field name>" (the game's ids are not known here).
// field_8102 is a bow (class_1753) and field_8399 a crossbow (class_1764): the mod treats them as its two charged
// ranged weapons. The meats of WerewolfFood and the foods of CustomFoodUpgradeRecipe.BANNED_FOODS carry a food
// component; raw ones feed like the mod's raw equine meat (3, 0.3), cooked ones like its cooked equine steak (8, 0.8).
package net.minecraft;

import java.util.function.Function;

public final class class_1802 {
    public static final class_1792 field_8046 = register("field_8046", class_1792::new, raw());
    public static final class_1792 field_8054 = register("field_8054", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8062 = register("field_8062", class_1792::new, new class_1792.class_1793());
    /**
     * Built with default settings, so this bow stacks to 64 and class_1799.method_7963 finds it
     * undamageable; the game's bow has durability and stacks to 1.
     */
    public static final class_1792 field_8102 = register("field_8102", class_1753::new, new class_1792.class_1793());
    public static final class_1792 field_8107 = register("field_8107", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8150 = register("field_8150", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8153 = register("field_8153", class_1792::new, new class_1792.class_1793());
    /**
     * The item an empty stack reports (class_1799 treats it as emptiness). It is a plain item with
     * default settings here, while the game registers it as its own item subclass tied to the air
     * block.
     */
    public static final class_1792 field_8162 = register("field_8162", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8176 = register("field_8176", class_1792::new, cooked());
    public static final class_1792 field_8209 = register("field_8209", class_1792::new, raw());
    public static final class_1792 field_8233 = register("field_8233", class_1792::new, raw());
    public static final class_1792 field_8261 = register("field_8261", class_1792::new, cooked());
    public static final class_1792 field_8323 = register("field_8323", class_1792::new, raw());
    public static final class_1792 field_8347 = register("field_8347", class_1792::new, cooked());
    public static final class_1792 field_8367 = register("field_8367", class_1792::new, raw());
    public static final class_1792 field_8371 = register("field_8371", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8373 = register("field_8373", class_1792::new, cooked());
    public static final class_1792 field_8389 = register("field_8389", class_1792::new, raw());
    /**
     * Like the bow above, this crossbow gets default settings: it stacks to 64 with no durability,
     * whereas the game's crossbow is damageable and stacks to 1.
     */
    public static final class_1792 field_8399 = register("field_8399", class_1764::new, new class_1792.class_1793());
    public static final class_1792 field_8429 = register("field_8429", class_1792::new, raw());
    public static final class_1792 field_8436 = register("field_8436", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8463 = register("field_8463", class_1792::new, raw());
    public static final class_1792 field_8469 = register("field_8469", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8475 = register("field_8475", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8477 = register("field_8477", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8494 = register("field_8494", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8504 = register("field_8504", class_1792::new, raw());
    public static final class_1792 field_8509 = register("field_8509", class_1792::new, cooked());
    public static final class_1792 field_8511 = register("field_8511", class_1792::new, raw());
    public static final class_1792 field_8528 = register("field_8528", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8544 = register("field_8544", class_1792::new, cooked());
    public static final class_1792 field_8550 = register("field_8550", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8574 = register("field_8574", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8601 = register("field_8601", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8606 = register("field_8606", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8620 = register("field_8620", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8635 = register("field_8635", class_1792::new, raw());
    public static final class_1792 field_8680 = register("field_8680", class_1792::new, raw());
    public static final class_1792 field_8695 = register("field_8695", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8725 = register("field_8725", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8726 = register("field_8726", class_1792::new, raw());
    public static final class_1792 field_8745 = register("field_8745", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8748 = register("field_8748", class_1792::new, raw());
    public static final class_1792 field_8752 = register("field_8752", class_1792::new, cooked());
    public static final class_1792 field_8846 = register("field_8846", class_1792::new, raw());
    public static final class_1792 field_22021 = register("field_22021", class_1792::new, new class_1792.class_1793());

    private class_1802() {
    }

    private static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_2960 id = class_2960.method_60656(name);
        class_1792 item = factory.apply(settings.method_63686(class_5321.method_29179(class_7924.field_41197, id)));
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    private static class_1792.class_1793 raw() {
        return new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.3f).method_19242());
    }

    private static class_1792.class_1793 cooked() {
        return new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.8f).method_19242());
    }
}
