/*
 * Draws a replaced entity through GeckoLib, using VampirePlayerModel and the shared
 * VampirePlayerAnimatable instance, with ears and claws added as two extra texture layers. The
 * skin comes from the static SKIN_TEXTURES map keyed by entity id. VampirePlayerModel reads that
 * map through getSkinForEntity, and a bundled vampire texture covers ids with no entry. Before
 * each pass, the bone hook offsets the head by two angle fields of the render state and swings
 * arms and legs from limb data stored on the state, then defers to GeckoLib.
 */
package com.example.werewolf;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_742;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.builtin.TextureLayerGeoLayer;

/**
 * GeckoLib renderer for vampire player in third person.
 */
@Environment(EnvType.CLIENT)
public class VampirePlayerGeoRenderer extends GeoReplacedEntityRenderer<VampirePlayerAnimatable, class_742, class_10042> {

    /**
     * Static and package-private, so one map is shared by every renderer instance and by the rest
     * of the package. The concurrent map allows puts on one thread while the renderer reads on
     * another.
     */
    static final ConcurrentHashMap<Integer, class_2960> SKIN_TEXTURES = new ConcurrentHashMap<>();
    private static final class_2960 FALLBACK_TEXTURE = class_2960.method_60655("mythic_moon",
            "textures/entity/vampire1.png");
    private static final class_2960 EARS_TEXTURE = class_2960.method_60655("mythic_moon",
            "textures/entity/vampire_ears.png");
    private static final class_2960 CLAWS_TEXTURE = class_2960.method_60655("mythic_moon",
            "textures/entity/vampire_claws.png");

    public static class_2960 getSkinForEntity(int entityId) {
        // VampirePlayerModel asks with -1 when the state carries no entity id, which yields the
        // fallback unless an entry was stored under -1.
        return SKIN_TEXTURES.getOrDefault(entityId, FALLBACK_TEXTURE);
    }

    public VampirePlayerGeoRenderer(class_5617.class_5618 context) {
        super(context, new VampirePlayerModel(), VampirePlayerAnimatable.INSTANCE);

        // Add ears and claws layers
        withRenderLayer(new TextureLayerGeoLayer(this, EARS_TEXTURE));
        withRenderLayer(new TextureLayerGeoLayer(this, CLAWS_TEXTURE));
    }

    @Override
    public class_1921 getRenderType(class_10042 state, class_2960 texture) {
        // The state is ignored, so the render type depends only on the texture passed in.
        return class_12249.method_76000(texture);
    }

    /**
     * Apply head rotation and limb swing animations.
     */
    @Override
    public void adjustModelBonesForRender(RenderPassInfo<class_10042> renderPass, BoneSnapshots bones) {
        class_10042 state = renderPass.renderState();
        if (state != null) {
            bones.ifPresent("head", bone -> {
                // Offsets are subtracted from whatever rotation the animation already gave the
                // bone, after converting degrees to radians: a field value of 30 takes about 0.524
                // off.
                bone.setRotY(bone.getRotY() - (float) Math.toRadians(state.field_53447));
                bone.setRotX(bone.getRotX() - (float) Math.toRadians(state.field_53448));
            });

            float limbSwing = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING, 0.0f);
            float limbAmt = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, 0.0f);
            boolean moving = state.getOrDefaultGeckolibData(WerewolfDataTickets.MOVING, false);

            // Worked case: limbSwing 0 and limbAmt 1 give legRot 0.45 and armRot cos(pi)*0.65 =
            // -0.65. The left leg goes +0.45 while the left arm goes -0.65, so each arm swings
            // against the leg on its side. Amounts at or below 0.01 leave the bones untouched.
            if (moving && limbAmt > 0.01f) {
                float legRot = (float) Math.cos(limbSwing * 0.5f) * 0.45f * limbAmt;
                float armRot = (float) Math.cos(limbSwing * 0.5f + Math.PI) * 0.65f * limbAmt;

                // Each pair gets opposite signs so left and right limbs move in counter-phase;
                // ifPresent skips any bone the model lacks.
                bones.ifPresent("left_leg", b -> b.setRotX(b.getRotX() + legRot));
                bones.ifPresent("right_leg", b -> b.setRotX(b.getRotX() - legRot));
                bones.ifPresent("left_arm", b -> b.setRotX(b.getRotX() + armRot));
                bones.ifPresent("right_arm", b -> b.setRotX(b.getRotX() - armRot));
            }
        }

        // Called after the offsets, so whatever the base class does with the bones sees them
        // already applied.
        super.adjustModelBonesForRender(renderPass, bones);
    }
}
