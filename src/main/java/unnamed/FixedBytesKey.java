/*
 * Wraps a byte array, giving the superclass a copy of its first 25 bytes while l1 returns the full
 * array as passed in.
 */
package unnamed;

import java.util.Arrays;

public final class FixedBytesKey extends mfa {
    public final byte[] bytes;

    public FixedBytesKey(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] l1() {
        return this.bytes;
    }
}
