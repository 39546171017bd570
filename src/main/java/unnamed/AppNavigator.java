package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

/**
 * App services the device and health modules reach through {@code AppContext.navigator}: image
 * loading, PIN screens and settings, and intents into the app's screens. Implemented by
 * {@link CoreUiInteractor}.
 */
public interface AppNavigator {
    void loadImage(ImageView imageView, String url);

    void launchPin(Context context);

    AppNavigator getInteractor();

    Intent getWeCareTokenIntent(Context context);

    boolean isLocationEnabled(Context context);

    boolean isFeatureEnabled();

    void setPreference(Context context, boolean enabled);

    boolean isPinSet(Context context);

    Intent getTermsIntent(Context context);

    Intent getFileIntent(Context context, Uri path);

    void updatePinTime(Context context);

    boolean isAlternateFlow();

    boolean hasPermission(Context context, String permission);

    void setSessionActive(boolean sessionActive);

    Intent getInAppWebIntent(Context context);

    /** The name {@link SummaryRowAdapter} uses for {@link #loadImage}. */
    default void loadIcon(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    /** The name the health patri screens use for {@link #getFileIntent} (intent for a deep link). */
    default Intent getDeepLinkIntent(Context context, Uri path) {
        return getFileIntent(context, path);
    }

    /** The name HealthPatriDetailFragment uses for {@link #getFileIntent}. */
    default Intent createIntent(Context context, Uri path) {
        return getFileIntent(context, path);
    }

    /** The name the health patri screens use for {@link #getInAppWebIntent} (the in-app web page). */
    default Intent getHealthFeedIntent(Context context) {
        return getInAppWebIntent(context);
    }

    /** Whether the phone's Bluetooth adapter is on (the device screens' check before scanning). */
    default boolean isBluetoothEnabled() {
        return AppUtils2.isBluetoothEnabled();
    }

    /** The name the trends screen uses for {@link #isBluetoothEnabled}. */
    default boolean getBluetoothSupported() {
        return isBluetoothEnabled();
    }
}
