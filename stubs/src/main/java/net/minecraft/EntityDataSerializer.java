// Stand-in for the game's tracked-data serializer, a type the mod reaches only through the
// constants of class_2943 and never names; written from the mod's calls.
package net.minecraft;

public final class EntityDataSerializer<T> {
    private final Class<T> valueType;

    EntityDataSerializer(Class<T> valueType) {
        this.valueType = valueType;
    }

    T cast(Object value) {
        return valueType.cast(value);
    }

    @Override
    public String toString() {
        return valueType.getSimpleName();
    }
}
