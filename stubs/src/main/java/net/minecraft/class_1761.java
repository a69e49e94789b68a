// Stand-in for the game's creative tab (class_1761): a title, an icon and the items it lists, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    private final class_2561 title;
    private final Supplier<class_1799> icon;
    private final DisplayItemsGenerator displayItems;

    private class_1761(class_2561 title, Supplier<class_1799> icon, DisplayItemsGenerator displayItems) {
        this.title = title;
        this.icon = icon;
        this.displayItems = displayItems;
    }

    /** The stacks the tab lists (its own generator's; additions made through the Fabric events are kept there). */
    public List<class_1799> displayItems() {
        List<class_1799> out = new ArrayList<>();
        displayItems.accept(new DisplayParameters(), item -> out.add(new class_1799(item)));
        return out;
    }

    /** Where a tab's items are listed. */
    public interface class_7704 {
        void method_45421(class_1792 item);

        /** Lists a block through its item. */
        default void method_45421(class_2248 block) {
            method_45421(class_1747.itemOf(block));
        }
    }

    /** What a tab's item list is built for (the game passes enabled features and permissions; nothing is read here). */
    public static final class DisplayParameters {
    }

    /** Fills a tab's item list. */
    public interface DisplayItemsGenerator {
        void accept(DisplayParameters parameters, class_7704 output);
    }

    public static final class class_7913 {
        private class_2561 title = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {
        };

        public class_7913() {
        }

        public class_7913 method_47321(class_2561 title) {
            this.title = title;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(title, icon, displayItems);
        }
    }
}
