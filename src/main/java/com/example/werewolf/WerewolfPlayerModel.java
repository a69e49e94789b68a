/*
 * Chooses the werewolf's geometry and texture from flags and a skin index stored in the GeckoLib
 * render state, with all resources in the mythic_moon namespace and one fixed animation file. The
 * dying flag outranks everything; otherwise crouching and quad mode together pick one of four
 * models.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class WerewolfPlayerModel extends GeoModel<WerewolfPlayerAnimatable> {
   public class_2960 getModelResource(GeoRenderState renderState) {
      // A null render state is tolerated here and yields the upright biped model, since every flag
      // then reads as false.
      if (renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.DYING, false)) {
         return class_2960.method_60655("mythic_moon", "fallen_biped_werewolf");
      } else {
         boolean quadMode = renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.QUAD_MODE, false);
         boolean crouching = renderState != null && renderState.getOrDefaultGeckolibData(WerewolfDataTickets.CROUCHING, false);
         // Crouching picks the crouch variant of whichever stance quad mode selects, e.g. quad and
         // crouching gives quad_crouch.
         if (crouching) {
            return class_2960.method_60655("mythic_moon", quadMode ? "quad_crouch" : "crouch_beast");
         } else {
            return class_2960.method_60655("mythic_moon", quadMode ? "quad_werewolf" : "beast_werewolf2");
         }
      }
   }

   public class_2960 getTextureResource(GeoRenderState renderState) {
      // Unlike getModelResource, this dereferences renderState with no null check, so it must not
      // be null. Indexes 1 to 10 map to named textures; 0, negatives and anything above 10 fall to
      // black.
      int choice = renderState.getOrDefaultGeckolibData(WerewolfDataTickets.SKIN_CHOICE, 0);
      String texture;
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

   public class_2960 getAnimationResource(WerewolfPlayerAnimatable animatable) {
      return class_2960.method_60655("mythic_moon", "werewolf");
   }
}
