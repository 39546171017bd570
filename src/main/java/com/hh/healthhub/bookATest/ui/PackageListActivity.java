/*
 * Shows the bookable test packages for a city with search, filters and a cart. The activity is the
 * view for a PackagePresenter: it forwards taps, search text and screen results to the presenter,
 * and the presenter calls back through the PackageListView methods to fill the list, counts and
 * error states. Launch extras seed the presenter before the first load. Typed search text is held
 * back 500 ms in a Handler so that only the last pause triggers a suggestion query. Results from
 * the filter screen (101) and the package details screen (202) decide whether filters are cleared,
 * reapplied or the list is only reloaded if needed.
 */
package com.hh.healthhub.bookATest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.PackageView;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccessChecker;
import unnamed.AnalyticsLogger;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CartManager;
import unnamed.City;
import unnamed.CustomDialog;
import unnamed.DialogCallback;
import unnamed.DialogUtils;
import unnamed.ErrorMessages;
import unnamed.EmptyStateView;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import unnamed.EventLogger;
import unnamed.EventParams;
import unnamed.IntentKeys;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PackageAdapter;
import unnamed.PackageBean;
import unnamed.PackageItem;
import unnamed.PackageListView;
import unnamed.PackagePresenter;
import unnamed.PackagePresenterImpl;
import unnamed.PackageSuggestion;
import unnamed.PackageSuggestionAdapter;
import unnamed.PageTracker;
import unnamed.PresenterEvent;
import unnamed.StringUtils2;
import unnamed.Tracker;
import unnamed.TrackingEvent;

public class PackageListActivity extends NewAbstractBaseActivity implements PackageListView, PackageView.OfferClickListener, PackageSuggestionAdapter.Listener {

    /**
     * Page timing tracker, created in onCreate and restarted each time a new search is applied.
     */
    public PageTracker tracker = null;
    public RecyclerView packagesRecyclerView;
    public PackageAdapter packagesAdapter;
    public CartManager cart;
    public LoadingDialog progressDialog;
    /**
     * Backing list handed to the adapter at construction; onSelectClicked indexes into this same
     * list.
     */
    public ArrayList<PackageBean> packages;
    public TextView cartCountView;
    public Toolbar toolbar;
    public LinearLayoutManager layoutManager;
    public TextView filterCountView;
    public TextView packagesCostView;
    public View cartContinueContainer;
    public FrameLayout emptyScreen;

    public UbuntuRegularTextView internetNotAvailableView;
    public AutoCompleteTextView searchBox;
    public ProgressBar searchProgressBar;
    public ImageView suggestionCancel;
    /**
     * Filter whose results mirror the suggestion adapter's items, so the AutoCompleteTextView's
     * own filtering never changes what the drop-down shows.
     */
    public SuggestionFilter suggestionFilter;
    public PackageSuggestionAdapter suggestionAdapter;


    public CustomDialog loadingDialog;
    /**
     * Suggestion passed in the launch intent, if any; used to prefill the search box in
     * initSearchBox.
     */
    public PackageSuggestion searchSuggestion;
    /**
     * Snapshot of the cart's packages, compared against the cart in checkPackagesChanged to decide
     * whether filters must be reset.
     */
    public List<PackageBean> cachedPackages;

    public PackagePresenter presenter;
    /**
     * Set once any package list arrives; handleAddMoreLabs loads packages itself only while this
     * is still false.
     */
    public boolean packagesLoaded;

