package com.hh.healthhub.new_activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.WebPageViewLayOut;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkRouter;

/**
 * The in-app pages as their deep links open them: about shows the app's name and version; privacy
 * policy, terms and FAQs each show their page's web view under their title (the pages' URLs are
 * hidden, so nothing loads); feedback is the web shell's feedback page (SSO type 8).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

  @Test
  public void deepLinksOpenTheInAppPages() throws Exception {
    Activity about = open("/about");
    assertTrue(about instanceof AboutActivity);
    assertEquals(((AboutActivity) about).getAppName(about), ((TextView) about.findViewById(R.id.appName)).getText().toString());

    assertTrue(page(open("/privacy_policy"), R.id.main_content_view) instanceof PrivacyPolicyActivity);
    assertTrue(page(open("/terms_condition"), R.id.main_content_view) instanceof TermsAndConditionActivity);
    assertTrue(page(open("/faq"), R.id.main_content_layout) instanceof FAQsActivity);
    Activity feedback = open("/feedback");
    assertEquals(8, feedback.getIntent().getIntExtra("SSO_TYPE", 0));
    ViewGroup shell = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
    assertTrue(shell.getChildAt(0) instanceof android.webkit.WebView);
  }

  /** A page whose load failed offers a retry; retried, the page that loads is shown. */
  @Test
  public void aRetriedPageShowsOnceItLoads() throws Exception {
    WebPageViewLayOut page = ((PrivacyPolicyActivity) open("/privacy_policy")).webPageView;
    WebView web = page.getWebView();
    shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", ""); // the load failed
    shadowOf(web).getWebViewClient().onPageFinished(web, "");
    Finger.tap(page.noInternetView.findViewById(R.id.btn_retry));
    shadowOf(web).getWebViewClient().onPageFinished(web, ""); // loaded this time
    assertEquals(View.VISIBLE, web.getVisibility());
  }

  private static Activity open(String path) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = DeepLinkRouter.resolveDeepLink(app, Uri.parse("https://app.example" + path));
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
        .setup().get();
  }

  private static Activity page(Activity screen, int contentId) {
    ViewGroup content = screen.findViewById(contentId);
    assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof WebPageViewLayOut);
    return screen;
  }
}
