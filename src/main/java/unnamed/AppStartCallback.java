package unnamed;

import android.content.Context;

/** Outcome of a StartupChecker device check. */
public interface AppStartCallback {
    void onSuccess(Context context);

    void onError(Context context);

    void onCancel(Context context);
}
