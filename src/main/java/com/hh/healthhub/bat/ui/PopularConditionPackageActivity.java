/*
 * Drives the lab-test screen: a grid of conditions, a paged list of popular packages, the user's
 * previous order, a search box with auto-complete, and a cart badge in the toolbar. It is the view
 * for a SearchPresenter made in onCreate. The presenter is first given the intent extras (city,
 * deep-link data, order id), then calls back into this activity to install adapters, toggle
 * sections, show dialogs and open other screens. Typing is debounced for 500 ms through a Handler
 * before the presenter fetches suggestions, and scrolling to the bottom of the NestedScrollView
 * asks the presenter for more packages. Results from the order, package details, city selection
 * and package list screens come back through four ActivityResultLaunchers, and on a cancel each
 * one reloads when the screen has been stopped and no usable city is chosen.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.PackageView;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.Analytics2;
import unnamed.AnalyticsHelper;
import unnamed.AppUtils2;
import unnamed.City;
import unnamed.CartItem;
import unnamed.Cart;
import unnamed.ConditionAdapter;
import unnamed.ConditionItem;
import unnamed.ConfirmDialog;
import unnamed.DateUtils3;
import unnamed.DetailsRef;
import unnamed.DownloadMessages;
import unnamed.ErrorMessages;
import unnamed.HealthDateFormatter;
import unnamed.Logger3;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.OrderItem;
import unnamed.PackageAdapter;
import unnamed.PackageClickListener;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SearchContract;
import unnamed.SearchPresenter;
import unnamed.ConditionSearchView;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.Suggestion;
import unnamed.SuggestionType;
import androidx.activity.result.contract.ActivityResultContracts;

public class PopularConditionPackageActivity extends NewAbstractBaseActivity implements ConditionSearchView, View.OnClickListener, PackageView.OfferClickListener, PackageClickListener.Callback {
    /**
     * Created in createPresenter before anything reads it. Most methods below call it without a
     * null check, so it must exist before handleIntentExtras and initViews run.
     */
    public SearchContract presenter;
    public TextView toolbarTitle, toolbarSubtitle;
    public RecyclerView conditionGridView;
    public ConditionAdapter conditionAdapter;
    public ProgressBar progressBar;
    public ImageView searchCancelIcon;
    public AutoCompleteTextView searchBox;
    public PackageClickListener suggestionAdapter;
    public SuggestionFilter suggestionFilter;
    public LoadingDialog progressDialog;
    public AnalyticsHelper progressHelper = null;
    /**
     * Set true at the end of onCreate and false in every onStop, and never set true again, so it
     * is true only until the screen is first stopped. onStart uses it to skip re-attaching the
     * package adapter on the first start, and the result callbacks reload only once it is false.
     */
    public boolean isStarted = false;
    /**
     * Order id passed from showAllOrders to addPendingOrderExtras. It is reset to an empty string
     * once copied into an intent, so it is used only once.
     */
    public String pendingOrderId;

    public NestedScrollView nestedScrollView;
    public LinearLayout conditionContainer, popularTestContainer, previousOrderContainer;
    public UbuntuRegularTextView noInternetText;

    // View related parameters for previous orders
    public TextView previousOrderName, previousOrderDate, previousOrderLabDetails;
    public TextView previousOrderLabPrice, cartCountText;
    /**
     * Keeps the last non-null order given to setPreviousOrder. The See details, Reorder and
     * reorder-confirmation actions read it.
     */
    public DetailsRef previousOrder;

    // View related parameters for package lists
    public RecyclerView packageListView;
    public LinearLayoutManager packageLayoutManager;
    public PackageAdapter packageAdapter;
    /**
     * Dismissed in onDestroy when showing, so its window does not outlive the activity.
     */
    public androidx.appcompat.app.AlertDialog scrollDialog;

    /**
     * this boolean will be mainttain whether coming from bat_payment i.e from web or not
     */
    public boolean isFromBatPayment = false;

    //************** Activity method************************//

    public final ActivityResultLauncher<Intent> orderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLoginResult);

    /**
     * These launchers are field initializers, so they are registered during construction, before
     * the activity reaches STARTED, as registerForActivityResult requires. This one opens
     * PackageDetailsActivity and sends the result to onAddLabsResult. The orderLauncher above
     * serves MyOrderActivity and reports to onLoginResult.
     */
    public final ActivityResultLauncher<Intent> packageDetailsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddLabsResult);

    /**
     * Opens LocalitySelectionActivity from openCitySelection. The chosen city comes back to
     * onCityResult.
     */
    public final ActivityResultLauncher<Intent> localityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCityResult);

    /**
     * Opens PackageListActivity for search results, filtered lists and adding more labs.
     * onPackageResult acts only on a cancelled result.
     */
    public final ActivityResultLauncher<Intent> packageListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPackageResult);

    /**
     * The order matters. The presenter must exist before handleIntentExtras gives it the city and
     * deep-link data, and that city must be set before initViews builds the toolbar header from
     * it. progressHelper is created just before reloadPackages, so the timer started there can
     * later be logged by logLoadTime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_selection);

        createPresenter();
        handleIntentExtras();
        initViews();

        presenter.initialize();
        progressHelper = new AnalyticsHelper();
        isStarted = true;
        reloadPackages();
    }

    @Override
    public void onDestroy() {

        // Open dialogs are dismissed so their windows are not left attached to a destroyed
        // activity. Removing message 100 stops a pending debounced search from reaching the
        // presenter after the screen is gone.
        if(scrollDialog != null && scrollDialog.isShowing()) {
        	scrollDialog.dismiss();
        }
        handler.removeMessages(100);
        dismissLoadingDialog();
        super.onDestroy();

    }

    /**
     * Runs on the first start and on every return to the screen. After a stop, the package adapter
     * is attached to the list again. Both paths then refresh the package rows and the cart badge,
     * since other screens may have changed the Cart singleton. The no-internet text is re-checked
     * only when it is already shown: with a network, setNoInternetVisible(true) hides it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isStarted) {
            attachPackageAdapter();
        }
        refreshPackages();
        onCartUpdated();
        if (noInternetText.getVisibility() == View.VISIBLE)
            setNoInternetVisible(AppUtils2.isNetworkAvailable(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here on, onStart re-attaches the package adapter, and cancelled results may trigger
        // a reload.
        isStarted = false;
    }

    /**
     * The method will handle intent for deeplink and get all the intent extras
     */
    public final void handleIntentExtras() {
        // Every extra is optional, and a missing key leaves the presenter's value unchanged.
        // Deep-link extras are read only when the IS_DEEP_LINK key is present, and
        // handleDeepLinkExtras also requires its value to be true.
        Intent intent = getIntent();
        if (intent != null) {
            City varSelectedCity = (City) intent.getSerializableExtra("selectedCity");
            if (varSelectedCity != null) {
                presenter.setSelectedCity(varSelectedCity);
            }

            // check if the case is deeplink or not.
            if (intent.hasExtra(StringConstants2.IS_DEEP_LINK)) {
                //means user have came with the help of deep linking
                handleDeepLinkExtras(intent);
            }

            //checking if order id is present in the intent or not
            if (intent.hasExtra("order_id")) {
                presenter.setOrderId(intent.getStringExtra("order_id"));
            }

            //checking if the flow is from bat_payment or not
            if (intent.hasExtra("is_from_bat_payment")) {
                isFromBatPayment = intent.getBooleanExtra("is_from_bat_payment", false);
            }
        }
    }

    // ********** Presenter method***********************//
    public final void createPresenter() {
        // The presenter receives this activity as its view, so the view callbacks below can run as
        // soon as initialize or a load is called.
        presenter = new SearchPresenter(this);
    }

    // *********** Common methods ***********************//
    public final void reloadPackages() {
        // Starts the load timer, then either replays the deep link the presenter holds or loads
        // the default package page. With a null presenter nothing happens.
        if (presenter != null) {
            if (progressHelper != null)
                progressHelper.startTimer();
            if (presenter.shouldHandleDeepLink()) {
                presenter.handleDeepLink();
            } else
                presenter.loadPackages();
        }
    }

    /**
     * Requires presenter to be set, since updateCityHeader reads the selected city from it.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarSubtitle = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);
        // Must follow the two lookups above, because setCityHeader writes into toolbarTitle and
        // toolbarSubtitle.
        updateCityHeader();//assigning title and sub-title.

        LinearLayout ll_toolbar = toolbar.findViewById(R.id.ll_toolabar_with_arrow);
        // Sends clicks on this view to onClick, which finishes the activity.
        ll_toolbar.setOnClickListener(this);

        // applied setSupportActionBar to set the actionbar theme
        setSupportActionBar(toolbar);

        //setting the onClick to the screen
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        //Making the cart visible
        RelativeLayout cartLayout = toolbar.findViewById(R.id.cart_layout);
        cartLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Finds every view and sets its localized text before wiring listeners. setupSearchView runs
     * last because it needs searchBox and searchCancelIcon, which are found above.
     */
    public final void initViews() {
        setupToolbar();
        ((TextView) findViewById(R.id.condition_title)).setText(LocalizedStrings.getInstance().getString("CONDITIONS"));
        ((TextView) findViewById(R.id.popular_test_title)).setText(LocalizedStrings.getInstance().getString("POPULAR_TESTS"));

        progressDialog = new LoadingDialog(this);
        searchCancelIcon = findViewById(R.id.suggestion_cancel);
        searchBox = (AutoCompleteTextView) findViewById(R.id.search_box);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_TESTS_LABS_CONDITIONS"));

        //Find previous order layout
        previousOrderContainer = findViewById(R.id.previous_order_container);
        nestedScrollView = findViewById(R.id.nested_scroll_container);
        // scrollListener is a field set at construction, so it is already non-null here although
        // it is declared further down.
        nestedScrollView.setOnScrollChangeListener(scrollListener);
        ((TextView) findViewById(R.id.previous_order_title)).setText(LocalizedStrings.getInstance().getString("PREVIOUS_ORDER"));

        previousOrderName = findViewById(R.id.previous_order_name);
        previousOrderDate = findViewById(R.id.previous_order_date);
        previousOrderLabDetails = findViewById(R.id.previous_order_lab_details);
        previousOrderLabPrice = findViewById(R.id.previous_order_lab_price);

        TextView allOrdersBtn = findViewById(R.id.all_order_btn);
        allOrdersBtn.setText(LocalizedStrings.getInstance().getString("ALL_ORDER"));
        TextView seeDetailsBtn = findViewById(R.id.detail_btn);
        seeDetailsBtn.setText(LocalizedStrings.getInstance().getString("SEE_DETAILS"));
        TextView reorderBtn = findViewById(R.id.reorder_btn);
        reorderBtn.setText(LocalizedStrings.getInstance().getString("REORDER"));
        View cartLayout = findViewById(R.id.cart_layout);
        View toolbarLayout = findViewById(R.id.ll_toolabar_with_arrow);
        cartCountText = findViewById(R.id.cart_count_text_view);

        // Popular condition grid view
        conditionGridView = findViewById(R.id.popular_condition_gird_view);
        // Four columns, so conditions fill rows of four cells.
        conditionGridView.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling is turned off on both lists so the outer NestedScrollView does the
        // scrolling. This is what lets scrollListener see the bottom of the page.
        conditionGridView.setNestedScrollingEnabled(false);

        // Popular package list view
        packageListView = findViewById(R.id.popular_package_list);
        packageListView.setNestedScrollingEnabled(false);
        conditionContainer = findViewById(R.id.ll_condition_container);
        popularTestContainer = (LinearLayout) findViewById(R.id.ll_popular_test);

        // Kept in a field because scrollListener reads the visible and total item counts from it.
        packageLayoutManager = new LinearLayoutManager(getApplicationContext());
        packageListView.setLayoutManager(packageLayoutManager);

        // No internet connection related parameters
        noInternetText = (UbuntuRegularTextView) findViewById(R.id.tvInternetNotAvailable);
        noInternetText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        allOrdersBtn.setOnClickListener(this::onAllOrdersClicked);
        seeDetailsBtn.setOnClickListener(this::onSeeDetailsClicked);
        reorderBtn.setOnClickListener(this::onReorderClicked);
        cartLayout.setOnClickListener(this::onCartLayoutClicked);
        // setupToolbar already set this activity's onClick on a view with the same id. A View
        // holds one click listener, so when both lookups find the same view, this later listener
        // is the one that runs.
        toolbarLayout.setOnClickListener(this::onToolbarLayoutClicked);
        setupSearchView();
    }

