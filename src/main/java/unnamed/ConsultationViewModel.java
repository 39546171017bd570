/*
 * Holds the LiveData for a consultation screen. The only behaviour shown is loadModelList, which
 * calls the interactor and turns its callbacks into viewState and modelList values. Every other
 * LiveData field starts empty, and isFirstLoad starts true.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.HealthPatriSharingModel;
import com.hh.healthhub.myconsult.model.PatientDetailsModel;
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ConsultationViewModel extends ViewModel {

    @NotNull
    public ConsultApi interactor;
    @NotNull
    public MutableLiveData<ViewState> viewState;
    @NotNull
    public MutableLiveData<PatientDetailsModel> patientDetails;
    @NotNull
    public MutableLiveData<PatientDetailsModel> patientDetailsUpdate;
    @NotNull
    public MutableLiveData<PatientDetailsModel> patientDetailsResult;
    @NotNull
    public MutableLiveData<PatientDetailsModel> patientDetailsSelection;
    public boolean isFirstLoad;
    @NotNull
    public MutableLiveData<ConsultationDataModel> consultationData;
    @NotNull
    public final CompositeDisposable disposables;
    @NotNull
    public MutableLiveData<LinkedProfileModel> linkedProfile;
    @NotNull
    public MutableLiveData<ArrayList<CallParticipant>> modelList;
    @NotNull
    public final MutableLiveData<String> statusMessage;
    @NotNull
    public final MutableLiveData<WhatsUpConsentModel> whatsUpConsent;
    @NotNull
    public final MutableLiveData<HealthPatriSharingModel> healthPatriSharing;
    @NotNull
    public MutableLiveData<String> resultMessage;

    /**
     * Each LiveData is created once here with no value, so observers get nothing until a value is
     * set.
     */
    public ConsultationViewModel(@NotNull ConsultApi interactor) {
        super();
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        viewState = new MutableLiveData<>();
        patientDetails = new MutableLiveData<>();
        patientDetailsUpdate = new MutableLiveData<>();
        patientDetailsResult = new MutableLiveData<>();
        patientDetailsSelection = new MutableLiveData<>();
        isFirstLoad = true;
        consultationData = new MutableLiveData<>();
        disposables = new CompositeDisposable();
        linkedProfile = new MutableLiveData<>();
        modelList = new MutableLiveData<>();
        statusMessage = new MutableLiveData<>();
        whatsUpConsent = new MutableLiveData<>();
        healthPatriSharing = new MutableLiveData<>();
        resultMessage = new MutableLiveData<>();
    }

    @NotNull
    public final MutableLiveData<ArrayList<CallParticipant>> getModelList() {
        return modelList;
    }

    @NotNull
    public final MutableLiveData<ViewState> getViewState() {
        return viewState;
    }

    /**
     * Fetches the list for consultId through the interactor and maps its three callbacks onto viewState: loading,
     * populated and no-internet.
     */
    public final void loadModelList(int consultId) {
        // LiveData.setValue requires the main thread, so the interactor must invoke these
        // callbacks there.
        interactor.fetchPrescriptions(consultId, new ConsultApi.PrescriptionsCallback() {
            @Override
            public void onSuccess(@NotNull ArrayList<CallParticipant> modelList) {
                Intrinsics.checkNotNullParameter(modelList, "modelList");
                // viewState changes before the list is set, so viewState observers see POPULATED
                // one step before modelList observers receive the list.
                ConsultationViewModel.this.getViewState().setValue(ViewState.POPULATED);
                ConsultationViewModel.this.getModelList().setValue(modelList);
            }

            @Override
            public void onStart() {
                ConsultationViewModel.this.getViewState().setValue(ViewState.SHOW_LOADING);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Every failure maps to NO_INTERNET, whatever its cause, and modelList keeps its
                // previous value.
                ConsultationViewModel.this.getViewState().setValue(ViewState.NO_INTERNET);
            }
        });
    }
}
