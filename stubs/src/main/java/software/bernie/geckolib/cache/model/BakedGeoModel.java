// Stand-in for GeckoLib's BakedGeoModel, written from the mod's calls: a model's bones by name.
package software.bernie.geckolib.cache.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class BakedGeoModel {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public BakedGeoModel(List<GeoBone> bones) {
        for (GeoBone bone : bones) {
            this.bones.put(bone.name(), bone);
        }
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(this.bones.get(name));
    }
}
