// Stand-in for the game's entity render dispatcher (class_898), written from the mod's calls: knows
// the renderer of every entity type (built from the registered factories on a resource reload)
// and of players, and is asked for each entity's renderer in a frame.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_898 {
    // Renderer factories by entity type (Fabric's EntityRendererRegistry adds to it).
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private final class_10442 field_55289;
    private final class_330 field_53188 = new class_330();
    private final class_776 field_38886 = new class_776();
    private final class_11697 field_61796 = new class_11697();
    private final class_327 field_4689;
    private final Supplier<class_5599> field_27760;
    private final class_10201 field_55290 = new class_10201();
    private final class_11786 field_62254 = new class_11786();
    private Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();
    private class_1007<class_742> playerRenderer;
    // The renderer that last drew each entity.
    private final Map<class_1297, class_897<?, ?>> drawnBy = new IdentityHashMap<>();

    public class_898(class_10442 itemModelResolver, class_327 font) {
        this.field_55289 = itemModelResolver;
        this.field_4689 = font;
        class_5599 models = new class_5599();
        this.field_27760 = () -> models;
    }

    public static <T extends class_1297> void register(class_1299<? extends T> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    // Builds every renderer anew.
    public void onResourceManagerReload(class_3300 resourceManager) {
        class_5617.class_5618 context = new class_5617.class_5618(this, field_55289, field_53188, field_38886, resourceManager,
                field_27760.get(), field_55290, field_61796, field_4689, field_62254);
        Map<class_1299<?>, class_897<?, ?>> built = new HashMap<>();
        FACTORIES.forEach((type, factory) -> built.put(type, factory.create(context)));
        renderers = built;
        playerRenderer = new class_1007<>(context, false);
    }

    // getRenderer(entity)
    public class_897<?, ?> method_3953(class_1297 entity) {
        if (entity instanceof class_742 player) {
            return getPlayerRenderer(player);
        }
        return renderers.get(entity.method_5864());
    }

    public class_1007<class_742> getPlayerRenderer(class_742 player) {
        return playerRenderer;
    }

    public class_897<?, ?> getRenderer(class_10017 state) {
        if (state instanceof class_10055) {
            return playerRenderer;
        }
        return renderers.get(state.entityType);
    }

    // Nothing is culled: an entity is drawn when it has a renderer.
    public boolean shouldRender(class_1297 entity, class_4604 frustum, double cameraX, double cameraY, double cameraZ) {
        return method_3953(entity) != null;
    }

    /** The renderer that last drew the entity, or null if none has. */
    public class_897<?, ?> drawnBy(class_1297 entity) {
        return drawnBy.get(entity);
    }

    // One entity in a frame: its renderer extracts a state, and the state's renderer submits it.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_1297 entity, float partialTick, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        if (!shouldRender(entity, null, entity.method_23317(), entity.method_23318(), entity.method_23321())) {
            return;
        }
        class_10017 state = ((class_897) method_3953(entity)).method_62425(entity, partialTick);
        class_897 renderer = getRenderer(state);
        if (renderer != null) {
            drawnBy.put(entity, renderer);
            poseStack.method_22903();
            try {
                renderer.method_3936(state, poseStack, collector, cameraState);
            } finally {
                poseStack.method_22909();
            }
        }
    }
}
