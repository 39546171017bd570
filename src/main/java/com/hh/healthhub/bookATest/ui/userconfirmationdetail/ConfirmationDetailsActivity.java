/*
 * Runs a three-step booking checkout: personal details, sample collection, then a summary where
 * the user chooses cash or online payment. The activity creates the three step fragments once and,
 * when onStepChanged is called with 0, 1 or 2, swaps the matching fragment into the main container
 * through a back-stack transaction. The step indicator advances on each submitted step and rewinds
 * on back navigation. Each fragment reports back through the ConfirmationListener callbacks, whose
 * data is turned into key-value maps stored with presenter.saveDetails and read back by
 * getAllDetails for the summary. The presenter drives the ConfirmationView methods for progress,
 * errors and created orders, which this activity forwards to the matching payment screen together
 * with the selected cart items.
 */
package com.hh.healthhub.bookATest.ui.userconfirmationdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.JioMoneyPaymentGatewayActivity;
import com.hh.healthhub.bookATest.ui.PayByCashConfirmationActivity;
import com.hh.healthhub.bookATest.ui.fragment.PersonalDetailFragment;
import com.hh.healthhub.bookATest.ui.fragment.SampleCollectionDetailsFragment;
import com.hh.healthhub.bookATest.ui.fragment.SummaryFragment;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.hh.healthhub.stepprogressview.StepViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import unnamed.AnalyticsEvent;
import unnamed.AppUtils;
import unnamed.BookATestConstants;
import unnamed.CartItem;
import unnamed.CartManager;
import unnamed.CartProduct;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import unnamed.CheckoutTracker;
import unnamed.ConfirmationComponent;
import unnamed.ConfirmationListener;
import unnamed.ConfirmationModule;
import unnamed.ConfirmationPresenter;
import unnamed.ConfirmationView;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PaymentResult;
import unnamed.PersonalDetailsModel;
import unnamed.ProductData;
import unnamed.PushTopicManager;
import unnamed.StepFragment;
import unnamed.StringUtils2;
import unnamed.Tracker;
import unnamed.TrackingAction;
import unnamed.TrackingHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Acts both as the view the injected presenter updates and as the listener every step fragment
 * calls, since createFragments passes this to each fragment's setListener.
 */
public class ConfirmationDetailsActivity extends NewAbstractBaseActivity implements ConfirmationView, ConfirmationListener {

    /**
     * Cart items being checked out, read from the launch intent and null if that extra is absent.
     * loadAddresses reads the first element, so it needs a non-null, non-empty list.
     */
    public ArrayList<CartItem> selectedItems;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreate; its unbind nulls the bound view
     * fields.
     */
    public Unbinder unbinder;


    @BindView(R.id.main_container)
    public LinearLayout maincontainer;

