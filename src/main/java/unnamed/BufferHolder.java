package unnamed;

import java.nio.ByteBuffer;

/**
 * Holds two byte buffers together with three long values.
 *
 */
public final class BufferHolder {
    /**
     * All fields are final and set only in the constructor.
     */
    public final ByteBuffer byteBuffer;
    public final long address;
    public final long capacity;
    public final long limit;
    public final ByteBuffer secondBuffer;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public BufferHolder(final ByteBuffer byteBuffer, final long address, final long capacity, final long limit, final ByteBuffer secondBuffer) {
        this.byteBuffer = byteBuffer;
        this.address = address;
        this.capacity = capacity;
        this.limit = limit;
        this.secondBuffer = secondBuffer;
    }

    /**
     * @return the byte buffer
     */
    public static ByteBuffer byteBuffer(BufferHolder holder) {
        return holder.byteBuffer;
    }

    /**
     * @return the address
     */
    public static long address(BufferHolder holder) {
        return holder.address;
    }

    /**
     * @return the capacity
     */
    public static long capacity(BufferHolder holder) {
        return holder.capacity;
    }

    /**
     * @return the limit
     */
    public static long limit(BufferHolder holder) {
        return holder.limit;
    }

    /**
     * @return the second buffer
     */
    public static ByteBuffer secondBuffer(BufferHolder holder) {
        return holder.secondBuffer;
    }
}
