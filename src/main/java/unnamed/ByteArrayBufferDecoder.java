/*
 * Turns a byte array into a ByteBuffer by wrapping it, so the buffer shares the array's storage
 * and the options are ignored.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class ByteArrayBufferDecoder implements DataConverter<byte[], ByteBuffer> {
    @Override
    @NotNull
    public ByteBuffer decode(@NotNull byte[] data, @NotNull ConvertOptions options) {
        return ByteBuffer.wrap(data);
    }
}
