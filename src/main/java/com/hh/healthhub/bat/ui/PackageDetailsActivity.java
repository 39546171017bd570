/*
 * Shows one test package and lets the user book it, add it to the cart or move on to recommended
 * packages. The activity reads the package, the cart and order switches and the city from its
 * intent, then asks PackageDetailsPresenterImpl to load the package. When the presenter calls
 * onPackageLoaded, a new PackageDetailsFragment holding that package is pushed into the container.
 * The presenter drives the screen through the view methods (progress, toasts, dialogs, cart count,
 * no-internet text). The fragment's user actions come back through the listener methods and are
 * forwarded to the presenter. On finish, the caller learns whether the city or a filter changed.
 */
package com.hh.healthhub.bat.ui;

import unnamed.Logger3;
import unnamed.Analytics2;
import unnamed.AppUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.fragment.PackageDetailsFragment;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AppUtils;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.City;
import unnamed.ConfirmDialog;
import unnamed.ErrorMessages;
import unnamed.HealthHubAnalytics;
import unnamed.IntentKeys;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger;
import unnamed.PackageDetailsPresenter;
import unnamed.PackageDetailsPresenterImpl;
import unnamed.PackageDetailsView;
import unnamed.PackageInfo;
import unnamed.ScreenNames;
import unnamed.StringUtils;

public class PackageDetailsActivity extends NewAbstractBaseActivity implements PackageDetailsView, PackageDetailsFragment.PackageDetailsListener {

    /**
     * cityChanged is set only when the user accepts the city mismatch dialog, and filterChanged
     * only by onFilterChanged. Both go back to the caller through buildResultIntent. cityChanged
     * starts false by field default, filterChanged by its initializer.
     */
    public boolean cityChanged,filterChanged =false;

    /**
     * Read from the isCartOptionAvailable extra. When false, the cart layout and count stay hidden
     * and updateCartCount never shows a number.
     */
    public boolean cartOptionAvailable = true;

    public PackageDetailsPresenter presenter;
    /**
     * Starts from the isPlaceOrderOptionAvailable extra; hideAddToCart and enableAddToCart
     * overwrite it and push it to the fragment.
     */
    public boolean placeOrderAvailable = true;
    /**
     * Passed with every load request, both the first load and loads of recommended packages.
     */
    public boolean showRecommended = true;

    /**
     * selectedPackage is the package from the intent and is used for the first load and its retry.
     * currentPackage is the package last loaded, or restored by back navigation, and is the one
     * refreshed, re-added to the cart and used for the mismatch city.
     */
    public CartItem selectedPackage;
    public CartItem currentPackage;

    public View cartLayout;
    public TextView cartCountText;
    public LayoutInflater layoutInflater;
    public LoadingDialog progressDialog;
    public PackageDetailsFragment detailsFragment;
    public View fragmentContainer;
    public UbuntuRegularTextView noInternetText;
    /**
     * Becomes true once a package fragment has been placed. A 201 result uses it to retry the
     * first load if that load never succeeded.
     */
    public boolean fragmentShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the presenter must exist before readIntentExtras, which writes the
        // elite flag and city into it. The views must exist before the load, whose callbacks touch
        // the progress dialog, the container and the no-internet text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        initPresenter();
        readIntentExtras();
        initViews();
        ScreenNames.companion.logScreen(78);
        presenter.loadPackageDetails(selectedPackage, showRecommended);
        refreshCartState();
        filterChanged = false;

