// Stand-in for the game's ray context (class_3959), written from the mod's calls: a segment to trace through
// the level's blocks.
package net.minecraft;

public class class_3959 {
    final class_243 from;
    final class_243 to;
    final class_3960 block;
    final class_242 fluid;
    final class_1297 entity;

    public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    // Which block shapes stop the ray (the stand-in's blocks have one shape each).
    public enum class_3960 {
        field_17558
    }

    // Which fluids stop the ray (the stand-in's blocks hold no fluid).
    public enum class_242 {
        field_1347,
        field_1348
    }
}
