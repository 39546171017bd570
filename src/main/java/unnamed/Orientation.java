/*
 * Two-value enum for horizontal and vertical direction.
 */
package unnamed;

public enum Orientation {
  Horizontal,
  Vertical;

  private Orientation() {
  }
}
