/*
 * Places a temporary block trap around a point and runs it from the server tick. spawnNet fills
 * the open spots of a 5x4x5 box with one block type and stores the changed positions in a static
 * list. tick runs once per level and handles only that level's nets: it hurts non-owners caught in
 * recorded blocks and reverts the blocks, either all at once at 2400 ticks or one by one while no
 * non-owner is near. All timing is a modulo of the ticks since creation, so tick must run every
 * tick.
 */
package com.example.werewolf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;

public class CastNetManager {
    /**
     * One spawned trap: the positions actually changed, the fixed area they came from, the owner
     * who is never hurt or counted, and its starting tick.
     */
    private static class ActiveNet {
        final class_5321<class_1937> dimension;
        final List<class_2338> placedBlocks;
        final class_238 boundingBox;
        final UUID ownerId;
        final long creationTime;

        ActiveNet(class_5321<class_1937> dimension, List<class_2338> placedBlocks, class_238 boundingBox, UUID ownerId, long creationTime) {
            this.dimension = dimension;
            this.placedBlocks = placedBlocks;
            this.boundingBox = boundingBox;
            this.ownerId = ownerId;
            this.creationTime = creationTime;
        }
    }

    /**
     * Shared by every level; entries are removed only through tick's iterator.
     */
    private static final List<ActiveNet> ACTIVE_NETS = new ArrayList<>();

    public static void spawnNet(class_3218 level, class_243 pos, UUID ownerId) {
        class_2338 center = class_2338.method_49638(pos);
        List<class_2338> placed = new ArrayList<>();

        // 5x5x4 grid in y: -1 to 2, x,z: -2 to 2
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    class_2338 p = center.method_10069(x, y, z);
                    // Only positions passing method_26215 or method_45474 are overwritten and
                    // recorded, so other blocks stay and a cramped net can hold fewer than 100
                    // blocks.
                    if (level.method_8320(p).method_26215() || level.method_8320(p).method_45474()) {
                        level.method_8501(p, class_2246.field_10343.method_9564());
                        placed.add(p);
                    }
                }
            }
        }

        // If nothing could be placed, no net is stored and no sound plays.
        if (!placed.isEmpty()) {
            // The upper corner is one past the last block, so x and z span center-2 to center+3 (5
            // columns) and y spans -1 to +3 (4 layers).
            class_238 boundingBox = new class_238(
                center.method_10263() - 2, center.method_10264() - 1, center.method_10260() - 2,
                center.method_10263() + 3, center.method_10264() + 3, center.method_10260() + 3
            );
            ACTIVE_NETS.add(new ActiveNet(level.method_27983(), placed, boundingBox, ownerId, level.method_75260()));
            level.method_8396(null, center, class_3417.field_15187, class_3419.field_15248, 1.0f, 0.5f);
        }
    }

    public static void tick(class_3218 level) {
        class_5321<class_1937> dimension = level.method_27983();
        long now = level.method_75260();

        Iterator<ActiveNet> iterator = ACTIVE_NETS.iterator();
        while (iterator.hasNext()) {
            ActiveNet net = iterator.next();
            if (!net.dimension.equals(dimension)) {
                continue;
            }

            // Cleanup if net is empty
            if (net.placedBlocks.isEmpty()) {
                iterator.remove();
                continue;
            }

            // Damage non-owner targets inside net every 1.2 seconds (24 ticks) for 1.0 damage
            if ((now - net.creationTime) % 24 == 0) {
                List<class_1309> targets = level.method_8390(
                        class_1309.class, net.boundingBox,
                        e -> e.method_5805() && !e.method_5667().equals(net.ownerId)
                );
                for (class_1309 target : targets) {
                    class_2338 entityPos = target.method_24515();
                    // The box query is coarse; damage goes only to targets whose feet block or the
                    // block above it is still a recorded position, e.g. a mob with its feet at y+0
                    // and its head at y+1.
                    if (net.placedBlocks.contains(entityPos) || net.placedBlocks.contains(entityPos.method_10084())) {
                        target.method_64419(level.method_48963().method_48831(), 1.0f);
                    }
                }
            }

            // Check if any non-owner entity is near/caught
            boolean hasEntityNear = false;
            // Widened by 2 blocks per side, so an entity just outside the net still holds off
            // decay.
            class_238 checkArea = net.boundingBox.method_1014(2.0);
            List<class_1309> nearEntities = level.method_8390(
                    class_1309.class, checkArea,
                    e -> e.method_5805() && !e.method_5667().equals(net.ownerId)
            );
            if (!nearEntities.isEmpty()) {
                hasEntityNear = true;
            }

            long elapsed = now - net.creationTime;
            if (elapsed >= 2400) {
                // 2 minutes lifespan expired, remove all remaining blocks
                for (class_2338 p : net.placedBlocks) {
                    if (level.method_8320(p).method_27852(class_2246.field_10343)) {
                        level.method_8501(p, class_2246.field_10124.method_9564());
                        level.method_20290(2001, p, class_2248.method_9507(class_2246.field_10343.method_9564()));
                    }
                }
                net.placedBlocks.clear();
                iterator.remove();
                continue;
            }

            // Decay if no entity near
            if (!hasEntityNear) {
                if ((now - net.creationTime) % 4 == 0) {
                    // Blocks are taken back last-placed first; a spot that no longer holds the net
                    // block is just dropped from the list. A full 100-block net empties after 400
                    // ticks, and the next tick prunes it.
                    class_2338 p = net.placedBlocks.remove(net.placedBlocks.size() - 1);
                    if (level.method_8320(p).method_27852(class_2246.field_10343)) {
                        level.method_8501(p, class_2246.field_10124.method_9564());
                        level.method_20290(2001, p, class_2248.method_9507(class_2246.field_10343.method_9564()));
                    }
                }
            }
        }
    }
}
