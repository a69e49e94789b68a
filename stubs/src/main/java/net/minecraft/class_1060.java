// Stand-in for the game's texture manager (class_1060), written from the mod's calls: keeps the
// registered textures by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();

    // register
    public void method_4616(class_2960 id, class_1043 texture) {
        textures.put(id, texture);
    }

    public class_1043 getTexture(class_2960 id) {
        return textures.get(id);
    }
}
