/*
 * Turns screen requests into backend calls and publishes each outcome on its own MutableLiveData,
 * while the shared viewState carries the loader, success, empty and error states. It uses two
 * routes. The first is callback methods on the ConsultApi interactor, whose onStart, onSuccess and
 * onError make the state changes. The second is direct ConsultRequests.post calls plus one RxJava
 * load of linked profiles, whose subscriptions are kept in disposables. Every result is written
 * with setValue, so callbacks must arrive on the main thread. All requests share viewState, so the
 * last one to finish decides what the screen shows, and onCleared drops the pending subscriptions.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.google.gson.Gson;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.PaymentDetailsModel;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myconsult.model.VideoDetails;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The consultation detail screen's model (also behind the screen that edits a consultation's
 * companions): the consultation, its video call details and prescriptions through the
 * consultation repository, the user's linked family profiles, the companions' update, and the
 * sharing of the health profile with the consultation's centre and its revocation. Loading and
 * failures go through viewState.
 */
public class ConsultationDetailViewModel extends ViewModel {

    /**
     * Serves the callback-style calls; the ConsultRequests.post calls below bypass it.
     */
    private final ConsultApi interactor;
    /**
     * Holds only the ConsultRequests and linked-profile subscriptions started here; the
     * interactor's calls are not added to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<VideoDetails> videoDetails = new MutableLiveData<>();
    public final MutableLiveData<ConsultationDataModel> consultationDetails = new MutableLiveData<>();
    /**
     * Shared by every request in this model. Each request except fetchPrescriptions and
     * submitPayment sets SHOW_LOADING when it starts and a final state when it ends.
     * fetchConsultationDetails and fetchLinkedProfiles set SHOW_LOADING only when showLoading is
     * true, and submitPayment sets no state at all.
     */
    public final MutableLiveData<ViewState> viewState = new MutableLiveData<>();
    public final MutableLiveData<LinkedProfileModel> linkedProfile = new MutableLiveData<>();
    /** The backend's message after the companions were updated. */
    public final MutableLiveData<String> linkedProfileMessage = new MutableLiveData<>();
    /** The companions' update as a consultation: its error message is empty on success. */
    public final MutableLiveData<ConsultationDataModel> updatedConsultation = new MutableLiveData<>();
    public final MutableLiveData<String> shareProfileMessage = new MutableLiveData<>();
    public final MutableLiveData<String> revokeProfileMessage = new MutableLiveData<>();
    public final MutableLiveData<MedicineDrugModel> prescriptionData = new MutableLiveData<>();
    /** The records shared with the consultation's doctor. */
    public final MutableLiveData<List<RecordModel>> records = new MutableLiveData<>();
    /** The backend's message after records were added to the consultation. */
    public final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Text of a failed records request. GENERIC_ERROR is used when the throwable has no message.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /** The backend's message after a record was taken off the consultation. */
    public final MutableLiveData<String> unshareResult = new MutableLiveData<>();
    /** The payment page of a booked consultation (its confirmation URL), or the message of a failed request. */
    public final MutableLiveData<PaymentDetailsModel> paymentDetailsLiveData = new MutableLiveData<>();

    /**
     * Builds its own repository chain, with a CompositeDisposable for the repository that is
     * separate from this model's. This lets a factory that calls the no-argument constructor
     * create the model.
     */
    public ConsultationDetailViewModel() {
        this(new ConsultRepository(
                new MyConsultRepositoryImpl(new MyConsultDiskSource(), new HealthApiClient()),
                new CompositeDisposable()));
    }

    /**
     * Uses the given ConsultApi for every callback call; nothing else is set up here.
     */
    public ConsultationDetailViewModel(ConsultApi interactor) {
        this.interactor = interactor;
    }

    /**
     * The getters return the same public LiveData objects that the fields expose, so observers may
     * use either.
     */
    public MutableLiveData<VideoDetails> getVideoDetails() {
        return videoDetails;
    }

