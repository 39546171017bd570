package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the support contact settings (the JSON the settings screen's "Contact us" shows) from the
 * backend, on the calling thread. The address is hidden like the app's other backend paths; a
 * failed request or a reply without success throws to the caller.
 */
public final class StringSource {

    private static final String contactSettingsUrl = StringDecoder.decode("");

    private StringSource() {
    }

    public static String load() throws Exception {
        Request request = new Request.Builder().url(contactSettingsUrl).get().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
