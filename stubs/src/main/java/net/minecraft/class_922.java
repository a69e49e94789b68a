// Stand-in for the game's living entity renderer (class_922), written from the mod's calls: a
// model plus render layers drawn on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a model and its layers; unlike the game's renderer, method_4054 submits only the layers,
 * not the model, and applies no pose transforms.
 */
public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<S>> extends class_897<T, S>
        implements class_3883<S, M> {
    private final M model;
    private final List<class_3887<S, M>> layers = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.field_4673 = shadowRadius;
    }

    @Override
    public M getModel() {
        return model;
    }

    // addLayer
    public final boolean method_4046(class_3887<S, M> layer) {
        return layers.add(layer);
    }

    @Override
    public void method_62354(T entity, S state, float partialTick) {
        super.method_62354(entity, state, partialTick);
        state.field_53328 = entity.field_6012 + partialTick;
        float bodyRot = class_3532.method_16439(partialTick, entity.field_6220, entity.field_6283);
        state.field_53446 = bodyRot;
        // head yaw relative to the body
        state.field_53447 = class_3532.method_15393(class_3532.method_16439(partialTick, entity.field_6259, entity.field_6241) - bodyRot);
        state.field_53448 = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
        state.field_53451 = entity.field_42108.method_48566();
    }

    @Override
    public void method_3936(S state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        method_4054(state, poseStack, collector, cameraState);
    }

    // Submits the model's layers (light is not modelled: 0).
    public void method_4054(S state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        poseStack.method_22903();
        try {
            for (class_3887<S, M> layer : layers) {
                layer.method_4199(poseStack, collector, 0, state, state.field_53447, state.field_53448);
            }
        } finally {
            poseStack.method_22909();
        }
        super.method_3936(state, poseStack, collector, cameraState);
    }

    @Override
    protected float method_55831(class_10017 state) {
        return method_55832((class_10042) state);
    }

    protected float method_55832(class_10042 state) {
        return field_4673;
    }

    // Packed overlay coordinates for the state.
    public static int method_23622(class_10042 state, float whiteOverlayProgress) {
        // Ignores both arguments, unlike the game, which packs the progress and the state's hurt
        // flag.
        return class_4608.field_21444;
    }
}
