package com.hh.healthhub.devices.hannw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.BleDevice;

/**
 * The band screens (nothing in the app opens them): with the permissions and Bluetooth on, the
 * scan screen asks for the sync dialog; the band it hands on is listed on the linked screen, where
 * a tap connects it and a sync is refused until the band is readable.
 */
@RunWith(RobolectricTestRunner.class)
public class BandScreensTest {

  @Test
  public void scanScreenHandsTheBandToTheLinkedList() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(new BleScanActivity().requiredPermissions);
    BluetoothAdapter.getDefaultAdapter().enable();
    BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Select Devices", ((TextView) scan.findViewById(R.id.toolbar_title)).getText().toString());
    assertTrue(scan.getSupportFragmentManager().findFragmentByTag("alert_dialog") instanceof AlertDialogFragment);
    assertTrue(scan.alertDialog.getDialog().isShowing());

    scan.openLinkedDevices(new BleDevice("1", "C0:FF:EE:00:00:01", "Band 1", -60));
    Intent next = shadowOf(scan).getNextStartedActivity();
    BleLinkedDevicesActivity linked =
        Robolectric.buildActivity(BleLinkedDevicesActivity.class, next).setup().get();
    RecyclerView list = linked.findViewById(R.id.activity_ble_linked_dev_list);
    assertEquals(1, list.getAdapter().getItemCount());
    assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.ble_device_name)).getText().toString().startsWith("Band 1"));
    list.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("CONNECTING", ((TextView) list.getChildAt(0).findViewById(R.id.ble_device_state)).getText().toString());
    list.getChildAt(0).findViewById(R.id.ble_device_sync).performClick();
    assertEquals("Device should be in read state to sync data", ShadowToast.getTextOfLatestToast());
  }
}
