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
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.trends.ui.editparameter.EditParameterFragment;
import com.hh.trends.ui.summary.TrendsSummaryFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkRouter;
import unnamed.LocalizedStrings;

/**
 * The vitals deep link opens the health trends screen on its summary (whose data request, at a
 * hidden URL, fails); its Edit button opens the parameter editor.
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
    TextView summaryTitle = screen.findViewById(R.id.summaryTitle);
    assertEquals(LocalizedStrings.getInstance().getString("HEALTH_SUMMARY"),
        summaryTitle.getText().toString());

    screen.findViewById(R.id.editButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(screen) instanceof EditParameterFragment);
  }

  private static Fragment shown(HealthTrendsActivity screen) {
    return screen.getSupportFragmentManager()
        .findFragmentById(R.id.activity_trends_fragment_container);
  }
}
