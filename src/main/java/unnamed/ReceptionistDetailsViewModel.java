/*
 * The two network calls share request. It shows the loader, checks the connection, adds the
 * session's auth fields to the parameters and posts them on an RxJava io thread, then delivers the
 * JSON or the failure on the main thread. Each caller turns a success into its model and a failure
 * into a model that carries only the message, so a screen watches one LiveData per call for both
 * outcomes. Pending requests are kept in one CompositeDisposable, which is cleared when the model
 * is.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.PatientDetailsModel;
import com.hh.healthhub.myconsult.model.PaymentDetailsModel;

import java.util.HashMap;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The receptionist booking screens' model (ReceptionistAddDetailsActivity and its three steps):
 * it holds the booking being completed and the patient's details, books the consultation for the
 * patient and then asks for its payment link. The loader and a lost connection go through
 * viewState; other failures arrive as the message of the result.
 */
public final class ReceptionistDetailsViewModel extends ViewModel {

    /** The receptionist's booking of a consultation for a patient, and its payment link (hidden). */
    private static final String BOOK_CONSULTATION_URL = StringDecoder.decode("");
    private static final String PAYMENT_DETAILS_URL = StringDecoder.decode("");

    /**
     * viewState is set to SHOW_LOADING when a request starts. It then becomes POPULATED on a
     * result or on a failure with a message, or NO_INTERNET when the device is offline.
     */
    public final MutableLiveData<ViewState> viewState = new MutableLiveData<>();
    public final MutableLiveData<ConsultationDataModel> consultationResult = new MutableLiveData<>();
    public final MutableLiveData<PaymentDetailsModel> paymentDetails = new MutableLiveData<>();
    /**
     * Nothing in this class writes linkedProfile, patientDetails or consultationData, so they
     * change only when someone outside the class sets them.
     */
    public final MutableLiveData<LinkedProfileModel> linkedProfile = new MutableLiveData<>();
    public final MutableLiveData<PatientDetailsModel> patientDetails = new MutableLiveData<>();
    public final MutableLiveData<ConsultationDataModel> consultationData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<PatientDetailsModel> patientDetails() {
        return patientDetails;
    }

    public MutableLiveData<ConsultationDataModel> consultationData() {
        return consultationData;
    }

    /**
     * Lets a screen drive the loader itself. Like every setValue here, it must run on the main
     * thread, as LiveData requires.
     */
    public void setLoading(boolean loading) {
        viewState.setValue(loading ? ViewState.SHOW_LOADING : ViewState.HIDE_LOADING);
    }

    /** Books the consultation for the patient details it holds; the booked consultation (or a message) arrives in consultationResult. */
    public void bookConsultation(ConsultationDataModel model) {
        // The patient comes from the model that was passed in, not from the patientDetails
        // LiveData.
        PatientDetailsModel patient = model.getPatientDetails();
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_id", String.valueOf(model.getAppointmentId()));
        params.put("patient_id", String.valueOf(patient.patientId));
        params.put("name", patient.name);
        params.put("date_of_birth", patient.dateOfBirth);
        params.put("mobile_no", patient.mobileNo);
        params.put("email_id", patient.emailId);
        params.put("blood_group", patient.bloodGroup);
        params.put("mrn", patient.mrn);
        // The allergies are sent as one comma-joined value, so ["a", "b"] becomes "a,b".
        params.put("drug_allergies", String.join(",", patient.drugAllergies));
        params.put("record_ids", patient.recordIds == null ? "" : AppUtils2.joinIntsWithTilde(patient.recordIds));
        request(BOOK_CONSULTATION_URL, params, response -> {
            viewState.setValue(ViewState.POPULATED);
            consultationResult.setValue(HealthHubResponseParser.Companion.parseConsultationDataFromContents(response));
        }, message -> {
            ConsultationDataModel failed = new ConsultationDataModel();
            failed.setMessage(message);
            consultationResult.setValue(failed);
        });
    }

    /** The payment link of a booked consultation; a failure leaves its message in the result. */
    public void fetchPaymentDetails(int appointmentId, int scheduleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("schedule_id", String.valueOf(scheduleId));
        request(PAYMENT_DETAILS_URL, params, response -> {
            viewState.setValue(ViewState.POPULATED);
            // A response without "contents" is still delivered as a success, with the details left
            // at their defaults.
            JSONObject contents = response.optJSONObject("contents");
            PaymentDetailsModel details = new PaymentDetailsModel();
            if (contents != null) {
                details.setConfirmationUrl(contents.optString("confirmation_url"));
                details.setConfirmed(contents.optBoolean("confirmed"));
            }
            paymentDetails.setValue(details);
        }, message -> {
            PaymentDetailsModel failed = new PaymentDetailsModel();
            failed.setMessage(message);
            paymentDetails.setValue(failed);
        });
    }

    private void request(String url, HashMap<String, String> params, Consumer<JSONObject> onResult, Consumer<String> onFailure) {
        // The loader is shown right away, on the caller's thread, before anything is subscribed.
        viewState.setValue(ViewState.SHOW_LOADING);
        Callable<JSONObject> call = () -> {
            // The connection check runs inside the callable, so it happens on the io thread when
            // the Single is subscribed.
            if (!AppUtils2.isNetworkAvailable(HealthHubApplication.getAppContext())) {
                throw new NoInternetException("Internet");
            }
            // The auth fields are added to the caller's own map, on the io thread, just before the
            // post.
            UserSession.addAuthDetails(params);
            return new HealthApiClient().postApi(url, params);
        };
        disposables.add(Single.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, error -> {
                    // When the device is offline, onFailure is never called, so the result
                    // LiveData keeps its old value and only viewState changes.
                    if (error instanceof NoInternetException) {
                        viewState.setValue(ViewState.NO_INTERNET);
                    } else {
                        viewState.setValue(ViewState.POPULATED);
                        // An AuthException supplies its own local message; any other error falls
                        // back to ErrorMessages.DEFAULT_ERROR.
                        onFailure.accept(error instanceof AuthException
                                ? ((AuthException) error).getLocalMessage() : ErrorMessages.DEFAULT_ERROR);
                    }
                }));
    }

    @Override
    protected void onCleared() {
        // Clearing disposes any request still running, so its callbacks no longer touch the
        // LiveData after the model is cleared.
        disposables.clear();
    }
}
