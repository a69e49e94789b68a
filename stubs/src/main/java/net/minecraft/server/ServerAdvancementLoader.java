// Stand-in for the server's loaded advancements, a type the mod reaches only through
// MinecraftServer.method_3851() and never names; written from the mod's calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8779;

public class ServerAdvancementLoader {
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    /** The advancement with this id, or null if none is loaded. */
    public class_8779 method_12896(class_2960 id) {
        return this.advancements.get(id);
    }

    public void add(class_2960 id, class_8779 advancement) {
        this.advancements.put(id, advancement);
    }
}
