package com.hh.healthhub.myconsult;

import static com.hh.healthhub.MainLooper.waitFor;
import static com.hh.healthhub.myconsult.VaccinationBookingTest.wholeOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myconsult.model.PaymentTypeModel;
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel;
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel;
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationBookingConfirmationActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationBookingSuccessActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationCentersListActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationCovinCertUploadActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationDashboardActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationPastConsultationActivity;
import com.hh.healthhub.myconsult.ui.view.MyConsultListActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import unnamed.AccountRepository;
import unnamed.LocalizedStrings;
import unnamed.SessionStore2;

/**
 * Vaccination booking: the centres listed for the dose the dose details confirmed (the city, dose
 * status, tags and centres from their replies, all at hidden URLs), a centre tapped, a slot held,
 * the terms ticked and the booking confirmed (the slot check and the booking answered at the
 * network layer), the success screen (no WhatsApp opt-in, its consent given already) and its HOME back to the dashboard, whose appointments' history lists
 * more past vaccinations than the screen holds, dragged by a finger to the last. The dashboard's certificate
 * option: a PDF picked for upload is queued for the upload job (PDFUploader), which the system
 * runs (JobSystem, in place of Robolectric's scheduler that runs no job): its multipart request
 * carries the picked file, and its success reply clears the queued upload.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccinationAppointmentTest {

  private static final String DOSE = "{status:'success',vaccineName:'Covishield',vaccineId:3,doseNumber:2,doseName:'Dose 2',completed:false}";

  @After
  public void clearReplies() {
    Backend.replies.clear();
    SignedInUser.session(null);
  }

  @Test
  public void aCentreASlotAndConfirmBookTheDoseAndHomeLeadsToTheDashboard() throws Exception {
    Context context = SignedInUser.signIn();
    SignedInUser.online();
    SignedInUser.session("token-7");
    Gson gson = new Gson();
    ArrayList<VaccineDoseFilterDataModel> filters = gson.fromJson("[{filterKey:'filter_vaccines',filterContent:[{filterId:3,"
        + "displayName:'Covishield',doseNumbers:[{doseNumber:1,displayName:'Dose 1'},{doseNumber:2,displayName:'Dose 2'}]}]}]",
        new TypeToken<ArrayList<VaccineDoseFilterDataModel>>() {}.getType());
    Intent open = new Intent(context, VaccinationCentersListActivity.class) // as the dose details start it
        .putExtra("has_dose_status_model", true)
        .putExtra("vaccination_dose_status_model", gson.fromJson(DOSE, VaccinationDoseStatusModel.class))
        .putExtra("vaccine_dose_filter_data_model_list", filters);
    Backend.replies.put("?service_type_name", "{status:'success',contents:{cityName:'Pune',latitude:18.52,longitude:73.85}}");
    Backend.replies.put("?dose_number", "{status:'success',contents:" + DOSE + "}");
    Backend.replies.put("", "{status:'success',contents:[]}"); // the user's corporate tags: none
    Backend.replies.put("?page_number", "{status:'success',contents:{code:1,centers:[{centerName:'City Centre',"
        + "address:'MG Road',distance:'2.1',doctorId:41,partnerConsultCenterId:9,centerImageUrl:''}]}}");
    VaccinationCentersListActivity centres =
        Robolectric.buildActivity(VaccinationCentersListActivity.class, open).setup().get();
    RecyclerView list = centres.findViewById(R.id.center_recycler);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    Backend.replies.clear();
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);

    Backend.replies.put("?booking_id", "{status:'success',contents:[{date:'2026-12-16',available_count:2,available:true,"
        + "block_slot_hold_time:'10',time_wise_slots:[{part_of_the_day:'Morning',center_wise_slots:[{center_name:'City Centre',"
        + "fee:0,consent_accepted:true,partner_name:'Partner',count:15,slot_list:[{slot_time_millis:71,start_time:'10:00 AM',"
        + "capacity:1,booked:false,price:0}]}]}]}]}");
    MyConsultSlotActivity slots =
        Robolectric.buildActivity(MyConsultSlotActivity.class, shadowOf(centres).getNextStartedActivity()).setup().get();
    waitFor(() -> slots.findViewById(R.id.slotsRecyclerView) != null);
    RecyclerView grid = slots.findViewById(R.id.slotsRecyclerView);
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(grid.findViewHolderForAdapterPosition(0).itemView);
    Backend.replies.put("?is_from_payment", "{status:'success',contents:{type_id:1,mode:1,slot_success_message:'Slot held'}}");
    Backend.replies.put("?patient_details", "{status:'success',contents:{baseFee:0}}"); // the price
    Finger.tap(((DialogFragment) slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49"))
        .getDialog().findViewById(R.id.dialog_pos));
    waitFor(() -> shadowOf(slots).peekNextStartedActivity() != null);

    VaccinationBookingConfirmationActivity confirmation = Robolectric.buildActivity(
        VaccinationBookingConfirmationActivity.class, shadowOf(slots).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Backend.replies.put("?appointment_date", "{status:'success',contents:{is_valid:true}}"); // the slot check
    Backend.replies.put("?consultation_fee", "{status:'success',contents:{appointment_id:31,order_id:'OR-31',status:1}}");
    Finger.tap(confirmation.findViewById(R.id.termsCheckBox));
    int before = Backend.sent.size();
    Finger.tap(confirmation.findViewById(R.id.confirmBookingLayout));
    waitFor(() -> shadowOf(confirmation).peekNextStartedActivity() != null);
    assertTrue(Backend.sent.subList(before, Backend.sent.size()).stream()
        .anyMatch(sent -> "true".equals(Backend.form(sent, "terms_accepted")) && "71".equals(Backend.form(sent, "blocked_slot_id"))));

    Backend.replies.put("", "{status:'success',contents:{user_consents:[{consent_channel:3,consent_status:true}]}}"); // WhatsApp's: given
    VaccinationBookingSuccessActivity success = Robolectric.buildActivity(
        VaccinationBookingSuccessActivity.class, shadowOf(confirmation).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    waitFor(() -> !success.findViewById(R.id.whatsAppCheckbox).isShown()); // given already, as the consents' reply says: not asked again
    Finger.tap(success.findViewById(R.id.goToDashboardCta));
    Intent home = shadowOf(success).getNextStartedActivity();
    assertEquals(VaccinationDashboardActivity.class.getName(), home.getComponent().getClassName());
    VaccinationDashboardActivity dashboard = Robolectric.buildActivity(VaccinationDashboardActivity.class, home).setup().get();

    // the dashboard's appointments, their history: more past vaccinations than the screen holds, dragged to the last
    Finger.tap(option(dashboard, "MY_VACCINE_APPOINTMENTS"));
    MyConsultListActivity appointments = Robolectric.buildActivity(
        MyConsultListActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    StringBuilder past = new StringBuilder();
    for (int id = 61; id <= 68; id++) {
      past.append(id == 61 ? "" : ",").append("{appointment_id:").append(id).append(",appointment_document_for_doctor:[]}");
    }
    Backend.replies.put("", "{status:'success',contents:{total_count:8,appointments:[" + past + "]}}"); // the history (hidden URL)
    Finger.tap(((RecyclerView) appointments.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView);
    VaccinationPastConsultationActivity history = Robolectric.buildActivity(
        VaccinationPastConsultationActivity.class, shadowOf(appointments).getNextStartedActivity()).setup().get();
    RecyclerView rows = history.findViewById(R.id.consultationRecyclerView);
    waitFor(() -> rows.getAdapter().getItemCount() == 8);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(wholeOnScreen(rows, 7)); // the last lies below the screen
    for (int i = 0; i < 10 && !wholeOnScreen(rows, 7); i++) {
      Finger.drag(rows, -150); // up, as a finger scrolls the list on
    }
    assertTrue(wholeOnScreen(rows, 7));
  }

  @Test
  public void backOnTheBookingDetailsLeavesThem() throws Exception {
    Context context = SignedInUser.signIn();
    SignedInUser.online();
    VaccinationBookingConfirmationActivity confirmation = Robolectric.buildActivity(VaccinationBookingConfirmationActivity.class,
        new Intent(context, VaccinationBookingConfirmationActivity.class).putExtra("blocked_slot_id", 71L)
            .putExtra("payment_type_model", new PaymentTypeModel(1, 1, "Slot held", 0, ""))).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    confirmation.onBackPressed(); // Back, as the toolbar's arrow calls it too
    assertTrue(confirmation.isFinishing());
  }

  @Test
  @Config(shadows = JobSystem.class)
  public void aPdfPickedForTheCertificateIsSentByItsUploadJob() throws Exception {
    Context context = SignedInUser.signIn();
    SignedInUser.online();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    File pdf = new File(Environment.getExternalStorageDirectory(), "Download/cowin-cert-RT7731.pdf");
    pdf.getParentFile().mkdirs();
    Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
    VaccinationDashboardActivity dashboard = Robolectric.buildActivity(VaccinationDashboardActivity.class,
        new Intent(context, VaccinationDashboardActivity.class)).setup().get();
    Finger.tap(option(dashboard, "MY_COWIN_CERTIFICATE"));
    VaccinationCovinCertUploadActivity upload = Robolectric.buildActivity(
        VaccinationCovinCertUploadActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    Finger.tap(upload.findViewById(R.id.uploadCertificate));
    Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
    Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.upload_option_pdf));
    Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    shadowOf(Looper.getMainLooper()).idle();
    Backend.replies.put("", "{status:'success'}");
    int before = Backend.sent.size();
    JobSystem.runPendingJob();

    waitFor(() -> sentUpload(before) != null);
    waitFor(() -> AccountRepository.getCurrentInstance().getSharesByStatus(3).isEmpty()); // the reply's success
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    sentUpload(before).getEntity().writeTo(body);
    assertEquals("%PDF-1.4", part(body.toString(), "file\"; filename=\"cowin-cert-RT7731.pdf")); // the picked file
    SessionStore2 store = SessionStore2.getInstance();
    assertEquals("cowin-cert-RT7731.pdf", store.decode(store.getSecretKey(), part(body.toString(), "file_name")));
    assertEquals("6", store.decode(store.getSecretKey(), part(body.toString(), "category_id")));
  }

  /** The multipart request sent since BEFORE, or null. */
  private static HttpEntityEnclosingRequest sentUpload(int before) {
    return (HttpEntityEnclosingRequest) Backend.sent.subList(before, Backend.sent.size()).stream()
        .filter(sent -> sent instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) sent).getEntity() instanceof MultipartEntity)
        .findFirst().orElse(null);
  }

  /** The content of the multipart body's part NAME, as sent. */
  private static String part(String body, String name) {
    Matcher part = Pattern.compile("name=\"" + Pattern.quote(name) + "\"\r\n(?:.+\r\n)*\r\n(.*)\r\n").matcher(body);
    assertTrue("no part " + name, part.find());
    return part.group(1);
  }

  /** The dashboard's option of that header (a LocalizedStrings key), as laid out. */
  private static View option(VaccinationDashboardActivity dashboard, String header) {
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView options = dashboard.findViewById(R.id.optionsRecycler);
    for (int i = 0; i < options.getChildCount(); i++) {
      View row = options.getChildAt(i);
      if (LocalizedStrings.getInstance().getString(header).equals(((TextView) row.findViewById(R.id.optionHeader)).getText().toString())) {
        return row;
      }
    }
    throw new AssertionError("no option " + header);
  }

  /**
   * The system's job scheduler, as a device runs it: it takes a job only for a declared job
   * service guarded by BIND_JOB_SERVICE, keeps the job's work, and runs the pending job by binding
   * its service and starting the job through the service's job engine, handing out the work when
   * the service dequeues it (Robolectric's scheduler keeps the job but drops its work and runs
   * nothing).
   */
  @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
  public static class JobSystem extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final Queue<JobWorkItem> work = new ConcurrentLinkedQueue<>();
    private static JobInfo pending;

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
      ServiceInfo service;
      try {
        service = RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(job.getService(), 0);
      } catch (PackageManager.NameNotFoundException e) {
        throw new IllegalArgumentException("No such service " + job.getService());
      }
      if (!JobService.PERMISSION_BIND.equals(service.permission)) {
        throw new IllegalArgumentException(job.getService() + " does not require " + JobService.PERMISSION_BIND);
      }
      pending = job;
      work.add(item);
      return super.enqueue(job, item);
    }

    /** Binds the pending job's service and starts the job, as the system does when it runs it. */
    static void runPendingJob() throws Exception {
      Binder callback = new Binder();
      callback.attachInterface((IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
          new Class<?>[] {IJobCallback.class}, (proxy, method, args) -> method.getName().equals("dequeueWork") ? work.poll()
              : method.getName().equals("completeWork") ? Boolean.TRUE : method.getName().equals("asBinder") ? callback : null),
          IJobCallback.class.getName());
      Service service = Robolectric.buildService(Class.forName(pending.getService().getClassName()).asSubclass(Service.class))
          .create().get();
      IJobService.Stub.asInterface(service.onBind(new Intent().setComponent(pending.getService()))).startJob(new JobParameters(
          callback, null, pending.getId(), pending.getExtras(), pending.getTransientExtras(), null, 0, false, false, false, null, null, null));
    }
  }
}
