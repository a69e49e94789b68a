/*
 * Declares the GeckoLib DataTicket keys that carry per-frame werewolf and vampire state from the
 * renderers to the models, bone code and animation controllers. A writer stores a value under a
 * ticket and a reader asks for it with the same static instance, so both sides refer to these
 * constants. Each ticket's class argument fixes the value type the reader gets back, grouped here
 * as Boolean flags, Float amounts and Integer ids or modes. The class is marked client-only
 * through Fabric's Environment annotation, so only client code uses it.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.constant.dataticket.DataTicket;

/**
 * Per-frame values carried from the werewolf and vampire renderers to their models, bone code and
 * animation controllers. Each needs its own distinct name string.
 */
@Environment(EnvType.CLIENT)
public final class WerewolfDataTickets {
    public static final DataTicket<Boolean> ACTION_ACTIVE = DataTicket.create("mythic_moon_action_active", Boolean.class);
    public static final DataTicket<Boolean> ATTACKING = DataTicket.create("mythic_moon_attacking", Boolean.class);
    public static final DataTicket<Boolean> CROUCHING = DataTicket.create("mythic_moon_crouching", Boolean.class);
    public static final DataTicket<Boolean> DYING = DataTicket.create("mythic_moon_dying", Boolean.class);
    public static final DataTicket<Boolean> GRABBING = DataTicket.create("mythic_moon_grabbing", Boolean.class);
    public static final DataTicket<Boolean> INVENTORY_PREVIEW = DataTicket.create("mythic_moon_inventory_preview", Boolean.class);
    public static final DataTicket<Boolean> IS_WOLF = DataTicket.create("mythic_moon_is_wolf", Boolean.class);
    public static final DataTicket<Boolean> JUST_STOPPED = DataTicket.create("mythic_moon_just_stopped", Boolean.class);
    public static final DataTicket<Boolean> MOVING = DataTicket.create("mythic_moon_moving", Boolean.class);
    public static final DataTicket<Boolean> QUAD_MODE = DataTicket.create("mythic_moon_quad_mode", Boolean.class);
    public static final DataTicket<Boolean> SPRINTING = DataTicket.create("mythic_moon_sprinting", Boolean.class);

    /**
     * ANGRY_PROGRESS and SPRINT_BLEND run from 0 to 1. The head angles are in degrees.
     */
    public static final DataTicket<Float> ANGRY_PROGRESS = DataTicket.create("mythic_moon_angry_progress", Float.class);
    /**
     * The cached limb-swing pair has tickets of its own, apart from LIMB_SWING and
     * LIMB_SWING_AMOUNT, so both pairs can be carried in the same frame.
     */
    public static final DataTicket<Float> CACHED_LIMB_SWING = DataTicket.create("mythic_moon_cached_limb_swing", Float.class);
    public static final DataTicket<Float> CACHED_LIMB_SWING_AMOUNT = DataTicket.create("mythic_moon_cached_limb_swing_amount", Float.class);
    public static final DataTicket<Float> INVENTORY_HEAD_YAW = DataTicket.create("mythic_moon_inventory_head_yaw", Float.class);
    public static final DataTicket<Float> INVENTORY_HEAD_PITCH = DataTicket.create("mythic_moon_inventory_head_pitch", Float.class);
    public static final DataTicket<Float> LIMB_SWING = DataTicket.create("mythic_moon_limb_swing", Float.class);
    public static final DataTicket<Float> LIMB_SWING_AMOUNT = DataTicket.create("mythic_moon_limb_swing_amount", Float.class);
    public static final DataTicket<Float> MOVE_SPEED = DataTicket.create("mythic_moon_move_speed", Float.class);
    public static final DataTicket<Float> SPEED_VALUE = DataTicket.create("mythic_moon_speed_value", Float.class);
    public static final DataTicket<Float> SPRINT_BLEND = DataTicket.create("mythic_moon_sprint_blend", Float.class);

    /**
     * FIRST_PERSON_HAND_MODE is 0 outside first person, 1 for the right hand and 2 for the left.
     */
    public static final DataTicket<Integer> ENTITY_ID = DataTicket.create("mythic_moon_entity_id", Integer.class);
    /**
     * The hand mode is a plain Integer code rather than an enum, so readers compare it against 0,
     * 1 and 2.
     */
    public static final DataTicket<Integer> FIRST_PERSON_HAND_MODE = DataTicket.create("mythic_moon_first_person_hand_mode", Integer.class);
    public static final DataTicket<Integer> SKIN_CHOICE = DataTicket.create("mythic_moon_skin_choice", Integer.class);
    public static final DataTicket<Integer> STOP_TICKS = DataTicket.create("mythic_moon_stop_ticks", Integer.class);

    /**
     * The class only holds constants, so the constructor is private and never called.
     */
    private WerewolfDataTickets() {}
}
