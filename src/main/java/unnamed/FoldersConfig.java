package unnamed;

/**
 * The record store's folders config: its JSON text ("list_my_folders" and the folder settings),
 * which the tagging pass (PopulateTagsIntentService) reads and writes back.
 */
public class FoldersConfig {

    private final String json;

    public FoldersConfig(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
