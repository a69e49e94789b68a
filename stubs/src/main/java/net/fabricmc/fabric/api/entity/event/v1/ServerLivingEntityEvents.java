// Stand-in for Fabric API's ServerLivingEntityEvents, written from the mod's calls.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {
    }

    /** Asked before a living entity takes damage; any listener returning false cancels it. */
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(listeners -> (entity, source, amount) -> {
        for (AllowDamage listener : listeners) {
            if (!listener.allowDamage(entity, source, amount)) {
                return false;
            }
        }
        return true;
    });

    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, source) -> {
        for (AfterDeath listener : listeners) {
            listener.afterDeath(entity, source);
        }
    });

    @FunctionalInterface
    public interface AllowDamage {
        boolean allowDamage(class_1309 entity, class_1282 source, float amount);
    }

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 source);
    }
}
