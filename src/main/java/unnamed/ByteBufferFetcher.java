/*
 * Copies the remaining bytes of a ByteBuffer into an okio Buffer. It wraps them, together with the
 * options' g() value, in an hr7 result tagged ud1.MEMORY. Factory builds one fetcher per buffer
 * and options, and never uses the loader argument.
 */
package unnamed;

import java.nio.ByteBuffer;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteBufferFetcher
implements r92 {

    @NotNull
    public final ByteBuffer buffer;
    @NotNull
    public final we5 options;

    public ByteBufferFetcher(@NotNull ByteBuffer byteBuffer, @NotNull we5 requestOptions) {
        this.buffer = byteBuffer;
        this.options = requestOptions;
    }

    @Override
    @Nullable
    public Object a(@NotNull f41<? super o92> continuation) {
        try {
            Buffer buffer;
            try {
                buffer = new Buffer();
                // write(ByteBuffer) consumes from the current position up to the limit. The
                // finally block then sets the position to 0, even if the write throws. A buffer
                // that started at position 5 therefore ends at 0, not 5.
                buffer.write(this.buffer);
            }
            finally {
                // rewind so the source can be read again
                ((java.nio.Buffer) this.buffer).position(0);
            }
            return new hr7(ch3.a(buffer, this.options.g()), null, ud1.MEMORY);
        }
        catch (Throwable throwable) {
            // Any Throwable is rethrown unchanged, so checked exceptions leave a() without being
            // declared or wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original object is thrown as is. The
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory
    implements r92.a<ByteBuffer> {
        @Override
        @NotNull
        public r92 a(@NotNull ByteBuffer data, @NotNull we5 options, @NotNull lg3 loader) {
            return new ByteBufferFetcher(data, options);
        }
    }
}
