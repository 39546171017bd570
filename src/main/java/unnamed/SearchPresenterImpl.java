/*
 * Drives a paged search list and a shopping cart for a SearchView: it sends queries, suggestion
 * requests and item-detail fetches to a SearchRepository and pushes the results back into the
 * view. Query state lives in public fields that the interface setters fill and every search call
 * reads: provider id, search text, sort order, the selection map and the session city. Paging
 * shares pageIndex, maxItems and busy. resetPaging starts at page 1, onProgress records the total
 * only on the first page, scrolling increments pageIndex before it requests, and failures step it
 * back. Repository callbacks cast a Context to Activity and post their view updates through
 * runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenterImpl implements ItemListView {

    public final SearchView view;
    public final SearchRepository repository;
    /**
     * Session city whose getName() is the id sent with every search and suggestion request;
     * requestPage and showError make no request while it is null.
     */
    public City selection;
    public ArrayList<ConditionItem> filters;
    /**
     * Selection lists keyed by string. getCount totals their sizes, and setTabPosition adds to the
     * list under the provider key. setSelections stores the caller's map itself, so changes made
     * here are visible to the caller and the reverse.
     */
    public Map<String, List<Integer>> selectedItems = new HashMap<>();
    /**
     * One-based page number sent to search; any value at or below 1 counts as the first page.
     */
    public int pageIndex;
    /**
     * Total result count reported for the first page. While it is 0, updateProgress does no scroll
     * loading, and hasMoreItems compares the loaded list size against it.
     */
    public int maxItems;
    public String searchText = "";
    /**
     * Null until setTitle is called and again after dismiss.
     */
    public String sortOrder;
    public String providerId = "";
    /**
     * True while a next-page request is in flight; isScrollEnd returns false while it is set, so
     * scrolling starts only one page load at a time.
     */
    public boolean busy = false;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        // Only the view is injected; the repository is always a new SearchRepositoryImpl.
        repository = new SearchRepositoryImpl();
    }

    /**
     * Fallback when fetchItem's repository call throws ServiceException.
     */
    private void resetListView() {
        view.hideProgress();
        view.showEmptyScreen();
    }

    /**
     * Replaces the selection map and restarts the search from page 1. Reachability is checked
     * against the view's context. When offline it shows the empty screen and leaves the paging
     * state as it was.
     */
    @Override
    public void setTimeSlots(Context context, Map<String, List<Integer>> map) {
        setSelections(map);
        if (AppUtils2.isNetworkAvailable(view.getContext())) {
            resetPaging();
            view.showLoading();
            requestPage();
        } else {
            view.hideProgress();
            view.showEmptyScreen();
        }
    }

    /**
     * Fallback when showItems's loadItems call throws ServiceException.
     */
    private void resetSearchView() {
        view.hideProgress();
        view.showEmptyScreen();
    }

    /**
     * Sends the ids of the given items to loadItems. On success the view gets the same list that
     * was passed in, not a server result, and the cart indicators are refreshed.
     */
    @Override
    public void showItems(Context context, List<CartItem> items) {
        // Null entries are skipped. Each remaining item is sent as its item id.
        try {
            List<Integer> carts = new ArrayList<>();
            for (CartItem cartItem : items) {
                if (cartItem != null) {
                    carts.add(cartItem.getId());
                }
            }
            // Every callback casts context to Activity, so a caller passing a non-Activity context
            // gets a ClassCastException when the callback runs.
            repository.loadItems(context, carts, new SearchRepository.ListCallback() {
                @Override
                public void onSuccess() {
                    final Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            handleSuccess(items);
                        });
                    }
                }

                private void handleSuccess(List<CartItem> items) {
                    view.onPackagesFetched(items);
                    // Calls this presenter's showLoading, which refreshes the cart count and hides
                    // the footer; it does not show a loading indicator.
                    showLoading();
                    view.hideFooter();
                    view.dismissLoading();
                }

                @Override
                public void onError(String desc) {
                    final Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            handleError(desc);
                        });
                    }
                }

                private void handleError(String desc) {
                    view.dismissLoading();
                    view.showErrorMessage(desc);
                }

                // Unlike onError, a failure also replaces the list with the empty screen.
                @Override
                public void onFailure(String msg, Exception e) {
                    final Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            handleFinish();
                        });
                    }
                }

                private void handleFinish() {
                    view.dismissLoading();
                    view.hideProgress();
                    view.showEmptyScreen();
                }

                // Calls the view directly; the other callbacks post through runOnUiThread.
                @Override
                public void onStart() {
                    view.showLoading();
                }
            });
        } catch (ServiceException e) {
            final Activity activity = (Activity) context;
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    resetSearchView();
                });
            }
        }
    }

    /**
     * Requests the current page, 25 items at a time, through the shared detailCallback. With no
     * session or a session with a null name, no request is made; loading is dismissed and the cart
     * bar slides out instead.
     */
    public final void requestPage() {
        if (repository != null) {
            if (getSession() != null && getSession().getName() != null) {
                repository.search(getProviderId(), getSortOrder(),
                        getSearchText(), getTimeSlots(), getSession().getName(), getPageIndex(), 25, detailCallback);
            } else if (view != null) {
                view.dismissLoading();
                view.slideOutCartContinue();
            }
        }
    }

    @Override
    public void setItems(ArrayList<ConditionItem> searchItems) {
        filters = searchItems;
    }

    /**
     * Shared by requestPage and requestPageFor, so every paged result goes through handleList and
     * the same rollback rules.
     */
    public final SearchRepository.DetailCallback detailCallback = new SearchRepository.DetailCallback() {
        @Override
        public void onProgress(int count) {
            // Only the first page sets the total, so a count reported for a later page never
            // changes the limit that hasMoreItems checks.
            if (isFirstPage()) {
                maxItems = count;
            }
        }

        @Override
        public void onFailure(String msg, Exception e) {
            final Activity activity = (Activity) view.getContext();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    handleFinish();
                });
            }
        }

        private void handleFinish() {
            // Undoes the increment made by updateProgress so the next scroll retries the same
            // page. For example, a failed load of page 3 leaves pageIndex at 2, and the next
            // scroll raises it to 3 again. The first page stays at 1.
            if (!isFirstPage()) {
                pageIndex -= 1;
            }
            setBusy(false);
            resetBusy();
            view.hideProgress();
            view.showEmptyScreen();
        }

        @Override
        public void onSuccess(List<CartItem> items) {
            final Activity activity = (Activity) view.getContext();
            // The cart singleton is read on the callback's thread and handed to the UI runnable.
            Cart cart = Cart.getInstance();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    handleSuccess(items, cart);
                });
            }
        }

        private void handleSuccess(List<CartItem> items, Cart cart) {
            view.setPackageListVisible(true);
            handleList(items);
            // The cart bar is only slid in for a non-empty cart; an empty cart leaves the bar as
            // it is.
            if (cart != null && !cart.isEmpty()) {
                view.updateCartCount(cart.getCount());
                view.updateCartTotal(cart.getCount(), cart.getTotal());
                view.slideInCartContinue();
            }
        }

        @Override
        public void onError(String desc) {
            final Activity activity = (Activity) view.getContext();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    handleError(desc);
                });
            }
        }

        private void handleError(String desc) {
            // Same rollback as onFailure, but the loaded list stays on screen and only a message
            // is shown.
            if (!isFirstPage()) {
                pageIndex -= 1;
            }
            setBusy(false);
            resetBusy();
            view.showErrorMessage(desc);
        }
    };

    /**
     * Sums the sizes of all lists. For example, sizes 2, 0 and 3 give 5, and an empty collection
     * gives 0. A null list inside the collection throws NullPointerException.
     */
    public final int countItems(Collection<List<Integer>> selections) {
        int count = 0;
        for (List<Integer> list : selections) {
            if (!list.isEmpty()) {
                count += list.size();
            }
        }
        return count;
    }

    /**
     * Decides how a tapped item enters the cart. A null item does nothing, and without
     * connectivity a localized connectivity error is shown.
     */
    @Override
    public void addItem(Context context, CartItem ti) {
        if (AppUtils2.isNetworkConnected(context)) {
            Cart cart = Cart.getInstance();
            if (ti != null) {
                // Checked first: if the cart holds other items but not this one, the view gets
                // onPackageAdded and no detail is fetched.
                if (!cart.isEmpty()
                        && !cart.containsItem(ti)) {
                    view.onPackageAdded(ti);
                } else if (!cart.hasDetails(ti)) {
                    // mainItem is true only when the cart is empty, so finishLoad or reloadData
                    // then moves on to the cart screen.
                    if (cart.getCount() <= 0) {
                        if (AppUtils2.isNetworkConnected(context)) {
                            loadDetail(context, ti, true);
                        } else {
                            view.showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    } else {
                        loadDetail(context, ti, false);
                    }
                } else {
                    // The item already has details, so the removed-from-cart analytics event is
                    // recorded and the view asks for confirmation.
                    favoriteItem(ti);
                    view.confirmAddToCart(ti);
                }
            }
        } else {
            view.showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Sends the current cart ids to loadItems. On success it empties the local cart and then
     * fetches ti's detail as the main item, so the cart ends up rebuilt around ti.
     */
    @Override
    public void removeItem(Context context, CartItem ti) {
        view.showLoading();
        Cart cart = Cart.getInstance();
        List<Integer> carts = cart.getItemIds();
        try {
            repository.loadItems(context, carts, new SearchRepository.ListCallback() {
                @Override
                public void onSuccess() {
                    final Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            handleSuccess(cart);
                            // Starts only after the cart clear has run.
                            loadDetail(context, ti, true);
                        });
                    }
                    List<Integer> cartItems = new ArrayList<>();
                    cartItems.add(ti.getId());
                }

                private void handleSuccess(Cart cart) {
                    cart.clear();
                    view.dismissLoading();
                }

                @Override
                public void onError(String desc) {
                    final Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            handleError(desc);
                        });
                    }
                }

                private void handleError(String desc) {
                    view.dismissLoading();
                    view.showErrorMessage(desc);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    final Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            handleFinish();
                        });
                    }
                }

                private void handleFinish() {
                    view.dismissLoading();
                    view.hideProgress();
                    view.showEmptyScreen();
                }

                @Override
                public void onStart() {
                    view.showLoading();
                }
            });
        } catch (ServiceException e) {
            // Unlike the catch in showItems, the exception is logged before the empty screen is
            // shown.
            Logger3.log(e);
            final Activity activity = (Activity) context;
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    resetPageView();
                });
            }
        }
    }

    /**
     * Unlike setTimeSlots, paging is reset even when offline, so pageIndex returns to 1 and
     * maxItems to 0 either way.
     */
    @Override
    public void refresh() {
        resetPaging();
        if (AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showLoading();
            requestPage();
        } else {
            view.hideProgress();
            view.showEmptyScreen();
        }
    }

    /**
     * Scroll hook. Example: first visible 15, 10 visible and 25 total give 25 == 25. If the view
     * holds fewer than maxItems (say 40), busy is false and the session has a name, it shows the
     * footer, sets busy, moves pageIndex from 1 to 2 and requests page 2.
     */
    @Override
    public void updateProgress(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (AppUtils2.isNetworkConnected(view.getContext())) {
            // A total of 0 means the first page has not reported one yet, so nothing is loaded
            // whatever the scroll position.
            if (maxItems <= 0) {
                return;
            }
            if (hasMoreItems() && isScrollEnd(firstVisibleItem + visibleItemCount, totalItemCount)
                    && hasSelectedProvider()) {
                view.showFooter();
                // busy is set before the request so later scroll events see isScrollEnd as false;
                // pageIndex is incremented before requestPageFor reads it.
                setBusy(true);
                incrementLoads();
                requestPageFor(getSession().getName());
            }
        } else {
            view.showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public int getCount() {
        return countItems(selectedItems.values());
    }

    /**
     * Called by handleList when the first page is empty. The provider id takes precedence over the
     * search text, and nothing is recorded when both are empty.
     */
    public final void openProvider() {
        /**
         * Track the no results event for the current provider or search text
         */
        if (StringUtils.hasText(getProviderId())) {
            HealthHubAnalytics.recordNoResultsSearch(getProviderId());
        } else if (StringUtils.hasText(getSearchText())) {
            HealthHubAnalytics.recordNoResultsSearch(getSearchText());
        }
    }

    /**
     * Despite its name, shows no loading indicator: it only refreshes the cart indicators and
     * hides the footer.
     */
    @Override
    public void showLoading() {
        updateCount();
        view.hideFooter();
    }

    /**
     * Keeps the cart bar in step with the cart singleton. It slides the bar in and shows the cost
     * only when the bar is not already visible, so repeated calls do not animate again. The total
     * is updated on every call with a positive count, and the bar slides out when the count is 0
     * and it is visible.
     */
    public void updateCount() {
        Cart cart = Cart.getInstance();
        if (cart != null) {
            view.updateCartCount(cart.getCount());
            if (cart.getCount() > 0) {
                if (!view.isCartContinueVisible()) {
                    view.slideInCartContinue();
                    view.showPackagesCost();
                }
                view.updateCartTotal(cart.getCount(), cart.getTotal());
            } else if (view.isCartContinueVisible()) {
                view.slideOutCartContinue();
            }
        }
    }

    /**
     * Requests suggestions for the typed text, scoped by the session name. When offline it shows
     * an empty suggestion list. With no session or an empty name nothing is requested. Otherwise
     * progress shows and the cancel control stays hidden until a callback restores it.
     */
    @Override
    public void showError(final String charSequence) {
        if (!AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showSuggestions(new ArrayList<>());
        } else if (getSession() != null) {
            String id = getSession().getName();
            if (!TextUtils.isEmpty(id)) {
                view.showProgress();
                view.hideSearchCancel();
                repository.suggest(charSequence, id, new SearchRepository.SuggestCallback() {
                    @Override
                    public void onSuccess(List<Suggestion> suggestions) {
                        final Activity activity = (Activity) view.getContext();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                handleSuccess(suggestions);
                            });
                        }
                    }

                    private void handleSuccess(List<Suggestion> suggestions) {
                        view.setPackageListVisible(true);
                        view.showSuggestions(suggestions);
                        view.hideProgress();
                        view.showSearchCancel();
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        final Activity activity = (Activity) view.getContext();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                handleFinish();
                            });
                        }
                    }

                    // On failure the suggestions are cleared; onError keeps the current ones and
                    // shows a message.
                    private void handleFinish() {
                        view.hideProgress();
                        view.showSearchCancel();
                        view.showSuggestions(new ArrayList<>());
                    }

                    @Override
                    public void onError(String desc) {
                        final Activity activity = (Activity) view.getContext();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                handleError(desc);
                            });
                        }
                    }

                    private void handleError(String desc) {
                        view.hideProgress();
                        view.showErrorMessage(desc);
                        view.showSearchCancel();
                    }
                });
            }
        }
    }

    /**
     * On the first page the list is replaced, scrolled to the top and loading is dismissed; a null
     * or empty first page also shows the empty screen and records a no-results event. Later pages
     * append only non-empty results and clear busy so the next scroll can load again.
     */
    public final void handleList(List<CartItem> items) {
        if (isFirstPage()) {
            if (items == null || items.isEmpty()) {
                view.onPackagesFetched(items);
                view.showEmptyScreen();
                openProvider();
            } else {
                view.hideProgress();
                view.onPackagesFetched(items);
                view.hideEmptyScreen();
            }
            view.hideFooter();
            view.scrollToTop();
            view.dismissLoading();
        } else {
            if (items != null && !items.isEmpty()) {
                view.addPackagesToList(items);
            }
            view.hideFooter();
            view.hideFooter();
            setBusy(false);
        }
    }


    /**
     * Returns to page 1 with an unknown total; maxItems 0 blocks scroll loading until the first
     * page reports its count.
     */
    public final void resetPaging() {
        pageIndex = 1;
        setBusy(false);
        maxItems = 0;
    }

    public final void incrementLoads() {
        pageIndex += 1;
    }

    public final boolean isFirstPage() {
        return pageIndex <= 1;
    }

    public String getProviderId() {
        return providerId;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * For example, 25 loaded with maxItems 40 gives true, and 40 loaded gives false. A null list
     * from the view gives false.
     */
    public boolean hasMoreItems() {
        return view.getPackages() != null && view.getPackages().size() < maxItems;
    }

    /**
     * Requires the last visible position to equal the total exactly, and returns false while a
     * page load is busy.
     */
    public boolean isScrollEnd(int totalCompleted, int totalItems) {
        return ((totalCompleted == totalItems) && !busy);
    }

    /**
     * Checks the session city's name, not the providerId field.
     */
    public boolean hasSelectedProvider() {
        return StringUtils.hasText(getSession().getName());
    }

    /**
     * Only dismisses the loading indicator and leaves the busy flag alone, which is why callers
     * pair it with setBusy(false).
     */
    public final void resetBusy() {
        view.dismissLoading();
    }

    /**
     * True only for the exact string "-100"; null, empty or any other text gives false.
     */
    @Override
    public boolean hasPermission(String rank) {
        if (StringUtils.hasText(rank) && rank.equals("-100")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setSelections(Map<String, List<Integer>> selections) {
        this.selectedItems = selections;
    }

    /**
     * Returns the selection map itself; search requests receive it as it is.
     */
    @Override
    public Map<String, List<Integer>> getTimeSlots() {
        return selectedItems;
    }

    /**
     * Stores its argument as the provider id used by search and openProvider.
     */
    @Override
    public void showMessage(String addressId) {
        this.providerId = addressId;
    }

    /**
     * Stores its argument as the search text sent with each search.
     */
    @Override
    public void showToast(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Stores its argument as the sort order sent with each search.
     */
    @Override
    public void setTitle(String text) {
        this.sortOrder = text;
    }

    /**
     * Like requestPage, but the caller supplies the session id and there are no null checks.
     */
    public final void requestPageFor(String id) {
        repository.search(getProviderId(), getSortOrder(),
                getSearchText(), getTimeSlots(), id, getPageIndex(), 25,
                detailCallback);
    }

    /**
     * Records a named analytics event; no navigation takes place.
     */
    @Override
    public void navigateTo(String name) {
        final HealthHubAnalytics acc = HealthHubAnalytics.getInstance();
        acc.recordNamedEvent(name);
    }

    public void trackEvent(String name, HashMap<String, Object> properties) {
        final HealthHubAnalytics acc = HealthHubAnalytics.getInstance();
        acc.recordEvent(name, properties);
    }

    /**
     * Null items are ignored; the detail is fetched with sub-item position 0.
     */
    public void loadDetail(Context context, CartItem ti, boolean mainItem) {
        if (ti != null) {
            fetchItem(context, ti, 0, mainItem);
        }
    }

    /**
     * Builds a one-item detail request from the item's id, code, version, level, position and
     * note, with an empty note when it is null.
     */
    public final void fetchItem(Context context, CartItem item, int subItemPosition,
                           boolean mainItem) {
        try {
            List<Integer> cartIds = new ArrayList<>();
            cartIds.add(item.getId());
            String bizCode = item.getCode();
            int demographic = item.getVersion();
            int tabId = item.getLevel();
            int tabPos = item.getPosition();
            String customerNotes = "";
            if (item.getNote() != null) {
                customerNotes = item.getNote();
            }
            repository.fetchItemDetail(context, cartIds, bizCode,
                    demographic, tabId, tabPos, subItemPosition, customerNotes, new SearchRepository.ItemCallback() {

                        @Override
                        public void onSuccess(List<CartItem> items) {
                            // Runs on the callback's thread in this order: record the
                            // added-to-cart event; clear the selections if the cart is empty; load
                            // the returned items into the cart; add the summary's lab id under the
                            // provider key. Only then are the UI updates posted.
                            recordItem(item);
                            final Activity activity = (Activity) view.getContext();
                            if (activity != null) {
                                Cart cart = Cart.getInstance();
                                applyResult(cart);
                                cart.load(items);
                                setTabPosition(cart.getSummary().getLabId());
                                activity.runOnUiThread(() -> {
                                    view.updateFilterCount(getCount());
                                    view.updateCartCount(cart.getCount());
                                    updateCount();
                                });

                                // When the cart holds exactly one item after loading, the search
                                // restarts from page 1 through reloadData, which also moves on to
                                // the cart for a main item. Otherwise the load finishes at once.
                                if(repository != null && cart.getCount() == 1) {
                                    reloadData(activity, mainItem);
                                } else {
                                    activity.runOnUiThread(() -> {
                                        finishLoad(mainItem);
                                    });
                                }
                            }
                        }

                        // For a main item, the detail-shown event is tracked and the view moves on
                        // to the cart.
                        private void finishLoad(boolean mainItem) {
                            if (mainItem) {
                                Analytics2.track(AnalyticsEvents.ITEM_DETAIL_SHOWN);
                                view.proceedToCart();
                            }
                            view.hideFooter();
                            view.dismissLoading();
                        }

                        @Override
                        public void onFailure(String msg, Exception e) {
                            final Activity activity = (Activity) view.getContext();
                            if (activity != null) {
                                activity.runOnUiThread(() -> {
                                    handleFailure();
                                });
                            }
                        }

                        private void handleFailure() {
                            setBusy(false);
                            resetBusy();
                            view.hideProgress();
                            view.showEmptyScreen();
                        }

                        @Override
                        public void onError(String desc, String code) {
                            final Activity activity = (Activity) view.getContext();
                            if (activity != null) {
                                activity.runOnUiThread(() -> {
                                    handleError(code, desc);
                                });
                            }
                        }

                        // A code with text is matched against four codes, each of which opens its
                        // own dialog or detail request. A code with text that matches none of them
                        // shows nothing beyond dismissing loading. A blank code shows the plain
                        // error message.
                        private void handleError(String code, String desc) {
                            setBusy(false);
                            resetBusy();
                            if (StringUtils.hasText(code)) {
                                if (code.equalsIgnoreCase("EC148")) {
                                    view.showAlert(desc);
                                } else if(code.equalsIgnoreCase("EC149")) {
                                    view.onItemDetailRequested(desc, item, cartIds, bizCode, demographic, tabId, tabPos, mainItem);
                                } else if (code.equalsIgnoreCase("EC151") || code.equalsIgnoreCase("EC150")) {
                                    view.showMessageDialog(desc);
                                }
                            } else {
                                view.showErrorMessage(desc);
                            }
                        }

                        @Override
                        public void onStart() {
                            view.showLoading();
                        }
                    });
        } catch (ServiceException e) {
            final Activity activity = (Activity) context;
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    resetListView();
                });
            }
        }
    }

    /**
     * Uses only item, sideLevel (as the sub-item position) and mainItem; the remaining arguments
     * play no part in the fetch.
     */
    @Override
    public void openItemDetail(Context context, CartItem item, String relatedItems, int relInt,
                               int adjLvl,
                               int filterLevel, int sideLevel, boolean mainItem) {
        fetchItem(context, item, sideLevel, mainItem);
    }

    public final void recordItem(CartItem item) {
        final HealthHubAnalytics acc = HealthHubAnalytics.getInstance();
        acc.trackItemAddedToCart(item);
    }

    /**
     * Despite its name, records the removed-from-cart analytics event.
     */
    public final void favoriteItem(CartItem item) {
        final HealthHubAnalytics acc = HealthHubAnalytics.getInstance();
        acc.trackItemRemovedFromCart(item);
    }

    @Override
    public City getSession() {
        return selection;
    }

    @Override
    public void setSession(City session) {
        this.selection = session;
    }

    /**
     * Restarts the search at page 1 with its own callback instead of detailCallback, so that a
     * successful load can also move on to the cart for a main item. A null context does nothing,
     * and a non-Activity context fails the cast.
     */
    public final void reloadData(final Context context, boolean mainItem) {
        if(context != null) {
            final Activity activity = (Activity) context;
            resetPaging();
            repository.search(getProviderId(), getSortOrder(),
                    getSearchText(), getTimeSlots(), getSession().getName(), getPageIndex(), 25, new SearchRepository.DetailCallback() {
                        @Override
                        public void onProgress(int size) {
                            if (isFirstPage()) {
                                maxItems = size;
                            }
                        }

                        @Override
                        public void onFailure(String msg, Exception e) {
                            activity.runOnUiThread(() -> {
                                handleFinish();
                            });
                        }

                        // There is no pageIndex rollback here because this search always runs for
                        // page 1.
                        private void handleFinish() {
                            setBusy(false);
                            resetBusy();
                            view.hideProgress();
                            view.showEmptyScreen();
                        }

                        @Override
                        public void onSuccess(List<CartItem> list) {
                            activity.runOnUiThread(() -> {
                                handleSuccess(list, mainItem);
                            });
                        }

                        private void handleSuccess(List<CartItem> items, boolean mainItem) {
                            view.setPackageListVisible(true);
                            handleList(items);
                            Cart cart = Cart.getInstance();
                            // The cart indicators are refreshed only for a non-empty cart.
                            if (cart != null && !cart.isEmpty()) {
                                updateCount();
                            }
                            if(mainItem) {
                                view.proceedToCart();
                            }
                        }

                        @Override
                        public void onError(String desc) {
                            activity.runOnUiThread(() -> {
                                handleError(desc);
                            });
                        }

                        private void handleError(String desc) {
                            setBusy(false);
                            resetBusy();
                            view.showErrorMessage(desc);
                        }
                    });
        }
    }

    /**
     * Fallback when removeItem's loadItems call throws ServiceException.
     */
    private void resetPageView() {
        view.hideProgress();
        view.showEmptyScreen();
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Tracks which suggestion was chosen, with its name and id. Nothing is tracked when the
     * suggestion is null or its name or string-converted id has no text.
     */
    @Override
    public void bindData(Suggestion suggestion) {
        HashMap<String, Object> properties = new HashMap<>();
        if (suggestion != null && StringUtils.hasText(String.valueOf(suggestion.getId()))
                && StringUtils.hasText(suggestion.getName())) {
            properties.put("Search Name", suggestion.getName());
            properties.put("Search Id", suggestion.getId());
            trackEvent("BAT Suggested Searched", properties);
        }
    }

    @Override
    public void clearItems() {
        view.clearSearch();
    }

    /**
     * The view's context must be an Activity, because its focused view is what the keyboard is
     * hidden from.
     */
    @Override
    public void hideKeyboard() {
        AppUtils2.hideKeyboard(view.getContext(), ((Activity) view.getContext()).getCurrentFocus());
    }

    /**
     * Clears the selections only when the cart is empty. fetchItem calls it before cart.load, so
     * the selections restart whenever detail loads into an empty cart.
     */
    public final void applyResult(Cart cart) {
        if (cart != null && cart.isEmpty()) {
            finish();
        }
    }

    /**
     * Adds position to the list under the provider key, creating a new list when the key is absent
     * or maps to null. A null map does nothing. Example: [3] plus 5 gives [3, 5], and adding 3
     * again leaves it unchanged. An existing list is changed in place, so it must allow add.
     */
    @Override
    public void setTabPosition(int position) {
        String key = ProviderType.PROVIDER.getValue();
        if (selectedItems != null) {
            if (selectedItems.containsKey(key)) {
                List<Integer> current = selectedItems.get(key);
                if (current != null) {
                    if (!current.contains(position)) {
                        current.add(position);
                    }
                } else {
                    List<Integer> values = new ArrayList<>();
                    values.add(position);
                    selectedItems.put(key, values);
                }
            } else {
                List<Integer> values = new ArrayList<>();
                values.add(position);
                selectedItems.put(key, values);
            }
        }
    }

    /**
     * Clears the text and the sort order, but keeps the provider id and the selections.
     */
    @Override
    public void dismiss() {
        searchText = "";
        sortOrder = null;
    }

    /**
     * Empties the selection map in place, so a caller who handed this map to setSelections sees it
     * emptied too.
     */
    @Override
    public void finish() {
        selectedItems.clear();
    }
}
