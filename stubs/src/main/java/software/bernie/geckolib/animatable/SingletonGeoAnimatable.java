// Stand-in for GeckoLib's SingletonGeoAnimatable, written from the mod's calls: the register of
// animatables that exist once and are shared by many objects.
package software.bernie.geckolib.animatable;

import java.util.ArrayList;
import java.util.List;

public final class SingletonGeoAnimatable {
    private static final List<GeoAnimatable> SYNCED_ANIMATABLES = new ArrayList<>();

    private SingletonGeoAnimatable() {
    }

    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.add(animatable);
    }
}
