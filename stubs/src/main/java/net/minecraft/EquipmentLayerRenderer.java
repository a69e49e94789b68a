// Stand-in for the game's equipment layer renderer, a type the mod never names: what GeckoLib's
// armor layer draws worn equipment with (the stand-in draws nothing).
package net.minecraft;

public class EquipmentLayerRenderer {
    /** Which texture layer of an equipment asset is drawn. */
    public enum LayerType {
        HUMANOID,
        HUMANOID_LEGGINGS
    }

    public <S extends class_10034> void method_64077(LayerType layerType, class_5321<?> assetKey, class_572<S> model, S renderState, class_1799 stack, class_4587 poseStack, class_11659 renderTasks, int packedLight, int packedOverlay) {
    }
}
