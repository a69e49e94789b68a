/*
 * Chooses the werewolf's GeckoLib model and texture from flags WerewolfEntityRenderer stores in
 * the render state, all under the mythic_moon namespace. Wolf state forces the quadruped geometry,
 * and crouching picks a crouch variant of either body. The texture comes from a wolf set of four
 * or a beast set of eleven, keyed by SKIN_CHOICE. Animations always come from the single werewolf
 * file.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfDataTickets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class WerewolfEntityModel extends GeoModel<WerewolfEntity> {
    public class_2960 getModelResource(final GeoRenderState renderState) {
        // A null state counts as upright and not a wolf, because each flag short-circuits to
        // false.
        boolean isWolf = renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.IS_WOLF, false);
        boolean quadMode = isWolf || renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.QUAD_MODE, false);
        boolean crouching = renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.CROUCHING, false);
        // There are four outcomes. Crouching quad gives quad_crouch, crouching upright gives
        // crouch_beast, standing quad gives quad_werewolf, and anything else gives
        // beast_werewolf2.
        return crouching ? class_2960.method_60655("mythic_moon", quadMode ? "quad_crouch" : "crouch_beast") : class_2960.method_60655("mythic_moon", quadMode ? "quad_werewolf" : "beast_werewolf2");
    }

    public class_2960 getTextureResource(final GeoRenderState renderState) {
        boolean isWolf = renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.IS_WOLF, false);
        // A missing SKIN_CHOICE defaults to 0, which gives graywolf in wolf form and black
        // otherwise.
        int choice = renderState.getOrDefaultGeckolibData(WerewolfDataTickets.SKIN_CHOICE, 0);
        String texture;
        if (isWolf) {
            // Wolf skins repeat every four choices. For example, choice 6 gives 6 % 4 = 2, which
            // is gingerwolf. A negative choice leaves a negative remainder and lands on the gray
            // default.
            switch (choice % 4) {
                case 1:
                    texture = "textures/entity/whitewolf.png";
                    break;
                case 2:
                    texture = "textures/entity/gingerwolf.png";
                    break;
                case 3:
                    texture = "textures/entity/brownwolf.png";
                    break;
                default:
                    texture = "textures/entity/graywolf.png";
            }

            return class_2960.method_60655("mythic_moon", texture);
        } else {
            // The beast form uses the raw choice. Values 1 to 10 have their own textures, and 0,
            // anything above 10, or any negative value falls back to black.png.
            switch (choice) {
                case 1:
                    texture = "textures/entity/white.png";
                    break;
                case 2:
                    texture = "textures/entity/white_dark.png";
                    break;
                case 3:
                    texture = "textures/entity/gray.png";
                    break;
                case 4:
                    texture = "textures/entity/gray_dark.png";
                    break;
                case 5:
                    texture = "textures/entity/gray_light.png";
                    break;
                case 6:
                    texture = "textures/entity/brown.png";
                    break;
                case 7:
                    texture = "textures/entity/brown_dark.png";
                    break;
                case 8:
                    texture = "textures/entity/brown_light.png";
                    break;
                case 9:
                    texture = "textures/entity/tuxedo.png";
                    break;
                case 10:
                    texture = "textures/entity/spotted.png";
                    break;
                default:
                    texture = "textures/entity/black.png";
            }

            return class_2960.method_60655("mythic_moon", texture);
        }
    }

    @Override
    public class_2960 getAnimationResource(final WerewolfEntity animatable) {
        return class_2960.method_60655("mythic_moon", "werewolf");
    }
}
