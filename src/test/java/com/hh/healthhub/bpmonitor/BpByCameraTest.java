/*
 * Drives the blood-pressure-by-camera flow end to end under Robolectric, and separately checks
 * that the measuring screen creates its camera controller only after its camera permission request
 * is answered as granted. Screens are chained by reading the Intent each tap started from the
 * current activity's shadow and building the next activity from it by hand, so each step relies on
 * the tap before it having started that screen. Measuring states are driven by posting messages to
 * the activity's handler and then idling the main looper, which is when the queued messages are
 * handled and the views change.
 */
package com.hh.healthhub.bpmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.bpmonitor.model.BPAddDetailsModel;
import com.hh.healthhub.bpmonitor.model.BpMeasurementValue;
import com.hh.healthhub.bpmonitor.ui.view.BPIntroActivity;
import com.hh.healthhub.bpmonitor.ui.view.BPMeasurementActivity;
import com.hh.healthhub.bpmonitor.ui.view.BPMonitorDescriptionActivity;
import com.hh.healthhub.bpmonitor.ui.view.BloodPressureGuideActivity;
import com.hh.healthhub.bpmonitor.ui.view.BloodPressureMonitorChooseForWhom;
import com.hh.healthhub.bpmonitor.ui.view.BloodPressureMonitorGenerateResultActivity;
import com.hh.healthhub.bpmonitor.ui.view.BloodPressureMonitoringResultActivity;
import com.hh.healthhub.bpmonitor.ui.view.ImportantNotesActivity;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unnamed.DeepLinkRouter;

