/*
 * Extends Marker without adding members.
 */
package unnamed;

public interface TypeMarker extends Marker {}
