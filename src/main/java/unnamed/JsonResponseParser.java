package unnamed;

import com.google.gson.Gson;

/**
 * Turns a JSON response text into a model object with Gson.
 */
public class JsonResponseParser {
    private final Gson gson = new Gson();

    public <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
