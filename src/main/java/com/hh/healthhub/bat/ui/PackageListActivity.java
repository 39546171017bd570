/*
 * Shows a list of test packages with a search box and suggestion dropdown, a filter badge, a cart
 * count badge and a bar that slides up to lead to the cart, and passes the presenter's results and
 * cart changes into these views. onCreate creates the presenter first, then binds views, reads
 * launch extras, builds toolbar and search, and either loads with saved filter selections or
 * refreshes. Typed search text is debounced through a Handler that sends it to the presenter after
 * 500 ms; suggestions come back through showSuggestions, which fills the dropdown adapter and
 * keeps ResultsFilter in step with it. The filter screen (request 101) and the package details
 * screen (request 202) report back through onActivityResult, which updates selections, badges and
 * the list. The Cart singleton, the previousPackages snapshot and the loaded flag carry state
 * between these paths.
 */
package com.hh.healthhub.bat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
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

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.PackageView;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsHelper;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.City;
import unnamed.ClickStreamConstants;
import unnamed.ConfirmDialog;
import unnamed.ActivityCallbackAdapter;
import unnamed.EmptyStateHelper;
import unnamed.ErrorMessages;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PackageAdapter;
import unnamed.PackageClickListener;
import unnamed.ItemListView;
import unnamed.ScreenNames;
import unnamed.SearchPresenterImpl;
import unnamed.SearchView;
import unnamed.StringUtils;
import unnamed.Suggestion;

public class PackageListActivity extends NewAbstractBaseActivity implements SearchView, PackageView.OfferClickListener, PackageClickListener.Callback {

    /**
     * Backing list handed to the adapter in init; onDeleteClicked reads items from it by adapter
     * position, so the position must be within its range.
     */
    public ArrayList<CartItem> packages;
    public AutoCompleteTextView searchBox;
    public ImageView suggestionCancel;
    public ResultsFilter resultsFilter;
    public PackageClickListener suggestionAdapter;
    /**
     * Set to true once packages reach the adapter through addPackagesToList or onPackagesFetched;
     * while it is false, handleAddMoreLabs shows the list again and refreshes when the network is
     * available.
     */
    public boolean loaded;
    /**
     * Snapshot of the cart's items, taken in onCreate and replaced on every checkPackagesChanged
     * call; it is compared only by emptiness and by the id of its first item.
     */
    public List<CartItem> previousPackages;
    /**
     * Created and started in onCreate and started again on each submitted or picked search; the
     * uses check it for null.
     */
    public AnalyticsHelper analytics = null;
    public PackageAdapter adapter;
    /**
     * Must exist before readIntentExtras, setupToolbar and initSearchBox run, since they all call
     * into it; onCreate therefore calls createPresenter first.
     */
    public ItemListView presenter;
    /**
     * The Cart singleton captured in init; openCart asks Cart.getInstance() again instead of using
     * this field.
     */
    public Cart cart;
    public RecyclerView packagesRecyclerView;
    public TextView packagesCostTextView;
    public View cartContinueContainer;
    public TextView filterCountTextView;
    public TextView cartCountTextView;
    public androidx.appcompat.app.AlertDialog progressDialog;
    public UbuntuRegularTextView noInternetTextView;
    /**
     * Assigned inside the setLayoutManager call in init; the scroll listener checks it for null
     * before reading positions.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Search suggestion from the launch intent, read in readIntentExtras before initSearchBox uses
     * it to prefill the search box.
     */
    public Suggestion searchSuggestion;
    public LoadingDialog loadingDialog;
    public FrameLayout emptyScreen;
    /**
     * Found in initSearchBox rather than init, so setProgressVisibility checks it for null.
     */
    public ProgressBar searchProgressBar;

