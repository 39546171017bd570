package com.hh.healthhub.report_interpretation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity;
import com.hh.healthhub.report_interpretation.ui.user_details_input.UserDetailsInputActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.DeepLinkRouter;

/**
 * Expert opinion from its deep link: the specialities and partners screen (its requests have
 * hidden URLs); given the specialities as the reply would carry them, a tapped one opens the
 * partner list searched for it, whose views ButterKnife binds; a partner's continue opens the
 * user-details form (self and others tabs), whose form request has a hidden URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertOpinionTest {

  @Test
  public void aSpecialityOpensItsPartnerList() throws Exception {
    SignedInUser.signIn();

    Intent opened = DeepLinkRouter.resolveDeepLink(RuntimeEnvironment.getApplication(),
        Uri.parse("https://app.example/expert_opinion"));
    ExpertOpinionActivity opinion =
        Robolectric.buildActivity(ExpertOpinionActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    SpecialityBean cardiology = new SpecialityBean();
    cardiology.specialityId = 3;
    cardiology.specialityName = "Cardiology";
    opinion.showSpecialities(Collections.singletonList(cardiology));
    RecyclerView specialities = opinion.findViewById(R.id.speciality_recycler_view);
    specialities.measure(0, 0);
    specialities.layout(0, 0, 1000, 1000);
    specialities.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.popular_rounded_name_parent_view).performClick();

    Intent next = shadowOf(opinion).getNextStartedActivity();
    assertEquals(PartnerListActivity.class.getName(), next.getComponent().getClassName());
    PartnerListActivity partners = Robolectric.buildActivity(PartnerListActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Cardiology", ((TextView) partners.findViewById(R.id.search_box)).getText().toString());

    Intent partner = new Intent(partners, PartnerDetailsActivity.class);
    partner.putExtra("PARTNER_DETAILS", 5L);
    PartnerDetailsActivity details = Robolectric.buildActivity(PartnerDetailsActivity.class, partner).setup().get();
    details.findViewById(R.id.nextButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent userDetails = shadowOf(details).getNextStartedActivity();
    assertEquals("5", userDetails.getStringExtra("PARTNER_DETAILS"));
    UserDetailsInputActivity form = Robolectric.buildActivity(UserDetailsInputActivity.class, userDetails).setup().get();
    for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(2, form.mViewPager.getAdapter().getCount());
    assertEquals("SERVER_CONNECTIVITY_ERROR", ShadowToast.getTextOfLatestToast());
  }
}
