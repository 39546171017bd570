/*
 * Callback that receives one PrioritizedItem together with its int index.
 */
package unnamed;

public interface IndexedListener {
    void onItem(int index, PrioritizedItem item);
}
