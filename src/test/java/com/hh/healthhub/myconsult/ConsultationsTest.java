package com.hh.healthhub.myconsult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.EditFeedbackActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.FeedbackActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.SummaryActivity;
import com.hh.healthhub.myconsult.ui.view.MyConsultListActivity;
import com.hh.healthhub.myconsult.ui.view.UpcomingConsultationsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.ConsultationDetailViewModel;

/**
 * The consultations: the list's first row opens the upcoming consultations (their request has a
 * hidden URL); feedback on a consultation: the doctor-experience text is written on the edit page
 * and comes back to the feedback page with its rating; submitted, its Done opens the consultation's
 * details, whose summary and book-again actions (a past visit, as the reply carries it) open.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationsTest {

  @Test
  public void upcomingConsultationsAndFeedbackEditedAndKept() throws Exception {
    SignedInUser.signIn();

    MyConsultListActivity list = Robolectric.buildActivity(MyConsultListActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(rows.findViewHolderForAdapterPosition(0).itemView);
    Intent upcoming = shadowOf(list).getNextStartedActivity();
    assertEquals(UpcomingConsultationsActivity.class.getName(), upcoming.getComponent().getClassName());
    Robolectric.buildActivity(UpcomingConsultationsActivity.class, upcoming).setup();
    shadowOf(Looper.getMainLooper()).idle();

    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    Finger.tap(feedback.findViewById(R.id.writeFeedbackForExperienceWithDoctor));
    Intent edit = shadowOf(feedback).getNextStartedActivity();
    ActivityController<EditFeedbackActivity> editing =
        Robolectric.buildActivity(EditFeedbackActivity.class, edit).setup();
    ((RatingBar) editing.get().findViewById(R.id.ratingBar)).setRating(4f);
    ((EditText) editing.get().findViewById(R.id.feedbackBox)).setText("Clear advice");
    Finger.tap(editing.get().findViewById(R.id.doneButton));
    Intent result = shadowOf(editing.get()).getResultIntent();
    shadowOf(feedback).receiveResult(edit, Activity.RESULT_OK, result);
    assertEquals(4f, ((RatingBar) feedback.findViewById(R.id.experienceWithDoctorRating)).getRating(), 0f);

    Finger.tap(feedback.findViewById(R.id.submitBtn));
    Finger.tap(feedback.findViewById(R.id.doneBtn));
    ConsultationDetailActivity details = Robolectric.buildActivity(ConsultationDetailActivity.class,
        shadowOf(feedback).getNextStartedActivity()).setup().get();
    ConsultationDataModel visit = new ConsultationDataModel(); // as the details reply carries a past visit
    visit.setAppointmentId(42);
    visit.setSelf(true);
    visit.getStatus().setStatus(6);
    visit.getDoctor().setSpecialities(new java.util.ArrayList<>());
    new ViewModelProvider(details).get(ConsultationDetailViewModel.class).consultationDetails.setValue(visit);
    Finger.tap(details.findViewById(R.id.btnSummaryLayout));
    assertEquals(SummaryActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(details.findViewById(R.id.book_again_action_layout));
    assertEquals(DoctorListingProfileActivity.class.getName(),
        shadowOf(details).getNextStartedActivity().getComponent().getClassName());
  }
}
