package unnamed;

import com.google.gson.Gson;

/**
 * The Gson instance shared by the device integration code.
 */
public final class JsonProvider {
    private static final Gson GSON = new Gson();

    private JsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }
}
