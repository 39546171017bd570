package unnamed;

/**
 * Reads the JSON text from its {@link StringProvider} (the request itself) when the caller is
 * connected, and wraps it in a {@link FetchResult}; without a connection or without text there is
 * no result.
 */
public class DefaultSource implements SourceBridge {
    private final RequestConfig config;
    private final StringProvider provider;

    public DefaultSource(RequestConfig config, StringProvider provider) {
        this.config = config;
        this.provider = provider;
    }

    @Override
    public FetchResult load(boolean connected) throws Exception {
        if (!connected) {
            return null;
        }
        String json = provider.get();
        if (StringUtils.isEmptyOrNull(json)) {
            return null;
        }
        FetchResult result = new FetchResult();
        result.json = json;
        return result;
    }
}
