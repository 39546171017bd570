package com.hh.healthhub.corporateprofile.ui.view;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppSessionState;

/**
 * The corporate-id benefits intro (nothing in the app opens it) proceeds to the ids' screen, which
 * loads the partners; its link-new tab, tapped, lists those of the reply but the government one,
 * and a partner tapped opens the linking of an id of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageIdsTest {

  @After
  public void clearReplies() {
    Backend.replies.clear();
    SignedInUser.session(null);
  }

  @Test
  public void theLinkNewTabListsTheRepliedPartnersAndOpensTheLinkingOfOne() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token");
    Backend.replies.put("", "{status:'success',contents:[{type:'government',labelKey:'NDHM'},"
        + "{type:'acme',labelKey:'ACME_ID'},{type:'globex',labelKey:'GLOBEX_ID'}]}"); // hidden URLs: ""

    ManageIdsActivity ids = openedByManage();
    waitFor(() -> AppSessionState.sessionData.getPartners().size() == 3); // the partners' reply has come
    tapLinkNewTab(ids);

    RecyclerView partners = ids.findViewById(R.id.id_type_list);
    assertEquals(2, partners.getChildCount());
    assertEquals("ACME_ID", ((TextView) partners.getChildAt(0)).getText().toString());
    Finger.tap(partners.getChildAt(1));
    Intent link = shadowOf(ids).getNextStartedActivity();
    assertEquals(AddNewIdActivity.class.getName(), link.getComponent().getClassName());
    assertEquals("globex", link.getStringExtra("partner_type"));
  }

  /** The ids' screen, opened by a tap on the benefits intro's Manage. */
  public static ManageIdsActivity openedByManage() {
    CorporateBenefitsActivity benefits = Robolectric.buildActivity(CorporateBenefitsActivity.class).setup().get();
    Finger.tap(benefits.findViewById(R.id.btn_manage));
    return Robolectric.buildActivity(ManageIdsActivity.class, shadowOf(benefits).getNextStartedActivity()).setup().get();
  }

  /** Its LINK_NEW_ID tab, tapped. */
  public static void tapLinkNewTab(ManageIdsActivity ids) {
    Finger.tap(((TabLayout) ids.findViewById(R.id.manage_ids_tabs)).getTabAt(1).view);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager comes to the tab
  }
}
