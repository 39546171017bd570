/*
 * Static logging front end over Timber. Each call tags the message and writes it at its level only
 * while the LOG switch is on, and debug output also needs DEBUG_LOGS.
 */
package org.galsavik.telemedicine.libraries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class Logger {

    @NotNull
    public static final Logger INSTANCE = new Logger();
    /**
     * Master switch read on every call; false silences every level. It is public and mutable, so
     * any code can flip it at runtime.
     */
    public static boolean LOG = true;
    public static final int $stable;

    static {
        $stable = 8;
    }

    private Logger() {
    }

    /**
     * Gates only debug(), and has no effect while LOG is false.
     */
    public static boolean DEBUG_LOGS = true;

    public static final void verbose(@NotNull String tag, @Nullable String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            Timber.tag(tag).v(String.valueOf(msg));
        }
    }

    public static final void debug(@NotNull String tag, @Nullable String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG && DEBUG_LOGS) {
            Timber.tag(tag).d(String.valueOf(msg));
        }
    }

    public static final void info(@NotNull String tag, @Nullable String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            Timber.tag(tag).i(String.valueOf(msg));
        }
    }

    public static final void error(@NotNull String tag, @Nullable String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            Timber.tag(tag).e(String.valueOf(msg));
        }
    }

    public static final void error(@NotNull String tag, @Nullable String msg, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            // Timber takes the throwable first and logs its stack trace with the message; a null
            // throwable logs just the message.
            Timber.tag(tag).e(error, String.valueOf(msg));
        }
    }
}
