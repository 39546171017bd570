package com.hh.healthhub.bpmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.bpmonitor.model.BPAddDetailsModel;
import com.hh.healthhub.bpmonitor.model.BpMeasurementValue;
import com.hh.healthhub.bpmonitor.ui.view.BPIntroActivity;
import com.hh.healthhub.bpmonitor.ui.view.BPMeasurementActivity;
import com.hh.healthhub.bpmonitor.ui.view.BPMonitorDescriptionActivity;
import com.hh.healthhub.bpmonitor.ui.view.BloodPressureMonitorGenerateResultActivity;
import com.hh.healthhub.bpmonitor.ui.view.BloodPressureMonitoringResultActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DeepLinkRouter;

/**
 * Blood pressure by camera: the description opens from its deep link and, once its box is ticked,
 * continues to the intro; on the measuring screen the camera engine (a device: the test posts its
 * readings) ends a measurement, and the picked physical condition sends the reading to the result
 * step, whose request has a hidden URL; the result screen shows a reading handed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BpByCameraTest {

  @Test
  public void aMeasurementGoesFromTheDescriptionToTheResult() throws Exception {
    Context context = SignedInUser.signIn();
    Intent intent = DeepLinkRouter.resolveDeepLink(context,
        Uri.parse("https://hh.example" + context.getString(R.string.deeplink_blood_pressure_monitor)));
    BPMonitorDescriptionActivity description =
        Robolectric.buildActivity(BPMonitorDescriptionActivity.class, intent).setup().get();
    ((CheckBox) description.findViewById(R.id.checkBox)).setChecked(true);
    description.findViewById(R.id.titleView).performClick();
    assertEquals(BPIntroActivity.class.getName(),
        shadowOf(description).getNextStartedActivity().getComponent().getClassName());

    Intent fromGuide = new Intent(context, BPMeasurementActivity.class)
        .putExtra("user_data", new BPAddDetailsModel("Asha", "Rao", "F", "160", "55", "34", "Asha Rao"))
        .putExtra("frompage", "myself");
    BPMeasurementActivity measuring = Robolectric.buildActivity(BPMeasurementActivity.class, fromGuide).setup().get();
    measuring.handler.obtainMessage(9, "100").sendToTarget();
    measuring.handler.obtainMessage(4, "121").sendToTarget();
    measuring.handler.obtainMessage(5, "79").sendToTarget();
    measuring.handler.obtainMessage(2, "72").sendToTarget();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, measuring.findViewById(R.id.completedLayout).getVisibility());
    measuring.findViewById(R.id.continueButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment sheet = (DialogFragment) measuring.getSupportFragmentManager()
        .findFragmentByTag("PhysicalConditionBottomSheet");
    sheet.getDialog().findViewById(R.id.secondaryText).performClick();
    Intent toResult = shadowOf(measuring).getNextStartedActivity();
    BpMeasurementValue reading = (BpMeasurementValue) toResult.getSerializableExtra("measurement_data");
    assertEquals("72", reading.getBpm());
    assertEquals("Resting", reading.getPhysicalCondition());

    BloodPressureMonitorGenerateResultActivity generating =
        Robolectric.buildActivity(BloodPressureMonitorGenerateResultActivity.class, toResult).setup().get();
    for (int i = 0; i < 50 && !generating.isFinishing(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(generating.isFinishing());

    reading.setSbp("121");
    reading.setDbp("79");
    BloodPressureMonitoringResultActivity result = Robolectric.buildActivity(
        BloodPressureMonitoringResultActivity.class,
        new Intent(context, BloodPressureMonitoringResultActivity.class).putExtra("measurement_data", reading))
        .setup().get();
    assertEquals("121", ((TextView) result.findViewById(R.id.sbpText)).getText().toString());
  }
}
