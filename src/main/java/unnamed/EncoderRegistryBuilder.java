/*
 * Collects per-type encoders and builds an EncoderRegistry from copies of its maps, so
 * registrations made after build never reach a registry already built. Registering an encoder for
 * a type drops any factory entry for that type.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistryBuilder implements Extensible {
    public static final ProtoEncoder<Object> DEFAULT_ENCODER = FallbackEncoder.INSTANCE;
    public static final int VERSION = 0;
    public final Map<Class<?>, ProtoEncoder<?>> encoders = new HashMap<>();
    public final Map<Class<?>, ScalarEncoder<?>> factories = new HashMap<>();
    public final ProtoEncoder<Object> fallbackEncoder = DEFAULT_ENCODER;

    @Override
    public final Extensible withExtension(Class type, ProtoEncoder encoder) {
        this.encoders.put(type, encoder);
        // Keeps each type in only one of the two maps.
        this.factories.remove(type);
        return this;
    }

    public final EncoderRegistry build() {
        return new EncoderRegistry(new HashMap<>(this.encoders), new HashMap<>(this.factories), this.fallbackEncoder);
    }
}
