// Stand-in for software.bernie's BakedGeoModel, written from the mod's calls.
package software.bernie.geckolib.cache.model;

public class BakedGeoModel {
}
