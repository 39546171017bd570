/*
 * Extends DeviceActivity with final methods that forward device connection, address, name, scan
 * and measurement calls to the superclass, checking arguments and most results for null. The
 * activity also holds an optional VelnovelDeviceViewModel and passes itself to it on every start.
 * A connector set after onStart therefore receives the activity only on the next start.
 */
package com.hh.integration.trackmyhealth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.trackmyhealth.sdk.velnovel.device.DeviceActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.VelnovelDeviceViewModel;
import kotlin.jvm.internal.Intrinsics;

public class TrackMyHealthBaseActivity extends DeviceActivity {

    @Nullable
    public VelnovelDeviceViewModel deviceConnector;

    @Override
    public void onStart() {
        super.onStart();
        // Reads through getDeviceConnector rather than the field, so a subclass that overrides it
        // supplies its own connector. A null connector is skipped.
        VelnovelDeviceViewModel viewModel=getDeviceConnector();
        if(viewModel!=null){
            viewModel.setActivity(this);
        }

    }

    public final void connectToDevice(@NotNull HealthDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // Connects by the device's MAC id, not by the HealthDevice object.
        super.connectDevice(device.getMacId());
    }

    @NotNull
    public final String readConnectedAddress() {
        String connectedAddress = super.getDeviceAddress();
        // Throws if the superclass returns no address, so callers always receive a non-null
        // String.
        Intrinsics.checkNotNullExpressionValue(connectedAddress, "super.getDeviceAddress()");
        return connectedAddress;
    }

    @NotNull
    public final String fetchPairingCode(@NotNull String address) {
        // The exception for a null argument names it macId, not address.
        Intrinsics.checkNotNullParameter(address, "macId");
        String pairingCode = super.getDeviceNameByAddress(address);
        Intrinsics.checkNotNullExpressionValue(pairingCode, "super.getDeviceNameByAddress(macId)");
        return pairingCode;
    }

    /**
     * Unlike the other getters, this one passes a null result through unchecked.
     */
    @Nullable
    public final CopyOnWriteArrayList<BluetoothDevice> getConnectedDevices() {
        return super.getScannedDevices();
    }

    @Nullable
    public VelnovelDeviceViewModel getDeviceConnector() {
        return deviceConnector;
    }

    /** Sets the connector that getDeviceConnector returns; screens override it to keep their own. */
    public void setViewModel(@Nullable VelnovelDeviceViewModel viewModel) {
        this.deviceConnector = viewModel;
    }

    public final boolean isDeviceConnected() {
        return super.isConnected();
    }

    public final void connectWithLauncher(@NotNull HealthDevice device, @NotNull ActivityResultLauncher<Intent> launcher) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        // Passes the whole HealthDevice, whereas connectToDevice passes only its MAC id.
        super.openMeasurement(device, launcher);
    }
}
