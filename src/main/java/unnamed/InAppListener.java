/*
 * Callbacks for in-app messages: a handling filter, a shown notice and an action report.
 */
package unnamed;

import com.clevertap.android.sdk.inapp.CTInAppNotification;

import java.util.Map;

public interface InAppListener {

    boolean shouldHandle(Map<String, Object> message);

    void onShow(CTInAppNotification notification);

    void onAction(Map<String, Object> message,Map<String, Object> response);
}
