// Stand-in for the game's attachment points of an entity size (class_9066), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class class_9066 {
    private final Map<class_9064, List<float[]>> points;

    private class_9066(Map<class_9064, List<float[]>> points) {
        this.points = points;
    }

    public static Builder method_55673() {
        return new Builder();
    }

    /** The points of that kind as {x, y, z}, relative to the entity's feet. */
    public List<float[]> points(class_9064 kind) {
        return points.getOrDefault(kind, Collections.emptyList());
    }

    public static final class Builder {
        private final Map<class_9064, List<float[]>> points = new EnumMap<>(class_9064.class);

        private Builder() {
        }

        public Builder method_55682(class_9064 kind, float x, float y, float z) {
            points.computeIfAbsent(kind, k -> new ArrayList<>()).add(new float[] {x, y, z});
            return this;
        }

        /** Fixes the points; the size they belong to is only passed along. */
        public class_9066 method_55680(float width, float height) {
            return new class_9066(new EnumMap<>(points));
        }
    }
}
