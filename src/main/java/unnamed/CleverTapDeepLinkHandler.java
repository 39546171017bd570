package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Deep links of CleverTap pushes: the link goes through DeepLinkRouter, the payload rides along in
 * "pnp_notification_payload", and the listener gets the intent (null when the link cannot be
 * resolved).
 */
public class CleverTapDeepLinkHandler implements DeepLinkHandler {

    private final DeepLinkListener listener;

    public CleverTapDeepLinkHandler(DeepLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleDeepLink(Context context, Uri uri, String notificationPayload) {
        Intent intent = null;
        try {
            intent = DeepLinkRouter.resolveDeepLink(context, uri);
            if (intent != null && StringUtils.hasText(notificationPayload)) {
                intent.putExtra("pnp_notification_payload", notificationPayload);
            }
        } catch (Exception e) {
            Timber.e(e, "deep link not resolved: %s", uri);
        }
        listener.onDeepLinkResolved(intent);
    }
}
