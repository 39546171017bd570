package unnamed;

/**
 * Reads the app's hidden strings (keys, backend URLs). The encoded payloads are not part of the
 * sources: callers pass "" and get back what they passed, so a hidden value stays empty and each
 * caller takes its own "not configured" path.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded == null ? "" : encoded;
    }

    public static String getStringValue(String encoded) {
        return decode(encoded);
    }
}
