/*
 * Holds a URL, opens a new connection to it on each openConnection call, and prints as the URL.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class UrlSource {

    public final URL url;

    public UrlSource(URL url) {
        this.url = url;
    }

    public URLConnection openConnection() throws IOException {
        return url.openConnection();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
