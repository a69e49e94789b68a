// Stand-in for the game's button (class_4185), written from the mod's calls: a labelled rectangle
// that runs its action when clicked while active and visible. Drawn as a fill and its label.
package net.minecraft;

public class class_4185 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private final OnPress onPress;

    /** What a button does when pressed. */
    @FunctionalInterface
    public interface OnPress {
        void onPress(class_4185 button);
    }

    protected class_4185(int x, int y, int width, int height, class_2561 message, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Runs its action if it is active and visible; returns whether it ran. */
    public boolean press() {
        if (!field_22763 || !field_22764) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        return contains(click.comp_4798(), click.comp_4799()) && press();
    }

    private boolean contains(double px, double py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) {
            return;
        }
        graphics.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF404040 : 0xFF202020);
        graphics.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /** Collects a button's bounds before building it. */
    public static class Builder {
        private final class_2561 message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        Builder(class_2561 message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
