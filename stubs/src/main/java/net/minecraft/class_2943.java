// Stand-in for the game's tracked-data serializer constants (class_2943), written from the mod's calls.
package net.minecraft;

public final class class_2943 {
    private class_2943() {
    }

    public static final EntityDataSerializer<Boolean> field_13323 = new EntityDataSerializer<>(Boolean.class);
    public static final EntityDataSerializer<String> field_13326 = new EntityDataSerializer<>(String.class);
    public static final EntityDataSerializer<Integer> field_13327 = new EntityDataSerializer<>(Integer.class);
}
