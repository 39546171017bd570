/*
 * Opens the tips page the way the dashboard does. A one-entry bottom bar is installed and tapped,
 * which puts HealthTipsListFragment in main_container. The fragment's container is then emptied
 * and fed a page parsed from inline JSON through onPageDataReceived. The test checks which section
 * views are built, in order, and follows a tapped tip into InAppWebActivity.
 */
package com.hh.healthhub.dynamic.ui.heallthtip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.ContainerWithImageHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DashboardModuleItem;
import unnamed.RecordsPageData;
import unnamed.RecordsPresenterImpl;

/**
 * The health-tips page as the dashboard opens it (a "Fragment~HealthTipsListFragment" link; the
 * page's request has a hidden URL, so it is given the page a reply would carry, read by the tab
 * presenters' parser): its list shows the
 * tips, its expandable tips section its view, and a tapped tip opens in the in-app web page under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTipsTest {

  @Test
  public void tipsPageListsTheTipsAndATapOpensTheTip() throws Exception {
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    // The only entry links to the tips fragment; with any other link the cast below throws
    // ClassCastException.
    home.bottomBar.setItems(Arrays.asList(item("Articles", "Native", "Fragment~HealthTipsListFragment")));
    home.bottomBar.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    HealthTipsListFragment tips = (HealthTipsListFragment)
        home.getSupportFragmentManager().findFragmentById(R.id.main_container);

    // org.json accepts the single-quoted JSON. The sections come in reply order: the tips list
    // first, the expandable section second, and the container's children are checked in that
    // order.
    RecordsPageData page = RecordsPresenterImpl.parsePage(new JSONObject("{'title': 'Articles', 'sections': {'tips': {"
        + "'type': 'list', 'viewType': 'list', 'styles': {}, 'styleKey': 'tips', 'styleMap': {'tips': {}}, 'listData': ["
        + "{'title': 'Drink water', 'type': 'InAppWeb', 'url': 'https://tips.example/water'},"
        + "{'title': 'Sleep well', 'type': 'InAppWeb', 'url': 'https://tips.example/sleep'}]},"
        + "'more': {'type': 'expandablelist', 'viewType': 'expandablelist', 'dataKey': 'k', 'dataMap': {'k': {}},"
        + " 'headerText': 'Tips'}}}"));
    // Emptying the container first means child 0 and child 1 are the two parsed sections and
    // nothing the fragment built earlier.
    tips.container.removeAllViews();
    tips.onPageDataReceived(page);
    shadowOf(Looper.getMainLooper()).idle();

    DynamicListView rows = (DynamicListView) tips.container.getChildAt(0);
    assertTrue(tips.container.getChildAt(1) instanceof CustomeExpandableView);
    assertEquals(2, rows.listView.adapter.getItemCount());
    // measure(0, 0) is UNSPECIFIED in both directions; the 1000 by 2000 layout then creates both
    // rows, so getChildAt(1) exists.
    rows.listView.measure(0, 0);
    rows.listView.layout(0, 0, 1000, 2000);
    // Row 1 is Sleep well, so its URL and title are what the web page must receive.
    rows.listView.getChildAt(1).performClick();
    Intent tip = shadowOf(home).getNextStartedActivity();
    assertEquals("https://tips.example/sleep", tip.getStringExtra("IN_APP_WEB_LINK"));
    InAppWebActivity shown = Robolectric.buildActivity(InAppWebActivity.class, tip).setup().get();
    assertEquals("Sleep well", ((TextView) shown.findViewById(R.id.toolbar_title)).getText().toString());
    // isShown is true only if the content view and every ancestor are visible and attached.
    assertTrue(shown.findViewById(R.id.main_content_view).isShown());
  }

  /** A tiles section without items on the tips page is built, empty. */
  @Test
  public void tipsPageBuildsATilesSectionWithoutItems() throws Exception {
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    home.bottomBar.setItems(Arrays.asList(item("Articles", "Native", "Fragment~HealthTipsListFragment")));
    Finger.tap(home.bottomBar.getChildAt(0));
    shadowOf(Looper.getMainLooper()).idle();
    HealthTipsListFragment tips = (HealthTipsListFragment)
        home.getSupportFragmentManager().findFragmentById(R.id.main_container);

    tips.container.removeAllViews();
    tips.onPageDataReceived(RecordsPresenterImpl.parsePage(new JSONObject("{'title': 'Articles', 'sections': {"
        + "'picks': {'type': 'container', 'viewType': 'container', 'styles': {}, 'configKey': 'k', 'dataMap': {'k': {}}, 'items': []}}}")));
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(tips.container.getChildAt(0) instanceof ContainerWithImageHorizontalView);
  }

  /**
   * Builds a bottom-bar entry; a Fragment~ link selects which fragment the tap puts in
   * main_container.
   */
  private static DashboardModuleItem item(String title, String type, String url) {
    DashboardModuleItem item = new DashboardModuleItem();
    item.setTitle(title);
    item.setType(type);
    item.setUrl(url);
    return item;
  }
}
