// Stand-in for software.bernie's GeoModel, written from the mod's calls.
package software.bernie.geckolib.model;

public class GeoModel<T> {
}
