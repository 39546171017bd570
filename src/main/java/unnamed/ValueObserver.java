package unnamed;

public interface ValueObserver {
    /**
     * Receives one Extensible result each time it is called.
     */
    void onResult(Extensible<?> value);
}
