/*
 * Runs a three-step booking checkout for the cart items passed to start: personal details, then
 * sample collection, then a summary with a payment choice. onCreate binds views, injects the
 * presenter and reads the extras in a fixed order. It then asks the presenter for step 0 and loads
 * details for the first package. Each step is a fragment that calls back into this activity as its
 * ConfirmationListener; those callbacks hand data to the presenter, move the step bar and log
 * checkout analytics. The presenter drives this activity through ConfirmationDetailsView
 * (progress, errors, the address picker and the two payment screens), and back navigation pops one
 * fragment while moving the step bar back.
 */
package com.hh.healthhub.bat.ui.userconfirmationdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.JioMoneyPaymentGatewayActivity;
import com.hh.healthhub.bat.ui.PayByCashConfirmationActivity;
import com.hh.healthhub.bat.ui.fragment.BaseConfirmationDetailFragment;
import com.hh.healthhub.bat.ui.fragment.PersonalDetailFragment;
import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;
import com.hh.healthhub.bat.ui.fragment.SummaryFragment;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.stepprogressview.StepViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import unnamed.DownloadMessages;
import unnamed.StringUtils;
import unnamed.Analytics2;
import unnamed.ComponentBuilder;
import unnamed.OrderConfirmation;
import unnamed.SettingsRepository;
import unnamed.CartItem;
import unnamed.Cart;
import unnamed.LoadingDialog;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ScreenNames;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.ConfirmationListener;
import unnamed.HealthHubAnalytics;
import unnamed.ConfirmationDetailsPresenter;
import unnamed.ConfirmationDetailsView;
import unnamed.ActivityModule;
import androidx.activity.result.contract.ActivityResultContracts;

