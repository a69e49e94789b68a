// Stand-in for the game's text style, a type the mod reaches only through class_2561.method_27694's
// lambda and never names; written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Style {
    public static final Style EMPTY = new Style(List.of(), null, null);

    private final List<class_124> formats;
    private final Boolean italic;
    private final Integer color;

    private Style(List<class_124> formats, Boolean italic, Integer color) {
        this.formats = formats;
        this.italic = italic;
        this.color = color;
    }

    /** Italic on or off. */
    public Style method_10978(Boolean italic) {
        return new Style(formats, italic, color);
    }

    /** An RGB text colour. */
    public Style method_36139(int color) {
        return new Style(formats, italic, color);
    }

    Style withFormat(class_124 format) {
        List<class_124> list = new ArrayList<>(formats);
        list.add(format);
        return new Style(Collections.unmodifiableList(list), italic, color);
    }
}
