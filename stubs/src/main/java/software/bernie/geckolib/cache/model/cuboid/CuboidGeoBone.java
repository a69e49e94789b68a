// Stand-in for GeckoLib's CuboidGeoBone, written from the mod's calls: a bone made of cuboids.
package software.bernie.geckolib.cache.model.cuboid;

import software.bernie.geckolib.cache.model.GeoBone;

public class CuboidGeoBone extends GeoBone {
    public CuboidGeoBone(String name) {
        super(name);
    }
}
