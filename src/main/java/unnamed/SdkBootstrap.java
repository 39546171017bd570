package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the Firebase SDK before the app object uses analytics and messaging. Does nothing when
 * Firebase is already started.
 */
public final class SdkBootstrap {
    public static final SdkBootstrap INSTANCE = new SdkBootstrap();

    private SdkBootstrap() {
    }

    public final void initialize(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }
}
