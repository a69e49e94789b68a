// Stand-in for the game's table of default attributes per entity type, which the mod reaches only through
// FabricDefaultAttributeRegistry; the living entity builds its attribute map from it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class DefaultAttributes {
    private static final Map<class_1299<?>, class_5132> BY_TYPE = new HashMap<>();

    static {
        // The player: every attribute at its default, but it hits for 1 and walks at 0.1.
        put(class_1299.field_6097, class_5132.class_5133.allAttributes()
                .method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1).build());
    }

    private DefaultAttributes() {
    }

    public static void put(class_1299<?> type, class_5132 defaults) {
        BY_TYPE.put(type, defaults);
    }

    public static boolean has(class_1299<?> type) {
        return BY_TYPE.containsKey(type);
    }

    /** The type's registered defaults; a type without any (e.g. a cow) carries every attribute at its default. */
    public static class_5132 get(class_1299<?> type) {
        class_5132 defaults = BY_TYPE.get(type);
        return defaults != null ? defaults : class_5132.class_5133.allAttributes().build();
    }
}
