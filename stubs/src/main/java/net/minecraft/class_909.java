// Stand-in for the game's humanoid mob renderer (class_909), written from the mod's calls.
package net.minecraft;

public abstract class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>> extends class_922<T, S, M> {
    protected class_909(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    // The texture the model is drawn with.
    public abstract class_2960 method_3885(S state);

    @Override
    public void method_62354(T entity, S state, float partialTick) {
        method_62366(entity, state, partialTick);
    }

    // extractRenderState for humanoid mobs.
    public void method_62366(T entity, S state, float partialTick) {
        super.method_62354(entity, state, partialTick);
    }
}
