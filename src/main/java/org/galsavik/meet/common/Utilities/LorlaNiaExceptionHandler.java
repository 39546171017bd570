/*
 * Handler reached through INSTANCE that logs an exception's message at debug level and prints its
 * stack trace. The overload that takes a context ignores the context and delegates to the
 * single-argument form.
 */
package org.galsavik.meet.common.Utilities;

import android.content.Context;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class LorlaNiaExceptionHandler extends Throwable {

    @NotNull
    public static final LorlaNiaExceptionHandler INSTANCE;
    private static final String TAG = LorlaNiaExceptionHandler.class.getSimpleName();

    private LorlaNiaExceptionHandler() {
    }

    public final void initialize(@Nullable Context context) {
    }

    public final void handle(@NotNull Exception e) {
        // Fails at once on a null exception, before any logging.
        Intrinsics.checkNotNullParameter(e, "e");
        try {
            // Exceptions whose message is null are neither logged nor printed.
            if (e.getMessage() != null) {
                Log.d(TAG, "handle() called with: e = [" + e.getMessage() + "]");
                e.printStackTrace();
            }
        } catch (Exception ex) {

        }

    }

    public final void handle(@Nullable Context context, @NotNull Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        handle(e);
    }

    static {
        INSTANCE = new LorlaNiaExceptionHandler();
    }
}
