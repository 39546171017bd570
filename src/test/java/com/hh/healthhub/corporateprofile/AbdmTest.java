package com.hh.healthhub.corporateprofile;

import static com.hh.healthhub.MainLooper.waitFor;
import static com.hh.healthhub.corporateprofile.ui.view.ManageIdsTest.openedByManage;
import static com.hh.healthhub.corporateprofile.ui.view.ManageIdsTest.tapLinkNewTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.corporateprofile.ui.view.AbdmActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmConfirmationActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmEnterHealthIdActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmEnterOtpActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmFamilyProfileListActivity;
import com.hh.healthhub.corporateprofile.ui.view.ManageIdsActivity;
import org.apache.http.client.methods.HttpUriRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The national health id (ABDM), from the ids' link-new tab (after the benefits intro, which
 * nothing in the app opens): its national id row opens the family members' list; the user's row,
 * the create prompt (the member has no health id), consent and CREATE; the form comes filled for the user, a gender tapped, the health id and email typed, NEXT (the
 * id's check and the OTP sent, hidden URLs, answered at the network layer); the OTP typed and
 * VERIFY create the health id (hidden URL), whose request carries the gender tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class AbdmTest {

  @After
  public void clearReplies() {
    Backend.replies.clear();
    SignedInUser.session(null);
  }

  @Test
  public void aGenderTappedGoesWithTheHealthIdCreated() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token-7");
    ManageIdsActivity ids = openedByManage();
    tapLinkNewTab(ids);
    Backend.replies.put("", "{status:'success',contents:{name:'Asha Rao',jio_id:'J7',gender:2,mobile_number:'9876543210',"
        + "date_of_birth:'1990-01-01T00:00:00.000Z',profile_image:'',color_indicator:'',relationship:[{name:'Ravi Rao',"
        + "jio_id:'J8',gender:1}]}}"); // the members linked by the user
    Finger.tap(ids.findViewById(R.id.national_id_container));
    AbdmFamilyProfileListActivity list =
        Robolectric.buildActivity(AbdmFamilyProfileListActivity.class, shadowOf(ids).getNextStartedActivity()).setup().get();
    RecyclerView members = list.findViewById(R.id.recycler_view);
    waitFor(() -> members.getChildCount() == 2);
    Backend.replies.clear();
    Backend.replies.put("?yearOfBirth", "{status:'success',contents:{healthId:''}}"); // no health id yet
    Finger.tap(members.getChildAt(0)); // Self
    AbdmActivity prompt = Robolectric.buildActivity(AbdmActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    waitFor(() -> prompt.findViewById(R.id.no_health_id_layout).isShown());
    Finger.tap(prompt.findViewById(R.id.consent_checkbox));
    Finger.tap(prompt.findViewById(R.id.create_id_button));

    AbdmEnterHealthIdActivity form =
        Robolectric.buildActivity(AbdmEnterHealthIdActivity.class, shadowOf(prompt).getNextStartedActivity()).setup().get();
    Finger.tap(form.findViewById(R.id.rb_male));
    type(form, R.id.edt_health_id, "asha.rao");
    type(form, R.id.edt_email, "asha@example.com");
    Backend.replies.put("?healthId", "{status:'success',contents:{status:true}}");
    Backend.replies.put("?mobile", "{status:'success',contents:{txnId:'TXN-1'}}"); // the OTP sent
    Finger.tap(form.findViewById(R.id.btn_next));
    waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

    AbdmEnterOtpActivity otp =
        Robolectric.buildActivity(AbdmEnterOtpActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
    type(otp, R.id.edt_health_id, "123456");
    Backend.replies.clear();
    Backend.replies.put("?otp", "{status:'success',contents:{token:'T-OTP',healthId:'asha.rao'}}");
    Backend.replies.put("?firstName", "{status:'success',contents:{token:'T-ID'}}"); // created
    int before = Backend.sent.size();
    Finger.tap(otp.findViewById(R.id.btn_verify));
    waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
    assertEquals(AbdmConfirmationActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    HttpUriRequest create = Backend.sent.subList(before, Backend.sent.size()).stream()
        .filter(sent -> Backend.form(sent, "firstName") != null).findFirst().get();
    assertEquals("M", Backend.form(create, "gender")); // the gender tapped (the user's is F)
  }

  @Test
  public void openedWithoutAMemberItShowsNoLoadingThatNothingHides() throws Exception {
    SignedInUser.signIn();
    AbdmActivity prompt = Robolectric.buildActivity(AbdmActivity.class).setup().get();
    assertFalse(prompt.fullScreenLoadingDialog.isShowing()); // online, but no request is sent
  }

  private static void type(Activity screen, int id, String text) {
    Finger.tap(screen.findViewById(id));
    ((TextView) screen.findViewById(id)).setText(text);
  }
}
