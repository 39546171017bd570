/*
 * Builds the records tab's HealthPatri card in a bare FragmentActivity and fills it with one
 * index-page response. The response holds one parameter the user does well on and three that need
 * attention. The test checks both pager pages, and counts the card's clicks in a list that the
 * click listener appends to.
 */
package com.hh.healthhub.dynamic.ui.myhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.AttentionNeeded;
import com.hh.healthhub.dynamic.ui.BodyResponseIndexPage;
import com.hh.healthhub.dynamic.ui.DoingWellOn;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CarouselItem;
import unnamed.CollectionItemData;
import unnamed.UserSession;

/**
 * The records tab's HealthPatri card (hp_container) given the index page a reply carries: one page
 * of the parameters needing attention (two chips and "+1 more"), one of those the user does well
 * on; the attention page's button opens HealthPatri through the tab's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPatriCardTest {

  @Test
  public void cardShowsBothPagesAndOpensHealthPatri() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    HPContainerView card = new HPContainerView(host, new CollectionItemData());
    List<CarouselItem> opened = new ArrayList<>();
    // Each CarouselItem the card hands to its listener is kept, so the list's size counts the
    // opens and entry 0 holds the first URL.
    card.setHPViewClickListener(opened::add);
    // The consent flag is set before the data so the card takes its consented path.
    UserSession.healthPatriConsent = true;

    card.setHealthpatriConsentData(new GetIndexPageResponse("success", new BodyResponseIndexPage(
        "h1", "red", "true", "0",
        Arrays.asList(new DoingWellOn("4", "bmi", "BMI")),
        Arrays.asList(new AttentionNeeded("1", "hb", "Haemoglobin", ""),
            new AttentionNeeded("2", "ldl", "LDL", ""), new AttentionNeeded("3", "tsh", "TSH", "")),
        new ArrayList<>())));

    ViewPager pager = card.pager;
    // One page for attention needed and one for doing well, so two pages.
    assertEquals(2, pager.getAdapter().getCount());
    HPAttentionNeededView attention = (HPAttentionNeededView) pager.getAdapter().instantiateItem(pager, 0);
    // Three parameters with two chips shown gives 3 minus 2, so the third child reads "+1 more".
    assertEquals(3, attention.attentionList.getChildCount());
    assertEquals("+1 more", ((TextView) attention.attentionList.getChildAt(2)).getText().toString());
    HPDoingWellView doingWell = (HPDoingWellView) pager.getAdapter().instantiateItem(pager, 1);
    assertEquals("BMI", ((TextView) doingWell.listLayout.getChildAt(0)).getText().toString());

    attention.viewButton.performClick();
    assertEquals(host.getString(R.string.deeplink_health_patri), opened.get(0).getUrl());
    // The card is placed in the host's content view before the tap on its add text.
    host.setContentView(card);
    Finger.tap(card.addText); // "add health parameters" opens it too
    // One entry from the view button and one from the add text make two.
    assertEquals(2, opened.size());
  }
}
