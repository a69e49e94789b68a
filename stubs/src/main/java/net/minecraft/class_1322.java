// Stand-in for the game's attribute modifier (class_1322), written from the mod's calls.
package net.minecraft;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 operation) {

    /** How a modifier's amount enters the attribute's value. */
    public enum class_1323 {
        field_6328, // added to the base
        field_6330, // base times amount, added
        field_6331  // whole value times (1 + amount)
    }
}
