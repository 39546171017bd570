/*
 * Lists recommended test packages in a RecyclerView and acts as the view side of an injected
 * RecommendedPackagePresenter. In onCreate the steps run in this order: tracker, layout,
 * dependency injection, intent extras pushed into the presenter, toolbar, view wiring, the cart
 * badge and lab id, and finally presenter.loadPackages. The presenter calls back through the view
 * methods to replace or append packages, toggle the loading footer, the empty and no-internet
 * states and the progress dialog, and to open dialogs or the cart. User actions such as scrolling,
 * add, book, delete and cart taps go the other way, into the presenter. The Cart instance supplies
 * the badge count and lab id and is refreshed when child screens return.
 */
package com.hh.healthhub.bat.ui;

import unnamed.ActivityCallbackAdapter;
import unnamed.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.PackageView;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsHelper;
import unnamed.Analytics2;
import unnamed.CartItem;
import unnamed.City;
import unnamed.ComponentBuilder;
import unnamed.ConfirmDialog;
import unnamed.DownloadMessages;
import unnamed.EmptyStateHelper;
import unnamed.ActivityCallback;
import unnamed.ActivityModule4;
import unnamed.AppUtils2;
import unnamed.Cart;
import unnamed.ErrorMessages;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PackageAdapter;
import unnamed.PackageClickListener;
import unnamed.PackageInfo2;
import unnamed.RecommendedPackagePresenter;
import unnamed.RecommendedPackageView;
import unnamed.StringHelper;
import unnamed.Suggestion;

