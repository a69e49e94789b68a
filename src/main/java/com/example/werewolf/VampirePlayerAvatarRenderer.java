/*
 * Client-only renderer subclass that registers a VampireOverlayLayer when it is built. Every other
 * override only forwards: it calls a differently named superclass method and casts its argument to
 * the type that method expects. Each cast is checked at run time, so an argument of another
 * subtype throws ClassCastException.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11659;
import net.minecraft.class_11890;
import net.minecraft.class_12075;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class VampirePlayerAvatarRenderer extends class_1007<class_742> {

    public VampirePlayerAvatarRenderer(class_5617.class_5618 context, boolean useWideModel) {
        super(context, useWideModel);

        // The layer receives this renderer. It is added only after the super constructor has set
        // the renderer up.
        this.method_4046(new VampireOverlayLayer(this));
    }

    public boolean method_38563(class_1309 entity) {
        // Casting through Object lets the compiler accept a cast between statically unrelated
        // types, so the check moves to run time.
        return super.method_74934((class_11890) (Object) entity);
    }
    
    public class_2960 method_3885(class_10042 state) {
        return super.method_4216((class_10055) state);
    }

    protected boolean method_62483(class_10042 state) {
        return super.method_62606((class_10055) state);
    }

    public class_10017 method_55269() {
        return super.method_62608();
    }

    protected float method_55831(class_10017 state) {
        return super.method_55832((class_10042) state);
    }

    protected void method_3926(class_10017 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        // Run the standard player state extraction
        super.method_4213((class_10055) state, matrices, queue, cameraState);
    }

    public class_243 method_23169(class_10017 state) {
        return super.method_23206((class_10055) state);
    }
}
