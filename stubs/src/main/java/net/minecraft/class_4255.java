// Stand-in for the game's goal class_4255, written from the mod's calls (the mod only adds it to mobs'
// goals). Its behaviour is not modelled: it never starts.
package net.minecraft;

public class class_4255 extends class_1352 {
    public class_4255(class_1308 mob, boolean flag) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
