// Stand-in for the game's targeting goal (class_1405), written from the mod's calls: the base of goals
// that pick the mob's target. It keeps going while the mob's target lives, and clears the target on stop.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;
    protected final boolean mustSee;

    public class_1405(class_1308 mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && (!mustSee || mob.method_6057(target));
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
    }
}
