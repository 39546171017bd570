package com.hh.healthhub.google_analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Play Store's install-referrer broadcast reaches the manifest's campaign receiver, which
 * hands it to the analytics campaign tracking: the install campaign is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHubCampaignReceiverTest {

  @Test
  public void installReferrerIsKept() {
    Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
        .setPackage(app.getPackageName())
        .putExtra("referrer", "utm_source=spring_campaign"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("utm_source=spring_campaign", app.getSharedPreferences("google_analytics_campaign",
        Context.MODE_PRIVATE).getString("referrer", null));
  }
}
