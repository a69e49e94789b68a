// Stand-in for the game's mob type class_1547, written from the mod's calls: a monster whose goal set-up
// (method_5959) the mod's AbstractSkeletonWerewolfMixin extends.
package net.minecraft;

public class class_1547 extends class_1588 {
    protected class_1547(class_1299<? extends class_1547> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5959() {
    }
}
