package unnamed;

import android.content.Context;

/**
 * Saves the passcode that protects shared health data; a(context, passcode, enabled) sends it,
 * or an empty passcode with enabled false to remove it.
 */
public interface PasscodePresenter {
    void a(Context context, String passcode, boolean enabled);
}
