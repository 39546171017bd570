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
import java.util.ArrayList;
import java.util.Collections;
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
import unnamed.DeepLinkRouter;
import unnamed.LocalizedStrings;
import unnamed.SummaryAdapter;
import unnamed.SummaryItem;

/**
 * The vitals deep link opens the health trends screen on its summary, whose data request goes
 * through the app's own client (ServerConfigImpl) and fails (hidden URL): its error message; a
 * bookmarked row, as the summary and bookmark replies make it, loses its bookmark on a tap of its
 * icon; the Edit button opens the parameter editor, whose Update returns
 * to the summary.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTrendsTest {

  @Test
  public void vitalsLinkOpensTheSummaryWhoseEditOpensTheParameters() throws Exception {
    SignedInUser.signIn();
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.online();

    Intent intent = DeepLinkRouter.resolveDeepLink(app,
        Uri.parse("https://app.example" + app.getString(R.string.deeplink_track_your_vitals)));
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(HealthTrendsActivity.class.getName(), target.activityInfo.name);
    HealthTrendsActivity screen =
        Robolectric.buildActivity(HealthTrendsActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(shown(screen) instanceof TrendsSummaryFragment);
    String failed = "Error getting data"; // the summary's request went through the app's client (hidden URL)
    for (int i = 0; i < 50 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(failed, ShadowToast.getTextOfLatestToast());
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("/data-service/latest_data {metric_ids=")));
    TextView summaryTitle = screen.findViewById(R.id.summaryTitle);
    assertEquals(LocalizedStrings.getInstance().getString("HEALTH_SUMMARY"),
        summaryTitle.getText().toString());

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
    screen.findViewById(R.id.addBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(screen) instanceof TrendsSummaryFragment);
  }

  private static Fragment shown(HealthTrendsActivity screen) {
    return screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_trends_fragment_container);
  }
}
