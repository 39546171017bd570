package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Sends one AuthRequest off the main thread (through NetworkRequestClient) and answers on the main
 * thread: onSuccess with the reply, onFailure otherwise (NetworkRequestClient turns every failure,
 * an error status included, into a NetworkException with the generic message). A null callback
 * gets nothing.
 */
public class ApiRequest2 {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Consent callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiRequest2(Consent callback) {
        this.callback = callback;
    }

    public void execute(AuthRequest request) {
        EXECUTOR.execute(() -> {
            try {
                JSONObject response = new NetworkRequestClient(request).postRequest();
                post(() -> callback.onSuccess(response));
            } catch (NetworkException e) {
                post(() -> callback.onFailure(e.getMessage(), new Exception(e.getMessage(), e)));
            } catch (Exception e) {
                post(() -> callback.onFailure(e.getMessage(), e));
            }
        });
    }

    private void post(Runnable answer) {
        if (callback != null) {
            mainHandler.post(answer);
        }
    }
}