public class RecommendedPackageListActivity extends NewAbstractBaseActivity implements RecommendedPackageView,
        PackageView.OfferClickListener, PackageClickListener.Listener {

    /**
     * Provided by injection under this name; showProgressDialog and hideProgressDialog toggle it,
     * and onDestroy dismisses it so it is not left showing on a destroyed activity.
     */
    @Inject
    @Named("recommended_full_screen_dialog")
    public LoadingDialog fullScreenDialog;

    @Inject
    public RecommendedPackagePresenter presenter;

    public PackageAdapter adapter;
    public Cart cart;
    /**
     * The list handed to PackageAdapter in init; onDeleteClicked looks items up by position in
     * this field.
     */
    public ArrayList<CartItem> packages;
    public TextView cartCountView;
    public androidx.appcompat.app.AlertDialog alertDialog;

    public RecyclerView packagesRecycler;
    public LinearLayoutManager layoutManager;
    public UbuntuRegularTextView noInternetView;
    public FrameLayout emptyScreen;
    public AnalyticsHelper tracker = null;

    @Override
    public void logTrackingEvent() {
        if (tracker != null) {
            tracker.logEvent(DownloadMessages.recommendedPackagesScreen, DownloadMessages.screenLoadedAction, DownloadMessages.screenLoadedLabel);
        }
    }

    /**
     * Acts only on downward scrolls (dy > 0). It passes presenter.loadNextPage three values in
     * this order: the first visible position, the number of child views currently laid out, and
     * the adapter's total item count. The presenter decides from these whether to fetch another
     * page.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            int totalItemCount;
            int lastVisibleItem;
            int visibleItemCount;
            if (dy > 0 && layoutManager != null) {
                totalItemCount = layoutManager.getChildCount();
                visibleItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                presenter.loadNextPage(lastVisibleItem, totalItemCount, visibleItemCount);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and started before anything else in onCreate; logTrackingEvent uses it later and
        // skips logging while it is null.
        tracker = new AnalyticsHelper();
        tracker.startTracking();
        setContentView(R.layout.activity_recommended_package_list);
        // Injection has to come before readIntentExtras, which writes into presenter. init has to
        // come before refreshPackages, which reads cart. loadPackages runs last, once the
        // presenter has every id, filter and suggestion from the intent.
        injectDependencies();
        readIntentExtras();
        setupToolbar();
        init();
        refreshPackages();
        presenter.loadPackages();
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before the activity goes away so none stay attached to its
        // window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
            fullScreenDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void scrollToTop() {
        if (packagesRecycler != null) {
            packagesRecycler.scrollToPosition(0);
        }
    }

    @Override
    public List<CartItem> getSelectedPackages() {
        // Returns the adapter's whole current list, not a filtered subset.
        return adapter.getPackages();
    }

    @Override
    public void updateCartCount(int cartCount) {
        // A count of zero or less hides the badge with INVISIBLE, which keeps its layout space,
        // rather than GONE.
        if (cartCount > 0) {
            cartCountView.setText(String.valueOf(cartCount));
            setCartCountVisibility(View.VISIBLE);
        } else {
            setCartCountVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAddToCart(CartItem packageItem) {
        // presenter.addToCart takes a list, so the single package is wrapped in a new one-element
        // list.
        List<CartItem> selectedPackages = new ArrayList<>();
        selectedPackages.add(packageItem);
        presenter.addToCart(this, selectedPackages);
    }

    @Override
    public void onItemClicked(int position, CartItem packageItem) {
        // With no network the details screen is not opened and a toast is shown instead. Request
        // code 202 is matched in onActivityResult to refresh the cart, or to open the full package
        // list on return.
        if (AppUtils2.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, PackageDetailsActivity.class);
            intent.putExtra("selectedPackage", packageItem);
            intent.putExtra("selected_city_name", presenter.getSelectedCity());
            startActivityForResult(intent, 202);
            trackPackageViewed(packageItem);
            sendDetailsViewEvent(packageItem);
        } else {
            showError(LocalizedStrings.getInstance().getText("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onDeleteClicked(int position) {
        // Looks the item up by adapter position in the packages field; openPackageDetails then
        // forwards it to presenter.deletePackage.
        CartItem packageDelete = packages.get(position);
        if (packageDelete != null) {
            openPackageDetails(packageDelete);
        }
    }

    private void onCartClicked(View view) {
        presenter.openCart();
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBookPackage(CartItem packageInfo) {
        // Only the positive button acts: it checks connectivity again at click time and then
        // books; the other callbacks do nothing.
        ConfirmDialog.show(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
                if(AppUtils2.isNetworkConnected(RecommendedPackageListActivity.this)) {
                    presenter.bookPackage(RecommendedPackageListActivity.this, packageInfo);
                } else {
                    showError(ErrorMessages.networkError);
                }
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onCancel() {

            }
        }, 24);
    }

    @Override
    public void showExitConfirmation() {
        // Here the negative button finishes the activity, while the positive button and cancel
        // leave the user on this screen.
        ConfirmDialog.show(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {
                finishAllActivities();
            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onCancel() {

            }
        }, 31);
    }

    @Override
    public void openCartWithSelection() {
        CartDetailActivity.start(this, cart);
    }

    @Override
    public void openNewCart() {
        CartDetailActivity.start(this, Cart.getInstance());
    }

    @Override
    public void finishAllActivities() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With RESULT_OK from request 201 or 202 the cart is always refreshed, and when the
        // returned intent has addMoreLabs true, PackageListActivity is also opened under 204. For
        // example, details returning OK with addMoreLabs true starts the list and calls
        // refreshCart at once. A cancelled 204 refreshes the cart too; other code and result pairs
        // are ignored.
        if(resultCode == RESULT_OK) {
            if(requestCode == 201
                    || requestCode == 202) {
                if(intent != null) {
                    // A missing extra counts as false, so only an explicit true opens the package
                    // list.
                    boolean goToPackageList = intent.hasExtra("addMoreLabs")
                            ? intent.getBooleanExtra("addMoreLabs", false) : false;
                    if(goToPackageList) {
                        Intent intentNew = new Intent(this, com.hh.healthhub.bat.ui.PackageListActivity.class);
                        intentNew.putExtra("selectedCity", presenter.getSelectedCity());
                        startActivityForResult(intentNew, 204);
                    }
                }
                presenter.refreshCart();
            }
        } else if(resultCode == RESULT_CANCELED) {
            if(requestCode == 204) {
                presenter.refreshCart();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before finishing so the calling activity receives a cancel
        // result.
        setResult(RESULT_CANCELED);
        finishAllActivities();
        super.onBackPressed();
    }

    @Override
    public void confirmAndBook(String docTypeName, CartItem packageInfo, List<Integer> packageIds,
                               String localityName, int cityId, int localityId, int salesArea, boolean uniqueCartSelect) {
        ConfirmDialog.showWithMessage(this, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
                // packageIds only decides whether booking goes ahead and is not forwarded.
                // docTypeName is used only as the dialog's message argument, and the presenter
                // receives the fixed value 1 in its place.
                if (packageIds != null) {
                    presenter.confirmBooking(
                            RecommendedPackageListActivity.this,
                            packageInfo,
                            localityName,
                            cityId,
                            localityId,
                            salesArea,
                            1,
                            uniqueCartSelect);
                }
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onCancel() {

            }
        }, 29, docTypeName);
    }

    @Override
    public void addPackages(List<CartItem> packageInfos) {
        // Each package is added to the cart one by one, and the badge is recounted afterwards even
        // when the list is null.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                CartItem packageInfo = packageInfos.get(i);
                cart.addPackage(packageInfo);
            }
        }
        updateCartBadge();
    }

    public final void showToast(String text) {
        AppUtils2.showShortToast(this, text);
    }

    @Override
    public void showError(String text) {
        showToast(text);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingItems() {
        // The adapter's addNewPackage pairs with removeFooter in hideLoadingItems around each page
        // fetch.
        adapter.addNewPackage();
    }

    @Override
    public void hideLoadingItems() {
        adapter.removeFooter();
    }

    @Override
    public void appendPackages(List<CartItem> packages) {
        // Adds straight into the adapter's backing list without notifying it; notifyAdapterChanged
        // is the separate call that redraws the rows.
        if (packages != null && !packages.isEmpty() && adapter != null) {
            adapter.getPackages().addAll(packages);
        }
    }

    @Override
    public void onLoadingFinished() {
        // Passing false hides the recycler and shows the connectivity text, so loading true shows
        // the list and false shows the error view.
        setLoading(false);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showPackagesRecycler();
            hideNoInternetView();
        } else {
            hidePackagesRecycler();
            showNoInternetView();
        }
    }

    @Override
    public void setPackages(List<CartItem> packageInfos) {
        adapter.replacePackages(packageInfos);
    }

    @Override
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyScreen() {
        if (emptyScreen != null) {
            emptyScreen.setVisibility(View.VISIBLE);
            EmptyStateHelper.showEmptyState(emptyScreen, EmptyStateHelper.EmptyStateType.BOOK_TEST_NO_PACKAGES);
        }
    }

    @Override
    public void hideEmptyScreen() {
        if (emptyScreen != null) {
            emptyScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ConfirmDialog.showWithMessage(this, new ActivityCallbackAdapter() {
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
            public void onCancel() {

            }
        }, 0, message);
    }

    @Override
    public void showPermissionDialog(String message) {
        ConfirmDialog.showWithMessage(this, new ActivityCallbackAdapter() {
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
            public void onCancel() {

            }
        }, 30, message);
    }

    @Override
    public void showProgressDialog() {
        // Shows only when not already showing and the activity is not finishing, because showing a
        // dialog for a finishing activity can fail with a bad window token.
        if (fullScreenDialog != null && !fullScreenDialog.isShowing() && !isFinishing()) {
            fullScreenDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (fullScreenDialog != null && fullScreenDialog.isShowing() && !isFinishing()) {
            fullScreenDialog.dismiss();
        }
    }

    /**
     * Recounts the cart badge and passes the cart's lab, if any, to the presenter before the first
     * load.
     */
    public void refreshPackages() {
        updateCartBadge();
        loadCartItems();
    }

    public final void updateCartBadge() {
        updateCartCount(cart.getPackageCount());
    }

    public final void showNoInternetView() {
        if(noInternetView != null) {
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideNoInternetView() {
        if(noInternetView != null) {
            noInternetView.setVisibility(View.GONE);
        }
    }

    public final void showPackagesRecycler() {
        if(packagesRecycler != null) {
            packagesRecycler.setVisibility(View.VISIBLE);
        }
    }

    public final void hidePackagesRecycler() {
        if(packagesRecycler != null) {
            packagesRecycler.setVisibility(View.GONE);
        }
    }

    public final void loadCartItems() {
        // The presenter gets a lab id only when the cart already holds a lab; otherwise it keeps
        // whatever it had.
        if(cart.getLab() != null) {
            presenter.setLabId(cart.getLab().getId());
        }
    }

    public final void init() {
        cart = Cart.getInstance();
        packages = new ArrayList<>();
        emptyScreen = findViewById(R.id.empty_screen);
        packagesRecycler = findViewById(R.id.packages_recycler_view);
        noInternetView = findViewById(R.id.tvInternetNotAvailable);
        noInternetView.setText(LocalizedStrings.getInstance().getText("SERVER_CONNECTIVITY_ERROR"));
        adapter = new PackageAdapter(this, packages);
        adapter.setOfferClickListener(this);
        // The manager is kept in a field because the scroll listener reads positions and counts
        // from it.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        packagesRecycler.setLayoutManager(layoutManager);
        packagesRecycler.setAdapter(adapter);
        cartCountView = findViewById(R.id.cart_count_text_view);
        attachScrollListener();
        View cartLayout = findViewById(R.id.cart_layout);
        cartLayout.setOnClickListener(v -> onCartClicked(v));
    }

    public final void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getText("RECOMMENDED_PACKAGES"));
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // Turns off the action bar's built-in title so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    public final void attachScrollListener() {
        packagesRecycler.addOnScrollListener(scrollListener);
    }

    public final void injectDependencies() {
        ComponentBuilder.builder()
                .appComponent(((HealthHubApplication)getApplication()).getAppComponent())
                .activityModule(new ActivityModule4(this, this))
                .build()
                .inject(this);
    }

    public final void readIntentExtras() {
        final Intent extras = getIntent();
        if(extras != null) {
            // Missing numeric extras arrive as -1 and are passed to the presenter unchanged.
            // packageJson is null when absent.
            int packageId = extras.getIntExtra("packageId", -1);
            int centerId = extras.getIntExtra("centerId", -1);
            int cityId = extras.getIntExtra("cityId", -1);
            int localityId = extras.getIntExtra("localityId", -1);
            String packageJson = extras.getStringExtra("package_json");
            presenter.setPackageId(packageId);
            presenter.setCenterId(centerId);
            presenter.setLocalityId(localityId);
            presenter.setCityId(cityId);
            presenter.setPackageJson(packageJson);

            // getSerializableExtra returns null for an absent key, so the city, conditions and
            // suggestion are each set only when supplied.
            City selectedCity = (City)extras.getSerializableExtra("selectedCity");
            if(selectedCity != null) {
                presenter.setSelectedCity(selectedCity);
            }
            ArrayList selectedCondition = (ArrayList) extras.getSerializableExtra("selectedCondition");
            if(selectedCondition != null) {
                presenter.setSelectedConditions(selectedCondition);
            }
            Suggestion lab = (Suggestion) extras.getSerializableExtra("packageSearchSuggestion");
            if(lab != null) {
                presenter.setSuggestionType(lab.getType());
                presenter.setSuggestionId(lab.getId());
                presenter.setSuggestionName(lab.getName());
            }
            if(extras.hasExtra("selected_filters")) {
                Map selectedFiltersMap = (Map) extras.getSerializableExtra("selected_filters");
                // A null or empty filter map leaves the presenter's filters as they were.
                if(presenter != null && selectedFiltersMap != null && !selectedFiltersMap.isEmpty()) {
                    presenter.setSelectedFilters(selectedFiltersMap);
                }
            }
        }
    }

    @Override
    public boolean validateInput(String docType) {
        return presenter.isValidInput(docType);
    }

    @Override
    public boolean isOfferSelectable(CartItem packageItem) {
        // An offer counts as selectable only when the cart already contains the package; a null
        // cart or item gives false.
        if(cart != null && packageItem != null) {
            return cart.containsPackage(packageItem);
        }
        return false;
    }

    /**
     * Only non-blank name and city values become event attributes, so the map may be empty.
     */
    public void trackPackageViewed(PackageInfo2 packageInfo) {
        if(packageInfo != null) {
            HashMap attrs = new HashMap<>();
            if(StringUtils.hasText(packageInfo.getPackageName())) {
                attrs.put("Package Name", packageInfo.getPackageName());
            }
            if(StringUtils.hasText(packageInfo.getCityName())) {
                attrs.put("City Name", packageInfo.getCityName());
            }
            HealthHubAnalytics.getInstance().recordEvent("BAT Recommended Package Details Viewed", attrs);
        }
    }

    /**
     * Builds text such as "Package Name = Lipid,City Name = Pune". With a blank name and city Pune
     * the text is ",City Name = Pune", and with both blank or a null package it is empty.
     */
    public void sendDetailsViewEvent(PackageInfo2 packageInfo) {
        StringBuilder info = new StringBuilder();
        if(packageInfo != null) {
            if(StringUtils.hasText(packageInfo.getPackageName())) {
                info.append("Package Name = ").append(packageInfo.getPackageName());
            }
            if(StringUtils.hasText(packageInfo.getCityName())) {
                info.append(",").append("City Name = ").append(packageInfo.getCityName());
            }
        }
        Analytics2.trackEventDetails("BAT Recommended Package Details Viewed", info.toString());
    }

    public final void setCartCountVisibility(int visibility) {
        if (cartCountView != null) {
            cartCountView.setVisibility(visibility);
        }
    }

    /**
     * Non-null items are passed to presenter.deletePackage with this activity.
     */
    public final void openPackageDetails(CartItem packageDelete) {
        if (packageDelete != null) {
            presenter.deletePackage(this, packageDelete);
        }
    }
}
