package unnamed;

import org.json.JSONObject;

/** Keeps the folders config that the tagging pass read, as text in the app's preferences. */
public final class JsonConfigParser {

    private JsonConfigParser() {
    }

    public static void parse(JSONObject config) {
        AppPrefs.putStringInPrefs("folders_config", config.toString());
    }
}
