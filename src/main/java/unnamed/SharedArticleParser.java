package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Reads the id of a shared health article from the article deep link that opened the app. */
public class SharedArticleParser {
    public static final String ARTICLE_ID_PARAM = "id";

    public final Context context;

    public SharedArticleParser(Context context) {
        this.context = context;
    }

    /** The link's "id" query parameter; null when the intent has no link or the link no id. */
    public String parse(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque()) {
            return null;
        }
        return data.getQueryParameter(ARTICLE_ID_PARAM);
    }
}
