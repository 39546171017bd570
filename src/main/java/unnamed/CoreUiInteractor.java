/*
 * A singleton AppNavigator that answers the app's navigation and environment questions through
 * static helpers, and keeps no state of its own. It builds intents for the app's web, terms and
 * token screens, resolves deep links, and loads images into views. It also checks location,
 * permissions and PIN state, and writes the feature flag, the session-active flag and the PIN
 * activity time. Launching the PIN screen is gated on the stored session type, the current session
 * type and whether a PIN is set. Two methods rethrow any throwable unchanged instead of wrapping
 * it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity;

import org.jetbrains.annotations.NotNull;

public final class CoreUiInteractor implements AppNavigator {
    /**
     * The single shared instance. getInteractor returns it as well.
     */
    @NotNull
    public static final CoreUiInteractor INSTANCE = new CoreUiInteractor();

    @Override // unnamed.AppNavigator
    public void loadImage(@NotNull ImageView imageView, @NotNull String url) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        // Cancels any pending load on this view first, so a reused view can't later show the image
        // from an earlier url.
        ImageLoaderHelper.cancelDisplay(imageView);
        // Failures go to ImageFailureListener, whose failure callback only null-checks its
        // arguments.
        ImageLoaderHelper.displayImage(url, imageView, 13, new ImageFailureListener());
    }

    @Override // unnamed.AppNavigator
    public void launchPin(@NotNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Integer sessionType = SessionTypeHelper.sessionType;
            int currentSessionType = SessionTypeHelper.currentSessionType();
            // Launch needs three things: the stored session type must be non-null, it must equal
            // the current one, and a PIN must be set. Rescue mode skips all three. For example,
            // stored 2, current 2 and a PIN set proceeds. A null stored type with rescue off
            // throws.
            if ((sessionType == null || sessionType.intValue() != currentSessionType || !isPinSet(context)) && !AppPrefs.isRescue()) {
                throw new Exception("Improper state");
            }
            Logger3.log("CoreUIInteractor:: launchMPin time" + System.currentTimeMillis());
            PinEncoder.launchVerifyPinNewTask(null, context);
        } catch (Throwable throwable) {
            // The "Improper state" exception and any other throwable, checked ones included, reach
            // the caller unwrapped, even though the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override // unnamed.AppNavigator
    @NotNull
    public AppNavigator getInteractor() {
        // The interactor is this same singleton.
        return this;
    }

    @Override // unnamed.AppNavigator
    @NotNull
    public Intent getWeCareTokenIntent(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, WeCareTokenWebViewActivity.class);
    }

    @Override // unnamed.AppNavigator
    public boolean isLocationEnabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new LocationHelper is created on each call, so no result is cached.
        return new LocationHelper().isEnabled(context);
    }

    @Override // unnamed.AppNavigator
    public boolean isFeatureEnabled() {
        return AppPrefs.isFlagEnabled();
    }

    @Override // unnamed.AppNavigator
    public void setPreference(@NotNull Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppPrefs.setFlag(context, enabled);
    }

    @Override // unnamed.AppNavigator
    public boolean isPinSet(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is only null-checked; the answer comes from UserSession alone.
        return UserSession.isMpinSet();
    }

    @Override // unnamed.AppNavigator
    @NotNull
    public Intent getTermsIntent(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, TermsAndConditionActivity.class);
    }

    @Override // unnamed.AppNavigator
    @NotNull
    public Intent getFileIntent(@NotNull Context context, @NotNull Uri path) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(path, "path");
            // The app's screen for the deep link (IntentUtils: the app's DeepLinkRouter).
            Intent intent = DeepLinkRouter.resolveDeepLink(context, path);
            // A null intent fails here with an exception naming the call.
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(context, path)");
            // Reached only when the deep-link intent is non-null.
            return intent;
        } catch (Throwable throwable) {
            // Checked exceptions from resolving the deep link are rethrown undeclared, the same
            // way as in launchPin.
            throw sneakyThrow(throwable);
        }
    }

    @Override // unnamed.AppNavigator
    public void updatePinTime(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stores the current wall-clock time as the PIN's last activity time.
        PinEncoder.setLastActivityTime(context, System.currentTimeMillis());
    }

    @Override // unnamed.AppNavigator
    public boolean isAlternateFlow() {
        // Always reports the standard flow.
        return false;
    }

    @Override // unnamed.AppNavigator
    public boolean hasPermission(@NotNull Context context, @NotNull String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        return PermissionUtils.isGranted(context, permission);
    }

    @Override // unnamed.AppNavigator
    public void setSessionActive(boolean sessionActive) {
        // Sets an application-wide flag, so every caller shares it.
        HealthHubApplication.setSessionActive(sessionActive);
    }

    @Override // unnamed.AppNavigator
    @NotNull
    public Intent getInAppWebIntent(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, InAppWebActivity.class);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as is, without being
        // wrapped. The RuntimeException return type lets callers write "throw sneakyThrow(...)" so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
