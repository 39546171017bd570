package unnamed;

/**
 * Loads the data behind a {@link ThreadedFetcher} fetch; null means there is nothing to show.
 */
public interface SourceBridge {
    FetchResult load(boolean connected) throws Exception;
}
