/*
 * Thrown garlic bomb projectile. It starts near the shooter's position and reports its item stack
 * through method_7495. When method_8608 is false on impact, it spawns a GarlicBombCloudEntity at
 * its own position. A living owner is passed on to that cloud. It then sends status byte 3 and
 * calls method_31472.
 */
package com.example.werewolf.entity;

import com.example.werewolf.item.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1682;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2945;
import net.minecraft.class_3856;

public class ThrownGarlicBombEntity extends class_1682 implements class_3856 {
    /**
     * Defaults to a single garlic bomb; setItem can replace it.
     */
    private class_1799 item = new class_1799(ModItems.GARLIC_BOMB);

    public class_1799 method_7495() {
        return this.item;
    }

    public ThrownGarlicBombEntity(class_1299<? extends ThrownGarlicBombEntity> type, class_1937 level) {
        super(type, level);
    }

    public ThrownGarlicBombEntity(class_1937 level, class_1309 shooter) {
        super(ModEntities.THROWN_GARLIC_BOMB, level);
        // Uses the shooter's x and z, with the height 0.1 below the value from method_23320.
        this.method_5814(shooter.method_23317(), shooter.method_23320() - 0.1, shooter.method_23321());
        this.method_7432(shooter);
    }

    public void setItem(class_1799 stack) {
        this.item = stack;
    }

    /**
     * Left empty, so no extra data entries are registered.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        if (!this.method_73183().method_8608()) {
            GarlicBombCloudEntity cloud = new GarlicBombCloudEntity(this.method_73183(), this.method_23317(), this.method_23318(), this.method_23321());
            // A cloud with no living owner gets no owner set.
            if (this.method_24921() instanceof class_1309 owner) {
                cloud.setOwner(owner);
            }
            this.method_73183().method_8649(cloud);
            this.method_73183().method_8421(this, (byte)3);
            this.method_31472();
        }
    }
}
