/*
 * Builds an EventDelegate decoder from a map of decoder options.
 */
package unnamed;

import java.util.Map;

public interface DecoderFactory {
    EventDelegate createDecoder(Map<DecoderOption, ?> options);
}
