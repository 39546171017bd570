/*
 * Robolectric tests of the health trends feature. The first test drives the screen from the vitals
 * deep link through the summary, bookmark removal, parameter editing and refreshes. It uses the
 * shared Backend.replies and SignedInUser.session state and the same sleep-and-idle polling. The
 * other two tests work below the UI: one feeds history rows to the monthly chart builder directly,
 * and one runs the view model's sleep save against a proxy repository that records what it is
 * given.
 */
package com.hh.trends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import com.hh.healthhub.Backend;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.trends.ui.editparameter.EditParameterFragment;
import com.hh.trends.ui.summary.TrendsSummaryFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ChartData;
import unnamed.ChartDataBuilder;
import unnamed.ChartEntry2;
import unnamed.DeepLinkRouter;
import unnamed.DiagnosticConfig;
import unnamed.HealthRecord;
import unnamed.HealthRepository;
import unnamed.LocalizedStrings;
import unnamed.Resource2;
import unnamed.ResourceStatus;
import unnamed.SummaryAdapter;
import unnamed.SummaryItem;
import unnamed.TrendsDetailsHistoryRow;
import unnamed.TrendsViewModel;

/**
 * The vitals deep link opens the health trends screen on its summary, whose data request goes
 * through the app's own client (ServerConfigImpl) and fails (hidden URL): its error message; a
 * bookmarked row, as the summary and bookmark replies make it, loses its bookmark on a tap of its
 * icon; the Edit button opens the parameter editor, whose Update with Blood oxygen unticked returns
 * to the summary, which no longer asks for it and shows its row bookmarked as the bookmark reply has it;
 * a refresh without readings shows the no-data text, which the next readings' rows replace.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTrendsTest {

  @Test
  public void vitalsLinkOpensTheSummaryWhoseEditOpensTheParameters() throws Exception {
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();
    // The unit, aggregator and chart part shared by both mappings.
    String mapping = "'core_unit':{'display_name':'%'},'aggregation':{'aggregator':{'name':'avg'}},'chart':{'color':'#FF0000'}";
    // Heart rate has id 5 and blood oxygen has id 7; these ids are what the latest_data request
    // body is later checked for.
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'hr','core_entity':{'name':"
        + "'Heart Rate','display_name':'Heart Rate','id':'HealthcareEntity::5','underscored_name':'Heart_Rate'}," + mapping + "},"
        + "{'source_string':'spo2','core_entity':{'name':'Blood oxygen','display_name':'Blood oxygen','id':'HealthcareEntity::7',"
        + "'underscored_name':'SPO2'}," + mapping + "}]}}]}");

    Intent intent = DeepLinkRouter.resolveDeepLink(app, Uri.parse("https://app.example"
        + app.getString(R.string.deeplink_track_your_vitals) + "?isHealthDeviceEnabled=1")); // the user's own selection
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(HealthTrendsActivity.class.getName(), target.activityInfo.name);
    HealthTrendsActivity screen =
        Robolectric.buildActivity(HealthTrendsActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(shown(screen) instanceof TrendsSummaryFragment);
    // The first summary request has no canned reply, so it fails and raises this toast.
    String failed = "Error getting data"; // the summary's request went through the app's client (hidden URL)
    for (int i = 0; i < 50 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(failed, ShadowToast.getTextOfLatestToast());
    // The client's log line shows the summary asked for latest_data with metric ids.
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("/data-service/latest_data {metric_ids=")));
    TextView summaryTitle = screen.findViewById(R.id.summaryTitle);
    assertEquals(LocalizedStrings.getInstance().getString("HEALTH_SUMMARY"),
        summaryTitle.getText().toString());

    // The summary item is injected directly, bookmarked and listed under key "m-1", so a tap on
    // its icon takes the removal path.
    TrendsSummaryFragment summary = (TrendsSummaryFragment) shown(screen);
    SummaryItem heartRate = new SummaryItem("Heart Rate", "", "72", "bpm", "Heart_Rate", "", "", "m-1");
    heartRate.setBookmarked(true);
    summary.setSummaryItems(new ArrayList<>(Collections.singletonList(heartRate)));
    summary.getBookmarkedMetrics().add("m-1");
    RecyclerView rows = screen.findViewById(R.id.recyclerView);
    ((SummaryAdapter) rows.getAdapter()).update(summary.getSummaryItems(), true);
    shadowOf(Looper.getMainLooper()).idle();
    rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.summaryBookmarkImage).performClick();
    String removed = LocalizedStrings.getInstance().getString("BOOKMARK_REMOVED");
    for (int i = 0; i < 50 && !removed.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(removed, ShadowToast.getTextOfLatestToast());

    screen.findViewById(R.id.editButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(screen) instanceof EditParameterFragment);
    RecyclerView vitals = screen.findViewById(R.id.rvVitalParameters);
    // Unticks the parameter at position 2, so the summary that follows leaves it out.
    vitals.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.parameterCheckBox).performClick(); // Blood oxygen
    // The replies are registered before Update: the bookmark list marks id 5 as bookmarked and
    // latest_data returns one reading of 72 for id 5.
    SignedInUser.session("token-7");
    Backend.replies.put("/getBookMark", "{'status':'success','contents':{'vital':['5']}}");
    Backend.replies.put("/latest_data",
        "{'status':'success','contents':{'data':[{'metric_id':'5','datetime':'2026-12-14T00:00:00Z','value':72}]}}");
    // Clears the log so that the search below finds the request made after Update rather than the
    // first failed one.
    ShadowLog.clear();
    screen.findViewById(R.id.addBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(screen) instanceof TrendsSummaryFragment);
    // Waits until the reloaded list has its first item and that item carries the bookmark from the
    // reply.
    for (int i = 0; i < 50 && (summary.getSummaryItems().isEmpty() || !summary.getSummaryItems().get(0).isBookmarked()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("Heart_Rate", summary.getSummaryItems().get(0).getEntityKey()); // bookmarked as the bookmark list reply has it
    assertTrue(summary.getSummaryItems().get(0).isBookmarked());
    // findFirst().get() fails the test if no latest_data request was logged after Update.
    String asked = ShadowLog.getLogs().stream().filter(log -> log.msg.contains("/latest_data {")).findFirst().get().msg;
    // The body names metric 5 and not 7, showing the unticked parameter was dropped from the
    // request.
    assertTrue(asked, asked.contains("\"metric_id\":\"5\"") && !asked.contains("\"metric_id\":\"7\"")); // no SPO2

    // Map.put returns the previous value, so the reading reply is kept here and restored for the
    // second refresh.
    String reading = Backend.replies.put("/latest_data", "{'status':'success','contents':{'data':[]}}");
    summary.refreshSummary(); // as the screen's return does: no readings, then the reading again
    TextView noData = screen.findViewById(R.id.noData).findViewById(R.id.text);
    // The list is looked up again because the summary's view may have been replaced since it was
    // last read.
    rows = screen.findViewById(R.id.recyclerView); // the summary's view again
    String none = LocalizedStrings.getInstance().getString("NO_RECENT_DATA");
    for (int i = 0; i < 50 && !none.equals(noData.getText().toString()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // With empty data, the no-data text is shown and the list is hidden.
    assertTrue(noData.isShown() && !rows.isShown());
    Backend.replies.put("/latest_data", reading);
    summary.refreshSummary();
    // Once readings come back, the list is shown again and the no-data text is hidden.
    for (int i = 0; i < 50 && !rows.isShown(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(rows.isShown() && !noData.isShown());
    Backend.replies.clear();
    SignedInUser.session(null);
  }

  @Test
  public void aMonthlyChartLeavesOutAReadingOfAnotherMonth() {
    // A single bar-chart mapping for Heart_Rate, so the builder finds the key it is given.
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'hr','core_entity':{'name':"
        + "'Heart Rate','display_name':'Heart Rate','id':'HealthcareEntity::5','underscored_name':'Heart_Rate'},"
        + "'core_unit':{'display_name':'bpm'},'aggregation':{'aggregator':{'name':'avg'}},'chart':{'color':'#FF0000'}}]}}]}");
    // Calendar months count from zero; the time is taken in the default time zone.
    long february = new GregorianCalendar(2026, Calendar.FEBRUARY, 10).getTimeInMillis();
    // February's chart has no 31st: the reading of 31 January (day label "31") has no bar
    List<TrendsDetailsHistoryRow> rows = Arrays.asList(
        new TrendsDetailsHistoryRow("Heart_Rate", "70", "bpm", "31", false, "", 0L, 70.0, "1"),
        new TrendsDetailsHistoryRow("Heart_Rate", "72", "bpm", "05", false, "", 0L, 72.0, "1"));
    // 28 is the number of days in the month, so one bar slot is made per day.
    ChartData chart = ChartDataBuilder.INSTANCE.buildMonthlyChart("Heart_Rate", DiagnosticConfig.ChartType.BAR,
        0f, 7f, true, 1f, 0.4f, february, february, rows, 28);
    List<ChartEntry2> bars = chart.getEntries().get("Heart_Rate");
    // The day label "05" maps to index 5 − 1 = 4, which holds 72.0.
    assertEquals(28, bars.size());
    assertEquals(72.0, bars.get(4).yAxisVal, 0.0);
  }

  @Test
  public void aSleepEntryReportedSavedIsSaved() throws Exception {
    List<HealthRecord> saved = new ArrayList<>();
    // The proxy answers every call with null and records the argument of saveSettings, so the test
    // sees exactly what the view model saved.
    HealthRepository repository = (HealthRepository) Proxy.newProxyInstance(HealthRepository.class.getClassLoader(),
        new Class<?>[] {HealthRepository.class}, (proxy, method, args) -> {
          if (method.getName().equals("saveSettings")) saved.add((HealthRecord) args[0]);
          return null;
        });
    List<Resource2<HealthRecord>> results = new ArrayList<>();
    // the add-record screen's sleep entry: 10 PM on 1 January to 6 AM on 2 January
    new TrendsViewModel(RuntimeEnvironment.getApplication(), repository).saveManualMetricEntryForSleep("u-1", "self",
        "Sleep_Duration", "01/01/2026", "10:00 PM", "06:00 AM", "02/01/2026", "d-1").observeForever(results::add);
    // LiveData may emit LOADING first, so the loop waits for the last emission to leave that
    // state.
    for (int i = 0; i < 50 && (results.isEmpty() || results.get(results.size() - 1).getStatus() == ResourceStatus.LOADING); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(ResourceStatus.SUCCESS, results.get(results.size() - 1).getStatus());
    assertEquals(1, saved.size()); // the entry reported saved went to the repository
    assertEquals(8.0, saved.get(0).getValue(), 0.0);
  }

  /**
   * Returns the fragment currently in the trends container.
   */
  private static Fragment shown(HealthTrendsActivity screen) {
    return screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_trends_fragment_container);
  }
}
