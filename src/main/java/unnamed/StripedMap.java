/*
 * Map whose superclass receives eight segments, each a new ValueIterator, created fresh for every
 * instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StripedMap<K, V> extends AbstractStripedMap<K, V, V> {
    public StripedMap(@NotNull MapBuilder<K, V> builder) {
        super(builder, createSegments());
    }

    private static <K, V> Segment<K, V, V>[] createSegments() {
        Segment<K, V, V>[] segments = (Segment[])(new Segment[8]);

        for(int i = 0; i < 8; ++i) {
            segments[i] = new ValueIterator<>();
        }

        return segments;
    }
}
