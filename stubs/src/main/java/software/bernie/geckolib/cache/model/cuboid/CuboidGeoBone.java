// Stand-in for software.bernie's CuboidGeoBone, written from the mod's calls.
package software.bernie.geckolib.cache.model.cuboid;

public class CuboidGeoBone {
}
