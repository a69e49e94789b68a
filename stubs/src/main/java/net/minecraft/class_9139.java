// Stand-in for the game's stream codec (class_9139), written from the mod's calls: writes a value
// to a buffer of type B and reads it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** Codec of a value without fields: writes nothing and always decodes to the given instance. */
    static <B, V> class_9139<B, V> method_56431(V instance) {
        return method_56437((buf, value) -> { }, buf -> instance);
    }

    static <B, V> class_9139<B, V> method_56437(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.accept(buf, value);
            }
        };
    }
}
