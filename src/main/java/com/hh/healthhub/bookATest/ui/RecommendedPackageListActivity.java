/*
 * Shows a paged list of recommended test packages as the view half of a presenter pair.
 * RecommendedPackagesPresenter is injected by Dagger, does the loading, paging, cart and dialog
 * decisions, and calls back into the view methods here. onCreate fixes the order: the load timer
 * starts, the layout is set, dependencies are injected before readIntentExtras copies the intent's
 * filters into the presenter, and initViews builds the adapter before presenter.loadPackages runs.
 * The cart badge reflects the Cart singleton that the cart screens also use. Results from package
 * details, the package list and request 201 lead to presenter.reloadPackages.
 */
package com.hh.healthhub.bookATest.ui;

import android.app.Activity;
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
import com.hh.healthhub.bookATest.ui.views.PackageView;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AlertHelper;
import unnamed.AnalyticsEvents;
import unnamed.AppMessages;
import unnamed.AppUtils;
import unnamed.BasePackage;
import unnamed.BundleKeys;
import unnamed.Cart;
import unnamed.CityFilter;
import unnamed.DaggerRecommendedPackagesComponent;
import unnamed.DialogActionListener;
import unnamed.DialogHelper;
import unnamed.EmptyStateView;
import unnamed.EventNames;
import unnamed.LoadTimeTracker;
import unnamed.LoaderDialog;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PackageItem;
import unnamed.PackageItemAdapter;
import unnamed.PackageSearchSuggestion;
import unnamed.PackagesAdapter;
import unnamed.PushTopicManager;
import unnamed.RecommendedPackagesModule;
import unnamed.RecommendedPackagesPresenter;
import unnamed.RecommendedPackagesView;
import unnamed.StringUtils2;
import unnamed.Analytics2;