//********** Activity result methods**************************//

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results of screens started with startActivityForResult rather than the
        // launchers. Any result hides the clear icon. For request 201 with RESULT_OK, a missing
        // city (null or id -1) while online triggers a reload; otherwise the data may ask to add
        // more labs. A cancelled result reloads under the same city and network test, but only
        // after the screen has been stopped.
        super.onActivityResult(requestCode, resultCode, data);
        setCancelVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    if (presenter != null && (presenter.getSelectedCity() == null || presenter.getSelectedCity().getId() == -1) && AppUtils2.isNetworkAvailable(this)) {
                        setNoInternetVisible(true);
                        reloadPackages();
                    } else
                        handleAddMoreLabs(data);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && presenter != null &&
                (presenter.getSelectedCity() == null || presenter.getSelectedCity().getId() == -1) &&
                AppUtils2.isNetworkAvailable(this) && !isStarted) {
            setNoInternetVisible(true);
            reloadPackages();
        }
    }

    /**
     * Result from MyOrderActivity. An OK result with data loads packages only if the presenter has
     * none yet, so a page already shown is not fetched again. Otherwise a cancel with no usable
     * city (null or id -1), a network and an earlier stop hides the no-internet text and reloads;
     * the same recovery appears in each result callback.
     */
    private void onLoginResult(ActivityResult result) {
        setCancelVisibility(View.GONE);
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (!presenter.isDataLoaded())
                presenter.loadPackages();
        } else {
            if (result.getResultCode() == RESULT_CANCELED && presenter != null &&
                    (presenter.getSelectedCity() == null || presenter.getSelectedCity().getId() == -1) &&
                    AppUtils2.isNetworkAvailable(this) && !isStarted) {
                setNoInternetVisible(true);
                reloadPackages();
            }
        }
    }

    /**
     * Result from PackageDetailsActivity. An OK result whose data carries addMoreLabs=true opens
     * the package list through handleAddMoreLabs.
     */
    private void onAddLabsResult(ActivityResult result) {
        setCancelVisibility(View.GONE);
        if (result.getResultCode() == RESULT_OK)
            handleAddMoreLabs(result.getData());
        else if (result.getResultCode() == RESULT_CANCELED) {
            if (presenter != null && (presenter.getSelectedCity() == null || presenter.getSelectedCity().getId() == -1) && AppUtils2.isNetworkAvailable(this) && !isStarted) {
                setNoInternetVisible(true);
                reloadPackages();
            }
        }
    }

    /**
     * Fires when the scroll reaches the bottom of the last child while moving down. Example: a
     * child 3000 px tall in a 1200 px viewport gives a threshold of 1800, so scrolling from 1750
     * to 1810 asks for more, while scrolling back from 1810 to 1790 does not. The three
     * layout-manager counts let the presenter decide whether another page is due.
     */
    public final NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        // An empty container has no child to measure, so nothing happens.
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()))
                    && scrollY > oldScrollY && packageLayoutManager != null) {
                int visibleItemCount = packageLayoutManager.getChildCount();
                int totalItemCount = packageLayoutManager.getItemCount();
                int pastVisibleItems = packageLayoutManager.findFirstVisibleItemPosition();
                presenter.loadMore(pastVisibleItems, visibleItemCount, totalItemCount);
            }
        }
    };

    /**
     * A suggestion whose name is already in the presenter's package list is not searched again. In
     * both cases the box is cleared and the suggestion list emptied.
     */
    public final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        if (parent.getItemAtPosition(position) != null) {
            Suggestion suggestion = (Suggestion) parent.getItemAtPosition(position);
            if (suggestion != null) {
                if (!presenter.containsPackage(suggestion.getName())) {
                    if (searchBox != null)
                        AppUtils2.hideKeyboard(this, searchBox);
                    presenter.searchSuggestion(suggestion);
                }
                clearSearchText();
            }
        }
    };

    /**
     * An OK result applies the returned city only when it changes something: both names are
     * present and differ, ignoring case and surrounding spaces, or the new city has a locality.
     * Example: current "Pune" and returned " pune " with no locality is ignored, but the same name
     * with a locality is applied. With no current city, any named city is applied after hiding the
     * no-internet text.
     */
    private void onCityResult(ActivityResult result) {
        setCancelVisibility(View.GONE);
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                City selectedCity = (City) result.getData().getSerializableExtra("selectedCity");
                if (presenter.getSelectedCity() != null && selectedCity != null && StringUtils.hasText(presenter.getSelectedCity().getName()) && StringUtils.hasText(selectedCity.getName()) &&
                        (!selectedCity.getName().trim().equalsIgnoreCase(presenter.getSelectedCity().getName().trim()) || StringUtils.hasText(selectedCity.getLocality()))) {
                    applyCitySelection(selectedCity);
                } else if (presenter.getSelectedCity() == null && selectedCity != null && StringUtils.hasText(selectedCity.getName())) {
                    setNoInternetVisible(true);
                    applyCitySelection(selectedCity);
                }
            }
        } else if (result.getResultCode() == RESULT_CANCELED) {
            if (presenter != null && (presenter.getSelectedCity() == null || presenter.getSelectedCity().getId() == -1) &&
                    AppUtils2.isNetworkAvailable(this) && !isStarted) {
                setNoInternetVisible(true);
                reloadPackages();
            }
        }
    }

    /**
     * Only the cancel recovery is handled. An OK result from the package list changes nothing
     * here.
     */
    private void onPackageResult(ActivityResult result) {
        setCancelVisibility(View.GONE);
        if (result.getResultCode() == RESULT_CANCELED) {
            if (presenter != null && (presenter.getSelectedCity() == null || presenter.getSelectedCity().getId() == -1) &&
                    AppUtils2.isNetworkAvailable(this) && !isStarted) {
                setNoInternetVisible(true);
                reloadPackages();
            }
        }
    }

    /**
     * afterTextChanged schedules the debounced fetch, while onTextChanged empties the suggestion
     * list when the trimmed text is shorter than three characters. At exactly two characters both
     * happen: "ab" clears the list and also schedules a fetch for "ab" 500 ms later.
     */
    public final TextWatcher searchTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            if (s != null) {
                String query = s.toString();
                scheduleSearch(query);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (searchBox.getText().toString().trim().length() < 3)
                refreshSuggestions();
        }
    };

