/*
 * Adds to the raw Iterator a nextByte method that returns a primitive byte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
    public abstract byte nextByte();
}
