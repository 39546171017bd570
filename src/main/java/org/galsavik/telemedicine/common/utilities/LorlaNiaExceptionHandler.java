/*
 * Logs an exception's message through Log.d and prints its stack trace, skipping both when the
 * message is null.
 */
package org.galsavik.telemedicine.common.utilities;

import org.jetbrains.annotations.NotNull;

public final class LorlaNiaExceptionHandler extends Throwable {
    public static final int $stable = 0;

    @NotNull
    public static final LorlaNiaExceptionHandler INSTANCE = new LorlaNiaExceptionHandler();

    private static final String TAG = LorlaNiaExceptionHandler.class.getSimpleName();

    private LorlaNiaExceptionHandler() {
    }

    public final void handle(@NotNull Exception e) {
        // Any exception thrown while logging, including one from a null e, is swallowed, so handle
        // never throws to its caller.
        try {
            if (e.getMessage() != null) {
                Log.d(TAG, "handle() called with: e = [" + e.getMessage() + "]");
                e.printStackTrace();
            }
        } catch (Exception ignored) {
        }
    }
}
