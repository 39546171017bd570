package unnamed;

import android.content.Context;

/**
 * Checks the device's status with the backend (HealthApi.fetchDeviceStatus): a success answer
 * goes to onSuccess, a status answer (refused) to onCancel, a failed request to onError.
 */
public final class StartupChecker {
    private StartupChecker() {
    }

    public static void check(final Context context, final AppStartCallback callback, boolean notify) {
        HealthApi.fetchDeviceStatus(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(context);
            }

            @Override
            public void onStatus(String message, Object result) {
                callback.onCancel(context);
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(context);
            }
        });
    }
}
