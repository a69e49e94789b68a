// Stand-in for GeckoLib's ItemArmorGeoLayer, written from the mod's calls: draws worn armor on the
// bones a subclass names for each slot (the stand-in draws nothing).
package software.bernie.geckolib.renderer.layer.builtin;

import java.util.List;
import java.util.function.Function;

import net.minecraft.EquipmentLayerRenderer;
import net.minecraft.class_11659;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_630;

import software.bernie.geckolib.cache.model.cuboid.CuboidGeoBone;
import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class ItemArmorGeoLayer<T, O, R> extends GeoRenderLayer<T, O, R> {
    /** A bone that shows the armor of one equipment slot. */
    public record RenderData(String boneName, class_1304 slot) {
        public static RenderData head(String boneName) {
            return new RenderData(boneName, class_1304.field_6169);
        }

        public static RenderData body(String boneName) {
            return new RenderData(boneName, class_1304.field_6174);
        }

        public static RenderData rightArm(String boneName) {
            return new RenderData(boneName, class_1304.field_6174);
        }

        public static RenderData leftArm(String boneName) {
            return new RenderData(boneName, class_1304.field_6174);
        }

        public static RenderData rightLeg(String boneName) {
            return new RenderData(boneName, class_1304.field_6172);
        }

        public static RenderData leftLeg(String boneName) {
            return new RenderData(boneName, class_1304.field_6172);
        }

        public static RenderData rightFoot(String boneName) {
            return new RenderData(boneName, class_1304.field_6166);
        }

        public static RenderData leftFoot(String boneName) {
            return new RenderData(boneName, class_1304.field_6166);
        }
    }

    protected final EquipmentLayerRenderer equipmentRenderer = new EquipmentLayerRenderer();

    public ItemArmorGeoLayer(GeoRenderer<T, O, R> renderer, class_5617.class_5618 context) {
        super(renderer);
    }

    /** No bone shows armor unless a subclass names it. */
    protected List<RenderData> getRelevantBones(RenderPassInfo<R> renderPassInfo) {
        return List.of();
    }

    protected void buildRenderTask(RenderPassInfo<R> renderPassInfo, class_1304 slot, Function<class_572<?>, class_630> modelPartFactory, class_1799 equipmentStack, CuboidGeoBone bone, class_11659 renderTasks) {
    }

    /** The stand-in bakes no armor models, so there is none. */
    protected class_572<?> getArmorModelForRender(CuboidGeoBone bone, class_1304 slot, class_1799 stack, R renderState) {
        return null;
    }

    /** Leggings use their own texture layer; every other slot the humanoid one. */
    protected EquipmentLayerRenderer.LayerType getEquipmentLayerType(RenderPassInfo<R> renderPassInfo, CuboidGeoBone bone, class_1304 slot, class_1799 stack, class_5321<?> assetKey) {
        return slot == class_1304.field_6172 ? EquipmentLayerRenderer.LayerType.HUMANOID_LEGGINGS : EquipmentLayerRenderer.LayerType.HUMANOID;
    }
}
