// Stand-in for GeckoLib's ItemInHandGeoLayer, written from the mod's calls: draws the held items on
// the two hand bones named at construction (the stand-in draws nothing).
package software.bernie.geckolib.renderer.layer.builtin;

import java.util.List;

import software.bernie.geckolib.cache.model.BakedGeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderer;

public class ItemInHandGeoLayer<T, O, R> extends BlockAndItemGeoLayer<T, O, R> {
    private final String rightHandBone;
    private final String leftHandBone;

    public ItemInHandGeoLayer(GeoRenderer<T, O, R> renderer, String rightHandBone, String leftHandBone) {
        super(renderer);
        this.rightHandBone = rightHandBone;
        this.leftHandBone = leftHandBone;
    }

    @Override
    protected List<RenderData<R>> getRelevantBones(R renderState, BakedGeoModel model) {
        return List.of(new RenderData<>(this.rightHandBone), new RenderData<>(this.leftHandBone));
    }
}
