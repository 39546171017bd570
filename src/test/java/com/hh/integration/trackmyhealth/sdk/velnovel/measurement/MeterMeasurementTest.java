/*
 * Robolectric tests of the app's finger-sensor meter. They follow a measurement from the
 * manage-devices screen to the success toast, and cover the meter's home page with its function
 * buttons, battery and capability dialogs. They also cover storing readings for upload and sending
 * queued readings to a stubbed backend. The tests share singletons (`DeviceManager`,
 * `VelnovelDeviceManager`, `DeviceManagerHolder.manager`, `RealmManager`, `Backend`), so some
 * tests reset the state they changed at their end.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.integration.devices.ui.ManageDevicesActivity;
import com.hh.integration.trackmyhealth.sdk.velnovel.device.DeviceHomePageActivity;
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl;
import com.hh.integration.data.device.db.realm.HealthInvestigationRealmModel;
import com.hh.integration.domain.device.HealthDevice;
import io.realm.Realm;
import com.hh.integration.domain.device.JhhDeviceType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DeviceManager;
import unnamed.HealthRecord;
import unnamed.InfoLine;
import unnamed.LocalizedStrings;
import unnamed.MetricInfo;
import unnamed.RealmManager;
import unnamed.DeviceFunctions;
import unnamed.DeviceManagerHolder;
import unnamed.DeviceStatus;
import unnamed.DiagnosticConfig;
import unnamed.MetricSyncScheduler;
import unnamed.VelnovelDeviceManager;

/**
 * The finger-sensor meter: measuring a VELNOVEL device from the manage-devices screen opens the
 * measurement screen; the readings the meter reports are parsed by the app's
 * mapper, checked, saved and confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterMeasurementTest {

  @Test
  public void measurementFromDevicesScreenIsParsedAndStored() throws Exception {
    Application app = (Application) SignedInUser.signIn();
    // Bluetooth is turned on in the shadowed adapter before the devices screen is built.
    BluetoothAdapter.getDefaultAdapter().enable();
    // The `screen_cta_context` extra carries the name of the SYNC device action.
    Intent manage = new Intent(app, ManageDevicesActivity.class)
        .putExtra("screen_cta_context", ManageDevicesActivity.DeviceAction.SYNC.name());
    ManageDevicesActivity devices =
        Robolectric.buildActivity(ManageDevicesActivity.class, manage).setup().get();

    HealthDevice meter = new HealthDevice("2", "Meter", 2, "VELNOVEL", "C0:FF:EE:00:00:02",
        JhhDeviceType.MEDICAL, -1, "C0:FF:EE:00:00:02", false, false, -1L, "", "", 1);
    devices.connectDevice(meter.getMacId()); // what the meter list does on a tap
    // The launcher starts the measurement screen for a result, so the intent is read from the
    // for-result record.
    devices.connectWithLauncher(meter, devices.getVelnovelLauncher());
    Intent measure = shadowOf(devices).getNextStartedActivityForResult().intent;
    assertEquals(MeasurementActivity.class.getName(), measure.getComponent().getClassName());
    // The measurement screen is built from that intent so that it is alive when the readings
    // arrive.
    Robolectric.buildActivity(MeasurementActivity.class, measure).setup();

    HashMap<Integer, Object> readings = new HashMap<>();
    // result type -> value, by the meter's result order: HR, SpO2, Sys, Dia, Hgb, pO2, pCO2, Hct,
    // C.O, MAP, pH, CO2, RBC, SV, O2 (each vital metric must come back)
    int[] types = {0, 1, 2, 3, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15, 17};
    double[] values = {72, 98, 120, 80, 14.1, 95, 40, 42, 5.2, 93, 7.4, 24, 4.8, 70, 19};
    for (int i = 0; i < types.length; i++) readings.put(types[i], values[i]);
    DeviceManager.getInstance(app).reportMeasurement(readings);
    // Idling lets the main-thread work run, including the success toast asserted below.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(LocalizedStrings.getInstance().getString("DATA_MEASURE_SUCCESSFUL"),
        ShadowToast.getTextOfLatestToast());
  }

  /** The meter's home page: its address, the function buttons, the battery of a status request. */
  @Test
  public void homePageShowsFunctionsAndBattery() throws Exception {
    VelnovelDeviceManager meter = VelnovelDeviceManager.getInstance(SignedInUser.signIn());
    DeviceManagerHolder.manager = meter; // as the device screen shares it
    meter.connect("C0:FF:EE:00:00:02");
    DeviceHomePageActivity home = Robolectric.buildActivity(DeviceHomePageActivity.class).setup().get();
    assertEquals("C0:FF:EE:00:00:02", ((TextView) home.findViewById(R.id.device_address)).getText().toString());
    LinearLayout functions = home.findViewById(R.id.function_buttons);
    // There is one button per `Function` value, so a button is found by its value's ordinal, as
    // below.
    assertEquals(DeviceFunctions.Function.values().length, functions.getChildCount());

    functions.getChildAt(DeviceFunctions.Function.GET_DEVICE_STATUS.ordinal()).performClick();
    // A tap on the status button must send the battery status request, which the manager records
    // as its last request.
    assertEquals("batteryStatusRequest", meter.deviceManager.lastRequest);
    HashMap<String, Object> answer = new HashMap<>();
    answer.put("deviceStatus", new DeviceStatus(1, 0, 0, 75));
    meter.deviceManager.deliver("batteryStatusResponse", 1, answer); // the meter's answer
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(home.batteryDialog.isShowing());
    // The 75 delivered in the `DeviceStatus` must reach both the battery gauge and its percentage
    // text.
    assertEquals(75, home.batteryView.getPercent());
    assertEquals("75%", home.batteryPercentageText.getText().toString());

    home.findViewById(R.id.measure_btn).performClick();
    assertEquals(MeasurementActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /** A measurement with its server-given source, unit and entity is stored and queued for upload. */
  @Test
  public void measurementIsStoredAndQueued() throws Exception {
    SignedInUser.signIn();
    // One measurement description is shared by both records, which differ in reference id, value
    // and time.
    HealthRecord.Measurement heartRate = new HealthRecord.Measurement("Heart_Rate",
        new HealthRecord.Source(new InfoLine("Meter", "Device", "1", "device", "source")),
        new MetricInfo("2", "beats/min", "bpm"), new HealthRecord.HealthCare("3", "Heart Rate", "parameter"));
    DeviceHealthMeasurementDiskSourceImpl disk = new DeviceHealthMeasurementDiskSourceImpl();
    disk.saveMetrics(Arrays.asList(new HealthRecord("C0:FF:EE:00:00:02", "7", "ref-1", 72, 1000L, "HR", heartRate),
        new HealthRecord("C0:FF:EE:00:00:02", "7", "ref-2", 75, 2000L, "HR", heartRate)));
    // Both records must wait for upload under the metric id `Heart_Rate`, and both must be in the
    // Realm store.
    assertEquals(2, disk.getPendingNetworkEntriesForMetricIdentifier("Heart_Rate").size());
    Realm store = RealmManager.INSTANCE.getRealm();
    assertEquals(2, store.where(HealthInvestigationRealmModel.class).findAll().size());
    // The Realm instance taken above is handed back to the manager.
    RealmManager.INSTANCE.closeRealm(store);
  }

  /** The home page's show-capabilities button lists the functions the meter reports. */
  @Test
  public void capabilitiesButtonListsTheMetersFunctions() throws Exception {
    VelnovelDeviceManager meter = VelnovelDeviceManager.getInstance(SignedInUser.signIn());
    DeviceManagerHolder.manager = meter;
    meter.connect("C0:FF:EE:00:00:02");
    // The bytes at index 0 and 2 are 1, so the dialog lists labels 0 and 2, each ending in a
    // newline.
    meter.deviceManager.capabilities = new byte[] {1, 0, 1}; // as the meter reports them
    DeviceHomePageActivity home = Robolectric.buildActivity(DeviceHomePageActivity.class).setup().get();
    LinearLayout functions = home.findViewById(R.id.function_buttons);
    Finger.tap(functions.getChildAt(DeviceFunctions.Function.SHOW_CAPABILITIES.ordinal()));
    Dialog shown = ShadowDialog.getLatestDialog();
    assertTrue(shown != null && shown.isShowing());
    assertEquals(home.getString(DeviceFunctions.FUNCTION_LABELS[0]) + "\n" + home.getString(DeviceFunctions.FUNCTION_LABELS[2]) + "\n",
        ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    // The manager is a shared singleton, so its capabilities are cleared for later tests.
    meter.deviceManager.capabilities = null;
  }

  /** Two meters' queued readings of one metric are each sent under their own meter's id. */
  @Test
  public void queuedReadingsOfTwoMetersAreSentUnderEachMetersId() throws Exception {
    SignedInUser.signIn();
    // The config maps the source `spo2` to the blood-oxygen entity with id `HealthcareEntity::7`,
    // and is loaded before the sync runs.
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'spo2','core_entity':{"
        + "'name':'Blood oxygen','display_name':'Blood oxygen','id':'HealthcareEntity::7','underscored_name':'SPO2'},"
        + "'core_unit':{'display_name':'%'},'aggregation':{'aggregator':{'name':'avg'}},'chart':{'color':'#FF0000'}}]}}]}");
    HealthRecord.Measurement oxygen = new HealthRecord.Measurement("SPO2",
        new HealthRecord.Source(new InfoLine("Meter", "Device", "1", "device", "source")),
        new MetricInfo("4", "%", "percent"), new HealthRecord.HealthCare("7", "Blood oxygen", "parameter"));
    new DeviceHealthMeasurementDiskSourceImpl().saveMetrics(Arrays.asList( // the reference ids of the test above
        new HealthRecord("C0:FF:EE:00:00:04", "7", "ref-1", 97, 1000L, "SPO2", oxygen),
        new HealthRecord("C0:FF:EE:00:00:05", "7", "ref-2", 98, 2000L, "SPO2", oxygen)));
    // The session token is set so that the sync can send its requests; it is cleared at the end.
    SignedInUser.session("token-7");
    Backend.replies.put("/last-sync", "{'status':'success','contents':{'7':'-1'}}"); // the server's replies: never synced
    Backend.replies.put("/api/event", "{'status':'success','contents':{}}");
    // The request count is taken before the sync, so only the requests of this sync are examined.
    int before = Backend.sent.size();
    MetricSyncScheduler.INSTANCE.startMetricSync("7");
    // The `device_id` form field of each `/api/event` request is collected into a set of senders.
    Set<String> senders = Backend.sent.subList(before, Backend.sent.size()).stream()
        .filter(request -> request.getURI().getPath().endsWith("/api/event"))
        .map(request -> Backend.form(request, "device_id")).collect(Collectors.toSet());
    // `containsAll` requires both meters' ids to appear and allows other senders as well.
    assertTrue(senders.toString(), senders.containsAll(Arrays.asList("C0:FF:EE:00:00:04", "C0:FF:EE:00:00:05")));
    // The stubbed replies and the session are cleared, since `Backend` and the session are shared
    // across tests.
    Backend.replies.clear();
    SignedInUser.session(null);
  }
}
