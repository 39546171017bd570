package com.hh.integration.healthpatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.LocalizedStrings;

/**
 * The health report's share entry of the home screen opens its consent screen; the consent is
 * refused until the terms are ticked, then sent, and the request (hidden URL) takes the
 * connectivity-error path.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

  @Test
  public void shareEntryOpensTheConsentScreenWhichSendsTheConsent() throws Exception {
    SignedInUser.signIn();

    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    home.openShareHealthProfile();
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertTrue(opened.getBooleanExtra("FOR_SHARE_HP", false));
    TermsAndConditionsActivity terms =
        Robolectric.buildActivity(TermsAndConditionsActivity.class, opened).setup().get();

    TextView start = terms.findViewById(R.id.start_tv);
    assertEquals(LocalizedStrings.getInstance().getString("START"), start.getText().toString());
    start.performClick();
    assertEquals(LocalizedStrings.getInstance().getString("VALIDATION_ACCEPT_TERMS_CONDITIONS"),
        ShadowToast.getTextOfLatestToast());

    terms.findViewById(R.id.agree_tv).performClick();
    assertTrue(((CheckBox) terms.findViewById(R.id.checkbox)).isChecked());
    start.performClick();
    String error = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
    for (int i = 0; i < 50 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(error, ShadowToast.getTextOfLatestToast());
  }
}
