package com.hh.labparameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.trends.ui.details.ReadMoreInfoTextFragment;
import com.hh.trends.ui.details.TrendsDetailsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkRouter;
import unnamed.DiagnosticConfig;
import unnamed.LocalizedStrings;
import unnamed.SummaryItem;

/**
 * Online, the charts deep link opens the lab-parameter panels; a tapped panel opens its details, whose
 * readings request (hidden URL) fails, so the details show their empty state; a parameter's row
 * opens its trend details, whose history (hidden URL too) stays empty, and their read-more. Given
 * the metric's configuration and a week's readings as the server's replies carry them, the trend's
 * week tab shows their average and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class LabParametersTest {

  @Test
  public void chartsLinkListsThePanelsAndATappedPanelOpensItsDetails() throws Exception {
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();
    DiagnosticConfig.INSTANCE.parseConfig("{'contents':[{'app_config':{'mappings':[{'source_string':'bsf',"
        + "'core_entity':{'name':'Blood Sugar Fasting','id':'HealthcareEntity::101','underscored_name':'Blood_Sugar_Fasting'},"
        + "'core_unit':{'display_name':'mg/dL'},'aggregation':{'aggregator':{'name':'avg'}},'chart':{'color':'#FF0000'},"
        + "'display_sources':[{'display_source_name':{'name':'All'}}]}]}}]}");

    Intent intent = DeepLinkRouter.resolveDeepLink(app,
        Uri.parse("https://app.example" + app.getString(R.string.deeplink_healthchart)));
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(LabParametersGroupsActivity.class.getName(), target.activityInfo.name);
    LabParametersGroupsActivity screen =
        Robolectric.buildActivity(LabParametersGroupsActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView panels = screen.findViewById(R.id.recyclerView);
    assertEquals(11, panels.getAdapter().getItemCount());
    TextView title = screen.findViewById(R.id.toolbar_title);
    assertEquals(LocalizedStrings.getInstance().getString("CHARTS"), title.getText().toString());

    panels.findViewHolderForAdapterPosition(1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment shown = screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container);
    assertTrue(shown instanceof LabParametersGroupDetailsFragment);
    assertEquals(LocalizedStrings.getInstance().getString("SUGAR_PANEL"), title.getText().toString());

    View empty = shown.requireView().findViewById(R.id.empty_state_container);
    for (int i = 0; i < 50 && empty.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, empty.getVisibility());

    ((LabParametersGroupDetailsFragment) shown).onRowClick(
        new SummaryItem("", "", "", "", "Blood_Sugar_Fasting", "", "", "1"));
    shadowOf(Looper.getMainLooper()).idle();
    Fragment details = screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container);
    assertTrue(details instanceof TrendsDetailsFragment);
    View noReadings = details.requireView().findViewById(R.id.emptyView);
    for (int i = 0; i < 50 && noReadings.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, noReadings.getVisibility());

    String readings = "{'status':'success','contents':{'user_id':'7','source_type':['all'],'data':[{'metric_id':'101',"
        + "'metric_data':[{'datetime':'2026-12-14T00:00:00Z','values':{'average':95,'number_of_measurements':2}}],"
        + "'summary':{'average':95,'number_of_measurements':2}}]}}";
    SignedInUser.session("token-7");
    FirebasePerfHttpClient.replies.put("/aggregated_metric_data", readings); // the server's reply
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the details' first refresh
    details.requireView().findViewById(R.id.trends_details_week).performClick();
    TrendsDetailsFragment trend = (TrendsDetailsFragment) details;
    for (int i = 0; i < 50 && trend.getAdapter().getItemCount() == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, trend.getAdapter().getItemCount());
    assertEquals("95 mg/dL", ((TextView) details.requireView().findViewById(R.id.valueText)).getText().toString());
    FirebasePerfHttpClient.replies.clear();
    SignedInUser.session(null);
    assertTrue(FirebasePerfHttpClient.sent.stream().anyMatch(sent -> sent.getURI().getPath().endsWith("/aggregated_metric_data")
        && sent.containsHeader("version_number"))); // the app's client's request, with its headers

    details.requireView().findViewById(R.id.tvShowMoreLess).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_labparameters_fragment_container) instanceof ReadMoreInfoTextFragment);
  }
}