    @BindView(R.id.toolbar_actionbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public UbuntuRegularTextView toolbarTitle;

    @BindView(R.id.step_progress_view)
    public StepViewContainer stepViewContainer;

    @BindView(R.id.confirmation_container)
    public LinearLayout confirmationContainer;

    @BindView(R.id.confirmation_network_not_available)
    public UbuntuRegularTextView confirmationNetworkNotAvailable;

    /**
     * Null until injectDependencies runs; showProgress and hideProgress check for null anyway.
     */
    @Inject
    public LoadingDialog progressDialog;

    @Inject
    public ConfirmationPresenter presenter;


    public PersonalDetailFragment personalDetailFragment; // Step 1
    public SampleCollectionDetailsFragment sampleCollectionFragment;  // Step 2
    public SummaryFragment summaryFragment; // Step 3
    /**
     * The fragment most recently committed by one of the show*Step methods.
     */
    public StepFragment currentFragment;
    /**
     * City name passed in through the launch intent; used for the sample-collection arguments and
     * passed to the fragment's address callbacks.
     */
    public String selectedCity;

    /**
     * Last amount passed by a pay button, kept so the later order-created callback can report it
     * as the value of checkout step 3.
     */
    public double totalAmount = 0.0;

    /**
     * Puts the chosen items and, only when the cart manager holds a non-empty city, its trimmed
     * name into the intent.
     */
    public static void launch(final Context context, final ArrayList<CartItem> selectedItems) {
        final Intent intent = new Intent(context, ConfirmationDetailsActivity.class);
        intent.putExtra(BookATestConstants.SELECTED_ITEMS, selectedItems);

        CartManager cartManager = CartManager.getInstance();
        if (cartManager != null) {
            if (StringUtils2.isNotEmpty(cartManager.getSelectedCity())) {
                intent.putExtra("selected_city_name", cartManager.getSelectedCity().trim());
            }
            // Resets the cart manager's city whether or not it was copied, so the city is handed
            // over only once, through the intent.
            cartManager.setSelectedCity((String) null);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CartManager cartManager = CartManager.getInstance();
        if (cartManager != null) {
            List<Integer> selectedIds = cartManager.getSelectedIds();
            // Only an empty, non-null id list triggers back navigation; a null list skips the
            // check. onCreate still runs to the end either way.
            if (selectedIds != null && selectedIds.isEmpty()) {
                onBackPressed();
            }
        }
        setContentView(R.layout.activity_confirmation_details);
        // The order matters: views must be bound before initViews uses them, the presenter must be
        // injected before attachPresenter, and the extras must be read before loadAddresses uses
        // selectedItems.
        unbinder = ButterKnife.bind(this);
        injectDependencies();
        readIntentExtras();
        attachPresenter();
        initViews();
        Tracker.INSTANCE.logScreen(81);
        PushTopicManager.getInstance().logEvent(AnalyticsEvent.CONFIRMATION_DETAILS_OPENED);
        this.loadAddresses();
    }

    public final void initViews() {
        confirmationNetworkNotAvailable.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        // Must run before selectStep(0), because the step handlers commit these fragment
        // instances.
        createFragments();
        setupToolbar();
        // Empties the stack before the first step is added, so onBackPressed's single-entry check
        // means the first step is showing.
        clearBackStack();

        String[] array = getResources().getStringArray(R.array.book_a_test_step_view_item);
        stepViewContainer.setSteps(array);
        presenter.selectStep(0);
    }

    @Override
    public void onStepChanged(int selectedPosition) {
        switch (selectedPosition) {
            case 0: showPersonalDetailsStep(); break;
            case 1: showSampleCollectionStep(); break;
            case 2: showSummaryStep(); break;
        }
    }

    @Override
    public void onPersonalDetailsNext(PersonalDetailsModel.PersonalDetails details) {
        // A null details object does nothing and leaves the indicator in place; otherwise the
        // indicator advances, step 1 is tracked, and the five fields are saved before the
        // presenter is told the step is done.
        if (details != null) {
            stepViewContainer.next();
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", details.getName());
            map.put("dob", details.getDob());
            map.put("gender", details.getGender());
            map.put("email_id", details.getEmailId());
            map.put("is_self", details.isSelf());
            trackCheckoutStep(1, 0.0);
            presenter.saveDetails(map);
            presenter.onPersonalDetailsSubmitted();
        }
    }

    @Override
    public void onSampleCollectionNext(SampleCollectionDetailsFragment.CollectionDetails selection) {
        // Saves the address text under PARAM_ADDRESS, the key buildSummaryArguments later reads as
        // a CharSequence, together with the address id and collection date.
        if (selection != null) {
            stepViewContainer.next();
            HashMap<String, Object> map = new HashMap<>();
            map.put("PARAM_ADDRESS", selection.getAddress());
            map.put("address_id", selection.getAddressId());
            map.put("date_of_sample_collection", selection.getCollectionDate());
            presenter.saveDetails(map);
            trackCheckoutStep(2, 0.0);
            presenter.onSampleCollectionSubmitted();
        }
    }

    @Override
    public void onSelectionChanged(SampleCollectionDetailsFragment.CollectionDetails selection) {
        // Only forwards the change. Saving happens in onSelectionUpdated, which writes the same
        // three keys without advancing the indicator or tracking.
        if (selection != null) {
            presenter.updateSelection(selection);
        }
    }

    @Override
    public void onSelectionUpdated(SampleCollectionDetailsFragment.CollectionDetails selection) {
        if (selection != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("PARAM_ADDRESS", selection.getAddress());
            map.put("address_id", selection.getAddressId());
            map.put("date_of_sample_collection", selection.getCollectionDate());
            presenter.saveDetails(map);
        }
    }

    @Override
    public void onPayCashClicked(View view, double amount) {
        TrackingHelper.track(TrackingAction.PAY_BY_CASH);
        PushTopicManager.getInstance().logEvent(AnalyticsEvent.PAY_BY_CASH);
        totalAmount = amount;
        presenter.payByCash(this);
    }

    @Override
    public void onPayOnlineClicked(View view, double amount) {
        // Hides the soft keyboard, if shown, before the online payment flow starts.
        if (AppUtils.isKeyboardShown()) {
            AppUtils.hideKeyboard(this, view);
        }
        TrackingHelper.track(TrackingAction.PAY_ONLINE);
        PushTopicManager.getInstance().logEvent(AnalyticsEvent.PAY_ONLINE);
        totalAmount = amount;
        presenter.payOnline(view.getContext());
    }


    @Override
    public void onFlowCompleted() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == BookATestConstants.REQUEST_ADDRESS) {
            if (sampleCollectionFragment != null) {
                if (data != null && data.hasExtra("selected_address_id")) {
                    String selectedAddressId = data.getStringExtra("selected_address_id");
                    if (StringUtils2.isNotEmpty(selectedAddressId)) {
                        final String line = sampleCollectionFragment.getAddressLine(this, data.getStringExtra("selected_address_id"));
                        final String fullAddress = sampleCollectionFragment.getFullAddress(this, data.getStringExtra("selected_address_id"));
                        if (StringUtils2.isNotEmpty(line)) {
                            PushTopicManager.getInstance().logEvent(AnalyticsEvent.ADDRESS_SELECTED);
                            TrackingHelper.track(TrackingAction.ADDRESS_SELECTED);
                            sampleCollectionFragment.onAddressSelected(selectedAddressId, line, selectedCity, fullAddress, this);
                        }
                    }
                } else if (data != null && data.hasExtra("IS_ADDRESS_UPDATED") && data.getBooleanExtra("IS_ADDRESS_UPDATED", false)) {
                    handleAddressUpdated();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the line and full address for the fragment's current selection and passes them back
     * through onAddressUpdated. If no id is selected, nothing happens.
     */
    public final void submitSampleCollection(SampleCollectionDetailsFragment fragment) {
        final String selectedAddressId = fragment.getSelectedAddressId();
        if (StringUtils2.isNotEmpty(selectedAddressId)) {
            final String addressLine = fragment.getAddressLine(this, selectedAddressId);
            final String fullAddress = fragment.getFullAddress(this, selectedAddressId);

            fragment.onAddressUpdated(
                    selectedAddressId,
                    addressLine,
                    selectedCity,
                    fullAddress,
                    this
            );
        }
    }

    @Override
    public void onJioMoneyOrderCreated(HashMap paymentOrderDetails) {
        if (paymentOrderDetails != null) {
            trackCheckoutStep(3, totalAmount);
            Intent intent = new Intent(this, JioMoneyPaymentGatewayActivity.class);
            String url = (String) paymentOrderDetails.get("JIO_MONEY_URL");
            String orderId = (String) paymentOrderDetails.get("ORDER_ID");
            intent.putExtra("PAY_ONLINE_USING_JIO_MONEY", url);
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("IS_ORDER", true);
            intent.putExtra(BookATestConstants.SELECTED_ITEMS, selectedItems);
            startActivity(intent);
        }
    }

    @Override
    public void onPayByCashCreated(String url, PaymentResult paymentResult) {
        if (url != null) {
            trackCheckoutStep(3, totalAmount);
            Intent intent = new Intent(this, PayByCashConfirmationActivity.class);
            intent.putExtra("PAY_BY_CASH_URL", url);
            intent.putExtra("IS_ORDER", true);
            intent.putExtra("ORDER_CONFIRMED", paymentResult);
            intent.putExtra(BookATestConstants.SELECTED_ITEMS, selectedItems);
            startActivity(intent);
        }
    }

    @Override
    public void showProgress() {
        // Skips showing when the dialog is already visible or the activity is finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Skips dismissing once the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showConfirmationContainer() {
        confirmationContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideConfirmationContainer() {
        confirmationContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkUnavailable() {
        // Posted to the UI thread so the presenter may call it from a background thread.
        // hideNetworkUnavailable has no such wrapping and must be called on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                confirmationNetworkNotAvailable.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void hideNetworkUnavailable() {
        confirmationNetworkNotAvailable.setVisibility(View.GONE);
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void showErrorMessage(final String messageId) {
        // The Thread object serves only as a Runnable: runOnUiThread runs its run method on the UI
        // thread (at once if already there), and the thread itself is not started.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(ConfirmationDetailsActivity.this, messageId);
            }
        }));
    }

    @Override
    public void showConnectivityErrorToast() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                String error = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
                AppUtils.showToast(ConfirmationDetailsActivity.this, error);
            }
        }));

    }

    @Override
    public String getServerErrorMessage() {
        // Uses the same localized key as the network-unavailable text set in initViews.
        return LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
    }

    @Override
    public ArrayList<CartItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry, the first step is showing and the screen closes.
        // Otherwise the visible step fragment, which is cast to StepFragment, is notified, its
        // transaction is popped, and the indicator steps back, keeping indicator and stack
        // aligned. If the views were already unbound, it falls back to closeScreen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            this.finish();
        } else {
            if( maincontainer !=null && stepViewContainer!=null){

                ((StepFragment) getSupportFragmentManager().findFragmentById(maincontainer.getId())).onBackPressed();
                getSupportFragmentManager().popBackStack();
                stepViewContainer.previous();
            }else{
                closeScreen();
            }
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Both fields stay null unless the selected-items extra is present.
        if (intent != null && intent.hasExtra(BookATestConstants.SELECTED_ITEMS)) {
            selectedItems = (ArrayList<CartItem>) intent.getSerializableExtra(BookATestConstants.SELECTED_ITEMS);
            selectedCity = intent.getStringExtra("selected_city_name");
        }
    }

    public final void injectDependencies() {
        // Requires the application context to be HealthHubApplication; builds the screen component
        // from its app component and fills the @Inject fields.
        ConfirmationComponent
                .builder()
                .confirmationModule(new ConfirmationModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    public final void attachPresenter() {
        presenter.attach(this);
    }

    public final void setToolbarTitle(final String title) {
        // A null or empty title leaves the current text unchanged.
        if (toolbarTitle != null && StringUtils2.isNotEmpty(title)) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Each step fragment is created once here and reused, so revisiting a step commits the same
     * instance again.
     */
    public final void createFragments() {
        personalDetailFragment = new PersonalDetailFragment();
        sampleCollectionFragment = new SampleCollectionDetailsFragment();
        summaryFragment = new SummaryFragment();

        personalDetailFragment.setListener(this);
        sampleCollectionFragment.setListener(this);
        summaryFragment.setListener(this);
    }

    public final void showPersonalDetailsStep() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        personalDetailFragment.setListener(this);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(maincontainer.getId(), personalDetailFragment);
        // Every step adds one back-stack entry, which onBackPressed pops one at a time.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        currentFragment = personalDetailFragment;
    }

    public final void showSampleCollectionStep() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The presenter builds the arguments from selectedCity on each visit, replacing any
        // earlier arguments.
        Bundle bundle = presenter.getSampleCollectionArguments(selectedCity);
        sampleCollectionFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(maincontainer.getId(), sampleCollectionFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        this.currentFragment = sampleCollectionFragment;
    }

    public void loadAddresses() {
        // Only the first item's provider id is used to fetch addresses for the whole selection.
        presenter.fetchAddresses(selectedItems.get(0).getProviderId());
    }

    public final void showSummaryStep() {
        Bundle bundle = buildSummaryArguments();
        FragmentManager fragmentManager = getSupportFragmentManager();
        summaryFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(maincontainer.getId(), summaryFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        currentFragment = summaryFragment;
    }

    /**
     * Adds selectedItems to the map returned by getAllDetails. For example, saved name, dob,
     * gender, email_id, is_self, PARAM_ADDRESS, address_id and date_of_sample_collection, plus the
     * items, all go under ALL_DETAIL, and the address is copied again under PARAM_ADDRESS. That
     * value must be a CharSequence or null, or the cast throws.
     */
    public Bundle buildSummaryArguments() {
        HashMap<String, Object> allDetails = presenter.getAllDetails();
        allDetails.put(BookATestConstants.SELECTED_ITEMS, selectedItems);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ALL_DETAIL", allDetails);
        bundle.putCharSequence("PARAM_ADDRESS", (CharSequence) allDetails.get("PARAM_ADDRESS"));
        return bundle;
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setToolbarTitle(LocalizedStrings.getInstance().getString("CONFIRMATION_DETAILS"));
        // setSupportActionBar must come before getSupportActionBar, which would otherwise return
        // no bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the toolbar arrow follow the same step-by-step back path as the system
                // back button.
                onBackPressed();
            }
        });
    }

    public final void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack(); // Clear all fragments from back stack
            }
        }
    }

    /**
     * Re-applies the current selection after the address screen reports an edit.
     */
    public final void handleAddressUpdated() {
        submitSampleCollection(sampleCollectionFragment);
    }

    /**
     * Sends one checkout event per selected item, with quantity 1, category BAT and the provider
     * name as brand. Steps 1, 2 and 3 map to Add Details, Confirmation and Payment; any other step
     * builds the data but sends nothing. For example, two items at step 2 send two Confirmation
     * events. A null or empty list sends nothing.
     */
    public void trackCheckoutStep(int step, double val) {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            Iterator<CartItem> it = selectedItems.iterator();
            while (it.hasNext()) {
                CartProduct cartProduct = it.next();
                ProductData productData = new ProductData();
                productData.setId(cartProduct.getId() + "");
                productData.setCategory("BAT");
                productData.setBrand(cartProduct.getProvider().getName());
                productData.setName(cartProduct.getName());
                productData.setPrice(cartProduct.getPrice());
                productData.setQuantity(1);
                ProductAction checkoutStep = new ProductAction("checkout").setCheckoutStep(step);
                checkoutStep.setProductActionList("BAT Listing");
                if (step == 1) {
                    CheckoutTracker.track("Add Details", productData, checkoutStep);
                } else if (step == 2) {
                    CheckoutTracker.track("Confirmation", productData, checkoutStep);
                } else if (step == 3) {
                    CheckoutTracker.track("Payment", productData, checkoutStep);
                }
            }
        }
    }

}
