// Stand-in for the game's data component type: the key of one kind of data an item or stack carries.
// The mod never names this type; it reaches it through class_9334's constants; written from the mod's calls.
package net.minecraft;

public final class DataComponentType<T> {
    private final String name;

    DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DataComponentType[" + name + "]";
    }
}
