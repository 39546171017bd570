package unnamed;

import org.json.JSONObject;

/** Applies a folders config to the record store. */
public final class JsonConfigHelper {

    private JsonConfigHelper() {
    }

    public static void apply(JSONObject config) {
        AccountRepository.getCurrentInstance().updateFoldersConfig(new FoldersConfig(config.toString()));
    }
}
