/*
 * Static logging front over Timber: each method tags the message and forwards it at the matching
 * priority. Two global flags gate the output. `LOG` silences every level, and debug output also
 * needs `DEBUG_LOGS`. Null messages are logged as the text "null" through `String.valueOf`.
 */
package com.lorlania.core.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {

    @NotNull
    public static final Logger INSTANCE = new Logger();

    /**
     * Defaults to false, so `debug()` prints nothing unless this is set to true somewhere else.
     */
    public static boolean DEBUG_LOGS = false;

    /**
     * Master switch checked by every method; setting it to false also suppresses errors.
     */
    public static boolean LOG = true;

    public static final void debug(@NotNull String tag, @Nullable String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG && DEBUG_LOGS) {
            Timber.tag(tag).d(String.valueOf(message));
        }
    }

    public static final void error(@NotNull String tag, @Nullable String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            Timber.tag(tag).e(String.valueOf(message));
        }
    }

    public static final void info(@NotNull String tag, @Nullable String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            Timber.tag(tag).i(String.valueOf(message));
        }
    }

    public static final void verbose(@NotNull String tag, @Nullable String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (LOG) {
            Timber.tag(tag).v(String.valueOf(message));
        }
    }

    public static final void error(@NotNull String tag, @Nullable String message, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (DEBUG_LOGS) {
            String valueOf = String.valueOf(error);
        }
        if (LOG) {
            // The throwable is passed to Timber alongside the message, so its details are logged
            // together with the text.
            Timber.tag(tag).e(error, String.valueOf(message));
        }
    }

    /**
     * A private constructor leaves `INSTANCE` as the only instance, though all logging methods are
     * static.
     */
    private Logger() {
    }
}
