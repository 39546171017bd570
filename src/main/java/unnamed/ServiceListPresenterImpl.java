/*
 * Keeps the list screen's state in one object (service info, city, filter map, selected
 * suggestion, page and reported total) and turns view calls into data-source requests run on the
 * io scheduler, with results delivered on the main thread. Each callback first checks that a view
 * is still attached, since detachView nulls it and clears the shared CompositeDisposable, which
 * disposes pending requests but leaves the container usable for a later attachView. A city must be
 * set, by loadCity or setSelectedCity, before suggestions or pages are fetched; without one those
 * calls return doing nothing.
 */
package unnamed;

import android.content.Intent;

import com.hh.healthhub.service_listing.blood_bank.ui.service_detail.ServiceDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Drives the blood-bank list: the service type and its stored city, the filters, the search
 * suggestions and the pages of listings, all read through the service's data source.
 */
public class ServiceListPresenterImpl implements ServiceListPresenter {

    /**
     * Rows per request: loadServices sends offset page * PAGE_SIZE and limit PAGE_SIZE, so page 2
     * asks for rows 40 to 59.
     */
    public static final int PAGE_SIZE = 20;
    /** No suggestion selected. */
    public static final int NO_SUGGESTION = -1;

    public final DataSource2 dataSource;
    public final CompositeDisposable disposables;
    public ServiceListView view;
    public ServiceInfo serviceInfo;
    public City3 selectedCity;
    /**
     * Maps a filter type id to its chosen value ids; setFilters stores the caller's map itself, so
     * later changes to that map show here.
     */
    public HashMap<Integer, HashSet<Integer>> filters = new HashMap<>();
    public int selectedSuggestionId = NO_SUGGESTION;
    /**
     * The latest suggestion request, kept so the next query can drop it.
     */
    private Disposable suggestionDisposable;
    public int page = 0;
    /** The total the server reported for the current listing; -1 until the first page. */
    public int totalCount = -1;

    @Inject
    public ServiceListPresenterImpl(DataSource2 dataSource, CompositeDisposable disposables) {
        this.dataSource = dataSource;
        this.disposables = disposables;
    }

    @Override
    public void attachView(ServiceListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        disposables.clear();
    }

    @Override
    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Override
    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /** Without a stored city (or offline) the view asks the user to pick one. */
    @Override
    public void loadCity() {
        // Does nothing until both the service info and a view are set.
        if (serviceInfo == null || view == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.onNetworkError();
            return;
        }
        view.showProgress();
        // Exactly one city comes back: success stores it and asks the view to reload the list,
        // failure sends the user to pick a city with isCityChange false.
        disposables.add(dataSource.fetchCities(serviceInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCityLoaded, this::onCityError));
    }

    private void onCityLoaded(City3 city) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        selectedCity = city;
        view.refreshServices();
    }

    private void onCityError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.openLocationSelection(false);
    }

    @Override
    public void setSelectedCity(City3 city) {
        this.selectedCity = city;
    }

    @Override
    public City3 getSelectedCity() {
        return selectedCity;
    }

    /** A null map counts as no filters. */
    @Override
    public void setFilters(HashMap<Integer, HashSet<Integer>> filters) {
        this.filters = filters == null ? new HashMap<>() : filters;
        if (view != null) {
            view.updateFilterCount();
        }
    }

    @Override
    public HashMap<Integer, HashSet<Integer>> getFilters() {
        return filters;
    }

    @Override
    public void clearFilters() {
        filters = new HashMap<>();
        if (view != null) {
            view.updateFilterCount();
        }
    }

    @Override
    public int getFilterCount() {
        // Counts chosen values, not filter types: {1: {3, 4}, 2: {7}} gives 3, and a null set
        // counts as 0.
        int count = 0;
        for (HashSet<Integer> values : filters.values()) {
            if (values != null) {
                count += values.size();
            }
        }
        return count;
    }

    /** Names matching the query in the selected city; failures only end the progress. */
    @Override
    public void fetchSuggestions(String query) {
        if (view == null || serviceInfo == null || selectedCity == null) {
            return;
        }
        view.showSuggestionProgress();
        // CompositeDisposable.remove also disposes the earlier request, so the results of an older
        // query can no longer reach the view once a newer query is sent.
        if (suggestionDisposable != null) {
            disposables.remove(suggestionDisposable);
        }
        suggestionDisposable = dataSource.fetchList(serviceInfo, selectedCity, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuggestionsLoaded, this::onSuggestionsError);
        disposables.add(suggestionDisposable);
    }

    private void onSuggestionsLoaded(List<ServiceListingSummary> suggestions) {
        if (view == null) {
            return;
        }
        view.hideSuggestionProgress();
        view.onSuggestionsLoaded(suggestions);
    }

    private void onSuggestionsError(Throwable throwable) {
        if (view != null) {
            view.hideSuggestionProgress();
        }
    }

    @Override
    public boolean isAlreadySelected(int suggestionId) {
        return selectedSuggestionId == suggestionId;
    }

    @Override
    public void resetSearch() {
        selectedSuggestionId = NO_SUGGESTION;
    }

    /** Loads the current page in the selected city with the filters, narrowed to the suggestion. */
    @Override
    public void loadServices(ServiceListingSummary selectedSuggestion) {
        if (view == null || serviceInfo == null || selectedCity == null) {
            return;
        }
        // Recorded before the network check, so isAlreadySelected reflects the latest choice even
        // when the load stops offline.
        selectedSuggestionId = selectedSuggestion == null ? NO_SUGGESTION : selectedSuggestion.getId();
        if (!view.isNetworkAvailable()) {
            // This method never shows progress itself, so the offline branch ends whatever
            // progress the view showed before calling.
            view.hideProgress();
            view.onNetworkError();
            return;
        }
        disposables.add(dataSource.fetchSlots(serviceInfo, selectedSuggestion, selectedCity, filters, page * PAGE_SIZE, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onServicesLoaded, this::onServicesError));
    }

    private void onServicesLoaded(ServiceListingResult result) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // The reported total drives hasMorePages, so each page's response refreshes it.
        totalCount = result.getCount();
        view.setTotalItemCount(totalCount);
        view.onServicesLoaded(result.getServiceListings());
    }

    private void onServicesError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // API errors carry a server message to show; any other failure gets the localized
        // connectivity text.
        if (throwable instanceof ApiException) {
            view.onServicesError(((ApiException) throwable).getErrorMessage());
        } else {
            view.onServicesError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void resetPage() {
        // Setting totalCount back to -1 makes hasMorePages true again until the first page of the
        // new listing reports its total.
        page = 0;
        totalCount = -1;
    }

    @Override
    public void incrementPage() {
        page++;
    }

    /** True until the pages loaded so far cover the total the server reported. */
    @Override
    public boolean hasMorePages() {
        // With page as the last loaded index: a total of 45 gives true at page 1 (40 < 45) and
        // false at page 2 (60 < 45); a total of 20 gives false already at page 0.
        return totalCount < 0 || (page + 1) * PAGE_SIZE < totalCount;
    }

    @Override
    public Intent getDetailIntent(ServiceListing serviceListing) {
        // Needs an attached view for its context; after detachView the view is null and this call
        // throws.
        Intent intent = new Intent(view.getContext(), ServiceDetailActivity.class);
        intent.putExtra("SERVICE_INFO", serviceInfo);
        // Sent as a long extra, so the detail screen must read it with a long getter; an int
        // getter finds no int under that key and returns its default.
        intent.putExtra("service_id", (long) serviceListing.getId());
        intent.putExtra("service_city", selectedCity);
        return intent;
    }
}