        trackPackageViewed(selectedPackage);
        logPackageInfo(selectedPackage);
    }

    @Override
    public void showProgressDialog() {
        // Skips showing when the dialog is already up or the activity is finishing, so repeated
        // presenter calls do not stack dialogs.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Skipped once the activity is destroyed, as well as when the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String message) {
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public void showPermissionDialog(String message) {
        // Every callback is empty, so the dialog only displays the message and takes no action on
        // any button.
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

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
    public void showErrorAndFinish(String message) {
        // Only onDismiss acts: it closes the screen after the user has seen the message.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        }, 32, message);
    }

    @Override
    public void showInfoDialog(String message) {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        }, 30, message);
    }

    @Override
    public void showMismatchDialog() {

        // A cart holding at least one item gets the cart-and-city mismatch text. A missing or
        // empty cart gets the reorder text; for example, getItemCount() of 0 selects
        // MESSAGE_REORDER_CART_AND_CITY_PROCEED.
        Cart cart = Cart.getInstance();
        String message = (cart != null && cart.getItemCount() > 0) ?
                LocalizedStrings.getInstance().getString("MESSAGE_PACKAGE_MISMATCH_WITH_CART_AND_CITY") : LocalizedStrings.getInstance().getString("MESSAGE_REORDER_CART_AND_CITY_PROCEED");
        ConfirmDialog.show(this,
                new ActivityCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }

                    @Override
                    public void onPositiveClick() {
                        // The flag is recorded first, so the caller is told on finish that the
                        // city changed. The new city comes from currentPackage, so a package must
                        // already be loaded.
                        cityChanged = true;
                        City selectedCity = buildSelectedCity();
                        presenter.changeCity(selectedCity);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }, 33, message);
    }

    /**
     * Copies only the name and id of currentPackage's city into a new City. currentPackage must be
     * non-null here.
     */
    public final City buildSelectedCity(){
        String cityName = this.currentPackage.getCityName();
        int cityId = this.currentPackage.getCityId();
        City city = new City();
        city.setName(cityName);
        city.setId(cityId);
        return city;
    }

    @Override
    public void onSeeAllRecommendedClicked(CartItem item) {

        // A null item is ignored. Both log calls read the presenter's selected city, which
        // getCityName turns into null when absent.
        if (item != null) {
            logCurrentCity(getCityName(presenter.getSelectedCity()));
            trackRecommendedSeeAll(getCityName(presenter.getSelectedCity()));
            if (detailsFragment != null) {
                detailsFragment.collapseTestList();
            }
            // The ids come from item, while the package JSON comes from selectedPackage, the
            // package the screen was opened with. Request code 101 makes onActivityResult refresh
            // the current package and the cart count on return.
            Intent intent = new Intent(this, RecommendedPackageListActivity.class);
            intent.putExtra("selectedCity", this.presenter.getSelectedCity());
            intent.putExtra("packageId", item.getPackageId());
            intent.putExtra("cityId", item.getCityId());
            intent.putExtra("localityId", item.getLocalityId());
            intent.putExtra("centerId", item.getCenterId());
            intent.putExtra("package_json", selectedPackage.getPackageJson());
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onBookPackage(final CartItem item) {

        // This confirm dialog carries no message. Only the positive button acts, and it checks the
        // network first, so offline taps show a toast instead of calling the presenter.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onDismiss() {
                //Do Nothing
            }

            @Override
            public void onNeutralClick() {
                //Do Nothing
            }

            @Override
            public void onPositiveClick() {
                if (AppUtils2.isNetworkAvailable(PackageDetailsActivity.this)) {
                    presenter.bookPackage(getApplicationContext(), item);
                } else {
                    showError(ErrorMessages.NO_INTERNET);
                }
            }

            @Override
            public void onNegativeClick() {
                //Do Nothing
            }
        }, 24);
    }

    @Override
    public void submitPackageSelection(String message, final CartItem packageItem, final List<Integer> labIds, final String codeName, final int cityId, final int localityId, final int centerId, final int key) {

        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onPositiveClick() {

                // A null labIds list skips the order. Otherwise the remaining arguments go to the
                // presenter unchanged.
                if (labIds != null) {
                    presenter.placeOrder(PackageDetailsActivity.this, packageItem, codeName, cityId, localityId, centerId, 1, key);
                }
            }

            @Override
            public void onNegativeClick() {

            }
        }, 29, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // For 201, an OK result with data may close this screen with addMoreLabs. An OK result
        // without data does nothing in that branch. Any other result code still refreshes the
        // package and the cart count.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                if (dataIntent != null) {
                    boolean addMoreLabs = dataIntent.getBooleanExtra("addMoreLabs", false);
                    if (addMoreLabs) {
                        // finish() does not return early, so the refresh and cart count below
                        // still run before the screen closes.
                        finishWithAddMoreLabs(addMoreLabs);
                    }
                    if (currentPackage != null) {
                        presenter.refreshPackage(currentPackage);
                    }
                    loadCartCount();
                }
            } else {
                if (currentPackage != null) {
                    presenter.refreshPackage(currentPackage);
                }
                loadCartCount();
            }
            // If the first load never produced a fragment, for example because it found no
            // network, the load is retried once the network is back.
            if (!fragmentShown && AppUtils2.isNetworkAvailable(this)) {
                noInternetText.setVisibility(View.GONE);
                presenter.loadPackageDetails(selectedPackage, showRecommended);
            }
        } else if (requestCode == 101) {
            if (currentPackage != null) {
                presenter.refreshPackage(currentPackage);
            }
            loadCartCount();
        }
    }

    @Override
    public void hideAddToCart() {
        placeOrderAvailable = false;
        // detailsFragment is dereferenced without a check, so this call is only valid after a
        // package fragment has been shown.
        detailsFragment.setAddToCartVisible(placeOrderAvailable);
    }

    @Override
    public void enableAddToCart() {
        placeOrderAvailable = true;
        detailsFragment.setAddToCartVisible(placeOrderAvailable);
    }

    @Override
    public void updateCartCount(int count) {

        // A count shows only when it is positive and the cart option is on. For example, 3 items
        // show "3", while 0 items or a disabled cart option hide the badge.
        if (count > 0 && cartOptionAvailable) {
            cartCountText.setText(String.valueOf(count));
            showCartCount();
        } else {
            hideCartCount();
        }
    }

    @Override
    public void onPackageLoaded(CartItem item) {
        // The package is stored before the fragment is shown, so later refresh, retry and mismatch
        // handling use the newest package.
        currentPackage = item;
        showPackageFragment(item);
    }

    @Override
    public void showNoInternet() {
        // fragmentShown is left unchanged, so a later 201 result can retry the load.
        hideFragmentContainer();
        noInternetText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns only the addMoreLabs flag; the city and filter flags are not included in this
     * result.
     */
    public final void finishWithAddMoreLabs(boolean addMoreLabs) {
        Intent intent = new Intent();
        intent.putExtra("addMoreLabs", addMoreLabs);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Each extra is read only when present, so the field defaults stay otherwise. The city extra
     * is read unconditionally and handed to the presenter even when it is null.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("selectedPackage")) {

                selectedPackage = (CartItem) intent.getSerializableExtra("selectedPackage");
            }
            if (intent.hasExtra("isCartOptionAvailable")) {
                cartOptionAvailable = intent.getBooleanExtra("isCartOptionAvailable", true);
            }
            if (intent.hasExtra("isPlaceOrderOptionAvailable")) {
                placeOrderAvailable = intent.getBooleanExtra("isPlaceOrderOptionAvailable", true);
            }
            if (intent.hasExtra(IntentKeys.IS_ELITE_USER)) {
                boolean isEliteUser = intent.getBooleanExtra(IntentKeys.IS_ELITE_USER, false);
                presenter.setEliteUser(isEliteUser);
            }

            if (intent.hasExtra("showRecommended")) {
                showRecommended = intent.getBooleanExtra("showRecommended", true);
            }
            City selectedCityName = (City) intent.getSerializableExtra("selected_city_name");
            presenter.setSelectedCity(selectedCityName);
        }
    }

    public void refreshCartState() {
        loadCartCount();
    }

    public final void finishWithResult() {
        setResult(Activity.RESULT_OK, buildResultIntent());
        finish();
    }

    public final Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("FILTER_CHANGE_REQUEST", filterChanged);
        intent.putExtra("CITY_CHANGE_REQUEST", cityChanged);
        return intent;
    }

    /**
     * Without a Cart instance the badge is left as it was.
     */
    public final void loadCartCount() {
        Cart cart = Cart.getInstance();
        if (cart != null) {
            updateCartCount(cart.getItemCount());
        }
    }

    public void trackPackageViewed(CartItem pkg) {

        // Recorded only for a package with a non-empty name and a positive id.
        if (pkg != null && StringUtils.hasText(pkg.getPackageName()) && pkg.getPackageId() > 0) {

            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("Package Name", pkg.getPackageName());
            attributes.put("Package Id", pkg.getPackageId());

            HealthHubAnalytics.getInstance().recordEvent("BAT Package Details Viewed", attributes);
        }
    }

    public void logPackageInfo(CartItem pkg) {
        if (pkg != null && StringUtils.hasText(pkg.getPackageName()) && pkg.getPackageId() > 0) {
            // For example, id 12 with name X is logged as "12 , X".
            StringBuilder builder = new StringBuilder();
            builder.append(pkg.getPackageId()).append(" , ").append(pkg.getPackageName());
            Analytics2.logEvent(AnalyticsConstants.TAG_PACKAGE_DETAILS, builder.toString());
        }
    }

    /**
     * With the cart option on, this makes the count visible before any count is known. The
     * loadCartCount in onCreate then sets the count or hides it.
     */
    public final void updateCartVisibility() {
        updateCartCountVisibility();
        updateCartLayoutVisibility();
    }

    public final void updateCartLayoutVisibility() {
        if (!cartOptionAvailable) {
            hideCartLayout();
        } else {
            showCartLayout();
        }
    }

    public final void updateCartCountVisibility() {
        if (!cartOptionAvailable) {
            hideCartCount();
        } else {
            showCartCount();
        }
    }

    public final void hideCartCount() {
        if (cartCountText != null) {
            cartCountText.setVisibility(View.GONE);
        }
    }

    public final void hideCartLayout() {
        if (cartLayout != null) {
            cartLayout.setVisibility(View.GONE);
        }
    }

    public final void showCartCount() {
        if (cartCountText != null) {
            cartCountText.setVisibility(View.VISIBLE);
        }
    }

    public final void showCartLayout() {
        if (cartLayout != null) {
            cartLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFragmentContainer() {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContainer() {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishRequested() {
        finishWithResult();
    }

    @Override
    public void retryAddToCart() {
        // Uses currentPackage; when no package has loaded yet, addToCart ignores the null.
        addToCart(currentPackage);
    }

    @Override
    public void addToCart(CartItem item) {
        if (item != null) {
            presenter.addToCart(this, item);
        }
    }

    @Override
    public void openCart() {
        // Unlike the cart-icon click handler, this does not collapse the fragment's test list
        // first.
        CartDetailActivity.start(this, Cart.getInstance());
    }

    @Override
    public void onFilterChanged() {
        filterChanged = true;
    }

    @Override
    public void onRecommendationsLoaded() {}

    @Override
    public void hidePackageDetails() {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddToCart(CartItem item) {
    }

    @Override
    public void onRecommendedPackageSelected(PackageInfo packageInfo) {

        if (AppUtils2.isNetworkAvailable(this)) {
            // packageInfo must be non-null. The presenter's result arrives through
            // onPackageLoaded, which pushes a new fragment on the back stack.
            presenter.loadRecommendedPackage(packageInfo, showRecommended, packageInfo.isPanelPackage());
        } else {
            String errorMessage = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
            showError(errorMessage);
        }
    }

    public final void initViews() {

        setupToolbar();

        // The inflater comes from this activity, since getContext returns this.
        layoutInflater = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        progressDialog = new LoadingDialog(this);

        cartCountText = (TextView) findViewById(R.id.cart_count_text_view);
        cartLayout = findViewById(R.id.cart_layout);
        fragmentContainer = findViewById(R.id.package_details_fragment);
        noInternetText = (UbuntuRegularTextView) findViewById(R.id.tvInternetNotAvailable);
        String SERVER_CONNECTIVITY_ERROR = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
        noInternetText.setText(SERVER_CONNECTIVITY_ERROR);
        // The cart icon collapses the test list before opening the cart; see openCartDetails.
        cartLayout.setOnClickListener(v -> openCartDetails(v));
        updateCartVisibility();
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("PACKAGE_DETAILS"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The toolbar arrow goes through onBackPressed, so it pops earlier packages exactly as the
        // system back does.
        toolbar.setNavigationOnClickListener(v -> onNavigationBack(v));
    }

    private void onNavigationBack(View v) {
        onBackPressed();
    }

    public final void initPresenter() {
        presenter = new PackageDetailsPresenterImpl(this);
    }

    /**
     * Each call builds a new fragment and replaces the container, adding one back-stack entry per
     * loaded package. The package travels in the arguments under PackageBundle, which
     * onBackPressed reads back. commitAllowingStateLoss lets a presenter callback that arrives
     * after the state is saved still commit, and any exception is logged instead of thrown.
     */
    public final void showPackageFragment(CartItem packageDetails) {
        this.fragmentShown = true;
        detailsFragment = new PackageDetailsFragment();
        detailsFragment.setListener(this);
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PackageBundle", packageDetails);
        detailsFragment.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.package_details_fragment, detailsFragment);
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    private void openCartDetails(final View v) {

        if (detailsFragment != null) {
            detailsFragment.collapseTestList();
        }

        CartDetailActivity.start(this, Cart.getInstance());

    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // The first package's fragment is also on the back stack, hence the test against more than
        // one entry. Example: after A and then recommended B, the count is 2, so back pops to A
        // and currentPackage becomes A. The next back sees a count of 1 and finishes with the
        // result.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
            detailsFragment = (PackageDetailsFragment) fm.findFragmentById(R.id.package_details_fragment);
            if (detailsFragment != null && detailsFragment.getArguments() != null) {
                currentPackage = (CartItem) detailsFragment.getArguments().getSerializable("PackageBundle");
            }
        } else {
            finishWithResult();
        }
    }

    public final String getCityName(City city) {
        return (city != null) ? city.getName() : null;
    }

    /**
     * The City attribute is added only when the name is non-empty; the event is recorded even with
     * an empty map.
     */
    public final void trackRecommendedSeeAll(String cityName) {
        HashMap<String, Object> attrMap = new HashMap<>();
        if (StringUtils.hasText(cityName)) {
            attrMap.put("City", cityName);
        }
        HealthHubAnalytics.getInstance().recordEvent("BAT Recommended See All clicked", attrMap);
    }

    public final void logCurrentCity(String cityName) {
        StringBuilder builder = new StringBuilder();
        builder.append("Current City Value = ");
        // For example, a city named Delhi logs "Current City Value = Delhi". A missing or empty
        // name logs the event with no message.
        if (StringUtils.hasText(cityName)) {
            builder.append(cityName);
            Analytics2.logEvent("BAT Recommended See All Clicked", builder.toString());
        } else {
            Analytics2.logEvent("BAT Recommended See All Clicked");
        }
    }
}
