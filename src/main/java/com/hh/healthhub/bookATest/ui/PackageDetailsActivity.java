/*
 * Shows one test package and lets the user add it to the cart, order it, or open recommended
 * packages. PackageDetailsPresenterImpl does the loading and cart and order work and calls back
 * through the PackageDetailsView methods here. Each package it selects is shown in a new
 * PackageDetailsFragment that is pushed onto the back stack, and the cart badge is re-read from
 * CartManager after each return from another screen. The presenter must exist before the intent
 * extras are read, because reading them calls presenter setters. On leaving, the result intent
 * carries the filter-change and city-change flags.
 */
package com.hh.healthhub.bookATest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.fragment.PackageDetailsFragment;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.util.HashMap;
import java.util.List;

import unnamed.AlertDialogUtils;
import unnamed.City;
import unnamed.CartManager;
import unnamed.Constants;
import unnamed.DialogListener;
import unnamed.DialogUtils;
import unnamed.ErrorMessages;
import unnamed.IntentKeys;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.PackageBean;
import unnamed.PackageDetailsPresenter;
import unnamed.PackageDetailsPresenterImpl;
import unnamed.PackageDetailsView;
import unnamed.PushTopicManager;
import unnamed.RecommendedPackage;
import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.Tracker;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PackageDetailsActivity extends NewAbstractBaseActivity
        implements PackageDetailsView, PackageDetailsFragment.PackageActionListener {

    /**
     * Defaults to true and is overwritten only by the "isCartOptionAvailable" extra. It decides
     * the visibility of both the cart layout and the count badge.
     */
    public boolean cartOptionAvailable = true;

    /**
     * Set from the "isPlaceOrderOptionAvailable" extra, then kept in step with the fragment's
     * place-order state by enablePlaceOrder and disablePlaceOrder.
     */
    public boolean placeOrderOptionAvailable = true;

    /**
     * Passed to the presenter on every package load, including recommended-package loads.
     */
    public boolean showRecommended = true;

    public TextView cartCountTextView;

    public LoadingDialog progressDialog;

    /**
     * The package this screen was launched with. It stays null if the extra is missing, and it is
     * reused for reloads after request 201 and for the "package_json" extra.
     */
    public PackageBean packageBean;

    public LayoutInflater layoutInflater;

    public View cartLayout;

    public Toolbar toolbar;

    public TextView toolbarTitle;

    public View fragmentContainer;

    public PackageDetailsFragment packageDetailsFragment;

    public PackageDetailsPresenter presenter;

    public UbuntuRegularTextView noInternetTextView;

    /**
     * The package in the fragment currently on screen. onSelectedPackageChanged sets it, and
     * onBackPressed restores it from the fragment's arguments.
     */
    public PackageBean selectedPackage;

    /**
     * Becomes true the first time any package fragment is shown. After that, a request-201 result
     * no longer triggers a full reload of packageBean.
     */
    public boolean addMoreLabsRequested;

    /**
     * Set only when the user confirms the cart/city mismatch dialog, and returned as
     * "CITY_CHANGE_REQUEST" when leaving.
     */
    public boolean cityChangeRequested;

    /**
     * Set by markFilterChanged and returned as "FILTER_CHANGE_REQUEST" when leaving.
     */
    public boolean filterChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        // Must come before readIntentExtras, which calls presenter.setReferredFromOffer and
        // presenter.setSelectedCity on this instance.
        initPresenter();

        readIntentExtras();
        // initViews shows the count badge whenever the cart is enabled. refreshCartState then
        // hides it again if the cart is empty.
        initViews();

        Tracker.INSTANCE.trackScreen(78);
        // packageBean may still be null here if the launch intent had no package extra.
        presenter.loadPackageDetails(packageBean, showRecommended);
        refreshCartState();

        // Cleared after the initial load call, so only markFilterChanged calls that arrive after
        // this point are reported in the result intent.
        filterChanged = false;

        trackPackageView(packageBean);
        logPackage(packageBean);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(IntentKeys.PACKAGE)) {
                packageBean = (PackageBean) intent.getSerializableExtra(IntentKeys.PACKAGE);
            }
            if (intent.hasExtra("isCartOptionAvailable")) {
                // The default of true applies only when the key is present but holds no boolean.
                // An absent key leaves the field at its initial true.
                cartOptionAvailable = intent.getBooleanExtra(
                        "isCartOptionAvailable", true);
            }

            if (intent.hasExtra("isPlaceOrderOptionAvailable")) {
                placeOrderOptionAvailable = intent.getBooleanExtra(
                        "isPlaceOrderOptionAvailable", true);
            }

            if (intent.hasExtra(Constants.IS_REFERRED_FROM_OFFER)) {
                boolean referredFromOffer = intent.getBooleanExtra(Constants.IS_REFERRED_FROM_OFFER, false);
                presenter.setReferredFromOffer(referredFromOffer);
            }

            if (intent.hasExtra("showRecommended")) {
                showRecommended = intent.getBooleanExtra("showRecommended", true);
            }
            // Read even when the extra is absent, in which case null is passed to the presenter as
            // the selected city.
            City selectedCity = (City) intent.getSerializableExtra("selected_city_name");

            presenter.setSelectedCity(selectedCity);
        }
    }

    /**
     * CartManager.getInstance() is null-checked; when it returns null, the badge keeps its current
     * state.
     */
    public void refreshCartState() {
        CartManager cartManager = CartManager.getInstance();

        if (cartManager != null) {
            onCartCountChanged(cartManager.getCartCount());
        }
    }

    public final void initPresenter() {
        presenter = new PackageDetailsPresenterImpl(this);
    }

    public final void initViews() {
        initToolbar();
        // getContext() returns this activity, so the inflater is bound to the activity context.
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new LoadingDialog(this);
        cartCountTextView = (TextView) findViewById(R.id.cart_count_text_view);
        cartLayout = findViewById(R.id.cart_layout);
        fragmentContainer = findViewById(R.id.package_details_fragment);
        noInternetTextView = ((UbuntuRegularTextView) findViewById(R.id.tvInternetNotAvailable));
        noInternetTextView.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is told it is being left before the cart screen opens. The fragment
                // can be null if no package has been shown yet.
                if (packageDetailsFragment != null) {
                    packageDetailsFragment.onLeavePage();
                }
                CartDetailActivity.start(PackageDetailsActivity.this, CartManager.getInstance());
            }
        });

        // Runs after every view has been looked up, because the show/hide helpers silently skip
        // null views.
        updateCartVisibility();
    }

    public final void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        toolbarTitle.setText(LocalizedStrings.getInstance().getString("PACKAGE_DETAILS"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both parts follow cartOptionAvailable only. The count badge's dependence on the actual cart
     * count is applied later by onCartCountChanged.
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

    public final void showCartLayout() {
        if (cartLayout != null) {
            cartLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideCartLayout() {
        if (cartLayout != null) {
            cartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With the cart enabled, this shows the badge even for an empty cart. The following
     * refreshCartState call corrects that.
     */
    public final void updateCartCountVisibility() {
        if (!cartOptionAvailable) {
            hideCartCount();
        } else {
            showCartCount();
        }
    }

    public final void showCartCount() {
        if (cartCountTextView != null) {
            cartCountTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideCartCount() {
        if (cartCountTextView != null) {
            cartCountTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDataCleared() {

    }

    @Override
    public void showFragmentContainer() {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFragmentContainer() {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFragmentView() {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the package only after the confirmation dialog's positive button is clicked.
     * Connectivity is checked at click time, and the presenter gets the application context.
     */
    @Override
    public void checkAndAddToCart(final PackageBean packageBean) {
        DialogUtils.showDialog(this, new DialogListener() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {
                if (AppUtils.isInternetAvailable(PackageDetailsActivity.this)) {
                    presenter.addToCart(PackageDetailsActivity.this.getApplicationContext(), packageBean);
                } else {
                    showToast(ErrorMessages.NO_INTERNET);
                }
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {
            }
        }, 24);

    }

    /**
     * For example, a count of 3 with the cart enabled shows "3". A count of 0, or any count while
     * the cart option is off, hides the badge.
     */
    @Override
    public void onCartCountChanged(int cartCount) {
        if (cartCount > 0 && cartOptionAvailable) {
            cartCountTextView.setText(cartCount + "");
            showCartCount();
        } else {
            hideCartCount();
        }
    }

    @Override
    public void markFilterChanged() {
        filterChanged = true;
    }

    @Override
    public void showCartMismatchDialog() {
        CartManager cartManager = CartManager.getInstance();
        String message = cartManager != null && cartManager.getCartCount() > 0
                ? LocalizedStrings.getInstance().getString("MESSAGE_PACKAGE_MISMATCH_WITH_CART_AND_CITY")
                : LocalizedStrings.getInstance().getString("MESSAGE_REORDER_CART_AND_CITY_PROCEED");
        DialogUtils.showDialogWithMessage(this, new DialogListener() {
            @Override
            public void onNeutralClick() {
                // Nothing To Do
            }

            @Override
            public void onPositiveClick() {
                // Proceed
                cityChangeRequested = true;
                // Builds the city from selectedPackage, so a package fragment must have been
                // selected before this dialog is confirmed.
                City city = buildSelectedCity();
                presenter.changeCity(city);
            }

            @Override
            public void onNegativeClick() {
                // Do nothing and Stay.
            }

            @Override
            public void onDismiss() {
            }
        }, 33, message);
    }

    @Override
    public void openCart() {
        CartDetailActivity.start(PackageDetailsActivity.this, CartManager.getInstance());
    }

    /**
     * Shows patientJson as the confirmation message. On the positive click the order goes to the
     * presenter; testList is only checked for null and its elements are not forwarded, and the
     * fixed value 1 is passed in the presenter's seventh argument.
     */
    @Override
    public void placeOrder(String patientJson, final PackageBean packageBean, final List<Integer> testList, final String totalAmount, final int addressId, final int timeSlotId,
                           final int slotDate, final int isCollectionCenter) {
        DialogUtils.showDialogWithMessage(this, new DialogListener() {
            @Override
            public void onNeutralClick() {
                // Nothing To Do
            }

            @Override
            public void onPositiveClick() {
                if (testList != null) {
                    presenter.placeOrder(PackageDetailsActivity.this, packageBean, totalAmount, addressId, timeSlotId, slotDate, 1, isCollectionCenter);
                }
            }

            @Override
            public void onNegativeClick() {
                // Do nothing
            }

            @Override
            public void onDismiss() {
                //Nothing
            }
        }, 29, patientJson);
    }


    /**
     * Skips showing while the activity is finishing, and never shows the dialog twice.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Skips dismissing once the activity is destroyed, since the dialog's window would no longer
     * belong to a live activity.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        AppUtils.showToast(this, message);
    }

    /**
     * Hides the package fragment's container so that only the connectivity message is visible.
     */
    @Override
    public void showNoInternetView() {
        hideFragmentContainer();
        noInternetTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPackageLoaded(PackageBean packageBean) {

    }


    /**
     * Re-runs selection of the current package. Nothing happens when selectedPackage is null,
     * because openPackageDetails ignores null.
     */
    @Override
    public void retryAddToCart() {
        openPackageDetails(selectedPackage);
    }

    /**
     * Both this method and disablePlaceOrder require packageDetailsFragment to be set, which
     * happens once showPackageDetailsFragment has run.
     */
    @Override
    public void enablePlaceOrder() {
        placeOrderOptionAvailable = true;
        packageDetailsFragment.setPlaceOrderEnabled(true);
    }

    @Override
    public void disablePlaceOrder() {
        placeOrderOptionAvailable = false;
        packageDetailsFragment.setPlaceOrderEnabled(false);
    }

    @Override
    public void openPackageDetails(PackageBean packageBean) {
        if (packageBean != null) {
            presenter.selectPackage(this, packageBean);
        }

    }

    /**
     * Requires network connectivity. The recommended package's own JSON goes to the presenter
     * together with the showRecommended setting.
     */
    @Override
    public void onRecommendedPackageSelected(RecommendedPackage recommendedPackage) {
        if (AppUtils.isNetworkConnected(this)) {
            presenter.loadRecommendedPackage(recommendedPackage, showRecommended, recommendedPackage.getPackageJson());
        } else {
            showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Logs and tracks the presenter's current city, notifies the fragment that it is being left,
     * then opens the recommendation list with request code 101. Ids come from the clicked package,
     * but "package_json" comes from the package this screen was launched with.
     */
    @Override
    public void onSeeAllRecommendationsClicked(PackageBean packageBean) {
        if (packageBean != null) {

            logCurrentCity(getCityName(presenter.getSelectedCity()));

            trackCityView(getCityName(presenter.getSelectedCity()));

            if (packageDetailsFragment != null) {
                packageDetailsFragment.onLeavePage();
            }
            Intent intent = new Intent(this, RecommendedPackageListActivity.class);
            intent.putExtra(IntentKeys.CITY, presenter.getSelectedCity());
            intent.putExtra(IntentKeys.PACKAGE_ID, packageBean.getId());
            intent.putExtra(IntentKeys.CITY_ID, packageBean.getCityId());
            intent.putExtra(IntentKeys.LAB_ID, packageBean.getLabId());
            intent.putExtra(IntentKeys.CATEGORY_ID, packageBean.getCategoryId());

            // the JSON of the package this screen was opened with
            intent.putExtra("package_json", this.packageBean.toJson());
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Leaves through the same result path as pressing back on the last page.
     */
    @Override
    public void onPackageDetailsDismissed() {
        finishWithFilterResult();
    }

    @Override
    public void showMessage(String message) {
        AlertDialogUtils.showAlert(PackageDetailsActivity.this, message,
                LocalizedStrings.getInstance().getString("OK"), new DialogListener() {

                    @Override
                    public void onNeutralClick() {
                    }

                    @Override
                    public void onPositiveClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Only the negative button closes the screen. A positive click or a dismissal leaves the
     * activity open.
     */
    @Override
    public void showErrorAndFinish(String message) {
        DialogUtils.showDialogWithMessage(PackageDetailsActivity.this, new DialogListener() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {
                finish();
            }

            @Override
            public void onDismiss() {
            }
        }, 32, message);
    }

    @Override
    public void showMessageAndStay(String message) {
        DialogUtils.showDialogWithMessage(PackageDetailsActivity.this, new DialogListener() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
                // Do nothing and Stay.
            }

            @Override
            public void onDismiss() {
            }
        }, 30, message);
    }

    /**
     * For request 201 with RESULT_OK and data, "addMoreLabs" true sets the result and calls
     * finish(). finish() does not return early, so the refresh and badge update below still run.
     * Any other result code refreshes the selected package and the badge without reading data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    boolean addMoreLabs = data.getBooleanExtra(
                            "addMoreLabs", false);
                    if (addMoreLabs) {
                        finishWithAddMoreLabs(addMoreLabs);
                    }
                    if (selectedPackage != null) {
                        presenter.refreshPackage(selectedPackage);
                    }
                    updateCartBadge();
                }
            } else {
                if (selectedPackage != null) {
                    presenter.refreshPackage(selectedPackage);
                }

                updateCartBadge();
            }
            // A full reload happens only if no package fragment has ever been shown and the
            // network is available. The connectivity message is hidden first so it doesn't cover
            // the reloaded content.
            if (!addMoreLabsRequested && AppUtils.isInternetAvailable(this)) {
                noInternetTextView.setVisibility(View.GONE);
                presenter.loadPackageDetails(packageBean, showRecommended);
            }
        } else if (requestCode == 101) {
            if (selectedPackage != null) {
                presenter.refreshPackage(selectedPackage);
            }
            updateCartBadge();
        }
    }

    public final void updateCartBadge() {
        CartManager cartManager = CartManager.getInstance();
        if (cartManager != null) {
            onCartCountChanged(cartManager.getCartCount());
        }
    }

    /**
     * Returns RESULT_OK with the "addMoreLabs" flag, so the caller can tell this exit apart from a
     * normal one.
     */
    public final void finishWithAddMoreLabs(boolean addMoreLabs) {
        Intent intent = new Intent();
        intent.putExtra("addMoreLabs", addMoreLabs);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void finishWithFilterResult() {
        setResult(RESULT_OK, buildFilterResultIntent());
        finish();
    }

    /**
     * For example, if only the city was changed, the intent holds FILTER_CHANGE_REQUEST=false and
     * CITY_CHANGE_REQUEST=true.
     */
    public final Intent buildFilterResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("FILTER_CHANGE_REQUEST", filterChanged);

        intent.putExtra("CITY_CHANGE_REQUEST", cityChangeRequested);
        return intent;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each shown package adds one back-stack entry. With package A and then recommended package B
     * open there are 2 entries, so back pops to A and restores it. With 1 or 0 entries, back
     * finishes the screen with the filter result instead of popping.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            // After the immediate pop, the container holds the previous fragment, and its
            // "PackageBundle" argument restores selectedPackage.
            packageDetailsFragment = (PackageDetailsFragment) fragmentManager.findFragmentById(R.id.package_details_fragment);
            if (packageDetailsFragment != null && packageDetailsFragment.getArguments() != null) {
                selectedPackage = (PackageBean) packageDetailsFragment.getArguments().getSerializable("PackageBundle");
            }
        } else {
            finishWithFilterResult();
        }

    }

    /**
     * Sends the event only when the package has a non-empty name and a positive id.
     */
    public void trackPackageView(PackageBean packageBean) {
        if (packageBean != null) {

            if (StringUtils2.isNotEmpty(packageBean.getName()) && packageBean.getId() > 0) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Package Name", packageBean.getName());
                properties.put("Package Id", packageBean.getId());
                PushTopicManager.getInstance().trackEvent(Constants.EVENT_PACKAGE_VIEWED, properties);
            }
        }

    }

    /**
     * The event is sent even without a city; in that case its property map is empty.
     */
    public final void trackCityView(String cityName) {
        HashMap<String, Object> properties = new HashMap<>();
        if (StringUtils2.isNotEmpty(cityName)) {
            properties.put("City", cityName);
        }
        PushTopicManager.getInstance().trackEvent(Constants.EVENT_CITY_VIEWED, properties);
    }

    /**
     * Copies only the name and id of selectedPackage into a new City; a null selectedPackage
     * throws here.
     */
    public final City buildSelectedCity() {
        String cityName = selectedPackage.getCityName();
        int cityId = selectedPackage.getCityId();

        City city = new City();
        city.setCityName(cityName);
        city.setCityId(cityId);

        return city;
    }

    /**
     * Returns null for a null city, which the log and track helpers treat as empty.
     */
    public final String getCityName(City city) {
        String cityName = null;
        if (city != null) {
            cityName = city.getCityName();
        }
        return cityName;
    }

    @Override
    public void onSelectedPackageChanged(PackageBean packageBean) {
        this.selectedPackage = packageBean;
        showPackageDetailsFragment(selectedPackage);

    }

    /**
     * Marks that a fragment has been shown, then replaces the container with a new fragment. The
     * fragment's arguments carry the package under "PackageBundle", the key onBackPressed reads
     * back. addToBackStack lets back return to the previous package.
     */
    public final void showPackageDetailsFragment(PackageBean selectedPackage) {

        addMoreLabsRequested = true;

        packageDetailsFragment = new PackageDetailsFragment();
        packageDetailsFragment.setListener(this);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putSerializable("PackageBundle", selectedPackage);
        packageDetailsFragment.setArguments(bundle);

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.package_details_fragment, packageDetailsFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Logs "id , name", for example "12 , Full Body", only when the name is non-empty and the id
     * is positive.
     */
    public void logPackage(PackageBean packageBean) {
        if (packageBean != null) {

            if (StringUtils2.isNotEmpty(packageBean.getName()) && packageBean.getId() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(packageBean.getId());
                stringBuilder.append(" , ");
                stringBuilder.append(packageBean.getName());
                Logger.log(LogTags.PACKAGE_DETAILS, stringBuilder.toString());
            }

        }

    }

    /**
     * A non-empty city logs "Current City Value = <name>". A null or empty city clears the log
     * entry under that tag instead.
     */
    public final void logCurrentCity(String cityName) {
        StringBuffer sb = new StringBuffer();
        sb.append("Current City Value = ");
        if (StringUtils2.isNotEmpty(cityName)) {
            sb.append(cityName);
            Logger.log(LogTags.CURRENT_CITY, sb.toString());
        } else {
            Logger.clear(LogTags.CURRENT_CITY);

        }
    }
}
