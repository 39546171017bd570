/*
 * Builds a content URI for the measurement package under the phenotype authority the first time it
 * is asked for. The result is kept in a static cache, so later calls return the same Uri object.
 */
package unnamed;

import android.net.Uri;

public final class PhenotypeUris {
    public static final UriCacheMapAlias<String, Uri> uriCache = new UriCacheMapAlias<>();

    // The argument is not used; the measurement package is always the key.
    public static synchronized Uri getPhenotypeUri(String name) {
        UriCacheMapAlias uriCacheMapAlias;
        Uri uri;
        uriCacheMapAlias = uriCache;
        // The method is synchronized on the class, so the lookup and the later put cannot
        // interleave; two first callers never both build and store a URI.
        uri = (Uri) uriCacheMapAlias.get("com.google.android.gms.measurement");
        if (uri == null) {
            // The package name is percent-encoded before being appended to the authority prefix.
            // The builder's capacity is the prefix length plus the encoded length.
            String encode = Uri.encode("com.google.android.gms.measurement");
            StringBuilder sb = new StringBuilder("content://com.google.android.gms.phenotype/".length() + 0 + String.valueOf(encode).length());
            sb.append("content://com.google.android.gms.phenotype/");
            sb.append(encode);
            uri = Uri.parse(sb.toString());
            uriCacheMapAlias.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }
}