    /**
     * Acts only on RESULT_OK; any other result code is ignored. Request 101 returns filter
     * choices, 201 handles an add-more-labs reply, and 202 returns from package details and
     * decides between a full reload with filters and a plain refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null && data.hasExtra("selected_filters")) {
                        // Copying into a new HashMap hands the presenter a HashMap whatever map
                        // type came out of the intent; the extra must be a map of string keys to
                        // integer lists or the cast fails.
                        Map<String, List<Integer>> filters = new HashMap<>();
                        filters.putAll((Map<String, List<Integer>>) data.getSerializableExtra("selected_filters"));
                        presenter.setSelections(filters);
                        // The count is read after setSelections so the badge shows the new
                        // selection before the filtered load starts.
                        updateFilterCount(presenter.getCount());
                        loadWithFilters(filters);
                    }
                    break;
                case 201:
                    handleAddMoreLabs(data);
                    break;
                case 202:
                    if (data != null) {

                        // A missing extra counts as false, the same as getBooleanExtra's default.
                        boolean filtersChanged = data.hasExtra("FILTER_CHANGE_REQUEST")
                                ? data.getBooleanExtra("FILTER_CHANGE_REQUEST", false)
                                : false;

                        boolean addMoreLabs = data.hasExtra("addMoreLabs")
                                ? data.getBooleanExtra("addMoreLabs", false)
                                : false;

                        // Adding more labs always forces a reload; otherwise the cart is compared
                        // with the snapshot and a reload happens only if it changed.
                        if (addMoreLabs) {
                            reloadAfterChange();
                        } else {
                            checkPackagesChanged();
                        }

                        // The search is cleared only when labs were added, so a plain return from
                        // details keeps the typed query.
                        if (addMoreLabs) {
                            clearSearch();
                        }

                        // A filter change or added labs reapplies the presenter's filter map with
                        // refreshCartSummary; otherwise the list is just refreshed.
                        if (filtersChanged || addMoreLabs) {
                            refreshCartSummary();
                        } else {
                            presenter.refresh();
                        }
                    } else {
                        presenter.refresh();
                    }

                    break;
            }
        }
    }

    /**
     * Runs for request 201 and also from readIntentExtras when the launch intent carries
     * addMoreLabs. In that launch case previousPackages is still null, so checkPackagesChanged
     * sees "previous empty"; a non-empty cart then triggers reloadAfterChange. Whatever branch
     * runs, the presenter is refreshed at the end, even after refreshCartSummary or when data is
     * null.
     */
    public final void handleAddMoreLabs(Intent data) {
        if (data != null) {
            boolean addMoreLabs = data.hasExtra("addMoreLabs")
                    ? data.getBooleanExtra("addMoreLabs", false)
                    : false;

            if (addMoreLabs) {
                reloadAfterChange();
            } else {
                checkPackagesChanged();
                // Recovers from an earlier failed load: if nothing has loaded yet and the network
                // is back, the list is shown again and refreshed.
                if (!loaded && AppUtils2.isNetworkAvailable(this)) {
                    setPackageListVisible(true);
                    presenter.refresh();
                }
            }
            if (addMoreLabs) {
                clearSearch();
                refreshCartSummary();
            }
        }
        presenter.refresh();
    }