/**
 * Blood pressure by camera: the description opens from its deep link and, once its box is ticked,
 * continues to the intro (forward and back by its images); on the measuring screen the camera engine (a device: the test posts its
 * readings) ends a measurement, and the picked physical condition sends the reading to the result
 * step, whose request has a hidden URL; the result screen shows a reading handed to it, and its
 * notes, health profile, cut-offs and retake open, and its recommendations (the carousel) page by
 * Next to the three tips, whose Close closes them. Controls are tapped at their place on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BpByCameraTest {

  /**
   * One long scenario in which each assertion also yields the Intent or view the next step needs,
   * so an early failure stops every later check.
   */
  @Test
  public void aMeasurementGoesFromTheDescriptionToTheResult() throws Exception {
    // The context returned by the sign-in helper supplies the deep-link path string and the
    // Intents built by hand further down.
    Context context = SignedInUser.signIn();
    // The URI is the deep-link path resource appended to a fixed https host, and the Intent the
    // router resolves it to is the one that launches the description screen.
    Intent intent = DeepLinkRouter.resolveDeepLink(context,
        Uri.parse("https://hh.example" + context.getString(R.string.deeplink_blood_pressure_monitor)));
    BPMonitorDescriptionActivity description =
        Robolectric.buildActivity(BPMonitorDescriptionActivity.class, intent).setup().get();
    ((CheckBox) description.findViewById(R.id.checkBox)).setChecked(true);
    // Read back after the tap rather than launched, the started Intent is used to build the intro
    // by hand on the following lines.
    Finger.tap(description.findViewById(R.id.titleView));
    Intent toIntro = shadowOf(description).getNextStartedActivity();
    assertEquals(BPIntroActivity.class.getName(), toIntro.getComponent().getClassName());
    BPIntroActivity introScreen = Robolectric.buildActivity(BPIntroActivity.class, toIntro).setup().get();
    // The primary image moves forward to the choose-for-whom screen, checked by the class name of
    // the Intent it starts.
    Finger.tap(introScreen.findViewById(R.id.primaryImage));
    assertEquals(BloodPressureMonitorChooseForWhom.class.getName(),
        shadowOf(introScreen).getNextStartedActivity().getComponent().getClassName());
    // The secondary image works as back: instead of starting a screen, the intro finishes.
    Finger.tap(introScreen.findViewById(R.id.secondaryImage));
    assertTrue(introScreen.isFinishing());

    // The same Intent and extras launch both the guide and the measuring screen below; only the
    // activity class passed to buildActivity differs.
    Intent fromGuide = new Intent(context, BPMeasurementActivity.class)
        .putExtra("user_data", new BPAddDetailsModel("Asha", "Rao", "F", "160", "55", "34", "Asha Rao"))
        .putExtra("frompage", "myself");
    BloodPressureGuideActivity guide = Robolectric.buildActivity(BloodPressureGuideActivity.class, fromGuide).setup().get();
    assertEquals("Next", ((TextView) guide.findViewById(R.id.nextButton)).getText().toString());
    Finger.tap(guide.findViewById(R.id.backButton));
    assertTrue(guide.isFinishing());
    BPMeasurementActivity measuring = Robolectric.buildActivity(BPMeasurementActivity.class, fromGuide).setup().get();
    // Joins with commas, in a fixed order, the resource entry names of whichever of the five state
    // views are shown, so one string comparison checks both which are visible and which are
    // hidden; after the three readings below it yields completedTitle,continueButton.
    Supplier<String> stateShown = () -> IntStream.of(R.id.noFingerText, R.id.screeningDisturbedText, R.id.measuringStatusText,
        R.id.completedTitle, R.id.continueButton).filter(id -> measuring.findViewById(id).isShown())
        .mapToObj(id -> measuring.getResources().getResourceEntryName(id)).collect(Collectors.joining(","));
    // Before any message is posted, only the no-finger hint is on screen.
    assertEquals("noFingerText", stateShown.get());
    // sendToTarget only queues the message, and nothing is handled until the looper is idled, so
    // the check after the idle sees the effect of both messages together.
    measuring.handler.obtainMessage(9, "100").sendToTarget();
    measuring.handler.obtainMessage(10, "15").sendToTarget(); // a countdown tick: measuring
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("measuringStatusText", stateShown.get());
    // Three values are posted before a single idle; the screen then reaches its completed state,
    // and 72 is the value the saved reading later carries as its bpm.
    measuring.handler.obtainMessage(4, "121").sendToTarget();
    measuring.handler.obtainMessage(5, "79").sendToTarget();
    measuring.handler.obtainMessage(2, "72").sendToTarget();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("completedTitle,continueButton", stateShown.get());
    Finger.tap(measuring.findViewById(R.id.continueButton));
    // Idling lets the pending fragment transaction run, so the bottom sheet can be found by its
    // tag.
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment sheet = (DialogFragment) measuring.getSupportFragmentManager()
        .findFragmentByTag("PhysicalConditionBottomSheet");
    // the sheet opens half-way; a finger drags it up to its Save
    ((BottomSheetDialog) sheet.getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    // The secondary text acts as the sheet's Save; the test taps no condition, and the reading
    // still leaves with Resting, as asserted below.
    Finger.tap(sheet.getDialog().findViewById(R.id.secondaryText));
    Intent toResult = shadowOf(measuring).getNextStartedActivity();
    // The reading travels as a Serializable extra under measurement_data, which is also the key
    // the result screen is given later.
    BpMeasurementValue reading = (BpMeasurementValue) toResult.getSerializableExtra("measurement_data");
    assertEquals("72", reading.getBpm());
    assertEquals("Resting", reading.getPhysicalCondition());

    BloodPressureMonitorGenerateResultActivity generating =
        Robolectric.buildActivity(BloodPressureMonitorGenerateResultActivity.class, toResult).setup().get();
    // Polls in real time, up to 50 rounds of 100 ms (about 5 s), idling the main looper after each
    // sleep so that posted callbacks run; the loop stops as soon as the screen finishes, and the
    // assertion fails if 5 s pass first.
    for (int i = 0; i < 50 && !generating.isFinishing(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(generating.isFinishing());

    // The result screen is built from this same reading with systolic 121 and diastolic 79 set on
    // it, the values posted during measuring.
    reading.setSbp("121");
    reading.setDbp("79");
    BloodPressureMonitoringResultActivity result = Robolectric.buildActivity(
        BloodPressureMonitoringResultActivity.class,
        new Intent(context, BloodPressureMonitoringResultActivity.class).putExtra("measurement_data", reading))
        .setup().get();
    assertEquals("121", ((TextView) result.findViewById(R.id.sbpText)).getText().toString());
    Finger.tap(result.findViewById(R.id.notesButton));
    assertEquals(ImportantNotesActivity.class.getName(),
        shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(result.findViewById(R.id.healthProfileButton));
    assertNotNull(shadowOf(result).getNextStartedActivity());
    Finger.tap(result.findViewById(R.id.cutOffsButton));
    // The cut-offs dialog is dismissed here so that the next getLatestDialog returns the tips
    // sheet, not this dialog.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    // The pager's first child is the RecyclerView holding its pages, and that gives access to the
    // first page's view holder.
    RecyclerView carousel = (RecyclerView) ((ViewGroup) result.findViewById(R.id.viewPager)).getChildAt(0);
    Finger.tap(carousel.findViewHolderForAdapterPosition(0).itemView); // the recommendations' first page
    BottomSheetDialog tips = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    // The same subtitle view is kept and tapped as Next and, on the last tip, as Close.
    View next = tips.findViewById(R.id.subtitleText);
    Finger.drag(tips.findViewById(R.id.iconImage), -300); // the half-open sheet up to its Next
    // Two Next taps move from the first tip to the third, and the adapter count confirms that
    // there are three.
    Finger.tap(next);
    Finger.tap(next);
    assertEquals(3, ((RecyclerView) tips.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    Finger.drag(tips.findViewById(R.id.footerText), -100); // the three tips' Close up into view
    assertTrue(Finger.wholeOnScreen(next));
    Finger.tap(next); // Close
    assertFalse(tips.isShowing());
    // Retake opens an alert whose OK, once tapped, finishes the result screen.
    Finger.tap(result.findViewById(R.id.retakeButton));
    Finger.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok));
    assertTrue(result.isFinishing());
    // The measuring screen, still open from the first half, finishes on its back button.
    Finger.tap(measuring.findViewById(R.id.backButton));
    assertTrue(measuring.isFinishing());
  }

  @Test
  public void atFirstLaunchTheCameraStartsOnceItsPermissionIsGranted() throws Exception {
    Context context = SignedInUser.signIn();
    Intent fromGuide = new Intent(context, BPMeasurementActivity.class)
        .putExtra("user_data", new BPAddDetailsModel("Asha", "Rao", "F", "160", "55", "34", "Asha Rao"))
        .putExtra("frompage", "myself");
    // Setting up the screen makes it request the camera permission straight away, so the request
    // can be read from its shadow.
    BPMeasurementActivity measuring = Robolectric.buildActivity(BPMeasurementActivity.class, fromGuide).setup().get();
    PermissionsRequest asked = shadowOf(measuring).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the user reads the permission dialog
    // With no answer to the request, three seconds of idling still leave the camera controller
    // null.
    assertNull(measuring.cameraController);
    // The application's shadow is granted the permission before the callback runs, so a permission
    // check made inside the callback sees it as granted; the callback is then called with the same
    // request code and permissions the activity asked for.
    shadowOf(measuring.getApplication()).grantPermissions(Manifest.permission.CAMERA); // Allow
    measuring.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // Another three seconds of idling after the grant is enough for the controller to be created.
    assertNotNull(measuring.cameraController);
  }
}
