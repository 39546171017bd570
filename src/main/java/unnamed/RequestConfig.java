package unnamed;

/**
 * Settings of a {@link DefaultSource} request; {@link ThreadedFetcher} uses the defaults.
 */
public class RequestConfig {
}
