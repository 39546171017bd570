/*
 * Pushes a fixed chain of band settings once the sync notification has been sent, then starts
 * history reading. onMessageSent saves a true settings status for currentDevice whatever the send
 * result, then calls sendStepSetting. Each callback logs its code and calls the next SDK method:
 * sendMonitorSetting, then sendHeartSetting, then sendModeSetting. The chain continues whether a
 * step succeeded or not, and setStepCountingTime ends it through startReading.
 */
package unnamed;

import com.hh.integration.device.band.hannw.SyncDeviceSettings;
import com.hh.integration.domain.device.HealthDevice;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class TemperatureMonitorCallback implements MessageCallback {
    /**
     * Runs as the reply to sendStepSetting, so its code reports that call's result.
     */
    public static final void setTemperatureMonitor(int i, float f, HashMap hashMap) {
        if (i == 0) {
            Logger.INSTANCE.write("HannwSDK", "settingTemperatureMonitor set...");
        } else {
            Logger.INSTANCE.write("HannwSDK", "settingTemperatureMonitor not set...");
        }
        BleSdk.sendMonitorSetting(1, 20, (i2, f2, hashMap2) -> setHeartMonitor(i2, f2, hashMap2));
    }

    public static final void setHeartMonitor(int i, float f, HashMap hashMap) {
        if (i == 0) {
            Logger.INSTANCE.write("HannwSDK", "settingHeartMonitor set...");
        } else {
            Logger.INSTANCE.write("HannwSDK", "settingHeartMonitor not set...");
        }
        BleSdk.sendHeartSetting(true, 20, (i2, f2, hashMap2) -> setBloodOxygenMonitor(i2, f2, hashMap2));
    }

    public static final void setBloodOxygenMonitor(int i, float f, HashMap hashMap) {
        if (i == 0) {
            Logger.INSTANCE.write("HannwSDK", "settingBloodOxygenModeMonitor set...");
        } else {
            Logger.INSTANCE.write("HannwSDK", "settingBloodOxygenModeMonitor not set...");
        }
        BleSdk.sendModeSetting(20, (i2, f2, hashMap2) -> setStepCountingTime(i2, f2, hashMap2));
    }

    public static final void setStepCountingTime(int i, float f, HashMap hashMap) {
        if (i == 0) {
            Logger.INSTANCE.write("HannwSDK", "settingStepCountingStateTime send...");
        } else {
            Logger.INSTANCE.write("HannwSDK", "settingStepCountingStateTime not send...");
        }
        // Reading starts even if every setting reply failed.
        DeviceAutoSyncWorker.startReadingFromCallback(DeviceAutoSyncWorker.INSTANCE);
    }

    @Override
    public void onMessageSent(int i, float f, @Nullable HashMap<?, ?> hashMap) {
        if (i == 0) {
            DeviceAutoSyncWorker.INSTANCE.log("AutoSyncDevice::", "appSengMessageToDevice send...");
        } else {
            DeviceAutoSyncWorker.INSTANCE.log("AutoSyncDevice::", "appSengMessageToDevice not send...");
        }
        SyncDeviceSettings.Companion companion = SyncDeviceSettings.Companion;
        HealthDevice currentDevice = DeviceAutoSyncWorker.getCurrentDevice();
        // Throws if doWork's finally block has already cleared currentDevice before this reply
        // arrives.
        Objects.requireNonNull(currentDevice);
        companion.saveStatus(currentDevice, true);
        BleSdk.sendStepSetting(true, 20, (i2, f2, hashMap2) -> setTemperatureMonitor(i2, f2, hashMap2));
    }
}
