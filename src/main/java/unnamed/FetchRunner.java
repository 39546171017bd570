package unnamed;

/**
 * Runs a fetch in the background and reports its result through a {@link FetchCallback}.
 * Implemented by {@link ThreadedFetcher}.
 */
public interface FetchRunner {
    void fetch(boolean shouldCheckVpn, FetchCallback callback);
}
