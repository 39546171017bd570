/*
 * Lifecycle control and status queries for a load request that can be started, paused and cleared.
 */
package unnamed;

public interface Request2 {
  void begin();

  void pause();
  
  boolean isCancelled();

  void clear();

  boolean isResourceSet();

  // Compares two requests for equivalence.
  boolean isEquivalentTo(Request2 other);

  boolean isComplete();

  boolean isRunning();
}
