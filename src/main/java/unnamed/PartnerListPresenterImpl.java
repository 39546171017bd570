/*
 * Runs the partner search and the paged partner list against the backend and reports every outcome
 * through the attached PartnerListView. Each request is built with ApiObservable, runs on the io
 * scheduler and delivers on the main thread, where the private handlers hide progress and pass the
 * data or an error message to the view. Every subscription is added to the CompositeDisposable
 * handed in. attachView must come before any load, since every method uses view without a null
 * check. The page counter and the speciality or tag filter are set by the caller between loads and
 * read when loadNextPage builds its request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the second-opinion partner screens: the partner search (PartnerListActivity:
 * suggestions for the typed text) and the partner list (PartnersListFragment: pages of partners
 * for a speciality or a search tag, PAGE_SIZE at a time; the total count tells the list when all
 * are loaded).
 */
public class PartnerListPresenterImpl implements PartnerListPresenter {

    /**
     * Sent as the page size on every list request, so one page holds at most ten partners.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Owned by whoever builds the presenter; disposing or clearing it cancels pending requests so
     * their results never reach the view.
     */
    public final CompositeDisposable disposables;
    public PartnerListView view;
    public SpecialityBean speciality;
    public String searchTag;
    /**
     * One-based; only prepareNextPage and resetPagination change it, and loadNextPage reads it.
     */
    public int page = 1;

    public PartnerListPresenterImpl(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void attachView(PartnerListView view) {
        this.view = view;
    }

    /** Blank text hides the cancel icon and loads nothing; otherwise partners matching it are suggested. */
    @Override
    public void loadSuggestions(String query, boolean refresh) {
        // Null, empty or otherwise blank text (per StringUtils) hides the cancel icon and requests
        // nothing.
        if (StringUtils.isEmptyOrNull(query)) {
            view.hideCancelIcon();
            return;
        }
        view.showCancelIcon();
        // Connectivity is checked before progress is shown, so the offline path never leaves a
        // spinner up.
        if (!view.isInternetAvailable()) {
            view.showConnectivityError();
            return;
        }
        view.showProgress();
        // The search runs only when subscribed, on an io thread; the parsed suggestions come back
        // on the main thread.
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.parseCategoriesResponse(ReportInterpretationApi.searchPartnersByQuery(query, true)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuggestionsLoaded, this::onSuggestionsFailed));
    }

    private void onSuggestionsLoaded(List<SuggestionItem> items) {
        view.hideProgress();
        view.showSuggestions(items);
    }

    private void onSuggestionsFailed(Throwable error) {
        view.hideProgress();
        // Only NetworkException gets the connectivity error; every other failure, API errors
        // included, shows the generic localized server message.
        if (error instanceof NetworkException) {
            view.showConnectivityError();
        } else {
            view.showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /** The "no result" placeholder row (type "-100") opens nothing. */
    @Override
    public boolean isNotSelectable(String type) {
        return ReportBridgeImpl.NO_RESULT_TYPE.equals(type);
    }

    /** A partner row opens the partner's details; any other row is a speciality. */
    @Override
    public boolean isDetailsRequired(SuggestionItem item) {
        // equalsIgnoreCase returns false for a null type, so such a row is treated as a
        // speciality.
        return ReportBridgeImpl.PARTNER_TYPE.equalsIgnoreCase(item.getType());
    }

    @Override
    public void applySpeciality(SpecialityBean speciality) {
        this.speciality = speciality;
    }

    @Override
    public void applySearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    @Override
    public void loadPartners() {
        // Loads the current page without resetting it; call resetPagination first to start again
        // from page 1.
        loadNextPage();
    }

    @Override
    public boolean isFirstPage() {
        return page == 1;
    }

    @Override
    public void prepareNextPage() {
        page++;
    }

    @Override
    public void resetPagination() {
        page = 1;
    }

    /** Requests the current page; the speciality, when set, wins over the search tag. */
    @Override
    public void loadNextPage() {
        // Offline, the progress dialog is dismissed and the page counter is left as it is, so a
        // retry asks for the same page.
        if (!view.isNetworkAvailable()) {
            view.hideProgressDialog();
            view.onConnectionError();
            return;
        }
        // Copies the page before the deferred request runs on the io thread; a prepareNextPage
        // made meanwhile cannot change which page is fetched.
        final int requested = page;
        disposables.add(ApiObservable.of(() -> ResponseJsonParser.parsePartnerList(
                        ReportInterpretationApi.searchSpecialists(requested, PAGE_SIZE, speciality, searchTag)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPartnersLoaded, this::onPartnersFailed));
    }

    private void onPartnersLoaded(SecondOpinionPartners result) {
        view.hideProgressDialog();
        view.onTitleReceived(result.getSoTitle());
        // The total count reaches the list before the page's partners do, so it already has the
        // total when it adds them.
        view.setVisibleThreshold(result.getPartnersCount());
        view.onPartnersLoaded(result.getPartners());
    }

    private void onPartnersFailed(Throwable error) {
        view.hideProgressDialog();
        // Unlike the search, an ApiException shows the server's own error message instead of the
        // generic one.
        if (error instanceof NetworkException) {
            view.onConnectionError();
        } else if (error instanceof ApiException) {
            view.onLoadError(((ApiException) error).getErrorMessage());
        } else {
            view.onLoadError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /** Opens the partner's details; null while the screen has no context. */
    @Override
    public Intent createPartnerIntent(long partnerId) {
        // PartnerListView's default getAppContext returns null, so a screen that does not override
        // it always gets null here.
        Context context = view.getAppContext();
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, PartnerDetailsActivity.class);
        // The id goes in as a long extra.
        intent.putExtra("PARTNER_DETAILS", partnerId);
        return intent;
    }

    @Override
    public void onPartnerSelected(PartnerBean partner) {
        // The same event, keyed by partner name, goes to both analytics calls.
        HashMap<String, Object> props = new HashMap<>();
        props.put("Partner Name", partner.getPartnerName());
        HealthHubAnalytics.recordEventWithProps("SO Partner Clicked", props);
        Analytics2.trackEvent("SO Partner Clicked", partner.getPartnerName());
    }
}
