package unnamed;

/**
 * A party registered with a chart record store (ChartRecordStore.addListener) under an id, until it
 * removes itself; the store keeps it by that id.
 */
public interface Listener {
}
