// Stand-in for Fabric API's PayloadTypeRegistry, written from the mod's calls: per direction, the
// registered payload types and their codecs, and encoding/decoding of payloads through them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry("client-to-server");
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry("server-to-client");

    private final String direction;
    private final Map<class_8710.class_9154<?>, class_9139<class_9129, ?>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<class_9129, T> codec) {
        if (this.codecs.putIfAbsent(type, codec) != null) {
            throw new IllegalArgumentException(this.direction + " payload type " + type.id() + " is already registered");
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<class_9129, T> codec(class_8710.class_9154<T> type) {
        class_9139<class_9129, ?> codec = this.codecs.get(type);
        if (codec == null) {
            throw new IllegalArgumentException(this.direction + " payload type " + type.id() + " is not registered");
        }
        return (class_9139<class_9129, T>) codec;
    }

    /** A payload as it travels: its type and the bytes its codec wrote. */
    public record Packet(class_8710.class_9154<?> type, byte[] data) {
    }

    public Packet encode(class_8710 payload) {
        return encode(payload.method_56479(), payload);
    }

    @SuppressWarnings("unchecked")
    private <T extends class_8710> Packet encode(class_8710.class_9154<T> type, class_8710 payload) {
        class_9129 buf = new class_9129();
        codec(type).encode(buf, (T) payload);
        return new Packet(type, buf.toByteArray());
    }

    /** Decodes the packet with its type's codec; the codec must read exactly the bytes written. */
    public class_8710 decode(Packet packet) {
        class_9129 buf = new class_9129(packet.data());
        class_8710 payload = codec(packet.type()).decode(buf);
        if (buf.readableBytes() != 0) {
            throw new IllegalStateException(this.direction + " payload " + packet.type().id() + " left "
                    + buf.readableBytes() + " bytes unread");
        }
        return payload;
    }
}
