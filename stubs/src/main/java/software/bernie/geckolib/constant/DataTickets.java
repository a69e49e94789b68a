// Stand-in for GeckoLib's DataTickets, written from the mod's calls: the library's own tickets.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public final class DataTickets {
    /** Set by the entity renderers to the entity's id. */
    public static final DataTicket<Long> ANIMATABLE_INSTANCE_ID = DataTicket.create("animatable_instance_id", Long.class);
    public static final DataTicket<Float> ENTITY_BODY_YAW = DataTicket.create("entity_body_yaw", Float.class);
    public static final DataTicket<Boolean> IS_LEFT_HANDED = DataTicket.create("is_left_handed", Boolean.class);
    public static final DataTicket<Boolean> IS_MOVING = DataTicket.create("is_moving", Boolean.class);

    private DataTickets() {
    }
}
