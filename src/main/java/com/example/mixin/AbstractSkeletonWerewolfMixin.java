package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.entity.WerewolfEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1338;
import net.minecraft.class_1547;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds two flee goals to every class_1547 mob, except the type that is excluded below.
 */
@Mixin(class_1547.class)
public abstract class AbstractSkeletonWerewolfMixin extends class_1588 {

    /**
     * This exists only because the mixin extends class_1588. The mixin is never constructed
     * itself.
     */
    protected AbstractSkeletonWerewolfMixin(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
    }

    // Target the registerGoals method
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void modid$registerWerewolfFleeGoals(CallbackInfo ci) {
        // Mobs of type class_1299.field_6076 keep their normal goals and get no flee goals.
        if (this.method_5864() == class_1299.field_6076) {
            return;
        }

        // Make werewolf-infected players scary to skeletons
        this.field_6201.method_6277(3, new class_1338<>(
                this,
                class_1657.class,
                6.0F, // 6 blocks flee radius
                1.0D, // Walk speed modifier
                1.2D, // Sprint speed modifier
                (target) -> target instanceof WerewolfAccess access && access.modid$isWerewolfInfected()
        ));

        // Make any custom Werewolf Entity scary to skeletons
        this.field_6201.method_6277(3, new class_1338<>(
                this,
                WerewolfEntity.class, // Detect any custom Werewolf Entity
                6.0F, // 6 blocks flee radius
                1.0D, // Walk speed modifier
                1.2D // Sprint speed modifier
        ));
    }
}
