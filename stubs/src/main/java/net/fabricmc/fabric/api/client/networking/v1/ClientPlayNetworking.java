// Stand-in for Fabric API's ClientPlayNetworking, written from the mod's calls: the receivers of
// server-to-client payloads, and an outbox of encoded client-to-server payloads that the host
// drains and delivers (to ServerPlayNetworking.receive).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final List<PayloadTypeRegistry.Packet> OUTBOX = new ArrayList<>();

    private ClientPlayNetworking() {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** What a receiver gets besides the payload: the client. */
    public record Context(class_310 client) {
    }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type, handler);
    }

    /** Encodes the payload with its client-to-server codec into the outbox. */
    public static void send(class_8710 payload) {
        OUTBOX.add(PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** The packets sent since the last call, oldest first. */
    public static List<PayloadTypeRegistry.Packet> drainOutbox() {
        List<PayloadTypeRegistry.Packet> packets = new ArrayList<>(OUTBOX);
        OUTBOX.clear();
        return packets;
    }

    /**
     * A packet from the server arrives: decoded with its server-to-client codec and handed to the
     * receiver registered for its type. Returns false if none is registered.
     */
    public static boolean receive(class_310 client, PayloadTypeRegistry.Packet packet) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(packet);
        return dispatch(packet.type(), payload, new Context(client));
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> boolean dispatch(class_8710.class_9154<T> type, class_8710 payload,
            Context context) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        if (handler == null) {
            return false;
        }
        handler.receive((T) payload, context);
        return true;
    }
}
