/*
 * Robolectric tests of the lab-parameter screens and the add-record screen, driven as a user would
 * through deep links, taps and drags. Each test signs a user in, marks the device online and loads
 * a metric mapping into DiagnosticConfig before any screen is built. Canned server replies go into
 * Backend.replies, keyed by a path ending, and only while SignedInUser.session holds a token; both
 * are cleared again once the awaited request is answered. Asynchronous results are awaited by
 * loops that sleep 100 ms and idle the main looper, up to 50 times. Sent requests are checked
 * through Backend.sent or through the client's own request log lines in ShadowLog.
 */
package com.hh.labparameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.MainLooper;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.integration.healthpatri.addnewrecord.AddRecordActivity;
import com.hh.trends.ui.details.ReadMoreInfoTextFragment;
import com.hh.trends.ui.details.TrendsDetailsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DeepLinkRouter;
import unnamed.DiagnosticConfig;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.SetGoalBottomSheetDialog;

/**
 * Online, the charts deep link opens the lab-parameter panels; a tapped panel opens its details, which
 * list the parameters' latest readings as the server's reply carries them; a parameter's row, tapped,
 * opens its trend details, whose history (hidden URL) stays empty, and their read-more. Given
 * the metric's configuration and a week's four readings as the server's replies carry them, the trend's
 * week tab, tapped on its page, shows their average and lists them, each row dragged on screen and read there.
 */
@RunWith(RobolectricTestRunner.class)
public class LabParametersTest {

  /**
   * Walks one path: panel list, panel details, a parameter's trend with no history, the same trend
   * with a week of history, and finally its read-more page.
   */
  @Test
  public void chartsLinkListsThePanelsAndATappedPanelOpensItsDetails() throws Exception {
    // Sign-in and the online flag come first, because the screens read them when they are created.
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();
    // One mapping, metric id 101 with display unit mg/dL; that unit is what later turns the
    // reading 95 into "95 mg/dL".
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'bsf',"
        + "'core_entity':{'name':'Blood Sugar Fasting','display_name':'Blood Sugar Fasting','id':'HealthcareEntity::101',"
        + "'underscored_name':'Blood_Sugar_Fasting'},"
        + "'core_unit':{'display_name':'mg/dL'},'aggregation':{'aggregator':{'name':'avg'}},'chart':{'color':'#FF0000'},"
        + "'display_sources':[{'display_source_name':{'name':'All'}}]}]}}]}");

    // The host part only makes the URI absolute; the router matches on the path taken from the
    // string resource.
    Intent intent = DeepLinkRouter.resolveDeepLink(app,
        Uri.parse("https://app.example" + app.getString(R.string.deeplink_healthchart)));
    // Resolving through the package manager checks that the manifest routes this intent to the
    // groups screen, not merely that the activity can be built.
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(LabParametersGroupsActivity.class.getName(), target.activityInfo.name);
    // setup() runs the activity through create, start, resume and visible before the test touches
    // its views.
    LabParametersGroupsActivity screen =
        Robolectric.buildActivity(LabParametersGroupsActivity.class, intent).setup().get();
    // Idling runs the work the screen posted while starting, so the panel list is bound before it
    // is counted.
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView panels = screen.findViewById(R.id.recyclerView);
    // The panel count comes from the screen's own panel list, not from the one mapping loaded
    // above.
    assertEquals(11, panels.getAdapter().getItemCount());
    TextView title = screen.findViewById(R.id.toolbar_title);
    assertEquals(LocalizedStrings.getInstance().getString("CHARTS"), title.getText().toString());

