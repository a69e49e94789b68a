/*
 * Mixes werewolf, vampire and hunter rules into every living entity of the class_1309 type. The
 * "hurtServer" hooks reshape incoming damage, and the "heal" hooks cancel or shrink healing. The
 * "knockback", "removeAllEffects", "getDimensions", "swing", "getAttributeValue", "getDeathSound"
 * and "dropAllDeathLoot" hooks reshape their own results. Several "tick" hooks run on the server
 * only and apply periodic damage and attribute modifiers from nearby blocks and items in the
 * hands. State is shared through static maps and helpers on WerewolfNetworking and WerewolfEvents,
 * which are keyed by entity UUID or game time. One synched integer, the blood-sucked counter, is
 * registered here and published to WerewolfNetworking.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfBleedingEffect;
import com.example.werewolf.WerewolfCombat;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfSounds;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.HumanEntity;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.entity.WerewolfHunterEntity;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1493;
import net.minecraft.class_1495;
import net.minecraft.class_1498;
import net.minecraft.class_1500;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3763;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9064;
import net.minecraft.class_9066;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityWerewolfMixin {
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void modid$defineSynchedData(class_2945.class_9222 builder, CallbackInfo ci) {
        // Adds the blood-sucked counter to each living entity's synched data with a starting value
        // of 0, so the tick hook below can read and write it without a missing-key case.
        builder.method_56912(L_MODID_BLOOD_SUCKED, 0);
    }

    @Inject(method = "heal", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$cancelRegen(float amount, CallbackInfo ci) {
        // When WerewolfNetworking reports that regeneration is stopped for this entity, the whole
        // heal call is cancelled before it changes anything.
        if (WerewolfNetworking.isRegenStopped((class_1309) (Object) this)) {
            ci.cancel();
        }
    }

    // Bleeding reduces healing by 25% plus 7.5% per amplifier level, at most 100%
    @ModifyVariable(method = "heal", at = @At("HEAD"), argsOnly = true)
    private float mythic_moon$modifyBleedingHeal(float amount) {
        class_1309 entity = (class_1309) (Object) this;
        class_6880<class_1291> bleedHolder = class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING);
        if (entity.method_6059(bleedHolder)) {
            class_1293 bleed = entity.method_6112(bleedHolder);
            if (bleed != null) {
                int amplifier = bleed.method_5578();
                // Worked example: amplifier 2 gives 0.25 + 0.15 = 0.40, so a heal of 10 becomes 6.
                // From amplifier 10 upward the cap of 1.0 applies and the heal becomes 0.
                float reductionPercent = Math.min(1.0F, 0.25F + amplifier * 0.075F);
                amount *= 1.0F - reductionPercent;
            }
        }
        // When the entity has no bleeding effect, or the instance lookup returns null, the amount
        // passes through unchanged.
        return amount;
    }

    /**
     * Hitbox sizes for a transformed player standing on two legs; the crouch pair is used when the
     * pose is class_4050.field_18081.
     */
    private static final float BIPED_WIDTH = 0.78f;
    private static final float BIPED_HEIGHT = 2.95f;
    private static final float BIPED_EYE_HEIGHT = 2.87f;
    private static final float BIPED_CROUCH_HEIGHT = 2.4f;
    private static final float BIPED_CROUCH_EYE_HEIGHT = 2.25f;

    /**
     * Four-legged hitbox sizes; only QUAD_WIDTH is read by the dimension hook, which takes its
     * heights from inline literals.
     */
    private static final float QUAD_WIDTH = 0.85f;
    private static final float QUAD_HEIGHT = 2.2f;
    private static final float QUAD_EYE_HEIGHT = 2.05f;
    private static final float QUAD_CROUCH_HEIGHT = 1.65f;
    private static final float QUAD_CROUCH_EYE_HEIGHT = 1.35f;

    /**
     * Hitbox used while a vampire-infected player is in bat form, in both width and height.
     */
    private static final float VAMPIRE_BAT_WIDTH = 0.75f;
    private static final float VAMPIRE_BAT_HEIGHT = 0.75f;
    private static final float VAMPIRE_BAT_EYE_HEIGHT = 0.45f;
    /**
     * Created in a static initializer, so this key is made once per class load and is shared by
     * all instances; the static block below runs after it and hands the same key to
     * WerewolfNetworking.
     */
    private static final class_2940<Integer> L_MODID_BLOOD_SUCKED = class_2945.method_12791(class_1309.class, class_2943.field_13327);

    static {
        WerewolfNetworking.MODID_BLOOD_SUCKED = L_MODID_BLOOD_SUCKED;
    }

    /**
     * Rewrites the incoming damage before the rest of "hurtServer" sees it. The steps run in this
     * fixed order, and the additive steps make the order matter. A tagged wolf hitting a
     * hypnotized target for 5 gives 5 × 0.10 = 0.5, then 0.5 × 1.2 + 2 = 2.6. If the order were
     * swapped, the result would be 8 × 0.10 = 0.8.
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float modid$applyBleed(float amount, class_3218 level, class_1282 source) {
        class_1309 target = (class_1309) (Object) this;
        class_1297 attacker = source.method_5529();
        // An attacker locked by the pounce upgrade deals no damage at all, and every later step is
        // skipped.
        if (attacker instanceof class_1309 livingAttacker && WerewolfEvents.isLockedByPounceUpgrade(livingAttacker.method_5667())) {
            return 0.0F;
        }
        if (WerewolfNetworking.isHypnotized(target.method_5667())) {
            amount *= 0.10F;
        }


        if (attacker instanceof class_1309 livingAttacker) {
            if (WerewolfEvents.isGroundSlamStunned(livingAttacker.method_5667())) {
                amount *= 0.5F;
            }
            // A hit from mist form deals 30% more damage and ends the mist form. The target's
            // actions and jumps are then suppressed for 20 ticks from the current game time; for
            // example, a hit at time 1000 stores 1020 in both maps under the target's UUID.
            if (WerewolfNetworking.isMistFormActivePublic(livingAttacker, level.method_75260())) {
                amount *= 1.3F;
                WerewolfNetworking.breakMistForm(livingAttacker);
                WerewolfNetworking.ACTION_SUPPRESSED_UNTIL.put(target.method_5667(), level.method_75260() + 20L);
                WerewolfNetworking.JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), level.method_75260() + 20L);
            }
        }
        // Wolves that carry the "mythic_moon:werewolf_wolf" tag deal 1.2× damage plus a flat 2, so
        // a 4-damage bite becomes 6.8.
        if (attacker instanceof class_1493 wolfAttacker
                && wolfAttacker.method_5752().contains("mythic_moon:werewolf_wolf")) {
            amount = amount * 1.2F + 2.0F;
        }
        // A tagged wolf takes only 20% of the damage while WerewolfUtil reports the werewolf phase
        // as inactive in its world.
        if (target instanceof class_1493 wolfTarget
                && wolfTarget.method_5752().contains("mythic_moon:werewolf_wolf")
                && !WerewolfUtil.isWerewolfActive(target.method_73183())) {
            amount *= 0.2F;
        }


        if (attacker instanceof class_1309 livingAttacker) {
            // The vampire and hunter adjustments are applied in sequence; each one receives the
            // amount the previous step returned.
            amount = WerewolfNetworking.modifyVampireOutgoingDamage(livingAttacker, target, amount);
            amount = WerewolfNetworking.modifyHunterOutgoingDamage(livingAttacker, target, amount);
            // The target counts as a vampire if it is a VampireEntity or a WerewolfAccess holder
            // that is vampire-infected; the same test is factored out in isVampireTarget below.
            boolean targetIsVampire = (target instanceof com.example.werewolf.entity.VampireEntity) || (target instanceof WerewolfAccess p && p.modid$isVampireInfected());
            if (targetIsVampire) {
                class_1799 stack = livingAttacker.method_6047();
                if (stack.method_31574(ModItems.GARLIC)) {
                    // The debuff lasts 5 seconds, which is 100 ticks. Its end time is stored under
                    // the target's UUID, and the tick hook checks that entry before it removes the
                    // shared speed modifier.
                    long duration = 5L * 20L;
                    long until = target.method_73183().method_75260() + duration;
                    WerewolfNetworking.WILD_GARLIC_DEBUFF_UNTIL.put(target.method_5667(), until);
                    WerewolfNetworking.setModifier(target, class_5134.field_23719, WerewolfNetworking.WILD_GARLIC_SPEED_ID, -0.30, class_1322.class_1323.field_6331);
                    WerewolfNetworking.setModifier(target, class_5134.field_23721, WerewolfNetworking.WILD_GARLIC_DAMAGE_ID, -0.30, class_1322.class_1323.field_6331);
                    WerewolfNetworking.setModifier(target, class_5134.field_23723, WerewolfNetworking.WILD_GARLIC_ATTACK_SPEED_ID, -0.60, class_1322.class_1323.field_6331);
                    // The mining modifier is set only when the target has that attribute, so
                    // entities without it are skipped rather than given a new modifier.
                    if (target.method_5996(class_5134.field_49076) != null) {
                        WerewolfNetworking.setModifier(target, class_5134.field_49076, WerewolfNetworking.WILD_GARLIC_MINING_SPEED_ID, -0.60, class_1322.class_1323.field_6331);
                    }
                    // Each hit on a vampire with garlic in method_6047 uses up one item from that
                    // stack.
                    stack.method_7934(1);
                }
            }
        }
        // A target that still has the garlic debuff takes 1 extra flat damage from any source.
        // This step runs after all the multipliers above, so it is not scaled by them.
        if (WerewolfNetworking.isGarlicDebuffActive(target)) {
            amount += 1.0F;
        }

        if (attacker instanceof class_3222 player) {
            if (player instanceof WerewolfAccess access) {
                if (access.modid$hasWerewolfCarrionEater()) {
                    // The attacker heals 0.5 when the target's method_6032 / method_6063 ratio is
                    // below 0.40; for example, 7 / 20 = 0.35 qualifies.
                    if (target.method_6032() / target.method_6063() < 0.40F) {
                        player.method_6025(0.5F);
                    }
                    // The 1.35× bonus is applied only when all six checks pass at once. It is
                    // applied only for players who have the carrion-eater ability.
                    boolean isCrit = player.field_6017 > 0.0 && !player.method_24828()
                            && !player.method_6101() && !player.method_5799()
                            && !player.method_5765() && !player.method_6059(class_1294.field_5919);
                    if (isCrit) {
                        amount *= 1.35F;
                    }
                }
                // While the upperclaw countdown is above 0, the attacking player's own hits deal
                // half damage.
                if (access.modid$getWerewolfUpperclawDamageReductionTicks() > 0) {
                    amount *= 0.5F;
                }

                // A player on two legs who is sneaking has a 20% chance per hit to apply two
                // effects, for 60 and 40 ticks, at amplifier 1. That hit's damage drops to 60%,
                // and a packet is sent to the attacking player.
                boolean isCrouching2Legged = !access.modid$isWerewolfQuadMode() && player.method_18276();
                if (isCrouching2Legged && player.method_59922().method_43057() < 0.20F) {
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
                    target.method_6092(new class_1293(class_1294.field_5901, 40, 1, false, false, true));
                    amount *= 0.60F;
                    WerewolfNetworking.sendCrouchAttackPacket(player);
                }

                // Both of these helpers run on every hit a player makes, whatever the amount is at
                // this point.
                WerewolfNetworking.tryApplySkinRipper(player, target);
                WerewolfEvents.tryApplyRamAttack(level, player, target);

                int heavynessLevel = access.modid$getWerewolfHeavynessLevel();
                // The gates are: a level above 0, werewolf infection, an active werewolf phase in
                // the player's world, and method_7960 holding for the method_6047 stack. A pool of
                // 0.38 per level is split off the hit and dealt as true damage instead.
                if (heavynessLevel > 0 && access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(player.method_51469()) && player.method_6047().method_7960()) {
                    float trueDamagePool = 0.38F * heavynessLevel;
                    // Level 3 gives a pool of 1.14. A hit of 5 becomes 3.86 normal damage plus
                    // 1.14 true damage. A hit of 0.8 goes entirely to true damage and the normal
                    // amount becomes 0.
                    if (amount > trueDamagePool) {
                        amount -= trueDamagePool;
                        // field_6008 is cleared before the nested true-damage call so that call is
                        // not blocked, and cleared again afterwards so the nested hit leaves no
                        // invulnerability window behind.
                        target.field_6008 = 0;
                        WerewolfCombat.applyTrueDamage(level, target, trueDamagePool, player);
                        target.field_6008 = 0;
                    } else if (amount > 0.0F) {
                        float remainingDamage = amount;
                        amount = 0.0F;
                        target.field_6008 = 0;
                        WerewolfCombat.applyTrueDamage(level, target, remainingDamage, player);
                        target.field_6008 = 0;
                    }
                }

                // Critical Claw (infected only): 2% per level chance on hit to add 2 true damage (+20% bonus) with effects
                int criticalLevel = access.modid$getWerewolfCriticalClawLevel();
                // Uses the same four gates as the heavyness step. The chance is 0.02 per level, so
                // level 3 gives a 6% roll. This step runs after the pool was split off, so the
                // 1.2× multiplies the amount that is left.
                if (criticalLevel > 0 && access.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(player.method_51469()) && player.method_6047().method_7960()) {
                    if (player.method_59922().method_43057() < (0.02F * criticalLevel)) {
                        amount *= 1.2F; // +20% bonus to vanilla damage

                        target.field_6008 = 0; // apply flat bonus as true damage
                        WerewolfCombat.applyTrueDamage(level, target, 2.0F, player);
                        target.field_6008 = 0; // do not grant invulnerability window from bonus

                        // The particle burst and sound are produced only when a level was passed;
                        // the damage and multiplier above apply either way.
                        if (level != null) {
                            level.method_65096(class_2398.field_11205, target.method_23317(), target.method_23318() + target.method_17682() * 0.5D, target.method_23321(), 7, 0.25D, 0.20D, 0.25D, 0.05D);
                            level.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.0F, 0.9F);
                        }
                    }
                }
            }
        }
        // The value returned here is the amount that vanilla "hurtServer" goes on to apply.
        return amount;
    }

    @Inject(method = "hurtServer", at = @At("TAIL"), cancellable = true)
    private void modid$postHurtServer(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Runs after "hurtServer" and acts only when it returned true. Claw-flurry targets get
        // field_6008 set to 6 in place of whatever the hit set, so repeated flurry hits can land
        // sooner.
        if (cir.getReturnValue()) {
            class_1309 target = (class_1309) (Object) this;
            if (WerewolfEvents.isClawFlurryTarget(target.method_5667())) {
                target.field_6008 = 6;
            }
        }
    }

    /**
     * The velocity captured at the start of the current knockback call; the TAIL hook reads it to
     * blend the result. It starts as the zero vector.
     */
    @Unique
    private class_243 modid$preKnockbackVelocity = class_243.field_1353;

    @Inject(method = "knockback", at = @At("HEAD"))
    private void modid$captureKnockback(double strength, double x, double z, CallbackInfo ci) {
        // The velocity is recorded before vanilla knockback changes it, so the TAIL hook can tell
        // how much the knockback added.
        this.modid$preKnockbackVelocity = ((class_1309) (Object) this).method_18798();
    }

    @Inject(method = "knockback", at = @At("TAIL"))
    private void modid$reduceKnockback(double strength, double x, double z, CallbackInfo ci) {
        // Keeps only part of the change that knockback made: the new velocity is pre + (post −
        // pre) × scale. For example, pre (0,0,0) and post (0.4,0.2,0) with a scale of 0.30 gives
        // (0.12,0.06,0). Both branches require the entity to implement WerewolfAccess; other
        // entities keep the full knockback.
        class_1309 self = (class_1309) (Object) this;
        if (this instanceof WerewolfAccess access) {
            if (self instanceof WerewolfEntity) {
                class_243 post = self.method_18798();
                self.method_18799(this.modid$preKnockbackVelocity.method_1019(post.method_1020(this.modid$preKnockbackVelocity).method_1021(0.30D)));
                // field_6037 is set after the velocity is rewritten, in the same way in both
                // branches.
                self.field_6037 = true;
            } else if (access.modid$isWerewolfInfected()) {
                // Infected players keep 25% of the knockback while transformed and 80% otherwise.
                double scale = WerewolfUtil.isTransformed(access, self.method_73183()) ? 0.25D : 0.80D;
                class_243 post = self.method_18798();
                self.method_18799(this.modid$preKnockbackVelocity.method_1019(post.method_1020(this.modid$preKnockbackVelocity).method_1021(scale)));
                self.field_6037 = true;
            }
        }
    }

    /**
     * Holds a copy of the bleeding effect only between the HEAD and TAIL hooks of one
     * removeAllEffects call; it is null at all other times.
     */
    @Unique
    private class_1293 modid$savedBleed = null;

    @Inject(method = "removeAllEffects", at = @At("HEAD"))
    private void modid$saveBleedEffect(CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Copies the first active effect whose type is a WerewolfBleedingEffect and stops there.
        // If more than one such effect is active, only the first one is restored.
        for (class_1293 inst : self.method_6026()) {
            if (inst.method_5579().comp_349() instanceof WerewolfBleedingEffect) {
                this.modid$savedBleed = new class_1293(inst);
                break;
            }
        }
    }

    @Inject(method = "removeAllEffects", at = @At("TAIL"))
    private void modid$restoreBleedEffect(CallbackInfoReturnable<Boolean> cir) {
        if (this.modid$savedBleed != null) {
            class_1309 self = (class_1309) (Object) this;
            // Re-adds the saved bleeding effect after all effects were cleared, so
            // removeAllEffects leaves bleeding in place; the return value is left unchanged.
            self.method_6092(this.modid$savedBleed);
            // The field is reset so a later call without bleeding does not restore a stale copy.
            this.modid$savedBleed = null;
        }
    }

    @Inject(method = "getDimensions(Lnet/minecraft/world/entity/Pose;)Lnet/minecraft/world/entity/EntityDimensions;",
            at = @At("RETURN"), cancellable = true)
    private void modid$adjustWerewolfDimensions(
            class_4050 pose,
            CallbackInfoReturnable<class_4048> cir
    ) {
        // ===============================
        // 1️⃣ Player humain / transformé
        // ===============================
        if (this instanceof WerewolfAccess access) {
            // Overrides the vanilla size for the pose only after it has been computed, and keeps
            // the last component of the vanilla result through comp_2189. Each case also builds an
            // attachment point at height + 0.1 above the base; when the vanilla result is null,
            // the override is skipped.
            class_1309 self = (class_1309) (Object) this;

            // The dying state is checked first and returns early, so it takes priority over bat
            // form and the werewolf shapes. It gives a 0.78 × 0.50 box with its eye at 0.40 and
            // its attachment at 0.60.
            if (access.modid$isDying()) {
                class_4048 base = cir.getReturnValue();
                if (base != null) {
                    final float width = 0.78F;
                    final float height = 0.50F;
                    final float eyeHeight = height * 0.80F;

                    class_9066 dyingAtt = class_9066
                            .method_55673()
                            .method_55682(class_9064.field_47745, 0.0F, height + 0.1F,
                                    0.0F)
                            .method_55680(width, height);

                    cir.setReturnValue(new class_4048(width, height, eyeHeight, dyingAtt, base.comp_2189()));
                }
                return;
            }

            // Bat form applies only while vampire infection is also set. Because this is an
            // else-if chain, a player who is also werewolf-infected keeps the bat size.
            if (access.modid$isVampireInfected() && access.modid$isVampireBatForm()) {
                class_4048 base = cir.getReturnValue();
                if (base != null) {
                    class_9066 batAtt = class_9066
                            .method_55673()
                            .method_55682(class_9064.field_47745, 0.0F, VAMPIRE_BAT_HEIGHT + 0.1F, 0.0F)
                            .method_55680(VAMPIRE_BAT_WIDTH, VAMPIRE_BAT_HEIGHT);
                    cir.setReturnValue(new class_4048(
                            VAMPIRE_BAT_WIDTH,
                            VAMPIRE_BAT_HEIGHT,
                            VAMPIRE_BAT_EYE_HEIGHT,
                            batAtt,
                            base.comp_2189()
                    ));
                }
            } else if (access.modid$isWerewolfInfected()
                    && access.modid$getWerewolfInfectionTicks() < 0
                    && WerewolfUtil.isWerewolfActive(self.method_73183())
                    && !access.modid$isReviveReverted()
                    && (!WerewolfUtil.isInNetherOrEnd(self.method_73183()) || access.modid$isWerewolfQuadMode())) {

                class_4048 base = cir.getReturnValue();
                if (base != null) {
                    if (access.modid$isWerewolfQuadMode()) {
                        // Quad mode uses height 0.95 with eye 0.92 in the crouch pose, and height
                        // 1.95 with eye 1.85 otherwise. Width always comes from QUAD_WIDTH.
                        float height = pose == class_4050.field_18081 ? 0.95F : 1.95F;
                        float eye = pose == class_4050.field_18081 ? 0.92F : 1.85F;
                        class_9066 quadAtt = class_9066
                                .method_55673()
                                .method_55682(class_9064.field_47745, 0.0F, height + 0.1F,
                                        0.0F)
                                .method_55680(QUAD_WIDTH, height);
                        cir.setReturnValue(new class_4048(
                                QUAD_WIDTH,
                                height,
                                eye,
                                quadAtt,
                                base.comp_2189()
                        ));
                    } else {
                        // The biped shape uses the crouch constants in the class_4050.field_18081
                        // pose; for example, a standing biped gets 0.78 × 2.95, eye 2.87 and
                        // attachment 3.05.
                        float height = pose == class_4050.field_18081 ? BIPED_CROUCH_HEIGHT : BIPED_HEIGHT;
                        float eye = pose == class_4050.field_18081 ? BIPED_CROUCH_EYE_HEIGHT : BIPED_EYE_HEIGHT;
                        class_9066 bipedAtt = class_9066
                                .method_55673()
                                .method_55682(class_9064.field_47745, 0.0F, height + 0.1F,
                                        0.0F)
                                .method_55680(BIPED_WIDTH, height);
                        cir.setReturnValue(new class_4048(
                                BIPED_WIDTH,
                                height,
                                eye,
                                bipedAtt,
                                base.comp_2189()
                        ));
                    }
                }
            }
        }

        else if ((Object) this instanceof WerewolfEntity self) {

        // Reached only for a WerewolfEntity that does not implement WerewolfAccess, since the
        // first branch handles every WerewolfAccess holder. The wolf state is checked before quad
        // mode, so a wolf-state entity ignores the quad flag.
        class_4048 base = cir.getReturnValue();
        if (base == null) return;

        float width, height, eyeHeight;

        if (self.isWolfState()) {
            width = 0.60F;
            height = 0.85F;
            eyeHeight = 0.68F;
        } else if (self.isQuadMode()) {
            width = 0.45F + 0.45F; // 0.90
            height = 1.10F + 1.10F; // 2.2
            eyeHeight = 2.0F;
        } else {
            width = 0.45F + 0.45F;
            height = 2.95F;
            eyeHeight = 2.85F;
        }

        // When the attribute is present, all three sizes and the attachment are multiplied by its
        // value. For example, a scale of 1.5 on the quad shape gives 1.35 × 3.3, eye 3.0 and
        // attachment 3.4. Without the attribute, the scale stays 1.0.
        float scale = 1.0F;
        if (self.method_5996(class_5134.field_47760) != null) {
            scale = (float) self.method_45325(class_5134.field_47760);
        }

        class_9066 att = class_9066.method_55673()
                .method_55682(class_9064.field_47745, 0.0F, height * scale + 0.1F, 0.0F)
                .method_55680(width * scale, height * scale);

        cir.setReturnValue(new class_4048(
                width * scale,
                height * scale,
                eyeHeight * scale,
                att,
                base.comp_2189()
        ));
        }
    }




    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$refreshWerewolfDimensionsTick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Only players that implement WerewolfAccess and are werewolf-infected call method_18382;
        // for them it runs on every tick.
        if (!(self instanceof class_1657) || !(self instanceof WerewolfAccess access)) return;
        if (access.modid$isWerewolfInfected()) {
            self.method_18382();
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$bloodRecoveryTick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Runs only where method_8608 is false. It uses field_6012 modulo 1200, so it fires when
        // that value is 0, 1200, 2400 and so on.
        if (self.method_73183().method_8608()) return;
        if (self.field_6012 % 1200 == 0) {
            int current = self.method_5841().method_12789(L_MODID_BLOOD_SUCKED);
            // Lowers the counter by one per firing and never below 0; a value of 3 reaches 0 after
            // three firings.
            if (current > 0) {
                self.method_5841().method_12778(L_MODID_BLOOD_SUCKED, current - 1);
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$silverSensitivityTick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_73183().method_8608()) return;
        // Checked on every tenth value of field_6012, and only for infected entities during an
        // active werewolf phase with no revive reversion.
        if (self.field_6012 % 10 != 0) return;

        if (!(self instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected() || !WerewolfUtil.isWerewolfActive(self.method_73183()) || access.modid$isReviveReverted()) return;

        double radius = 0.8D;
        // The entity's box is grown by 0.8 on every side and each block position inside it is
        // scanned. The first silver ore, deepslate silver ore or silver block found ends the scan.
        class_238 box = self.method_5829().method_1014(radius);
        class_2338 min = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
        class_2338 max = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);

        boolean nearSilver = false;
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2248 block = self.method_73183().method_8320(pos).method_26204();
            if (block == ModBlocks.SILVER_ORE || block == ModBlocks.DEEPSLATE_SILVER_ORE
                    || block == ModBlocks.SILVER_BLOCK) {
                nearSilver = true;
                break;
            }
        }

        if (nearSilver) {
            // Contact with silver deals 1.0 damage through the source from method_48831, once per
            // check; at most that is twice a second.
            self.method_64419(self.method_48923().method_48831(), 1.0F);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$saltWireTick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_73183().method_8608()) return;

        // The identifiers are rebuilt every tick with fixed paths, so setModifier and
        // removeModifier always address the same four modifiers, whichever tick added them.
        class_2960 saltSlowId =
                class_2960.method_60655("mythic_moon", "salt_wire_slow");
        class_2960 saltFlySlowId =
                class_2960.method_60655("mythic_moon", "salt_wire_fly_slow");
        class_2960 saltAttackSlowId =
                class_2960.method_60655("mythic_moon", "salt_wire_attack_slow");
        class_2960 saltMineSlowId =
                class_2960.method_60655("mythic_moon", "salt_wire_mine_slow");

        // The entity must match isSaltAffected and have a SALT_WIRE block inside the scan box.
        // Only the main speed modifier is applied without first checking that the attribute
        // exists; the other three are checked first.
        boolean onSalt = isSaltAffected(self) && isNearSaltWire(self, 1.5D);
        if (onSalt) {
            WerewolfNetworking.setModifier(self, class_5134.field_23719, saltSlowId, -1.0D, class_1322.class_1323.field_6331);
            if (self.method_5996(class_5134.field_23720) != null) {
                WerewolfNetworking.setModifier(self, class_5134.field_23720, saltFlySlowId, -1.0D, class_1322.class_1323.field_6331);
            }
            if (self.method_5996(class_5134.field_23723) != null) {
                WerewolfNetworking.setModifier(self, class_5134.field_23723, saltAttackSlowId, -0.80D, class_1322.class_1323.field_6331);
            }
            if (self.method_5996(class_5134.field_49076) != null) {
                WerewolfNetworking.setModifier(self, class_5134.field_49076, saltMineSlowId, -0.80D, class_1322.class_1323.field_6331);
            }
        } else {
            // On each server tick away from salt wire, the four salt modifiers are removed again.
            // The removal runs whether or not they were ever added.
            WerewolfNetworking.removeModifier(self, class_5134.field_23719, saltSlowId);
            if (self.method_5996(class_5134.field_23720) != null) {
                WerewolfNetworking.removeModifier(self, class_5134.field_23720, saltFlySlowId);
            }
            if (self.method_5996(class_5134.field_23723) != null) {
                WerewolfNetworking.removeModifier(self, class_5134.field_23723, saltAttackSlowId);
            }
            if (self.method_5996(class_5134.field_49076) != null) {
                WerewolfNetworking.removeModifier(self, class_5134.field_49076, saltMineSlowId);
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$harmfulHoldAndPlantTick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_73183().method_8608()) return;

        // This uses world game time rather than the entity's own counter, so all entities hit
        // their every-12 and every-10 ticks on the same ticks.
        long now = self.method_73183().method_75260();

        // Werewolf targets take 1.0 damage every 12 ticks while either stack checked by
        // isHoldingWerewolfWeakness is a silver or wolfsbane-type item.
        if (isWerewolfTarget(self) && (now % 12L == 0L) && isHoldingWerewolfWeakness(self)) {
            self.method_64419(self.method_48923().method_48831(), 1.0F);
        }

        if (isVampireTarget(self)) {
            if ((now % 10L == 0L) && isHoldingVampireWeakness(self)) {
                self.method_64419(self.method_48923().method_48831(), 1.0F);
            }
            // Touching wild garlic sets the speed modifiers to −0.85, under the same id the garlic
            // hit uses for its −0.30. While in the patch, this replaces the hit debuff's speed
            // value and adds 1.0 damage every 10 ticks.
            boolean inWildGarlic = isTouchingBlock(self, ModBlocks.WILD_GARLIC, 0.20D);
            if (inWildGarlic) {
                WerewolfNetworking.setModifier(self, class_5134.field_23719, WerewolfNetworking.WILD_GARLIC_SPEED_ID, -0.85D, class_1322.class_1323.field_6331);
                if (self.method_5996(class_5134.field_23720) != null) {
                    WerewolfNetworking.setModifier(self, class_5134.field_23720, WerewolfNetworking.WILD_GARLIC_SPEED_ID, -0.85D, class_1322.class_1323.field_6331);
                }
                if ((now % 10L) == 0L) {
                    self.method_64419(self.method_48923().method_48831(), 1.0F);
                }
            } else if (!WerewolfNetworking.WILD_GARLIC_DEBUFF_UNTIL.containsKey(self.method_5667())) {
                WerewolfNetworking.removeModifier(self, class_5134.field_23719, WerewolfNetworking.WILD_GARLIC_SPEED_ID);
                if (self.method_5996(class_5134.field_23720) != null) {
                    WerewolfNetworking.removeModifier(self, class_5134.field_23720, WerewolfNetworking.WILD_GARLIC_SPEED_ID);
                }
            }

        }
    }

    @Unique
    private static boolean isVampireTarget(class_1309 entity) {
        // True for a VampireEntity, or for a WerewolfAccess holder with vampire infection set;
        // other entities are never treated as vampires here.
        return entity instanceof VampireEntity || (entity instanceof WerewolfAccess p && p.modid$isVampireInfected());
    }

    @Unique
    private static boolean isWerewolfTarget(class_1309 entity) {
        return entity instanceof WerewolfEntity || (entity instanceof WerewolfAccess p && p.modid$isWerewolfInfected());
    }

    @Unique
    private static boolean isSaltAffected(class_1309 entity) {
        // method_5999, vampire entities, class_3763 entities and vampire-infected WerewolfAccess
        // holders are all slowed by salt wire.
        return entity.method_5999()
                || entity instanceof VampireEntity
                || entity instanceof class_3763
                || (entity instanceof WerewolfAccess p && p.modid$isVampireInfected());
    }

    @Unique
    private static boolean isNearSaltWire(class_1309 entity, double radius) {
        // The box grows by the radius horizontally but only 0.25 vertically, so wire well above or
        // below the entity is not found. With a radius of 1.5, a 0.6-wide entity scans about a
        // 3.6-block square.
        class_238 box = entity.method_5829().method_1009(radius, 0.25D, radius);
        class_2338 min = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
        class_2338 max = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            if (entity.method_73183().method_8320(pos).method_27852(ModBlocks.SALT_WIRE)) return true;
        }
        return false;
    }

    // Blocks without an outline shape count as a full cube
    @Unique
    private static boolean isTouchingBlock(class_1309 entity, class_2248 block, double inflate) {
        // Each matching block is tested against the entity box grown by the inflate margin. When
        // the block has a shape, one box from method_1107 is moved to the block position and
        // checked for overlap.
        class_238 box = entity.method_5829().method_1014(inflate);
        class_2338 min = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
        class_2338 max = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = entity.method_73183().method_8320(pos);
            if (state.method_26204() != block) continue;
            class_265 shape = state.method_26220(entity.method_73183(), pos);
            if (shape.method_1110()) {
                class_238 blockBox = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1.0D, pos.method_10264() + 1.0D, pos.method_10260() + 1.0D);
                if (blockBox.method_994(box)) return true;
                continue;
            }
            if (shape.method_1107().method_996(pos).method_994(box)) return true;
        }
        return false;
    }

    @Unique
    private static boolean isHoldingWerewolfWeakness(class_1309 entity) {
        // Checks the two stacks from method_6047 and method_6079; a match in either one is enough.
        return isWerewolfWeaknessItem(entity.method_6047()) || isWerewolfWeaknessItem(entity.method_6079());
    }

    @Unique
    private static boolean isHoldingVampireWeakness(class_1309 entity) {
        return isVampireWeaknessItem(entity.method_6047()) || isVampireWeaknessItem(entity.method_6079());
    }

    @Unique
    private static boolean isWerewolfWeaknessItem(class_1799 stack) {
        // The silver armour pieces count here only as items in hand, because the callers pass
        // in-hand stacks only.
        return stack.method_31574(ModBlocks.ACONITE.method_8389()) || stack.method_31574(ModBlocks.WOLFSBANE.method_8389())
                || stack.method_31574(ModItems.SILVER_SWORD) || stack.method_31574(ModItems.SILVER_PICKAXE)
                || stack.method_31574(ModItems.SILVER_AXE) || stack.method_31574(ModItems.SILVER_SHOVEL)
                || stack.method_31574(ModItems.SILVER_HOE) || stack.method_31574(ModItems.SILVER_HELMET)
                || stack.method_31574(ModItems.SILVER_CHESTPLATE) || stack.method_31574(ModItems.SILVER_LEGGINGS)
                || stack.method_31574(ModItems.SILVER_BOOTS);
    }

    @Unique
    private static boolean isVampireWeaknessItem(class_1799 stack) {
        // Garlic in leaf, bulb and block form, plus salt as an item and as a block, all count as
        // vampire weaknesses.
        return stack.method_31574(ModItems.WILD_GARLIC_LEAF) || stack.method_31574(ModItems.GARLIC) || stack.method_31574(ModItems.SALT)
                || stack.method_31574(ModBlocks.WILD_GARLIC.method_8389()) || stack.method_31574(ModBlocks.SALT_BLOCK.method_8389());
    }

    @Inject(method = "swing(Lnet/minecraft/world/InteractionHand;Z)V", at = @At("HEAD"), cancellable = true)
    private void modid$cancelSuppressedSwings(class_1268 hand, boolean update, CallbackInfo ci) {
        // While WerewolfNetworking reports suppressed actions, for example in the 20 ticks after a
        // mist-form hit, the swing is cancelled at its start.
        if (WerewolfNetworking.isActionSuppressed((class_1309) (Object) this)) {
            ci.cancel();
        }
    }

    // While transformed, these two attributes count only the base value and this mod's own modifiers
    @Inject(method = "getAttributeValue(Lnet/minecraft/core/Holder;)D", at = @At("HEAD"), cancellable = true)
    private void modid$ignoreEquipmentAttributeValue(class_6880<class_1320> attribute, CallbackInfoReturnable<Double> cir) {
        if (attribute.method_55838(class_5134.field_23724) || attribute.method_55838(class_5134.field_23725)) {
            // Applies only to players who are transformed. Their value becomes the base from
            // method_6201 plus the amount of every "mythic_moon" modifier, and all other modifiers
            // are ignored. For example, a base of 0 with a mod +4 and an equipment +8 gives 4.
            // Each mod amount is added directly, whatever its operation.
            if ((Object) this instanceof class_1657 player && player instanceof WerewolfAccess access && WerewolfUtil.isTransformed(access, player.method_73183())) {
                class_1324 attributeInstance = ((class_1309) (Object) this).method_5996(attribute);
                if (attributeInstance != null) {
                    double val = attributeInstance.method_6201();
                    for (class_1322 modifier : attributeInstance.method_6195()) {
                        if (modifier.comp_2447().method_12836().equals("mythic_moon")) {
                            val += modifier.comp_2449();
                        }
                    }
                    cir.setReturnValue(val);
                } else {
                    // If the player has no instance for the attribute, 0 is returned in place of
                    // the vanilla lookup.
                    cir.setReturnValue(0.0D);
                }
            }
        }
    }

    @Inject(method = "getDeathSound", at = @At("HEAD"), cancellable = true)
    private void modid$getWerewolfPlayerDeathSound(CallbackInfoReturnable<class_3414> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self instanceof class_3222 player && self instanceof WerewolfAccess access) {
            // Only transformed, infected server players get a custom death sound. A roll from 0 to
            // 2 picks one of three sounds, each with equal odds.
            if (access.modid$isWerewolfInfected() && WerewolfUtil.isTransformed(access, player.method_51469())) {
                int idx = player.method_59922().method_43048(3);
                class_3414 sound =
                        idx == 0 ? com.example.werewolf.WerewolfSounds.WWDEATH :
                                idx == 1 ? com.example.werewolf.WerewolfSounds.WWDEATH2 :
                                        com.example.werewolf.WerewolfSounds.WWDEATH3;
                cir.setReturnValue(sound);
            }
        }
    }

    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    private void modid$dropEquineMeat(class_3218 level, class_1282 damageSource, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Each class_1498, class_1495 and class_1500 drops 3–5 meat in addition to its normal
        // loot. A looting level L adds 0 to L more, so level 2 gives 3–7 in total.
        if (self instanceof class_1498
                || self instanceof class_1495
                || self instanceof class_1500) {
            int count = 3 + self.method_59922().method_43048(3);
            int lootingLevel = 0;
            // Looting is read only when the killer is a living entity with a non-empty method_6047
            // stack and the enchantment holder resolves in the registry; in every other case it
            // stays 0.
            if (damageSource.method_5529() instanceof class_1309 killer) {
                class_1799 weapon = killer.method_6047();
                if (!weapon.method_7960()) {
                    class_2378<class_1887> lookup =
                            level.method_30349().method_30530(class_7924.field_41265);
                    class_6880.class_6883<class_1887> lootingHolder =
                            lookup.method_46746(class_1893.field_9110).orElse(null);
                    if (lootingHolder != null) {
                        lootingLevel = class_1890.method_8225(lootingHolder, weapon);
                    }
                }
            }
            if (lootingLevel > 0) {
                count += self.method_59922().method_43048(lootingLevel + 1);
            }
            // The cooked variant drops when method_5809 holds at death, and the raw variant drops
            // otherwise; all the meat drops as a single stack.
            class_1792 item = self.method_5809() ? ModItems.COOKED_EQUINE_STEAK : ModItems.RAW_EQUINE_MEAT;
            self.method_5775(level, new class_1799(item, count));
        }
    }

    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    private void modid$dropCustomMeatAndOrgans(class_3218 level, class_1282 damageSource, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // HumanEntity, class_1646 and WerewolfHunterEntity drop 1–3 meat, plus 0 to L more with
        // looting level L. The looting level is found the same way as in the equine hook.
        if (self instanceof HumanEntity
                || self instanceof class_1646
                || self instanceof WerewolfHunterEntity) {
            int lootingLevel = 0;
            if (damageSource.method_5529() instanceof class_1309 killer) {
                class_1799 weapon = killer.method_6047();
                if (!weapon.method_7960()) {
                    class_2378<class_1887> lookup =
                            level.method_30349().method_30530(class_7924.field_41265);
                    class_6880.class_6883<class_1887> lootingHolder =
                            lookup.method_46746(class_1893.field_9110).orElse(null);
                    if (lootingHolder != null) {
                        lootingLevel = class_1890.method_8225(lootingHolder, weapon);
                    }
                }
            }
            int meatCount = 1 + self.method_59922().method_43048(3);
            if (lootingLevel > 0) {
                meatCount += self.method_59922().method_43048(lootingLevel + 1);
            }
            class_1792 meatItem = self.method_5809() ? ModItems.HUMAN_COOKED_MEAT : ModItems.HUMAN_RAW_MEAT;
            self.method_5775(level, new class_1799(meatItem, meatCount));
            // The liver and heart rolls are independent of each other and each adds 5% per looting
            // level. Level 3, for example, gives a 65% chance of a liver and a 45% chance of a
            // heart.
            if (self.method_59922().method_43057() < 0.50F + lootingLevel * 0.05F) {
                self.method_5775(level, new class_1799(ModItems.LIVER, 1));
            }
            if (self.method_59922().method_43057() < 0.30F + lootingLevel * 0.05F) {
                self.method_5775(level, new class_1799(ModItems.HEART, 1));
            }
        }
    }
}
