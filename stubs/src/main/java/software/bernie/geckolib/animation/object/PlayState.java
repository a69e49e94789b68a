// Stand-in for GeckoLib's PlayState, written from the mod's calls: whether a controller keeps
// playing after its handler ran.
package software.bernie.geckolib.animation.object;

public enum PlayState {
    CONTINUE,
    STOP
}
