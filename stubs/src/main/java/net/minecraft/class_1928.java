// Stand-in for the game's rules (class_1928), a type the mod reaches only through class_3218.method_64395 and then
// reads by reflection under the game's runtime names (FoodDataMixin: the natural-regeneration rule); written from
// those calls.
package net.minecraft;

public final class class_1928 {
    /** The natural-regeneration rule's key. */
    public static final class_4313<Boolean> field_19395 = new class_4313<>();

    /** Whether players heal from a full food bar (the game's natural-regeneration rule). */
    public boolean naturalRegeneration = true;

    /** The value of a boolean rule. */
    public boolean method_8355(class_4313<?> key) {
        return key == field_19395 && naturalRegeneration;
    }

    /** A rule's key. */
    public static final class class_4313<T> {
    }
}
