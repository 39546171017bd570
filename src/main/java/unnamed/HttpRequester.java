/*
 * Two request calls, each returning a Call2 of String: one sends a header map plus a field map,
 * the other a header map plus a single string body.
 */
package unnamed;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface HttpRequester {
    @ji5
    @Response2
    @NotNull
    Call2<String> postRequest(@lq8 @NotNull String url, @Headers2 @NotNull HashMap<String, String> headers, @aa2 @NotNull HashMap<String, String> fields);

    @ji5
    @NotNull
    Call2<String> postRequestWithBody(@lq8 @NotNull String url, @Headers2 @NotNull HashMap<String, String> headers, @Tag2 @NotNull String body);
}
