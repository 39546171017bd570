/*
 * Declares a marker lookup keyed by string id: membership check, store and fetch.
 */
package unnamed;

public interface MarkerStore {
    boolean contains(String markerId);
    void put(String markerId, nr9 marker);
    nr9 get(String markerId);
}
