/*
 * Visual companion entity that stays on its owner's position and facing while the owner's dark
 * shield is active. The server finds the owner by UUID and removes the shield once the owner is
 * missing, in another world, dead or no longer shielded. The client finds the owner through an
 * entity id synced as tracked data. setOwner must be called on the server to set both.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfNetworking;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class DarkShieldEntity extends class_1297 {
    private static final int MAX_AGE_TICKS = 205;
    /**
     * A tracked integer synced to clients; its default of -1 is registered in method_5693.
     */
    private static final class_2940<Integer> OWNER_ENTITY_ID =
            class_2945.method_12791(DarkShieldEntity.class, class_2943.field_13327);

    private UUID ownerId;

    public DarkShieldEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    public void setOwner(UUID ownerId, int ownerEntityId) {
        this.ownerId = ownerId;
        // Written to tracked data so clients can find the owner without the UUID.
        this.method_5841().method_12778(OWNER_ENTITY_ID, ownerEntityId);
    }

    public int getOwnerEntityId() {
        return this.method_5841().method_12789(OWNER_ENTITY_ID);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183() instanceof class_3218 serverLevel) {
            // Follow the owner while the shield is active, otherwise remove it
            class_1297 owner = ownerId == null ? null : serverLevel.method_73284(ownerId);
            // Worlds are compared by identity, so an owner in another dimension ends the shield.
            if (owner == null || owner.method_73183() != this.method_73183() || !owner.method_5805() || !WerewolfNetworking.isDarkShieldActive(owner)) {
                this.method_31472();
                return;
            }
            this.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
            this.method_36456(owner.method_36454());
            this.method_36457(owner.method_36455());
            return;
        }

        // Until the synced id arrives, -1 finds no entity and the shield stays where it is.
        class_1297 owner = method_73183().method_8469(getOwnerEntityId());
        if (owner == null || !owner.method_5805()) {
            // The client drops its copy only after 210 ticks without a live owner; before that it
            // just waits.
            if (this.field_6012 > 210) {
                this.method_31472();
            }
            return;
        }
        this.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        this.method_36456(owner.method_36454());
        this.method_36457(owner.method_36455());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(OWNER_ENTITY_ID, -1);
    }

    @Override
    protected void method_5749(class_11368 input) {
    }

    @Override
    protected void method_5652(class_11372 output) {
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }
}
