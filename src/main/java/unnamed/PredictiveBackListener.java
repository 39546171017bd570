/*
 * Callbacks for a back gesture's start, each progress step, and its cancellation.
 */
package unnamed;

public interface PredictiveBackListener {
   void onBackStarted(h21 event);

   void onBackProgressed(g21 event);

   void onBackCancelled();
}
