/*
 * Immutable pairing of a c10 header with a list of Point2D arrays, read through two getters.
 */
package unnamed;

import java.util.List;

public final class ChunkedPayload {
    public final c10 header;
    public final List<Point2D[]> chunks;

    public ChunkedPayload(c10 header, List<Point2D[]> chunks) {
        this.header = header;
        // The list is stored as given, so changes made through the caller's reference show here.
        this.chunks = chunks;
    }

    public c10 getHeader() {
        return header;
    }

    public List<Point2D[]> getChunks() {
        return chunks;
    }
}
