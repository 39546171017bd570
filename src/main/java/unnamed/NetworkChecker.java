package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks that the device is online and, when asked, that the app server answers (a HEAD request
 * to its base URL, 10 s timeout, on a background thread; the callback then runs on that
 * thread). Without the server check the callback runs at once on the caller's thread.
 */
public final class NetworkChecker {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private NetworkChecker() {
    }

    public static void checkConnection(Context context, NetworkCallback callback, boolean checkServer) {
        final Context appContext = context.getApplicationContext();
        if (!AppUtils2.isNetworkConnected(appContext)) {
            callback.onDisconnected(appContext);
            callback.onNoInternet(appContext);
            return;
        }
        if (!checkServer) {
            callback.onConnected(appContext);
            callback.onInternetAvailable(appContext);
            return;
        }
        new Thread(() -> pingServer(appContext, callback)).start();
    }

    public static void addCallback(Context context, NetworkCallback callback, boolean checkServer) {
        checkConnection(context, callback, checkServer);
    }

    private static void pingServer(Context context, NetworkCallback callback) {
        try {
            Request request = new Request.Builder().url(ApiEndpoints.appBaseUrl).head().build();
            try (Response response = CLIENT.newCall(request).execute()) {
                callback.onConnected(context);
                callback.onInternetAvailable(context);
                callback.onResponseReceived(context);
            }
        } catch (IOException | RuntimeException e) {
            Logger3.log("Server not reachable: " + e.getMessage());
            callback.onTimeout(context);
            callback.onServerUnreachable(context);
        }
    }
}
