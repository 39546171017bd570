/*
 * The screen sets its selection fields first, and loading then reads them. Pages are fetched on a
 * plain background thread and handed back through runOnUi. page, totalCount and loading make up
 * the paging state: loadPackages resets it to page 1, loadNextPage moves one page forward and
 * steps back if the request fails, and fetchPage keeps loading set while a request runs. Each repo
 * callback shows the progress dialog on start and hides it in its success, failure and error
 * handlers, and deleting and booking also update the shared Cart singleton.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the recommended lab-test packages list (RecommendedPackageListActivity): reads the
 * packages recommended for the package, centre, city and locality the screen was opened for, 25 a
 * page (the next page when the list is scrolled near its end), and adds, removes and books
 * packages in the cart like the package details screen (PackageDetailsPresenterImpl).
 */
public class RecommendedPackagesPresenter implements RecommendedPackagePresenter {

    /**
     * PAGE_SIZE is both the request size and the paging limit. With totalCount 60, pages 1 to 3
     * load, and after page 3 the check 3 × 25 = 75 ≥ 60 stops further requests.
     */
    public static final int PAGE_SIZE = 25;

    public final RecommendedPackageView view;
    public final SearchRepository2 repo = new CartRequestHandler();

    /**
     * Each id stays -1 until its setter runs, and fetchPage sends the fields as they are at that
     * moment.
     */
    public int packageId = -1;
    public int centerId = -1;
    public int cityId = -1;
    public int localityId = -1;
    public int labId = -1;
    public String packageJson;
    public City selectedCity;
    public ArrayList selectedConditions;
    public Map selectedFilters;
    public String suggestionType;
    public int suggestionId = -1;
    public String suggestionName;

    /**
     * page is the last page requested, counting from 1. totalCount comes from the latest response,
     * and loading is true from the start of fetchPage until its result runs on the UI thread.
     */
    public int page = 1;
    public int totalCount;
    public boolean loading;

