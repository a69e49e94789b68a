/*
 * GeckoLib model for the hunter, where model and animation share the resource id
 * "mythic_moon:hunter". The texture depends on the TEXTURE_INDEX value carried in each render
 * state.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class HunterModel extends GeoModel<WerewolfHunterEntity> {
    @Override
    public class_2960 getModelResource(GeoRenderState renderState) {
        return class_2960.method_60655("mythic_moon", "hunter");
    }

    @Override
    public class_2960 getTextureResource(GeoRenderState renderState) {
        // A missing index defaults to 0, giving hunter1.png; an index of 2 gives hunter3.png,
        // because the file numbers start at 1.
        int textureIndex = renderState.getOrDefaultGeckolibData(HunterDataTickets.TEXTURE_INDEX, 0);
        String texture = "textures/entity/hunter" + (textureIndex + 1) + ".png";
        return class_2960.method_60655("mythic_moon", texture);
    }

    @Override
    public class_2960 getAnimationResource(WerewolfHunterEntity animatable) {
        return class_2960.method_60655("mythic_moon", "hunter");
    }
}
