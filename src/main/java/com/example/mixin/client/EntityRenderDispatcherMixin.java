/*
 * Swaps the renderer chosen for player avatars when mod state calls for it. At the end of each
 * dispatcher resource reload, a renderer context is built from the dispatcher's shadowed fields.
 * That context creates a werewolf, a vampire bat and a vampire player renderer, and then glowmask
 * and opaque textures are prepared from the same resources. Both renderer lookups, by render state
 * and by player, read the entity's WerewolfAccess flags: vampire bat form takes precedence, then
 * the werewolf test, and otherwise the vanilla lookup proceeds. Until a reload has completed, the
 * custom renderer fields are null and every lookup falls through to vanilla.
 */
package com.example.mixin.client;

import com.example.werewolf.VampireBatAvatarRenderer;
import com.example.werewolf.VampirePlayerAvatarRenderer;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfAvatarRenderer;
import com.example.werewolf.WerewolfClientInput;
import com.example.werewolf.WerewolfGlowmaskManager;
import com.example.werewolf.WerewolfOpaqueTextureManager;
import com.example.werewolf.WerewolfUtil;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_10201;
import net.minecraft.class_10442;
import net.minecraft.class_11697;
import net.minecraft.class_11786;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_330;
import net.minecraft.class_3300;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_776;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    /**
     * Dispatcher fields read only to fill the renderer context. They are passed to the context
     * constructor below in a fixed order, so adding or reordering one means matching that
     * constructor's parameters.
     */
    @Shadow @Final private class_10442 field_55289;
    @Shadow @Final private class_330 field_53188;
    @Shadow @Final private class_776 field_38886;
    @Shadow @Final private class_11697 field_61796;
    @Shadow @Final private class_327 field_4689;
    @Shadow @Final private Supplier<class_5599> field_27760;
    @Shadow @Final private class_10201 field_55290;
    @Shadow @Final private class_11786 field_62254;

    /**
     * Rebuilt on every reload that passes the guard, and shared by all three renderers created
     * from it.
     */
    @Unique private class_5617.class_5618 mythic_moon$context;
    /**
     * Null until the first reload that passes the guard; the lookup hooks test these before
     * returning them. A later reload that fails the guard keeps the renderers from the previous
     * one.
     */
    @Unique private WerewolfAvatarRenderer mythic_moon$werewolfRenderer;
    @Unique private VampireBatAvatarRenderer mythic_moon$vampireBatRenderer;
    @Unique private VampirePlayerAvatarRenderer mythic_moon$vampirePlayerRenderer;

    /**
     * Runs at the tail, after the dispatcher's own reload work, so the custom renderers are
     * recreated from the newly loaded resources each time.
     */
    @Inject(method = "onResourceManagerReload", at = @At("TAIL"))
    private void mythic_moon$replacePlayerRenderers(class_3300 resourceManager, CallbackInfo ci) {
        // If field_61796, the supplier or the supplied value is missing, nothing is rebuilt and
        // the texture managers are not called either.
        if (this.field_61796 == null || this.field_27760 == null || this.field_27760.get() == null) return;

        // The double cast lets the mixin pass itself as the target class_898 instance, which the
        // compiler would otherwise reject.
        this.mythic_moon$context = new class_5617.class_5618(
                (class_898) (Object) this,
                this.field_55289,
                this.field_53188,
                this.field_38886,
                resourceManager,
                this.field_27760.get(),
                this.field_55290,
                this.field_61796,
                this.field_4689,
                this.field_62254
        );

        // All three renderers are built from one context, so they share its resource manager and
        // dispatcher references.
        this.mythic_moon$werewolfRenderer = new WerewolfAvatarRenderer(this.mythic_moon$context, false);
        this.mythic_moon$vampireBatRenderer = new VampireBatAvatarRenderer(this.mythic_moon$context, false);
        this.mythic_moon$vampirePlayerRenderer = new VampirePlayerAvatarRenderer(this.mythic_moon$context, false);
        // Texture preparation runs after renderer construction and receives the same resource
        // manager as the context.
        WerewolfGlowmaskManager.ensureGlowmasks(resourceManager);
        WerewolfOpaqueTextureManager.ensureOpaqueTextures(resourceManager);
    }

    /**
     * Decides werewolf rendering from infection, transformation, dimension and dying state.
     * Example: an infected, transformed player in the Nether without quad mode fails the first
     * test, so the result is true only if modid$isDying() reports dying. The same player outside
     * the Nether and End gets true.
     */
    @Unique
    private boolean mythic_moon$shouldUseWerewolfRenderer(class_1657 player, WerewolfAccess access) {
        // Infected + transformed → werewolf renderer; in Nether/End only in quad mode
        if (access.modid$isWerewolfInfected() && WerewolfUtil.isTransformed(access, player.method_73183())
                && (!WerewolfUtil.isInNetherOrEnd(player.method_73183()) || access.modid$isWerewolfQuadMode())) {
            return true;
        }
        // Dying (infected or not) → werewolf renderer
        if (access.modid$isDying()) return true;
        return false;
    }

    /**
     * Runs before the vanilla lookup and replaces it only by setting a return value; when no
     * branch sets one, vanilla picks the renderer as usual.
     */
    @Inject(method = "getRenderer(Lnet/minecraft/client/renderer/entity/state/EntityRenderState;)Lnet/minecraft/client/renderer/entity/EntityRenderer;", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$overridePlayerRenderer(class_10017 renderState, CallbackInfoReturnable<class_897<?, ?>> cir) {
        if (renderState instanceof class_10055 avatarRenderState) {
            // Recorded for every avatar render state, before any override check, so
            // WerewolfClientInput holds the current entity id even when vanilla renders it.
            WerewolfClientInput.setCurrentlyRenderingEntityId(avatarRenderState.field_53528);

            // Gated on the werewolf renderer alone. All three renderers are assigned together, so
            // before the first reload this also keeps the bat renderer out.
            if (this.mythic_moon$werewolfRenderer != null) {
                class_310 minecraft = class_310.method_1551();
                // With no client level the entity id cannot be resolved, so vanilla handles the
                // lookup.
                if (minecraft.field_1687 != null) {
                    // The lookup may yield null or a non-player entity; the instanceof checks
                    // below reject both.
                    class_1297 entity = minecraft.field_1687.method_8469(avatarRenderState.field_53528);
                    if (entity instanceof class_1657 player && entity instanceof WerewolfAccess access) {
                        // Bat form is tested first, so a vampire-infected player in bat form never
                        // reaches the werewolf test.
                        if (access.modid$isVampireInfected() && access.modid$isVampireBatForm() && this.mythic_moon$vampireBatRenderer != null) {
                            cir.setReturnValue(this.mythic_moon$vampireBatRenderer);
                        } else if (mythic_moon$shouldUseWerewolfRenderer(player, access)) {
                            cir.setReturnValue(this.mythic_moon$werewolfRenderer);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same precedence as the render-state hook, applied when a renderer is requested for a player
     * directly. Here each renderer is null-checked in its own branch.
     */
    @Inject(method = "getPlayerRenderer", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$overrideGetPlayerRenderer(class_742 player, CallbackInfoReturnable<class_1007<class_742>> cir) {
        if (player instanceof WerewolfAccess access) {
            if (access.modid$isVampireInfected() && access.modid$isVampireBatForm() && this.mythic_moon$vampireBatRenderer != null) {
                cir.setReturnValue(this.mythic_moon$vampireBatRenderer);
            } else if (mythic_moon$shouldUseWerewolfRenderer(player, access) && this.mythic_moon$werewolfRenderer != null) {
                cir.setReturnValue(this.mythic_moon$werewolfRenderer);
            }
        }
    }
}