    /**
     * Sets RESULT_CANCELED before finishing, so a caller waiting on this screen sees a cancel on
     * back.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finishAllActivities();
        super.onBackPressed();
    }

    /**
     * The call order matters: readIntentExtras runs before setupToolbar so the subtitle can show
     * the city from the intent, and initSearchBox runs before bindSearchWatcher so prefilling the
     * search text does not post a search. slideOutCartContinue starts the continue bar hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new AnalyticsHelper();
        analytics.start();
        setContentView(R.layout.activity_package_list);
        createPresenter();
        init();
        readIntentExtras();
        setupToolbar();
        ScreenNames.companion.logScreen(77);
        initSearchBox();
        bindSearchWatcher();
        slideOutCartContinue();
        refreshCartState();
        // Sets the same filter selections readIntentExtras already set, if the intent has them.
        readFilterExtras();
        // Snapshot taken after readIntentExtras, so it replaces whatever checkPackagesChanged
        // stored during launch handling.
        previousPackages = Cart.getInstance().getItems();
        // Saved filter selections start a filtered load with the badge updated first; with none
        // the presenter does a plain refresh.
        if (presenter.getTimeSlots() != null && !presenter.getTimeSlots().isEmpty()) {
            updateFilterCount(presenter.getCount());
            loadWithFilters(presenter.getTimeSlots());
        } else {
            presenter.refresh();
        }
        presenter.navigateTo("BAT Package List Viewed");
    }

    /**
     * Dismissing the dialog and removing pending message 100 keeps a debounced search from
     * reaching the presenter after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        handler.removeMessages(100);
        super.onDestroy();
    }

    /**
     * The subtitle shows the city name only when the presenter has a session with a non-empty
     * name; otherwise the layout's text stays. The navigation icon goes through onBackPressed, so
     * it also returns RESULT_CANCELED.
     */
    public final void setupToolbar() {
        final Toolbar actionBar = findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitleTextView = actionBar.findViewById(R.id.toolbar_title);
        toolbarTitleTextView.setText(LocalizedStrings.getInstance().getString("TEST"));
        toolbarTitleTextView.setVisibility(View.VISIBLE);
        TextView subTitle = actionBar.findViewById(R.id.toolbar_sub_title);
        setCitySubtitle(subTitle);
        subTitle.setVisibility(View.VISIBLE);
        actionBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    /**
     * Binds views, builds the adapter over the empty packages list and wires clicks. The ad
     * impression call gets an empty list at this point, so it logs nothing. The second setHint
     * replaces the first, and initSearchBox sets the same hint again.
     */
    public final void init() {
        cart = Cart.getInstance();
        packages = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        emptyScreen = findViewById(R.id.empty_screen);
        packagesRecyclerView = findViewById(R.id.packages_recycler_view);
        noInternetTextView = findViewById(R.id.tvInternetNotAvailable);
        noInternetTextView.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        adapter = new PackageAdapter(this, packages);
        logAdImpressions(packages);
        adapter.setOfferClickListener(this);
        packagesRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getApplicationContext()));
        packagesRecyclerView.setAdapter(adapter);
        suggestionCancel = findViewById(R.id.suggestion_cancel);
        searchBox = findViewById(R.id.search_box);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH"));
        filterCountTextView = (TextView) findViewById(R.id.filter_count_text_view);
        cartCountTextView = (TextView) findViewById(R.id.cart_count_text_view);
        packagesCostTextView = (TextView) findViewById(R.id.tv_packages_cost);
        cartContinueContainer = findViewById(R.id.cart_continue_container);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_TESTS_LABS_CONDITIONS"));
        suggestionCancel.setOnClickListener(clickListener);
        // The search box is still empty here, so the cancel icon starts hidden.
        updateSearchCancelIcon(searchBox.getEditableText().toString());
        attachScrollListener();
        TextView continueButton = findViewById(R.id.continue_btn);
        continueButton.setText(LocalizedStrings.getInstance().getString("PROCEED_TO_CART"));
        continueButton.setOnClickListener(v -> onProceedToCart(v));
        findViewById(R.id.filter_layout).setOnClickListener(v -> onFilterClick(v));
        findViewById(R.id.cart_layout).setOnClickListener(v -> onCartClick(v));
    }

    /**
     * Attaches the scroll listener that reports the list's scroll position to the presenter.
     */
    public final void attachScrollListener() {
        packagesRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Prefills the search box from the launch suggestion, preferring its keyword over its name,
     * and wires IME search, dropdown item clicks and the suggestion adapter.
     */
    public final void initSearchBox() {
        searchProgressBar = findViewById(R.id.search_suggestion_progress_bar);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_TESTS_LABS_CONDITIONS"));
        RelativeLayout v = findViewById(R.id.book_test_search_layout);
        // The dropdown width depends on the layout's measured width, which is known only once it
        // is about to draw; the listener removes itself so the sizing runs once, and returning
        // false skips that single frame.
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustSearchDropdown(v);
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        suggestionCancel.setOnClickListener(clickListener);
        // A suggestion with an empty keyword and an empty name leaves the box empty.
        if (searchSuggestion != null) {
            if (!TextUtils.isEmpty(searchSuggestion.getKeyword())) {
                setSearchText(searchSuggestion.getKeyword());
            } else if (!TextUtils.isEmpty(searchSuggestion.getName())) {
                setSearchText(searchSuggestion.getName());
            }
        }
        updateSearchCancelIcon(searchBox.getEditableText().toString());
        searchBox.setOnEditorActionListener((v1, actionId, event) -> handleSearchAction(v1, actionId, event));
        initSuggestions();
        attachSuggestionAdapter();
    }

    /**
     * Handles the IME search action or an Enter key; any other action returns false so the default
     * handling goes ahead. Text under two trimmed characters also returns false: " a " trims to
     * "a" and is not searched, while "ab" becomes a Suggestion whose keyword is "ab".
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        if (searchBox != null && searchBox.getText().toString().trim().length() >= 2) {
            AppUtils2.hideKeyboard(this, searchBox);
            Suggestion suggestion = new Suggestion();
            suggestion.setKeyword(searchBox.getText().toString().trim());
            presenter.bindData(suggestion);
            if (analytics != null) {
                analytics.start();
            }
            applySuggestion(suggestion);
            handled = true;
        }
        return handled;
    }

    /**
     * The dropdown is the layout's width minus a dimension resource: a 1080 px layout with a 40 px
     * difference gives a 1040 px dropdown. Fractions are cut off by the int cast.
     */
    public final void adjustSearchDropdown(View layout) {
        searchBox.setDropDownWidth((int) (layout.getWidth() - layout.getResources().getDimension(R.dimen.search_drop_down_width_diff)));
        searchBox.setDropDownHorizontalOffset((int) layout.getResources().getDimension(R.dimen.search_drop_down_horizantal_off_set));
    }

    /**
     * Null items are ignored. When presenter.hasPermission returns false for the suggestion's
     * type, the suggestion's name fills the box and the suggestion is applied; when it returns
     * true, the search is cleared instead.
     */
    public final android.widget.AdapterView.OnItemClickListener onItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long row) {
            if (parent.getItemAtPosition(position) != null) {
                Suggestion suggestion = (Suggestion) parent.getItemAtPosition(position);
                presenter.bindData(suggestion);
                if (suggestion != null) {
                    if (!presenter.hasPermission(suggestion.getType())) {
                        if (searchBox != null) {
                            AppUtils2.hideKeyboard(PackageListActivity.this, searchBox);
                        }
                        // Setting the text fires the text watcher, so a name of two or more
                        // characters also posts a debounced suggestion request.
                        setSearchText(suggestion.getName());
                        if (analytics != null) {
                            analytics.start();
                        }
                        applySuggestion(suggestion);
                    } else {

                        clearSearch();

                    }
                }
            }
        }
    };

    /**
     * The filter must exist before the adapter, because the adapter is built with it and
     * reloadPackages and showSuggestions update both together.
     */
    public final void initSuggestions() {
        resultsFilter = new ResultsFilter();
        suggestionAdapter = new PackageClickListener(this, resultsFilter, this);
        searchBox.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Does nothing if initSuggestions has not run or the search box is missing.
     */
    public final void attachSuggestionAdapter() {
        if (searchBox != null && suggestionAdapter != null) {
            searchBox.setAdapter(suggestionAdapter);
        }
    }

    /**
     * Both callbacks run for every edit. Below two trimmed characters, onTextChanged empties the
     * suggestions and clears presenter state; afterTextChanged then either posts a delayed search
     * or cancels the pending one.
     */
    public final void bindSearchWatcher() {
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchBox.getText().toString().trim().length() < 2) {
                    reloadPackages();
                    clearPresenterState();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    scheduleSearch(s.toString());
                }
            }
        });
    }

    /**
     * Syncs the cart badge, the presenter's tab with the cart's city, and the filter badge.
     */
    public void refreshCartState() {
        refreshCartCount();
        syncCartCity();
        refreshFilterCount();
    }

    /**
     * Posts a delayed suggestion request for search text of at least two characters.
     */
    public final void scheduleSearch(String searchText) {
        if (searchText != null && !TextUtils.isEmpty(searchText.trim()) && searchText.trim().length() >= 2) {
            String text = searchText.trim();
            // Removing the earlier message is what debounces: typing "bl", "blo" and "bloo" less
            // than 500 ms apart leaves only "bloo" to be delivered.
            handler.removeMessages(100);
            Message message = Message.obtain(handler, 100, text);
            handler.sendMessageDelayed(message, 500);
            Logger3.log(" >>>>>>>>> input taken >>>>" + text);
        } else {
            // Short or blank text cancels a pending search so a query the user has deleted is not
            // sent.
            handler.removeMessages(100);
            updateSearchCancelIcon(searchText);
        }
    }

    /**
     * Any non-blank text shows the icon, even a single character, while a search needs at least
     * two.
     */
    public final void updateSearchCancelIcon(CharSequence text) {
        if (text != null && !StringUtils.isEmptyOrNull(text.toString().trim()) && text.toString().trim().length() > 0) {
           setSearchCancelVisibility(View.VISIBLE);
        } else {
            setSearchCancelVisibility(View.GONE);
        }
    }

    public final void setSearchCancelVisibility(int visibilityState) {
        if (suggestionCancel != null) {
            suggestionCancel.setVisibility(visibilityState);
        }
    }

    /**
     * Shared by the cancel icon, which init and initSearchBox both set it on.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearSearch();
        }
    };

    /**
     * Setting the text to "" fires the watcher, which clears suggestions and presenter state
     * again, cancels any pending search and hides the cancel icon; the final reloadPackages then
     * empties the suggestions once more.
     */
    public final void clearSearch() {
        if (searchBox != null) {
            clearPresenterState();
            setSearchText("");
            reloadPackages();
        }
    }

    public final void clearPresenterState() {
        presenter.dismiss();
    }

    /**
     * Empties the suggestion adapter, then copies its now-empty count and list into the filter's
     * results before notifying, so the two stay in step.
     */
    public void reloadPackages() {
        if (suggestionAdapter != null) {
            suggestionAdapter.clear();
            resultsFilter.updateResults();
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The keyword goes to the presenter before the text changes, and the cursor is moved to the
     * end so typing continues after the prefilled text.
     */
    public final void setSearchText(String keyword) {
        if (searchBox != null) {
            presenter.showToast(keyword);
            searchBox.setText(keyword);
            searchBox.setSelection(searchBox.getText().length());
        }
    }

    /**
     * Pushes the suggestion's type, name and keyword to the presenter, the same three calls
     * readIntentExtras makes for a launch suggestion, then refreshes.
     */
    public final void applySuggestion(Suggestion suggestion) {
        presenter.setTitle(suggestion.getType());
        presenter.showMessage(suggestion.getName());
        presenter.showToast(suggestion.getKeyword());
        presenter.refresh();
    }

    /**
     * Hands the selected package to the presenter's add to cart operation.
     */
    public final void addToCart(CartItem selectedPackage) {
        // A null package is ignored.
        if (null != selectedPackage) {
            presenter.addItem(this, selectedPackage);
        }
    }

    public final void openFilterScreen(Context context) {
        // presenter.getSession() must be non-null here. Request code 101 brings the choices back to
        // onActivityResult. The filters map must be Serializable, or the cast throws.
        Intent intent = new Intent(context, PackageFilterActivity.class);
        intent.putExtra("selected_city_name", presenter.getSession().getName());
        intent.putExtra("selected_filters", (Serializable) presenter.getTimeSlots());
        startActivityForResult(intent, 101);
    }

    private void onProceedToCart(View v) {
        CartDetailActivity.start(v.getContext(), cart);
    }

    private void onFilterClick(View v) {
        presenter.hideKeyboard();
    }

    private void onCartClick(View v) {
        presenter.showLoading();
    }

    /**
     * Slides the bar up from one of its own heights below its place to its place over 200 ms; it
     * is made visible first so the animation is drawn.
     */
    @Override
    public void slideInCartContinue() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        setCartContinueVisibility(View.VISIBLE);
        cartContinueContainer.startAnimation(animation);
    }

    @Override
    public void slideOutCartContinue() {
        // Moves the bar down by its own height over 200 ms; visibility is set to GONE before the
        // animation starts.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(200);
        setCartContinueVisibility(View.GONE);
        cartContinueContainer.startAnimation(animation);
    }

    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    /**
     * Appends to the adapter's live list without notifying it; refreshPackages does that. Null or
     * empty input changes nothing, including the loaded flag.
     */
    @Override
    public void addPackagesToList(List<CartItem> packages) {
        if (packages != null && !packages.isEmpty()) {
            if (adapter != null) {
                loaded = true;
                adapter.getPackages().addAll(packages);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy made here.
     */
    @Override
    public List<CartItem> getPackages() {
        return adapter.getPackages();
    }

    @Override
    public void refreshPackages() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A positive count is shown, so 3 shows "3"; zero or less hides the badge with INVISIBLE,
     * which keeps its space in the layout.
     */
    @Override
    public void updateCartCount(int cartCount) {
        if (cartCount > 0) {
            cartCountTextView.setText("" + cartCount);
            setCartCount(View.VISIBLE);
        } else {
            setCartCount(View.INVISIBLE);
        }
    }

    public final void setCartCount(int visibilityState) {
        if (cartCountTextView != null) {
            cartCountTextView.setVisibility(visibilityState);
        }
    }

    public void setCartContinueVisibility(int visibilityState) {
        cartContinueContainer.setVisibility(visibilityState);
    }

    /**
     * Same rule as the cart badge: only counts above zero are shown.
     */
    @Override
    public void updateFilterCount(int filterCount) {
        if (filterCount > 0) {
            filterCountTextView.setText("" + filterCount);
            setFilterCountVisibility(View.VISIBLE);
        } else {
            setFilterCountVisibility(View.INVISIBLE);
        }
    }

    public void setFilterCountVisibility(int visibilityState) {
        if (filterCountTextView != null) {
            filterCountTextView.setVisibility(visibilityState);
        }
    }

    /**
     * The second setText replaces the first, so the view shows the currency string followed by the
     * rounded total; 1499.5 shows as 1500.
     */
    @Override
    public void updateCartTotal(int count, double totalCost) {
        packagesCostTextView.setText(String.valueOf(count));
        packagesCostTextView.setText(getString(R.string.rs) + Math.round(totalCost));
    }

    /**
     * Always switches the list and the no-internet text together, one shown and the other hidden.
     */
    @Override
    public void setPackageListVisible(boolean visible) {
        if (visible) {
           showPackageList();
           hideNoInternetTextView();
        } else {
            hidePackageList();
            showNoInternet();
        }
    }

    @Override
    public void showConnectivityError() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Skips showing when the dialog is missing, already shown, or the activity is finishing;
     * dismissLoading applies the same guards.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null || loadingDialog.isShowing() || isFinishing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isCartContinueVisible() {
        return cartContinueContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showPackagesCost() {
        setPackagesCostVisibility(View.VISIBLE);
    }

    @Override
    public void hideFooter() {
        adapter.removeFooter();
    }

    @Override
    public void showFooter() {
        adapter.addNewPackage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Filter for the dropdown whose performFiltering always returns the same FilterResults object,
     * kept current by updateResults; publishResults does nothing, so the dropdown's contents are
     * set directly through the adapter.
     */
    public class ResultsFilter extends Filter {
        public final FilterResults results = new FilterResults();

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            return results;
        }

        /**
         * Copies the adapter's count and suggestion list into the shared results object; does
         * nothing before the adapter exists.
         */
        public void updateResults() {
            if (suggestionAdapter != null && results != null) {
                results.count = suggestionAdapter.getCount();
                results.values = suggestionAdapter.getSuggestions();
            }
        }
    }

    /**
     * Passes the selection map, together with this activity, to the presenter's setTimeSlots.
     */
    public void loadWithFilters(Map<String, List<Integer>> filters) {
        presenter.setTimeSlots(this, filters);
    }

    /**
     * Each callback is empty, so the dialog only shows the message.
     */
    @Override
    public void showAlert(String alert) {
        ConfirmDialog.showWithMessage(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        }, 0, alert);
    }

    @Override
    public void scrollToTop() {
        if (packagesRecyclerView != null) {
            packagesRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * On a positive click the package goes to presenter.removeItem when the network is available;
     * otherwise a no-internet toast is shown and nothing changes. The other callbacks do nothing.
     */
    @Override
    public void confirmAddToCart(CartItem selectedPackage) {
        ConfirmDialog.show(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
                if (AppUtils2.isNetworkAvailable(PackageListActivity.this)) {
                    presenter.removeItem(PackageListActivity.this, selectedPackage);
                } else {
                    showErrorMessage(ErrorMessages.NO_INTERNET_CONNECTION);
                }
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        }, 24);
    }

    /**
     * Only onDismiss does something: it finishes the activity.
     */
    @Override
    public void showCloseDialog() {
        ConfirmDialog.show(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
                finishAllActivities();
            }
        }, 31);
    }

    @Override
    public void showMessageDialog(String message) {
        ConfirmDialog.showWithMessage(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        }, 30, message);
    }

    /**
     * Requires the presenter; a null session or an empty city name leaves the subtitle unchanged.
     */
    public final void setCitySubtitle(TextView subtitle) {
        if (presenter.getSession() != null) {
            String cityName = presenter.getSession().getName();
            if (!StringUtils.isEmptyOrNull(cityName)) {
                subtitle.setText(cityName);
            }
        }
    }

    /**
     * True only when both the cart and the package are non-null and the cart contains the package.
     */
    @Override
    public boolean isOfferSelectable(CartItem package_) {
        return null != cart && null != package_ ? cart.contains(package_) : false;
    }

    @Override
    public boolean isSelectedSearchType(String type) {
        return presenter.hasPermission(type);
    }

    /**
     * Impressions are logged for the new list before it replaces the adapter's contents; loaded is
     * set first.
     */
    @Override
    public void onPackagesFetched(List<CartItem> packages) {
        loaded = true;
        logAdImpressions(packages);
        adapter.replacePackages(packages);
    }

    /**
     * Adds each package to the cart one at a time, then refreshes both badges; a null list only
     * refreshes the badges.
     */
    @Override
    public void onPackagesLoaded(List<CartItem> packages) {
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                cart.addItem(packages.get(i));
            }
        }
        refreshCartCount();
        refreshFilterCount();
    }

    /**
     * Wraps the single item in a list for the presenter's showItems.
     */
    @Override
    public void onPackageAdded(CartItem item) {
        ArrayList<CartItem> items = new ArrayList<>();
        items.add(item);
        presenter.showItems(this, items);
    }

    /**
     * Hides the list and shows the no-internet text.
     */
    @Override
    public void onLoadError() {
        setPackageListVisible(false);
    }

    /**
     * Finishes this activity.
     */
    @Override
    public void finishAllActivities() {
        this.finish();
    }

    /**
     * Opens the cart with the singleton fetched now; proceedToCart passes the cart field instead.
     */
    @Override
    public void openCart() {
        CartDetailActivity.start(this, Cart.getInstance());
    }

    @Override
    public void proceedToCart() {
        CartDetailActivity.start(this, cart);
    }

    /**
     * Needs the network; otherwise only a toast is shown. The view is logged to analytics before
     * the details screen opens, and its result comes back as request 202. Here
     * "selected_city_name" carries the presenter's session object, whereas openFilterScreen puts
     * the city name string under the same key.
     */
    @Override
    public void onItemClicked(int position, CartItem item) {
        if (AppUtils2.isNetworkAvailable(this)) {
            logPackageViewed(item);
            Intent intent = new Intent(this, PackageDetailsActivity.class);
            intent.putExtra("selectedPackage", item);
            intent.putExtra("selected_city_name", presenter.getSession());
            startActivityForResult(intent, 202);
        } else {
            showErrorMessage(ErrorMessages.NO_INTERNET_CONNECTION);
        }
    }

    /**
     * One item bundle is built and used in two events, select_item and view_item, which differ
     * only in screen name. The id becomes a string, so 42 is sent as "42"; the item's brand must
     * be non-null.
     */
    public final void logPackageViewed(CartItem item) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", "" + item.getId());
        itemBundle.putString("item_name", item.getName());
        itemBundle.putString("item_category", "BAT");
        itemBundle.putString("item_brand", item.getBrand().getName());
        itemBundle.putDouble("price", item.getPrice());

        Bundle selectEventBundle = new Bundle();
        selectEventBundle.putString("item_list_name", "BAT Listing");
        selectEventBundle.putString("screen_name", "Popular Tests");
        selectEventBundle.putParcelableArray("items", new Parcelable[]{itemBundle});
        HealthHubApplication.getAnalytics().logEvent("select_item", selectEventBundle);

        Bundle viewEventBundle = new Bundle();
        viewEventBundle.putString("item_list_name", "BAT Listing");
        viewEventBundle.putString("screen_name", "Package Details");
        viewEventBundle.putParcelableArray("items", new Parcelable[]{itemBundle});
        HealthHubApplication.getAnalytics().logEvent("view_item", viewEventBundle);

    }

    /**
     * Looks up the package by position in the packages field and passes it to addToCart.
     */
    @Override
    public void onDeleteClicked(int position) {
        CartItem package_ = (CartItem) packages.get(position);
        if (package_ != null)
            addToCart(package_);
    }

    /**
     * Logs the filter selection in two analytics paths, then opens the filter screen; the choices
     * return as request 101.
     */
    @Override
    public void onFilterSelected() {
        presenter.navigateTo("BAT Filter Selected");
        Analytics2.logEvent(ClickStreamConstants.FILTER_SELECTED);
        openFilterScreen(this);
    }

    @Override
    public void trackScreen() {
        if (analytics != null) {
            analytics.logEvent(ClickStreamConstants.PACKAGE_LIST_CATEGORY, ClickStreamConstants.PACKAGE_LIST_ACTION,
                    ClickStreamConstants.PACKAGE_LIST_LABEL);
        }
    }

    /**
     * These four helpers switch single views on or off; each checks its view for null first, as it
     * can be called before init has run.
     */
    public final void showNoInternet() {
        if (noInternetTextView != null)
            noInternetTextView.setVisibility(View.VISIBLE);
    }

    public final void showPackageList() {
        if (packagesRecyclerView != null) {
            packagesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void hidePackageList() {
        if (packagesRecyclerView != null) {
            packagesRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void hideNoInternetTextView() {
        if (noInternetTextView != null)
            noInternetTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyScreen() {
        if (emptyScreen != null)
            emptyScreen.setVisibility(View.GONE);
    }

    /**
     * Shows the container and asks EmptyStateHelper to fill it with the no-packages state.
     */
    @Override
    public void showEmptyScreen() {
        if (emptyScreen != null) {
            emptyScreen.setVisibility(View.VISIBLE);
            EmptyStateHelper.showEmptyState(emptyScreen, EmptyStateHelper.EmptyStateType.BOOK_TEST_NO_PACKAGES);
        }
    }

    /**
     * Reads the city, conditions, search suggestion, filter selections and addMoreLabs flag from
     * the launch intent. An empty filter map is ignored and leaves the presenter's selections as
     * they were. The addMoreLabs branch runs handleAddMoreLabs during onCreate, before
     * previousPackages is first set.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            City city = (City) intent.getSerializableExtra("selectedCity");
            if (city != null) {
                presenter.setSession(city);
            }
            ArrayList conditions = (ArrayList) intent.getSerializableExtra("selectedCondition");
            if (conditions != null) {
                presenter.setItems(conditions);
            }
            searchSuggestion = (Suggestion) intent.getSerializableExtra("packageSearchSuggestion");
            if (searchSuggestion != null) {
                presenter.setTitle(searchSuggestion.getType());
                presenter.showMessage(searchSuggestion.getName());
                presenter.showToast(searchSuggestion.getKeyword());
            }
            if (intent.hasExtra("selected_filters")) {
                Map<String, List<Integer>> filters = (Map<String, List<Integer>>) intent.getSerializableExtra("selected_filters");
                if (presenter != null
                        && filters != null && !filters.isEmpty()) {
                    presenter.setSelections(filters);
                }
            }
            if (intent.hasExtra("addMoreLabs")) {
                handleAddMoreLabs(intent);
            }
        }
    }

    /**
     * Reads the same selected_filters extra as readIntentExtras and applies it under the same
     * conditions.
     */
    public final void readFilterExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("selected_filters")) {
            Map<String, List<Integer>> filters = (Map<String, List<Integer>>) intent.getSerializableExtra("selected_filters");
            if (presenter != null
                    && filters != null
                    && !filters.isEmpty()) {
                presenter.setSelections(filters);
            }
        }
    }

    /**
     * Reloads the list when the cart's packages changed since they were last seen.
     */
    public final void checkPackagesChanged() {
        boolean previousAreEmpty = previousPackages == null || previousPackages.isEmpty();
        List<CartItem> newPackages = Cart.getInstance().getItems();
        boolean newAreEmpty = newPackages == null || newPackages.isEmpty();
        // A change between empty and non-empty always reloads: an empty snapshot and a cart with
        // one item triggers reloadAfterChange.
        if (previousAreEmpty != newAreEmpty) {
            reloadAfterChange();
        } else {
            // -1 stands for "no first item". Snapshot [7, 8] against cart [9] reloads because 7
            // differs from 9; [7, 8] against [7] does not, as only the first id is compared.
            int pId = -1, npId = -1;
            if (previousPackages != null && !previousPackages.isEmpty()) {
                pId = previousPackages.get(0).getId();
            }
            if (newPackages != null && !newPackages.isEmpty()) {
                npId = newPackages.get(0).getId();
            }
            if (pId != npId) {
                reloadAfterChange();
            }
        }
        // The snapshot is replaced on every call, whether or not a reload happened.
        previousPackages = newPackages;
    }

    /**
     * Finishes the presenter's current state, syncs the tab with the cart's city and refreshes the
     * filter badge; it does not apply filters.
     */
    public final void reloadAfterChange() {
        presenter.finish();
        syncCartCity();
        updateFilterCount(presenter.getCount());
    }

    /**
     * When the cart has no city, the presenter's tab position is left unchanged.
     */
    public final void syncCartCity() {
        if (this.cart.getCity() != null) {
            presenter.setTabPosition(this.cart.getCity().getId());
        }
    }

    public final void refreshCartCount() {
        updateCartCount(cart.getCount());
    }

    public final void refreshFilterCount() {
        updateFilterCount(presenter.getCount());
    }

    /**
     * Unlike reloadAfterChange it skips presenter.finish and starts a load with the presenter's
     * current filter map.
     */
    public final void refreshCartSummary() {
        syncCartCity();
        updateFilterCount(presenter.getCount());
        loadWithFilters(presenter.getTimeSlots());
    }

    /**
     * Reports only downward scrolls. The arguments are the first visible position, the number of
     * attached child views and the adapter's item count, in that order: first visible 12, six
     * attached views and 20 items give updateProgress(12, 6, 20).
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && layoutManager != null) {
                int totalItemCount = layoutManager.getChildCount();
                int visibleItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                presenter.updateProgress(pastVisibleItems, totalItemCount, visibleItemCount);
            }
        }
    };

    /**
     * Public and not final, so a subclass can supply a different presenter; onCreate calls it
     * before anything else uses the presenter.
     */
    public void createPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    /**
     * The dialog shows the given name; on a positive click the detail opens only when ratings is
     * non-null, passing the request's query, start, count, threshold and cache flag on to the
     * presenter.
     */
    @Override
    public void onItemDetailRequested(String name, CartItem cartItem, List<Integer> ratings, String query, int start, int count, int threshold, boolean ignoreCache) {
        ConfirmDialog.showWithMessage(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
                if (ratings != null) {
                    presenter.openItemDetail(PackageListActivity.this, cartItem, query, start, count, threshold, 1, ignoreCache);
                }
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        }, 29, name);

    }

    /**
     * If the box was cleared before the results arrived, they are dropped and the dropdown is
     * emptied, so an old reply does not reopen it. In both cases the filter's results are synced
     * and the adapter is notified.
     */
    @Override
    public void showSuggestions(List<Suggestion> suggestions) {
        if (TextUtils.isEmpty(searchBox.getText().toString().trim())) {
            suggestionAdapter.clear();
        } else {
            suggestionAdapter.setSuggestions(suggestions);
        }
        resultsFilter.updateResults();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchCancel() {
        setSearchCancelVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchCancel() {
        setSearchCancelVisibility(View.GONE);
    }

    /**
     * Shows or hides the small search progress bar next to the search box.
     */
    @Override
    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    public final void setProgressVisibility(int visibilityState) {
        if (searchProgressBar != null) {
            searchProgressBar.setVisibility(visibilityState);
        }
    }

    @Override
    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    public final void setPackagesCostVisibility(int visibilityState){
        packagesCostTextView.setVisibility(visibilityState);
    }

    /**
     * Sends the debounced search text to the presenter for suggestions.
     */
    public final Handler handler = new Handler() {
        // Created with the constructing thread's Looper, which for an activity field is the main
        // thread, so messages are handled there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    String text = (String) msg.obj;
                    // The cancel icon is synced again when the delayed text is delivered.
                    updateSearchCancelIcon(text);
                    if (text != null && !TextUtils.isEmpty(text.trim())) {
                        String trimmedText = text.trim();
                        Logger3.log(" >>>>>>>>> sending input taken >>>>" + text);
                        // Only the trimmed text reaches the presenter; blank text is dropped.
                        presenter.showError(trimmedText);
                    }
                    break;
            }
        }
    };

    /**
     * Shows a short toast; showErrorMessage goes through here.
     */
    public final void showToast(String message) {
        AppUtils2.showShortToast(this, message);
    }


    /**
     * Logs one ad_impression event for each product, each with a one-item array; an empty list
     * logs nothing, and every product's brand must be non-null.
     */
    public final void logAdImpressions(List<CartItem> products) {
        for (CartItem product : products) {
            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_id", "" + product.getId());
            itemBundle.putString("item_name", product.getName());
            itemBundle.putString("item_category", "BAT");
            itemBundle.putString("item_brand", product.getBrand().getName());
            itemBundle.putDouble("price", product.getPrice());

            Bundle impressEventBundle = new Bundle();
            impressEventBundle.putString("item_list_name", "BAT Listing");
            impressEventBundle.putString("screen_name", "Popular Tests");
            impressEventBundle.putParcelableArray("items", new Parcelable[]{itemBundle});
            HealthHubApplication.getAnalytics()
                    .logEvent("ad_impression", impressEventBundle);
        }
    }
}
