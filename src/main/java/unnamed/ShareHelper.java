/*
 * Sends a URL as plain text through the system chooser, titled with the localized SHARE string; a
 * null activity or a URL that StringUtils.hasText rejects does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Shares a link from the article page through the system share sheet.
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String url) {
        if (activity == null || !StringUtils.hasText(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            // When no app can take the intent, the exception is logged and the call returns
            // without sharing.
            activity.startActivity(Intent.createChooser(intent, LocalizedStrings.getInstance().getString("SHARE")));
        } catch (ActivityNotFoundException e) {
            Logger3.error(e);
        }
    }
}
