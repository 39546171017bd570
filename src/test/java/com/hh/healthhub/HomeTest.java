package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardHomeFragment;
import com.hh.healthhub.dynamic.ui.dashboard.MoreFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DashboardModuleItem;

/**
 * The home screen of a signed-in user: its bottom bar asks the backend for its tabs (hidden URL,
 * so the request fails and the bar stays empty); given the tabs as that reply would carry them,
 * a tapped tab opens the fragment its link names in the main container.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

  @Test
  public void aTappedTabOpensItsFragment() throws Exception {
    SignedInUser.signIn();

    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, home.bottomBar.getModuleItemList().size());

    home.bottomBar.setItems(Arrays.asList(
        tab("Home", "Fragment~DashboardHomeFragment", 0), tab("More", "Fragment~MoreFragment", 1)));
    home.bottomBar.getChildAt(0).performClick();
    assertTrue(shown(home) instanceof DashboardHomeFragment);
    home.bottomBar.getChildAt(1).performClick();
    assertTrue(shown(home) instanceof MoreFragment);
    assertEquals("More", home.bottomBar.getCurrentTabName());
  }

  private static DashboardModuleItem tab(String title, String url, int position) {
    DashboardModuleItem item = new DashboardModuleItem();
    item.setTitle(title);
    item.setType("Native");
    item.setUrl(url);
    item.setPosition(position);
    return item;
  }

  private static Fragment shown(DashboardActivity home) {
    shadowOf(Looper.getMainLooper()).idle();
    return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }
}
