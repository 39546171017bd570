package unnamed;

import com.hh.integration.device.band.hannw.SyncDeviceSettings;

/**
 * Resets the device work of the health module when the user or profile changes
 * (SyncResetHelper): kind 1, the only kind reset, is the devices' settings sync, whose saved
 * statuses are dropped so the settings are sent to each device again.
 */
public final class WorkResetHelper {

    public static final WorkResetHelper INSTANCE = new WorkResetHelper();

    private WorkResetHelper() {
    }

    public final void resetWork(int kind) {
        if (kind == 1) {
            SyncDeviceSettings.Companion.clearStatuses();
        }
    }
}
