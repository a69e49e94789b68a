/*
 * Replaces the skin returned by getSkin on the client for vampire-infected players who are neither
 * in bat form nor in active werewolf form. When the eye or claw variant is above zero,
 * VampireSkinBlender builds a texture from the original body texture and both variants. If that
 * texture differs from the original, a new class_8685 is built around it, with its other four
 * components copied from the original skin.
 */
package com.example.mixin.client;

import com.example.werewolf.VampireSkinBlender;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12079;
import net.minecraft.class_2960;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class AbstractClientPlayerWerewolfMixin {
    
    /**
     * Three texture identifiers in the mythic_moon namespace, one each for black, white and gray;
     * each feeds the body entry of the same colour below.
     */
    @Unique
    private static final class_2960 MODID_WEREWOLF_BLACK_TEXTURE = class_2960.method_60655("mythic_moon", "textures/entity/werewolf.png");
    @Unique
    private static final class_2960 MODID_WEREWOLF_WHITE_TEXTURE = class_2960.method_60655("mythic_moon", "textures/entity/white_textures.png");
    @Unique
    private static final class_2960 MODID_WEREWOLF_GRAY_TEXTURE = class_2960.method_60655("mythic_moon", "textures/entity/graywolf.png");

    /**
     * Each body pairs its own mythic_moon id with the texture of the same colour declared above.
     */
    @Unique
    private static final class_12079.class_10726 MODID_WEREWOLF_BLACK_BODY = new class_12079.class_10726(class_2960.method_60655("mythic_moon", "werewolf_black"), MODID_WEREWOLF_BLACK_TEXTURE);
    @Unique
    private static final class_12079.class_10726 MODID_WEREWOLF_WHITE_BODY = new class_12079.class_10726(class_2960.method_60655("mythic_moon", "werewolf_white"), MODID_WEREWOLF_WHITE_TEXTURE);
    @Unique
    private static final class_12079.class_10726 MODID_WEREWOLF_GRAY_BODY = new class_12079.class_10726(class_2960.method_60655("mythic_moon", "werewolf_gray"), MODID_WEREWOLF_GRAY_TEXTURE);

    /**
     * Each patch fills only the first of four Optional slots, with the body of the same colour,
     * and leaves the other three empty.
     */
    @Unique
    private static final class_8685.class_11892 MODID_WEREWOLF_BLACK_PATCH = class_8685.class_11892.method_74885(Optional.of(MODID_WEREWOLF_BLACK_BODY), Optional.empty(), Optional.empty(), Optional.empty());
    @Unique
    private static final class_8685.class_11892 MODID_WEREWOLF_WHITE_PATCH = class_8685.class_11892.method_74885(Optional.of(MODID_WEREWOLF_WHITE_BODY), Optional.empty(), Optional.empty(), Optional.empty());
    @Unique
    private static final class_8685.class_11892 MODID_WEREWOLF_GRAY_PATCH = class_8685.class_11892.method_74885(Optional.of(MODID_WEREWOLF_GRAY_BODY), Optional.empty(), Optional.empty(), Optional.empty());

    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    private void modid$swapWerewolfSkin(CallbackInfoReturnable<class_8685> cir) {
        // A null skin is passed through untouched.
        class_8685 original = cir.getReturnValue();
        if (original != null) {
            class_742 self = (class_742) (Object) this;
            if (self instanceof WerewolfAccess access) {
                // Werewolf has physical priority over Vampire skin
                if ((access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(self.method_73183())) || !access.modid$isVampireInfected() || access.modid$isVampireBatForm()) {
                    return;
                }

                int eyeVar = access.modid$getVampireEyeVariant();
                int clawVar = access.modid$getVampireClawVariant();
                
                // Both variants at zero or below means no blending, and the original skin stands.
                if (eyeVar > 0 || clawVar > 0) {
                    class_2960 originalTex = original.comp_1626().comp_3627();
                    class_2960 blended = VampireSkinBlender.getBlendedSkin(self, originalTex, eyeVar, clawVar);
                    
                    // If the blender returns an identifier equal to the original, nothing is
                    // replaced and the original object is returned.
                    if (!blended.equals(originalTex)) {
                        // The blended identifier fills both fields of the new body entry, whereas
                        // the patches above pair a separate id with the texture.
                        class_12079.class_10726 newBody = new class_12079.class_10726(blended, blended);
                        // Components comp_1627 to comp_1630 are copied unchanged, so only the body
                        // texture differs from the original skin.
                        class_8685 newSkin = new class_8685(newBody, original.comp_1627(), original.comp_1628(), original.comp_1629(), original.comp_1630());
                        cir.setReturnValue(newSkin);
                    }
                }
            }
        }
    }
}
