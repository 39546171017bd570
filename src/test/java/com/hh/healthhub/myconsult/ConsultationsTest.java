package com.hh.healthhub.myconsult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myconsult.ui.consultationdetail.EditFeedbackActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.FeedbackActivity;
import com.hh.healthhub.myconsult.ui.view.MyConsultListActivity;
import com.hh.healthhub.myconsult.ui.view.UpcomingConsultationsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The consultations: the list's first row opens the upcoming consultations (their request has a
 * hidden URL); feedback on a consultation: the doctor-experience text is written on the edit page
 * and comes back to the feedback page with its rating.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationsTest {

  @Test
  public void upcomingConsultationsAndFeedbackEditedAndKept() throws Exception {
    SignedInUser.signIn();

    MyConsultListActivity list = Robolectric.buildActivity(MyConsultListActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    rows.measure(0, 0);
    rows.layout(0, 0, 1000, 1000);
    rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent upcoming = shadowOf(list).getNextStartedActivity();
    assertEquals(UpcomingConsultationsActivity.class.getName(), upcoming.getComponent().getClassName());
    Robolectric.buildActivity(UpcomingConsultationsActivity.class, upcoming).setup();
    shadowOf(Looper.getMainLooper()).idle();

    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    feedback.findViewById(R.id.writeFeedbackForExperienceWithDoctor).performClick();
    Intent edit = shadowOf(feedback).getNextStartedActivity();
    ActivityController<EditFeedbackActivity> editing =
        Robolectric.buildActivity(EditFeedbackActivity.class, edit).setup();
    ((RatingBar) editing.get().findViewById(R.id.ratingBar)).setRating(4f);
    ((EditText) editing.get().findViewById(R.id.feedbackBox)).setText("Clear advice");
    editing.get().findViewById(R.id.doneButton).performClick();
    Intent result = shadowOf(editing.get()).getResultIntent();
    shadowOf(feedback).receiveResult(edit, Activity.RESULT_OK, result);
    assertEquals(4f, ((RatingBar) feedback.findViewById(R.id.experienceWithDoctorRating)).getRating(), 0f);
  }
}
