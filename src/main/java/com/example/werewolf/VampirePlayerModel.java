package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/**
 * GeckoLib model for rendering vampire players in third person.
 * Reuses "werewolf" animations.
 */
@Environment(EnvType.CLIENT)
public class VampirePlayerModel extends GeoModel<VampirePlayerAnimatable> {

	@Override
	public class_2960 getModelResource(GeoRenderState renderState) {
		// Use vampire-specific model
		return class_2960.method_60655("mythic_moon", "vampire_player");
	}

	@Override
	public class_2960 getTextureResource(GeoRenderState renderState) {
		// Per-entity skin, looked up by entity id
		int entityId = renderState.getOrDefaultGeckolibData(WerewolfDataTickets.ENTITY_ID, -1);
		return VampirePlayerGeoRenderer.getSkinForEntity(entityId);
	}

	@Override
	public class_2960 getAnimationResource(VampirePlayerAnimatable animatable) {
		// Use werewolf animations for vampire
		return class_2960.method_60655("mythic_moon", "werewolf");
	}
}
