/*
 * Runs the book-a-test landing screen: a grid of conditions, a paged list of popular packages, a
 * card for the previous order and a search box with debounced suggestions. Data loading and
 * booking rules sit in PopularConditionPresenterImpl, which this activity creates with itself as
 * the PopularConditionView and then drives through init, fetchData and the other presenter calls.
 * The presenter answers through the view methods here, which build adapters, toggle sections and
 * open dialogs. Other screens are started with request codes 201 to 204 and 110, and
 * onActivityResult routes their results back into reloads or locality changes. The Cart singleton
 * is read for the badge count and for reorders.
 */
package com.hh.healthhub.bookATest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.PackageView;
import com.hh.healthhub.myorder.ui.orderActivity.view.MyOrderActivity;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AlertUtils;
import unnamed.AnalyticsEvents;
import unnamed.AppDialog;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BookTestConstants;
import unnamed.Cart;
import unnamed.Condition;
import unnamed.ConditionAdapter;
import unnamed.DateFormats;
import unnamed.DateUtil;
import unnamed.DialogCallback;
import unnamed.DialogUtils;
import unnamed.EcommerceTracker;
import unnamed.ErrorMessages;
import unnamed.EventTracker;
import unnamed.IntentKeys;
import unnamed.PackageInfo;
import unnamed.LoadTimeTracker;
import unnamed.LoadingDialog;
import unnamed.Locality;
import unnamed.LocalizedStrings;
import unnamed.OrderNavigation;
import unnamed.OrderedPackage;
import unnamed.PopularConditionPresenter;
import unnamed.PopularConditionPresenterImpl;
import unnamed.PopularConditionView;
import unnamed.PopularPackageAdapter;
import unnamed.PreviousOrder;
import unnamed.SearchSuggestion;
import unnamed.SearchSuggestionAdapter;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;
import unnamed.SuggestionType;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

/**
 * Acts as the presenter's view, the toolbar back handler, the listener for offers in the package
 * rows and the callback target of the suggestion adapter, so all four roles share the same fields
 * and the presenter instance.
 */
public class PopularConditionPackageActivity extends NewAbstractBaseActivity implements PopularConditionView, View.OnClickListener, PackageView.OfferClickListener, SearchSuggestionAdapter.Callback {


    public UbuntuRegularTextView connectivityErrorText;

    public TextView toolbarTitle;
    public TextView toolbarSubtitle;
    public TextView cartCountTextView;
    public RecyclerView conditionGrid;
    public RecyclerView packageList;
    public ConditionAdapter conditionAdapter;
    public PopularPackageAdapter packageAdapter;
    public NestedScrollView nestedScrollContainer;

    public LinearLayoutManager layoutManager;
    /**
     * Holds the previous order shown in the card, despite its name; the details and reorder
     * buttons and the reorder dialogs read it, and setPreviousOrder never overwrites it with null.
     */
    public PreviousOrder selectedCondition;
    public LinearLayout previousOrderContainer;
    public LinearLayout conditionContainer;
    public LinearLayout popularTestContainer;
    public TextView previousOrderName;
    public TextView previousOrderTitle;
    public TextView previousOrderDate;
    public TextView previousOrderLabDetails;
    public TextView previousOrderLabPrice;
    public LoadingDialog loadingDialog;
    public TextView allOrderButton;
    public TextView detailButton;
    public TextView reorderButton;
    public ImageView suggestionCancel;

    public AutoCompleteTextView searchBox;
    public ProgressBar searchProgressBar;
    public SearchSuggestionAdapter suggestionAdapter;
    public PackageSearchFilter suggestionFilter;

    public View cartLayout = null;
    public View toolbarWithArrow = null;
    public AppDialog dialog = null;
    public LoadTimeTracker analyticsTracker = null;
    public PopularConditionPresenter presenter;
    /**
     * True from onCreate until the first onStop; only onCreate sets it true, so after the activity
     * has been stopped once it stays false and onStart reattaches the package adapter each time.
     */
    public boolean isActive = false;
    /**
     * Order id handed to openOrders and consumed by addPendingOrderExtras, which resets it to an
     * empty string once it is copied into the orders intent.
     */
    public String pendingOrderId;

