// Stand-in for software.bernie's SingletonGeoAnimatable, written from the mod's calls.
package software.bernie.geckolib.animatable;

public class SingletonGeoAnimatable {
}
