// Stand-in for the game's submit node collector (class_11659), written from the mod's calls: what
// renderers hand their geometry and models to. Nothing is drawn: custom geometry runs at once
// against a vertex consumer that keeps nothing, and submitted models are dropped.
package net.minecraft;

public class class_11659 {
    private static final class_4588 DISCARD = new class_4588() {
        @Override
        public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
            return this;
        }

        @Override
        public class_4588 method_75298(float width) {
            return this;
        }
    };

    // submitCustomGeometry
    public void method_73483(class_4587 poseStack, class_1921 renderType, CustomGeometryRenderer geometry) {
        geometry.render(poseStack.last(), DISCARD);
    }

    // submitModel
    public <S extends class_10017> void method_73490(class_583<? super S> model, S state, class_4587 poseStack, class_1921 renderType, int light,
                                 int overlay, int color, Object sprite, int outlineColor, Object crumbling) {
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(class_4587.class_4665 pose, class_4588 consumer);
    }
}
