/*
 * Client renderer for HumanEntity using a shared humanoid model, with a texture chosen per entity.
 * Extracting render state copies the entity's visible custom name and a UUID-derived texture
 * choice into HumanRenderState. The texture lookup then reads only that state: the name "Alex"
 * wins, otherwise the texture choice picks one of three textures.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

@Environment(EnvType.CLIENT)
public class HumanRenderer extends class_909<HumanEntity, HumanRenderer.HumanRenderState, class_572<HumanRenderer.HumanRenderState>> {
    private static final class_2960 STEVE_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");
    private static final class_2960 ALEX_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/player/slim/alex.png");
    private static final class_2960 SUNNY_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/player/wide/sunny.png");
    private static final class_2960 HUNTER_TEXTURE = class_2960.method_60655("mythic_moon", "textures/entity/hunter1.png");

    public HumanRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5f);
    }

    @Override
    public class_2960 method_3885(HumanRenderState state) {
        // Case-insensitive, so "alex" also maps to the slim texture; a null name (no custom name
        // shown) falls through to the UUID choice.
        if (state.name != null && state.name.equalsIgnoreCase("Alex")) {
            return ALEX_TEXTURE;
        }
        class_2960 texture;
        // textureChoice is always 0, 1 or 2, so the default case covers only 2.
        switch (state.textureChoice) {
            case 0 -> texture = SUNNY_TEXTURE;
            case 1 -> texture = HUNTER_TEXTURE;
            default -> texture = STEVE_TEXTURE;
        }
        return texture;
    }

    @Override
    public HumanRenderState method_55269() {
        return new HumanRenderState();
    }

    @Override
    public void method_62366(HumanEntity entity, HumanRenderState state, float partialTick) {
        super.method_62366(entity, state, partialTick);
        // The name is kept only when the entity's custom name is visible; otherwise it is null and
        // only the UUID choice decides the texture.
        state.name = entity.method_16914() ? entity.method_5797().getString() : null;
        // Simple deterministic choice based on UUID to avoid re-rolling every frame
        state.textureChoice = Math.abs((int)(entity.method_5667().getLeastSignificantBits() % 3));
    }

    @Environment(EnvType.CLIENT)
    public static class HumanRenderState extends class_10034 {
        public String name;
        public int textureChoice;
    }
}
