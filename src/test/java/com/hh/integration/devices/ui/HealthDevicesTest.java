/*
 * Walks device management end to end under Robolectric. The first test signs a user in through the
 * session helpers and opens health trends from a deep link. It follows the trends menu to the
 * manage-devices screen and checks that the manage-devices deep link resolves there too. It then
 * grants permissions, enables GPS and the adapter, and feeds a band to the platform LE scanner and
 * a meter to the meter library's callback until both are listed. It links the meter with its code,
 * removes it, disconnects the band, and opens the screen without extras to reach a vendor's
 * screen. idleUntil paces every wait by polling the main looper.
 */
package com.hh.integration.devices.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.R;
import com.hh.trends.ui.HealthTrendsActivity;
import com.hh.healthhub.SignedInUser;
import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import com.hh.integration.devices.ui.managedevice.ManageDeviceLinkedFragment;
import unnamed.DeepLinkRouter;
import unnamed.LocalizedStrings;
import unnamed.UserSession;
import unnamed.VelnovelDeviceManager;

/**
 * Devices and accounts, from the trends screen's menu (trends with health devices enabled) or the
 * manage-devices link: the
 * manage-devices screen lists its connected, saved and available devices; a scan finds a band
 * and a meter that the Bluetooth host advertises and lists them as available. A tap on the meter's
 * row asks for the code it shows, and LINK pairs it with that code and links it; Yes in its
 * remove sheet forgets it; a band's settings sheet offers Disconnect, which saves it unconnected.
 * Opened without extras (nothing in the app does), the screen lists the supported devices, and a
 * tap on one opens its vendor's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDevicesTest {

  @Test
  public void manageDevicesFromTrendsMenuScansForABand() throws Exception {
    Thread.sleep(500);
    Application app = RuntimeEnvironment.getApplication();
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    // Sets user id 7 with a matching primary id; the linked-devices request checked later carries
    // this user-id.
    UserSession.updateFromProfileMap(profile, app);
    SignedInUser.online();

    // The trends link is built from the app's own path resource, with isHealthDeviceEnabled=1 as a
    // query parameter.
    Intent intent = DeepLinkRouter.resolveDeepLink(app,
        Uri.parse("https://app.example" + app.getString(R.string.deeplink_track_your_vitals) + "?isHealthDeviceEnabled=1"));
    HealthTrendsActivity trends =
        Robolectric.buildActivity(HealthTrendsActivity.class, intent).setup().get();
    // Runs work posted during setup before the menu item is clicked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf(trends).clickMenuItem(R.id.action_manage_devices));
    Intent next = shadowOf(trends).getNextStartedActivity();
    assertEquals(ManageDevicesActivity.class.getName(), next.getComponent().getClassName());
    // This link is only resolved, not launched: the package manager must map it to the same
    // activity the menu started.
    Intent link = DeepLinkRouter.resolveDeepLink(app,
        Uri.parse("https://app.example" + app.getString(R.string.deeplink_manage_devices)));
    assertEquals(ManageDevicesActivity.class.getName(),
        app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    // The permissions, the GPS provider and the adapter are all set up before the manage-devices
    // screen is created.
    shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
        "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
    shadowOf(app.getSystemService(android.location.LocationManager.class))
        .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    BluetoothAdapter.getDefaultAdapter().enable();
    ManageDevicesActivity screen =
        Robolectric.buildActivity(ManageDevicesActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.devicesFragmentContainer);
    assertTrue(shown instanceof ManageDeviceLinkedFragment);
    assertEquals("SCAN", ((TextView) screen.findViewById(R.id.scanButton)).getText().toString());

    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // Two devices at fixed addresses; their shadows carry the names the scan reports.
    BluetoothDevice band = adapter.getRemoteDevice("C0:FF:EE:00:00:01");
    shadowOf(band).setName("Band 1");
    BluetoothDevice meter = adapter.getRemoteDevice("C0:FF:EE:00:00:02");
    shadowOf(meter).setName("3867"); // the code the meter shows
    VelnovelDeviceManager meters = VelnovelDeviceManager.getInstance(app);
    screen.findViewById(R.id.scanButton).performClick();
    RecyclerView available = screen.findViewById(R.id.availableRecycler);
    // Up to 400 rounds of about 50 ms, so roughly 20 s at most, stopping once the list has any
    // item. Each round reports the band to every registered LE scan callback and the meter to the
    // meter manager's own callback, then idles the main looper so the results reach the list.
    for (int i = 0; i < 400 && available.getAdapter().getItemCount() == 0; i++) {
      for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
        // Reported with RSSI -60, timestamp 0 and a null scan record.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(band, null, -60, 0));
      }
      meters.deviceManager.leScanCallback.onLeScan(meter, -60, new byte[0]); // the meter SDK's scan hears it
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The loop stops at the first item, but both devices are reported in each round before the
    // idle, so both arrive together.
    assertEquals(2, available.getAdapter().getItemCount());
    // ShadowLog keeps every log line, so a line with the linked-devices path and user-id 7 shows
    // that request was made.
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("/linked-devices {user-id=7}"))); // app's client
    assertEquals(View.VISIBLE, available.getVisibility());
    // Row 0 is expected to be the band.
    TextView make = available.getChildAt(0).findViewById(R.id.makeText);
    assertTrue(make.getText().toString().endsWith("Hannstar"));

    meters.deviceManager.scanning = true;
    SignedInUser.session("token-7");
    // Backend.replies maps a request path to the JSON body returned for it; link and unlink both
    // answer success.
    Backend.replies.put("/link-device", "{'status':'success'}"); // the server's replies
    Backend.replies.put("/unlink-device", "{'status':'success'}");
    // Row 1 is the meter; its tap opens the link sheet, read next as the latest dialog.
    available.getChildAt(1).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertEquals("LINK", ((TextView) sheet.findViewById(R.id.linkConfirmText)).getText().toString());
    assertEquals("Pairing code", ((EditText) sheet.findViewById(R.id.linkCodeInput)).getHint().toString());
    ((EditText) sheet.findViewById(R.id.linkCodeInput)).setText("3867");
    sheet.findViewById(R.id.linkConfirmText).performClick();
    String linked = LocalizedStrings.getInstance().getString("DEVICE_SUCCESSFULLY_LINKED");
    // 200 tries of 100 ms each allow about 20 s.
    idleUntil(200, () -> linked.equals(ShadowToast.getTextOfLatestToast())); // pairing waits 12 s
    assertEquals(linked, ShadowToast.getTextOfLatestToast());

    screen.showRemoveDialog(new HealthDevice("2", "Meter", 2, "VELNOVEL", meter.getAddress(), JhhDeviceType.MEDICAL,
        -1, meter.getAddress(), false, false, -1L, "", "", 0)); // as the saved meter's Remove does
    // idleUntil below allows about 5 s (50 × 100 ms) for the removal to end in its toast.
    ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();
    String removed = LocalizedStrings.getInstance().getString("SUCCESS_DEVICE_REMOVED");
    idleUntil(50, () -> removed.equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(removed, ShadowToast.getTextOfLatestToast());

    Backend.replies.put("/device-preference", "{'status':'success'}");
    screen.showSettingsDialog(new HealthDevice("1", "Band 1", 1, "Hannstar", band.getAddress(), JhhDeviceType.FITNESS_BAND,
        -1, band.getAddress(), false, true, -1L, "", "", 1)); // as a connected band's settings icon does
    // In a connected band's settings sheet, the unlink text reads Disconnect, with its label taken
    // from the localized strings.
    TextView disconnect = ShadowDialog.getLatestDialog().findViewById(R.id.deviceSettingsUnlinkText);
    assertEquals(LocalizedStrings.getInstance().getString("DISCONNECT"), disconnect.getText().toString());
    disconnect.performClick();
    String disconnected = LocalizedStrings.getInstance().getString("SUCCESS_DEVICE_DISCONNECTED");
    idleUntil(50, () -> disconnected.equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(disconnected, ShadowToast.getTextOfLatestToast());

    // Built with no intent, the screen lists the supported devices instead of the manage view.
    ManageDevicesActivity supported = Robolectric.buildActivity(ManageDevicesActivity.class).setup().get(); // no extras
    RecyclerView devices = supported.findViewById(R.id.recyclerView); // the supported devices
    idleUntil(50, () -> devices.getChildCount() > 0);
    assertEquals("Hannstar", ((TextView) devices.getChildAt(0).findViewById(R.id.deviceLabel)).getText().toString());
    devices.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    shown = supported.getSupportFragmentManager().findFragmentById(R.id.devicesFragmentContainer);
    // The fragment for the tapped first row must receive vendor_id 1 in its arguments.
    assertEquals(1, shown.requireArguments().getInt("vendor_id"));
    // The replies, the session token and the scanning flag are shared static state, reset here so
    // later tests don't inherit them.
    Backend.replies.clear();
    SignedInUser.session(null);
    meters.deviceManager.scanning = false;
  }

  /** The supported devices turned: the screen made anew lists them again. */
  @Test
  public void supportedDevicesTurnedAreListedAgain() throws Exception {
    // signIn's result is cast to Application for the shadow's grantPermissions.
    Application app = (Application) SignedInUser.signIn();
    shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
        "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
    shadowOf(app.getSystemService(android.location.LocationManager.class))
        .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    BluetoothAdapter.getDefaultAdapter().enable();
    // recreate() destroys the activity and builds a new one, and get() then returns the new
    // instance, whose list must fill again.
    ActivityController<ManageDevicesActivity> controller = Robolectric.buildActivity(ManageDevicesActivity.class).setup(); // no extras
    controller.recreate();
    RecyclerView devices = controller.get().findViewById(R.id.recyclerView);
    idleUntil(50, () -> devices.getChildCount() > 0);
    assertEquals("Hannstar", ((TextView) devices.getChildAt(0).findViewById(R.id.deviceLabel)).getText().toString());
  }

  /** Idles the main looper every 100 ms until done, at most tries times. */
  private static void idleUntil(int tries, BooleanSupplier done) throws InterruptedException {
    // The condition is checked before each sleep, so one that already holds costs no wait. When
    // the tries run out, the method returns quietly and the caller's assert reports the failure.
    for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      // The real sleep lets background threads finish; idling then runs what they posted to the
      // main looper.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
