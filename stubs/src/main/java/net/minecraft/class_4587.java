// Stand-in for the game's pose stack (class_4587), written from the mod's calls: a stack of
// transforms (joml matrices), pushed and popped around each piece a renderer draws.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class class_4587 {
    private final Deque<class_4665> poses = new ArrayDeque<>();

    public class_4587() {
        poses.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    // push
    public void method_22903() {
        class_4665 top = last();
        poses.push(new class_4665(new Matrix4f(top.pose()), new Matrix3f(top.normal())));
    }

    // pop
    public void method_22909() {
        if (poses.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poses.pop();
    }

    public class_4665 last() {
        return poses.peek();
    }

    // translate
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        last().pose().translate(x, y, z);
    }

    // scale
    public void method_22905(float x, float y, float z) {
        class_4665 top = last();
        top.pose().scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) {
            top.normal().scale(1.0f / x, 1.0f / y, 1.0f / z);
        }
    }

    // rotate
    public void method_22907(Quaternionfc rotation) {
        class_4665 top = last();
        top.pose().rotate(rotation);
        top.normal().rotate(rotation);
    }

    // One entry: the position and normal transforms.
    public static final class class_4665 {
        private final Matrix4f pose;
        private final Matrix3f normal;

        class_4665(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }
    }
}
