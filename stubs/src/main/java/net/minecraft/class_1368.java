// Stand-in for the game's goal class_1368, written from the mod's calls (the mod only adds it to mobs'
// goals). Its behaviour is not modelled: it never starts.
package net.minecraft;

import java.util.function.BooleanSupplier;

public class class_1368 extends class_1352 {
    public class_1368(class_1314 mob, double speed, boolean flag, int distance, BooleanSupplier condition) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
