// Stand-in for the game's screen (class_437), written from the mod's calls: a titled screen sized to
// the window, holding the buttons added to it; it draws them and passes clicks on to the one under
// the pointer. class_310.method_1507 opens it (init).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private class_310 client;
    private final List<class_4185> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called when the client opens it: takes the client's font and the window size, then builds it. */
    void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    public List<class_4185> widgets() {
        return Collections.unmodifiableList(widgets);
    }

    // Builds the screen's widgets.
    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    // One client tick while open.
    public void method_25393() {
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_4185 widget : new ArrayList<>(widgets)) {
            widget.method_25394(graphics, mouseX, mouseY, partialTick);
        }
    }

    // The backdrop; nothing to draw in the stand-in.
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_4185 widget : new ArrayList<>(widgets)) {
            if (widget.method_25402(click, doubleClick)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    // Closes it.
    public void method_25419() {
        client.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    // Whether escape closes it.
    public boolean method_25422() {
        return true;
    }
}
