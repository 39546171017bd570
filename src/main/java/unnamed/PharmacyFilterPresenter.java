/*
 * Loads and applies pharmacy service filters for a PharmacyFilterScreen held in view. attach and
 * detach set and clear view, and setServiceInfo supplies the model that both requests need.
 * showSelectedFilters stores earlier choices, which buildFilterSelection replays onto freshly
 * loaded filters. Each request is an Rx chain added to the shared CompositeDisposable, with
 * results handled on the Android main thread. After detach has disposed that composite, chains
 * added later are disposed at once and deliver nothing.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Message;

import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class PharmacyFilterPresenter implements PharmacyFilterView {

    public PharmacyFilterScreen view;
    public final CompositeDisposable disposables;
    /**
     * Null until setServiceInfo runs; until then getFilters does nothing past the network check.
     */
    public ServiceInfo serviceModel;
    public final PharmacyListingService repository;
    /**
     * Maps a filter type id to the chosen option ids; while this is null, buildFilterSelection
     * treats every type as having no selection.
     */
    public HashMap<Integer, HashSet<Integer>> selectedFilters;

    @Inject
    public PharmacyFilterPresenter(PharmacyListingService repository, CompositeDisposable disposables) {
        this.disposables = disposables;
        this.repository = repository;
    }

    @Override
    public void getFilters() {

        // When offline, only view.showNoInternet() runs and no request is started.
        if (!AppUtils2.isNetworkAvailable(view.getViewContext())) {
            view.showNoInternet();
            return;
        }
        // Without a service model the method returns silently, with no progress shown; the fetch
        // runs on the computation scheduler.
        if (serviceModel != null) {
            view.showProgress();
            disposables.add(this.repository.fetchServiceFilters(serviceModel)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFiltersLoaded, this::onFiltersError));
        }
    }

    private void onFiltersLoaded(List<ServiceFilter> filters) throws Exception {
        // The view may have been released by detach() before the result arrives. Results are then
        // dropped.
        if (view == null) return;
        // A null or empty list is not passed on, but progress is still hidden below.
        if(filters != null && !filters.isEmpty())
            view.onFiltersLoaded(filters);
        view.hideProgress();


    }

    private void onFiltersError(Throwable throwable) throws Exception {
        if (view == null) return;
        view.hideProgress();
        // Loading ends for every error; errors other than these two show the generic message.
        if (throwable instanceof ApiException) {
            String errorMessage = ((ApiException) throwable).getErrorMessage();
            view.showError(errorMessage);
        } else if (throwable instanceof NetworkException) {
            view.showNoInternet();
        } else {
            view.showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Returns one entry per filter type in filterList, holding either the remembered option ids or
     * a new empty set. The index reported is that of the first filter with remembered options, or
     * 0 when none has any. Example: for filters typed 5, 7 and 9 with remembered {7:[2]}, 5 and 9
     * map to empty sets, 7 maps to [2], option 2 of filter 7 is marked selected, and 1 is
     * reported. If two filters share a type id, the later one's entry replaces the earlier.
     */
    @Override
    public HashMap<Integer, HashSet<Integer>> buildFilterSelection(List<ServiceFilter> filterList, Consumer<FilterContent> selectedContentAction, Consumer<Integer> selectedFilterIndexAction) {

        HashMap<Integer, HashSet<Integer>> selections = new HashMap<>();
        // Integer.MAX_VALUE means that no filter with a selection has been seen yet.
        int selectedFilterIndex = Integer.MAX_VALUE;

        int filterSize = filterList.size();

        for (int i = 0; i < filterSize; i++) {
            ServiceFilter serviceFilter = filterList.get(i);

            int filterTypeId = serviceFilter.getTypeId();

            HashSet<Integer> selectOptions = selectedFilters == null ? null : selectedFilters.get(filterTypeId);

            if (selectOptions == null || selectOptions.size() == 0) {
                selectOptions = new HashSet<>();
            } else {
                applyFilterSelection(serviceFilter, selectOptions, selectedContentAction);

                if (selectedFilterIndex == Integer.MAX_VALUE) {
                    selectedFilterIndex = i;
                }
            }

            // A non-empty remembered set is stored as the same instance, so changing it in the
            // result also changes selectedFilters.
            selections.put(filterTypeId, selectOptions);
        }

        if (selectedFilterIndexAction != null) {
            try {
                // An exception from the callback goes to Logger3.a and is not rethrown.
                selectedFilterIndexAction.accept(selectedFilterIndex == Integer.MAX_VALUE ? 0 : selectedFilterIndex);    // default select 1st filter
            } catch (Exception ignored) {
                Logger3.a(ignored.getMessage());
            }
        }

        return selections;
    }

    /**
     * Marks each content whose option id is in selectedOptions and passes it to the callback.
     * Nothing is unmarked, so contents that were already selected stay selected. An exception from
     * setSelected or the callback goes to Logger3.a, and the loop moves on to the next content.
     */
    public final void applyFilterSelection(ServiceFilter serviceFilter, HashSet<Integer> selectedOptions, Consumer<FilterContent> selectedContentAction) {
        for (FilterContent filterContent : serviceFilter.getContents()) {

            if (selectedOptions.contains(filterContent.getOptionId())) {
                try {
                    filterContent.setSelected(true);
                    if (selectedContentAction != null) {
                        selectedContentAction.accept(filterContent);
                    }
                } catch (Exception ignored) {
                    Logger3.a(ignored.getMessage());
                }

            }
        }
    }

    @Override
    public ServiceInfo getServiceInfo() {
        return serviceModel;
    }

    /**
     * The view is dropped first so that callbacks checking for null stop. Disposal is skipped when
     * disposables.isDisposed() is true.
     */
    @Override
    public void detach() {
        this.view = null;
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void setServiceInfo(ServiceInfo serviceModel) {
        this.serviceModel = serviceModel;
    }

    /**
     * view is used without a null check, so a screen must be attached, and isSelectionEmpty needs
     * a non-null map.
     */
    @Override
    public void applyFilters(HashMap<Integer, HashSet<Integer>> selectedFilters) {

        // An all-empty selection sends no request and calls view.onFiltersApplied(), the same call as a
        // successful apply.
        if (isSelectionEmpty(selectedFilters)) {
            view.onFiltersApplied();
            return;
        }

        // Progress starts before the network check; the offline branch only shows the error.
        view.showProgress();


        // When the network is unavailable, getNoInternetMessage() is shown instead of sending the request.
        if (!view.isNetworkAvailable()) {
            view.showError(view.getNoInternetMessage());
            return;
        }
        // The request runs on the io scheduler, unlike getFilters, which uses computation.
        disposables.add(repository.fetchMessage(serviceModel,selectedFilters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessageReceived, this::onApplyError));
    }

    /**
     * Every failure shows the no-internet message, whatever the throwable's type.
     */
    private void onApplyError(Throwable throwable) throws Exception {
        view.showError(view.getNoInternetMessage());
    }

    /**
     * Only codes 200 and 404 reach the view. For 404, obj must be a String when non-null, and an
     * empty text falls back to view.getNoInternetMessage().
     */
    private void onMessageReceived(Message message) throws Exception {
        if (message.what == 200) {
            view.onFiltersApplied();
        } else if (message.what == 404) {
            if (message.obj != null) {
                // The 404 text is cast to String; for example, "" falls back to the no-internet
                // message.
                view.showError(StringUtils.isEmptyOrNull((String) message.obj) ? view.getNoInternetMessage() : (String) message.obj);
            } else {
                view.showError(view.getNoInternetMessage());
            }
        }
    }

    @Override
    public void attach(PharmacyFilterScreen view) {
        this.view = view;
    }

    @Override
    public void showSelectedFilters(HashMap<Integer, HashSet<Integer>> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    /**
     * Returns false at the first type with a non-empty option set. Null sets count as empty, so
     * {3:null, 4:[]} is empty while {3:[1]} is not, and an empty map is empty.
     */
    public final boolean isSelectionEmpty(HashMap<Integer, HashSet<Integer>> selectedFilters) {
        boolean empty = true;

        for (Integer filterTypeId : selectedFilters.keySet()) {
            HashSet<Integer> filterOptions = selectedFilters.get(filterTypeId);

            if (filterOptions != null && !filterOptions.isEmpty()) {
                empty = false;
                break;
            }
        }
        return empty;
    }
}
