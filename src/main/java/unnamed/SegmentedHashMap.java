package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Every instance gets eight new uj8 segments, and the key type is also passed as vr5's third type
 * argument.
 */
public final class SegmentedHashMap<K, V> extends vr5<K, V, K> {

  public SegmentedHashMap(@NotNull ur5<K, V> builder) {
    super(builder, newSegments(builder));
  }

  // Null-checks the builder before the superclass receives it, then creates the eight segments
  private static sj8[] newSegments(ur5<?, ?> builder) {
    yo3.j(builder, "builder");
    sj8[] segments = new sj8[8];
    for (int i = 0; i < 8; i++) {
      segments[i] = new uj8<>();
    }
    return segments;
  }
}