    // The token must be set before the tap, so that the panel's request finds a session and the
    // canned reply.
    SignedInUser.session("token-7");
    Backend.replies.put("/latest_data", "{'status':'success','contents':{'data':[{'metric_id':'101',"
        + "'datetime':'2026-12-14T00:00:00Z','value':95}]}}"); // the panel's readings, as the server replies
    // Position 1 is the panel whose title, checked below, is the sugar panel.
    Finger.tap(panels.findViewHolderForAdapterPosition(1).itemView);
    shadowOf(Looper.getMainLooper()).idle();
    Fragment shown = screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container);
    assertTrue(shown instanceof LabParametersGroupDetailsFragment);
    assertEquals(LocalizedStrings.getInstance().getString("SUGAR_PANEL"), title.getText().toString());
    RecyclerView parameters = shown.requireView().findViewById(R.id.recyclerView);
    // MainLooper.waitFor keeps running the looper until the panel's reply has bound at least one
    // row.
    MainLooper.waitFor(() -> parameters.getChildCount() > 0);
    // With no session and no replies left, the trend's first history request gets no data, which
    // is what makes the empty view appear below.
    Backend.replies.clear(); // it answered the panel's request only
    SignedInUser.session(null);

    Finger.tap(parameters.getChildAt(0)); // the Blood Sugar Fasting row
    shadowOf(Looper.getMainLooper()).idle();
    Fragment details = screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container);
    assertTrue(details instanceof TrendsDetailsFragment);
    // Waits up to 50 × 100 ms = 5 s for the empty view.
    View noReadings = details.requireView().findViewById(R.id.emptyView);
    for (int i = 0; i < 50 && noReadings.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, noReadings.getVisibility());

    // Four daily averages, newest first, plus a summary average of 95; the summary is what the
    // value text shows and the four entries become the history rows.
    String readings = "{'status':'success','contents':{'user_id':'7','source_type':['all'],'data':[{'metric_id':'101',"
        + "'metric_data':[{'datetime':'2026-12-14T00:00:00Z','values':{'average':95,'number_of_measurements':2}},"
        + "{'datetime':'2026-12-13T00:00:00Z','values':{'average':104,'number_of_measurements':1}},"
        + "{'datetime':'2026-12-12T00:00:00Z','values':{'average':88,'number_of_measurements':1}},"
        + "{'datetime':'2026-12-11T00:00:00Z','values':{'average':92,'number_of_measurements':1}}],"
        + "'summary':{'average':95,'number_of_measurements':2}}]}}";
    // The session and reply are put back only after the empty state is seen, so the earlier
    // request cannot consume them.
    SignedInUser.session("token-7");
    Backend.replies.put("/aggregated_metric_data", readings); // the server's reply
    // idleFor advances the looper's clock by 500 ms, so delayed posts also run; idle() alone runs
    // only tasks that are already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the details' first refresh
    // The week tab's tap issues the aggregated request that the new reply answers.
    Finger.tap(details.requireView().findViewById(R.id.trends_details_week));
    TrendsDetailsFragment trend = (TrendsDetailsFragment) details;
    for (int i = 0; i < 50 && trend.getAdapter().getItemCount() == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Four rows, one for each metric_data entry; the value text is the summary average with the
    // mapping's unit.
    assertEquals(4, trend.getAdapter().getItemCount());
    assertEquals("95 mg/dL", ((TextView) details.requireView().findViewById(R.id.valueText)).getText().toString());
    // An extra idle lets the list lay out its rows, so view holders exist for each position.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView history = details.requireView().findViewById(R.id.recyclerView);
    List<String> rows = new ArrayList<>();
    // The history list sits inside a scroll view, so a row can be bound while it is still off
    // screen; each drag moves the content 150 px, at most ten times per row.
    for (int i = 0; i < 4; i++) { // each history row, dragged on screen, read as laid out
      RecyclerView.ViewHolder held = history.findViewHolderForAdapterPosition(i);
      assertNotNull("history row " + i + " is laid out", held);
      TextView reading = held.itemView.findViewById(R.id.readingText);
      TextView time = held.itemView.findViewById(R.id.timeText);
      for (int drags = 0; drags < 10 && !Finger.wholeOnScreen(time); drags++) {
        Finger.drag(details.requireView().findViewById(R.id.scrollView), -150);
      }
      // Both text views must be wholly visible; a row read while clipped would not show what the
      // user sees.
      assertTrue("history row " + i + " is on screen", Finger.wholeOnScreen(reading) && Finger.wholeOnScreen(time));
      rows.add(reading.getText() + " / " + time.getText());
    }
    // The rows keep the reply's newest-first order, each with the unit added and its time shown as
    // day, short month and year.
    assertEquals("95 mg/dL / 14 Dec 2026\n104 mg/dL / 13 Dec 2026\n88 mg/dL / 12 Dec 2026\n92 mg/dL / 11 Dec 2026",
        String.join("\n", rows));
    // Only the selected tab has a background, so the tapped week tab has one and the day tab has
    // none.
    assertNotNull(details.requireView().findViewById(R.id.trends_details_week).getBackground()); // the tapped tab
    assertNull(details.requireView().findViewById(R.id.trends_details_day).getBackground());
    Backend.replies.clear();
    SignedInUser.session(null);
    // anyMatch is used because Backend.sent also holds the earlier panel and trend requests.
    assertTrue(Backend.sent.stream().anyMatch(sent -> sent.getURI().getPath().endsWith("/aggregated_metric_data")
        && sent.containsHeader("version_number"))); // the app's client's request, with its headers

    // The read-more page replaces the trend in the same fragment container.
    Finger.tap(details.requireView().findViewById(R.id.tvShowMoreLess));
    assertTrue(screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container) instanceof ReadMoreInfoTextFragment);
  }

  /** A panel's details open when the device turns: the screen made anew keeps showing them. */
  @Test
  public void aPanelsDetailsOpenWhenTheDeviceTurnsKeepShowing() throws Exception {
    // No replies are registered here; the test checks only which fragment survives and the toolbar
    // title, not the data.
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();
    ActivityController<LabParametersGroupsActivity> screen = Robolectric.buildActivity(LabParametersGroupsActivity.class,
        DeepLinkRouter.resolveDeepLink(app, Uri.parse("https://app.example" + app.getString(R.string.deeplink_healthchart)))).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // As in the first test, position 1 is the sugar panel.
    Finger.tap(((RecyclerView) screen.get().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView);
    shadowOf(Looper.getMainLooper()).idle();
    // recreate() destroys the activity and builds a new one; the fragment manager restores the
    // details fragment from saved state.
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.get().getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container) instanceof LabParametersGroupDetailsFragment);
    // The title is checked on the new activity, so it has to be set again when the fragment is
    // restored.
    assertEquals(LocalizedStrings.getInstance().getString("SUGAR_PANEL"),
        ((TextView) screen.get().findViewById(R.id.toolbar_title)).getText().toString());
  }

  /**
   * The health report's add-record screen: a value within a metric's float or int limits is sent, one
   * outside is refused with the limits; its chart screen, with goal setting on, makes the set-goal menu,
   * whose tap opens the goal sheet with the goal's reply; the sheet cancels, refuses an empty goal and
   * sends a typed one.
   */
  @Test
  public void addRecordTakesValuesWithinTheirLimitsAndItsChartMakesTheSetGoalMenu() throws Exception {
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();
    // Writes two format strings into the language preferences; commit() writes synchronously, so
    // the strings are stored before addListener makes LocalizedStrings read them.
    app.getSharedPreferences("languagePref", 0).edit().putString("lngStringJson",
        "{'localisation_strings':{'MESSAGE_LIMIT_MIN_MAX':'Enter a value from %s to %s','SET_ENTITY_GOAL':'Set your %s goal'}}").commit();
    LocalizedStrings.getInstance().addListener(app);
    // The unit, aggregator, chart and source part shared by both mappings.
    String rest = "'core_unit':{'display_name':'mg/dL','name':'mg/dL','id':'9'},'aggregation':{'aggregator':{'name':'avg'}},"
        + "'chart':{'color':'#FF0000'},'display_sources':[{'display_source_name':{'name':'All'}}],";
    // Total cholesterol is validated as a float from 50 to 400 and has goal setting with one goal
    // entity; Triglycerides is validated as an int from 20 to 1000.
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'tc',"
        + "'core_entity':{'name':'Total cholesterol','id':'HealthcareEntity::201','underscored_name':'Total_Cholesterol'},"
        + rest + "'validation':{'is_float_value':true,'float_lower_limit':50,'float_upper_limit':400},"
        + "'floating_point_precision':[{'service_name':{'underscored_name':'JHH_Device_Integration'},'places_after_decimal':1}],"
        + "'is_goal_setting_enabled':true,'goal_entities':[{'goal_entity':{'name':'Goal','id':'301','entity_type':'GoalEntity'},'ror_id':5}]},"
        + "{'source_string':'tg','core_entity':{'name':'Triglycerides','id':'HealthcareEntity::202','underscored_name':'Triglycerides'},"
        + rest + "'validation':{'is_int_value':true,'int_lower_limit':20,'int_upper_limit':1000}}]}}]}");

    // The field still holds the typed text after save, so neither value was refused or
    // reformatted.
    assertEquals("182.4", enter("Total_Cholesterol", "182.4"));
    assertEquals("150", enter("Triglycerides", "150"));
    // The int entry shows up in the log as "150.0"; the loop waits up to 5 s for that second post.
    for (int i = 0; i < 50 && !posted("/api/event").contains("150.0"); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // On failure, the message shows the logged request bodies.
    assertTrue(posted("/api/event"), posted("/api/event").contains("182.4") && posted("/api/event").contains("150.0"));
    // 450.5 is above the upper limit of 400, so the limit message is filled with 50.0 and 400.0
    // and shown as a toast.
    enter("Total_Cholesterol", "450.5");
    assertEquals("Enter a value from 50.0 to 400.0", ShadowToast.getTextOfLatestToast());

    // Chart mode is chosen by the two extras; the record is named by its underscored name.
    AddRecordActivity chart = Robolectric.buildActivity(AddRecordActivity.class, new Intent()
        .putExtra("IS_FOR_CHART", true).putExtra("recordNameForChart", "Total_Cholesterol")).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Toolbar toolbar = chart.findViewById(R.id.toolbar_actionbar);
    assertEquals(LocalizedStrings.getInstance().getString("SET_GOAL"), ((TextView) toolbar.getMenu()
        .findItem(R.id.action_set_goal).getActionView().findViewById(R.id.setGoalTv)).getText().toString());

    SignedInUser.session("token-7");
    // The goal reply holds 185.0, which the sheet shows as "185".
    Backend.replies.put("/get_entity/", "{'status':'success','contents':{'values':[{'value':185.0}]}}");
    View setGoal = toolbar.getMenu().findItem(R.id.action_set_goal).getActionView();
    Dialog sheet = goalSheet(setGoal);
    // The loading dialog opened for the goal request is kept, so the test can check at the end
    // that the save's reply closed it; get() fails the test if none was shown.
    Dialog loading = ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof LoadingDialog).findFirst().get();
    // SET_ENTITY_GOAL filled with the mapping's entity name gives this title.
    assertEquals("Set your Total cholesterol goal", ((TextView) sheet.findViewById(R.id.goalText)).getText().toString());
    assertEquals("185", ((EditText) sheet.findViewById(R.id.valueInput)).getText().toString());
    assertFalse(sheet.findViewById(R.id.hoursLabel).isShown());
    Finger.tap(sheet.findViewById(R.id.cancelTV));
    assertFalse(sheet.isShowing());
    // Taps the menu again and waits until a goal sheet is showing once more.
    goalSheet(setGoal);
    ((EditText) sheet.findViewById(R.id.valueInput)).setText("");
    // An empty value is refused with a toast and the sheet stays open.
    Finger.tap(sheet.findViewById(R.id.saveTV));
    assertEquals(LocalizedStrings.getInstance().getString("ENTER_VALID_VALUE"), ShadowToast.getTextOfLatestToast());
    assertTrue(sheet.isShowing());
    ((EditText) sheet.findViewById(R.id.valueInput)).setText("190");
    // The event reply is set before the save, so the goal post is answered with success.
    Backend.replies.put("/api/event", "{'status':'success'}");
    Finger.tap(sheet.findViewById(R.id.saveTV));
    assertFalse(sheet.isShowing());
    // Waits until the loading dialog has closed and the goal post, logged as "190.0", has been
    // made.
    for (int i = 0; i < 50 && (loading.isShowing() || !posted("/api/event").contains("190.0")); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(posted("/api/event"), posted("/api/event").contains("190.0"));
    assertFalse(loading.isShowing()); // the reply's success path closes it
    Backend.replies.clear();
    SignedInUser.session(null);
  }

  /** Taps the chart's set-goal menu and waits for the goal sheet the goal reply opens. */
  private static Dialog goalSheet(View setGoal) throws InterruptedException {
    // The tap starts the goal request; the sheet appears only once its reply arrives.
    Finger.tap(setGoal);
    // Polls up to 5 s until the newest dialog is a goal sheet that is showing.
    for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof SetGoalBottomSheetDialog
        && ShadowDialog.getLatestDialog().isShowing()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue("the goal sheet is shown", sheet instanceof SetGoalBottomSheetDialog && sheet.isShowing());
    return sheet;
  }

  /** Types the value into the add-record form of the metric and saves; returns what the field kept. */
  private static String enter(String metric, String value) {
    // A new add-record activity is built for every call, chosen by the metric's underscored name.
    AddRecordActivity screen = Robolectric.buildActivity(AddRecordActivity.class,
        new Intent().putExtra("RECORD_TYPE", metric)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    EditText field = screen.findViewById(R.id.etEnterValue);
    field.setText(value);
    // performClick triggers the save directly.
    screen.findViewById(R.id.saveButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return field.getText().toString();
  }

  /** The fields the app's client posted to paths ending so (its log of each request). */
  private static String posted(String path) {
    // Keeps the log lines in which the path is followed by " {", which is how the client logs a
    // request body; the result is empty if none matched.
    return ShadowLog.getLogs().stream().map(log -> log.msg).filter(msg -> msg.contains(path + " {")).collect(Collectors.joining("\n"));
  }
}
