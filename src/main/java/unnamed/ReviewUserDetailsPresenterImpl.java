package unnamed;

import android.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the expert-opinion review step (ReviewUserDetailsActivity): submits the request
 * with the user's details, preconditions, question and reports to the partner, and records the
 * screen's analytics events. A submitted request answers with the confirmation page
 * (onOpinionSubmitted); a refused one with the server's message (onSubmitFailed).
 */
public class ReviewUserDetailsPresenterImpl implements ReviewUserDetailsPresenter {

    public final CompositeDisposable disposables;
    public ReviewDetailsView view;

    public ReviewUserDetailsPresenterImpl(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void attachView(ReviewDetailsView view) {
        this.view = view;
    }

    /**
     * The value holds the chosen preconditions; the title shows them followed by the user's own
     * text, which is the second part (null when there is none). A null value takes the whole
     * title as the chosen list.
     */
    @Override
    public Pair<String, String> splitPreconditions(StringModel precondition) {
        String title = precondition.getTitle() == null ? "" : precondition.getTitle().trim();
        String chosen = precondition.getValue();
        if (chosen == null) {
            return new Pair<>(title, null);
        }
        String other = null;
        if (title.startsWith(chosen) && title.length() > chosen.length()) {
            other = title.substring(chosen.length()).replaceFirst("^[\\s,]+", "");
        }
        return new Pair<>(chosen, StringUtils.isEmptyOrNull(other) ? null : other);
    }

    @Override
    public void submitOpinion(OpinionUserDetails userDetails) {
        if (!view.isNetworkAvailable()) {
            view.hideLoading();
            view.onNoInternet();
            return;
        }
        PartnerQueryRequest request = new PartnerQueryRequest();
        request.self = userDetails.isSelf();
        request.userDetails = userDetails.getUserDetailsJson();
        request.preConditions = userDetails.getPreconditions();
        request.otherPreConditions = userDetails.getOtherPreconditions();
        request.yourQuery = userDetails.getQuery();
        request.partnerQueries = userDetails.getDynamicFields();
        request.recordIds = userDetails.getRecordIds();
        request.partnerId = userDetails.getPartnerDetails();
        request.userConsent = userDetails.getIsDuplicate();
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.parseConfirmation(ReportInterpretationApi.submitPartnerQuery(request)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitted, this::onSubmitError));
    }

    private void onSubmitted(OrderUpdate confirmation) {
        if (view != null) {
            view.hideLoading();
            view.clearReports();
            view.onOpinionSubmitted(confirmation);
        }
    }

    private void onSubmitError(Throwable error) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (error instanceof NetworkException) {
            view.onNoInternet();
        } else if (error instanceof ApiException) {
            view.onSubmitFailed(((ApiException) error).getErrorMessage());
        } else {
            view.onSubmitFailed(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /** The event name goes to the app's analytics and the label to the tracker. */
    @Override
    public void trackEvent(String eventName, String label) {
        HealthHubAnalytics.recordSimpleEvent(eventName);
        Analytics2.trackEvent(label);
    }
}
