package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Merged into class_1657 by Mixin, so every class_1657 instance implements WerewolfAccess and
 * callers reach these accessors by casting to it. All state here goes through the static keys
 * below; this class declares no instance fields.
 */
@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {
    /**
     * Keys are static finals, created once, in declaration order, when the class initialises.
     * Boolean keys are only ever written with boolean values and read back through Boolean casts;
     * Integer keys work the same way with Integer.
     */
    @Unique
    private static final class_2940<Boolean> MODID_VAMPIRE_MIST_FORM_ACTIVE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_HAS_RECEIVED_CURSED_BOOK = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * The four cooldown keys hold tick counts. Their setters clamp at zero, so no negative number
     * is stored through this class.
     */
    private static final class_2940<Integer> MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    private static final class_2940<Integer> MODID_VAMPIRE_SHADOW_STEP_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    private static final class_2940<Integer> MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    private static final class_2940<Integer> MODID_VAMPIRE_HYPNOSIS_COOLDOWN = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_UNDEAD_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_STOMP = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GROUND_SLAM = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_GROUND_SLAM_STUN_MODE = class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * Both attack tick counters are clamped at zero by their setters, like the cooldowns.
     */
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_GROUND_SLAM_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MODID_WEREWOLF_STOMP_TICKS = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> MODID_WEREWOLF_STOMP_UPGRADE = class_2945.method_12791(class_1657.class, class_2943.field_13323);

    /**
     * Each vampire unlock is one fixed bit index in the special-bit store, 3 through 28 in this
     * class. Indices must stay distinct: two abilities sharing an index would unlock and lock
     * together. Renumbering one makes it read whatever is already stored under the new index.
     */
    @Override
    public void modid$setVampireShadowStep(boolean unlocked) {
        this.modid$setVampireSpecialBit(3, unlocked);
    }

    @Override
    public boolean modid$hasVampireCrimsonShield() {
        return this.modid$hasVampireSpecialBit(4);
    }

    @Override
    public void modid$setVampireCrimsonShield(boolean unlocked) {
        this.modid$setVampireSpecialBit(4, unlocked);
    }

    @Override
    public boolean modid$hasVampireHypnosis() {
        return this.modid$hasVampireSpecialBit(5);
    }

    @Override
    public void modid$setVampireHypnosis(boolean unlocked) {
        this.modid$setVampireSpecialBit(5, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodCurse() {
        return this.modid$hasVampireSpecialBit(6);
    }

    @Override
    public void modid$setVampireBloodCurse(boolean unlocked) {
        this.modid$setVampireSpecialBit(6, unlocked);
    }

    @Override
    public boolean modid$hasVampireUndyingPact() {
        return this.modid$hasVampireSpecialBit(7);
    }

    @Override
    public void modid$setVampireUndyingPact(boolean unlocked) {
        this.modid$setVampireSpecialBit(7, unlocked);
    }

    @Override
    public boolean modid$hasVampireDarkShield() {
        return this.modid$hasVampireSpecialBit(8);
    }

    @Override
    public void modid$setVampireDarkShield(boolean unlocked) {
        this.modid$setVampireSpecialBit(8, unlocked);
    }

    @Override
    public boolean modid$hasVampireHematurgy() {
        return this.modid$hasVampireSpecialBit(9);
    }

    @Override
    public void modid$setVampireHematurgy(boolean unlocked) {
        this.modid$setVampireSpecialBit(9, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodDaggers() {
        return this.modid$hasVampireSpecialBit(10);
    }

    @Override
    public void modid$setVampireBloodDaggers(boolean unlocked) {
        this.modid$setVampireSpecialBit(10, unlocked);
    }

    @Override
    public boolean modid$hasVampireNightVisionSkill() {
        return this.modid$hasVampireSpecialBit(11);
    }

    @Override
    public void modid$setVampireNightVisionSkill(boolean unlocked) {
        this.modid$setVampireSpecialBit(11, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodRitual() {
        return this.modid$hasVampireSpecialBit(12);
    }

    @Override
    public void modid$setVampireBloodRitual(boolean unlocked) {
        this.modid$setVampireSpecialBit(12, unlocked);
    }

    @Override
    public boolean modid$hasVampireMistForm() {
        return this.modid$hasVampireSpecialBit(13);
    }

    @Override
    public void modid$setVampireMistForm(boolean unlocked) {
        this.modid$setVampireSpecialBit(13, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodSpear() {
        return this.modid$hasVampireSpecialBit(14);
    }

    @Override
    public void modid$setVampireBloodSpear(boolean unlocked) {
        this.modid$setVampireSpecialBit(14, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodWave() {
        return this.modid$hasVampireSpecialBit(15);
    }

    @Override
    public void modid$setVampireBloodWave(boolean unlocked) {
        this.modid$setVampireSpecialBit(15, unlocked);
    }

    @Override
    public boolean modid$hasVampireVampiricAura() {
        return this.modid$hasVampireSpecialBit(16);
    }

    @Override
    public void modid$setVampireVampiricAura(boolean unlocked) {
        this.modid$setVampireSpecialBit(16, unlocked);
    }

    @Override
    public boolean modid$hasVampireUndeadHorde() {
        return this.modid$hasVampireSpecialBit(17);
    }

    @Override
    public void modid$setVampireUndeadHorde(boolean unlocked) {
        this.modid$setVampireSpecialBit(17, unlocked);
    }

    @Override
    public boolean modid$hasVampireFreeze() {
        return this.modid$hasVampireSpecialBit(18);
    }

    @Override
    public void modid$setVampireFreeze(boolean unlocked) {
        this.modid$setVampireSpecialBit(18, unlocked);
    }

    @Override
    public boolean modid$hasVampireParasiticBeam() {
        return this.modid$hasVampireSpecialBit(19);
    }

    @Override
    public void modid$setVampireParasiticBeam(boolean unlocked) {
        this.modid$setVampireSpecialBit(19, unlocked);
    }

    @Override
    public boolean modid$hasVampireBloodyKunai() {
        return this.modid$hasVampireSpecialBit(20);
    }

    @Override
    public void modid$setVampireBloodyKunai(boolean unlocked) {
        this.modid$setVampireSpecialBit(20, unlocked);
    }

    @Override
    public boolean modid$hasVampireDeadlyStep() {
        return this.modid$hasVampireSpecialBit(21);
    }

    @Override
    public void modid$setVampireDeadlyStep(boolean unlocked) {
        this.modid$setVampireSpecialBit(21, unlocked);
    }

    @Override
    public boolean modid$hasVampireFrostbite() {
        return this.modid$hasVampireSpecialBit(22);
    }

    @Override
    public void modid$setVampireFrostbite(boolean unlocked) {
        this.modid$setVampireSpecialBit(22, unlocked);
    }

    @Override
    public boolean modid$hasVampireLethalBlow() {
        return this.modid$hasVampireSpecialBit(23);
    }

    @Override
    public void modid$setVampireLethalBlow(boolean unlocked) {
        this.modid$setVampireSpecialBit(23, unlocked);
    }

    @Override
    public boolean modid$hasVampireSonicScreechUpgrade() {
        return this.modid$hasVampireSpecialBit(24);
    }

    @Override
    public void modid$setVampireSonicScreechUpgrade(boolean unlocked) {
        this.modid$setVampireSpecialBit(24, unlocked);
    }

    @Override
    public boolean modid$hasVampireDarkProtection() {
        return this.modid$hasVampireSpecialBit(25);
    }

    @Override
    public void modid$setVampireDarkProtection(boolean unlocked) {
        this.modid$setVampireSpecialBit(25, unlocked);
    }

    @Override
    public boolean modid$hasVampireMagicHand() {
        return this.modid$hasVampireSpecialBit(26);
    }

    @Override
    public void modid$setVampireMagicHand(boolean unlocked) {
        this.modid$setVampireSpecialBit(26, unlocked);
    }

    @Override
    public boolean modid$hasVampireEarthSpikes() {
        return this.modid$hasVampireSpecialBit(27);
    }

    @Override
    public void modid$setVampireEarthSpikes(boolean unlocked) {
        this.modid$setVampireSpecialBit(27, unlocked);
    }

    @Override
    public boolean modid$hasVampireMeteorite() {
        return this.modid$hasVampireSpecialBit(28);
    }

    @Override
    public void modid$setVampireMeteorite(boolean unlocked) {
        this.modid$setVampireSpecialBit(28, unlocked);
    }

    /**
     * Stored in its own Boolean key, separate from every ability flag and bit.
     */
    @Override
    public boolean modid$hasReceivedCursedBook() {
        return (Boolean) this.modid$self().method_5841().method_12789(MODID_HAS_RECEIVED_CURSED_BOOK);
    }

    @Override
    public void modid$setReceivedCursedBook(boolean received) {
        this.modid$self().method_5841().method_12778(MODID_HAS_RECEIVED_CURSED_BOOK, received);
    }

    @Override
    public int modid$getVampireSonicScreechCooldownTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN);
    }

    /**
     * Negative input is stored as 0. For example, a countdown that computes 2 - 5 = -3 stores 0,
     * so callers can subtract without checking the floor themselves.
     */
    @Override
    public void modid$setVampireSonicScreechCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_SONIC_SCREECH_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public int modid$getVampireShadowStepCooldownTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_VAMPIRE_SHADOW_STEP_COOLDOWN);
    }

    @Override
    public void modid$setVampireShadowStepCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_SHADOW_STEP_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public int modid$getVampireCrimsonShieldCooldownTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN);
    }

    @Override
    public void modid$setVampireCrimsonShieldCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_CRIMSON_SHIELD_COOLDOWN, Math.max(0, ticks));
    }

    @Override
    public int modid$getVampireHypnosisCooldownTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_VAMPIRE_HYPNOSIS_COOLDOWN);
    }

    @Override
    public void modid$setVampireHypnosisCooldownTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_HYPNOSIS_COOLDOWN, Math.max(0, ticks));
    }

    /**
     * Reads only the tracked active flag. Nothing here checks whether the mist form unlock at bit
     * 13 is set, so the two can disagree.
     */
    @Override
    public boolean modid$isVampireMistFormActiveClient() {
        return (Boolean)this.modid$self().method_5841().method_12789(MODID_VAMPIRE_MIST_FORM_ACTIVE);
    }

    /**
     * No clamping or unlock check; whatever boolean is passed is stored as is.
     */
    @Override
    public void modid$setVampireMistFormActiveClient(boolean active) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_MIST_FORM_ACTIVE, active);
    }

    @Override
    public int modid$getVampireUndeadTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_VAMPIRE_UNDEAD_TICKS);
    }

    /**
     * Clamped at zero like the cooldowns. Passing 0 or any negative value leaves 0 stored.
     */
    @Override
    public void modid$setVampireUndeadTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_VAMPIRE_UNDEAD_TICKS, Math.max(0, ticks));
    }

    /**
     * Werewolf unlocks use their own Boolean keys rather than bit indices, so they never collide
     * with the vampire bits 3 through 28.
     */
    @Override
    public boolean modid$hasWerewolfStomp() {
        return (Boolean) this.modid$self().method_5841().method_12789(MODID_WEREWOLF_STOMP);
    }

    @Override
    public void modid$setWerewolfStomp(boolean unlocked) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_STOMP, unlocked);
    }

    @Override
    public boolean modid$hasWerewolfGroundSlam() {
        return (Boolean) this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GROUND_SLAM);
    }

    @Override
    public void modid$setWerewolfGroundSlam(boolean unlocked) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GROUND_SLAM, unlocked);
    }

    @Override
    public boolean modid$isGroundSlamStunMode() {
        return (Boolean)this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GROUND_SLAM_STUN_MODE);
    }

    @Override
    public void modid$setGroundSlamStunMode(boolean stunMode) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GROUND_SLAM_STUN_MODE, stunMode);
    }

    @Override
    public int modid$getGroundSlamTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_WEREWOLF_GROUND_SLAM_TICKS);
    }

    @Override
    public void modid$setGroundSlamTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_GROUND_SLAM_TICKS, Math.max(0, ticks));
    }

    @Override
    public int modid$getStompTicks() {
        return (Integer)this.modid$self().method_5841().method_12789(MODID_WEREWOLF_STOMP_TICKS);
    }

    @Override
    public void modid$setStompTicks(int ticks) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_STOMP_TICKS, Math.max(0, ticks));
    }

    @Override
    public boolean modid$hasWerewolfStompUpgrade() {
        return (Boolean)this.modid$self().method_5841().method_12789(MODID_WEREWOLF_STOMP_UPGRADE);
    }

    /**
     * The upgrade flag is stored independently of the base stomp flag; setting it does not set or
     * require MODID_WEREWOLF_STOMP.
     */
    @Override
    public void modid$setWerewolfStompUpgrade(boolean unlocked) {
        this.modid$self().method_5841().method_12778(MODID_WEREWOLF_STOMP_UPGRADE, unlocked);
    }

    /**
     * Injected at HEAD so the check runs before any of the original attack body. cancellable =
     * true is required for ci.cancel() to be allowed. When cancelled, the whole attack call is
     * skipped for that target.
     */
    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void modid$cancelSuppressedAttacks(class_1297 target, CallbackInfo ci) {
        // Checked on every call, so suppression applies from the first attack after
        // isActionSuppressed starts returning true. It stops as soon as that call returns false.
        if (WerewolfNetworking.isActionSuppressed(this.modid$self())) {
            ci.cancel();
        }
    }
}
