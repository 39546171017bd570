/*
 * A zr1 that also requires refreshState, which takes no arguments and returns nothing.
 */
package unnamed;

public interface Refreshable extends zr1 {
   void refreshState();
}
