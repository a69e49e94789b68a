// Stand-in for the game's goal class_1394, written from the mod's calls (the mod only adds it to mobs'
// goals). Its behaviour is not modelled: it never starts.
package net.minecraft;

public class class_1394 extends class_1352 {
    public class_1394(class_1314 mob, double speed) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
