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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.trends.ui.editparameter.EditParameterFragment;
import com.hh.trends.ui.summary.TrendsSummaryFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.ApiClient2;
import unnamed.DeepLinkRouter;
import unnamed.DiagnosticConfig;
import unnamed.HealthDiagnosticsManager;
import unnamed.LocalizedStrings;
import unnamed.SummaryAdapter;
import unnamed.SummaryItem;

/**
 * The vitals deep link opens the health trends screen on its summary, whose row is bookmarked as the
 * bookmark list reply has it; a bookmarked row loses its bookmark on a tap of its icon; the Edit
 * button opens the parameter editor, whose Update, with Blood oxygen unticked, returns to the
 * summary, which no longer asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTrendsTest {

  @Test
  public void vitalsLinkOpensTheSummaryWhoseEditOpensTheParameters() throws Exception {
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();
    String mapping = "'core_unit':{'display_name':'%'},'aggregation':{'aggregator':{'name':'avg'}},'chart':{'color':'#FF0000'}";
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'hr','core_entity':{'name':"
        + "'Heart Rate','display_name':'Heart Rate','id':'HealthcareEntity::5','underscored_name':'Heart_Rate'}," + mapping + "},"
        + "{'source_string':'spo2','core_entity':{'name':'Blood oxygen','display_name':'Blood oxygen','id':'HealthcareEntity::7',"
        + "'underscored_name':'SPO2'}," + mapping + "}]}}]}");
    List<String> asked = new CopyOnWriteArrayList<>();
    HealthDiagnosticsManager.apiClient = (ApiClient2) Proxy.newProxyInstance(ApiClient2.class.getClassLoader(),
        new Class<?>[] {ApiClient2.class}, (client, method, args) -> {
          if (method.getReturnType() == ApiClient2.class) return client;
          if (method.getReturnType() == String.class) return "";
          asked.add(args[0] + " " + args[1]);
          return new JSONObject(args[0].toString().endsWith("/getBookMark") ? "{'status':'success','contents':{'vital':['7']}}"
              : args[0].toString().endsWith("/latest_data") ? "{'status':'success','contents':{'data':[{'metric_id':'7',"
              + "'datetime':'2026-12-14T00:00:00Z','value':97}]}}" : "{}"); // the bookmarks, SPO2's latest reading
        });

    Intent intent = DeepLinkRouter.resolveDeepLink(app, Uri.parse("https://app.example"
        + app.getString(R.string.deeplink_track_your_vitals) + "?isHealthDeviceEnabled=1"));
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(HealthTrendsActivity.class.getName(), target.activityInfo.name);
    HealthTrendsActivity screen =
        Robolectric.buildActivity(HealthTrendsActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(shown(screen) instanceof TrendsSummaryFragment);
    TextView summaryTitle = screen.findViewById(R.id.summaryTitle);
    assertEquals(LocalizedStrings.getInstance().getString("HEALTH_SUMMARY"),
        summaryTitle.getText().toString());

    TrendsSummaryFragment summary = (TrendsSummaryFragment) shown(screen);
    for (int i = 0; i < 50 && (summary.getSummaryItems() == null || !summary.getSummaryItems().get(0).isBookmarked()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(summary.getSummaryItems().get(0).isBookmarked()); // SPO2, as the bookmark list reply has it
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
    vitals.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.parameterCheckBox).performClick(); // SPO2
    asked.clear();
    screen.findViewById(R.id.addBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(screen) instanceof TrendsSummaryFragment);
    for (int i = 0; i < 50 && asked.stream().noneMatch(r -> r.contains("/latest_data")); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    String request = asked.stream().filter(r -> r.contains("/latest_data")).findFirst().get();
    assertTrue(request, request.contains("\"metric_id\":\"5\"") && !request.contains("\"metric_id\":\"7\"")); // SPO2 unticked
    HealthDiagnosticsManager.apiClient = null;
  }

  private static Fragment shown(HealthTrendsActivity screen) {
    return screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_trends_fragment_container);
  }
}
