// Stand-in for GeckoLib's BoneSnapshots, written from the mod's calls: the pose of each bone of a
// model for one frame, which a renderer's adjustModelBonesForRender changes.
package software.bernie.geckolib.renderer.base;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class BoneSnapshots {
    /** One bone's rotation (radians), translation and visibility. */
    public static final class BoneSnapshot {
        private float rotX;
        private float rotY;
        private float rotZ;
        private float translateX;
        private float translateY;
        private float translateZ;
        private boolean skipRender;

        public float getRotX() {
            return this.rotX;
        }

        public float getRotY() {
            return this.rotY;
        }

        public void setRotX(float rotX) {
            this.rotX = rotX;
        }

        public void setRotY(float rotY) {
            this.rotY = rotY;
        }

        public void setRotZ(float rotZ) {
            this.rotZ = rotZ;
        }

        public void setTranslateX(float translateX) {
            this.translateX = translateX;
        }

        public void setTranslateY(float translateY) {
            this.translateY = translateY;
        }

        public void setTranslateZ(float translateZ) {
            this.translateZ = translateZ;
        }

        public void skipRender(boolean skipRender) {
            this.skipRender = skipRender;
        }
    }

    private final Map<String, BoneSnapshot> snapshots = new LinkedHashMap<>();

    public BoneSnapshots(Collection<String> boneNames) {
        for (String boneName : boneNames) {
            this.snapshots.put(boneName, new BoneSnapshot());
        }
    }

    /** Hands the named bone's snapshot to the consumer; does nothing if the model has no such bone. */
    public void ifPresent(String boneName, Consumer<BoneSnapshot> consumer) {
        BoneSnapshot snapshot = this.snapshots.get(boneName);
        if (snapshot != null) {
            consumer.accept(snapshot);
        }
    }
}
