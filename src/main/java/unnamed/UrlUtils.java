package unnamed;

/** Compares web-page links by their address without the query. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The link up to its "?"; the whole link when it has no query. */
    public static String extractPath(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
