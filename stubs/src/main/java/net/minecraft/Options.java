// Stand-in for the game's client options, a type the mod reaches only through class_310.field_1690;
// written from the mod's calls: the attack, use and four movement key mappings, and two settings.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class Options {
    private static final class_304.class_11900 GAMEPLAY = class_304.class_11900.method_74698(class_2960.method_60656("gameplay"));
    private static final class_304.class_11900 MOVEMENT = class_304.class_11900.method_74698(class_2960.method_60656("movement"));

    // Attack and use are on the mouse, not on a key.
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1668, GLFW.GLFW_KEY_UNKNOWN, GAMEPLAY);
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1668, GLFW.GLFW_KEY_UNKNOWN, GAMEPLAY);
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, GLFW.GLFW_KEY_W, MOVEMENT);
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, GLFW.GLFW_KEY_S, MOVEMENT);
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, GLFW.GLFW_KEY_A, MOVEMENT);
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, GLFW.GLFW_KEY_D, MOVEMENT);

    // Brightness, 0 to 1.
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);
    // Strength of the blur behind menus, 0 to 10.
    private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>(5);

    public OptionInstance<Double> method_42473() {
        return gamma;
    }

    public OptionInstance<Integer> method_57702() {
        return menuBackgroundBlurriness;
    }
}
