/*
 * Shows a two-tab confirmation screen for the offer packages passed in the launching intent: tab 0
 * books for the signed-in user and tab 1 books for someone else. The package list and city name
 * are read first, a presenter is created, and then both detail fragments are built with the same
 * arguments and placed in a fixed two-page pager. The presenter decides which payment buttons
 * appear, resolves address text and contact numbers from address ids, and calls back through the
 * implemented view interfaces to toggle loading, error text and the main container and to open the
 * payment screens. Address changes go to an address book activity with request code 100, and the
 * result is applied to the fragment of the current tab in onActivityResult.
 */
package com.hh.healthhub.bat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.fragment.OfferPackageOtherDetailsFragment;
import com.hh.healthhub.bat.ui.fragment.OfferPackageSelfDetailsFragment;
import com.hh.healthhub.bat.ui.views.BookTestSlidingTabLayout;
import com.hh.healthhub.new_activity.activities.AddressBookActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import com.hh.healthhub.new_activity.fragments.ui.BaseFragment;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.Analytics2;
import unnamed.AlertDialogUtils;
import unnamed.AnalyticsView;
import unnamed.AppUtils2;
import unnamed.CartItem;
import unnamed.DownloadMessages;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.OfferBookingListener;
import unnamed.OfferCallback;
import unnamed.OfferPackagePresenter;
import unnamed.OfferPackageView;
import unnamed.StringUtils;
import unnamed.UserSession;

public class OfferPackageUserDetailsActivity extends NewAbstractBaseActivity implements OfferPackageView, AnalyticsView, OfferBookingListener, OfferCallback {

    /**
     * Built in createSelfFragment from the intent extras, then replaced in
     * TabPagerAdapter.instantiateItem by the instance the pager really holds; it stays null when
     * no packages were passed.
     */
    private OfferPackageSelfDetailsFragment selfDetailsFragment;

    private OfferPackageOtherDetailsFragment otherDetailsFragment;

    private ViewPager viewPager;

    /**
     * Index of the selected tab, 0 for self and 1 for others. It starts at 0 and changes only in
     * onPageSelected; getCurrentFragment and openAddressBook pick their fragment from it.
     */
    private int currentPage;

    private UbuntuRegularTextView toolbarTitle;

    private RelativeLayout payCashLayout;

    private RelativeLayout payOnlineLayout;

    private AlertDialogFragment alertDialog;

    private LoadingDialog loadingDialog;

    private View buttonSeparator;

    private RelativeLayout mainViewContainer;

    private UbuntuRegularTextView internetErrorText;

    private OfferPackagePresenter presenter;