    // Requests the next page once the scroll view reaches its bottom
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Uses the last child of the scroll view because the bottom test needs the height of
            // its content.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                // The view is at the bottom when scrollY reaches content height minus viewport
                // height; with content 3000 px tall and an 800 px viewport that is scrollY >=
                // 2200, and scrollY > oldScrollY limits it to downward movement.
                if (scrollY >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) &&
                        scrollY > oldScrollY) {
                    if (layoutManager != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int pastVisiblesItems = layoutManager.getItemCount();
                        int totalItemCount = layoutManager.findFirstVisibleItemPosition();
                        // Passes, in argument order, the first visible position, the number of
                        // attached children and the adapter's item count to the presenter, which
                        // decides whether another page is needed.
                        presenter.onScrolledToBottom(totalItemCount, visibleItemCount, pastVisiblesItems);
                    }
                }
            }
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item twice because AutoCompleteTextView hands back a plain Object that
            // must be cast to SearchSuggestion.
            if (parent.getItemAtPosition(position) != null) {
                SearchSuggestion suggestion = (SearchSuggestion) parent.getItemAtPosition(position);
                if (suggestion != null) {
                    // A suggestion whose type name the presenter already has selected is not
                    // searched again, but the box is still cleared below in both cases.
                    if (!presenter.isAlreadySelected(suggestion.getTypeName())) {
                        if (searchBox != null) {
                            AppUtils.hideKeyboard(PopularConditionPackageActivity.this, searchBox);
                        }
                        presenter.searchSuggestion(suggestion);
                    }
                    // Clearing resets the text and the suggestion list so the dropdown closes
                    // after any pick.
                    clearSearch();
                }
            }
        }
    };

    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clearSearch();
        }
    };

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any edit that leaves fewer than three trimmed characters empties the dropdown; the
            // debounced request in afterTextChanged still starts at two characters, so its later
            // reply can fill the list again.
            if (searchBox.getText().toString().trim().length() < 3) {
                clearSuggestions();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                String inputText = editable.toString();
                // Every edit goes through handleTextChange, which schedules or cancels the delayed
                // fetch.
                handleTextChange(inputText);
            }
        }
    };

    // Delivers the debounced search input
    public Handler inputHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 100 is the only message handleTextChange posts, so other message codes are
            // ignored.
            if (msg.what == 100) {
                String input = (String) msg.obj;
                // The clear button is updated here as well because this message fires after typing
                // has paused for the debounce delay.
                updateClearButton(input);

                AppLogger.log(" >>>>>>>>> sending input taken >>>>" + input);
                // The presenter fetches suggestions for the trimmed text and later replies through
                // showSuggestions.
                presenter.fetchSuggestions(input);
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initPresenter must come before readIntentExtras, which stores the extras in the
        // presenter; initViews then runs initToolbar, whose updateToolbar reads the locality those
        // extras set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_selection);
        initPresenter();
        readIntentExtras();
        initViews();
        presenter.init();
        // The tracker is created only after initViews, so a loadData call made earlier finds it
        // null and skips starting the timer; the loadData at the end of onCreate starts it.
        analyticsTracker = new LoadTimeTracker();
        isActive = true;
        loadData();
    }

    public final void initViews() {

        initToolbar();
        TextView conditionsTitle = (TextView) findViewById(R.id.condition_title);
        conditionsTitle.setText(LocalizedStrings.getInstance().getString("CONDITIONS"));
        TextView popularTestsTitle = (TextView) findViewById(R.id.popular_test_title);
        popularTestsTitle.setText(LocalizedStrings.getInstance().getString("POPULAR_TESTS"));

        loadingDialog = new LoadingDialog(this);
        suggestionCancel = (ImageView) findViewById(R.id.suggestion_cancel);
        searchBox = (AutoCompleteTextView) findViewById(R.id.search_box);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_TESTS_LABS_CONDITIONS"));
        previousOrderContainer = (LinearLayout) findViewById(R.id.previous_order_container);
        nestedScrollContainer = (NestedScrollView) findViewById(R.id.nested_scroll_container);
        nestedScrollContainer.setOnScrollChangeListener(scrollListener);
        previousOrderTitle = (TextView) findViewById(R.id.previous_order_title);
        previousOrderTitle.setText(LocalizedStrings.getInstance().getString("PREVIOUS_ORDER"));
        previousOrderName = (TextView) findViewById(R.id.previous_order_name);
        previousOrderDate = (TextView) findViewById(R.id.previous_order_date);
        previousOrderLabDetails = (TextView) findViewById(R.id.previous_order_lab_details);
        previousOrderLabPrice = (TextView) findViewById(R.id.previous_order_lab_price);
        allOrderButton = (TextView) findViewById(R.id.all_order_btn);
        allOrderButton.setText(LocalizedStrings.getInstance().getString("ALL_ORDER"));
        detailButton = (TextView) findViewById(R.id.detail_btn);
        detailButton.setText(LocalizedStrings.getInstance().getString("SEE_DETAILS"));
        reorderButton = (TextView) findViewById(R.id.reorder_btn);
        reorderButton.setText(LocalizedStrings.getInstance().getString("REORDER"));
        cartLayout = findViewById(R.id.cart_layout);
        toolbarWithArrow = findViewById(R.id.ll_toolabar_with_arrow);
        cartCountTextView = (TextView) findViewById(R.id.cart_count_text_view);
        conditionGrid = (RecyclerView) findViewById(R.id.popular_condition_gird_view);
        // Four columns for the condition grid; nested scrolling is off on both lists so that the
        // outer NestedScrollView scrolls them and its scroll listener drives paging.
        conditionGrid.setLayoutManager(new GridLayoutManager(this, 4));
        conditionGrid.setNestedScrollingEnabled(false);
        packageList = (RecyclerView) findViewById(R.id.popular_package_list);
        packageList.setNestedScrollingEnabled(false);
        conditionContainer = (LinearLayout) findViewById(R.id.ll_condition_container);
        popularTestContainer = (LinearLayout) findViewById(R.id.ll_popular_test);
        // This is the same manager the scroll listener queries for its paging counts.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        packageList.setLayoutManager(layoutManager);
        connectivityErrorText = (UbuntuRegularTextView) findViewById(R.id.tvInternetNotAvailable);
        connectivityErrorText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        allOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrders(null);
            }
        });

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(AnalyticsEvents.PREVIOUS_ORDER_DETAILS_CLICK);
                presenter.setEventSource(BookTestConstants.SOURCE_PREVIOUS_ORDER);
                // selectedCondition is the order set by setPreviousOrder; openOrderDetails ignores
                // an empty order id.
                openOrderDetails(selectedCondition.getOrderId());
            }
        });

        reorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reorder acts only when a previous order with a city name and a selected locality
                // both exist.
                if (selectedCondition != null && selectedCondition.getCityName() != null && presenter.getSelectedLocality() != null) {
                    // Cities are compared ignoring case; a different city needs a network check
                    // and a confirmation dialog, the same city reorders at once with 0 as the last
                    // argument.
                    if (!selectedCondition.getCityName().equalsIgnoreCase(presenter.getSelectedLocality().getCityName())) {
                        if (AppUtils.isNetworkAvailable(PopularConditionPackageActivity.this)) {
                            confirmReorderWithCityChange();
                        } else {
                            showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    } else {
                        presenter.reorder(PopularConditionPackageActivity.this, selectedCondition, 0);
                    }
                }
            }
        });

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
        // This replaces the listener initToolbar set on the view with the same id when both
        // lookups return one view, so a tap then asks the presenter to handle the location click.
        toolbarWithArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLocationClick();
            }
        });
        initSearch();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the toolbar location view is handled; any other view id does nothing.
        switch (id) {
            case R.id.ll_toolabar_with_arrow:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes when the application asks for it or when the inherited startFromIntentFlag is
        // set; otherwise it opens the dashboard through SharedPrefs.
        if (HealthHubApplication.shouldFinishOnBack()) {
            finish();
        } else if (startFromIntentFlag) {
            finish();
        } else {
            SharedPrefs.openDashboard(PopularConditionPackageActivity.this, true, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped on the first start because the presenter attaches the adapter then; after any
        // stop isActive is false, so the adapter is reattached on each return.
        if (!isActive) {
            setPackageAdapter();
        }
        refreshPackages();
        updateCart();

        // Connectivity is checked again only while the error banner is showing, so that a restored
        // network hides it.
        if (connectivityErrorText.getVisibility() == View.VISIBLE) {
            setConnected(AppUtils.isNetworkAvailable(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The clear button is hidden on every result, whatever the request code.
        setClearButtonVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
            // 201: with no locality, or one whose city id is -1, and a live connection, the screen
            // reloads; otherwise the result may ask for more labs.
            if (requestCode == 201) {
                if (presenter != null && (presenter.getSelectedLocality() == null || presenter.getSelectedLocality().getCityId() == -1)
                        && AppUtils.isConnected(this)) {
                    setConnected(true);
                    loadData();
                } else {
                    handleAddMoreLabs(data);
                }
            } else if (requestCode == 202) {
                handleAddMoreLabs(data);
            } else if (requestCode == 203) {
                // 203 is the orders screen; a non-null result triggers a fresh fetch unless one is
                // already running.
                if (data != null && !presenter.isLoading()) {
                    presenter.fetchData();
                }
            } else if (requestCode == 110) {
                // 110 is the city change started by changeLocality; the new locality is applied
                // when its city name differs ignoring case and surrounding spaces, or when it
                // names an area.
                if (data != null) {
                    Locality selectedLocality = (Locality) data.getSerializableExtra(IntentKeys.EXTRA_LOCALITY);
                    if (presenter.getSelectedLocality() != null && StringUtils2.isNotEmpty(presenter.getSelectedLocality().getCityName()) &&
                            StringUtils2.isNotEmpty(selectedLocality.getCityName())) {
                        if (!selectedLocality.getCityName().trim().equalsIgnoreCase(presenter.getSelectedLocality().getCityName().trim()) || StringUtils2.isNotEmpty(selectedLocality.getAreaName())) {
                            onLocalityChanged(selectedLocality);
                        }
                    } else if (presenter.getSelectedLocality() == null && selectedLocality != null
                            && StringUtils2.isNotEmpty(selectedLocality.getCityName())) {
                        setConnected(true);
                        onLocalityChanged(selectedLocality);
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled child screen reloads only when there is no usable locality, the device
            // is connected and the activity has already been stopped once.
            if (presenter != null && (presenter.getSelectedLocality() == null || presenter.getSelectedLocality().getCityId() == -1)
                    && AppUtils.isConnected(this) && !isActive) {
                setConnected(true);
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Drops any pending debounced search so the handler cannot call the presenter after the
        // activity is gone.
        inputHandler.removeMessages(100);
        // hideLoading is called before super.onDestroy, where isDestroyed is still false, so its
        // guard lets the dialog be dismissed.
        hideLoading();
        super.onDestroy();
    }

    public final void loadData() {
        if (presenter != null) {
            if (analyticsTracker != null) {
                // Starts the load time measurement that stopLoadTimer later reports.
                analyticsTracker.start();
            }
            // A pending deep link is loaded through its own presenter call instead of the normal
            // fetch.
            if (presenter.isDeepLinkPending()) {
                presenter.fetchDeepLinkData();
            } else {
                presenter.fetchData();
            }
        }
    }

    public final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarSubtitle = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);
        updateToolbar();
        View toolbarWithArrow = toolbar.findViewById(R.id.ll_toolabar_with_arrow);
        // The toolbar's location view is wired to onClick here; initViews may replace this
        // listener afterwards.
        toolbarWithArrow.setOnClickListener(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout cartIconLayout = (RelativeLayout) toolbar.findViewById(R.id.cart_layout);
        cartIconLayout.setVisibility(View.VISIBLE);
    }

    public final void initPresenter() {
        presenter = new PopularConditionPresenterImpl(this);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A locality passed by the caller preselects the city before the first load.
            Locality selectedLocality = (Locality) intent.getSerializableExtra(IntentKeys.EXTRA_LOCALITY);
            if (selectedLocality != null) {
                presenter.setSelectedLocality(selectedLocality);
            }
            if (intent.hasExtra(BookTestConstants.EXTRA_IS_DEEP_LINK)) {
                handleDeepLink(intent);
            }
            if (intent.hasExtra("order_id")) {
                presenter.setOrderId(intent.getStringExtra("order_id"));
            }
        }
    }

    public final void handleDeepLink(Intent intent) {
        // The boolean stored under the deep-link key both marks the deep link in the presenter and
        // decides whether the remaining extras are read.
        boolean cityChanged = intent.getBooleanExtra(BookTestConstants.EXTRA_IS_DEEP_LINK, false);
        if (presenter != null) {
            presenter.setDeepLink(cityChanged);
        }
        if (cityChanged) {
            if (intent.hasExtra(IntentKeys.EXTRA_PACKAGE_ID)) {
                // The int read from the package id extra is stored as the presenter's package id,
                // with -1 when absent.
                int selectedCityId = intent.getIntExtra(IntentKeys.EXTRA_PACKAGE_ID, -1);
                if (presenter != null) {
                    presenter.setPackageId(selectedCityId);
                }
            }
            if (intent.hasExtra("selected_filters")) {
                Map filterParams = (Map) intent.getSerializableExtra("selected_filters");
                if (presenter != null) {
                    presenter.setSelectedFilters(filterParams);
                }
            }
            if (intent.hasExtra("deep_link_state")) {
                // The state read here selects which single deep-link value openLocalitySelection
                // forwards later: 1 for the package id, 2 for filters, 3 for the condition id.
                int deeplinkState = intent.getIntExtra("deep_link_state", -1);
                if (presenter != null) {
                    presenter.setDeepLinkState(deeplinkState);
                }
            }
            if (intent.hasExtra(IntentKeys.EXTRA_CONDITION_ID)) {
                String conditionId = intent.getStringExtra(IntentKeys.EXTRA_CONDITION_ID);
                if (presenter != null) {
                    presenter.setConditionId(conditionId);
                }
            }

            if (intent.hasExtra(IntentKeys.EXTRA_DEEP_LINK_VALUE)) {
                String packageId = intent.getStringExtra(IntentKeys.EXTRA_DEEP_LINK_VALUE);
                if (presenter != null) {
                    presenter.setDeepLinkValue(packageId);
                }
            }
        }
    }

    public final void handleAddMoreLabs(Intent intent) {
        // Only a result carrying addMoreLabs set to true opens the package listing, and only when
        // a Cart instance exists.
        if (intent != null && intent.getBooleanExtra("addMoreLabs", false)) {
            boolean hasCart = Cart.getInstance() != null;
            if (hasCart) {
                openPackageListing();
            }
        }
    }

    public final void onLocalityChanged(Locality selectedLocality) {
        // Scrolls to the top and clears the search before the new locality is stored, so old
        // suggestions and scroll position do not carry over into the reload.
        if (nestedScrollContainer != null) {
            nestedScrollContainer.scrollTo(0, 0);
        }
        clearSearch();
        presenter.setSelectedLocality(selectedLocality);
        updateToolbar();
        loadData();
    }

    @Override
    public void updateToolbar() {
        // With no selected locality the toolbar keeps whatever text it already shows.
        if (presenter.getSelectedLocality() != null) {
            showLocality(presenter.getSelectedLocality());
        }
    }

    @Override
    public void updateCartCount(int itemCount) {
        // A count of zero or less hides the badge with INVISIBLE, which keeps its space in the
        // layout; for example 3 items shows the text 3.
        if (itemCount > 0) {
            setCartCountVisibility(View.VISIBLE);
            cartCountTextView.setText("" + itemCount);
        } else {
            setCartCountVisibility(View.INVISIBLE);
        }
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
    public void showPreviousOrder(PreviousOrder condition) {
        if (condition != null) {
            List<OrderedPackage> packageList = condition.getPackages();
            // Names and price are filled only when the order has at least one package; date and
            // lab details are set in every case.
            if (packageList != null && packageList.size() > 0) {
                showPreviousOrderPackages(packageList);
                showPreviousOrderPrice(condition);
            }
            String orderDate = formatOrderDate(condition);
            previousOrderDate.setText(orderDate);
            String labName = getFirstLabAddress(condition);
            // Joins lab name and first lab address, for example lab Alpha at address Main Road
            // gives Alpha, Main Road; with no packages the address part is empty.
            String labDetail = condition.getLabName() + ", " + labName;
            previousOrderLabDetails.setText(labDetail);
        }
    }

    @Override
    public void setConditionAdapter() {
        // Attaches the adapter built in setConditions, so setConditions must run first.
        conditionGrid.setAdapter(conditionAdapter);
    }

    @Override
    public void setPackageAdapter() {
        // Reattaches the adapter built in setPackages; onStart calls it again after the activity
        // has been stopped.
        packageList.setAdapter(packageAdapter);
    }

    @Override
    public void setPopularTestsVisibility(int visibility) {
        popularTestContainer.setVisibility(visibility);
    }

    @Override
    public void refreshView() {

    }


    @Override
    public void setConditions(List<Condition> conditions) {
        // Builds a new adapter without attaching it; setConditionAdapter attaches it and
        // setConditionClickListener wires clicks.
        conditionAdapter = new ConditionAdapter(this, conditions);
    }

    @Override
    public PreviousOrder getPreviousOrder() {
        return selectedCondition;
    }

    @Override
    public void setPreviousOrder(PreviousOrder condition) {
        // A null order is ignored, so the card keeps acting on the last order it was given.
        if (condition != null) {
            selectedCondition = condition;
        }
    }

    @Override
    public void notifyConditionsChanged() {
        conditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setConditionClickListener() {
        // Without an adapter no listener is set, so this must follow setConditions.
        if (conditionAdapter != null) {
            conditionAdapter.setOnConditionClickListener(new ConditionAdapter.OnConditionClickListener() {
                @Override
                public void onConditionClick(View view, Condition condition) {

                    EventTracker.track(AnalyticsEvents.CONDITION_CLICK);
                    presenter.trackConditionClick(condition);
                    // Tracks the click twice, as a generic event and through the presenter, before
                    // the presenter decides how to open the condition.
                    presenter.openCondition(condition);
                }
            });
        }
    }

    @Override
    public void openConditionPackages(Condition condition) {
        // A condition opens the package list as if it had been picked as a condition-type search
        // suggestion.
        openPackageList(toSearchSuggestion(condition));
    }

    @Override
    public void setPackages(List<PackageInfo> labDetails) {
        // Each new list gets a fresh adapter, impression tracking for every package and this
        // activity as offer listener; it is shown once setPackageAdapter attaches it.
        packageAdapter = new PopularPackageAdapter(this, labDetails);
        trackPackageImpressions(labDetails);
        packageAdapter.setPackageListener(this);
    }

    @Override
    public void addMorePackages(List<PackageInfo> item) {
        // Paged results are tracked and appended to the existing adapter, so setPackages must have
        // run before.
        trackPackageImpressions(item);
        packageAdapter.addItems(item);
    }

    @Override
    public void clearCart() {
        Cart cart = Cart.getInstance();
        cart.clear();
    }

    @Override
    public void addPackageAt(int position) {
        // The position indexes the presenter's package list, and its element is cast to
        // PackageInfo.
        PackageInfo labTest = (PackageInfo) presenter.getPackages().get(position);
        if (labTest != null) {
            addToCart(labTest);
        }
    }

    @Override
    public void onPackageClick(int position, PackageInfo labTest) {
        trackPackageClick(labTest);
        openPackageDetails(labTest);
    }

    @Override
    public void showPackageDetails(PackageInfo labTest, boolean popularCondition) {
        startPackageDetails(labTest, popularCondition);
    }

    @Override
    public void showClearButton() {
        setClearButtonVisibility(View.VISIBLE);
    }

    @Override
    public void showListLoader() {
        packageAdapter.showLoadingFooter();
    }

    @Override
    public void hideListLoader() {
        packageAdapter.hideLoadingFooter();
    }

    @Override
    public void hideClearButton() {
        setClearButtonVisibility(View.GONE);
    }

    @Override
    public void showConnectivityError() {
        setConnected(false);
    }

    @Override
    public void onServerError() {
        showConnectivityError();
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it is not already up and the activity is not finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a visible dialog and only while the activity is not destroyed.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showMessage(this, message);
    }

    @Override
    public void showAlert(String message) {
        // A single OK button; every callback is empty, so the alert only informs.
        AlertUtils.showAlert(this, message, LocalizedStrings.getInstance().getString("OK"), new DialogCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }


    @Override
    public void bookPackage(PackageInfo labDetails) {
        // A single package is booked through the same list based presenter call used for several
        // packages.
        ArrayList<PackageInfo> orderList = new ArrayList<PackageInfo>();
        orderList.add(labDetails);
        presenter.bookPackages(this, orderList);
    }

    @Override
    public void updateCart() {
        refreshCartCount();
    }

    @Override
    public void refreshPackages() {
        if (packageAdapter != null) {
            packageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void confirmProceedWithCart() {
        // Network is checked before the dialog and again on its positive action, because the
        // connection can drop while the dialog is open.
        if (AppUtils.isNetworkAvailable(this)) {
            Activity activity = this;
            DialogUtils.showDialog(activity, new DialogCallback() {
                @Override
                public void onPositive() {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        Cart cart = Cart.getInstance();
                        // Hands all current cart items to the presenter to replace the cart.
                        presenter.replaceCart(PopularConditionPackageActivity.this, cart.getItems());
                    } else {
                        showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                }

                @Override
                public void onRetry() {

                }

                @Override
                public void onNegative() {

                }

                @Override
                public void onDismiss() {

                }
            }, 25);
        } else {
            showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void openAllPackages() {
        Intent packageIntent = new Intent(this, PackageListActivity.class);
        packageIntent.putExtra(IntentKeys.EXTRA_LOCALITY, presenter.getSelectedLocality());
        // The filter map is cast to Serializable to fit the intent extra; all three listing
        // launches use request code 204.
        packageIntent.putExtra("selected_filters", (Serializable) presenter.getSelectedFilters());
        startActivityForResult(packageIntent, 204);

    }

    @Override
    public void openPackageListing() {
        Intent packageIntent = new Intent(this, PackageListActivity.class);
        packageIntent.putExtra(IntentKeys.EXTRA_LOCALITY, presenter.getSelectedLocality());
        startActivityForResult(packageIntent, 204);
    }

    @Override
    public void openPackageList(SearchSuggestion suggestion) {
        Intent packageIntent = new Intent(this, PackageListActivity.class);
        packageIntent.putExtra(IntentKeys.EXTRA_LOCALITY, presenter.getSelectedLocality());
        packageIntent.putExtra("packageSearchSuggestion", suggestion);
        startActivityForResult(packageIntent, 204);
    }

    @Override
    public void openOrders(String pendingOrderId)

    {
        if (AppUtils.isNetworkAvailable(this)) {
            // The id is kept only when the network is up; openMyOrders then copies it into the
            // intent through addPendingOrderExtras.
            this.pendingOrderId = pendingOrderId;
            openMyOrders();
        } else {
            showMessage(ErrorMessages.NO_INTERNET);
        }
    }

    @Override
    public void openCart() {
        CartDetailActivity.start(this, Cart.getInstance());
    }

    @Override
    public void openLocalitySelection() {
        EventTracker.track(AnalyticsEvents.CHANGE_LOCATION_CLICK);
        Intent locationIntent = new Intent(this, LocalitySelectionActivity.class);
        // Pass the deep link parameters on to the locality screen
        if (presenter.isDeepLink()) {
            locationIntent.putExtra(BookTestConstants.EXTRA_IS_DEEP_LINK, true);
            if (presenter != null) {
                // Only one value is passed per state: the package id for 1, filters for 2, the
                // condition id for 3; other states pass just the state.
                if (presenter.getDeepLinkState() == 1) {
                    locationIntent.putExtra(IntentKeys.EXTRA_PACKAGE_ID, presenter.getPackageId());
                } else if (presenter.getDeepLinkState() == 2) {
                    locationIntent.putExtra("selected_filters", (Serializable) presenter.getSelectedFilters());
                } else if (presenter.getDeepLinkState() == 3) {
                    locationIntent.putExtra(IntentKeys.EXTRA_CONDITION_ID, presenter.getConditionId());
                }
                locationIntent.putExtra("deep_link_state", presenter.getDeepLinkState());
            }
        }
        startActivity(locationIntent);
        finish();
    }

    @Override
    public void changeLocality() {
        EventTracker.track(AnalyticsEvents.CHANGE_LOCATION_CLICK);
        presenter.setEventSource(BookTestConstants.SOURCE_CHANGE_CITY);
        Intent locationIntent = new Intent(this, LocalitySelectionActivity.class);
        locationIntent.putExtra("CITY_CHANGE", true);
        // The chosen locality returns through onActivityResult with request code 110.
        startActivityForResult(locationIntent, 110);
    }

    @Override
    public void confirmReorder(String city) {
        DialogUtils.showMessageDialog(this, new DialogCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onPositive() {
                // Reorders the stored previous order with 1 as the last argument, where the
                // same-city path passes 0.
                presenter.reorder(PopularConditionPackageActivity.this, selectedCondition, 1);
            }
        }, 28, city);
    }

    @Override
    public void showToast(String message) {
        if (!StringUtils2.isEmpty(message)) {
            // Empty messages are skipped; the toast uses the application context so it does not
            // depend on this activity.
            Toast.makeText(HealthHubApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void confirmAddPackage(String city, PackageInfo labDetails, List<Integer> packageIds, String bulkOrderType, int
            packageType, int reOrder, int couponId, int source) {
        Activity activity = this;
        DialogUtils.showMessageDialog(activity, new DialogCallback() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                // On confirmation the package is added with 1 as the third argument and the given
                // source, but only when the id list is not null.
                if (packageIds != null) {
                    presenter.addPackage(PopularConditionPackageActivity.this, labDetails, 1, source);
                }

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onDismiss() {

            }
        }, 29, city);
    }


    @Override
    public void showNoInternetDialog() {
        Activity activity = this;
        DialogUtils.showDialog(activity, new DialogCallback() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onRetry() {
                // Retry hides the error banner and repeats the full load.
                setConnected(true);
                loadData();
            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onDismiss() {

            }
        }, 31);
    }

    @Override
    public void confirmRemovePackage(PackageInfo labDetail) {
        Activity activity = this;
        DialogUtils.showDialog(activity, new DialogCallback() {
            @Override
            public void onPositive() {
                // Removal needs a connection at the moment of confirmation; cancelling is only
                // tracked.
                if (AppUtils.isConnected(activity)) {
                    EventTracker.track(AnalyticsEvents.REMOVE_PACKAGE_CONFIRM);
                    presenter.removePackage(activity, labDetail);
                } else {
                    showMessage(ErrorMessages.NO_INTERNET);
                }
            }

            @Override
            public void onNegative() {
                EventTracker.track(AnalyticsEvents.REMOVE_PACKAGE_CANCEL);
            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onDismiss() {
            }
        }, 24);
    }


    @Override
    public boolean isInCart(PackageInfo labDetails) {
        Cart cart = Cart.getInstance();
        // A missing cart or package counts as not in the cart.
        return (cart != null && labDetails != null) ? cart.contains(labDetails) : false;
    }


    @Override
    public void addPackagesToCart(List<PackageInfo> packages) {
        Cart cart = Cart.getInstance();
        // A null list adds nothing but still refreshes the badge.
        int size = (packages != null) ? packages.size() : 0;
        for (int i = 0; i < size; i++) {
            List<PackageInfo> orderList = packages;
            cart.addItem(orderList.get(i));
        }
        refreshCartCount();
    }


    @Override
    public boolean isAlreadySelected(String packageName) {
        return presenter.isAlreadySelected(packageName);
    }


    @Override
    public void searchPackages(String packageName) {
        // Queries shorter than two characters are ignored, and a network check runs before the
        // presenter search.
        if (StringUtils2.isNotEmpty(packageName) && packageName.length() >= 2) {
            if (AppUtils.isNetworkAvailable(this)) {
                // The suggestion carries only the typed text, with no id or type.
                SearchSuggestion suggestion = new SearchSuggestion();
                suggestion.setSearchText(packageName);
                presenter.searchSuggestion(suggestion);
            } else {
                AppUtils.showMessage(PopularConditionPackageActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    @Override
    public void showSuggestions(List<SearchSuggestion> suggestions) {
        // If the box was cleared while the request was in flight the reply is dropped, so an empty
        // box never shows stale suggestions.
        if (TextUtils.isEmpty(searchBox.getText().toString().trim())) {
            suggestionAdapter.clear();
        } else {
            suggestionAdapter.setItems(suggestions);
        }
        // The filter's results are refreshed from the adapter before notifying, so the dropdown's
        // filter pass returns the same items.
        suggestionFilter.refresh();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideSearchProgress() {
        setSearchProgressVisibility(View.GONE);
    }

    @Override
    public void showSearchProgress() {
        setSearchProgressVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActivityDestroyed() {
        return isDestroyed();
    }

    @Override
    public void showInfoDialog(String packageName) {
        Activity activity = this;
        DialogUtils.showMessageDialog(activity, new DialogCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {

            }

            @Override
            public void onDismiss() {

            }
        }, 30, packageName);
    }

    @Override
    public void stopLoadTimer() {
        if (analyticsTracker != null) {
            analyticsTracker.stop(AnalyticsEvents.LOAD_TIME_CATEGORY, AnalyticsEvents.LOAD_TIME_SCREEN, AnalyticsEvents.LOAD_TIME_LABEL);
        }
    }


    public final void addPendingOrderExtras(Intent intent) {
        // Empty or null pending ids add nothing; otherwise the orders screen opens straight into
        // that order's detail and finishes on back.
        if (StringUtils2.isNotEmpty(pendingOrderId)) {
            intent.putExtra("order_id", pendingOrderId);
            intent.putExtra("finish_on_back_press", true);
            intent.putExtra("show_order_detail", true);
            intent.putExtra(OrderNavigation.Companion.getStartFromIntentKey(), startFromIntentFlag);
            // Resetting to an empty string makes the pending id apply to a single launch.
            pendingOrderId = "";
        }
    }


    public final void initSearch() {
        searchProgressBar = (ProgressBar) findViewById(R.id.search_suggestion_progress_bar);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_TESTS_LABS_CONDITIONS"));
        // The cursor stays hidden until the user touches the box.
        searchBox.setCursorVisible(false);
        final RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.book_test_search_layout);
        // The dropdown size depends on the laid out width of the search layout, so it is set in
        // the first pre-draw pass.
        searchLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustDropDownSize(searchLayout);
                // Removing the listener makes the sizing run once; returning false cancels this
                // one draw pass.
                searchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        suggestionCancel.setOnClickListener(clearClickListener);
        // Starts the clear button in line with any existing text.
        updateClearButton(searchBox.getEditableText().toString());

        initSuggestions();
        attachSuggestionAdapter();

        searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                searchBox.requestFocus();
                searchBox.setCursorVisible(true);
                // Returning false lets the normal touch handling continue after focus is taken.
                return false;
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard search action or an Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchBox != null) {
                        if (searchBox.getText().toString().trim().length() >= 2) {
                            AppUtils.hideKeyboard(PopularConditionPackageActivity.this, searchBox);
                            searchPackages(searchBox.getText().toString().trim());
                            // Clearing the box fires the text watcher with empty text, which
                            // cancels any pending debounced fetch and hides the clear button.
                            searchBox.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public final void adjustDropDownSize(View parent) {
        // The dropdown is the layout width minus a dimension resource, shifted by another
        // dimension resource.
        searchBox.setDropDownWidth((int) (parent.getWidth() - parent.getResources().getDimension
                (R.dimen.search_drop_down_width_diff)));
        searchBox.setDropDownHorizontalOffset((int) parent.getResources().getDimension
                (R.dimen.search_drop_down_horizantal_off_set));
    }

    public final void initSuggestions() {
        suggestionFilter = new PackageSearchFilter();
        // The adapter shares this filter, whose results mirror the adapter's own items.
        suggestionAdapter = new SearchSuggestionAdapter(this, suggestionFilter, this);
        searchBox.setOnItemClickListener(itemClickListener);
        searchBox.addTextChangedListener(searchTextWatcher);
    }

    public final void openMyOrders() {
        Intent myOrderIntent = new Intent(this, MyOrderActivity.class);
        // Uses request code 203, whose result refetches data.
        myOrderIntent.putExtra("redirect_previous_state", true);
        myOrderIntent.putExtra(IntentKeys.EXTRA_LOCALITY, presenter.getSelectedLocality());
        addPendingOrderExtras(myOrderIntent);
        startActivityForResult(myOrderIntent, 203);
    }

    public void clearSuggestions() {
        suggestionAdapter.clear();
        // The filter is refreshed after clearing so it reports zero items too.
        suggestionFilter.refresh();
        suggestionAdapter.notifyDataSetChanged();
    }

    public final void clearSearch() {
        // Setting empty text also triggers the text watcher, which empties suggestions and cancels
        // the pending fetch.
        if (searchBox != null) {
            searchBox.setText("");
            clearSuggestions();
        }
    }


    public final void attachSuggestionAdapter() {
        if (searchBox != null) {
            if (suggestionAdapter != null) {
                searchBox.setAdapter(suggestionAdapter);
            }
        }
    }

    // Debounces suggestion requests by 500 ms
    public final void handleTextChange(String inputText) {
        // Example: typing "  ab " trims to "ab", length 2, so a fetch for "ab" is posted 500 ms
        // ahead; each further edit within that time removes the earlier message first, so only the
        // last text is fetched.
        if (inputText != null && !TextUtils.isEmpty(inputText.trim()) && inputText.trim().length() >= 2) {

            inputText = inputText.trim();

            inputHandler.removeMessages(100);

            Message msg = Message.obtain(inputHandler, 100, inputText);

            inputHandler.sendMessageDelayed(msg, 500);

            AppLogger.log(" >>>>>>>>> input taken >>>> " + inputText);
        } else {
            // Shorter or blank input cancels any scheduled fetch and updates the clear button
            // directly.
            if (inputHandler.hasMessages(100)) {
                inputHandler.removeMessages(100);
            }
            updateClearButton(inputText);
        }
    }

    public final void updateClearButton(CharSequence charSequence) {
        // Hides the button for null or whitespace-only text and shows it for anything else, for
        // example " a " shows it.
        if (charSequence == null || StringUtils2.isEmpty(charSequence.toString().trim()) ||
                !(charSequence.toString().trim().length() > 0)) {
            setClearButtonVisibility(View.GONE);
        } else {
            setClearButtonVisibility(View.VISIBLE);
        }
    }


    public final void trackPackageClick(PackageInfo labTest) {
        Product labPackageObserver = new Product();
        labPackageObserver.setCategory("BAT");
        // The product uses the lab name as brand and the package id as a string.
        labPackageObserver.setBrand(labTest.getLab().getName());
        labPackageObserver.setId("" + labTest.getId());
        labPackageObserver.setName(labTest.getName());
        labPackageObserver.setPrice(labTest.getPrice());
        // Two actions are sent for one click: a click under Popular Tests and a detail under
        // Package Details, both on the BAT Listing list.
        ProductAction listingClickObserver = (new ProductAction("click")).setProductActionList("BAT Listing");
        ProductAction packageDetailObserver = (new ProductAction("detail")).setProductActionList("BAT Listing");
        String popularTestsEvent = "Popular Tests";
        EcommerceTracker.trackAction(popularTestsEvent, labPackageObserver, listingClickObserver);
        String packageDetailsEvent = "Package Details";
        EcommerceTracker.trackAction(packageDetailsEvent, labPackageObserver, packageDetailObserver);
    }

    public final void trackPackageImpressions(List<PackageInfo> list) {
        // One impression is sent per package on the BAT Listing list, for each first page and each
        // added page.
        for (PackageInfo model : list) {
            Product labPackageObserver = new Product();
            labPackageObserver.setCategory("BAT");
            labPackageObserver.setBrand(model.getLab().getName());
            labPackageObserver.setId("" + model.getId());
            labPackageObserver.setName(model.getName());
            labPackageObserver.setPrice(model.getPrice());
            String popularTestsEvent = "Popular Tests";
            EcommerceTracker.trackImpression(popularTestsEvent, labPackageObserver, "BAT Listing");
        }
    }

    public final void setCartCountVisibility(final int visibility) {
        if (cartCountTextView != null) {
            cartCountTextView.setVisibility(visibility);
        }
    }

    public void showPreviousOrderPackages(List<OrderedPackage> list) {
        String patientName = getPackageNames(list);
        previousOrderName.setText(patientName);
    }

    public void showPreviousOrderPrice(PreviousOrder condition) {
        double totalPrice = getTotalPrice(condition);
        // The formatted price gets a /- suffix.
        previousOrderLabPrice.setText(AppUtils.formatPrice(getContext(), totalPrice) + "/-");
    }

    public final void setSearchProgressVisibility(final int visibility) {
        if (searchProgressBar != null) {
            searchProgressBar.setVisibility(visibility);
        }
    }

    public final void showLocality(Locality locality) {
        if (locality != null) {
            // An empty city name leaves the title unchanged; an empty area name hides the
            // subtitle.
            if (StringUtils2.isNotEmpty(locality.getCityName())) {
                toolbarTitle.setText(locality.getCityName());
            }
            if (StringUtils2.isNotEmpty(locality.getAreaName())) {
                toolbarSubtitle.setText(locality.getAreaName());
                toolbarSubtitle.setVisibility(View.VISIBLE);
            } else {
                toolbarSubtitle.setVisibility(View.GONE);
            }
        }
    }

    public final void setClearButtonVisibility(final int visibility) {
        if (suggestionCancel != null) {
            suggestionCancel.setVisibility(visibility);
        }
    }

    /**
     * true hides the connectivity banner, false shows it.
     */
    public final void setConnected(boolean flag) {
        if (flag) {
            connectivityErrorText.setVisibility(View.GONE);
        } else {
            connectivityErrorText.setVisibility(View.VISIBLE);
        }
    }


    public final SearchSuggestion toSearchSuggestion(Condition condition) {
        SearchSuggestion item = null;
        // Returns null for a null condition; otherwise a condition-type suggestion with the
        // condition's id and name.
        if (condition != null) {
            item = new SearchSuggestion();
            item.setId(condition.getId());
            item.setName(condition.getName());
            item.setTypeId(SuggestionType.CONDITION.getTypeId());
            item.setTypeName(SuggestionType.CONDITION.getTypeName());
        }
        return item;
    }


    public void openOrderDetails(String orderId) {
        // Opens details only with a non-empty order id and a selected locality; otherwise nothing
        // happens.
        if (StringUtils2.isNotEmpty(orderId)) {
            if (presenter != null) {
                if (presenter.getSelectedLocality() != null) {
                    Intent viewOrderIntent = new Intent(this, MyOrderActivity.class);
                    viewOrderIntent.putExtra("show_order_detail", true);
                    viewOrderIntent.putExtra("order_id", orderId);
                    viewOrderIntent.putExtra(IntentKeys.EXTRA_LOCALITY, presenter.getSelectedLocality());
                    viewOrderIntent.putExtra("finish_on_back_press", true);
                    viewOrderIntent.putExtra(OrderNavigation.Companion.getStartFromIntentKey(), startFromIntentFlag);
                    startActivityForResult(viewOrderIntent, 203);
                }
            }
        }
    }

    public final void openPackageDetails(PackageInfo labTest) {
        // Requires network; the deep-link flag is forwarded only for deep-link state 1, and
        // results come back as request code 202.
        if (AppUtils.isNetworkAvailable(this)) {
            Intent labTestIntent = new Intent(this, PackageDetailsActivity.class);
            labTestIntent.putExtra(IntentKeys.EXTRA_LAB_PACKAGE, labTest);
            labTestIntent.putExtra("selected_city_name", presenter.getSelectedLocality());
            if (presenter.isDeepLink() && presenter.getDeepLinkState() == 1) {
                labTestIntent.putExtra(BookTestConstants.EXTRA_IS_DEEP_LINK, presenter.isDeepLink());
            }
            startActivityForResult(labTestIntent, 202);
        } else {
            showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    public final void startPackageDetails(PackageInfo labTest, boolean popularCondition) {

        Intent labTestIntent = new Intent(this, PackageDetailsActivity.class);
        labTestIntent.putExtra(IntentKeys.EXTRA_LAB_PACKAGE, labTest);
        labTestIntent.putExtra("selected_city_name", presenter.getSelectedLocality());
        // Unlike openPackageDetails there is no network check, and the caller's popularCondition
        // flag replaces the presenter's deep-link test.
        if (popularCondition && presenter.getDeepLinkState() == 1) {
            labTestIntent.putExtra(BookTestConstants.EXTRA_IS_DEEP_LINK, presenter.isDeepLink());
        }
        startActivityForResult(labTestIntent, 202);
    }


    public final void refreshCartCount() {
        Cart cart = Cart.getInstance();
        // No cart instance leaves the badge as it is.
        if (cart != null) {
            updateCartCount(cart.getItemCount());
        }
    }

    public void confirmReorderWithCityChange() {
        Cart cart = Cart.getInstance();
        StringBuilder message = new StringBuilder();

        // A non-empty cart gets the mismatch message, an empty one the proceed message; both lead
        // to the same confirm action.
        if (cart != null && cart.getItemCount() > 0) {
            message.append(LocalizedStrings.getInstance().getString("MESSAGE_PACKAGE_MISMATCH_WITH_CART_AND_CITY"));
        } else {
            message.append(LocalizedStrings.getInstance().getString("MESSAGE_REORDER_CART_AND_CITY_PROCEED"));
        }

        DialogUtils.showMessageDialog(this, new DialogCallback() {
            @Override
            public void onPositive() {
                // Confirmation reorders the stored previous order in the new city.
                if (selectedCondition != null) {
                    presenter.reorderInNewCity(selectedCondition);
                }
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onDismiss() {

            }

        }, 28, message.toString());
    }


    public double getTotalPrice(PreviousOrder condition) {
        double totalPrice = 0;
        // A null order gives a total of 0.
        if (condition != null) {
            totalPrice = condition.getTotalPrice();
        }
        return totalPrice;
    }

    public String getFirstLabAddress(PreviousOrder condition) {
        String packageName = "";
        if (condition != null) {
            List<OrderedPackage> packageList = condition.getPackages();
            // Only the first package's lab address is used; no packages give an empty string.
            if (packageList != null && packageList.size() > 0) {
                OrderedPackage packageTest = packageList.get(0);
                packageName = packageTest.getLabAddress();
            }
        }
        return packageName;
    }

    public String getPackageNames(List<OrderedPackage> packageList) {
        StringBuffer packageName = new StringBuffer();
        for (OrderedPackage packageTest : packageList) {
            packageName.append(packageTest.getName() + ", ");
        }
        // Example: names A and B build "A, B, ", trimming gives "A, B," and the trailing comma is
        // cut to "A, B"; an empty list returns an empty string.
        String packageTitle = packageName.toString().trim();
        if (packageTitle.endsWith(",")) {
            packageTitle = packageTitle.substring(0, packageTitle.length() - 1);
        }
        return packageTitle;
    }


    public String formatOrderDate(PreviousOrder condition) {
        // The order date is passed to new Date, which reads it as milliseconds since the epoch.
        return DateUtil.format(new Date(condition.getOrderDate()), DateFormats.ORDER_DATE);
    }


    public final void addToCart(PackageInfo labTest) {
        if (labTest != null) {
            // Null packages are ignored; the presenter performs the cart addition.
            presenter.addToCart(this, labTest);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Filter used by the suggestion adapter that filters nothing itself: performFiltering returns
     * the shared results object that refresh fills from the adapter, so suggestions come from
     * showSuggestions and clearSuggestions.
     */
    public class PackageSearchFilter extends Filter {
        public FilterResults results = new FilterResults();

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            return results;
        }

        public void refresh() {
            if (suggestionAdapter != null) {
                if (results != null) {
                    // Copies the adapter's count and items into the shared results; a null adapter
                    // leaves them unchanged.
                    results.count = suggestionAdapter.getCount();
                    results.values = suggestionAdapter.getItems();
                }
            }
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

        }
    }


}
