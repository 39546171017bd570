/*
 * Presenter for a partner details screen. loadPartner fetches a PartnerBean from the repository on
 * the io scheduler and hands the result or the error to the attached view on the main thread. The
 * other callbacks record user actions to HealthHubAnalytics and Analytics2 under the same event
 * names. attachView must run before loadPartner and onContinueClicked, which use view without a
 * null check; the result callbacks skip all work when no view is attached.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.hh.healthhub.report_interpretation.model.PartnerBean;

import java.util.HashMap;

import javax.inject.Inject;

public class PartnerDetailsPresenter implements PartnerDetailsContract {

    public final PartnerBeanSource repository;
    /**
     * Holds each fetch subscription so the owner can dispose pending loads together.
     */
    public final CompositeDisposable disposables;
    public PartnerDetailsView view;

    @Inject
    public PartnerDetailsPresenter(PartnerBeanSource repository, CompositeDisposable disposables) {
        this.repository = repository;
        this.disposables = disposables;
    }

    private void onPartnerLoaded(PartnerBean partnerBean) throws Exception {
        if (this.view != null) {
            view.showPartner(partnerBean);
            view.hideProgress();
        }
    }

    private void onPartnerError(Throwable e) throws Exception {
        if (view == null) return;

        view.hideProgress();

        // An ApiException shows its message as an auth error and a NetworkException shows a
        // network error; any other error only hides the progress indicator.
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            view.showAuthError(exception.getErrorMessage());
        } else if (e instanceof NetworkException) {
            view.showNetworkError();
        }
    }

    @Override
    public void onBackClicked() {
        HealthHubAnalytics.recordSimpleEvent("SO Partner Details Back Clicked");
        Analytics2.trackEvent("SO Partner Details Back Clicked", null);
    }

    @Override
    public void onPartnerDetailsShown(PartnerBean partnerBean) {
        // The partner name goes to Analytics2 as the event argument and to HealthHubAnalytics as
        // the "Partner Name" property.
        Analytics2.trackEvent("SO Partner Details Loaded", partnerBean.getPartnerName());

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Partner Name", partnerBean.getPartnerName());
        HealthHubAnalytics.recordEventWithProps("SO Partner Details Loaded", hashMap);
    }

    @Override
    public void onSectionViewed(String section) {
        String event = "";
        String eventHH = "";
        // Section keys match case-insensitively, so "ABOUT" counts as "about"; an unknown key
        // leaves event empty and nothing is recorded.
        if (section.equalsIgnoreCase("about")) {
            event = "SO Partner Details About Viewed";
            eventHH = "SO Partner Details About Viewed";
        } else if (section.equalsIgnoreCase("speciality")) {
            event = "SO Partner Details Specialties Viewed";
            eventHH = "SO Partner Details Specialties Viewed";
        } else if (section.equalsIgnoreCase("price")) {
            event = "SO Partner Details Pricing Viewed";
            eventHH = "SO Partner Details Pricing Viewed";
        } else if (section.equalsIgnoreCase("tat")) {
            event = "SO Partner Details Tat Viewed";
            eventHH = "SO Partner Details Tat Viewed";
        } else if (section.equalsIgnoreCase("tAndC")) {
            event = "SO Partner Details T&C Viewed";
            eventHH = "SO Partner Details T&C Viewed";
        } else if (section.equalsIgnoreCase("description")) {
            event = "SO Partner Details Description Viewed";
            eventHH = "SO Partner Details Description Viewed";
        }

        if (StringUtils.isEmptyOrNull(event)) {
            return;
        }

        HealthHubAnalytics.recordSimpleEvent(eventHH);
        Analytics2.trackEvent(event, null);
    }

    @Override
    public void onContinueClicked() {
        // When offline, a tap shows the NO_NETWORK error instead of opening the user details
        // screen.
        if (AppUtils2.isNetworkAvailable(view.getContext())) {
            Logger3.log("Display Fill User Details Activity");
            view.openUserDetails();
        } else {
            view.showError(ErrorMessages.NO_NETWORK);
        }
    }

    @Override
    public void loadPartner(long partnerId) {
        // An inactive view gets an immediate network error, and no fetch is started.
        if (!view.isActive()) {
            view.hideProgress();
            view.showNetworkError();
            return;
        }

        // subscribeOn moves the fetch off the main thread, and observeOn brings both callbacks
        // back to it, where the view methods are called.
        disposables.add(repository.fetchPartner(partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(partnerBean -> PartnerDetailsPresenter.this.onPartnerLoaded(partnerBean),
                        throwable -> PartnerDetailsPresenter.this.onPartnerError(throwable)));
    }

    @Override
    public void attachView(PartnerDetailsView view) {
        this.view = view;
    }
}
