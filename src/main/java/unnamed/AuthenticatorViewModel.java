/*
 * Runs three covid pass requests through CovidPassOtpService and publishes each reply on its own
 * LiveData, while a single viewState follows the requests. Each request runs on the io scheduler
 * and reports back on the main thread. Its Disposable joins one CompositeDisposable, which
 * onCleared empties, so requests still running when the view model is cleared are cancelled.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Covid pass scanner: asks the service for the authenticator site, the bar code's app data and a
 * generated pass, and publishes each reply. Every request shows loading first; a reply turns the
 * state to POPULATED, a failure to ERROR_MSG.
 */
public class AuthenticatorViewModel extends ViewModel {

    private final CovidPassOtpService service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shared by all three requests: with two in flight, the state shows whichever finished last,
     * so POPULATED can appear while the other is still loading.
     */
    private final MutableLiveData<ViewState> viewState = new MutableLiveData<>();
    private final MutableLiveData<AuthenticatorSiteResponseModel> siteResponse = new MutableLiveData<>();
    private final MutableLiveData<BarCodeAppDataResponseModel> barCodeAppDataResponse = new MutableLiveData<>();
    private final MutableLiveData<GeneratePassResponseModel> generatePassResponse = new MutableLiveData<>();

    public AuthenticatorViewModel(CovidPassOtpService service) {
        this.service = service;
    }

    public MutableLiveData<ViewState> getViewState() {
        return viewState;
    }

    public MutableLiveData<AuthenticatorSiteResponseModel> getSiteResponse() {
        return siteResponse;
    }

    public MutableLiveData<BarCodeAppDataResponseModel> getBarCodeAppDataResponse() {
        return barCodeAppDataResponse;
    }

    public MutableLiveData<GeneratePassResponseModel> getGeneratePassResponse() {
        return generatePassResponse;
    }

    public void fetchAuthenticatorSite(AuthenticatorRequestModel requestModel) {
        // setValue rather than postValue, so the fetch methods must be called on the main thread.
        viewState.setValue(ViewState.SHOW_LOADING);
        // On failure only ERROR_MSG is set. The error itself is not kept, and the reply LiveData
        // keeps its previous value.
        disposables.add(service.authenticate(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The state turns POPULATED before the reply is published, so an observer of
                    // the reply already sees the loaded state.
                    viewState.setValue(ViewState.POPULATED);
                    siteResponse.setValue(response);
                }, error -> viewState.setValue(ViewState.ERROR_MSG)));
    }

    public void fetchBarCodeAppData(BarCodeAppDataRequestModel requestModel) {
        viewState.setValue(ViewState.SHOW_LOADING);
        disposables.add(service.fetchBarCodeAppData(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    viewState.setValue(ViewState.POPULATED);
                    barCodeAppDataResponse.setValue(response);
                }, error -> viewState.setValue(ViewState.ERROR_MSG)));
    }

    public void generatePass(GeneratePassRequestModel requestModel) {
        viewState.setValue(ViewState.SHOW_LOADING);
        disposables.add(service.generatePass(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    viewState.setValue(ViewState.POPULATED);
                    generatePassResponse.setValue(response);
                }, error -> viewState.setValue(ViewState.ERROR_MSG)));
    }

    @Override
    protected void onCleared() {
        // Cancels the running requests so their callbacks no longer write to the LiveData of a
        // cleared view model.
        disposables.clear();
        super.onCleared();
    }
}