public class RecommendedPackageListActivity extends NewAbstractBaseActivity implements RecommendedPackagesView, PackageView.ActionListener,
		PackageItemAdapter.Listener {
	@Inject
	public RecommendedPackagesPresenter presenter;
	@Inject
	@Named("recommended_full_screen_dialog")
    public LoadingDialog fullScreenDialog;
	public RecyclerView packagesRecyclerView;
	public PackagesAdapter packagesAdapter;
	/**
	 * This is the list handed to PackagesAdapter in initViews, and onPackageSelected indexes into
	 * it by position.
	 */
	public ArrayList<PackageItem> packages;
	public LoadTimeTracker tracker = null;
	public TextView cartCountText, packagesCostText;
	public FrameLayout emptyScreen;
	public Toolbar toolbar;
	public UbuntuRegularTextView noInternetText;
	public Cart cart;
	public LoaderDialog progressDialog;
	/**
	 * Set to true by setPackages and appendPackages once rows have been delivered.
	 */
	public boolean hasLoadedPackages;

    @Override
	public Context getContext() {
		return this;
	}
	public LinearLayoutManager layoutManager;

	public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			// Only downward scrolls (dy > 0) are reported. The presenter gets the first visible
			// position, the visible row count and the total, for example (15, 5, 20) when rows 15
			// to 19 of 20 are on screen, and decides whether to fetch the next page.
			if (dy > 0) {
				if (layoutManager != null) {
					int visibleItemCount = layoutManager.getChildCount();
					int totalItem = layoutManager.getItemCount();
					int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
					presenter.onListScrolled(firstVisibleItem,visibleItemCount,totalItem);
				}
			}
		}
	};
	public List<PackageItem> cartPackages;
	public PackageSearchSuggestion packageSearchSuggestion;

	@Override
	public void showErrorAlert(String errorMessage) {
		// Every callback is empty, so the alert only shows the message and closes.
		AlertHelper.showAlert(this, errorMessage, LocalizedStrings.getInstance().getString("OK"),new DialogActionListener() {
			@Override
			public void onPrimaryClick() {

			}

			@Override
			public void onSecondaryClick() {

			}

			@Override
			public void onTertiaryClick() {

			}

			@Override
			public void onDialogDismissed() {

			}
		});
	}

	@Override
	public List<PackageItem> getPackages() {
		// Returns the adapter's own list, which appendPackages extends in place.
		return packagesAdapter.getItems();
	}

	@Override
	public void onAddToCart(PackageItem packageItem) {
		// Wraps the single item in a list because the presenter's add method takes a list.
		ArrayList<PackageItem> packageItems = new ArrayList<PackageItem>();
		packageItems.add(packageItem);
		presenter.addPackagesToCart(this,packageItems);
	}

	@Override
	public void onPackagesAddedToCart(List<PackageItem> packages) {
		// A null list adds nothing, but the badge is still refreshed from the cart.
		if(packages != null) {
            for(int i = 0; i < packages.size(); i++) {
                cart.addPackage(packages.get(i));
			}
		}
		updateCartCount();
	}

	@Override
	public void openCurrentCart() {
		// Passes Cart.getInstance(), while openCart passes the cart field. After initViews both
		// refer to the same singleton.
		CartDetailActivity.start(RecommendedPackageListActivity.this, Cart.getInstance());
	}

	@Override
	public void onActivityResult(int rc, int resultCode, Intent data) {
		super.onActivityResult(rc, resultCode, data);

		// Code 202 is the package-details request from onPackageClicked, and 204 is the
		// package-list request started below.
		switch (rc) {
			case 201:
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						// A missing addMoreLabs extra counts as false.
						boolean shouldAddMoreLabs = false;
						if (data.hasExtra("addMoreLabs")) {
							shouldAddMoreLabs = data.getBooleanExtra("addMoreLabs", false);
						}

						if (shouldAddMoreLabs) {
							Intent intent = new Intent(RecommendedPackageListActivity.this, PackageListActivity.class);
							intent.putExtra(BundleKeys.CITY_FILTER, presenter.getCityFilter());
							startActivityForResult(intent, 204);
						}
					}

					// Runs on every RESULT_OK result, with or without data, and also right after
					// the package list has been launched.
					presenter.reloadPackages();
				}
				break;
			case 204:
				// A cancelled package-list screen triggers a reload. RESULT_OK from it does
				// nothing here.
				if (resultCode == Activity.RESULT_CANCELED) {
					presenter.reloadPackages();
				}
				break;

			case 202:
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						boolean shouldAddMoreLabs = false;
						if (data.hasExtra("addMoreLabs")) {
							shouldAddMoreLabs = data.getBooleanExtra("addMoreLabs", false);
						}

						if (shouldAddMoreLabs) {
							Intent intent = new Intent(RecommendedPackageListActivity.this, PackageListActivity.class);
							intent.putExtra(BundleKeys.CITY_FILTER, presenter.getCityFilter());
							startActivityForResult(intent, 204);
						}
					}
					presenter.reloadPackages();
				}
				break;
		}
	}

	@Override
	public void showLoadingDialog() {
        // The guards prevent showing the dialog twice and showing it on an activity that is
        // already finishing.
        if(null != fullScreenDialog && !fullScreenDialog.isShowing() && !isFinishing()) {
            fullScreenDialog.show();
        }
	}

	@Override
	public void dismissLoadingDialog() {
        if(null != fullScreenDialog && fullScreenDialog.isShowing() && !isFinishing()) {
            fullScreenDialog.dismiss();
        }
	}

	@Override
	public void showError(String message) {
		showMessage(message);
	}

	@Override
	public void onScreenLoaded() {
		if (tracker != null) {
			tracker.finish(AnalyticsEvents.RECOMMENDED_PACKAGES_SCREEN, AnalyticsEvents.SCREEN_LOAD_TIME, AnalyticsEvents.LOAD_COMPLETED);
		}
	}

	@Override
	public void openCart() {
		CartDetailActivity.start(RecommendedPackageListActivity.this, cart);
	}

	/**
	 * Scrolls to start to list.
	 */
	@Override
	public void scrollToTop() {
		if(packagesRecyclerView != null) {
			packagesRecyclerView.scrollToPosition(0);
		}
	}

	@Override
	public void togglePackagesList(boolean shouldShow) {
		if(shouldShow){
			showPackagesList();
			hideNoInternetText();
		}else {
			hidePackagesList();
			showNoInternetText();
		}
	}

	@Override
	public void confirmClose() {
		DialogHelper.showDialog(this, new DialogActionListener() {
			@Override
			public void onPrimaryClick() {

			}

			@Override
			public void onSecondaryClick() {
				// Only the secondary button acts, and it closes the screen.
				RecommendedPackageListActivity.this.closeScreen();
			}

			@Override
			public void onTertiaryClick() {

			}

			@Override
			public void onDialogDismissed() {

			}
		}, 0x1F);
	}

	@Override
	public void closeScreen() {
		finish();
	}

	@Override
	public void showSpecialPackageDialog(String message, PackageItem packageItem, List<Integer> clinicIds, String SpecialPkgCost, int clinicId, int spPackageId,
			int organizationId, boolean shouldAddMoreLabs) {
		DialogHelper.showDialogWithMessage(this, new DialogActionListener() {
			@Override
			public void onPrimaryClick() {
				// Only a non-null clinicIds list is required. The ids themselves are not passed
				// on, while the other arguments go to the presenter unchanged.
				if (clinicIds != null) {
					presenter.addSpecialPackage(RecommendedPackageListActivity.this, packageItem, SpecialPkgCost, clinicId, spPackageId,
							organizationId, 1, shouldAddMoreLabs);
				}
			}

			@Override
			public void onSecondaryClick() {

			}

			@Override
			public void onTertiaryClick() {

			}

			@Override
			public void onDialogDismissed() {

			}
		}, 0x1D, message);
	}

	@Override
	public void onPackageClicked(int position, PackageItem packageItem) {
		// Checks connectivity before leaving the list, so the details screen is never opened
		// offline.
		if (AppUtils.isConnected(this)) {
			Intent intent = new Intent(this, PackageDetailsActivity.class);
			intent.putExtra(BundleKeys.PACKAGE_ITEM, packageItem);
			// Passes the city filter under the "selected_city_name" key for the details screen.
			intent.putExtra("selected_city_name", presenter.getCityFilter());
			startActivityForResult(intent, 202);
			trackPackageViewEvent(packageItem);
			logPackageDetails(packageItem);
		} else {
			showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}
	}

	public final void openPackageDetails(PackageItem pkg) {
		if(pkg != null) {
            presenter.fetchPackageDetails(this,pkg);
		}
	}

	@Override
	public void onPackageSelected(int position) {
		// Indexes the packages field, so position must be within its size.
		PackageItem packageItem = packages.get(position);
		if (packageItem != null) {
			openPackageDetails(packageItem);
		}
	}

	@Override
	public void setPackages(List<PackageItem> packageList) {
		hasLoadedPackages = true;
		packagesAdapter.setItems(packageList);
	}

	@Override
	public void onNetworkError() {
		togglePackagesList(false);
	}

	@Override
	public void showInfoDialog(String errorMsg) {
		DialogHelper.showDialogWithMessage(this, new DialogActionListener() {
			@Override
			public void onPrimaryClick() {

			}

			@Override
			public void onSecondaryClick() {

			}

			@Override
			public void onTertiaryClick() {

			}

			@Override
			public void onDialogDismissed() {

			}
		}, 30, errorMsg);
	}

	@Override
	public void onCreate(Bundle save) {
		// The tracker starts before the layout is inflated, so the measured load time includes
		// building the screen.
		super.onCreate(save);
		tracker = new LoadTimeTracker();
		tracker.start();
		setContentView(R.layout.activity_recommended_package_list);
		// Must run before readIntentExtras, which writes straight into presenter and would
		// otherwise dereference null.
		injectDependencies();
		readIntentExtras();
		setupToolbar();
		initViews();
		// Depends on the cart and cartCountText set up by initViews.
		refreshCartState();
		cartPackages = Cart.getInstance().getPackages();
		presenter.loadPackages();
	}

	public final void readIntentExtras() {
		Intent intent = getIntent();

        if(intent != null) {
            // Missing numeric extras reach the presenter as -1.
            int selectedCityId = intent.getIntExtra(BundleKeys.CITY_ID, -1);
            int packageType = intent.getIntExtra(BundleKeys.PACKAGE_TYPE, -1);
            int sortOrder = intent.getIntExtra(BundleKeys.SORT_ORDER, -1);
            int pageNumber = intent.getIntExtra(BundleKeys.PAGE_NUMBER, -1);
            String packageJson = intent.getStringExtra("package_json");

            presenter.setCityId(selectedCityId);
            presenter.setPackageType(packageType);
            presenter.setPageNumber(pageNumber);
            presenter.setSortOrder(sortOrder);
            presenter.setPackageJson(packageJson);

            CityFilter filterItems = (CityFilter) intent.getSerializableExtra(BundleKeys.CITY_FILTER);
            if (filterItems != null) {
                presenter.setCityFilter(filterItems);
            }

            ArrayList<Integer> clinicIdList = (ArrayList<Integer>) intent.getSerializableExtra(BundleKeys.CLINIC_IDS);
            if(clinicIdList != null) {
                presenter.setClinicIds(clinicIdList);
            }

            packageSearchSuggestion = (PackageSearchSuggestion) intent.getSerializableExtra("packageSearchSuggestion");
            if(packageSearchSuggestion != null){
                presenter.setSearchQuery(packageSearchSuggestion.getQuery());
                presenter.setSuggestionId(packageSearchSuggestion.getSuggestionId());
                presenter.setSuggestionType(packageSearchSuggestion.getSuggestionType());
            }

            if(intent.hasExtra("selected_filters")){
                Map<String, String> selectedFilters = (Map<String, String>) intent.getSerializableExtra("selected_filters");
                // Null or empty filter maps leave the presenter's filters untouched.
                if(presenter != null && selectedFilters != null && !selectedFilters.isEmpty()) {
                    presenter.setSelectedFilters(selectedFilters);
                }
            }
        }
	}

	public final void injectDependencies() {
        // Builds the component from the application's app component. The module receives this
        // activity for both of its arguments, and inject fills the @Inject fields.
        DaggerRecommendedPackagesComponent.builder().appComponent(((HealthHubApplication) getApplication()).getAppComponent()).recommendedPackagesModule(new RecommendedPackagesModule(this,this)).build().inject(this);
	}

	public final void initViews() {
		cart = Cart.getInstance();
		packages = new ArrayList<PackageItem>();
		emptyScreen = (FrameLayout) findViewById(R.id.empty_screen);
		packagesRecyclerView = (RecyclerView) findViewById(R.id.packages_recycler_view);

		noInternetText = (UbuntuRegularTextView) findViewById(R.id.tvInternetNotAvailable);
		noInternetText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		packagesAdapter = new PackagesAdapter(this, packages);
		packagesAdapter.setListener(this);
		// Uses the application context for the layout manager.
		layoutManager = new LinearLayoutManager(getApplicationContext());
		packagesRecyclerView.setLayoutManager(layoutManager);
		packagesRecyclerView.setAdapter(packagesAdapter);

		cartCountText = (TextView) findViewById(R.id.cart_count_text_view);
		packagesCostText = (TextView) findViewById(R.id.tv_packages_cost);

		addScrollListener();

		View addToCartLayout = findViewById(R.id.cart_layout);

		addToCartLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                presenter.onCartClicked();
			}
		});
	}

	public final void addScrollListener() {
		packagesRecyclerView.addOnScrollListener(scrollListener);
	}

	public final void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(LocalizedStrings.getInstance().getString("RECOMMENDED_PACKAGES"));
		toolbarTitle.setVisibility(View.VISIBLE);
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);
		// The title is shown by the custom toolbar_title TextView, so the built-in action bar
		// title is turned off.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The navigation arrow follows the same path as the system back button.
				onBackPressed();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Open dialogs are dismissed before super.onDestroy so no dialog window outlives the
		// activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
			fullScreenDialog.dismiss();
		}
		super.onDestroy();
	}

	public final void showMessage(String message) {
		AppUtils.showToast(this, message);
	}

	public final void setCartCountVisibility(int status) {
		if(cartCountText != null) {
			cartCountText.setVisibility(status);
		}
	}

	public final void updateCartCount() {
		setCartCount(cart.getPackageCount());
	}

	public void refreshCartState() {
		updateCartCount();
		syncCartCity();
	}

	public final void syncCartCity() {
		if (cart.getCity() != null) {
			presenter.setCartCity(cart.getCity().getName());
		}
	}

	@Override
	public void setCartCount(int cartCount) {
		// Counts of zero or below hide the badge with INVISIBLE, which keeps its layout space. For
		// example, 3 shows "3".
		if (cartCount > 0) {
			cartCountText.setText(cartCount + "");
			setCartCountVisibility(View.VISIBLE);
		} else {
			setCartCountVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void appendPackages(List<PackageItem> packageList) {
		if (packageList != null && packageList.size() > 0 && packagesAdapter != null) {
			hasLoadedPackages = true;
			// Adds the rows to the adapter list without notifying it. notifyPackagesChanged is the
			// separate call that redraws them.
			packagesAdapter.getItems().addAll(packageList);
		}
	}

	@Override
	public void onBackPressed() {
		// Reports RESULT_CANCELED to the caller; the 204 branch above, for example, reloads on
		// that result.
		setResult(RESULT_CANCELED);
		closeScreen();
		super.onBackPressed();
	}

	@Override
	public void notifyPackagesChanged() {
		packagesAdapter.notifyDataSetChanged();
	}

	@Override
	public void showListLoader() {
		packagesAdapter.showLoader();
	}

	@Override
	public void hideListLoader() {
		packagesAdapter.hideLoader();
	}

	public final void hidePackagesList() {
		if(packagesRecyclerView != null){
			packagesRecyclerView.setVisibility(View.GONE);
		}
	}

	public final void showPackagesList() {
		if(packagesRecyclerView != null){
			packagesRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	public final void showNoInternetText() {
		if (noInternetText != null) {
			noInternetText.setVisibility(View.VISIBLE);
		}
	}

	public final void hideNoInternetText() {
		if (noInternetText != null) {
			noInternetText.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isInCart(PackageItem packageItem) {
		// A null cart or a null package both give false.
		return cart != null && packageItem != null ? cart.containsPackage(packageItem) : false;
	}

	@Override
	public boolean isCitySelected(String city) {
        return presenter.isCitySelected(city);
	}

	@Override
	public void confirmPackageSelection(final PackageItem packageItem) {
        DialogHelper.showDialog(this, new DialogActionListener() {
            @Override
            public void onPrimaryClick() {
                // Network availability is checked at the moment of the click, not when the dialog
                // opened.
                if(AppUtils.isNetworkAvailable(RecommendedPackageListActivity.this)) {
                    presenter.onPackageConfirmed(RecommendedPackageListActivity.this, packageItem);
                } else {
                    RecommendedPackageListActivity.this.showError(AppMessages.NO_INTERNET);
                }
            }

            @Override
            public void onSecondaryClick() {

            }

            @Override
            public void onTertiaryClick() {

            }

            @Override
            public void onDialogDismissed() {

            }
        }, 24);
	}

	@Override
	public void hideEmptyScreen() {
		if(emptyScreen != null) {
			emptyScreen.setVisibility(View.GONE);
		}
	}

	@Override
	public void showEmptyScreen() {
		if(emptyScreen != null) {
			emptyScreen.setVisibility(View.VISIBLE);
			EmptyStateView.show(emptyScreen, EmptyStateView.Type.BOOK_TEST_NO_PACKAGES);
		}
	}

	public void trackPackageViewEvent(BasePackage packageItem) {
		if (packageItem != null) {
			HashMap<String, String> eventMap = new HashMap<>();
			// Only non-empty values are added, and the event is logged even when the map ends up
			// empty.
			if (StringUtils2.isNotEmpty(packageItem.getPackageName())) {
				eventMap.put("Package Name", packageItem.getPackageName());
			}
			if (StringUtils2.isNotEmpty(packageItem.getCityName())) {
				eventMap.put("City Name", packageItem.getCityName());
			}
			PushTopicManager.getInstance().logEventWithAttributes(EventNames.RECOMMENDED_PACKAGE_VIEWED, eventMap);
		}
	}

	public void logPackageDetails(BasePackage packageItem) {
		// For a name of "Basic" and a city of "Pune" this builds "Package Name = Basic,City Name =
		// Pune". Without a name the string starts with the comma, and a null package logs an empty
		// string.
		StringBuffer tagMessage = new StringBuffer();

		if (packageItem != null) {
			if (StringUtils2.isNotEmpty(packageItem.getPackageName())) {
				tagMessage.append("Package Name = " + packageItem.getPackageName());
			}
			if (StringUtils2.isNotEmpty(packageItem.getCityName())) {
				tagMessage.append(",");
				tagMessage.append("City Name = " + packageItem.getCityName());
			}
		}
		Analytics2.trackEventDetails(AnalyticsEvents.PACKAGE_DETAILS_VIEWED, tagMessage.toString());
	}
}
