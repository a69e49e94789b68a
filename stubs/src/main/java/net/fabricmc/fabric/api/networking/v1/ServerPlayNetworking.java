// Stand-in for Fabric API's ServerPlayNetworking, written from the mod's calls: the receivers of
// client-to-server payloads, and per player an outbox of encoded server-to-client payloads that
// the host drains and delivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<class_3222, List<PayloadTypeRegistry.Packet>> OUTBOX = new IdentityHashMap<>();

    private ServerPlayNetworking() {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** What a receiver gets besides the payload: the server and the player who sent it. */
    public record Context(MinecraftServer server, class_3222 player) {
    }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type, handler);
    }

    /** Encodes the payload with its server-to-client codec into the player's outbox. */
    public static void send(class_3222 player, class_8710 payload) {
        PayloadTypeRegistry.Packet packet = PayloadTypeRegistry.playS2C().encode(payload);
        OUTBOX.computeIfAbsent(player, p -> new ArrayList<>()).add(packet);
    }

    /** The packets sent to the player since the last call, oldest first. */
    public static List<PayloadTypeRegistry.Packet> drainOutbox(class_3222 player) {
        List<PayloadTypeRegistry.Packet> packets = OUTBOX.remove(player);
        return packets != null ? packets : new ArrayList<>();
    }

    /**
     * A packet from the player's client arrives: decoded with its client-to-server codec and handed
     * to the receiver registered for its type. Returns false if none is registered.
     */
    public static boolean receive(MinecraftServer server, class_3222 player, PayloadTypeRegistry.Packet packet) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(packet);
        return dispatch(packet.type(), payload, new Context(server, player));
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
