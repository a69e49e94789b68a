// Stand-in for the game's vertex consumer (class_4588), written from the mod's calls: each call
// adds to the vertex being built and returns the consumer for the next call.
package net.minecraft;

public interface class_4588 {
    // A vertex at this position, transformed by the pose.
    class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z);

    // colour
    class_4588 method_1336(int red, int green, int blue, int alpha);

    // normal, transformed by the pose
    class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z);

    // line width
    class_4588 method_75298(float width);
}
