// Stand-in for the game's tracked-data key (class_2940), written from the mod's calls.
package net.minecraft;

/** A key, numbered per owner class in creation order; entity data is looked up by the key itself. */
public final class class_2940<T> {
    private final Class<?> owner;
    private final int id;
    private final EntityDataSerializer<T> serializer;

    class_2940(Class<?> owner, int id, EntityDataSerializer<T> serializer) {
        this.owner = owner;
        this.id = id;
        this.serializer = serializer;
    }

    EntityDataSerializer<T> serializer() {
        return serializer;
    }

    @Override
    public String toString() {
        return owner.getSimpleName() + "#" + id + "(" + serializer + ")";
    }
}
