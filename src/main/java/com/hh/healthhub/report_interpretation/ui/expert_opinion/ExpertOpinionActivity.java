/*
 * Runs a screen where the user picks a speciality or a provider: a four-column speciality grid, a
 * search box with debounced suggestions, a partner list fragment and a card for the previous
 * order. On create it binds the views, injects the bridge and the loading dialog, reads the title
 * and order id extras, and builds the views. It then registers itself as the bridge's listener and
 * shows progress while asking the bridge to refresh. Data comes back through the ExpertOpinionView
 * callbacks: showSpecialities fills the grid and reloads the fragment, onOrderLoaded fills the
 * order card, and showSuggestions fills the dropdown. Each text edit goes through SearchHandler,
 * which delivers only the last query typed within the delay to the adapter. Picked items and
 * searches open other screens through an activity-result launcher, and a result that reports no
 * internet restores the results and refreshes.
 */
package com.hh.healthhub.report_interpretation.ui.expert_opinion;

import static java.util.Objects.nonNull;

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
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.fragment.PartnersListFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import unnamed.AppUtils2;
import unnamed.ActivityModule2;
import unnamed.OrderUpdate;
import unnamed.ReportInterpretationComponent;
import unnamed.DateUtils3;
import unnamed.EmptyStateHelper;
import unnamed.ExpertOpinionView;
import unnamed.HealthDateFormatter;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger;
import unnamed.ReportBridge;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ScreenNames;
import unnamed.SpecialityAdapter;
import unnamed.StringUtils;
import unnamed.SuggestionAdapter;
import unnamed.SuggestionItem;
import androidx.activity.result.contract.ActivityResultContracts;

public class ExpertOpinionActivity extends NewAbstractBaseActivity implements ExpertOpinionView, PartnersListFragment.OnTitleReceivedListener {

    /**
     * Debounce delay, in milliseconds, between the last text change and the delivery of the query
     * message, so a burst of keystrokes ends in one setQuery call.
     */
    private static final int ITEM_SELECT_DELAY = 500; // Milliseconds.
    /**
     * The 'what' code of the delayed query message; afterTextChanged removes pending messages with
     * this code before it posts a new one.
     */
    private static final int UPDATE_QUERY = 897;
    /**
     * Minimum trimmed length for posting a query or accepting a keyboard search: "a" is ignored
     * and "ab" is sent.
     */
    private static final int MIN_SEARCH_LENGTH = 2;
    /**
     * Prefix for the log line written when a debounced query reaches the handler.
     */
    private static final String USER_ENTERED = "USER ENTERED:::->>>>>>>>>>";