    /**
     * Pay-on-visit handler: it may hide the keyboard, logs the event to both analytics sinks, then
     * hands over to the presenter, whose result comes back through openPayByCash.
     */
    private final View.OnClickListener payCashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (AppUtils2.isFeatureEnabled()) {
                AppUtils2.hideKeyboard(getApplicationContext(), v);
            }
            Analytics2.logEvent(DownloadMessages.PAID_BY_CASH);
            HealthHubAnalytics.getInstance().recordNamedEvent("BAT Paid By Cash");
            presenter.payByCash(getApplicationContext());
        }
    };

    /**
     * Pay-online handler; the presenter answers through openJioMoneyPayment with the gateway url.
     */
    private final View.OnClickListener payOnlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Analytics2.logEvent(DownloadMessages.PAID_ONLINE);
            HealthHubAnalytics.getInstance().recordNamedEvent("BAT Paid Online");
            presenter.payOnline(getApplicationContext());
        }
    };

    /**
     * Stays null when the intent has no "selected_package_list" extra, in which case neither
     * fragment is created.
     */
    private ArrayList<CartItem> selectedPackages;

    /**
     * Read only together with the package list; passed into the fragment arguments and into every
     * address update.
     */
    private String selectedCityName;

    /**
     * The order matters: extras must be read before the presenter and views are set up, because
     * initViews asks the presenter about selectedPackages and builds the fragments from them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_package_user_deatils);
        readIntentExtras();
        initPresenter();
        initViews();
        HealthHubAnalytics.getInstance().recordNamedEvent("BAT Confirmation Details Viewed");
    }

    private void initPresenter() {
        presenter=new OfferPackagePresenter(this);
    }

    /**
     * Creates the fragments before the adapter so getItem can return them, then sets up the
     * buttons, the pager and its tab strip.
     */
    private void initViews() {
        setupToolbar();
        createSelfFragment();
        createOtherFragment();
        loadingDialog = new LoadingDialog(this);
        buttonSeparator = findViewById(R.id.button_separator);
        payCashLayout = findViewById(R.id.payCashButtonLayout);
        payCashLayout.setOnClickListener(payCashClickListener);
        payOnlineLayout = findViewById(R.id.payOnlineButtonLayout);
        payOnlineLayout.setOnClickListener(payOnlineClickListener);

        internetErrorText = findViewById(R.id.tvInternetNotAvailable);
        mainViewContainer = findViewById(R.id.main_view_container);

        RelativeLayout buttonLayout = findViewById(R.id.button_layout);
        internetErrorText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        TextView payOnlineButton = findViewById(R.id.payOnlineButton);
        TextView payByCashButton = findViewById(R.id.payCashButton);

        if (payOnlineButton != null) {
            payOnlineButton.setText(LocalizedStrings.getInstance().getString("PAY_ONLINE"));
        }
        if (payByCashButton != null) {
            payByCashButton.setText(LocalizedStrings.getInstance().getString("PAY_ON_VISIT"));
        }

        // The whole button bar is hidden only when neither option is available; if just one is
        // missing, the bar stays and the two update calls below hide that one button.
        if (!isCashPaymentAvailable() && !isOnlinePaymentAvailable()) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // Each update also hides the separator when its option is missing, so the separator
        // remains visible only when both cash and online payment are available.
        updateOnlineButtonVisibility();
        updateCashButtonVisibility();

        viewPager = findViewById(R.id.pkgBookingViewPager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        BookTestSlidingTabLayout bookTestSlidingTabLayout = findViewById(R.id.pkgBookingSlidingTabLayout);

        // Every tab indicator gets the same colour, since getTabColor ignores the position.
        BookTestSlidingTabLayout.TabColorizer tabColorizer = new BookTestSlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return getTabColor(position);
            }

        };
        bookTestSlidingTabLayout.setDistributeEvenly(true);
        bookTestSlidingTabLayout.setCustomTabColorizer(tabColorizer);
        // attaching view pager to slidingtablelayout
        bookTestSlidingTabLayout.setViewPager(viewPager);
        bookTestSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The new index is stored first so that refreshCurrentFragment acts on the
                // fragment of the tab just selected.
                currentPage = position;
                refreshCurrentFragment();
            }
        });

        // runs once, after the pager has been laid out for the first time
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Needs a non-empty selectedPackages, because only the id of the first
                        // package is handed to the presenter.
                        presenter.setFlag(OfferPackageUserDetailsActivity.this, selectedPackages.get(0).getPackageId());
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

    }

    /**
     * The answer comes from the presenter for the whole package list; before initPresenter has run
     * it reports false, so no cash option is offered.
     */
    public boolean isCashPaymentAvailable() {
        return presenter!=null ? presenter.removeEntries(selectedPackages) :false;
    }

    /**
     * Same pattern as the cash check: false until the presenter exists, otherwise the presenter's
     * answer for the package list.
     */
    public boolean isOnlinePaymentAvailable() {
       return presenter!=null ? presenter.addEntries(selectedPackages) :false;
    }

    private void hideButtonSeparator() {
        buttonSeparator.setVisibility(View.GONE);
    }

    private void hideCashButton() {
        payCashLayout.setVisibility(View.GONE);
    }

    private void showCashButton() {
        payCashLayout.setVisibility(View.VISIBLE);
    }

    private void hideOnlineButton() {
        payOnlineLayout.setVisibility(View.GONE);
    }

    private void showOnlineButton() {
        payOnlineLayout.setVisibility(View.VISIBLE);
    }

    private int getTabColor(int position) {
        return getResources().getColor(R.color.white);
    }

    /**
     * The title goes into the custom toolbar TextView found here; the navigation arrow is routed
     * to onBackPressed, so it follows the same back handling as the system back key.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setToolbarTitle(LocalizedStrings.getInstance().getString("CONFIRMATION_DETAILS"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    private void onNavigationClick(final View v) {
        onBackPressed();
    }

    /**
     * Null or blank titles leave the current text unchanged.
     */
    private void setToolbarTitle(final String title) {
        if (toolbarTitle != null && StringUtils.hasText(title)) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Nothing is created for a null or empty list, which leaves the field null; the other-details
     * fragment below receives the same list and city.
     */
    private void createSelfFragment() {
        if (null != selectedPackages && !selectedPackages.isEmpty()) {
            selfDetailsFragment = new OfferPackageSelfDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_package_list", selectedPackages);
            bundle.putString("selected_city_name", selectedCityName);
            selfDetailsFragment.setArguments(bundle);
        }
    }

    private void createOtherFragment() {
        if (null != selectedPackages && !selectedPackages.isEmpty()) {
            otherDetailsFragment = new OfferPackageOtherDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_package_list", selectedPackages);
            bundle.putString("selected_city_name", selectedCityName);
            otherDetailsFragment
                    .setArguments(bundle);
        }
    }

    /**
     * The city name is read only when the package list extra is present, so both stay null
     * together when it is missing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("selected_package_list")) {
                this.selectedPackages = (ArrayList<CartItem>) intent.getSerializableExtra("selected_package_list");
                this.selectedCityName = intent.getStringExtra("selected_city_name");
            }
        }
    }

    private void showMessage(String message) {
        AppUtils2.showShortToast(this, message);
    }

    private void showServerError() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Starts the address book with request code 100, which onActivityResult matches; page 0 takes
     * the id from the self fragment and any other page from the other-details fragment.
     */
    private void openAddressBook() {
        final String addressId = (currentPage == 0) ? selfDetailsFragment.getProviderName() : otherDetailsFragment.getProviderName();
        final Intent intent = new Intent(this, AddressBookActivity.class);
        intent.putExtra("DEFAULT_ADDRESS_CHANGE", true);
        intent.putExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false);
        // getProviderName() returns the presenter's address id, sent as the preselected one.
        intent.putExtra("selected_address_id", addressId);
        startActivityForResult(intent, 100);
    }

    /**
     * Fragments with no address id are left unchanged.
     */
    private void applyAddressToFragment(BaseFragment fragment) {
        // The address text and contact number are both looked up by the presenter from the
        // fragment's current id and pushed back into the fragment with the selected city.
        final String addressId = fragment.getProviderName();
        if (StringUtils.hasText(addressId)) {
            String addr = presenter.getSecretValue(this, addressId);
            String contactNo = presenter.getStringValue(this, addressId);
            fragment.updateAddress(addressId, addr, selectedCityName, contactNo);
        }
    }

    /**
     * Both tabs are refreshed, not only the visible one, since an edit in the address book can
     * change the address either tab holds.
     */
    private void updateAddressInFragments() {
        if (selfDetailsFragment != null) {
            applyAddressToFragment(selfDetailsFragment);
        }
        if (otherDetailsFragment != null) {
            applyAddressToFragment(otherDetailsFragment);
        }
    }

    /**
     * Maps currentPage to its fragment: 0 gives self, 1 gives others, and any other value gives
     * null, which every caller checks.
     */
    private BaseFragment getCurrentFragment() {
        if (currentPage == 0) {
            return selfDetailsFragment;
        } else if (currentPage == 1) {
            return otherDetailsFragment;
        }
        return null;
    }

    /**
     * The container is set visible only when it is not already, so repeated requests from the
     * presenter are no-ops.
     */
    private void showMainContainer() {
        if (mainViewContainer != null && mainViewContainer.getVisibility() != View.VISIBLE) {
            mainViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideMainContainer() {
        if (mainViewContainer != null) {
            mainViewContainer.setVisibility(View.GONE);
        }
    }

    private void showInternetError() {
        if (internetErrorText != null) {
            internetErrorText.setVisibility(View.VISIBLE);
        }
    }

    private void hideInternetError() {
        if (internetErrorText != null) {
            internetErrorText.setVisibility(View.GONE);
        }
    }

    public void refreshCurrentFragment() {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.hideKeyboard();
        }
    }

    @Override
    public void showLoading() {
        // Skipped when the dialog is already up or the activity is finishing, so a show during
        // teardown does not open a window.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Back is allowed only when the current fragment's input validates; with no current fragment
     * it is always allowed.
     */
    @Override
    public boolean isBackAllowed() {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            return currentFragment.validateInput();
        }
        return true;
    }

    /**
     * Only successful results for request code 100 are handled. A returned address id takes
     * priority: its address and contact number are fetched and added to the current fragment only
     * when the address text is non-empty, logging a change event. Otherwise a true
     * IS_ADDRESS_UPDATED flag refreshes the addresses held by both fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    BaseFragment currentFragment = getCurrentFragment();
                    if (currentFragment != null) {
                        if (data != null && data.hasExtra("selected_address_id")) {
                            final String selectedAddrId = data.getStringExtra("selected_address_id");
                            if (StringUtils.hasText(selectedAddrId)) {
                                String addr = presenter.getSecretValue(this, data.getStringExtra("selected_address_id"));
                                String contactTo = presenter.getStringValue(this, data.getStringExtra("selected_address_id"));
                                if (StringUtils.hasText(addr)) {
                                    HealthHubAnalytics.getInstance().recordNamedEvent("BAT Change Address");
                                    currentFragment.addAddress(selectedAddrId, addr, selectedCityName, contactTo);
                                }
                            }

                        } else if (data != null && data.hasExtra("IS_ADDRESS_UPDATED") &&
                                data.getBooleanExtra("IS_ADDRESS_UPDATED", false)) {
                            updateAddressInFragments();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Open dialogs are dismissed here so neither outlives the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isVisible()) {
            alertDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Shows a footerless alert with the localised not-served message and an OK label; the dialog
     * is kept in alertDialog so onDestroy can dismiss it.
     */
    public void showAddressNotServedDialog(String url, String address) {
        alertDialog = AlertDialogUtils.showAlertDialogNoFooter(this, addressDialogListener, R.drawable.dialog_delete,
                LocalizedStrings.getInstance().getString("MESSAGE_NOT_SERVE_SELECTED_ADDRESS"),
                LocalizedStrings.getInstance().getString("OK"), false, false);
    }

    /**
     * Every callback is empty, so closing the not-served dialog triggers no further action.
     */
    private final ActivityCallback addressDialogListener = new ActivityCallback() {
        @Override
        public void onPositiveClick() {

        }

        @Override
        public void onNegativeClick() {

        }

        @Override
        public void onNeutralClick() {

        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Returns the current fragment's price map; the new empty map is returned only when there is
     * no current fragment.
     */
    @Override
    public Map getAnalyticsData() {
        final Map analyticsData = new HashMap();
        final BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            return currentFragment.getPriceMap();
        }
        return analyticsData;
    }

    /**
     * Fixed two-page adapter; the page order must match getCurrentFragment, with self at 0 and
     * others at 1.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(final int position) {

            if (position == 0) {
                // The self tab is titled with the user name held in UserSession.
                return UserSession.name;
            } else if (position == 1) {
                return getString(R.string.book_test_for_others);
            }
            return "";
        }

        @Override
        public Fragment getItem(final int position) {
            if (position == 0) {
                return selfDetailsFragment;
            } else if (position == 1) {
                return otherDetailsFragment;
            }
            return null;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Keeps the fields on the fragments the pager actually shows, including restored ones.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                selfDetailsFragment = (OfferPackageSelfDetailsFragment) item;
            } else if (position == 1) {
                otherDetailsFragment = (OfferPackageOtherDetailsFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Presenter callback after payOnline; a null url opens nothing.
     */
    @Override
    public void openJioMoneyPayment(String url) {
        if (url != null) {
            Intent intent = new Intent(this, JioMoneyPaymentGatewayActivity.class);
            intent.putExtra("PAY_ONLINE_USING_JIO_MONEY", url);
            startActivity(intent);
        }
    }

    /**
     * Presenter callback after payByCash; a null url opens nothing.
     */
    @Override
    public void openPayByCash(String url) {
        if (url != null) {
            Intent intent = new Intent(this, PayByCashConfirmationActivity.class);
            intent.putExtra("PAY_BY_CASH_URL", url);
            startActivity(intent);
        }

    }

    /**
     * The self fragment refreshes only its amounts while the other-details fragment refreshes
     * everything; each is skipped while still null.
     */
    @Override
    public void refreshFragments() {
        if (selfDetailsFragment != null) {
            selfDetailsFragment.refreshAmounts();
        }
        if (otherDetailsFragment != null) {
            otherDetailsFragment.refreshAll();
        }
    }

    /**
     * Recomputes cash availability from the presenter on each call; when hidden, the separator
     * goes too.
     */
    public void updateCashButtonVisibility() {
        boolean cashPaymentAvailable = isCashPaymentAvailable();
        if(cashPaymentAvailable){
            showCashButton();
        }
        else {
            hideCashButton();
            hideButtonSeparator();
        }
    }

    /**
     * Recomputes online availability from the presenter on each call; when hidden, the separator
     * goes too.
     */
    public void updateOnlineButtonVisibility() {
        boolean isOnlinePaymentAvailable = isOnlinePaymentAvailable();
        if(isOnlinePaymentAvailable ){
            showOnlineButton();
        }
        else {
            hideOnlineButton();
            hideButtonSeparator();
        }
    }



    /**
     * Fragment callback; the address book opens for whichever tab is current.
     */
    @Override
    public void onChangeAddressClicked() {
        openAddressBook();
    }

    @Override
    public void onAddressNotServed(String url, String address) {
        showAddressNotServedDialog(url, address);
    }

    /**
     * These presenter callbacks may arrive off the main thread, so each posts its view change to
     * the UI thread instead of touching views directly.
     */
    @Override
    public void showMessageOnUiThread(String message) {
        runOnUiThread(new Thread(() -> showMessage(message)));
    }

    @Override
    public void onServerErrorRequested() {
        runOnUiThread(new Thread(() -> showServerError()));
    }

    @Override
    public void onShowInternetErrorRequested() {
        runOnUiThread(() -> showInternetError());
    }

    @Override
    public void onHideInternetErrorRequested() {
        runOnUiThread(() -> hideInternetError());
    }

    @Override
    public void onHideMainContainerRequested() {
        runOnUiThread(() -> hideMainContainer());
    }

    @Override
    public void onShowMainContainerRequested() {
        runOnUiThread(() -> showMainContainer());
    }
}
