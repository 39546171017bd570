package unnamed;

import android.app.Activity;

/** The tag suggestions shown under a search box while the user types. */
public class SearchSuggestionAdapter extends SuggestionAdapter {

    public SearchSuggestionAdapter(Activity activity) {
        super(activity);
    }
}
