// Stand-in for the game's avatar (player) renderer (class_1007), written from the mod's calls.
// The erased-signature methods (method_3885, method_62483, method_55269, method_3926, method_23169,
// method_38563) hand over to their avatar-typed counterparts, which the mod calls through super.
package net.minecraft;

public class class_1007<T extends class_11890> extends class_922<T, class_10055, class_591> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591(context.method_32167(class_5602.field_27577), slim), 0.5f);
    }

    @Override
    public class_10017 method_55269() {
        return method_62608();
    }

    public class_10055 method_62608() {
        return new class_10055();
    }

    // extractRenderState
    @Override
    public void method_62354(T avatar, class_10055 state, float partialTick) {
        super.method_62354(avatar, state, partialTick);
        state.field_53528 = avatar.method_5628();
        state.skin = avatar instanceof class_742 player ? player.getSkin() : null;
    }

    @Override
    protected void method_3926(class_10017 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        method_4213((class_10055) state, poseStack, collector, cameraState);
    }

    // Nothing is drawn.
    protected void method_4213(class_10055 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
    }

    // The texture: the skin's body texture.
    public class_2960 method_3885(class_10042 state) {
        return method_4216((class_10055) state);
    }

    public class_2960 method_4216(class_10055 state) {
        return state.skin == null ? null : state.skin.comp_1626().comp_3627();
    }

    protected boolean method_62483(class_10042 state) {
        return method_62606((class_10055) state);
    }

    protected boolean method_62606(class_10055 state) {
        return false;
    }

    // Render offset.
    public class_243 method_23169(class_10017 state) {
        return method_23206((class_10055) state);
    }

    public class_243 method_23206(class_10055 state) {
        return class_243.field_1353;
    }

    public boolean method_38563(class_1309 entity) {
        return method_74934((class_11890) entity);
    }

    public boolean method_74934(class_11890 avatar) {
        return false;
    }

    // First-person right and left arm: nothing is drawn.
    public void method_4220(class_4587 poseStack, class_11659 collector, int light, class_2960 skinTexture, boolean sleeve) {
    }

    public void method_4221(class_4587 poseStack, class_11659 collector, int light, class_2960 skinTexture, boolean sleeve) {
    }
}
