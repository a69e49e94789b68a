/*
 * Cast a class_1493 to this interface to call its getVariant and setVariant methods through
 * generated invokers.
 */
package com.example.mixin;

import net.minecraft.class_1493;
import net.minecraft.class_6880;
import net.minecraft.class_9346;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1493.class)
public interface WolfAccessor {
    @Invoker("getVariant")
    class_6880<class_9346> callGetVariant();

    @Invoker("setVariant")
    void callSetVariant(class_6880<class_9346> variant);
}
