/*
 * Each backend load is an RxJava chain that runs the blocking call on the io scheduler, delivers
 * the result on the main thread and is added to the shared CompositeDisposable. refresh starts the
 * speciality and previous-order loads side by side. Every callback checks listener for null,
 * because clearResults nulls it and clears the disposables, so a result that is already queued is
 * dropped. After clearResults, setListener makes the presenter usable again, since clear leaves
 * the CompositeDisposable open for new subscriptions.
 */
package unnamed;

import android.view.View;

import com.hh.healthhub.report_interpretation.model.SpecialityBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the expert-opinion main screen (ExpertOpinionActivity, its ReportListener):
 * refresh loads the specialities and the user's previous second-opinion order, setExpanded
 * loads search suggestions for the typed text, showSpeciality opens the partner list for a
 * speciality, and the event calls record analytics. Results arriving after clearResults are
 * dropped.
 */
public class ReportBridgeImpl implements ReportBridge {

    /** Type of the single "no result" placeholder row (SuggestionAdapter); it opens nothing. */
    public static final String NO_RESULT_TYPE = "-100";
    /** Type of a suggestion row that is a partner, not a speciality. */
    public static final String PARTNER_TYPE = "partner";

    /**
     * Supplied by the caller and cleared, not disposed, by clearResults.
     */
    public final CompositeDisposable disposables;
    public ReportListener listener;

    public ReportBridgeImpl(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void setListener(ReportListener reportListener) {
        this.listener = reportListener;
    }

    @Override
    public void clearResults() {
        // The listener is nulled before clearing, so any result already queued on the main thread
        // finds no listener.
        listener = null;
        disposables.clear();
    }

    @Override
    public void refresh() {
        if (listener == null) {
            return;
        }
        // When offline, nothing is requested. Only the progress is dismissed and the no-internet
        // state is shown.
        if (!listener.isNetworkAvailable()) {
            listener.dismissProgress();
            listener.showNoInternet();
            return;
        }
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.parseSpecialtiesResponse(ReportInterpretationApi.fetchSpecialityList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSpecialitiesLoaded, this::onLoadFailed));
        // A failed previous-order load is only logged. The progress dismissal and the error
        // display are left to the speciality load.
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.parseOrderResponse(ReportInterpretationApi.fetchOrders()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPreviousOrderLoaded, error -> Logger3.log("RI previous order: " + error.getMessage())));
    }

    private void onSpecialitiesLoaded(List<SpecialityBean> specialities) {
        if (listener != null) {
            listener.dismissProgress();
            listener.showSpecialities(specialities);
        }
    }

    private void onPreviousOrderLoaded(OrderUpdate order) {
        if (listener != null) {
            listener.onOrderLoaded(order);
        }
    }

    private void onLoadFailed(Throwable error) {
        if (listener == null) {
            return;
        }
        listener.dismissProgress();
        // A NetworkException shows the offline state. Any other error shows the localized
        // server-connectivity text.
        if (error instanceof NetworkException) {
            listener.showNoInternet();
        } else {
            listener.showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Loads the suggestions for the typed text; blank text hides the cancel icon and loads
     * nothing.
     */
    @Override
    public void setExpanded(String query, boolean partnerSearch) {
        if (listener == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(query)) {
            listener.hideCancelIcon();
            return;
        }
        listener.showCancelIcon();
        listener.showSuggestionProgress();
        // Earlier searches are not disposed here, so every reply that arrives is passed to
        // showSuggestions in the order it arrives.
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.parseCategoriesResponse(ReportInterpretationApi.searchPartnersByQuery(query, partnerSearch)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuggestionsLoaded, this::onSuggestionsFailed));
    }

    private void onSuggestionsLoaded(List<SuggestionItem> items) {
        if (listener != null) {
            listener.hideSuggestionProgress();
            listener.showSuggestions(items);
        }
    }

    private void onSuggestionsFailed(Throwable error) {
        // A failure only hides the spinner and leaves the suggestions already shown.
        Logger3.log("RI suggestions: " + error.getMessage());
        if (listener != null) {
            listener.hideSuggestionProgress();
        }
    }

    @Override
    public boolean matchesFilter(SuggestionItem suggestionItem) {
        // The comparison ignores case, so a type of "Partner" matches.
        return PARTNER_TYPE.equalsIgnoreCase(suggestionItem.getType());
    }

    @Override
    public boolean hasItem(String label) {
        // Only an exact, case-sensitive match with NO_RESULT_TYPE returns true.
        return NO_RESULT_TYPE.equals(label);
    }

    @Override
    public void showEmptyState() {
        if (listener != null) {
            listener.setPreviousOrderVisibility(View.GONE);
        }
    }

    /** A screen event: the name goes to both analytics sinks. */
    @Override
    public void showMessage(String event, String eventHH) {
        // The screen event name goes to the HealthHub sink and the other event name to Analytics2.
        HealthHubAnalytics.recordSimpleEvent(eventHH);
        Analytics2.trackEvent(event);
    }

    @Override
    public void logEvent(String event, HashMap<String, Object> props, String action, String label) {
        // Does exactly the same as trackEvent.
        trackEvent(event, props, action, label);
    }

    @Override
    public void trackEvent(String event, HashMap<String, Object> props, String action, String label) {
        // The event and its properties go to HealthHub analytics, and the action and label go to
        // Analytics2.
        HealthHubAnalytics.recordEventWithProps(event, props);
        Analytics2.trackEvent(action, label);
    }

    @Override
    public void showSpeciality(SpecialityBean specialityBean) {
        if (listener != null) {
            listener.openPartnerList(specialityBean, "");
        }
    }
}
