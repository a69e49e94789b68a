// Stand-in for the game's server player (class_3222), written from the mod's calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

public class class_3222 extends class_1657 {
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final class_3225 gameMode = new class_3225(this);

    public class_3222(class_3218 level, GameProfile profile) {
        super(level, profile);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public PlayerAdvancements method_14236() {
        return advancements;
    }

    /** The player's block breaking and item use on blocks (the mod never names it). */
    public class_3225 gameMode() {
        return gameMode;
    }

    /** Drops the stack in front of the player. */
    public ItemEntity method_7328(class_1799 stack, boolean includeThrower) {
        return method_5775(method_51469(), stack);
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "") + message.getString());
    }

    public void method_64398(class_2561 message) {
        System.out.println(message.getString());
    }

    /** Dies and announces it (chat goes to standard output). */
    @Override
    public void method_6078(class_1282 source) {
        if (isDead()) {
            return;
        }
        super.method_6078(source);
        System.out.println(combatTracker().getDeathMessage().getString());
    }

    /** Takes over the old player's inventory when it survived (e.g. coming back from another dimension). */
    public void restoreFrom(class_3222 oldPlayer, boolean keepEverything) {
        if (keepEverything) {
            method_31548().replaceWith(oldPlayer.method_31548());
        }
    }

    /** Lies down in the bed at pos; beds can't be used by day (before tick 13000 of the day). */
    public Either<class_1657.class_1658, class_3902> startSleepInBed(class_2338 pos) {
        if (method_51469().method_8532() % 24000L < 13000L) {
            return Either.left(class_1657.class_1658.field_7531);
        }
        method_18403(pos);
        return Either.right(class_3902.field_17274);
    }
}