    public MutableLiveData<ConsultationDataModel> getConsultationDetails() {
        return consultationDetails;
    }

    public MutableLiveData<ViewState> getViewState() {
        return viewState;
    }

    public MutableLiveData<LinkedProfileModel> getLinkedProfile() {
        return linkedProfile;
    }

    public MutableLiveData<String> getLinkedProfileMessage() {
        return linkedProfileMessage;
    }

    public MutableLiveData<ConsultationDataModel> getUpdatedConsultation() {
        return updatedConsultation;
    }

    public MutableLiveData<String> getShareProfileMessage() {
        return shareProfileMessage;
    }

    public MutableLiveData<String> getRevokeProfileMessage() {
        return revokeProfileMessage;
    }

    public MutableLiveData<MedicineDrugModel> getPrescriptionData() {
        return prescriptionData;
    }

    public MutableLiveData<List<RecordModel>> getRecords() {
        return records;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<String> getUnshareResult() {
        return unshareResult;
    }

    /** The consultation's records: its documents, or its prescriptions. */
    public void loadRecords(int appointmentId, boolean isDocument, boolean isPrescription) {
        // onStart shows the loader before any result arrives; the interactor decides when each
        // callback runs.
        interactor.fetchRecords(appointmentId, isDocument, isPrescription, new ConsultApi.RecordsCallback() {
            @Override
            public void onStart() {
                viewState.setValue(ViewState.SHOW_LOADING);
            }

            @Override
            public void onSuccess(@NonNull List<? extends RecordModel> list) {
                // An empty list gives EMPTY, so the screen can show its empty state. For example,
                // two records give POPULATED and a two-item records list.
                viewState.setValue(list.isEmpty() ? ViewState.EMPTY : ViewState.POPULATED);
                // Copied into an ArrayList because the callback hands over a List<? extends
                // RecordModel>, which cannot be stored as a List<RecordModel> directly.
                records.setValue(new ArrayList<>(list));
            }

            @Override
            public void onError(@NonNull Throwable error) {
                viewState.setValue(ConsultRequests.errorState(error));
                errorMessage.setValue(error.getMessage() == null ? ErrorMessages.GENERIC_ERROR : error.getMessage());
            }
        });
    }

    /** Adds the records (ids joined with "~") to the consultation. */
    public void addRecords(int appointmentId, String recordIds) {
        // The record ids go through the interactor's fetchSessionToken, and its string result is
        // posted to message unchanged.
        interactor.fetchSessionToken(appointmentId, recordIds, new ConsultApi.TokenCallback() {
            @Override
            public void onStart() {
                viewState.setValue(ViewState.SHOW_LOADING);
            }

            @Override
            public void onSuccess(@NonNull String result) {
                viewState.setValue(ViewState.POPULATED);
                message.setValue(result);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                viewState.setValue(ConsultRequests.errorState(error));
                errorMessage.setValue(error.getMessage() == null ? ErrorMessages.GENERIC_ERROR : error.getMessage());
            }
        });
    }

    /** Adds the records (ids joined with "~") to the consultation as its follow-up reports. */
    public void addFollowupRecords(int appointmentId, String recordIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("record_reference_ids", recordIds);
        // The loader is set before subscribing, so it is on screen while the request runs.
        viewState.setValue(ViewState.SHOW_LOADING);
        disposables.add(ConsultRequests.post(ConsultRequests.ADD_FOLLOWUP_RECORDS_URL, params).subscribe(response -> {
            viewState.setValue(ViewState.POPULATED);
            // optString gives an empty string when the response has no message key.
            message.setValue(response.optString("message"));
        }, error -> {
            viewState.setValue(ConsultRequests.errorState(error));
            errorMessage.setValue(error.getMessage() == null ? ErrorMessages.GENERIC_ERROR : error.getMessage());
        }));
    }

    /** Takes the record off the consultation (it is no longer shared with the doctor). */
    public void submitRecord(int appointmentId, String recordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("record_id", recordId);
        viewState.setValue(ViewState.SHOW_LOADING);
        disposables.add(ConsultRequests.post(ConsultRequests.REMOVE_APPOINTMENT_RECORD_URL, params).subscribe(
                response -> {
                    viewState.setValue(ViewState.POPULATED);
                    unshareResult.setValue(response.optString("message"));
                },
                error -> viewState.setValue(ConsultRequests.errorState(error))));
    }

    public void fetchConsultationDetails(int appointmentId, boolean showLoading) {
        interactor.fetchConsultationData(appointmentId, showLoading, new ConsultApi.ConsultationDataCallback() {
            @Override
            public void onStart() {
                // With showLoading false the refresh runs without a loader, but success still sets
                // POPULATED.
                if (showLoading) {
                    viewState.setValue(ViewState.SHOW_LOADING);
                }
            }

            @Override
            public void onSuccess(@NonNull ConsultationDataModel data) {
                // The data is posted before POPULATED, so an observer reacting to the state
                // already finds the consultation set.
                consultationDetails.setValue(data);
                viewState.setValue(ViewState.POPULATED);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                viewState.setValue(ConsultRequests.errorState(error));
            }
        });
    }

    public void fetchVideoDetails(int appointmentId, String orderId) {
        interactor.fetchVideoDetails(appointmentId, orderId, new ConsultApi.VideoDetailsCallback() {
            @Override
            public void onStart() {
                viewState.setValue(ViewState.SHOW_LOADING);
            }

            @Override
            public void onSuccess(@NonNull VideoDetails details) {
                // Uses HIDE_LOADING rather than POPULATED, so the screen's content state is left
                // as it was.
                viewState.setValue(ViewState.HIDE_LOADING);
                videoDetails.setValue(details);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                viewState.setValue(ConsultRequests.errorState(error));
            }
        });
    }

    /** The prescriptions (medicines) of the consultation's order. */
    public void fetchPrescriptions(String orderId) {
        interactor.fetchMedicineDrug(orderId, new ConsultApi.MedicineDrugCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NonNull MedicineDrugModel model) {
                prescriptionData.setValue(model);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                viewState.setValue(ConsultRequests.errorState(error));
            }
        });
    }

    /** The profiles the user linked, with the user's own details. */
    public void fetchLinkedProfiles(boolean showLoading) {
        if (showLoading) {
            viewState.setValue(ViewState.SHOW_LOADING);
        }
        // fetchLinkedByMe runs on the io scheduler and its result comes back on the main thread,
        // as setValue requires. In RxJava 2 a null return becomes an error and lands in the error
        // branch.
        disposables.add(Single.fromCallable(FamilyProfileRepository.INSTANCE::fetchLinkedByMe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    viewState.setValue(ViewState.POPULATED);
                    linkedProfile.setValue(profile);
                }, error -> viewState.setValue(ConsultRequests.errorState(error))));
    }

    /** The name the companions screen loads the same profiles under. */
    public void fetchFamilyMembers(boolean showLoading) {
        // Same request and same LiveData as fetchLinkedProfiles.
        fetchLinkedProfiles(showLoading);
    }

    /** Sends the consultation's companions (the user ids of consultation.getCompanions()). */
    public void updateCompanions(ConsultationDataModel consultation) {
        // Joins the companions' user ids with commas; for example, ids 12 and 34 give "12,34". A
        // null or empty list sends an empty companion_ids.
        StringBuilder ids = new StringBuilder();
        ArrayList<FamilyRelationshipModel> companions = consultation.getCompanions();
        if (companions != null) {
            for (FamilyRelationshipModel companion : companions) {
                // The comma goes before every id except the first, so there is no leading or
                // trailing separator.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(companion.getUser_id());
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_id", String.valueOf(consultation.getAppointmentId()));
        params.put("companion_ids", ids.toString());
        viewState.setValue(ViewState.SHOW_LOADING);
        disposables.add(ConsultRequests.post(ConsultRequests.UPDATE_COMPANIONS_URL, params).subscribe(response -> {
            viewState.setValue(ViewState.POPULATED);
            String message = response.optString("message");
            // The result is a fresh model holding only appointmentId and the companions that were
            // sent, not the backend's view of the consultation.
            ConsultationDataModel result = new ConsultationDataModel();
            result.setAppointmentId(consultation.getAppointmentId());
            result.setCompanions(companions);
            // updatedConsultation is set before linkedProfileMessage, so an observer of the
            // message already has the new companions.
            updatedConsultation.setValue(result);
            linkedProfileMessage.setValue(message);
        }, error -> {
            // Uses a dedicated state instead of errorState(error), so a lost connection is
            // reported like any other failure here. The text goes in the result's message.
            viewState.setValue(ViewState.UPDATE_COMPANION_ERROR);
            ConsultationDataModel result = new ConsultationDataModel();
            result.setMessage(error.getMessage() == null ? ErrorMessages.GENERIC_ERROR : error.getMessage());
            updatedConsultation.setValue(result);
        }));
    }

    /** Shares the health profile with the consultation's centre for the chosen duration. */
    public void shareHealthProfile(int partnerConsultCenterId, int consultationId, String duration) {
        // The centre id, consultation id and duration go to the interactor's fetchDocument, and
        // its string result becomes shareProfileMessage.
        interactor.fetchDocument(partnerConsultCenterId, consultationId, duration, new ConsultApi.DocumentCallback() {
            @Override
            public void onStart() {
                viewState.setValue(ViewState.SHOW_LOADING);
            }

            @Override
            public void onSuccess(@NonNull String result) {
                viewState.setValue(ViewState.HIDE_LOADING);
                shareProfileMessage.setValue(result);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                viewState.setValue(ConsultRequests.errorState(error));
            }
        });
    }

    public void revokeHealthProfileAccess(int shareId) {
        HashMap<String, String> params = new HashMap<>();
        // Only share_id is sent. Success hides the loader and posts the backend's message.
        params.put("share_id", String.valueOf(shareId));
        viewState.setValue(ViewState.SHOW_LOADING);
        disposables.add(ConsultRequests.post(ConsultRequests.REVOKE_HEALTH_PROFILE_URL, params).subscribe(response -> {
            viewState.setValue(ViewState.HIDE_LOADING);
            revokeProfileMessage.setValue(response.optString("message"));
        }, error -> viewState.setValue(ConsultRequests.errorState(error))));
    }

    /** Asks for the payment page of the appointment, billed to the chosen address. */
    public void submitPayment(int appointmentId, String addressId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("address_id", addressId);
        // No loader or viewState change happens here; the outcome reaches the screen only through
        // paymentDetailsLiveData.
        disposables.add(ConsultRequests.post(ApiUrls.PAYMENT_DETAILS_URL, params).subscribe(response -> {
            JSONObject contents = response.optJSONObject("contents");
            // Parses the contents object with Gson. A missing contents or a null parse falls back
            // to an empty PaymentDetailsModel, so observers never receive null from a success.
            PaymentDetailsModel model = contents == null ? null : new Gson().fromJson(contents.toString(), PaymentDetailsModel.class);
            paymentDetailsLiveData.setValue(model != null ? model : new PaymentDetailsModel());
        }, error -> {
            PaymentDetailsModel model = new PaymentDetailsModel();
            // A null or empty error message is replaced by the localized SERVER_CONNECTIVITY_ERROR
            // text.
            model.setMessage(StringUtils.isNotEmpty(error.getMessage()) ? error.getMessage()
                    : LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            paymentDetailsLiveData.setValue(model);
        }));
    }

    @Override
    protected void onCleared() {
        // Disposes every subscription in disposables, so their callbacks no longer write to the
        // LiveData. Unlike dispose, clear leaves the set usable.
        disposables.clear();
    }
}
