/*
 * Gates log lines on one static flag and sends each enabled line to HelperUtility.writeToLogFile
 * as the tag, then " ---> ", then the message. The methods d, i and v produce identical output.
 */
package org.galsavik.telemedicine.common.utilities;

import org.jetbrains.annotations.NotNull;

public final class Log {
    @NotNull
    public static final Log INSTANCE = new Log();

    /**
     * This flag is shared by every caller: setLOG(false) silences d, i and v process-wide until it
     * is set back to true.
     */
    private static boolean LOG = true;
    public static final int $stable = 8;

    private Log() {
    }

    public static final void d(@NotNull String tag, @NotNull String message) {
        if (LOG) {
            HelperUtility.writeToLogFile(tag + " ---> " + message);
        }
    }

    public static final void i(@NotNull String tag, @NotNull String message) {
        if (LOG) {
            HelperUtility.writeToLogFile(tag + " ---> " + message);
        }
    }

    public final boolean getLOG() {
        return LOG;
    }

    public final void setLOG(boolean enabled) {
        LOG = enabled;
    }

    public final void v(@NotNull String tag, @NotNull String message) {
        if (LOG) {
            HelperUtility.writeToLogFile(tag + " ---> " + message);
        }
    }
}
