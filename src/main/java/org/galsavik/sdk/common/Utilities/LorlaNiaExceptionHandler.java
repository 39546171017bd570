/*
 * Logs exceptions through one shared handler: handle writes the message to the debug log, tagged
 * with the class's simple name, then prints the stack trace.
 */
package org.galsavik.sdk.common.Utilities;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LorlaNiaExceptionHandler extends Throwable {
    
    private static final String TAG;
    
    @NotNull
    public static final LorlaNiaExceptionHandler INSTANCE;
    
    private LorlaNiaExceptionHandler() {
        super();
    }
    
    public final void initialize() {
    }
    
    /**
     * An exception with a null message is dropped without logging, and anything thrown while
     * logging is swallowed, so handle does not throw after its parameter check.
     */
    public static void handle(@NotNull Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        try {
            if (e.getMessage() != null) {
                String tag = TAG;
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                Log.d(tag, "handle() called with: e = [" + e.getMessage() + ']');
                e.printStackTrace();
            }
        } catch (Exception ignored) {
        }
    }
    
    static {
        LorlaNiaExceptionHandler lorlaNiaExceptionHandler = new LorlaNiaExceptionHandler();
        INSTANCE = lorlaNiaExceptionHandler;
        TAG = LorlaNiaExceptionHandler.class.getSimpleName();
    }
}
