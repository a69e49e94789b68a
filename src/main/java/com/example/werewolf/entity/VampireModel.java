/*
 * Supplies the vampire's GeckoLib model, texture and animation locations, all in the mythic_moon
 * namespace. Only the texture varies, chosen from the TEXTURE_INDEX value VampireRenderer stores
 * in the render state.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class VampireModel extends GeoModel<VampireEntity> {
    public class_2960 getModelResource(final GeoRenderState renderState) {
        return class_2960.method_60655("mythic_moon", "vampire");
    }

    public class_2960 getTextureResource(final GeoRenderState renderState) {
        // Index 0 to 5 maps to v1.png through v6.png, for example index 2 gives v3.png. A state
        // without the value falls back to v1.png.
        int textureIndex = renderState.getOrDefaultGeckolibData(VampireDataTickets.TEXTURE_INDEX, 0);
        String texture = "textures/entity/v" + (textureIndex + 1) + ".png";
        return class_2960.method_60655("mythic_moon", texture);
    }

    @Override
    public class_2960 getAnimationResource(final VampireEntity animatable) {
        return class_2960.method_60655("mythic_moon", "hunter");
    }
}