    @BindView(R.id.search_edit_text)
    public UbuntuRegularAutoCompleteTextView searchAutoCompleteView;
    @BindView(R.id.tv_speciality_title)
    public TextView tvSpecialityTitle;
    @BindView(R.id.speciality_list)
    public RecyclerView specialityRecyclerView;
    @BindView(R.id.searchLayout)
    public RelativeLayout searchLayout;
    @BindView(R.id.suggestionPB)
    public ProgressBar suggestionProgressBar;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mToolbarTitle)
    public TextView mToolbarTitle;
    @BindView(R.id.mEmptyLayout)
    public FrameLayout mEmptyLayout;
    @BindView(R.id.cancelIcon)
    public ImageView cancelIconView;
    @BindView(R.id.speciality_container)
    public LinearLayout ll_speciality_container;
    @BindView(R.id.partner_list_container)
    public LinearLayout ll_partner_list_container;

    @BindView(R.id.partner_title)
    public TextView partnerTitle;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.previous_order_container)
    public LinearLayout previous_order_container;
    @BindView(R.id.previous_order_date)
    public TextView previous_order_date;
    @BindView(R.id.previous_order_name)
    public TextView previous_order_name;
    @BindView(R.id.previous_order_lab_details)
    public TextView previous_order_lab_details;
    @BindView(R.id.previous_order_lab_price)
    public TextView previous_order_lab_price;
    @BindView(R.id.all_order_btn)
    public TextView all_order_btn;
    @BindView(R.id.detail_btn)
    public TextView detail_btn;
    @BindView(R.id.reorder_btn)
    public TextView reorder_btn;
    @BindView(R.id.previous_order_title)
    public TextView previous_order_title;

    /**
     * Injected in onCreate by the component, so it is null until inject has run; every loading,
     * analytics and search decision below goes through it.
     */
    @Inject
    public ReportBridge tracker;
    /**
     * List handed to the speciality adapter when it is built; showSpecialities passes later data
     * through setItems, not through this list.
     */
    public final List<SpecialityBean> specialities = new ArrayList<>();

    public SuggestionAdapter searchAdapter;
    public Unbinder unbinder;
    /**
     * Set to true by showEmptyState and never reset in this class; it is forwarded as an extra to
     * the partner list and partner details screens.
     */
    public boolean internetNotAvailable;
    /**
     * Created in initViews before any text watcher can post to it; it holds the activity only
     * weakly.
     */
    public SearchHandler searchHandler;
    public SpecialityAdapter specialityAdapter;
    /**
     * The order last bound by bindPreviousOrder; the detail button does nothing while this is
     * null.
     */
    public OrderUpdate previousOrder;
    public String title;
    /**
     * Order id taken from the launch intent and consumed, by being set to empty, the first time
     * orders are opened with it, so it opens them at most once.
     */
    public String orderId;
    /**
     * Replaced together with searchAdapter each time setupSearchView runs; showSuggestions and
     * clearSuggestions copy the adapter's current items into it.
     */
    public SuggestionFilter resultsFilter;

    @Inject
    public LoadingDialog progressDialog;

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the result API requires; results of launches made through it arrive in onPartnerListResult.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPartnerListResult
    );

    /**
     * Kept in a field so the cancel icon is always given this same listener instance.
     */
    public final View.OnClickListener cancelClickListener = this::onCancelClick;


    /**
     * Opens the orders list only while a network is connected; otherwise shows the localized
     * connectivity toast and stays on this screen.
     */
    @OnClick
    public void onAllOrderButtonClicked() {
        if (AppUtils2.isNetworkConnected(this))
            openAllOrders();
        else
            AppUtils2.showShortToast(getAppContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Opens the detail of the order shown on the card; before any order has loaded the tap is
     * ignored.
     */
    @OnClick
    public void onDetailButtonClicked() {
        if (null != previousOrder)
            openOrder(previousOrder.getOrderId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_opinion);
        unbinder = ButterKnife.bind(this);
        ReportInterpretationComponent.builder()
                .activityModule(new ActivityModule2(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
        readIntentExtras();
        initViews();
        ScreenNames.companion.logScreen(76);
        registerAnalyticsListener();
        startLoading();
        tracker.showMessage("SO Mainpage Loaded", "SO Mainpage Loaded");
    }

    /**
     * Guards against showing the dialog twice and against showing it on a finishing activity,
     * whose window may already be going away.
     */
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
        tracker.clearResults();
        try {
            unbinder.unbind();
        } catch (Exception e) {
            Logger.log("Unable to unbind views.");
        }
    }

    /**
     * Missing extras leave title and orderId null; setToolbarTitle then falls back to the
     * localized default name.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (nonNull(intent)) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("order_id")) {
                orderId = intent.getStringExtra("order_id");
            }
        }
    }

    public final void initViews() {
        // The handler comes first because the text watcher set up in setupSearchBox posts messages
        // to it.
        searchHandler = new SearchHandler(this);
        setupToolbar();
        setupSpecialityList();
        setupSearchBox();
        previous_order_title.setText(LocalizedStrings.getInstance().getString("PREVIOUS_ORDER"));
        all_order_btn.setText(LocalizedStrings.getInstance().getString("ALL_ORDER"));
        detail_btn.setText(LocalizedStrings.getInstance().getString("SEE_DETAILS"));
        reorder_btn.setText(LocalizedStrings.getInstance().getString("REORDER"));
        reorder_btn.setVisibility(View.GONE);
        tvSpecialityTitle.setText(LocalizedStrings.getInstance().getString("POPULAR_SPECIALITIES"));
        partnerTitle.setText(LocalizedStrings.getInstance().getString("POPULAR_PROVIDERS"));
    }

    public final void setupSpecialityList() {
        specialityAdapter = new SpecialityAdapter(this, specialities);
        setupSpecialityClicks();
        // Four columns; nested scrolling is off, so the grid moves with the surrounding
        // NestedScrollView instead of scrolling by itself.
        specialityRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        specialityRecyclerView.setNestedScrollingEnabled(false);
        specialityRecyclerView.setItemAnimator(new DefaultItemAnimator());
        specialityRecyclerView.setAdapter(specialityAdapter);
    }

    public final void setupToolbar() {
        setToolbarTitle(title);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    public final void setupSearchBox() {
        searchAutoCompleteView.setHint(LocalizedStrings.getInstance().getString("SEARCH_SPECIALITY_PROVIDER"));
        searchAutoCompleteView.setCursorVisible(false);
        // Waits for the first pre-draw, when the container has its measured width, sizes the
        // dropdown from it, then removes itself; returning false skips drawing that one frame.
        searchLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updateDropDownSize(searchLayout);
                searchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        updateCancelIconVisibility(searchAutoCompleteView.getEditableText().toString());
        setupSearchView();
        cancelIconView.setOnClickListener(cancelClickListener);
        updateCancelIconVisibility(searchAutoCompleteView.getEditableText().toString());
        setupSearchView();
        searchAutoCompleteView.setOnTouchListener(this::onSearchTouch);
        searchAutoCompleteView.setOnEditorActionListener(this::onSearchEditorAction);
    }

    /**
     * A touch requests focus, shows the cursor and makes the field focusable; returning false lets
     * the view still handle the touch. onResume turns focusability off, so a touch is how the
     * field becomes editable again.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        searchAutoCompleteView.requestFocus();
        searchAutoCompleteView.setCursorVisible(true);
        searchAutoCompleteView.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Accepts either the keyboard's search action or an Enter key. Text shorter than two trimmed
     * characters is not consumed, so default handling runs; otherwise the search is logged, the
     * partner list opens with the text as search tag and no speciality, and the box is cleared.
     */
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (searchAutoCompleteView != null && searchAutoCompleteView.getText().toString().trim().length() >= MIN_SEARCH_LENGTH) {
                AppUtils2.hideKeyboard(this, searchAutoCompleteView);
                HashMap<String, Object> params = new HashMap<>();
                params.put("Search Text", searchAutoCompleteView.getText().toString().trim());
                tracker.trackEvent("SO Mainpage Search Clicked", params, 
                    "SO Mainpage Search Clicked", searchAutoCompleteView.getText().toString().trim());
                openPartnerList(null, searchAutoCompleteView.getText().toString().trim());
                searchAutoCompleteView.setText("");
                return true;
            }
        }
        return false;
    }

    /**
     * Width is the container width minus one dimension, offset is another dimension; for example a
     * 1000 px container and a 64 px difference give a 936 px dropdown.
     */
    public final void updateDropDownSize(RelativeLayout container) {
        searchAutoCompleteView.setDropDownWidth((int) (container.getWidth() - container.getResources().getDimension(R.dimen.search_drop_down_width_diff)));
        searchAutoCompleteView.setDropDownHorizontalOffset((int) container.getResources().getDimension(R.dimen.search_drop_down_horizantal_off_set));
    }

    /**
     * Visible only when the trimmed text is non-empty: "ab" shows the icon, "   " and null hide
     * it.
     */
    public final void updateCancelIconVisibility(CharSequence aChar) {
        if (nonNull(aChar) && !StringUtils.isEmptyOrNull(aChar.toString().trim()) && aChar.toString().trim().length() > 0)
            setCancelIconVisibility(View.VISIBLE);
        else
            setCancelIconVisibility(View.GONE);
    }

    /**
     * Shows the blocking dialog, then asks the bridge to refresh; reloadData asks for the same
     * refresh without the dialog.
     */
    public final void startLoading() {
        showProgress();
        tracker.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume makes the field non-focusable and hides the cancel icon, so the user must
        // touch the field before typing again.
        searchAutoCompleteView.setFocusable(false);
        cancelIconView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (HealthHubApplication.shouldFinishOnBackPress()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Records the offline state, dismisses progress, hides the scrolling results and shows the
     * internet error in the empty layout. onOrderLoaded, or a launched screen returning a true
     * offline flag, brings the results back.
     */
    public void showEmptyState() {
        internetNotAvailable = true;
        dismissProgress();
        setResultsVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR);
    }

    @Override
    public void showError(String message) {
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public void showNoInternet() {
        showEmptyState();
    }

    @Override
    public void showSuggestions(List<SuggestionItem> items) {
        // With an empty box the incoming items are dropped, so suggestions for an old query never
        // show under a cleared field. The filter snapshot is refreshed before the notify so it
        // matches the adapter.
        if (TextUtils.isEmpty(searchAutoCompleteView.getText().toString().trim())) {
            searchAdapter.clearItems();
        } else {
            searchAdapter.replaceItems(items);
        }
        resultsFilter.captureAdapterResults();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSpecialities(List<SpecialityBean> items) {
        // An empty list hides only the speciality section; the partner fragment is reloaded and
        // shown in both cases. The fragment found at pager_fragment must be a
        // PartnersListFragment, or the cast fails.
        if (items.isEmpty()) {
            setSpecialityContainerVisibility(View.GONE);
        } else {
            setSpecialityContainerVisibility(View.VISIBLE);
            specialityAdapter.setItems(items);
            specialityAdapter.notifyDataSetChanged();
        }
        PartnersListFragment fragment = (PartnersListFragment) getSupportFragmentManager().findFragmentById(R.id.pager_fragment);
        fragment.reloadPartners();
        setPartnerListVisibility(View.VISIBLE);
        // A pending order id from the launch intent is acted on only after specialities have
        // arrived.
        openOrderIfPending();
    }

    public final void setupSpecialityClicks() {
        if (nonNull(specialityAdapter)) {
            specialityAdapter.setClickListener(this::onSpecialityClicked);
        }
    }

    @Override
    public void setPreviousOrderVisibility(int visibility) {
        previous_order_container.setVisibility(visibility);
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(getAppContext());
    }

    /**
     * openAllOrders passes the id through putOrderExtras, which already empties it; the reset here
     * keeps it consumed either way.
     */
    public final void openOrderIfPending() {
        if (StringUtils.hasText(orderId)) {
            openAllOrders();
            orderId = "";
        }
    }

    @Override
    public void onOrderLoaded(OrderUpdate alert) {
        if (nonNull(alert)) {
            EmptyStateHelper.hideEmptyState(mEmptyLayout);
            setResultsVisibility(View.VISIBLE);
            setPreviousOrderVisibility(View.VISIBLE);
            bindPreviousOrder(alert);
        }
    }

    public final void bindPreviousOrder(OrderUpdate alert) {
        if (null != alert) {
            this.previousOrder = alert;
            previous_order_name.setText(alert.getName());
            // The price is shown only when its whole-number part is non-zero: "0.75" casts to 0
            // and shows the no-price text, while "250.5" is shown formatted as 250.5.
            if (!StringUtils.isEmptyOrNull(alert.getPrice()) && (int) Double.parseDouble(alert.getPrice()) != 0) {
                previous_order_lab_price.setText(getString(R.string.rs_with_slash_float, Double.parseDouble(alert.getPrice())));
            } else {
                previous_order_lab_price.setText(getString(R.string.rs_no_price_with_slash));
            }
            // createdAt is read as milliseconds since the epoch.
            String date = formatOrderDate(alert.getCreatedAt());
            previous_order_date.setText(date);
            previous_order_lab_details.setText(alert.getName());
        }
    }

    @Override
    public void openPartnerList(SpecialityBean item, String searchTag) {
        Intent intent = new Intent(this, PartnerListActivity.class);
        if (null != item)
            intent.putExtra("SPECIALITY_INFO", item);
        if (!TextUtils.isEmpty(searchTag))
            intent.putExtra("SEARCH_TAG", searchTag);
        intent.putExtra("INTERNET_NOT_AVAILABLE", internetNotAvailable);
        activityLauncher.launch(intent);
    }

    

    /**
     * Handles the same offline-return case as onPartnerListResult, for a RESULT_OK result
     * delivered with request code 105.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 105:
                    if (data != null && data.hasExtra("INTERNET_NOT_AVAILABLE") && data.getBooleanExtra("INTERNET_NOT_AVAILABLE", false)) {
                        setResultsVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        reloadData();
                    }
                    break;
            }
        }
    }

    /**
     * Acts only when the result is RESULT_OK and carries a true offline flag: the results view
     * comes back, the empty layout hides and the data is refreshed.
     */
    private void onPartnerListResult(ActivityResult activity) {
        if (Activity.RESULT_OK == activity.getResultCode()) {
            if (activity.getData() != null && activity.getData().hasExtra("INTERNET_NOT_AVAILABLE") && activity.getData().getBooleanExtra("INTERNET_NOT_AVAILABLE", false)) {
                setResultsVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                reloadData();
            }
        }
    }

    public final void reloadData() {
        tracker.refresh();
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    private void onCancelClick(View view) {
        clearSearchText();
    }

    /**
     * Logs the service type and speciality name, then hands the chosen speciality to the bridge
     * instead of opening a screen directly.
     */
    private void onSpecialityClicked(View view, SpecialityBean speciality) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Service Type", "Second Opinion");
        params.put("Specialty Name", speciality.getSpecialityName());
        tracker.logEvent("Specialties Clicked", params, 
            "Specialties Clicked", "Second Opinion" + ", " + speciality.getSpecialityName());
        tracker.showSpeciality(speciality);
    }

    /**
     * An empty or null id is ignored; the inherited finishOnBackPress value is passed on next to
     * the fixed flag.
     */
    public final void openOrder(String orderId) {
        if (!StringUtils.isEmptyOrNull(orderId)) {
            Intent intent = new Intent(this, MyOrderActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("show_order_detail", true);
            intent.putExtra("finish_on_back_press", true);
            intent.putExtra("finishOnBackPress", finishOnBackPress);
            startActivity(intent);
        }
    }

    /**
     * Order extras are added only while a pending order id exists; otherwise the orders screen
     * opens with just the previous-state flag.
     */
    public final void openAllOrders() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("redirect_previous_state", true);
        putOrderExtras(intent);
        startActivity(intent);
    }

    /**
     * Consumes orderId: after one call with an id, a second call adds nothing.
     */
    public final void putOrderExtras(Intent intent) {
        if (StringUtils.hasText(orderId)) {
            intent.putExtra("order_id", orderId);
            intent.putExtra("finish_on_back_press", true);
            intent.putExtra("finishOnBackPress", finishOnBackPress);
            intent.putExtra("should_show_order_detail", true);
            orderId = "";
        }
    }

    /**
     * The filter is created before the adapter so any snapshot taken later has an object to fill;
     * the adapter is attached last, after its listeners.
     */
    public final void setupSearchView() {
        resultsFilter = new SuggestionFilter();
        searchAdapter = new SuggestionAdapter(this);
        searchAutoCompleteView.setOnItemClickListener(itemClickListener);
        searchAutoCompleteView.addTextChangedListener(searchTextWatcher);
        searchAutoCompleteView.setAdapter(searchAdapter);
    }

    /**
     * Setting empty text also fires the watcher, which cancels any pending query and hides the
     * cancel icon; the adapter and filter snapshot are then emptied.
     */
    public final void clearSearchText() {
        if (nonNull(searchAutoCompleteView)) {
            searchAutoCompleteView.setText("");
            clearSuggestions();
        }
    }

    /**
     * Drives the debounce: every edit may clear suggestions at once, and a query is delivered only
     * after typing pauses.
     */
    public final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Under three trimmed characters the adapter is cleared and its filter reset. With
            // exactly two characters a query is still posted in afterTextChanged, but the list is
            // emptied on each edit.
            if (searchAutoCompleteView.getText().toString().trim().length() < 3) {
                resetSpecialitySuggestions();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing pending messages first means only the last edit within the delay survives:
            // typing "ca" then "car" quickly posts "ca", replaces it with "car", and only "car"
            // reaches the handler 500 ms after the last key.
            searchHandler.removeMessages(UPDATE_QUERY);
            String userText = s.toString().trim();
            if (userText.length() >= MIN_SEARCH_LENGTH) {
                Message message = Message.obtain();
                message.what = UPDATE_QUERY;
                message.obj = userText;
                searchHandler.sendMessageDelayed(message, ITEM_SELECT_DELAY);
            } else {
                // Short text hides the cancel icon at once; for longer text the icon is updated
                // only when the handler runs.
                updateCancelIconVisibility("");
            }
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A suggestion whose label the bridge reports through hasItem is ignored; any other
            // hides the keyboard and is handled with an empty search tag.
            SuggestionItem item = searchAdapter.getItem(position);
            if (!tracker.hasItem(item.getLabel())) {
                if (searchAutoCompleteView != null)
                    AppUtils2.hideKeyboard(ExpertOpinionActivity.this, searchAutoCompleteView);
                onSuggestionSelected(item, "");
            }
        }
    };

    @Override
    public void dismissProgress() {
        // Same guards as showProgress: no dismiss on a hidden dialog or a finishing activity.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing())
            progressDialog.dismiss();
    }

    @Override
    public void showSuggestionProgress() {
        setSuggestionProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideSuggestionProgress() {
        setSuggestionProgressVisibility(View.GONE);
    }

    @Override
    public void showCancelIcon() {
        setCancelIconVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelIcon() {
        setCancelIconVisibility(View.GONE);
    }

    public final void setResultsVisibility(int visibility) {
        nestedScrollView.setVisibility(visibility);
    }

    public void setPartnerListVisibility(int partnerListVisibility) {
        ll_partner_list_container.setVisibility(partnerListVisibility);
    }

    public void setSpecialityContainerVisibility(int specialityContainerVisibility) {
        ll_speciality_container.setVisibility(specialityContainerVisibility);
    }

    /**
     * Falls back to the localized default name when the title is null or empty.
     */
    public final void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title))
            mToolbarTitle.setText(title);
        else
            mToolbarTitle.setText(LocalizedStrings.getInstance().getString("EXPERT_OPINION"));
    }

    public final void setSuggestionProgressVisibility(int visibility) {
        if (nonNull(suggestionProgressBar)) {
            suggestionProgressBar.setVisibility(visibility);
        }
    }

    public final void setCancelIconVisibility(int visibility) {
        if (nonNull(cancelIconView)) {
            cancelIconView.setVisibility(visibility);
        }
    }

    public final void registerAnalyticsListener() {
        tracker.setListener(this);
    }

    /**
     * Clearing the text first cancels any pending query through the watcher. Items the bridge
     * matches open partner details by id; any other item is turned into a speciality and opens the
     * partner list.
     */
    public final void onSuggestionSelected(SuggestionItem item, String searchTag) {
        searchAutoCompleteView.setText("");
        if (tracker.matchesFilter(item)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Search Text", item.getName());
            tracker.trackEvent("SO Mainpage Search Clicked", params, 
                "SO Mainpage Search Clicked", item.getName());
            Intent intent = new Intent(this, PartnerDetailsActivity.class);
            // The id is turned into a string and parsed as a long, so its text form must be all
            // digits.
            intent.putExtra("PARTNER_DETAILS", Long.parseLong("" + item.getId()));
            intent.putExtra("INTERNET_NOT_AVAILABLE", internetNotAvailable);
            activityLauncher.launch(intent);
        } else {
            openPartnerList(SpecialityBean.fromResponse(item), searchTag);
        }
    }

    /**
     * Unlike resetSpecialitySuggestions, this also refreshes the filter snapshot so it matches the
     * empty adapter.
     */
    public final void clearSuggestions() {
        searchAdapter.clearItems();
        resultsFilter.captureAdapterResults();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the adapter and resets its own filter, but leaves the filter snapshot as it was.
     */
    public final void resetSpecialitySuggestions() {
        searchAdapter.clearItems();
        searchAdapter.resetFilter();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Static and holding the activity through a weak reference, so a delayed message does not keep
     * a finished activity in memory.
     */
    public static class SearchHandler extends Handler {

        public final WeakReference<ExpertOpinionActivity> activityRef;

        /**
         * Built in initViews on the main thread, so its messages are handled there and may touch
         * views.
         */
        public SearchHandler(ExpertOpinionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            ExpertOpinionActivity activity = activityRef.get();
            // Messages that arrive after the activity is gone or destroyed are dropped. Otherwise
            // the text sets the cancel icon, goes to the bridge and becomes the adapter's query.
            if (nonNull(activity) && !activity.isDestroyed()) {
                String enteredText = (String) message.obj;
                Logger.log(USER_ENTERED +enteredText);
                activity.updateCancelIconVisibility(enteredText);
                activity.tracker.setExpanded(enteredText, false);
                activity.searchAdapter.setQuery(enteredText);
            }
        }
    }

    /**
     * Does no filtering: performFiltering returns the snapshot captured from the adapter and
     * publishResults ignores it, so the dropdown's contents depend only on calls that change the
     * adapter.
     */
    public class SuggestionFilter extends Filter {
        public final FilterResults results = new FilterResults();

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Do nothing.
        }

        /**
         * Updates the one FilterResults object in place, and every performFiltering call returns
         * that same object.
         */
        public void captureAdapterResults() {
            if (nonNull(searchAdapter) && null != results) {
                results.count = searchAdapter.getCount();
                results.values = searchAdapter.getItems();
            }
        }
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * The value is taken as milliseconds since the epoch and formatted with the shared slash date
     * pattern.
     */
    public String formatOrderDate(long date) {
        Date alertDate = new Date(date);
        return DateUtils3.format(alertDate, HealthDateFormatter.getInstance().dateSlashFormat);
    }

    /**
     * Called by the partner fragment; a null or empty title falls back to the default name.
     */
    @Override
    public void onTitleReceived(String title) {
        setToolbarTitle(title);
    }
}
