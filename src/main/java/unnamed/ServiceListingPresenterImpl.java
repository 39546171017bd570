package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * The service-list filter screen's presenter: loads the filters of the service type from the
 * service's backend and rebuilds the selection the screen was opened with over them (the same
 * rules as the pharmacy filter presenter).
 */
public class ServiceListingPresenterImpl implements ServiceListingPresenter {

    public final DataSource2 dataSource;
    public final CompositeDisposable disposables;
    public FilterView view;
    public ServiceInfo serviceInfo;
    public HashMap<Integer, HashSet<Integer>> selectedFilters;

    @Inject
    public ServiceListingPresenterImpl(DataSource2 dataSource, CompositeDisposable disposables) {
        this.dataSource = dataSource;
        this.disposables = disposables;
    }

    @Override
    public void attachView(FilterView view) {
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

    @Override
    public void setSelectedFilters(HashMap<Integer, HashSet<Integer>> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    /** Offline only the no-internet state is shown; without service info nothing is asked. */
    @Override
    public void getFilters() {
        if (!AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showNoInternet();
            return;
        }
        if (serviceInfo != null) {
            view.showProgress();
            disposables.add(dataSource.fetchFilters(serviceInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFiltersLoaded, this::onFiltersError));
        }
    }

    private void onFiltersLoaded(List<ServiceFilter> filters) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (filters != null && !filters.isEmpty()) {
            view.onServiceFiltersLoaded(filters);
        }
    }

    private void onFiltersError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (throwable instanceof ApiException) {
            view.showError(((ApiException) throwable).getErrorMessage());
        } else if (throwable instanceof NetworkException) {
            view.showNoInternet();
        } else {
            view.showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Every filter type becomes a key; a type without a saved selection gets a new empty set.
     * Saved options are marked selected and passed to onContentChanged. onCountChanged gets the
     * position of the first type with a saved selection, or 0 when none has one.
     */
    @Override
    public HashMap<Integer, HashSet<Integer>> createSelections(List<ServiceFilter> filters, Consumer<FilterContent> onContentChanged,
                                                               Consumer<Integer> onCountChanged) {
        HashMap<Integer, HashSet<Integer>> selections = new HashMap<>();
        int firstSelected = Integer.MAX_VALUE;
        for (int i = 0; i < filters.size(); i++) {
            ServiceFilter filter = filters.get(i);
            int typeId = filter.getServiceId();
            HashSet<Integer> options = selectedFilters == null ? null : selectedFilters.get(typeId);
            if (options == null || options.isEmpty()) {
                options = new HashSet<>();
            } else {
                for (FilterContent content : filter.getFilterContents()) {
                    if (options.contains(content.getFilterId())) {
                        content.setSelected(true);
                        accept(onContentChanged, content);
                    }
                }
                if (firstSelected == Integer.MAX_VALUE) {
                    firstSelected = i;
                }
            }
            selections.put(typeId, options);
        }
        accept(onCountChanged, firstSelected == Integer.MAX_VALUE ? 0 : firstSelected);
        return selections;
    }

    private static <T> void accept(Consumer<T> consumer, T value) {
        if (consumer == null) {
            return;
        }
        try {
            consumer.accept(value);
        } catch (Exception e) {
            Logger3.a(e.getMessage());
        }
    }
}
