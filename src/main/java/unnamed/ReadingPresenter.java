/*
 * Presents paged record lists and cart actions for a RecommendedPackageView, loading data through
 * a SearchRepository and keeping a provider-selection map in step with the shared Cart returned by
 * Cart.current(). Paging runs through fetchPage or fetchRecords, whose RxJava results arrive on
 * the main thread and go to handleRecords, which replaces the list on the first page and appends
 * on later pages. Cart actions (upload, replace, fetch details) go through repository callbacks
 * that post view updates with runOnUiThread, so the view's context must be an Activity. The
 * loading flag, pageNumber and totalCount together gate infinite scrolling in onPageChanged.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReadingPresenter implements RecommendedPackagePresenter {

    @Inject
    public RecommendedPackageView view;

    @Inject
    public SearchRepository recordService;

    /**
     * Every Rx subscription made by fetchRecords and fetchPage is added to this store.
     */
    public final DisposableStore disposables;

    public int typeId;

    public String deviceId;

    public int categoryId;

    public int groupId;

    public String deviceCode;

    /**
     * True while a further page is loading; onPageChanged sets it, and handleRecords or the error
     * handlers clear it, so scroll events cannot start a second load.
     */
    public boolean loading;

    public City user;

    /**
     * Passed to loadPage as its page index argument; it is separate from pageNumber, which drives
     * the first-page checks.
     */
    public int pageIndex = 0;

    public String deviceName = "";

    public String sessionId = "";

    /**
     * Total records available, set only in onRefreshed; a value of zero or less stops
     * onPageChanged from loading more.
     */
    public int totalCount;

    /**
     * Starts at 0; resetPaging sets it to 1 and each scroll load increments it, so both 0 and 1
     * count as the first page.
     */
    public int pageNumber;

    public ArrayList<ConditionItem> items;

    /**
     * Maps a provider key to the distinct type ids chosen so far; it is cleared when the cart is
     * found empty.
     */
    public Map<String, List<Integer>> providerSelections = new HashMap<>();

    @Inject
    public ReadingPresenter(DisposableStore disposables) {
        this.disposables = disposables;
    }

    private void resetView() {
        view.hidePlaceholder();
        view.showRetryView();
    }

    /**
     * Success path of fetchRecords; nothing is shown if the view has no context, and the cart
     * count is updated only when the cart has items.
     */
    private void onRecordsLoaded(final List<CartItem> items) throws Exception {
        final Context context = view.getContext();
        final Cart cart = Cart.current();
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                view.setContentVisible(true);
                handleRecords(items);
                if (cart != null && !cart.isEmpty()) {
                    view.updateCartCount(cart.getCount());
                }
            });
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        final Context context = view.getContext();
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                setLoading(false);
                dismissProgress();
                view.hidePlaceholder();
                view.showRetryView();
            });
        }
    }

    private void onRefreshed(final List<CartItem> items) throws Exception {
        // Unlike onRecordsLoaded, a refresh also re-reads totalCount, which onPageChanged needs
        // before it will load more.
        totalCount = LabJsonParser.getSelectedIndex();
        final Context context = view.getContext();
        final Cart cart = Cart.current();
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                view.setContentVisible(true);
                handleRecords(items);
                if (cart != null && !cart.isEmpty()) {
                    view.updateCartCount(cart.getCount());
                }
            });
        }
    }

    private void onRefreshError(Throwable throwable) throws Exception {
        final Context context = view.getContext();
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                setLoading(false);
                dismissProgress();
                view.hidePlaceholder();
                view.showRetryView();
            });
        }
    }

    private void showLoadError() {
        view.hidePlaceholder();
        view.showRetryView();
    }

    private void showNetworkError() {
        view.hidePlaceholder();
        view.showRetryView();
    }

    public boolean isCityCodeSet() {
        // Throws if no user has been set, since getUser() is dereferenced without a check.
        return StringUtils.hasText(getUser().getCode());
    }

    /**
     * Sends the cart indexes of the given {@link CartItem}s to {@link SearchRepository}
     * and removes them from the view on success
     *
     * @param items {@link List} of items to send
     */
    @Override
    public void uploadRecords(final Context context, List<CartItem> items) {
        try {
            Cart cart = Cart.current();
            // Each non-null item is converted to its position in the current cart, so the
            // repository receives cart indexes, not ids.
            List<Integer> selectedIndexes = new ArrayList<>();
            for (CartItem cartItem : items) {
                if (cartItem != null) {
                    selectedIndexes.add(cart.indexOf(cartItem));
                }
            }
            this.recordService.upload(context, selectedIndexes, new SearchRepository.ListCallback() {

                @Override
                public void onLoading() {
                    view.showProgress();
                }

                @Override
                public void onSuccess() {
                    // On success the items leave the view, the cart count is shown again and the
                    // list is redrawn before the progress indicator is hidden.
                    if (context != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            view.removeItems(items);
                            ReadingPresenter.this.onRetry();
                            view.refreshList();
                            view.hideProgress();
                        });
                    }
                }

                @Override
                public void onMessage(final String message) {
                    if (context != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            view.hideProgress();
                            view.showError(message);
                        });
                    }
                }

                @Override
                public void onError(String errorMessage, Exception e) {
                    if (context != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            view.hideProgress();
                            view.hidePlaceholder();
                            view.showRetryView();
                        });
                    }
                }
            });
        } catch (ServiceException cems) {
            // A ServiceException thrown while starting the upload shows the retry view.
            if (context != null) {
                ((Activity) context).runOnUiThread(() -> showLoadError());
            }
        }
    }

    @Override
    public void addSelection(int typeId) {
        // All selections share one key, so each typeId is stored at most once in a single list. A
        // missing or null list is replaced by a new list holding just typeId, and a null map makes
        // this a no-op.
        String key = ProviderType.PROVIDER.getValue();
        if (providerSelections != null) {
            if (providerSelections.containsKey(key)) {
                List<Integer> selections = providerSelections.get(key);
                if (selections != null) {
                    if (!selections.contains(typeId)) {
                        selections.add(typeId);
                    }
                } else {
                    selections = new ArrayList<>();
                    selections.add(typeId);
                    providerSelections.put(key, selections);
                }
            } else {
                List<Integer> selections = new ArrayList<>();
                selections.add(typeId);
                providerSelections.put(key, selections);
            }
        }
    }

    /**
     * Asks the repository for the details of one item at the given page and, on success, loads
     * them into the cart; isDelete decides whether the cart screen opens afterwards.
     */
    public final void fetchDetails(final Context context, final CartItem item, final int page, final boolean isDelete) {
        try {
            final List<Integer> selectedIndexes = new ArrayList<>();
            selectedIndexes.add(item.getId());
            final String code = item.getCode();
            final int categoryId = item.getTypeId();
            final int typeId = item.getGroupId();
            final int groupId = item.getCategoryId();
            // A null session id is sent as an empty string.
            final String deviceId = item.getSessionId() != null ? item.getSessionId() : "";
            this.recordService.search(context, selectedIndexes, code, categoryId, typeId, groupId, page, deviceId, new SearchRepository.ItemCallback() {

                @Override
                public void onLoading() {
                    view.showProgress();
                }

                @Override
                public void onError(String errorMessage, Exception e) {
                    Context viewContext = view.getContext();
                    if (viewContext != null) {
                        ((Activity) viewContext).runOnUiThread(() -> {
                            setLoading(false);
                            dismissProgress();
                            view.hidePlaceholder();
                            view.showRetryView();
                        });
                    }
                }

                @Override
                public void onSuccess(List<CartItem> items) {
                    // Recorded before the context check, so the analytics event fires even when
                    // the view has no context.
                    saveToStore(item);
                    Context viewContext = view.getContext();
                    if (viewContext != null) {
                        Activity activity = (Activity) viewContext;
                        final Cart cart = Cart.current();
                        // Clearing selections first when the cart was empty means a newly started
                        // cart keeps only the provider of the items just loaded.
                        refreshIfEmpty(cart);
                        // add the items
                        cart.load(items);
                        addSelection(cart.getSummary().getProviderId());
                        activity.runOnUiThread(() -> {
                            view.updateCartCount(cart.getCount());
                            showCount();
                        });
                        // When the cart now holds one item, isDelete opens the cart at once and
                        // otherwise the list is redrawn; larger carts log the add-to-cart event
                        // before opening the cart when isDelete is set.
                        if (recordService != null && cart.getCount() == 1) {
                            if (isDelete) {
                                view.hideProgress();
                                view.openCart();
                            } else {
                                activity.runOnUiThread(() -> {
                                    view.refreshList();
                                    view.hideProgress();
                                });
                            }
                        } else {
                            activity.runOnUiThread(() -> {
                                if (isDelete) {
                                    Analytics2.logEvent(AnalyticsEvents.ADD_TO_CART);
                                    view.openCart();
                                }
                                view.refreshList();
                                view.hideProgress();
                            });
                        }
                    }
                }

                @Override
                public void onCodeError(final String message, final String errorCode) {
                    Context viewContext = view.getContext();
                    if (viewContext != null) {
                        ((Activity) viewContext).runOnUiThread(() -> {
                            setLoading(false);
                            dismissProgress();
                            // The error code chooses the response: EC148 shows a duplicate notice,
                            // EC149 a dialog given every original request argument, and EC150 or
                            // EC151 a warning. Any other non-empty code only dismisses progress,
                            // and an empty code shows the message as an error.
                            if (StringUtils.hasText(errorCode)) {
                                if (errorCode.equalsIgnoreCase("EC148")) {
                                    // show duplicate
                                    view.showDuplicate(message);
                                } else if (errorCode.equalsIgnoreCase("EC149")) {
                                    // show dialog
                                    view.showDialogForCode(message, item, selectedIndexes, code, categoryId, typeId, groupId, isDelete);
                                } else if (errorCode.equalsIgnoreCase("EC151") || errorCode.equalsIgnoreCase("EC150")) {
                                    // show warning
                                    view.showWarning(message);
                                }
                            } else {
                                // show error
                                view.showError(message);
                            }
                        });
                    }
                }
            });
        } catch (ServiceException cems) {
            // A ServiceException while starting the search resets the view to its retry state.
            if (context != null) {
                ((Activity) context).runOnUiThread(() -> resetView());
            }
        }
    }

    @Override
    public void openRecord(Context context, CartItem item) {
        // Without a network connection only an error message is shown, and the cart is left as it
        // is.
        if (AppUtils2.isNetworkConnected(context)) {
            Cart cart = Cart.current();
            if (item != null) {
                // An empty cart, or one already holding the item, lets the item be removed or
                // fetched; a non-empty cart without it hands the item to view.addItem instead.
                if (cart.isEmpty() || cart.containsItem(item)) {
                    if (cart.shouldRemove(item)) {
                        // removeItem only records an analytics event; the cart is not changed
                        // here.
                        removeItem(item);
                        view.showItemRemoved(item);
                    } else {
                        // A non-empty cart fetches with isDelete false so the list is just
                        // refreshed; an empty cart fetches with isDelete true so the cart opens
                        // after its first item.
                        if (cart.getCount() > 0) {
                            fetchRecord(context, item, false);
                        } else {
                            if (AppUtils2.isNetworkConnected(context)) {
                                fetchRecord(context, item, true);
                            } else {
                                // show screen with network error
                                view.showError(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
                            }
                        }
                    }
                } else {
                    view.addItem(item);
                }
            }
        } else {
            // show screen with network error
            view.showError(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Sends the ids of all items in the {@link Cart} to {@link SearchRepository}, clears the cart
     * and then fetches the given item
     */
    @Override
    public void replaceCart(final Context context, final CartItem item) {
        // Progress is shown before the upload, and each callback outcome hides it.
        this.view.showProgress();
        final Cart cart = Cart.current();
        // Sends the item ids of every cart entry, unlike uploadRecords, which sends cart indexes.
        List<Integer> itemIds = cart.getItemIds();
        try {
            this.recordService.upload(context, itemIds, new SearchRepository.ListCallback() {

                @Override
                public void onLoading() {
                    view.showProgress();
                }

                @Override
                public void onSuccess() {
                    if (context != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            cart.clear();
                            view.hideProgress();
                        });
                    }
                    new ArrayList<Integer>().add(item.getId());
                    // Once the upload succeeds, the requested item is fetched with isDelete true,
                    // so the cart opens after it is loaded.
                    fetchRecord(context, item, true);
                }

                @Override
                public void onMessage(final String message) {
                    if (context != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            view.hideProgress();
                            view.showError(message);
                        });
                    }
                }

                @Override
                public void onError(String errorMessage, Exception e) {
                    if (context != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            view.hideProgress();
                            view.hidePlaceholder();
                            view.showRetryView();
                        });
                    }
                }
            });
        } catch (ServiceException cems) {
            ErrorLogger.log(cems);
            if (context != null) {
                ((Activity) context).runOnUiThread(() -> showNetworkError());
            }
        }
    }

    public final void removeItem(CartItem item) {
        Analytics.getInstance().trackItemRemovedFromCart(item);
    }

    @Override
    public void onPageChanged(int itemCount, int lastVisibleItem, int totalItemCount) {
        if (AppUtils2.isNetworkConnected(view.getContext())) {
            // No load is attempted until a refresh has set a positive totalCount.
            if (totalCount <= 0) {
                return;
            }
            // A load starts when this sum equals the adapter's total, more records exist and none
            // is loading: itemCount 10 plus lastVisibleItem 15 against totalItemCount 25, with 20
            // of 40 items shown, triggers it.
            int currentItemCount = itemCount + lastVisibleItem;
            if (hasMore() && isMatch(currentItemCount, totalItemCount) && isCityCodeSet()) {
                view.showLoadingMore();
                // loading is set before the request so repeated scroll events are ignored, and
                // pageNumber is incremented first so handleRecords appends instead of replacing.
                setLoading(true);
                incrementPage();
                fetchRecords(getUser().getCode());
            }
        } else {
            view.showError(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    public final void fetchRecords(String userId) {
        // Loads 25 records on an I/O thread and delivers them on the main thread; userId is passed
        // where fetchPage passes the user's code.
        disposables.add(
            recordService.loadPage(typeId, groupId, categoryId, pageIndex, userId,
                getPageNumber(), 25, deviceCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRecordsLoaded, this::onLoadError)
        );
    }

    public final void fetchPage(int pageIndex) {
        if (recordService != null) {
            // Without a user or a user code nothing is requested; progress is hidden and the view
            // reports the missing city.
            if (getUser() != null && getUser().getCode() != null) {
                disposables.add(
                    recordService.loadPage(typeId, groupId, categoryId, pageIndex,
                        getUser().getCode(), getPageNumber(), 25, deviceCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onRefreshed, this::onRefreshError)
                );
            } else {
                if (view != null) {
                    view.hideProgress();
                    view.showCityMissing();
                }
            }
        }
    }

    /**
     * Clears the provider selections if the {@link Cart} is empty
     *
     * @param cart {@link Cart} instance
     */
    public final void refreshIfEmpty(Cart cart) {
        if (cart != null && cart.isEmpty()) {
            clearSelections();
        }
    }

    /**
     * Returns to the first page: pageNumber 1 makes isFirstPage true, and totalCount 0 blocks
     * onPageChanged until a refresh reports a new total.
     */
    public final void resetPaging() {
        pageNumber = 1;
        setLoading(false);
        totalCount = 0;
    }

    @Override
    public void onRefresh() {
        resetPaging();
        if (AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showProgress();
            fetchPage(getPageIndex());
        } else {
            view.hidePlaceholder();
            view.showRetryView();
        }
    }

    public final void openDeviceLink() {
        // Records a no-results search under the session id if it has text, otherwise under the
        // device name; if neither has text, nothing is recorded.
        if (StringUtils.hasText(getSessionId())) {
            Analytics.recordNoResultsSearch(getSessionId());
        } else if (StringUtils.hasText(getDeviceName())) {
            Analytics.recordNoResultsSearch(getDeviceName());
        }
    }

    @Override
    public void onRetry() {
        // Used after an upload to show the cart count again and redraw the list.
        showCount();
        view.refreshList();
    }

    public final void handleRecords(List<CartItem> items) {
        // The first page replaces the whole list; an empty or null result is still passed to
        // setItems, then the no-results state is shown and the search is recorded.
        if (isFirstPage()) {
            if (items != null && !items.isEmpty()) {
                view.hidePlaceholder();
                view.setItems(items);
            } else {
                view.setItems(items);
                view.showNoResults();
                openDeviceLink();
            }
            view.refreshList();
            view.stopRefreshing();
            view.hideProgress();
            view.showList();
        } else {
            // Later pages append only non-empty results and clear loading so the next scroll can
            // load again.
            if (items != null && !items.isEmpty()) {
                view.appendItems(items);
            }
            view.refreshList();
            view.hideLoadingMore();
            setLoading(false);
        }
    }

    /**
     * Shows total number of items in the {@link Cart}
     */
    public void showCount() {
        Cart cart = Cart.current();
        if (cart != null) {
            view.updateCartCount(cart.getCount());
        }
    }

    /**
     * Fetches the details of the given item, starting at page 0
     *
     * @param context {@link Context} used to post results to the UI thread
     * @param item    {@link CartItem} instance; ignored when null
     * @param refresh whether the cart is opened after the item is added
     */
    public void fetchRecord(Context context, CartItem item, boolean refresh) {
        if (item != null) {
            fetchDetails(context, item, 0, refresh);
        }
    }

    public void clearSelections() {
        providerSelections.clear();
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final void dismissProgress() {
        view.hideProgress();
    }

    public final void saveToStore(CartItem item) {
        Analytics.getInstance().trackItemAddedToCart(item);
    }

    public final void incrementPage() {
        pageNumber++;
    }

    public final boolean isFirstPage() {
        return pageNumber <= 1;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * True while the view holds fewer items than totalCount; a null item list counts as nothing
     * more to load.
     */
    public boolean hasMore() {
        return view.getItems() != null && view.getItems().size() < totalCount;
    }

    public boolean isMatch(int currentItemCount, int totalItemCount) {
        // Requires the position sum to equal totalItemCount exactly, with no load in progress.
        return currentItemCount == totalItemCount && !loading;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public City getUser() {
        return user;
    }

    @Override
    public void setUser(City user) {
        this.user = user;
    }

    @Override
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public boolean isNoneId(String deviceId) {
        // Only the literal id "-100" counts; null or empty ids return false.
        return StringUtils.hasText(deviceId) && deviceId.equals("-100");
    }

    @Override
    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    @Override
    public void clearData() {
        view.clearAll();
    }

    @Override
    public void fetchRecordWithOptions(Context context, CartItem item, String code, int categoryId, int typeId, int groupId, int page, boolean refresh) {
        fetchDetails(context, item, page, refresh);
    }

    @Override
    public void setItems(ArrayList<ConditionItem> items) {
        this.items = items;
    }

    @Override
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void setProviderSelections(Map<String, List<Integer>> providerSelections) {
        // Replaces the map as a whole, so later addSelection calls change the map passed in here.
        this.providerSelections = providerSelections;
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
