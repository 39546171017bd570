/*
 * Holds bytes under a key, with methods to reset, write entries by id, and flush.
 */
package unnamed;

public interface ByteStore {
    String getKey();

    byte[] getBytes();

    void reset();

    void writeEntry(long tid, String payload);

    void flush();
}