public class ConfirmationDetailsActivity extends NewAbstractBaseActivity implements ConfirmationDetailsView, ConfirmationListener {
    /**
     * Filled from the start intent. It must be non-null and non-empty before fetchPackageDetails
     * reads element 0, and it is also passed to the summary and to both payment screens.
     */
    public ArrayList<CartItem> selectedPackages;
    /**
     * Set to the last fragment placed by one of the show methods; onBackPressed reads the
     * container instead of this field.
     */
    public BaseConfirmationDetailFragment currentFragment;
    public SummaryFragment summaryFragment;
    public PersonalDetailFragment personalDetailFragment;
    /**
     * Created once in createFragments and reused each time step 1 is shown; the address picker
     * result is applied to this instance.
     */
    public SampleCollectionDetailsFragment sampleCollectionFragment;
    /**
     * Trimmed city name from the start intent, or null when the cart had none; it goes into the
     * sample collection arguments and address fields.
     */
    public String cityName;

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
     * Registered in a field initializer so the registration happens at construction, before the
     * activity reaches STARTED, as the result API requires.
     */
    public final ActivityResultLauncher<Intent> addressPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleAddressResult);

    // Applies the address chosen or updated in the address picker to the sample collection step
    private void handleAddressResult(ActivityResult result) {
        // Results other than RESULT_OK, and results that arrive before the fragment exists, are
        // dropped.
        if (result.getResultCode() == Activity.RESULT_OK && sampleCollectionFragment != null) {
            // A returned id wins: when this extra is present, the update flag is not checked, even
            // if the id turns out blank.
            if (result.getData() != null && result.getData().hasExtra("selected_address_id")) {
                String selectedId = result.getData().getStringExtra("selected_address_id");
                if (StringUtils.hasText(selectedId)) {
                    // Example: id "12" whose lookup gives "Flat 4, Main Road" logs both events and
                    // then applies id and text; a lookup that gives empty text applies nothing.
                    String addressText = sampleCollectionFragment.findAddressById(this,
                            result.getData().getStringExtra("selected_address_id"));
                    sampleCollectionFragment.findAddressHtmlById(this,
                            result.getData().getStringExtra("selected_address_id"));
                    if (StringUtils.hasText(addressText)) {
                        HealthHubAnalytics.getInstance().recordNamedEvent(
                                "BAT Change Address");
                        Analytics2.logEvent(DownloadMessages.CHANGE_ADDRESS);
                        sampleCollectionFragment.applyAddress(selectedId, addressText, this);
                    }
                }
            } else if (result.getData() != null
                    && result.getData().hasExtra("IS_ADDRESS_UPDATED")
                    && result.getData().getBooleanExtra("IS_ADDRESS_UPDATED", false)) {
                // The picker only edited an address, so the fragment's current address id is
                // resolved again to refresh its text, HTML and city.
                saveCurrentSampleCollection();
            }
        }
    }

    @Inject
    public ConfirmationDetailsPresenter presenter;

    @Inject
    public LoadingDialog progressDialog;
    /**
     * Holds the amount from the last pay-by-cash or pay-online tap.
     */
    public double paymentAmount = 0.0;

    public Unbinder unbinder;
    public String paymentMode = "";

    /**
     * The cart's city is moved into the intent, trimmed, and is always cleared on the cart
     * afterwards. A later start therefore carries no city unless one is set again.
     */
    public static void start(Context context, ArrayList<CartItem> pkgList) {
        Intent i = new Intent(context, ConfirmationDetailsActivity.class);
        i.putExtra("selected_package_list", pkgList);
        Cart cart = Cart.getInstance();
        if (cart != null) {
            if (StringUtils.hasText(cart.getCityName())) {
                i.putExtra("selected_city_name", cart.getCityName().trim());
            }
            cart.setCityName(null);
        }
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cart cart = Cart.getInstance();
        if (null != cart) {
            List<Integer> integerList = cart.getItemIds();
            // Only a non-null but empty id list closes the screen, before any setup. A null list
            // does not.
            if (null != integerList && integerList.isEmpty()) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_confirmation_details);

        // Binding must come before initViews and before any callback that touches the bound views.
        unbinder = ButterKnife.bind(this);

        // Injection must run before attachPresenter and before showProgress can reach the dialog.
        injectDependencies();

        // Extras are read before initViews and fetchPackageDetails, which both depend on
        // selectedPackages and cityName.
        readIntentExtras();

        attachPresenter();

        initViews();

        ScreenNames.companion.logScreen(81);

        HealthHubAnalytics.getInstance().recordNamedEvent("BAT Confirmation Details Viewed");

        // Runs last, so the presenter already has this view attached and step 0 requested.
        fetchPackageDetails();

    }

    /**
     * Builds the component on the application's app component; the cast needs the application
     * context to be a HealthHubApplication.
     */
    public final void injectDependencies() {
        ComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    public final void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * Both fields stay null when the package-list extra is missing.
     */
    public final void readIntentExtras() {
        Intent i = getIntent();
        if (null != i && i.hasExtra("selected_package_list")) {
            selectedPackages = (ArrayList) i.getSerializableExtra("selected_package_list");
            cityName = i.getStringExtra("selected_city_name");
        }
    }

    /**
     * The fragments are created before the presenter is asked for step 0, because onStepSelected
     * shows these instances.
     */
    public final void initViews() {
        confirmationNetworkNotAvailable.setText(LocalizedStrings.getInstance()
                .getString("SERVER_CONNECTIVITY_ERROR"));
        createFragments();
        setupToolbar();
        // Drops any entries already on the stack, such as those restored after recreation, so the
        // one-entry rule in onBackPressed holds for the first step.
        clearFragmentBackStack();
        String[] stepList = getResources().getStringArray(R.array.book_a_test_step_view_item);
        stepViewContainer.setSteps(stepList);
        presenter.showStep(0);
    }

    /**
     * Each fragment gets this activity as its listener; the personal details callback is set again
     * every time that step is shown.
     */
    public final void createFragments() {
        personalDetailFragment = new PersonalDetailFragment();
        sampleCollectionFragment = new SampleCollectionDetailsFragment();
        summaryFragment = new SummaryFragment();

        personalDetailFragment.setCallback(this);
        sampleCollectionFragment.setListener(this);
        summaryFragment.setPaymentListener(this);
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setToolbarTitle(LocalizedStrings.getInstance().getString("CONFIRMATION_DETAILS"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    public final void clearFragmentBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null != fragmentManager && fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack only queues the pop, so the count does not shrink inside the loop and
            // one pop is queued per entry; 3 entries give 3 pops.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void onStepSelected(int step) {
        // Steps 0, 1 and 2 map to the three fragments and any other value does nothing. Each show
        // call replaces the container and adds one back stack entry.
        switch (step) {
            case 0:
                showPersonalDetailFragment();
                break;
            case 1:
                showSampleCollectionFragment();
                break;
            case 2:
                showSummaryFragment();
                break;
        }
    }

    @Override
    public void onPersonalDetailsSubmitted(SettingsRepository.Settings2 settings) {

        // Null settings are ignored. The keys are filled from the Settings2 getters as written:
        // name from getTitle, dob from getSubtitle, gender from getDuration, email_id from
        // getSummary and is_self from isEnabled.
        if (settings != null) {
            // The step bar advances before the details are saved and the presenter moves on to
            // sample collection.
            stepViewContainer.moveNext();
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", settings.getTitle());
            map.put("dob", settings.getSubtitle());
            map.put("gender", settings.getDuration());
            map.put("email_id", settings.getSummary());
            map.put("is_self", settings.isEnabled());
            trackCheckoutStep(1);
            presenter.saveDetails(map);
            presenter.proceedToSampleCollection();
        }
    }

    @Override
    public void onSampleCollectionSelected(SampleCollectionDetailsFragment.SelectionHolder holder) {
        // Saves the whole selection through the presenter without advancing a step.
        if (null != holder) {
            presenter.saveSampleCollection(holder);
        }
    }

    @Override
    public void onSampleCollectionSubmitted(SampleCollectionDetailsFragment.SelectionHolder holder) {
        if (null != holder) {
            // A null holder is ignored. Otherwise the step bar advances, address, id and date are
            // saved, checkout step 2 is logged and then confirmOrder runs.
            stepViewContainer.moveNext();
            HashMap<String, Object> map = new HashMap<>();
            map.put("PARAM_ADDRESS", holder.getAddress());
            map.put("address_id", holder.getAddressId());
            map.put("date_of_sample_collection", holder.getDate());
            presenter.saveDetails(map);
            trackCheckoutStep(2);
            presenter.confirmOrder();
        }
    }

    /**
     * The map from getSummaryParams gets the package list added and is stored whole under
     * ALL_DETAIL. Its PARAM_ADDRESS value is also copied out on its own, so it must be a
     * CharSequence or null for the cast.
     */
    public Bundle buildSummaryArguments() {
        HashMap<String, Object> map = presenter.getSummaryParams();
        map.put("selected_package_list", selectedPackages);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ALL_DETAIL", map);
        bundle.putCharSequence("PARAM_ADDRESS", (CharSequence) map.get("PARAM_ADDRESS"));
        return bundle;
    }

    public final void setToolbarTitle(String title) {
        if (toolbarTitle != null && StringUtils.hasText(title)) {
            toolbarTitle.setText(title);
        }
    }

    @Override
    public void showProgress() {
        // Skipped when the dialog is already showing or the activity is finishing, because a
        // dialog cannot be shown on a window that is going away.
        if (null != progressDialog && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            // Dismissal is skipped after destroy because the dialog's window is already gone.
            if (!isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showToast(String msg) {
        AppUtils2.showShortToast(this, msg);
    }

    @Override
    public void hideNetworkUnavailable() {
        confirmationNetworkNotAvailable.setVisibility(View.GONE);
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(getApplicationContext());
    }

    private void showNetworkUnavailable() {
        confirmationNetworkNotAvailable.setVisibility(View.VISIBLE);
    }

    private void showServerError() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void hideConfirmationContainer() {
        confirmationContainer.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmationContainer() {
        confirmationContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void launchAddressPicker(Intent intent) {
        // The result comes back to handleAddressResult.
        addressPickerLauncher.launch(intent);
    }

    public final void showPersonalDetailFragment() {
        FragmentManager manager = getSupportFragmentManager();
        personalDetailFragment.setCallback(this);
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whichever fragment is in the main container, and because of
        // addToBackStack, going back restores it.
        transaction.replace(maincontainer.getId(), personalDetailFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = personalDetailFragment;
    }

    public final void showSummaryFragment() {

        // The arguments are rebuilt on every call from presenter state, so the summary reflects
        // the latest saved details.
        Bundle detail = buildSummaryArguments();

        FragmentManager fragmentManager = getSupportFragmentManager();
        summaryFragment.setArguments(detail);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(maincontainer.getId(), summaryFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = summaryFragment;
    }

    public final void showSampleCollectionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The arguments come from the presenter plus cityName, which may be null.
        Bundle bundle = presenter.buildSampleCollectionArgs(cityName);
        sampleCollectionFragment.setArguments(bundle);
        transaction.replace(maincontainer.getId(), sampleCollectionFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = sampleCollectionFragment;
    }

    @Override
    public void onBackPressed() {

        // One entry means only the first shown step remains, so back closes the screen. Example:
        // after steps 0, 1 and 2 the count is 3; back pops to step 1 and the count becomes 2.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();

        } else {

            if (maincontainer != null && stepViewContainer != null) {
                // The fragment in the container is told its details changed before it is popped,
                // and the step bar moves back one step to stay in line.
                BaseConfirmationDetailFragment baseFragment = (BaseConfirmationDetailFragment)
                        getSupportFragmentManager().findFragmentById(maincontainer.getId());
                baseFragment.onDetailsChanged();
                getSupportFragmentManager().popBackStack();
                stepViewContainer.movePrevious();
            } else {
                // Reached only when the bound views have already been cleared.
                finishAllActivities();
            }
        }
    }

    @Override
    public void onPaidByCash(View view, double amount) {
        // The keyboard is hidden only when the feature check passes.
        if (AppUtils2.isFeatureEnabled()) AppUtils2.hideKeyboard(this, view);
        Analytics2.logEvent(DownloadMessages.PAID_BY_CASH);
        HealthHubAnalytics.getInstance().recordNamedEvent("BAT Paid By Cash");
        paymentAmount = amount;
        // Passes the tapped view's context rather than the activity to the presenter.
        presenter.payByCash(view.getContext());
    }

    @Override
    public void onPaidOnline(View view, double amount) {
        Analytics2.logEvent(DownloadMessages.PAID_ONLINE);
        HealthHubAnalytics.getInstance().recordNamedEvent("BAT Paid Online");
        paymentAmount = amount;
        presenter.payOnline(this);
    }

    @Override
    public void openOnlinePayment(HashMap paymentMap) {
        // A null map is ignored. The values under JIO_MONEY_URL and ORDER_ID must be Strings, or
        // the casts fail.
        if (paymentMap != null) {
            trackCheckoutStep(3);
            Intent intent = new Intent(this,
                    JioMoneyPaymentGatewayActivity.class);
            String payOnlineUrl = (String) paymentMap.get("JIO_MONEY_URL");
            String orderId = (String) paymentMap.get("ORDER_ID");
            intent.putExtra("PAY_ONLINE_USING_JIO_MONEY", payOnlineUrl);
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("IS_ORDER", true);
            intent.putExtra("selected_package_list", selectedPackages);
            startActivity(intent);
        }
    }

    /**
     * Logs one begin_checkout event per cart item, each carrying just that item with its price as
     * the value. Steps 1, 2 and 3 set the screen names Add Details, Confirmation and Payment; any
     * other step builds the bundles but logs nothing. Example: two packages at step 2 log two
     * events, both with screen_name Confirmation. Each item needs a non-null brand.
     */
    public void trackCheckoutStep(int step) {
        if (selectedPackages != null && !selectedPackages.isEmpty()) {
            for (CartItem product : selectedPackages) {
                Bundle contentData = new Bundle();
                contentData.putString("item_id",String.valueOf(product.getId()));
                contentData.putString("item_category","BAT");
                contentData.putString("item_brand",product.getBrand().getName());
                contentData.putString("item_name",product.getName());
                contentData.putDouble("price",product.getPrice());
                contentData.putLong("quantity",1);

                Bundle parameters = new Bundle();
                parameters.putString("item_list_name", "BAT Listing");
                parameters.putDouble("value",product.getPrice());
                parameters.putParcelableArray("items", new Parcelable[]{contentData});

                if (step == 1) {
                    parameters.putString("screen_name", "Add Details");
                    HealthHubApplication.getAnalytics().logEvent("begin_checkout", parameters);

                }else if (step == 2) {
                    parameters.putString("screen_name", "Confirmation");
                    HealthHubApplication.getAnalytics().logEvent("begin_checkout", parameters);

                }else if (step == 3) {
                    parameters.putString("screen_name", "Payment");
                    HealthHubApplication.getAnalytics().logEvent("begin_checkout", parameters);
                }
            }
        }
    }

    @Override
    public String getConnectivityErrorText() {
        return LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onNetworkUnavailable() {
        // runOnUiThread runs the action at once when already on the main thread, and otherwise
        // posts it there.
        runOnUiThread(this::showNetworkUnavailable);
    }

    @Override
    public void onServerError() {
        // Only the Thread's run method is called, on the main thread, and it runs the wrapped
        // showServerError.
        runOnUiThread(new Thread(this::showServerError));
    }

    @Override
    public void onError(String message) {
        runOnUiThread(new Thread(() -> showToast(message)));
    }

    @Override
    public ArrayList<CartItem> getSelectedPackages() {
        return selectedPackages;
    }

    @Override
    public void onSampleCollectionChanged(SampleCollectionDetailsFragment.SelectionHolder holder) {
        // Saves the same three keys as a submission, but does not advance the step bar or confirm
        // the order.
        if (null != holder) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("PARAM_ADDRESS", holder.getAddress());
            map.put("address_id", holder.getAddressId());
            map.put("date_of_sample_collection", holder.getDate());
            presenter.saveDetails(map);
        }
    }

    public void fetchPackageDetails() {
        // Needs a non-empty selectedPackages; only the first package's code is sent.
        presenter.loadPackageDetails(selectedPackages.get(0).getPackageCode());
    }

    @Override
    public void openPayByCash(String payByCashUrl, OrderConfirmation orderConfirmation) {
        // A null URL is ignored and no screen opens; the payment step is logged only when the
        // screen does open.
        if (payByCashUrl != null) {
            trackCheckoutStep(3);
            Intent intent = new Intent(this, PayByCashConfirmationActivity.class);
            intent.putExtra("PAY_BY_CASH_URL", payByCashUrl);
            intent.putExtra("IS_ORDER", true);
            intent.putExtra("ORDER_CONFIRMED", orderConfirmation);
            intent.putExtra("selected_package_list", selectedPackages);
            startActivity(intent);
        }
    }

    /**
     * Does nothing when the fragment has no address id text. Otherwise it resolves the plain and
     * HTML text for that id and writes them, with cityName, into the fragment.
     */
    public final void saveSampleCollectionDetails(SampleCollectionDetailsFragment fragment) {
        String addressId = fragment.getAddressId();
        if (StringUtils.hasText(addressId)) {
            String addressText = fragment.findAddressById(this, addressId);
            String addressHtml = fragment.findAddressHtmlById(this, addressId);
            fragment.applyAddressFields(addressId, addressText, cityName, addressHtml);
        }
    }

    public final void saveCurrentSampleCollection() {
        // Always acts on the fragment instance created in createFragments.
        saveSampleCollectionDetails(sampleCollectionFragment);
    }
}