    public RecommendedPackagesPresenter(RecommendedPackageView view) {
        this.view = view;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public void setCenterId(int centerId) {
        this.centerId = centerId;
    }

    @Override
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public void setLocalityId(int localityId) {
        this.localityId = localityId;
    }

    @Override
    public void setLabId(int labId) {
        this.labId = labId;
    }

    @Override
    public void setPackageJson(String packageJson) {
        this.packageJson = packageJson;
    }

    @Override
    public void setSelectedCity(City city) {
        this.selectedCity = city;
    }

    @Override
    public City getSelectedCity() {
        return selectedCity;
    }

    @Override
    public void setSelectedConditions(ArrayList selectedConditions) {
        this.selectedConditions = selectedConditions;
    }

    @Override
    public void setSelectedFilters(Map selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    @Override
    public void setSuggestionType(String type) {
        this.suggestionType = type;
    }

    @Override
    public void setSuggestionId(int id) {
        this.suggestionId = id;
    }

    @Override
    public void setSuggestionName(String name) {
        this.suggestionName = name;
    }

    /** The first page replaces the list; none shows the empty screen, a failure the offline text. */
    @Override
    public void loadPackages() {
        // Without a network, nothing is requested and the paging state stays as it was.
        if (!AppUtils2.isNetworkAvailable(view.getContext())) {
            view.setLoading(false);
            return;
        }
        // page is reset before the fetch, so the next scroll continues from page 2.
        page = 1;
        view.showProgressDialog();
        fetchPage(page, new PageResult() {
            @Override
            public void onPage(List<CartItem> packages) {
                view.hideProgressDialog();
                view.setLoading(true);
                if (packages.isEmpty()) {
                    view.showEmptyScreen();
                } else {
                    view.hideEmptyScreen();
                }
                // An empty page is still set, so rows from an earlier load are cleared.
                view.setPackages(packages);
                view.notifyAdapterChanged();
                view.scrollToTop();
            }

            @Override
            public void onFailed() {
                view.hideProgressDialog();
                view.onLoadingFinished();
            }
        });
    }

    /** Arguments as the screen passes them: the first visible row, the rows laid out, the rows in the adapter. */
    @Override
    public void loadNextPage(int lastVisibleItem, int totalItemCount, int visibleItemCount) {
        // The call returns early while a request is running, when every page is loaded, or when
        // the scroll position is not yet near the end. For example, at page 2 with totalCount 60,
        // 50 < 60 lets the call continue if the position check passes.
        if (loading || page * PAGE_SIZE >= totalCount || lastVisibleItem + totalItemCount < visibleItemCount) {
            return;
        }
        // page is advanced before the request, and onFailed takes it back, so the next attempt
        // asks for the same page.
        page++;
        view.showLoadingItems();
        fetchPage(page, new PageResult() {
            @Override
            public void onPage(List<CartItem> packages) {
                view.hideLoadingItems();
                view.appendPackages(packages);
                view.notifyAdapterChanged();
            }

            @Override
            public void onFailed() {
                page--;
                view.hideLoadingItems();
                view.showError(ErrorMessages.NETWORK_ERROR);
            }
        });
    }

    interface PageResult {
        void onPage(List<CartItem> packages);

        void onFailed();
    }

    public final void fetchPage(int pageNumber, PageResult result) {
        // loading is set on the caller's thread before the worker starts, so a second scroll event
        // that arrives before the response returns early.
        loading = true;
        // The city name is read before the thread starts, so the worker sees the city that was
        // selected at call time.
        String cityName = selectedCity != null ? selectedCity.getCityName() : null;
        new Thread(() -> {
            List<CartItem> packages = null;
            try {
                JSONObject response = BookingApi.fetchLocalityPackages(cityId, centerId, localityId, packageId, cityName,
                        pageNumber, PAGE_SIZE, packageJson);
                packages = LabJsonParser.parseLabPackages(response);
                // totalCount is written on the worker thread. If counting fails after the packages
                // were parsed, those packages are still delivered with the previous total.
                totalCount = LabJsonParser.parsePackagesCount(response);
            } catch (Exception | NetworkException e) {
                Logger3.logException(e);
            }
            final List<CartItem> loaded = packages;
            runOnUi(() -> {
                // loading is cleared only inside the UI action. When the view's context is not an
                // Activity, neither this nor the result runs.
                loading = false;
                if (loaded != null) {
                    result.onPage(loaded);
                } else {
                    result.onFailed();
                }
            });
        }).start();
    }

    @Override
    public void addToCart(Context context, List<CartItem> packages) {
        if (packages != null) {
            for (CartItem item : packages) {
                // Mode 1 adds each package without opening the cart, one request per package.
                sendToCart(context, item, item.getName(), item.getType(), item.getCount(), item.getFlag(), 0, 1, false);
            }
        }
    }

    @Override
    public void deletePackage(Context context, CartItem item) {
        List<Integer> ids = new ArrayList<>();
        ids.add(item.getId());
        try {
            repo.deleteItems(context, ids, new SearchRepository2.CartRemoveCallback() {
                @Override
                public void onStart() {
                    runOnUi(view::showProgressDialog);
                }

                @Override
                public void onSuccess() {
                    runOnUi(() -> {
                        // The local Cart changes only after the server confirms the removal.
                        Cart cart = Cart.getInstance();
                        cart.removeItem(item);
                        view.hideProgressDialog();
                        view.updateCartCount(cart.getPackageCount());
                        view.notifyAdapterChanged();
                    });
                }

                @Override
                public void onFailure(String text) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.showError(text);
                    });
                }

                @Override
                public void onError(String text, Exception e) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.showError(text);
                    });
                }
            });
        } catch (ServiceException e) {
            // A ServiceException thrown by the call itself is shown on the caller's thread, before
            // any dialog has appeared.
            view.showError(ErrorMessages.NETWORK_ERROR);
        }
    }

    /** Empties the cart first, then adds the package, and the new cart opens. */
    @Override
    public void bookPackage(Context context, CartItem item) {
        final Cart cart = Cart.getInstance();
        try {
            // Every item now in the cart is removed on the server first.
            repo.removeCartItems(context, cart.getItemIds(), new SearchRepository2.CartAddCallback() {
                @Override
                public void onStart() {
                    runOnUi(view::showProgressDialog);
                }

                @Override
                public void onSuccess() {
                    runOnUi(() -> {
                        // The local cart is cleared after the server removal. Mode 0 then opens
                        // the new cart once the package has been added.
                        cart.clear();
                        view.hideProgressDialog();
                        sendToCart(context, item, item.getName(), item.getType(), item.getCount(), item.getFlag(), 0, 0, false);
                    });
                }

                @Override
                public void onFailure(String text) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.showError(text);
                    });
                }

                @Override
                public void onError(String text, Exception e) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.showError(text);
                    });
                }
            });
        } catch (ServiceException e) {
            view.showError(ErrorMessages.NETWORK_ERROR);
        }
    }

    @Override
    public void confirmBooking(Context context, CartItem item, String localityName, int cityId, int localityId,
                               int salesArea, int quantity, boolean uniqueCartSelect) {
        if (item != null) {
            // By position, localityName goes in as name, cityId as m, localityId as count,
            // salesArea as flag and quantity as n, and the mode is 0.
            sendToCart(context, item, localityName, cityId, localityId, salesArea, quantity, 0, uniqueCartSelect);
        }
    }

    /**
     * The request and its answers, as PackageDetailsPresenterImpl.sendToCart: mode 0 opens the new
     * cart on success; EC149 asks to confirm booking with another lab (confirmAndBook), EC150 and
     * EC151 are shown as a dialog, other codes as an error.
     */
    public final void sendToCart(Context context, CartItem item, String name, int m, int count, int flag, int n,
                                 int mode, boolean uniqueCartSelect) {
        final List<Integer> ids = new ArrayList<>();
        ids.add(item.getId());
        final String desc = item.getDescription() != null ? item.getDescription() : "";
        try {
            repo.addToCart(context, ids, name, m, count, flag, n, desc, new SearchRepository2.CartSaveCallback() {
                @Override
                public void onStart() {
                    runOnUi(view::showProgressDialog);
                }

                @Override
                public void onSuccess(List<CartItem> items) {
                    // The analytics event is tracked before switching to the UI thread.
                    HealthHubAnalytics.getInstance().trackItemAddedToCart(item);
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.addPackages(items);
                        view.notifyAdapterChanged();
                        if (mode == 0) {
                            Analytics2.logEvent(DownloadMessages.ADDED_TO_CART);
                            view.openNewCart();
                        }
                    });
                }

                @Override
                public void onFailure(String err, String code) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        // hasText keeps a null code away from the comparisons, which ignore case,
                        // so "ec149" also matches.
                        if (StringUtils.hasText(code) && code.equalsIgnoreCase("EC149")) {
                            // The ids and the name, m, count and flag values are passed on, so the
                            // screen can repeat the same request after confirmation.
                            view.confirmAndBook(err, item, ids, name, m, count, flag, uniqueCartSelect);
                        } else if (StringUtils.hasText(code)
                                && (code.equalsIgnoreCase("EC151") || code.equalsIgnoreCase("EC150"))) {
                            view.showPermissionDialog(err);
                        } else {
                            view.showError(err);
                        }
                    });
                }

                @Override
                public void onError(String text, Exception e) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        // Unlike the failure path, this shows ErrorMessages.NETWORK_ERROR and
                        // ignores the text it receives.
                        view.showError(ErrorMessages.NETWORK_ERROR);
                    });
                }
            });
        } catch (ServiceException e) {
            view.showError(ErrorMessages.NETWORK_ERROR);
        }
    }

    @Override
    public boolean isValidInput(String docType) {
        return StringUtils.hasText(docType);
    }

    @Override
    public void openCart() {
        view.openCartWithSelection();
    }

    @Override
    public void refreshCart() {
        // The count is read again from the Cart singleton, so changes made on other screens show
        // up.
        view.updateCartCount(Cart.getInstance().getPackageCount());
        view.notifyAdapterChanged();
    }

    /**
     * Only an Activity context runs the action on its UI thread; any other context, null included,
     * drops the action.
     */
    public final void runOnUi(Runnable action) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(action);
        }
    }
}
