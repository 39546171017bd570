package unnamed;

import android.content.Intent;

import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail.PharmacyDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

/**
 * Drives the pharmacy list screen: keeps the service, city, filters and search, finds the city
 * when none is chosen, and loads the pharmacies page by page through the loader.
 */
public class PharmacyListPresenterImpl implements PharmacyListPresenter {

    public final PharmacyListLoader loader;
    public final CompositeDisposable disposables;
    public PharmacyListView view;
    public ServiceInfo serviceInfo;
    public City2 city;
    public HashMap<Integer, HashSet<Integer>> filters = new HashMap<>();
    public FilterSelection search;
    public final PageInfo pageInfo = new PageInfo();
    /** Number of pages loaded since the last reset. */
    public int page = 0;
    public boolean loaded = false;

    @Inject
    public PharmacyListPresenterImpl(PharmacyListLoader loader, CompositeDisposable disposables) {
        this.loader = loader;
        this.disposables = disposables;
    }

    @Override
    public void attachView(PharmacyListView view) {
        this.view = view;
    }

    @Override
    public void release() {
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

    @Override
    public void setCity(City2 city) {
        this.city = city;
    }

    @Override
    public City2 getCity() {
        return city;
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
    public int getFilterCount() {
        int count = 0;
        for (HashSet<Integer> values : filters.values()) {
            if (values != null) {
                count += values.size();
            }
        }
        return count;
    }

    /** Stores the search and loads the next page for it. */
    @Override
    public void setSearch(FilterSelection search) {
        this.search = search;
        loadPage();
    }

    @Override
    public FilterSelection getSearch() {
        return search;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The service's city comes from the loader. The screen then loads the pharmacies there; when
     * no city is found, the user picks one.
     */
    @Override
    public void requestLocation() {
        if (serviceInfo == null) {
            return;
        }
        if (view != null) {
            view.showProgress();
        }
        disposables.add(loader.loadItem(serviceInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCityLoaded, this::onCityError));
    }

    private void onCityLoaded(City2 city) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        this.city = city;
        view.updateCity(city);
        view.loadPharmacies();
    }

    private void onCityError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.openLocationSelection(false);
    }

    /** The next load starts from the first page again. */
    @Override
    public void requestPharmacies() {
        page = 0;
        loaded = false;
    }

    @Override
    public void clearPharmacies() {
        disposables.clear();
        page = 0;
        loaded = false;
    }

    @Override
    public void reset() {
        page = 0;
        loaded = false;
    }

    @Override
    public Intent buildPharmacyIntent(ServiceListItem pharmacy) {
        Intent intent = new Intent(view.getAppContext(), PharmacyDetailActivity.class);
        intent.putExtra("SERVICE_INFO", serviceInfo);
        intent.putExtra("service_id", pharmacy.getId());
        intent.putExtra("name", pharmacy.getName());
        intent.putExtra("service_city", city);
        return intent;
    }

    /** Loads one page for the city, filters and search text; without a service or city nothing is asked. */
    public final void loadPage() {
        if (serviceInfo == null || city == null) {
            return;
        }
        if (view != null && !view.isConnected()) {
            view.hideProgress();
            return;
        }
        String searchText = search == null ? null : search.getSearchText();
        disposables.add(loader.loadWithOptions(serviceInfo, pageInfo, city, filters, page, searchText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded, this::onPageError));
    }

    private void onPageLoaded(TitledItems result) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showPharmacies(result.getItems());
        loaded = true;
        page++;
        view.onRefresh();
    }

    private void onPageError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onRefresh();
    }
}
