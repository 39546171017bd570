package com.hh.healthhub.myconsult;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.ui.confirmation.YourQueryActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.EditFeedbackActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.FeedbackActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.SummaryActivity;
import com.hh.healthhub.myconsult.ui.view.ConsultationHistoryActivity;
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
 * The consultations: the list's first row opens the upcoming consultations, its second the history
 * (both requests have a hidden URL): given the reply, a tap on a consultation's row opens its
 * details; feedback on a consultation: the doctor-experience text is written on the edit page
 * and comes back to the feedback page with its rating; submitted, its Done opens the consultation's
 * details, whose summary and book-again actions (a past visit, as the reply carries it) open, and
 * whose query row opens the query, read below the patient's details (no history or reports
 * given: none shown); the past visit shows no add-and-pay action and no companions, and a booking
 * yet to be paid no profile-sharing switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationsTest {

  @Test
  public void consultationsOpenFromTheirListsAndFeedbackIsKept() throws Exception {
    SignedInUser.signIn();

    MyConsultListActivity list = Robolectric.buildActivity(MyConsultListActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    shadowOf(Looper.getMainLooper()).idle();
    Backend.replies.put("", "{status:'success',contents:{total_count:1,appointments:[" // the consultations (hidden URL)
        + "{appointment_id:42,appointment_document_for_doctor:[]}]}}");
    Finger.tap(rows.findViewHolderForAdapterPosition(0).itemView);
    Intent upcoming = shadowOf(list).getNextStartedActivity();
    assertEquals(UpcomingConsultationsActivity.class.getName(), upcoming.getComponent().getClassName());
    assertEquals(42, consultationOpened(UpcomingConsultationsActivity.class, upcoming).getIntExtra("appointment_id", 0));
    Finger.tap(rows.findViewHolderForAdapterPosition(1).itemView);
    assertEquals(42, consultationOpened(ConsultationHistoryActivity.class, shadowOf(list).getNextStartedActivity())
        .getIntExtra("appointment_id", 0));
    Backend.replies.clear();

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
    visit.getPatientDetails().setDateOfBirth("1988-03-12T00:00:00.000");
    visit.getPatientDetails().setCurrentIssue("Palpitations after climbing stairs");
    ConsultationDetailViewModel detailReplies = new ViewModelProvider(details).get(ConsultationDetailViewModel.class);
    detailReplies.consultationDetails.setValue(visit);
    assertFalse(details.findViewById(R.id.btn_add_details_pay).isShown()); // paid: nothing to add and pay
    assertFalse(details.findViewById(R.id.tvCompanionsLabel).isShown()); // a past visit with no companions
    Finger.tap(details.findViewById(R.id.btnSummaryLayout));
    assertEquals(SummaryActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(details.findViewById(R.id.book_again_action_layout));
    assertEquals(DoctorListingProfileActivity.class.getName(),
        shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(details.findViewById(R.id.viewQueryLayout));
    YourQueryActivity query = Robolectric.buildActivity(YourQueryActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    TextView issue = query.findViewById(R.id.editCurrentIssue).findViewById(R.id.editTextCustom);
    Finger.tap(issue); // scrolled to, below the patient's details
    assertEquals("Palpitations after climbing stairs", issue.getText().toString());
    assertFalse(query.findViewById(R.id.editPastMedicalHistory).isShown()); // none given
    assertFalse(query.findViewById(R.id.attachedReports).isShown()); // none attached

    visit.getStatus().setStatus(1); // a booking yet to be paid, as a later reply carries it
    detailReplies.consultationDetails.setValue(visit);
    assertFalse(details.findViewById(R.id.hpShareSwitch).isShown()); // no profile sharing before paying
  }

  /** A booking paid by UPI, loaded again (as on each resume), shows its UPI block once. */
  @Test
  public void aUpiBookingLoadedTwiceShowsOneUpiBlock() throws Exception {
    SignedInUser.signIn();
    ConsultationDetailActivity details = Robolectric.buildActivity(ConsultationDetailActivity.class).setup().get();
    ConsultationDataModel booking = new ConsultationDataModel();
    booking.setAppointmentId(42);
    booking.setAppointmentPayment(3); // UPI
    booking.getDoctor().setSpecialities(new java.util.ArrayList<>());
    ConsultationDetailViewModel detailReplies = new ViewModelProvider(details).get(ConsultationDetailViewModel.class);
    detailReplies.consultationDetails.setValue(booking);
    detailReplies.consultationDetails.setValue(booking);
    assertEquals(1, ((android.view.ViewGroup) details.findViewById(R.id.upiContainer)).getChildCount());
  }

  /** Feedback not wanted: the feedback page's skip closes it. */
  @Test
  public void feedbackIsSkipped() throws Exception {
    SignedInUser.signIn();
    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    Finger.tap(feedback.findViewById(R.id.skipBtn));
    assertTrue(feedback.isFinishing());
  }

  /** A consultation whose follow-up record has no pages is still listed. */
  @Test
  public void aConsultationWithAFollowUpRecordWithoutPagesIsListed() throws Exception {
    SignedInUser.signIn();
    Backend.replies.put("", "{status:'success',contents:{total_count:1,appointments:[{appointment_id:43," // hidden URL
        + "appointment_document_for_doctor:[],appointment_followup_records:[{image_details:{id:5,title:'Report'}}]}]}}");
    UpcomingConsultationsActivity upcoming = Robolectric.buildActivity(UpcomingConsultationsActivity.class).setup().get();
    RecyclerView consultations = upcoming.findViewById(R.id.consultationRecyclerView);
    waitFor(() -> consultations.getAdapter().getItemCount() > 0);
    Backend.replies.clear();
    assertEquals(1, consultations.getAdapter().getItemCount());
  }

  /** One doctor's consultation history: the list asks for that doctor's consultations. */
  @Test
  public void theHistoryOfADoctorAsksForThatDoctorsConsultations() throws Exception {
    SignedInUser.signIn();
    int before = Backend.sent.size();
    Robolectric.buildActivity(ConsultationHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        ConsultationHistoryActivity.class).putExtra("doctor_id", "17").putExtra("doctor_name", "Dr Rao")).setup(); // as a consultation's details open it
    waitFor(() -> Backend.sent.stream().skip(before).anyMatch(sent -> Backend.form(sent, "page") != null));
    assertEquals("17", Backend.form(Backend.sent.stream().skip(before)
        .filter(sent -> Backend.form(sent, "page") != null).findFirst().get(), "doctor_id"));
  }

  /** The screen the list opened, given its reply: a tap on its consultation's row opens this. */
  private static Intent consultationOpened(Class<? extends Activity> screen, Intent opened) throws InterruptedException {
    Activity shown = Robolectric.buildActivity(screen, opened).setup().get();
    RecyclerView consultations = shown.findViewById(R.id.consultationRecyclerView);
    waitFor(() -> consultations.getAdapter().getItemCount() > 0);
    Finger.tap(consultations.findViewHolderForAdapterPosition(0).itemView);
    return shadowOf(shown).getNextStartedActivity();
  }
}
