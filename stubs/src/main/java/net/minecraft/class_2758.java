// Stand-in for the game's whole-number block state property (class_2758), written from the mod's calls.
package net.minecraft;

import java.util.stream.IntStream;

public class class_2758 extends Property<Integer> {
    final int max;

    public class_2758(int min, int max) {
        super(IntStream.rangeClosed(min, max).boxed().toList());
        this.max = max;
    }
}
