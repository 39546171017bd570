/*
 * Holds two key strings that record when auto-sync last ran for the device and for the pull from
 * the server. The fields are public, static and not final, so each getter returns the field's
 * current value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** Keys for the last trigger times of auto-sync. */
public final class AutoSyncKeys {

    @NotNull
    public static String deviceLastTriggerTimeKey = "AUTO_SYNC_DEVICE_LAST_TRIGGER_TIME_KEY";
    @NotNull
    public static String pullFromServerLastTriggerTimeKey = "AUTO_SYNC_PULL_FROM_SERVER_LAST_TRIGGER_TIME_KEY";

    @NotNull
    public static final String getDeviceLastTriggerTimeKey() {
        return deviceLastTriggerTimeKey;
    }

    @NotNull
    public static final String getPullFromServerLastTriggerTimeKey() {
        return pullFromServerLastTriggerTimeKey;
    }
}
