// Stand-in for software.bernie's GeoBone, written from the mod's calls.
package software.bernie.geckolib.cache.model;

public class GeoBone {
}
