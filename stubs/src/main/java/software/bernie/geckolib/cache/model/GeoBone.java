// Stand-in for GeckoLib's GeoBone, written from the mod's calls: one named bone of a baked model.
package software.bernie.geckolib.cache.model;

public class GeoBone {
    private final String name;

    public GeoBone(String name) {
        this.name = name;
    }

    public String name() {
        return this.name;
    }
}
