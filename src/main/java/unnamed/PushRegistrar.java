/*
 * A static helper: register asks HealthApi for device info and, on success, stores push_registered
 * as true before telling the callback. Status and error replies both report failure with their
 * message.
 */
package unnamed;

import android.content.Context;

/**
 * Registers this device with the backend (HealthApi.fetchDeviceInfo) and keeps the "registered"
 * flag; the result goes to the callback set last.
 */
public final class PushRegistrar {
    public static final int DEFAULT_TYPE = 0;
    private static RegistrationCallback callback;

    private PushRegistrar() {
    }

    public static void setCallback(RegistrationCallback registrationCallback) {
        callback = registrationCallback;
    }

    public static void setRegistered(Context context, boolean registered) {
        AppPrefs.putBooleanInContext(context, "push_registered", registered);
    }

    public static void register(final Context context, int type) {
        // Captured now, so a later setCallback does not redirect a request already sent.
        final RegistrationCallback target = callback;
        HealthApi.fetchDeviceInfo(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                setRegistered(context, true);
                if (target != null) target.onSuccess();
            }

            @Override
            public void onStatus(String message, Object result) {
                // A failure leaves the stored flag as it was.
                if (target != null) target.onFailure(message);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (target != null) target.onFailure(message);
            }
        });
    }
}
