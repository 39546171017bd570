/*
 * A mutable holder for a single int value that is read and written in place.
 */
package unnamed;

public final class IntHolder {
  public int value;

  public IntHolder() {}

  public IntHolder(AccessMarker marker) {}
}