    /**
     * Handles a tap on a drop-down suggestion: tapping a suggestion that is already applied clears
     * the search instead of loading it again.
     */
    public AdapterView.OnItemClickListener suggestionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getItemAtPosition(position) != null) {
                PackageSuggestion selectedSuggestion = (PackageSuggestion) parent.getItemAtPosition(position);
                // The presenter is told of the selection before the applied check, so it sees
                // every tap, including the one that resets.
                presenter.selectSuggestion(selectedSuggestion);

                if (selectedSuggestion != null) {
                    if (!presenter.isSuggestionApplied(selectedSuggestion.getCode())) {
                        if (searchBox != null) {
                            AppUtils.hideKeyboard(PackageListActivity.this, searchBox);
                        }
                        // setText also fires the text watcher, so a subtitle of two or more
                        // characters queues a debounced suggestion search as well.
                        setSearchText(selectedSuggestion.getSubtitle());
                        if (tracker != null)
                            tracker.start();
                        // Runs after setSearchText, so the presenter's search query ends up as the
                        // title, not the subtitle just written to the box.
                        applySuggestionToPresenter(selectedSuggestion);
                    } else {
                        resetSearch();
                    }
                }
            }
        }
    };
    /**
     * Reports only downward scrolls (dy > 0) to the presenter, which decides whether to fetch the
     * next page.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {

                if (layoutManager != null) {
                    // The arguments go in as child count, adapter item count and first visible
                    // position; the presenter's parameters receive them in that order.
                    int totalItemCount = layoutManager.getChildCount();
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    presenter.onListScrolled(lastVisibleItem, totalItemCount, visibleItemCount);
                }

            }
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetSearch();
        }
    };

    public final void hideRecyclerView() {
        if (packagesRecyclerView != null)
            packagesRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Binds the list, cart bar, filter and search views and wires their clicks. Must run before
     * any method that touches searchBox, cartCountView or packagesRecyclerView, since those stay
     * null until here.
     */
    public final void initViews() {
        cart = CartManager.getInstance();
        packages = new ArrayList<>();
        progressDialog = new LoadingDialog(this);
        emptyScreen = findViewById(R.id.empty_screen);
        packagesRecyclerView = findViewById(R.id.packages_recycler_view);
        internetNotAvailableView = findViewById(R.id.tvInternetNotAvailable);
        internetNotAvailableView.setText(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));


        packagesAdapter = new PackageAdapter(this, packages);
        // The list was created just above and is still empty, so this call logs no events.
        logPackagesViewed(packages);
        packagesAdapter.setListener(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());

        packagesRecyclerView.setLayoutManager(layoutManager);
        packagesRecyclerView.setAdapter(packagesAdapter);

        suggestionCancel = findViewById(R.id.suggestion_cancel);
        searchBox = findViewById(R.id.search_box);
        searchBox.setHint(LocalizedStrings.getInstance().get("SEARCH"));
        filterCountView = findViewById(R.id.filter_count_text_view);

        cartCountView = findViewById(R.id.cart_count_text_view);
        packagesCostView = findViewById(R.id.tv_packages_cost);
        cartContinueContainer = findViewById(R.id.cart_continue_container);

        // Overwrites the hint set a few lines above.
        searchBox.setHint(LocalizedStrings.getInstance().get("SEARCH_TESTS_LABS_CONDITIONS"));

        suggestionCancel.setOnClickListener(cancelClickListener);

        // Hides the cancel icon when the box starts blank.
        updateSuggestionVisibilityFromText(searchBox.getEditableText().toString());
        attachScrollListener();

        TextView continueButton = findViewById(R.id.continue_btn);
        continueButton.setText(LocalizedStrings.getInstance().get("PROCEED_TO_CART"));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartDetailActivity.start(v.getContext(), cart);
            }
        });

        View filterLayout = findViewById(R.id.filter_layout);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openFilters();
            }
        });

        View cartLayout = findViewById(R.id.cart_layout);
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCart();
            }
        });

    }

    /**
     * Creates the filter and suggestion adapter; setSearchAdapter must run afterwards, as the
     * adapter is null before this.
     */
    public final void initSuggestions() {

        suggestionFilter = new SuggestionFilter();
        suggestionAdapter = new PackageSuggestionAdapter(this, suggestionFilter, this);
        searchBox.setOnItemClickListener(suggestionItemClickListener);
    }

    /**
     * Filter that does no matching: performFiltering hands back the shared results object and
     * publishResults ignores it, so the drop-down content is driven only by updateResults.
     */
    public class SuggestionFilter extends Filter {

        public FilterResults results = new FilterResults();

        /**
         * Copies the adapter's current count and items into the shared results; call after every
         * change to the suggestion adapter so the two stay in step.
         */
        public void updateResults() {
            if (suggestionAdapter != null && results != null) {
                results.count = suggestionAdapter.getCount();
                results.values = suggestionAdapter.getItems();
            }
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults filterResults) {
            //do nothing
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Prepares the search box: sizes the drop-down once the layout is measured, prefills text from
     * the launch suggestion, handles the keyboard search action and attaches the suggestion
     * adapter.
     */
    public final void initSearchBox() {
        searchProgressBar = findViewById(R.id.search_suggestion_progress_bar);
        searchBox.setHint(LocalizedStrings.getInstance().get("SEARCH_TESTS_LABS_CONDITIONS"));
        final RelativeLayout searchLayout = findViewById(R.id.book_test_search_layout);
        // The width is only known once layout has run, so the drop-down is aligned in the first
        // pre-draw pass.
        searchLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                alignDropDown(searchLayout);
                // Removing the listener limits the alignment to a single pass; returning false
                // cancels that frame, and the next frame draws with the new drop-down size.
                searchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        suggestionCancel.setOnClickListener(cancelClickListener);
        if (searchSuggestion != null) {
            // The title is preferred; the subtitle is used only when the title is empty.
            if (!TextUtils.isEmpty(searchSuggestion.getTitle())) {
                setSearchText(searchSuggestion.getTitle());
            } else if (!TextUtils.isEmpty(searchSuggestion.getSubtitle())) {
                setSearchText(searchSuggestion.getSubtitle());
            }
        }
        updateSuggestionVisibilityFromText(searchBox.getEditableText().toString());
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware Enter key counts as submit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Text under two trimmed characters is not submitted and the event is left
                    // unconsumed (false). For example, " a " trims to "a" and is ignored, while
                    // "ab" runs a search.
                    if (searchBox != null && searchBox.getText().toString().trim().length() >= 2) {
                        AppUtils.hideKeyboard(PackageListActivity.this, searchBox);
                        // A free-text search is sent as a suggestion holding only the query; its
                        // code, subtitle and title are whatever PackageSuggestion starts with.
                        PackageSuggestion textSuggestion = new PackageSuggestion();
                        textSuggestion.setQuery(searchBox.getText().toString().trim());
                        presenter.selectSuggestion(textSuggestion);
                        if (tracker != null)
                            tracker.start();
                        applySuggestionToPresenter(textSuggestion);
                        return true;
                    }
                }
                return false;
            }
        });
        initSuggestions();
        setSearchAdapter();
    }

    /**
     * Maps a suggestion onto the presenter's search state (code to id, subtitle to name, title to
     * query) and then starts a fresh package load.
     */
    public final void applySuggestionToPresenter(PackageSuggestion selectedSuggestion) {
        presenter.setSuggestionId(selectedSuggestion.getCode());
        presenter.setSuggestionName(selectedSuggestion.getSubtitle());
        presenter.setSearchQuery(selectedSuggestion.getTitle());
        presenter.loadPackages();
    }

    @Override
    public void onAddToCart(PackageBean packageBean) {
        ArrayList<PackageBean> packages = new ArrayList<>();
        packages.add(packageBean);
        presenter.addPackagesToCart(this, packages);
    }

    /**
     * Seeds the presenter from the launch intent: city, preselected packages, a search suggestion
     * and filters. Requires createPresenter to have run, as each extra goes straight to the
     * presenter.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null)
            return;

        City city = (City) intent.getSerializableExtra(IntentKeys.CITY);
        if (city != null)
            presenter.setCity(city);

        // Unchecked cast: the extra is assumed to be a list of PackageItem if present.
        ArrayList<PackageItem> packageItems = (ArrayList<PackageItem>) intent.getSerializableExtra(IntentKeys.PACKAGES);
        if (packageItems != null)
            presenter.setSelectedPackages(packageItems);

        searchSuggestion = (PackageSuggestion) intent.getSerializableExtra("packageSearchSuggestion");
        if (searchSuggestion != null) {
            presenter.setSuggestionId(searchSuggestion.getCode());
            presenter.setSuggestionName(searchSuggestion.getSubtitle());
            presenter.setSearchQuery(searchSuggestion.getTitle());
        }

        if (intent.hasExtra("selected_filters")) {
            Map<String, List<Integer>> filters = (Map<String, List<Integer>>) intent.getSerializableExtra("selected_filters");
            // An empty filter map is ignored, leaving the presenter's default filters in place.
            if (presenter != null && filters != null && !filters.isEmpty()) presenter.setSelectedFilters(filters);
        }

    }

    @Override
    public void showMessage(String message) {
        // One-button dialog; every callback is empty, so closing it has no effect beyond
        // dismissal.
        DialogUtils.showDialog(this, message, LocalizedStrings.getInstance().get("OK"), new DialogCallback() {
            @Override
            public void onRejected() {

            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onAccepted() {

            }

            @Override
            public void onSkipped() {

            }
        });
    }

    /**
     * Slides the cart bar down by its own height over 200 ms.
     */
    @Override
    public void hideContinueContainer() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        animation.setDuration(200);

        // Visibility is set to GONE before the animation starts, so the slide plays on a view
        // already removed from layout.
        setContinueVisibility(View.GONE);
        cartContinueContainer.startAnimation(animation);
    }

    /**
     * Reapplies the filter extra from the launch intent to the presenter, using the same rules as
     * readIntentExtras.
     */
    public final void restoreSelectedFilters() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (intent.hasExtra("selected_filters")) {
            Map<String, List<Integer>> filters = (Map<String, List<Integer>>) intent.getSerializableExtra("selected_filters");
            if (presenter != null && filters != null && !filters.isEmpty()) presenter.setSelectedFilters(filters);
        }
    }

    @Override
    public List<PackageBean> getPackageList() {
        return packagesAdapter.getPackages();
    }

    public void createPresenter() {
        presenter = new PackagePresenterImpl(this);
    }

    @Override
    public void addPackageWithLoginCheck(final PackageBean pkg) {
        // Opens the package only after the access check is accepted; rejection, dismissal and skip
        // do nothing.
        AccessChecker.check(this, new DialogCallback() {
            @Override
            public void onAccepted() {
                // Network is checked at the moment of acceptance, not before the dialog.
                if (AppUtils.isNetworkAvailable(PackageListActivity.this)) {
                    presenter.addToCart(PackageListActivity.this, pkg);
                } else {
                    displayError(ErrorMessages.NO_INTERNET);
                }
            }

            @Override
            public void onRejected() {

            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onSkipped() {

            }
        }, 24);
    }

    @Override
    public boolean isSuggestionApplied(String code) {
        return presenter.isSuggestionApplied(code);
    }

    /**
     * Requires initViews to have created the recycler view first.
     */
    public final void attachScrollListener() {
        packagesRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void setCartItemCount(int cartItemCount) {
        // A positive count shows the number, e.g. 3 shows "3"; zero or less hides the badge with
        // INVISIBLE, so it keeps its space in the layout.
        if (cartItemCount > 0) {
            cartCountView.setText("" + cartItemCount);
            setCartCountVisibility(View.VISIBLE);
        } else {
            setCartCountVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the toolbar with a localized title and the city name as subtitle; setSubtitle reads
     * the city from the presenter, so readIntentExtras must run first.
     */
    public final void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().get("TEST"));
        title.setVisibility(View.VISIBLE);
        TextView subtitle = toolbar.findViewById(R.id.toolbar_sub_title);
        setSubtitle(subtitle);
        subtitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // The custom title view inside the toolbar replaces the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void notifyAdapterChanged() {
        packagesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isContinueVisible() {
        return cartContinueContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the filter screen with the current city name and filters; its result comes back in
     * onActivityResult under request 101.
     */
    public final void openFilterScreen(Context context) {
        Intent intent = new Intent(context, PackageFilterActivity.class);
        intent.putExtra("selected_city_name", presenter.getCity().getName());
        // The cast assumes the presenter's filter map is Serializable, which the intent extra
        // requires.
        intent.putExtra("selected_filters", (Serializable) presenter.getSelectedFilters());
        startActivityForResult(intent, 101);
    }

    /**
     * Adds the next page to the adapter's list without notifying it; notifyAdapterChanged is the
     * call that redraws. A null or empty page leaves packagesLoaded unchanged.
     */
    @Override
    public void onPackagesAppended(List<PackageBean> packages) {
        if (packages != null && packages.size() > 0) {
            if (packagesAdapter != null) {
                packagesLoaded = true;
                packagesAdapter.getPackages().addAll(packages);
            }
        }
    }

    public void applySelectedFilters(final Map<String, List<Integer>> selectedFilters) {
        presenter.applyFilters(this, selectedFilters);
    }

    @Override
    public void openCart() {
        CartDetailActivity.start(this, CartManager.getInstance());
    }

    /**
     * Handles an "addMoreLabs" flag from a returned or launch intent. When it is set, filters are
     * cleared, the search is reset and the cleared filters are reapplied. Otherwise the cart is
     * only checked for changes, and an initial load is started if none has come in yet. A null
     * intent skips straight to reloadIfNeeded.
     */
    public final void handleAddMoreLabs(Intent data) {
        if (data != null) {
            // A missing extra is treated as false.
            boolean addMoreLabs = data.hasExtra("addMoreLabs") ?
                    data.getBooleanExtra("addMoreLabs", false) : false;

            if (addMoreLabs) {
                reloadPackages();
            } else {
                checkPackagesChanged();
                // During onCreate this runs before the first load call, so packagesLoaded is still
                // false here.
                if (!packagesLoaded && AppUtils.isUserLoggedIn(this)) {
                    setOnlineState(true);
                    presenter.loadPackages();
                }
            }

            if (addMoreLabs) {
                resetSearch();
                refreshPackageState();
            }
        }

        // Runs in every case, including a null intent.
        presenter.reloadIfNeeded();
    }

    @Override
    public void onOfferClicked(int offer, PackageBean packageBean) {
        if (AppUtils.isUserLoggedIn(this)) {
            logPackageClick(packageBean);
            Intent intent = new Intent(this, PackageDetailsActivity.class);
            intent.putExtra(IntentKeys.PACKAGE, packageBean);
            // Stores the City object itself under this key; openFilterScreen stores the city name
            // string under the same key.
            intent.putExtra("selected_city_name", presenter.getCity());
            // Result arrives in onActivityResult under request 202.
            startActivityForResult(intent, 202);
        } else {
            displayError(ErrorMessages.NO_INTERNET);
        }
    }

    /**
     * Brings city, filter badge and list back in line with the presenter's current filters;
     * applySelectedFilters triggers the reload.
     */
    public final void refreshPackageState() {
        syncCartCity();
        setFilterCountText(presenter.getFilterCount());
        applySelectedFilters(presenter.getSelectedFilters());
    }

    @Override
    public void trackCartClicked() {
        if (tracker != null)
            tracker.trackEvent(TrackingEvent.CART_CLICK, TrackingEvent.CART_ITEM, TrackingEvent.CART_SOURCE);
    }

    @Override
    public void setOnlineState(boolean isOnline) {
        if (isOnline) {
            showRecyclerView();
            hideInternetError();
        } else {
            hideRecyclerView();
            showInternetError();
        }
    }

    /**
     * Empties the drop-down and syncs the filter results to count zero so the list closes.
     */
    public void refreshSuggestions() {
        if (suggestionAdapter != null) {
            suggestionAdapter.clear();
            suggestionFilter.updateResults();
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePackagesCost(int count, double totalCost) {
        packagesCostView.setText(String.valueOf(count));
        packagesCostView.setText(getString(R.string.rs) + String.valueOf(Math.round(totalCost)));
    }

    /**
     * Clears presenter search state and the box text. The setText call fires the text watcher,
     * which clears presenter state again and cancels any queued search.
     */
    public final void resetSearch() {
        if (searchBox != null) {
            clearPresenterState();
            setSearchText("");
            refreshSuggestions();
        }
    }

    @Override
    public void openCartDetail() {
        CartDetailActivity.start(this, cart);
    }

    /**
     * Logs two analytics events for the same package, a "click" action and a "detail" action, both
     * tagged with the "BAT Listing" list.
     */
    public final void logPackageClick(PackageBean selectedPackage) {

        EventParams params = new EventParams();
        params.setCategory("BAT");
        // getPartner() must be non-null here, or this line throws.
        params.setPartnerId(selectedPackage.getPartner().getPartnerId());
        params.setId("" + selectedPackage.getId());
        params.setName(selectedPackage.getName());
        params.setCode(selectedPackage.getCode());

        ProductAction bilder = new ProductAction("click")
                .setProductActionList("BAT Listing");
        ProductAction detailBilder = new ProductAction("detail")
                .setProductActionList("BAT Listing");

        EventLogger.logEvent("Popular Tests", params, bilder);
        EventLogger.logEvent("Package Details", params, detailBilder);
    }

    @Override
    public void onSuggestionsLoaded(List<PackageSuggestion> packageSuggestions) {
        // If the box was cleared while the request was in flight, the results are dropped rather
        // than shown under an empty box.
        if (TextUtils.isEmpty(searchBox.getText().toString().trim())) {
            suggestionAdapter.clear();
        } else {
            suggestionAdapter.setSuggestions(packageSuggestions);
        }
        suggestionFilter.updateResults();
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Logs one screen event per package; an empty list logs nothing. The loop variable is typed as
     * PackageItem, so PackageBean must be a PackageItem.
     */
    public final void logPackagesViewed(List<PackageBean> packageBeans) {

        for (PackageItem item : packageBeans) {
            EventParams params = new EventParams();
            params.setCategory("BAT");
            params.setPartnerId(item.getPartner().getPartnerId());
            params.setId("" + item.getId());
            params.setName(item.getName());
            params.setCode(item.getCode());

            EventLogger.logScreenEvent("Popular Tests", params, "BAT Listing");
        }
    }

    public final void setCartCountVisibility(int visibility) {
        if (cartCountView != null) cartCountView.setVisibility(visibility);
    }

    public final void setSubtitle(TextView subTitle) {
        // Leaves the subtitle's existing text when no city or an empty city name is set.
        if (presenter.getCity() != null) {
            String cityName = presenter.getCity().getName();
            if (!StringUtils2.isEmpty(cityName)) {
                subTitle.setText(cityName);
            }
        }
    }

    public void setContinueVisibility(int visibility) {
        cartContinueContainer.setVisibility(visibility);
    }

    @Override
    public void clearPackages() {
        packagesAdapter.clear();
    }

    /**
     * Mirror of hideContinueContainer: the bar becomes VISIBLE and slides up from one own-height
     * below into place over 200 ms.
     */
    @Override
    public void showContinueContainer() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(200);

        setContinueVisibility(View.VISIBLE);
        cartContinueContainer.startAnimation(animation);
    }

    public final void setCostVisibility(int visibility) {
        packagesCostView.setVisibility(visibility);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    public void setFilterCountVisibility(int visibility) {
        if (filterCountView != null)
            filterCountView.setVisibility(visibility);
    }

    @Override
    public void confirmExit() {
        // The screen closes only on the onRejected callback; the other outcomes keep it open.
        AccessChecker.check(this, new DialogCallback() {
            @Override
            public void onRejected() {
                closeScreen();
            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onAccepted() {

            }

            @Override
            public void onSkipped() {

            }
        }, 31);
    }

    public final void setSearchAdapter() {

        if (searchBox != null && suggestionAdapter != null) {
            searchBox.setAdapter(suggestionAdapter);
        }
    }

    @Override
    public void onCartItemsUpdated(List<PackageBean> cartItems) {

        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                cart.addPackage(cartItems.get(i));
            }
        }
        updateCartCount();
        updateFilterCount();
    }

    public final void updateCartCount() {
        setCartItemCount(cart.getCartCount());
    }

    public final void updateFilterCount() {
        setFilterCountText(presenter.getFilterCount());
    }

    @Override
    public void onFilterClicked() {
        presenter.trackEvent(PresenterEvent.FILTER_OPENED);
        AnalyticsLogger.logEvent(TrackingEvent.FILTER_CLICK);
        openFilterScreen(this);
    }

    public final void setProgressVisibility(int visibility) {
        if (searchProgressBar != null) searchProgressBar.setVisibility(visibility);
    }

    /**
     * Keeps the presenter's query and the box text in step and moves the cursor to the end.
     * Because setText fires the text watcher, this can queue a search or clear presenter state
     * depending on the new length.
     */
    public final void setSearchText(String query) {
        if (searchBox != null) {
            presenter.setSearchQuery(query);
            searchBox.setText(query);
            searchBox.setSelection(searchBox.getText().length());
        }
    }

    public final void setSuggestionCancelVisibility(int visibility) {
        if (suggestionCancel != null) suggestionCancel.setVisibility(visibility);
    }

    @Override
    public void displayError(String errorMessage) {
        showError(errorMessage);
    }

    public final void hideInternetError() {
        if (internetNotAvailableView != null) internetNotAvailableView.setVisibility(View.GONE);
    }

    public final void showInternetError() {
        if (internetNotAvailableView != null) internetNotAvailableView.setVisibility(View.VISIBLE);
    }

    public final void showRecyclerView() {
        if (packagesRecyclerView != null) packagesRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        // Dismisses only a dialog that is showing, and not while the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing())
            progressDialog.dismiss();
    }

    @Override
    public void resetAdapter() {
        packagesAdapter.reset();
    }

    @Override
    public void onSelectClicked(int adapterPosition) {
        // The position indexes the activity's own packages list; an index at or beyond its size
        // throws.
        PackageBean packageBean = packages.get(adapterPosition);
        if (packageBean != null)
            selectPackage(packageBean);
    }

    @Override
    public void onPackagesLoaded(List<PackageBean> packageBeans) {
        // Marks the list as loaded even when the list is empty, which stops handleAddMoreLabs from
        // starting another initial load.
        packagesLoaded = true;
        logPackagesViewed(packageBeans);
        packagesAdapter.setPackages(packageBeans);
    }

    @Override
    public boolean isOfferSelectable(PackageBean packageBean) {
        // False whenever the cart or package is null; otherwise it is whether the cart already
        // holds the package.
        return cart != null && packageBean != null ? cart.containsPackage(packageBean) : false;
    }

    @Override
    public void showConnectivityError() {
        AppUtils.showToast(this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void showProgress() {
        // Shows only when not already showing and the activity is not finishing, so repeated calls
        // do not stack dialogs.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
            progressDialog.show();
    }

    @Override
    public void showEmptyScreen() {
        if (emptyScreen != null) {
            emptyScreen.setVisibility(View.VISIBLE);
            EmptyStateView.show(emptyScreen, EmptyStateView.Type.BOOK_TEST_NO_PACKAGES);
        }
    }

    @Override
    public void showOffline() {
        setOnlineState(false);
    }

    @Override
    public void addPackageWithOffer(String message, final PackageBean pkg, final List<Integer> optionIds, final String packageCode, final int mrp, final int offerPrice, final int offerId, final boolean isTop) {
        // The presenter call runs only on acceptance and only when optionIds is non-null; the list
        // itself is not passed on.
        AccessChecker.checkWithMessage(this, new DialogCallback() {
            @Override
            public void onAccepted() {
                if (optionIds != null) {
                    presenter.addPackageWithOffer(PackageListActivity.this, pkg, packageCode, mrp, offerPrice, offerId, 1, isTop);
                }

            }

            @Override
            public void onRejected() {

            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onSkipped() {

            }
        }, 29, message);
    }

    @Override
    public void hideEmptyScreen() {
        if (emptyScreen != null) {
            emptyScreen.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean filterChangeRequest = false;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null && data.hasExtra("selected_filters")) {
                        // Filters are copied into a new HashMap before being handed to the
                        // presenter.
                        Map<String, List<Integer>> selectedFilters = new HashMap<>();
                        selectedFilters.putAll((Map<String, List<Integer>>) data.getSerializableExtra("selected_filters"));
                        presenter.setSelectedFilters(selectedFilters);
                        // Badge is updated before the filters are applied, so the count shows even
                        // while the list reloads.
                        setFilterCountText(presenter.getFilterCount());
                        applySelectedFilters(selectedFilters);
                    }
                    break;
                case 201:
                    handleAddMoreLabs(data);
                    break;
                case 202:
                    if (data != null) {
                        filterChangeRequest = data.hasExtra("FILTER_CHANGE_REQUEST") ?
                                data.getBooleanExtra("FILTER_CHANGE_REQUEST", false) : false;
                        boolean addMoreLabs = data.hasExtra("addMoreLabs") ?
                                data.getBooleanExtra("addMoreLabs", false) : false;

                        // As in handleAddMoreLabs, "addMoreLabs" clears filters and the search;
                        // without it, only a change in the cart's first package or emptiness
                        // clears them.
                        if (addMoreLabs) {
                            reloadPackages();
                        } else {
                            checkPackagesChanged();
                        }

                        if (addMoreLabs) {
                            resetSearch();
                        }

                        // A filter change request or an add-more-labs return reapplies the
                        // filters; otherwise the presenter reloads only if it judges a reload is
                        // needed.
                        if (filterChangeRequest || addMoreLabs) {
                            refreshPackageState();
                        } else {
                            presenter.reloadIfNeeded();
                        }
                    } else {
                        presenter.reloadIfNeeded();
                    }
                    break;
            }
        }
    }

    /**
     * The what code of the debounced search message, used by queueSearchText, searchHandler and
     * onDestroy.
     */
    private static final int MSG_SEARCH = 100;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity, the main
     * thread. It gets the delayed messages from queueSearchText.
     */
    public Handler searchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SEARCH) {
                String searchText = (String) msg.obj;
                // The cancel icon follows the text at send time, which may differ from the box's
                // current text.
                updateSuggestionVisibilityFromText(searchText);
                if (searchText != null && !TextUtils.isEmpty(searchText.trim())) {

                    String search = searchText.trim();
                    AppLogger.log(" >>>>>>>>> sending input taken >>>>" + searchText);
                    presenter.searchPackages(search);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled before finishing, so the caller never sees this screen's
        // result as RESULT_OK.
        setResult(RESULT_CANCELED);
        closeScreen();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new PageTracker();
        tracker.start();
        setContentView(R.layout.activity_package_list);
        createPresenter();
        readIntentExtras();
        initToolbar();
        initViews();
        Intent launchIntent = getIntent();
        // A launch intent carrying "addMoreLabs" is handled like a returned result, before the
        // initial load below.
        if (launchIntent != null && launchIntent.hasExtra("addMoreLabs")) {
            handleAddMoreLabs(launchIntent);
        }
        Tracker.instance.trackScreen(77);
        initSearchBox();
        addSearchWatcher();
        // Starts with the cart bar hidden; the presenter shows it through showContinueContainer.
        hideContinueContainer();
        refreshCounts();
        restoreSelectedFilters();
        cachedPackages = CartManager.getInstance().getCartPackages();

        // With filters present, applying them loads the list; without them a plain load runs. Only
        // one of the two starts the first fetch.
        if (presenter.getSelectedFilters() != null && !presenter.getSelectedFilters().isEmpty()) {
            setFilterCountText(presenter.getFilterCount());
            applySelectedFilters(presenter.getSelectedFilters());
        } else {
            presenter.loadPackages();
        }
        presenter.trackEvent(PresenterEvent.SCREEN_CREATED);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Drops any queued search so the handler does not reach the presenter after the screen is
        // gone.
        searchHandler.removeMessages(MSG_SEARCH);
        super.onDestroy();
    }

    public void refreshCounts() {
        updateCartCount();
        syncCartCity();
        updateFilterCount();
    }

    @Override
    public void showCostView() {
        setCostVisibility(View.VISIBLE);
    }

    /**
     * Copies the cart's city name into the presenter; if the cart has no city, the presenter's
     * city is left as is.
     */
    public final void syncCartCity() {
        if (cart.getCartCity() != null) {
            presenter.setCityName(cart.getCartCity().getCityName());
        }
    }

    @Override
    public void hideSearchProgress() {
        setProgressVisibility(View.GONE);
    }

    public final void selectPackage(PackageBean packageBean) {
        if (packageBean != null) {
            presenter.openPackageDetails(this, packageBean);
        }
    }

    /**
     * Makes the drop-down narrower than the search layout by a fixed dimension and shifts it
     * sideways. For example, a 1080 px layout with a 48 px difference gives a 1032 px drop-down.
     */
    public final void alignDropDown(final View searchLayout) {
        double newWidth = searchLayout.getWidth() - searchLayout.getResources().getDimension(R.dimen.search_drop_down_width_diff);
        searchBox.setDropDownWidth((int) newWidth);
        int offSet = (int) searchLayout.getResources().getDimension(R.dimen.search_drop_down_horizantal_off_set);
        searchBox.setDropDownHorizontalOffset(offSet);
    }

    /**
     * Decides whether the cart changed since the last snapshot by comparing emptiness and then the
     * first package id, and clears filters through reloadPackages if so. In each case the snapshot
     * is then replaced with the current cart list.
     */
    public final void checkPackagesChanged() {
        // Both flags are true when their list is null or empty and false when it has items.
        boolean hadPackages = cachedPackages != null && !cachedPackages.isEmpty() ? false : true;
        List<PackageBean> currentPackages = CartManager.getInstance().getCartPackages();
        boolean hasPackages = currentPackages != null && !currentPackages.isEmpty() ? false : true;
        if (hadPackages != hasPackages) {
            reloadPackages();
        } else {
            // An empty or null list maps to -1. For example, a snapshot [id 5] and a cart [id 7]
            // are both non-empty, and 5 differs from 7, so reloadPackages runs. A null snapshot
            // and an empty cart both give -1, so nothing runs.
            long cachedId = cachedPackages != null && !cachedPackages.isEmpty() ? cachedPackages.get(0).getId() : -1;
            long currentId = currentPackages != null && !currentPackages.isEmpty() ? currentPackages.get(0).getId() : -1;
            if (cachedId != currentId) {
                reloadPackages();
            }
        }
        cachedPackages = currentPackages;
    }

    @Override
    public void showSuggestionCancel() {
        setSuggestionCancelVisibility(View.VISIBLE);
    }

    /**
     * Clears the presenter's filters, syncs the city and updates the badge; it does not fetch by
     * itself, and callers follow it with refreshPackageState or reloadIfNeeded.
     */
    public final void reloadPackages() {
        presenter.clearPackageFilters();
        syncCartCity();
        setFilterCountText(presenter.getFilterCount());
    }

    @Override
    public void showSearchProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    public final void clearPresenterState() {
        presenter.clearState();
    }

    @Override
    public void scrollToTop() {
        if (packagesRecyclerView != null) {
            packagesRecyclerView.scrollToPosition(0);
        }
    }

    public final void showError(String errorMessage) {
        AppUtils.showToast(this, errorMessage);
    }

    @Override
    public void showOfferAlert(String message) {
        AccessChecker.checkWithMessage(this, new DialogCallback() {
            @Override
            public void onRejected() {

            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onAccepted() {

            }

            @Override
            public void onSkipped() {

            }
        }, 30, message);
    }

    /**
     * Debounces search input: text of at least two trimmed characters replaces any pending message
     * with one sent 500 ms later. Typing "bl" then "blo" within 500 ms cancels the first, so only
     * "blo" is searched. Shorter or blank text cancels the pending search and only updates the
     * cancel icon.
     */
    public final void queueSearchText(String text) {
        if (text != null && !TextUtils.isEmpty(text.trim()) && text.trim().length() >= 2) {
            String searchText = text.trim();
            // Removing first keeps at most one search message queued.
            searchHandler.removeMessages(MSG_SEARCH);

            Message msg = Message.obtain(searchHandler, MSG_SEARCH, searchText);
            searchHandler.sendMessageDelayed(msg, 500);
            AppLogger.log(" >>>>>>>>> input taken >>>>" + searchText);
        } else {
            searchHandler.removeMessages(MSG_SEARCH);
            updateSuggestionVisibilityFromText(text);
        }
    }

    @Override
    public void hideSuggestionCancel() {
        setSuggestionCancelVisibility(View.GONE);
    }

    @Override
    public void setFilterCountText(int filterCount) {
        // Same rule as the cart badge: a positive count is shown, and zero or less hides the badge
        // with INVISIBLE.
        if (filterCount > 0) {
            filterCountView.setText("" + filterCount);
            setFilterCountVisibility(View.VISIBLE);
        } else {
            setFilterCountVisibility(View.INVISIBLE);
        }
    }

    public final void updateSuggestionVisibilityFromText(CharSequence text) {
        // Null, empty or whitespace-only text hides the cancel icon; anything else shows it.
        if (text == null || StringUtils2.isEmpty(text.toString().trim()) || text.toString().trim().length() <= 0) {
            setSuggestionCancelVisibility(View.GONE);
        } else {
            setSuggestionCancelVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires initSearchBox to have run first, since the watcher calls into the suggestion
     * adapter and presenter.
     */
    public final void addSearchWatcher() {
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the box drops below two trimmed characters, the drop-down is emptied and
                // presenter search state is cleared. For example, deleting "ab" down to "a" resets
                // the search.
                if (searchBox.getText().toString().trim().length() < 2) {
                    refreshSuggestions();
                    clearPresenterState();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes through the debounce, which itself ignores text shorter than two
                // characters.
                if (s != null)
                    queueSearchText(s.toString());
            }
        });
    }

}
