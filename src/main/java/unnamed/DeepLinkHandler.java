package unnamed;

import android.content.Context;
import android.net.Uri;

/** Resolves a deep link (with the push payload it came with) to the screen it opens. */
public interface DeepLinkHandler {

    void handleDeepLink(Context context, Uri uri, String notificationPayload);
}