//*************** Click listener methods*********************************//

    private void onNavigationClicked(View v) {
        // Sends the toolbar back arrow through onBackPressed, so the payment-flow redirect applies
        // to it as well.
        onBackPressed();
    }

    private void onAllOrdersClicked(View v) {
        showAllOrders(null);
    }

    /**
     * Assumes previousOrder has been set. openOrderDetail then ignores an empty order id or a
     * missing selected city.
     */
    private void onSeeDetailsClicked(View v) {
        Analytics2.trackEvent(DownloadMessages.SEE_DETAILS_CLICKED);
        presenter.logEvent("BAT See Details Clicked");
        openOrderDetail(previousOrder.getOrderId());
    }

    /**
     * Nothing happens without a previous order that has a city name and a selected city. If the
     * order's city differs from the selected one, ignoring case, the user must confirm clearing
     * the cart when online, or sees a connectivity message when offline. In the same city the
     * reorder goes straight to the presenter with 0 as its third argument; the confirmed path in
     * showReorderConfirmation passes 1.
     */
    private void onReorderClicked(View v) {

        if (previousOrder != null && previousOrder.getCityName() != null && presenter.getSelectedCity() != null) {
            if (!previousOrder.getCityName().equalsIgnoreCase(presenter.getSelectedCity().getName()))
                if (AppUtils2.isNetworkAvailable(this))
                    showReorderDialog();
                else
                    showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            else
                presenter.reorder(this, previousOrder, 0);
        }
    }

    private void onCartLayoutClicked(View v) {
        openCart();
    }

    private void onToolbarLayoutClicked(View v) {
        presenter.onCityHeaderClicked();
    }

    /**
     * Logs analytics first, then lets the presenter act on the condition; it may call back into
     * openConditionPackages.
     */
    private void onConditionSelected(View v, ConditionItem selected) {
        Analytics2.trackEvent(DownloadMessages.CONDITION_CLICKED);
        presenter.trackConditionSelected(selected);
        presenter.selectCondition(selected);
    }

    /**
     * setupSearchView hides the cursor until the first touch. Returning false leaves the touch
     * unconsumed, so the box's own touch handling still runs.
     */
    private boolean onSearchFocus(View v, MotionEvent event) {
        searchBox.requestFocus();
        searchBox.setCursorVisible(true);
        return false;
    }

    /**
     * Accepts the IME search action or a key event with code 66, KeyEvent.KEYCODE_ENTER. Text of
     * at least two trimmed characters goes to searchPackages, the box is cleared and the event is
     * consumed. Shorter text returns false, so the editor's default handling continues.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (event != null && event.getKeyCode() == 66)) {
            if (searchBox != null && searchBox.getText().toString().trim().length() >= 2) {
                AppUtils2.hideKeyboard(this, searchBox);
                searchPackages(searchBox.getText().toString().trim());
                searchBox.setText("");
                return true;
            }
            return false;
        }
        return false;
    }

    private void onClearSearchClicked(View v) {
        clearSearchText();
    }

//***************** Presenter contract methods******************//

    @Override
    public void bindConditionClickListener() {
        // Works only after setConditions has built the adapter; called earlier, it does nothing.
        if (conditionAdapter != null) {
            conditionAdapter.setOnConditionClickListener(this::onConditionSelected);
        }
    }

    @Override
    public void refreshConditions() {
        // Requires setConditions to have run, since conditionAdapter is used without a check.
        conditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPackages() {
        // The check covers onStart running before the presenter has delivered any packages.
        if (packageAdapter != null) {

            packageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only a showing dialog, and not once the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
            progressDialog.dismiss();
    }

    @Override
    public void showLoadingDialog() {
        // Not shown while the activity is finishing, and never shown twice.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
            progressDialog.show();
    }

    @Override
    public void showNoInternet() {
        // Passing false shows the message; setNoInternetVisible hides the text when given true.
        setNoInternetVisible(false);
    }

    @Override
    public void hideClearIcon() {
        setCancelVisibility(View.GONE);
    }

    @Override
    public void showClearIcon() {
        setCancelVisibility(View.VISIBLE);
    }

    @Override
    public void showRetryDialog() {

        // Only the neutral button acts: it hides the no-internet text and retries the load, which
        // also restarts the load timer.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onNeutralClick() {
                setNoInternetVisible(true);
                reloadPackages();

            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
            }
        }, 31);
    }

    @Override
    public void setConditions(List<ConditionItem> items) {
        // Builds a new adapter but does not attach it. attachConditionAdapter and
        // bindConditionClickListener must follow for the grid to show it and react to taps.
        conditionAdapter = new ConditionAdapter(this, items);
    }

    @Override
    public void showToast(String category) {
        // Null or empty text is skipped. The application context keeps the toast independent of
        // this activity's lifetime.
        if (!StringUtils.isEmptyOrNull(category))
            Toast.makeText(HealthHubApplication.getAppContext(), category, Toast.LENGTH_SHORT).show();
    }

    //for going to back Activity onBackPressed
    @Override
    public void onBackPressed() {
        // When opened from the payment flow, back leads to WeCareTokenWebViewActivity instead of
        // the previous screen. CLEAR_TOP removes any activities above an existing instance of it,
        // and this screen finishes itself.
        if (isFromBatPayment) {
            Intent intent = new Intent(PopularConditionPackageActivity.this, WeCareTokenWebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This method will update the city header with the selected city.
     */
    @Override
    public void updateCityHeader() {
        // With no selected city the header keeps its current text.
        if (presenter.getSelectedCity() != null) {
            setCityHeader(presenter.getSelectedCity());
        }
    }

    @Override
    public void attachConditionAdapter() {
        conditionGridView.setAdapter(conditionAdapter);
    }

    @Override
    public void setPreviousOrderVisibility(int visibility) {
        previousOrderContainer.setVisibility(visibility);
    }

    @Override
    public void setConditionsVisibility(int visibility) {
        conditionContainer.setVisibility(visibility);

    }

    @Override
    public void setPopularTestsVisibility(int visibility) {

        this.popularTestContainer.setVisibility(visibility);
    }

    @Override
    public void attachPackageAdapter() {
        // Sets the adapter that setPackages last built. onStart calls this again after a stop.
        packageListView.setAdapter(packageAdapter);
    }

    @Override
    public void updateCartCount(int count) {
        // Locale.ENGLISH keeps Western digits whatever the device locale; a count of 3 shows "3".
        // Zero or less uses INVISIBLE, so the badge keeps its space in the layout.
        if (count > 0) {
            setCartCountVisibility(View.VISIBLE);
            cartCountText.setText(String.format(Locale.ENGLISH, "%d", count));
        } else
            setCartCountVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(String cartUpdationSuccess) {
        AppUtils2.showShortToast(this, cartUpdationSuccess);
    }

    @Override
    public void showClearCartDialog(String message, CartItem packageInfo, List<Integer> removeCartIds, String newCityName, int cartSize, int cityId, int oldCityId, int isReorder) {
        // Only confirmation acts, and only when removeCartIds is non-null. The presenter then
        // replaces the cart with packageInfo, receiving 1 and the isReorder value.
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                if (removeCartIds != null) {
                    presenter.replaceCart(PopularConditionPackageActivity.this, packageInfo, 1, isReorder);
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }
        }, 29, message);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar title area is handled. Any other view that routes here is ignored.
        switch (v.getId()) {
            case R.id.ll_toolabar_with_arrow:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Here the Suggestion adapter is initialize and assigned to search box
     * to Perform Auto Search.
     */
    public final void setupSuggestionAdapter() {
        // The filter is made first because the adapter is built around it. Both must exist before
        // refreshSuggestions or showSuggestions run, as those use them without checks.
        suggestionFilter = new SuggestionFilter();
        suggestionAdapter = new PackageClickListener(this, suggestionFilter, this);
        searchBox.setOnItemClickListener(itemClickListener);
        searchBox.addTextChangedListener(searchTextWatcher);
    }

    /**
     * This method attach the adapter to the auto complete text view.
     */
    public final void attachSuggestionAdapter() {
        // Must run after setupSuggestionAdapter; otherwise the null check leaves the box without
        // an adapter.
        if (searchBox != null && suggestionAdapter != null) {
            searchBox.setAdapter(suggestionAdapter);
        }
    }

    @Override
    public void onItemClicked(int position, CartItem item) {
        // Analytics are logged before navigation. openPackageDetails does the network check, so
        // offline taps are still logged.
        logSelectItemEvents(item);
        openPackageDetails(item);

    }

    public final void logSelectItemEvents(CartItem item) {
        // One item bundle is built and shared by two events: select_item for the listing and
        // view_item for the details screen. The id becomes text by concatenating it with an empty
        // string, and item.getBrand() must be non-null.
        Bundle params = new Bundle();
        params.putString("item_id", item.getId()+"");
        params.putString("item_name", item.getName());
        params.putString("item_category", "BAT");
        params.putString("item_brand", item.getBrand().getName());
        params.putDouble("price", item.getPrice());

// Create the items array
        Parcelable[] itemsArray = new Parcelable[1];
        // A Bundle is Parcelable, so the item bundle can go straight into the parcelable array the
        // events carry.
        itemsArray[0] = params;

        Bundle paramsX = new Bundle();
        paramsX.putString("item_list_name", "BAT Listing");
        paramsX.putString("screen_name", "Popular Tests");
        paramsX.putParcelableArray("items", itemsArray);

        HealthHubApplication.getAnalytics().logEvent("select_item", paramsX);

        // Construct the view_item event parameters
        Bundle params2 = new Bundle();
        params2.putString("item_list_name", "BAT Listing");
        params2.putString("screen_name", "Package Details");
        params2.putParcelableArray("items", new Parcelable[]{params});

        // Log the event
        HealthHubApplication.getAnalytics().logEvent("view_item", params2);
    }

    @Override
    public void onDeleteClicked(int position) {
        // Looks up the package by adapter position in the presenter's list and passes it to
        // addPackageToCart. The presenter's list and the rows must therefore share positions, and
        // a position outside the list throws.
        CartItem packageInfo = (CartItem) presenter.getPackages().get(position);
        if (packageInfo != null) {
            addPackageToCart(packageInfo);
        }
    }

    // ****************** Utility methods **********************/

    /**
     * add package to cart
     */
    public final void addPackageToCart(CartItem info) {
        if (info != null) {
            presenter.addToCart(this, info);
        }
    }

    /**
     * This method will check the offer item is present in cart or not
     *
     * @param _id the package to look for
     * @return return the true if present else false;
     */
    @Override
    public boolean isOfferSelectable(CartItem _id) {
        // True only when both the cart and the item are non-null and the cart contains the item.
        Cart userOrderCart = Cart.getInstance();
        return (userOrderCart != null && _id != null) ? userOrderCart.contains(_id) : false;
    }

    /**
     * Suggestion rows are bolded for the search type already chosen; this screen has not chosen
     * one yet (the package list it opens keeps that choice), so none is.
     */
    @Override
    public boolean isSelectedSearchType(String type) {
        return false;
    }

    @Override
    public boolean containsPackage(String packageName) {
        return presenter.containsPackage(packageName);
    }

    @Override
    public void hideListFooter() {
        // Requires setPackages to have built packageAdapter.
        packageAdapter.removeFooter();
    }

    @Override
    public void addPackageFooter() {
        packageAdapter.addNewPackage();
    }

    @Override
    public void hideSearchProgress() {
        setProgressBarVisibility(View.GONE);
    }

    @Override
    public void showSearchProgress() {
        setProgressBarVisibility(View.VISIBLE);
    }

    /**
     * Refresh the suggestions for auto complete.
     */
    public void refreshSuggestions() {
        // Empties the adapter, then copies its now empty state into the filter's cached results
        // before notifying, so the next filtering pass also returns nothing.
        suggestionAdapter.clear();
        suggestionFilter.updateResults();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuggestions(List<Suggestion> suggestions) {
        // Empty trimmed text clears the list whatever suggestions arrive, so a response that lands
        // after the box was emptied leaves it empty.
        if (TextUtils.isEmpty(searchBox.getText().toString().trim())) {
            suggestionAdapter.clear();
        } else {
            suggestionAdapter.setSuggestions(suggestions);
        }
        suggestionFilter.updateResults();
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * This method will clear the search text.
     */
    public final void clearSearchText() {
        // setText("") fires the text watcher. Empty text fails scheduleSearch's two-character
        // test, so any pending fetch is cancelled as well.
        if (searchBox != null) {
            searchBox.setText("");
            refreshSuggestions();
        }
    }

    @Override
    public void openSearchResults(Suggestion suggestion) {
        // The suggestion goes into the intent as is, including the null that toPackageSuggestion
        // returns for a null condition.
        Intent intent = new Intent(this, PackageListActivity.class);
        intent.putExtra("selectedCity", presenter.getSelectedCity());
        intent.putExtra("packageSearchSuggestion", suggestion);
        packageListLauncher.launch(intent);
    }

    @Override
    public void openFilteredPackageList() {
        Intent intent = new Intent(this, PackageListActivity.class);
        intent.putExtra("selectedCity", presenter.getSelectedCity());
        // The cast lets putExtra accept the presenter's filter map as a Serializable extra.
        intent.putExtra("selected_filters", (Serializable) presenter.getSelectedFilters());
        packageListLauncher.launch(intent);
    }

    @Override
    public void showReorderConfirmation(String message) {
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                // The confirmed reorder passes 1, where a same-city reorder from onReorderClicked
                // passes 0.
                presenter.reorder(PopularConditionPackageActivity.this, previousOrder, 1);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onNeutralClick() {
            }
        }, 28, message);
    }


    /**
     * Shows the no internet message.
     */
    @Override
    public void onNetworkError() {
        showNoInternet();
    }

    /**
     * This method will show the cancel visibility.
     *
     * @param visibility The visibility value to be set.
     */

    public final void setCancelVisibility(int visibility) {
        if (searchCancelIcon != null) {
            searchCancelIcon.setVisibility(visibility);
        }
    }

    /**
     * This method will set the drop down width.
     *
     * @param view The parent view.
     */
    public final void setDropdownSize(View view) {
        // The dropdown width is the search layout's width minus a dimension resource. Example: a
        // 1080 px layout and a 48 px difference give 1032 px. The horizontal offset comes from a
        // second dimension.
        searchBox.setDropDownWidth((int) (view.getWidth() - view
                .getResources().getDimension(R.dimen.search_drop_down_width_diff)));
        searchBox
                .setDropDownHorizontalOffset((int) view
                        .getResources()
                        .getDimension(R.dimen.search_drop_down_horizantal_off_set));
    }

    /**
     * This method will show the progress bar visibility
     *
     * @param visibility The visibility value to be set.
     */
    public final void setProgressBarVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * This method will setup the search box view.
     */
    public final void setupSearchView() {
        // Expects searchBox and searchCancelIcon to have been found by initViews.
        progressBar = findViewById(R.id.search_suggestion_progress_bar);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_TESTS_LABS_CONDITIONS"));
        searchBox.setCursorVisible(false);

        final RelativeLayout layout = findViewById(R.id.book_test_search_layout);

        // Width is known only after layout, so the dropdown is sized on the first pre-draw. The
        // listener removes itself so it runs once, and returning false cancels that frame so the
        // next one draws with the new size.
        layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                setDropdownSize(layout);
                layout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        searchCancelIcon.setOnClickListener(this::onClearSearchClicked);
        // The box is empty at this point, so this normally hides the clear icon.
        updateCancelVisibility(searchBox.getEditableText().toString());
        setupSuggestionAdapter();
        attachSuggestionAdapter();

        // auto complete search listener.
        searchBox.setOnTouchListener(this::onSearchFocus);

        searchBox.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * This method will update the cancel icon visibility based on the edit
     * text length.
     *
     * @param editText The CharSequence.
     */
    public final void updateCancelVisibility(CharSequence editText) {
        // Visible only when the trimmed text has at least one character. Example: "  " hides the
        // icon and " a " shows it.
        if (editText != null && !StringUtils.isEmptyOrNull(editText.toString().trim()) && editText.toString().trim().length() > 0) {
            setCancelVisibility(View.VISIBLE);
        } else {
            setCancelVisibility(View.GONE);
        }
    }

    /**
     * AutoCompleteTextView filters through this object on each text change, but matching happens
     * in the presenter. performFiltering returns the results updateResults last copied from the
     * adapter, and publishResults does nothing, so the list changes only through showSuggestions
     * and refreshSuggestions.
     */
    public class SuggestionFilter extends Filter {
        /**
         * A single instance is returned by every filtering pass, so updateResults changes what
         * later passes see.
         */
        public final FilterResults results = new FilterResults();

        public void updateResults() {
            if (suggestionAdapter != null) {
                results.count = suggestionAdapter.getCount();
                results.values = suggestionAdapter.getSuggestions();
            }
        }

        @Override
        public FilterResults performFiltering(
                CharSequence constraint) {
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint,
                                      FilterResults results) {

        }
    }

    /**
     * Maps a condition to a suggestion typed as CONDITION so the package list can search by it. A
     * null condition gives null.
     */
    public final Suggestion toPackageSuggestion(ConditionItem conditionItem) {
        if (conditionItem != null) {
            Suggestion suggestion = new Suggestion();
            suggestion.setId(conditionItem.getId());
            suggestion.setName(conditionItem.getName());
            SuggestionType type = SuggestionType.CONDITION;
            suggestion.setTypeName(type.getName());
            suggestion.setTypeId(type.getId());
            return suggestion;
        }
        return null;
    }

    @Override
    public void openConditionPackages(ConditionItem conditionItem) {
        openSearchResults(toPackageSuggestion(conditionItem));
    }

    @Override
    public void showAlertDialog(String message) {
        // All callbacks are empty, so the dialog only informs and never triggers an action.
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        }, 0, message);
    }

    @Override
    public void onCartUpdated() {
        refreshCartCount();
    }

    /**
     * refresh the cart count with latest updation
     */
    public final void refreshCartCount() {

        // With no cart instance the badge keeps its last value.
        Cart userOrderCart = Cart.getInstance();
        if (userOrderCart != null) {
            updateCartCount(userOrderCart.getItemCount());
        }
    }

    /**
     * Shows or hides the count of items currently present in the cart.
     *
     * @param visibility The visibility value to be set.
     */
    public final void setCartCountVisibility(int visibility) {
        if (cartCountText != null) {
            cartCountText.setVisibility(visibility);
        }
    }

    @Override
    public void addToLocalCart(List<CartItem> packageList) {
        // Adds items one by one to the Cart singleton. A null list adds nothing, but the badge is
        // still refreshed.
        Cart cart = Cart.getInstance();
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                cart.addItem(packageList.get(i));
            }
        }
        refreshCartCount();
    }

    @Override
    public void logLoadTime() {
        // Pairs with the startTimer call in reloadPackages; the elapsed time is measured from the
        // last reload.
        if (progressHelper != null) {
            progressHelper.logElapsedTime(DownloadMessages.LOAD_TIME_CATEGORY, DownloadMessages.POPULAR_CONDITION_SCREEN, DownloadMessages.LOAD_TIME_LABEL);
        }
    }

    @Override
    public void showInfoDialog(String suggestion) {
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }
        }, 30, suggestion);
    }

    @Override
    public boolean isScreenDestroyed() {
        return isDestroyed();
    }

    @Override
    public void onPackageViewUpdated() {
    }

    @Override
    public void clearCart() {

        //clear parent cart

        Cart cart = Cart.getInstance();
        // Only the singleton is cleared. The badge changes when onCartUpdated or refreshCartCount
        // next runs.
        cart.clear();
    }

    /**
     * This method will navigate user to AllOrder screen and it will fetch the order details based on orderId(as orderId can be null)
     *
     * @param orderId If a non-empty value is provided then the details of that order are shown
     */
    @Override
    public void showAllOrders(String orderId) {
        // Offline, nothing is stored and only a network error message is shown.
        if (AppUtils2.isNetworkAvailable(this)) {
            pendingOrderId = orderId;
            openMyOrders();
        } else
            showMessage(ErrorMessages.NETWORK_ERROR);
    }

    /**
     * This method will handle the Tap and Click event of "CART" Icon Item
     * Navigate user to Cart Detail Screen.
     */
    @Override
    public void openCart() {
        CartDetailActivity.start(this, Cart.getInstance());
    }

    /**
     * Navigates user to the Package list Screen for the selected city.
     */
    @Override
    public void addMoreLabs() {

        // Carries only the selected city, so the package list opens unfiltered.
        Intent intentActivity = new Intent(this, PackageListActivity.class);
        intentActivity.putExtra("selectedCity", presenter.getSelectedCity());
        packageListLauncher.launch(intentActivity);

    }

    /**
     * this method will make an alert dialog display to user for confirmation to
     * update the package count
     *
     * @param cartItem
     */
    @Override
    public void confirmQuantityUpdate(final CartItem cartItem) {
        // The positive action checks the network at the moment of the press, and both confirm and
        // cancel are logged.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                if (AppUtils2.isNetworkAvailable(getContext())) {
                    Analytics2.trackEvent(DownloadMessages.QUANTITY_UPDATE_CONFIRMED);
                    presenter.updateQuantity(getContext(), cartItem);
                } else
                    showMessage(ErrorMessages.NETWORK_ERROR);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNegativeClick() {
                Analytics2.trackEvent(DownloadMessages.QUANTITY_UPDATE_CANCELLED);
            }

            @Override
            public void onNeutralClick() {
            }
        }, 24);
    }

    @Override
    public void setPackages(List<CartItem> packageList) {
        // Each call builds a new adapter without attaching it, so attachPackageAdapter must
        // follow. Impressions are logged for this first page.
        packageAdapter = new PackageAdapter(this, packageList);
        logAdImpressions(packageList);
        packageAdapter.setOfferClickListener(this);
    }

    @Override
    public void appendPackages(List<CartItem> packageList) {
        logAdImpressions(packageList);
        // Requires setPackages to have built packageAdapter; the added page is logged before it is
        // appended.
        packageAdapter.addPackages(packageList);
    }

    public final void logAdImpressions(List<CartItem> packageList) {
        // Logs one ad_impression event per package; an empty list logs none and a null list
        // throws. Each package needs a non-null brand.
        for (CartItem packageInfo : packageList) {
            Bundle params = new Bundle();
            params.putString("item_id", packageInfo.getId()+"");
            params.putString("item_name", packageInfo.getName());
            params.putString("item_category", "BAT");
            params.putString("item_brand", packageInfo.getBrand().getName());
            params.putDouble("price", packageInfo.getPrice());

            Bundle itemsArray = new Bundle();
            itemsArray.putString("item_list_name", "BAT Listing");
            itemsArray.putString("screen_name", "Popular Tests");

            itemsArray.putParcelableArray("items", new Parcelable[]{params});

// Log the event
            HealthHubApplication.getAnalytics().logEvent("ad_impression", itemsArray);
        }

    }

    @Override
    public void addPackage(CartItem cartPackage) {
        // Wraps the single package in a list because the presenter's cart call takes a list.
        ArrayList<CartItem> selectedItem = new ArrayList<>();
        selectedItem.add(cartPackage);
        presenter.addPackagesToCart(this, selectedItem);
    }

    @Override
    public void setPreviousOrder(DetailsRef ref) {
        // A null reference leaves the earlier order in place.
        if (ref != null) {
            previousOrder = ref;
        }
    }

    public void showPreviousOrderItems(List<OrderItem> orderItemList) {
        previousOrderName.setText(joinLocationNames(orderItemList));
    }

    @Override
    public DetailsRef getPreviousOrder() {
        return previousOrder;
    }

    public String formatOrderDate(DetailsRef orderDetailsInfo) {
        // The order date is passed to Date(long), so it is taken as milliseconds since the epoch.
        return DateUtils3.format(new Date(orderDetailsInfo.getOrderDate()), HealthDateFormatter
                .getInstance().dateSlashFormat);
    }

    public String getPreviousOrderCity(DetailsRef orderDetailsInfo) {
        if (orderDetailsInfo != null) {
            List<OrderItem> orderItems = orderDetailsInfo.getOrderItems();
            if (orderItems != null && !orderItems.isEmpty()) {
                // The city comes from the first order item only. An empty item list or a null
                // order gives an empty string.
                return orderItems.get(0).getCity();
            }
        }
        return "";
    }


    /**
     * @param order This Method will find the total price of order
     */
    public double getOrderPrice(DetailsRef order) {
        // A null order counts as zero.
        double totalPrice = 0;
        if (order != null) {
            totalPrice = order.getTotalPrice();
        }
        return totalPrice;
    }

    public String joinLocationNames(List<OrderItem> orderItemList) {
        // Each name is followed by ", ". Trimming drops the final space, and the trailing comma is
        // then cut. Example: ["CBC", "Lipid"] gives "CBC, Lipid, ", then "CBC, Lipid,", then "CBC,
        // Lipid". An empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (OrderItem oi : orderItemList) {
            sb.append(oi.getName());
            sb.append(", ");
        }
        String locations = sb.toString().trim();
        if (locations.endsWith(",")) {
            locations = locations.substring(0, locations.length() - 1);
        }

        return locations;
    }

    public void showPreviousOrderPrice(DetailsRef orderDetailsInfo) {
        double price = getOrderPrice(orderDetailsInfo);
        // The formatted amount gets a "/-" suffix.
        previousOrderLabPrice.setText(AppUtils2.formatCurrency(getContext(), price) + "/-");
    }

    @Override
    public void showPreviousOrder(DetailsRef orderDetailsInfo) {
        // Names and price are filled only when the order has items. Date and lab details are
        // always filled; with no items the city part is empty, giving "LabName, ".
        if (orderDetailsInfo != null) {
            List<OrderItem> orderItems = orderDetailsInfo.getOrderItems();
            if (orderItems != null && !orderItems.isEmpty()) {
                showPreviousOrderItems(orderItems);
                showPreviousOrderPrice(orderDetailsInfo);
            }
            String orderDate = formatOrderDate(orderDetailsInfo);
            previousOrderDate.setText(orderDate);
            String cityName = getPreviousOrderCity(orderDetailsInfo);
            previousOrderLabDetails.setText(orderDetailsInfo.getLabName() + ", " + cityName);
        }
    }

    @Override
    public void openCitySelection() {
        Analytics2.trackEvent(DownloadMessages.CHANGE_LOCATION_CLICKED);
        presenter.logEvent("BAT Location Changed");
        // CITY_CHANGE tells the selection screen the city is being changed. The result is handled
        // in onCityResult.
        Intent intent = new Intent(this, LocalitySelectionActivity.class);
        intent.putExtra("CITY_CHANGE", true);
        localityLauncher.launch(intent);
    }

    @Override
    public void restartCitySelection() {
        Analytics2.trackEvent(DownloadMessages.CHANGE_LOCATION_CLICKED);
        // Starts city selection from scratch and finishes this screen, so any result goes nowhere
        // here. For a deep link it forwards the flag, the state and the value matching that state.
        Intent intent = new Intent(this, LocalitySelectionActivity.class);
        if (presenter != null && presenter.isDeepLink()) {
            intent.putExtra(StringConstants2.IS_DEEP_LINK, true);
            // State 1 forwards the package id, 2 the selected filters and 3 the search query. Any
            // other state forwards only the flag and the state.
            if (presenter.getDeepLinkState() == 1) {
                intent.putExtra("packageId", presenter.getPackageId());
            } else if (presenter.getDeepLinkState() == 2) {
                intent.putExtra("selected_filters", (Serializable) presenter.getSelectedFilters());
            } else if (presenter.getDeepLinkState() == 3) {
                intent.putExtra("search_query", presenter.getSearchQuery());
            }
            intent.putExtra("deep_link_state", presenter.getDeepLinkState());
        }
        startActivity(intent);
        finish();
    }

    public final void setCityHeader(City selectedCity) {
        // The title changes only when the name has text; otherwise the old title stays. The
        // subtitle is shown only when a locality is present.
        if (selectedCity != null) {
            if (StringUtils.hasText(selectedCity.getName())) {
                toolbarTitle.setText(selectedCity.getName());
            }
            if (StringUtils.hasText(selectedCity.getLocality())) {
                toolbarSubtitle.setText(selectedCity.getLocality());
                toolbarSubtitle.setVisibility(View.VISIBLE);
            } else {
                toolbarSubtitle.setVisibility(View.GONE);
            }
        }

    }

    public final void handleAddMoreLabs(Intent intent) {
        // Opens the package list only when the data carries addMoreLabs=true and a cart instance
        // exists.
        if (intent != null && intent.getBooleanExtra("addMoreLabs", false) && Cart.getInstance() != null) {
            //Add on activity was successful
            addMoreLabs();
        }
    }

    public final void setNoInternetVisible(boolean flag) {
        // true hides the text and false shows it. Callers pass true just before retrying a load.
        if (flag)
            noInternetText.setVisibility(View.GONE);
        else
            noInternetText.setVisibility(View.VISIBLE);
    }

    public final void handleDeepLinkExtras(Intent intent) {
        // The flag's value, not only its presence, decides whether the other deep-link extras are
        // read. A missing key leaves the presenter's value unchanged.
        boolean visibility = intent.getBooleanExtra(StringConstants2.IS_DEEP_LINK, false);
        if (presenter != null) {
            presenter.setDeepLink(visibility);
        }
        if (visibility) {
            if (intent.hasExtra("packageId")) {
                // The -1 default is used only if the extra exists but cannot be read as an int.
                int packageId = intent.getIntExtra("packageId", -1);
                if (presenter != null) {
                    presenter.setPackageId(packageId);
                }
            }
            if (intent.hasExtra("selected_filters")) {
                // The filters arrive as a raw Map, exactly as restartCitySelection and
                // openFilteredPackageList put them in.
                Map filterMap = (Map) intent.getSerializableExtra("selected_filters");
                if (presenter != null) {
                    presenter.setSelectedFilters(filterMap);
                }
            }
            if (intent.hasExtra("deep_link_state")) {
                int state = intent.getIntExtra("deep_link_state", -1);
                if (presenter != null) {
                    presenter.setDeepLinkState(state);
                }
            }
            if (intent.hasExtra("search_query")) {
                String searchQuery = intent.getStringExtra("search_query");
                if (presenter != null) {
                    presenter.setSearchQuery(searchQuery);
                }
            }
            if (intent.hasExtra("cityName")) {
                String cityName = intent.getStringExtra("cityName");
                if (presenter != null) {
                    presenter.setCityName(cityName);
                }
            }
        }
    }

    public final void applyCitySelection(City city) {
        // Scrolls to the top and clears the search before switching city, then redraws the header
        // and reloads packages for the new city.
        if(nestedScrollView != null) {
			nestedScrollView.scrollTo(0,0);
        }
        clearSearchText();
        presenter.setSelectedCity(city);
        updateCityHeader();
        reloadPackages();

    }

    public final void scheduleSearch(String constraint) {
        // Queries of two or more trimmed characters replace any pending message 100 with a new one
        // due in 500 ms, so only the last text typed within that window is fetched. Example:
        // typing "c", "cb", "cbc" quickly sends only "cbc". Shorter text cancels the pending fetch
        // and updates the clear icon.
        if (constraint != null && !TextUtils.isEmpty(constraint.trim()) && constraint.trim().length() >= 2) {
            String query = constraint.trim();
            handler.removeMessages(100);
            Message msg = Message.obtain(handler, 100, query);
            handler.sendMessageDelayed(msg, 500);
            Logger3.debug(" >>>>>>>>> input taken >>>> " + query);
        } else {
            handler.removeMessages(100);
            updateCancelVisibility(constraint);
        }
    }

    // Delivers the debounced search query to the presenter
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The no-argument Handler binds to the looper of the thread that created it. The
            // activity is constructed on the main thread, so this runs on the UI thread and may
            // touch views.
            switch (msg.what) {
                case 100:
                    String query = (String) msg.obj;
                    updateCancelVisibility(query);
                    Logger3.debug(" >>>>>>>>> sending input taken >>>>" + query);
                    presenter.fetchSuggestions(query);
                    break;
                default:
                    break;
            }
        }
    };

    public final void openMyOrders() {
        // redirect_previous_state and the selected city always go along; the order-detail extras
        // are added only when an order id is pending.
        Intent orderIntent = new Intent(this, MyOrderActivity.class);
        orderIntent.putExtra("redirect_previous_state", true);
        orderIntent.putExtra("selectedCity", presenter.getSelectedCity());
        addPendingOrderExtras(orderIntent);

        orderLauncher.launch(orderIntent);
    }

    public final void addPendingOrderExtras(Intent orderIntent) {
        // pendingOrderId is cleared after use, so a later All orders tap opens the plain list.
        if (StringUtils.hasText(pendingOrderId)) {
            orderIntent.putExtra("order_id", pendingOrderId);
            orderIntent.putExtra("finish_on_back_press", true);
            orderIntent.putExtra("show_order_detail", true);
            orderIntent.putExtra("finishOnBackPress", finishOnBackPress);
            pendingOrderId = "";
        }
    }

    public void openOrderDetail(String orderId) {
        if (StringUtils.hasText(orderId)) {
            // An empty id, a null presenter or no selected city makes this a no-op.
            if (presenter == null || presenter.getSelectedCity() == null)
                return;
            Intent orderIntent = new Intent(this, MyOrderActivity.class);
            orderIntent.putExtra("order_id", orderId);
            orderIntent.putExtra("selectedCity", presenter.getSelectedCity());
            orderIntent.putExtra("show_order_detail", true);
            orderIntent.putExtra("finish_on_back_press", true);
            orderIntent.putExtra("finishOnBackPress", finishOnBackPress);

            orderLauncher.launch(orderIntent);
        }
    }

    public void showReorderDialog() {
        Cart ub = Cart.getInstance();
        // The message depends on whether the cart already holds items. Confirming asks the
        // presenter to clear the cart and reorder.
        String msgReorder = ub != null && ub.getItemCount() > 0 ? LocalizedStrings.getInstance().getString("MESSAGE_PACKAGE_MISMATCH_WITH_CART_AND_CITY") : LocalizedStrings.getInstance().getString("MESSAGE_REORDER_CART_AND_CITY_PROCEED");
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                if (previousOrder != null) {
                    presenter.clearCartAndReorder(previousOrder);
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }
        }, 28, msgReorder);
    }

    @Override
    public void confirmCartCityUpdate() {
        // The network is checked before showing the dialog and again on confirm, since
        // connectivity can change while the dialog is open.
        if (AppUtils2.isNetworkAvailable(this)) {
            ConfirmDialog.show(this, new ActivityCallback() {
                @Override
                public void onPositiveClick() {

                    if (AppUtils2.isNetworkAvailable(PopularConditionPackageActivity.this)) {
                        Cart cart = Cart.getInstance();
                        // Sends the current cart items so the presenter can move them to the
                        // selected city.
                        presenter.updateCartCity(PopularConditionPackageActivity.this, cart.getCartItems());
                    } else {
                        showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onNegativeClick() {

                }

                @Override
                public void onNeutralClick() {

                }
            }, 25);
        } else {
            showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void searchPackages(String query) {
        // Requires at least two characters. Callers pass trimmed text, so no trimming is done
        // here. Offline, a toast is shown instead.
        if (StringUtils.hasText(query) && query.length() >= 2) {
            if (AppUtils2.isNetworkAvailable(this)) {
                // Carries only the query, unlike suggestions picked from the list, which also
                // carry an id and type.
                Suggestion suggestion = new Suggestion();
                suggestion.setQuery(query);
                presenter.searchSuggestion(suggestion);
            } else {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    @Override
    public void showPackageDetails(CartItem packageInfo, boolean shouldFocus) {
        openPackageDetailsWithState(packageInfo, shouldFocus);
    }

    public final void openPackageDetails(CartItem packageInfo) {
        // The deep-link flag is passed only for a deep link in state 1, which is the
        // single-package case.
        if (AppUtils2.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, PackageDetailsActivity.class);
            intent.putExtra("selectedPackage", packageInfo);
            intent.putExtra("selected_city_name", presenter.getSelectedCity());
            if (presenter.isDeepLink() && presenter.getDeepLinkState() == 1)
                intent.putExtra(StringConstants2.IS_DEEP_LINK, presenter.isDeepLink());
            packageDetailsLauncher.launch(intent);
        } else
            showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void openPackageDetailsWithState(CartItem packageInfo, boolean shouldFocus) {
        // Unlike openPackageDetails, this skips the network check. The flag is added when
        // shouldFocus is set and the state is 1, with whatever value isDeepLink returns.
        Intent intent = new Intent(this, PackageDetailsActivity.class);
        intent.putExtra("selectedPackage", packageInfo);
        intent.putExtra("selected_city_name", presenter.getSelectedCity());
        if (shouldFocus && presenter.getDeepLinkState() == 1)
            intent.putExtra(StringConstants2.IS_DEEP_LINK, presenter.isDeepLink());
        packageDetailsLauncher.launch(intent);
    }

    @Override
    public Context getContext() {
        // Lets dialog callbacks and the presenter get this activity as a Context.
        return this;
    }

}
