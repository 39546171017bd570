/*
 * Routes tagged log messages to Timber behind two public, mutable switches: LOG gates every level,
 * and debug also needs DEBUG_LOGS. Messages pass through String.valueOf, so a null message is
 * logged as the text null.
 */
package org.galsavik.sdk.libraries;

import com.microsoft.appcenter.crashes.Crashes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class Logger {
    /**
     * The methods are static, so INSTANCE carries no state that they use.
     */
    @NotNull
    public static final Logger INSTANCE = new Logger();
    public static boolean LOG = true;
    public static boolean DEBUG_LOGS = true;

    private Logger() {
    }

    public static final void error(@Nullable String tag, @Nullable String message) {
        if (LOG) {
            Timber.tag(tag).e(String.valueOf(message), new Object[0]);
        }
    }

    public static final void info(@Nullable String tag, @Nullable String message) {
        if (LOG) {
            Timber.tag(tag).i(String.valueOf(message), new Object[0]);
        }
    }

    public static final void debug(@Nullable String tag, @Nullable String message) {
        if (LOG && DEBUG_LOGS) {
            Timber.tag(tag).d(String.valueOf(message), new Object[0]);
        }
    }

    public static final void verbose(@Nullable String tag, @Nullable String message) {
        if (LOG) {
            Timber.tag(tag).v(String.valueOf(message), new Object[0]);
        }
    }

    public static final void warn(@Nullable String tag, @Nullable String message) {
        if (LOG) {
            Timber.tag(tag).w(String.valueOf(message), new Object[0]);
        }
    }

    /**
     * Reports the throwable to App Center Crashes even when LOG is false; only the Timber output
     * depends on the switch, and a null throwable is only logged.
     */
    public static final void error(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        if (LOG) {
            Timber.tag(tag).e(throwable, String.valueOf(message), new Object[0]);
        }
        if (throwable != null) {
            Crashes.trackError(throwable);
        }
    }
}
