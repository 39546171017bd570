/*
 * A converter that turns an OkHttp HttpUrl into its string form, ignoring the request options.
 */
package unnamed;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public final class HttpUrlToStringConverter implements Converter<HttpUrl, String> {

    @NotNull
    @Override
    public String convert(@NotNull HttpUrl url, @NotNull RequestOptions options) {
        return url.toString();
    }
}
