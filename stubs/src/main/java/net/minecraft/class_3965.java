// Stand-in for the game's block hit result (class_3965), written from the mod's calls.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 pos;
    private final boolean miss;

    // A hit on the given side of the block at pos (or, for a miss, the ray's end).
    public class_3965(class_243 location, class_2350 side, class_2338 pos, boolean miss) {
        super(location);
        this.side = side;
        this.pos = pos;
        this.miss = miss;
    }

    @Override
    public class_240 method_17783() {
        return miss ? class_240.MISS : class_240.field_1332;
    }

    public class_2338 method_17777() {
        return pos;
    }

    public class_2350 method_17780() {
        return side;
    }
}
