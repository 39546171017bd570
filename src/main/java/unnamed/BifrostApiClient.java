/*
 * Sends POST requests and returns the reply body as text, whatever the status. Both postAndRead
 * overloads only choose the content type and body, then share post. post adds the session token
 * header when one is stored, plus the app version and user agent, and disconnects afterwards even
 * when a step throws. isErrorStatus checks the status field of a reply once it is parsed.
 */
package unnamed;

import com.hh.healthhub.HealthHubApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Client of the Bifrost gateway and the listed services' own backends: posts form parameters or a
 * JSON body with the session token, and returns the reply text.
 */
public class BifrostApiClient {

    /**
     * Builds key=value pairs joined by '&', each URL-encoded in UTF-8. Values go through
     * String.valueOf, so {name: "a b", age: 3} gives "name=a+b&age=3", and a null value is sent as
     * "null". Null params send an empty body.
     */
    public static String postAndRead(String url, Map<String, ?> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return post(url, "application/x-www-form-urlencoded", form.toString());
    }

    /**
     * Sends the body unchanged as JSON. It must not be null, because post writes its bytes.
     */
    public static String postAndRead(String url, String body) throws Exception {
        return post(url, "application/json", body);
    }

    /** A reply is an error when its status is "error". */
    public static boolean isErrorStatus(JSONObject response) {
        // opt gives null for a missing field, so a reply without a status is not an error.
        return "error".equals(response.opt("status"));
    }

    private static String post(String url, String contentType, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // 600000 ms allows up to ten minutes for each read.
            connection.setReadTimeout(600000);
            connection.setRequestProperty("Content-Type", contentType);
            String token = SessionStore2.getInstance().getToken();
            if (!StringUtils.isEmptyOrNull(token)) {
                connection.setRequestProperty(AppPrefs.KEY_AUTH_TOKEN, token);
            }
            connection.setRequestProperty("version_number",
                    "" + DeviceUtils.getAppVersionCode(HealthHubApplication.getAppContext()));
            connection.setRequestProperty("User-Agent", DeviceUtils.getUserAgent(HealthHubApplication.getAppContext()));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request. Replies with status 400 or above are read from
            // the error stream, which may be null and then gives an empty string.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            StringBuilder reply = new StringBuilder();
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    char[] buffer = new char[1024];
                    int read;
                    while ((read = reader.read(buffer)) != -1) {
                        reply.append(buffer, 0, read);
                    }
                }
            }
            return reply.toString();
        } finally {
            connection.disconnect();
        }
    }
}
