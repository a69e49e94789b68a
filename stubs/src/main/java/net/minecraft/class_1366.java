// Stand-in for the game's melee attack goal (class_1366), written from the mod's calls: the mob runs at its
// target and hits it (method_6121) once it is within reach, at most once a second.
package net.minecraft;

public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean followEvenIfNotSeen;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        this.followEvenIfNotSeen = followEvenIfNotSeen;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && (followEvenIfNotSeen || mob.method_6057(target));
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        cooldown = 0;
    }

    @Override
    public void tick() {
        class_1309 target = mob.method_5968();
        if (target == null) {
            return;
        }
        mob.method_5988().method_6226(target, 30.0f, 30.0f);
        if (cooldown > 0) {
            cooldown--;
        }
        // Reach: the two half-widths plus one block.
        double reach = (mob.method_17681() + target.method_17681()) / 2.0 + 1.0;
        if (cooldown == 0 && mob.method_5858(target) <= reach * reach && mob.method_73183() instanceof class_3218 level) {
            mob.method_6104(class_1268.field_5808);
            mob.method_6121(level, target);
            cooldown = 20;
        }
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }
}
