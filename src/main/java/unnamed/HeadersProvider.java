package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Provides additional headers for requests.
 */
public interface HeadersProvider {

    /**
     * Returns a map of headers.
     * Keys are header names, values are header values.
     */
    Map<String, String> getHeaders();

    /**
     * Returns the shared immutable empty map, so callers cannot add headers to it.
     */
    @Deprecated
    HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    HeadersProvider DEFAULT = new HeadersBuilder.Builder().build();
}
