/*
 * Two Robolectric tests walk the chart screens by hand. Each screen is built with
 * Robolectric.buildActivity from the intent the previous screen started, read off its shadow with
 * getNextStartedActivity, so each click that opens a screen is followed by one such read. Views
 * are driven directly, through performClick or an item view's own onClick with its edit or chart
 * icon, and checked through their fields and text. Background work is waited for by loops of at
 * most 50 rounds of 100 ms that idle the main looper, and shown lays a list out at a fixed size so
 * its rows exist before they are read.
 */
package com.hh.healthhub.new_activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.healthchart.ui.AddBMIParameterEntryActivity;
import com.hh.healthhub.healthchart.ui.AddMPHealthParameterEntryActivity;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.ApiEndpoints;
import unnamed.HealthChartGroupView;
import unnamed.HealthChartItemView;
import unnamed.HealthChartView;
import unnamed.LocalizedStrings;
import unnamed.NotificationIntentHelper;

/**
 * Health charts from a chart notification: the groups list shows the panels; a tapped panel opens
 * its chart with the panel's parameters; a parameter with no reading opens its entry form, whose
 * save sends the reading (hidden URL: the request's own error path); its chart icon opens the
 * parameter's details page. Another panel's parameter opens the plain entry form, which refuses a
 * negative value; its blood pressure form sends both readings (hidden URL: the error path), and
 * stores them from a success reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

  /**
   * getNextStartedActivity removes the intent it returns, so each read here takes the intent
   * started by the click just before it.
   */
  @Test
  public void aChartNotificationOpensThePanelsAndAParameterEntry() throws Exception {
    SignedInUser.signIn();

    // The intent comes from the notification helper, so the groups screen is entered the way a
    // chart notification enters it.
    Intent fromNotification = NotificationIntentHelper.buildIntentForAction(RuntimeEnvironment.getApplication(),
        NotificationIntentHelper.ACTION_OPEN_CHART_GROUP, 0, "");
    // setup() takes the activity through create, start, resume and visible before the list is
    // read.
    HealthChartGroupsActivity groups = Robolectric.buildActivity(HealthChartGroupsActivity.class, fromNotification).setup().get();
    HealthChartGroupView panel = (HealthChartGroupView) shown(groups).getChildAt(0);
    String panelName = ((TextView) panel.findViewById(R.id.group_name_text_view)).getText().toString();
    // The click starts the chart activity; only its intent is recorded, and the next statement
    // builds the screen from it.
    panel.performClick();

    HealthChartActivity chart = Robolectric.buildActivity(HealthChartActivity.class,
        shadowOf(groups).getNextStartedActivity()).setup().get();
    // The chart's toolbar title equal to the panel's name shows the chart opened for the tapped
    // panel.
    assertEquals(panelName, ((TextView) chart.findViewById(R.id.toolbar_title)).getText().toString());
    HealthChartItemView parameter = (HealthChartItemView) shown(chart).getChildAt(0);
    String parameterName = ((TextView) parameter.findViewById(R.id.group_name_text_view)).getText().toString();
    // The item view is its own click listener, so the edit icon is passed to its onClick instead
    // of being tapped.
    parameter.onClick(parameter.editIcon);

    Intent entry = shadowOf(chart).getNextStartedActivity();
    // The form's class is taken from the intent and loaded by name, since the parameter decides
    // which entry form opens.
    Activity form = Robolectric.buildActivity(
        Class.forName(entry.getComponent().getClassName()).asSubclass(Activity.class), entry).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(form.isFinishing());
    AddBMIParameterEntryActivity weightForm = (AddBMIParameterEntryActivity) form; // the first panel's weight
    weightForm.entryView.getWeightTextBox().setText("70");
    // Resetting makes getTextOfLatestToast null again, so awaitToast waits for a toast raised by
    // this save instead of returning at once.
    ShadowToast.reset();
    weightForm.entryView.saveButton.performClick();
    // Polls for at most 50 × 100 ms, about five seconds.
    awaitToast();
    assertEquals(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), ShadowToast.getTextOfLatestToast());
    Locale locale = Locale.getDefault();
    // The default locale is put back in finally so later tests keep their own locale even if
    // setText throws.
    Locale.setDefault(Locale.GERMANY); // a device whose decimal separator is a comma: the BMI is still worked out
    try {
      weightForm.entryView.getHeightTextBox().setText("175");
    } finally {
      Locale.setDefault(locale);
    }
    // 70 kg over 1.75 m squared is 70 / 3.0625 = 22.857…, so the shown BMI begins with 22.8.
    assertTrue(weightForm.entryView.getBMIText().startsWith("22.8"));

    // Same parameter item as before, now its chart icon, which opens the details page.
    parameter.onClick(parameter.chartIcon);
    HealthParameterDetailsActivity details = Robolectric.buildActivity(HealthParameterDetailsActivity.class,
        shadowOf(chart).getNextStartedActivity()).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(details.isFinishing());
    assertEquals(parameterName, ((TextView) details.findViewById(R.id.toolbar_title)).getText().toString());

    ((HealthChartGroupView) shown(groups).getChildAt(1)).performClick(); // vitals: heart rate's plain form
    HealthChartActivity vitals = Robolectric.buildActivity(HealthChartActivity.class,
        shadowOf(groups).getNextStartedActivity()).setup().get();
    // Row 1 of the vitals chart is heart rate; row 0 is blood pressure.
    HealthChartItemView heartRate = (HealthChartItemView) shown(vitals).getChildAt(1);
    heartRate.onClick(heartRate.editIcon);
    AddHealthParameterEntryActivity rateForm = Robolectric.buildActivity(AddHealthParameterEntryActivity.class,
        shadowOf(vitals).getNextStartedActivity()).setup().get();
    // A negative value is refused by the form: only one idle of the main looper precedes the
    // check, with no polling.
    rateForm.valueInput.setText("-5");
    rateForm.saveButton.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(LocalizedStrings.getInstance().getString("ENTER_NON_NEG_VALUE"), ShadowToast.getTextOfLatestToast());

    HealthChartItemView pressure = (HealthChartItemView) shown(vitals).getChildAt(0); // blood pressure systolic
    pressure.onClick(pressure.editIcon);
    AddMPHealthParameterEntryActivity bpForm = Robolectric.buildActivity(AddMPHealthParameterEntryActivity.class,
        shadowOf(vitals).getNextStartedActivity()).setup().get();
    bpForm.systolicInput.setText("124");
    bpForm.diastolicInput.setText("82");
    // Reset again so the heart rate form's rejection toast cannot end the wait below.
    ShadowToast.reset();
    bpForm.saveButton.performClick();
    awaitToast();
    assertEquals(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), ShadowToast.getTextOfLatestToast());
    // One logged post to the investigation path must carry both readings, written as the decimal
    // numbers 124.0 and 82.0.
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Posting url to " + ApiEndpoints.investigationPath + " ")
        && log.msg.contains("\"value\":124.0") && log.msg.contains("\"value\":82.0")));
    // Backend.replies maps a path to a canned reply; this success reply holds the two stored
    // readings, one row per reading, sharing one date.
    Backend.replies.put(ApiEndpoints.investigationPath, "{status:'success',contents:[" // the readings stored
        + "{id:2,value:124,type:3,category:1,date:'2026-01-05T09:30:00Z'},{id:3,value:82,type:2,category:1,date:'2026-01-05T09:30:00Z'}]}");
    bpForm.saveButton.performClick();
    // peekNextStartedActivity leaves the intent queued, so the loop can watch for it and the read
    // below still gets it.
    for (int i = 0; i < 50 && shadowOf(bpForm).peekNextStartedActivity() == null; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
    // The replies map is static and shared, so it is emptied before any assertion can fail and
    // leave the canned reply behind.
    Backend.replies.clear();
    Intent back = shadowOf(bpForm).getNextStartedActivity();
    assertEquals(HealthChartActivity.class.getName(), back.getComponent().getClassName());
    HealthChartActivity vitalsAgain = Robolectric.buildActivity(HealthChartActivity.class, back).setup().get();
    HealthChartItemView saved = (HealthChartItemView) shown(vitalsAgain).getChildAt(0); // the chart shows the reading
    // The rebuilt chart's first row now shows the saved systolic reading.
    assertTrue(saved.subTextView.getText().toString().startsWith("124"));
    assertEquals(View.VISIBLE, saved.chartIcon.getVisibility());
    saved.onClick(saved.chartIcon); // its details page lists it
    HealthParameterDetailsActivity pressures = Robolectric.buildActivity(HealthParameterDetailsActivity.class,
        shadowOf(vitalsAgain).getNextStartedActivity()).setup().get();
    HealthChartView pressureChart = (HealthChartView) ((ViewGroup) pressures.findViewById(R.id.health_chart_graph_main_layout)).getChildAt(0);
    // The details chart fills its adapter later, so this polls up to about five seconds for the
    // first entry.
    for (int i = 0; i < 50 && pressureChart.adapter.getCount() == 0; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
    // The two reply rows end up as a single chart entry, with systolic 124 as its primary value
    // and diastolic 82 as its secondary.
    assertEquals(1, pressureChart.adapter.getCount());
    assertEquals(124, pressureChart.adapter.items.get(0).getPrimaryValue());
    assertEquals(82, pressureChart.adapter.items.get(0).getSecondaryValue());
  }

  /** Back from a panel's chart to the open groups list: the list is told that panel, not the first one. */
  @Test
  public void backFromAChartTellsTheGroupsListThatPanel() throws Exception {
    SignedInUser.signIn();
    Intent fromNotification = NotificationIntentHelper.buildIntentForAction(RuntimeEnvironment.getApplication(),
        NotificationIntentHelper.ACTION_OPEN_CHART_GROUP, 0, "");
    // The controller is kept rather than only its activity, so a later intent can be delivered to
    // this same groups screen.
    ActivityController<HealthChartGroupsActivity> groups =
        Robolectric.buildActivity(HealthChartGroupsActivity.class, fromNotification).setup();
    ((HealthChartGroupView) shown(groups.get()).getChildAt(1)).performClick(); // vitals
    // Kept so its chart_group_id can be compared after the round trip.
    Intent vitals = shadowOf(groups.get()).getNextStartedActivity();
    HealthChartActivity chart = Robolectric.buildActivity(HealthChartActivity.class, vitals).setup().get();
    chart.onBackPressed();
    // The intent the chart started on back is handed to the open groups screen as a new intent.
    groups.newIntent(shadowOf(chart).getNextStartedActivity());
    // -1 is only the default when the extra is absent.
    assertEquals(vitals.getIntExtra("chart_group_id", -1), groups.get().getIntent().getIntExtra("chart_group_id", -1));
  }

  /**
   * Waits for any toast, idling the main looper between 100 ms sleeps, and returns quietly after
   * 50 rounds; the caller's assertion then fails. The caller must reset ShadowToast first, or an
   * older toast ends the wait at once.
   */
  private static void awaitToast() throws InterruptedException {
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
  }

  /**
   * Both the groups and chart screens hold their list under health_chart_list_view, so one helper
   * serves both.
   */
  private static ListView shown(Activity screen) {
    // Idling first lets rows posted to the main looper reach the adapter.
    ShadowLooper.idleMainLooper();
    ListView list = screen.findViewById(R.id.health_chart_list_view);
    // Without an exact measure and layout the ListView creates no child views, and getChildAt
    // would return null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }
}
