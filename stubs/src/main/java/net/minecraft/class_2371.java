// Stand-in for the game's fixed-size list without nulls (class_2371), written from the mod's calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;

    private class_2371(List<E> list) {
        this.list = list;
    }

    /** A list of the given size, every slot holding the filler. */
    public static <E> class_2371<E> ofSize(int size, E filler) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(filler))));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public int size() {
        return list.size();
    }
}
