// Stand-in for the game's entity renderer (class_897), written from the mod's calls: extracts a
// render state from an entity, then submits it. Nothing is drawn.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    // shadow radius
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
    }

    // createRenderState: a new, empty state (the mod's renderers narrow the return type).
    public abstract class_10017 method_55269();

    // A state extracted from the entity at this partial tick.
    @SuppressWarnings("unchecked")
    public final S method_62425(T entity, float partialTick) {
        S state = (S) method_55269();
        method_62354(entity, state, partialTick);
        return state;
    }

    // extractRenderState
    public void method_62354(T entity, S state, float partialTick) {
        state.entityType = entity.method_5864();
        state.field_53325 = class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317());
        state.field_53326 = class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318());
        state.field_53327 = class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321());
    }

    // submit
    public void method_3936(S state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        method_3926(state, poseStack, collector, cameraState);
    }

    // Nothing is drawn.
    protected void method_3926(class_10017 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
    }

    // shadow radius
    protected float method_55831(class_10017 state) {
        return field_4673;
    }
}
