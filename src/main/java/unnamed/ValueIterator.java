package unnamed;

/**
 * Iterator returning every second element of the underlying table, starting at index 1.
 */
public final class ValueIterator<K, V> extends AbstractEntryIterator<K, V, V> {
    @Override
    public V next() {
        Checks.checkState(hasNextEntry());
        // The index moves two per call and the value sits one slot before it, so from index 0 the
        // first call returns slot 1.
        setIndex(getIndex() + 2);
        return (V) getTable()[getIndex() - 1];
    }
}
