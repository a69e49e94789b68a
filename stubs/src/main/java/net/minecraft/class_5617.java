// Stand-in for the game's entity renderer provider (class_5617), written from the mod's calls: how
// a renderer is made for an entity type (the mod registers constructor references).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    // What renderers are built from (the mod names only the types of the partNNN parts).
    class class_5618 {
        private final class_898 entityRenderDispatcher;
        private final class_10442 itemModelResolver;
        private final class_330 part330;
        private final class_776 part776;
        private final class_3300 resourceManager;
        private final class_5599 modelSet;
        private final class_10201 part10201;
        private final class_11697 part11697;
        private final class_327 font;
        private final class_11786 part11786;

        public class_5618(class_898 entityRenderDispatcher, class_10442 itemModelResolver, class_330 part330,
                          class_776 part776, class_3300 resourceManager, class_5599 modelSet,
                          class_10201 part10201, class_11697 part11697, class_327 font, class_11786 part11786) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemModelResolver = itemModelResolver;
            this.part330 = part330;
            this.part776 = part776;
            this.resourceManager = resourceManager;
            this.modelSet = modelSet;
            this.part10201 = part10201;
            this.part11697 = part11697;
            this.font = font;
            this.part11786 = part11786;
        }

        // bakeLayer
        public class_630 method_32167(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }
    }
}
