/*
 * Shows the details of one service listing fetched by the presenter, and lets the user call,
 * e-mail, open the website, share, or open the map screen. onCreate reads an id and a city from
 * the intent and asks the presenter to fetch. Results come back through the ServiceDetailView
 * methods, and showServiceDetail stores the listing in serviceModel and builds the detail rows.
 * Actions taken before a listing arrives either do nothing or show an error toast. A map tap
 * passes the listing to ServiceListMapDetailActivity through the BLOOD_BANK and SERVICE_INFO
 * extras.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.service_detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.AddressDetailItem;
import unnamed.AppLogger;
import unnamed.AppModule;
import unnamed.AppUtils2;
import unnamed.City3;
import unnamed.Analytics;
import unnamed.ContactDetailItem;
import unnamed.ContactListDialog;
import unnamed.DaggerServiceListingComponent;
import unnamed.EmailDetailItem;
import unnamed.EmptyStateHelper;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MapDetailItem;
import unnamed.NameDetailItem;
import unnamed.NamedToggle;
import unnamed.PharmacyModule;
import unnamed.ServiceDetailItem;
import unnamed.ServiceDetailPresenter;
import unnamed.ServiceDetailView;
import unnamed.ServiceEventTracker;
import unnamed.ServiceInfo;
import unnamed.ServiceListing;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.WebsiteDetailItem;
import androidx.core.content.ContextCompat;

public class ServiceDetailActivity extends NewAbstractBaseActivity implements ServiceDetailView,
        ContactListDialog.Listener, MapDetailItem.Listener, AppChooserBottomSheetDialogFragment.DismissListener,
        EmailDetailItem.Listener, WebsiteDetailItem.Listener {


    @BindView(R.id.toolbar_actionbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.filter_layout)
    public View filterLayout;

    @BindView(R.id.call_btn)
    public TextView callButton;

    @BindView(R.id.details_view_container)
    public LinearLayout detailsContainer;

    @BindView(R.id.details_scroller)
    public ScrollView serviceScoller;

    @BindView(R.id.service_empty_view)
    public FrameLayout emptyView;

    /**
     * Injected once and reused. showAppChooser shows it only when it is not already visible.
     */
    @Inject
    public AppChooserBottomSheetDialogFragment appChooserDialog;

    @Inject
    public ServiceDetailPresenter presenter;

    /**
     * Shown and hidden through showProgress and hideProgress. onDestroy hides it so it does not
     * outlive the activity.
     */
    @Inject
    public LoadingDialog progressDialog;

    public Unbinder unbinder;

    /**
     * Null until showServiceDetail receives a non-null listing. The row builders, sharing, calling
     * and the detail events all read it.
     */
    public ServiceListing serviceModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_activity);
        unbinder = ButterKnife.bind(this);
        injectDependencies();
        setupToolbar();
        // attachView must come before readIntentExtras, which starts the fetch whose results come
        // back through this view. setToolbarTitle and logScreenView must come after it, because
        // both read the ServiceInfo that readIntentExtras stores.
        attachView();
        readIntentExtras();
        setToolbarTitle();
        logScreenView();
        callButton.setText(LocalizedStrings.getInstance().getString("CALL"));
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the progress dialog dismissed before unbinding, so the
        // view methods are not called once their fields are cleared. Unbind errors, such as a
        // repeat unbind, are only logged.
        presenter.detachView();
        hideProgress();
        try {
            unbinder.unbind();
        } catch (Exception e) {
            AppLogger.log("Unable to unbind butterknife");
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the fetch returns, serviceModel is null and no event is sent. After that, every
        // resume records another Details Viewed event.
        trackDetailEvent(serviceModel, "Details Viewed");
    }

    @Override
    public void showServiceDetail(ServiceListing bloodBank) {
        if (bloodBank != null) {
            serviceModel = bloodBank;
            serviceScoller.setVisibility(View.VISIBLE);
            hideStatusView();
            populateDetails();
            trackDetailsViewed(serviceModel);
            trackDetailEvent(bloodBank, "Details Viewed");
        } else {
            showDetailError();
        }
    }

    @Override
    public void onContactSelected(NamedToggle contact) {
        if (contact != null) {
            // The selected toggle's name is passed on as the number to dial.
            AppUtils2.dialPhone(getApplicationContext(), contact.getName());
        }
    }

    @Override
    public void onEmailClicked(ServiceListing serviceListing) {
        trackDetailEvent(serviceModel, "E-mail ID Clicked");
        trackEmailCLicked(serviceListing);
        sendEmail(serviceListing);
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkAvailable(getViewContext());
    }

    @Override
    public void showMessage(String message) {
        AppUtils2.showShortToast(getViewContext(), message);
    }

    /**
     * The visibility check stops a second tap from showing the open dialog again. This activity
     * becomes its dismiss listener, and onDismiss does nothing.
     */
    public void showAppChooser() {
        if (appChooserDialog != null && !appChooserDialog.isVisible()) {
            appChooserDialog.setListener(this);
            appChooserDialog.show(getSupportFragmentManager(),
                    "AppChooserDialog");
        }
    }

    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onWebsiteClicked(ServiceListing serviceListing) {
        trackDetailEvent(serviceListing, "Website Viewed");
        trackWebsiteViewed(serviceListing);
        openWebsite(serviceListing);
    }

    @Override
    public void showProgress() {
        // The isFinishing check avoids showing the dialog on an activity that is closing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Populate the view showing all the info regarding the service
     */
    public final void populateDetails() {
        // Row order: name, divider, contacts with a divider, e-mail with a divider, address, map,
        // website. The contacts, e-mail and website rows appear only when the listing has them;
        // the name, address and map rows are always attempted.
        addNameItem();
        addDivider();
        addContactItems();
        addEmailItem();
        addAddressItem();
        addMapItem();
        addWebsiteItem();
    }

    @Override
    public void showConnectivityError() {
        showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public void hideStatusView() {
        EmptyStateHelper.hideEmptyState(emptyView);
    }

    @Override
    public void onDismiss() {

    }

    public NewAbstractBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showNetworkError() {
        EmptyStateHelper.showEmptyState(emptyView,
                EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR);
        detailsContainer.setVisibility(View.GONE);
    }

    /**
     * Inject dependencies
     */
    public final void injectDependencies() {
        // The cast holds because getViewContext returns the application context.
        PharmacyModule importResponseModule = ((HealthHubApplication) getViewContext()).getPharmacyModule();
        AppModule appModule = new AppModule(this);
        DaggerServiceListingComponent.builder().pharmacyModule(importResponseModule).appModule(appModule).build().inject(this);
    }

    /**
     * Using the attached view implement view callbacks
     */
    public final void attachView() {
        presenter.attachView(this);
    }

    /**
     * Read intent extras
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("SERVICE_INFO")) {

                ServiceInfo serviceInfo = (ServiceInfo) getIntent()
                        .getSerializableExtra("SERVICE_INFO");
                presenter.setServiceInfo(serviceInfo);
            }

            // Check if a service was passed
            long serviceId =
                    intent.getLongExtra("service_id", -1L);
            // serviceId is -1 when the extra is absent. The screen gives up only when there is
            // neither a non-negative id nor a city: id 42 with no city fetches (42, null), and id
            // -1 with a city fetches (-1, city).
            City3 city =
                    (City3) intent.getSerializableExtra("service_city");

            if (serviceId < 0 && city == null) {
                showDetailError();
                finish();
            } else {
                // fetch service details
                presenter.fetchServiceDetail(serviceId, city);
            }
        }
    }

    /**
     * Setup the toolbar
     */
    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // The filter slot is reused as a share button: its image becomes the share icon, and a tap
        // reaches onFilterClicked.
        ImageView downArrow = filterLayout.findViewById(R.id.filter_img);
        downArrow.setImageResource(R.drawable.ic_share_white);
        View downArrowHolder = findViewById(R.id.down_arrow);
        downArrowHolder.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    @OnClick(R.id.filter_layout)
    public void onFilterClicked() {
        shareService();
    }

    public final void shareService() {

        // Sharing needs a loaded listing with share text; otherwise the generic connectivity error
        // toast is shown. Both tracking calls run before the chooser opens.
        if (serviceModel == null || StringUtils.isEmptyOrNull(serviceModel.getShareText())) {
            AppUtils2.showShortToast(getViewContext(), LocalizedStrings.getInstance().
                    getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            trackDetailEvent(serviceModel, "Shared");
            trackShared(serviceModel);
            showAppChooser();
        }

    }

    @OnClick(R.id.call_btn)
    public void onCallClicked() {

        // serviceModel is set by showServiceDetail. Until then, the tap does nothing.
        if (serviceModel == null) {
            return;
        }
        // The dialog reports the chosen contact to onContactSelected, which dials it.
        ContactListDialog shareDialog = new ContactListDialog(this);
        shareDialog.setContacts(serviceModel.getContacts());
        shareDialog.setOnContactSelectedListener(this::onContactSelected);
        shareDialog.show();

    }

    /**
     * Records nothing unless the ServiceInfo and the listing both exist. With service type
     * Pharmacy and eventName Shared, the event is "Pharmacy Shared" with the keys "Pharmacy Name"
     * and "Pharmacy Id".
     */
    public final void trackDetailEvent(ServiceListing bloodBankCenter, String eventName) {
        if (presenter.getServiceInfo() != null && bloodBankCenter != null) {
            HashMap properties = new HashMap<>();
            properties.put(presenter.getServiceInfo().getServiceType() + " Name", bloodBankCenter.getName());
            properties.put(presenter.getServiceInfo().getServiceType() + " Id", bloodBankCenter.getId());
            HealthHubAnalytics.getInstance()
                    .recordEvent(presenter.getServiceInfo().getServiceType() + " " + eventName, properties);
        }
    }

    /**
     * This method and the next three send the same ServiceEventTracker action with the listing id
     * as text, and differ only in the action name. Each one skips when the listing or the
     * ServiceInfo is null.
     */
    public final void trackDetailsViewed(ServiceListing bloodBankCenter) {
        if (bloodBankCenter != null && presenter.getServiceInfo() != null) {
            ServiceEventTracker.trackServiceAction(presenter.getServiceInfo().getServiceType(),
                    "" + bloodBankCenter.getId(),
                    bloodBankCenter.getName(),
                    "Details Viewed");
        }
    }

    public final void trackEmailCLicked(ServiceListing bloodBankCenter) {
        if (bloodBankCenter != null && presenter.getServiceInfo() != null) {
            ServiceEventTracker.trackServiceAction(presenter.getServiceInfo().getServiceType(),
                    "" + bloodBankCenter.getId(),
                    bloodBankCenter.getName(),
                    "E-mail ID Clicked");
        }
    }

    public final void trackShared(ServiceListing bloodBankCenter) {
        if (bloodBankCenter != null && presenter.getServiceInfo() != null) {
            ServiceEventTracker.trackServiceAction(presenter.getServiceInfo().getServiceType(),
                    "" + bloodBankCenter.getId(),
                    bloodBankCenter.getName(),
                    "Shared");
        }
    }

    public final void trackWebsiteViewed(ServiceListing bloodBankCenter) {
        if (bloodBankCenter != null && presenter.getServiceInfo() != null) {
            ServiceEventTracker.trackServiceAction(presenter.getServiceInfo().getServiceType(),
                    "" + bloodBankCenter.getId(),
                    bloodBankCenter.getName(),
                    "Website Viewed");
        }
    }

    /**
     * A service type of Blood Bank gives the screen name "Blood Bank - Detailed View". A missing
     * or empty type logs nothing.
     */
    public final void logScreenView() {
        if (presenter.getServiceInfo() != null) {
            String screenName = presenter.getServiceInfo().getServiceType();
            if (StringUtils.hasText(screenName)) {
                Analytics.trackScreenView(screenName + " - Detailed View");
            }
        }
    }

    public final void addNameItem() {
        // Each row inflates its own layout with no parent, and addDetailItem binds serviceModel to
        // it.
        NameDetailItem detailItem = new NameDetailItem(LayoutInflater.from(this)
                .inflate(R.layout.name_item_view, null));

        addDetailItem(detailItem);
    }

    public final void addEmailItem() {

        // serviceModel is not null-checked here. That holds because populateDetails runs only
        // after showServiceDetail assigns a non-null listing.
        if (StringUtils.hasText(serviceModel.getEmail())) {
            EmailDetailItem detailItem = new EmailDetailItem(LayoutInflater.from(this)
                    .inflate(R.layout.contact_item_view, null));
            detailItem.setListener(this);
            addDetailItem(detailItem);
            addDivider();
        }
    }

    public final void addWebsiteItem() {

        if (StringUtils.hasText(serviceModel.getWebsite())) {
            WebsiteDetailItem detailItem = new WebsiteDetailItem(LayoutInflater.from(this)
                    .inflate(R.layout.website_item_view, null));
            detailItem.setListener(this);
            addDetailItem(detailItem);
        }
    }

    public final void addContactItems() {
        // The contact row and its divider are added only when the listing has at least one
        // contact.
        if (serviceModel != null && serviceModel.getContacts() != null && serviceModel.getContacts().size() > 0) {
            ContactDetailItem detailItem = new ContactDetailItem(
                    LayoutInflater.from(this).inflate(R.layout.contact_item_view,
                            null), this);
            addDetailItem(detailItem);
            addDivider();
        }
    }

    public final void addAddressItem() {
        AddressDetailItem detailItem = new AddressDetailItem(
                LayoutInflater.from(this)
                        .inflate(R.layout.address_item_view, null));
        addDetailItem(detailItem);
    }

    public final void addDetailItem(ServiceDetailItem detailItem) {
        // Binding before adding means each row already shows serviceModel when it enters the
        // container.
        detailItem.bind(serviceModel);
        detailsContainer.addView(detailItem.getView());
    }

    public final void addMapItem() {
        // If building the map row fails, the failure is logged and the row is skipped, so the rest
        // of the details still appear.
        try {
            MapDetailItem detailItem = new MapDetailItem(
                    LayoutInflater.from(this)
                            .inflate(R.layout.map_item_view, null));
            detailItem.setFragmentManager(getSupportFragmentManager());
            detailItem.setListener(this);

            addDetailItem(detailItem);
        } catch (Exception ex) {
            AppLogger.log("Unable to add map to detail");
        }
    }

    public final void addDivider() {
        // A one-dp line across the container's width separates the rows.
        View divider = new View(this);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils2.dpToPx(this, 1f)));
        divider.setBackground(ContextCompat.getDrawable(this,
                R.drawable.horizontal_divider));
        detailsContainer.addView(divider);
    }

    public final void sendEmail(ServiceListing bloodBankCenter) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle e-mail. The
        // subject comes from the listing.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", bloodBankCenter.getEmail(), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, bloodBankCenter.getEmailSubject());
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    public final void openWebsite(ServiceListing bloodBankCenter) {
        try {
            // If no app can open the website, the failure is only logged and the user sees
            // nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bloodBankCenter.getWebsite())));
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(e);
        }
    }

    public final void setToolbarTitle() {
        // The title comes from the ServiceInfo that readIntentExtras stored, so it stays unset
        // when no SERVICE_INFO extra was passed.
        if (toolbarTitle != null && presenter.getServiceInfo() != null) {
            String name = presenter.getServiceInfo().getTitle();
            toolbarTitle.setText(TextUtils2.toFormatString(name));

        }
    }

    public void showDetailError() {
        // Both error states hide the details and show an empty-state view; they differ only in the
        // EmptyStateType.
        EmptyStateHelper.showEmptyState(emptyView, EmptyStateHelper.EmptyStateType.SERVICE_DETAIL);
        detailsContainer.setVisibility(View.GONE);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onMapClicked(ServiceListing bloodBankCenter) {

        // Opening the map needs a network connection. Without one, a toast is shown and nothing
        // opens.
        if (!isNetworkAvailable()) {
            AppUtils2.showShortToast(getBaseActivity(), LocalizedStrings.getInstance()
                    .getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        if (bloodBankCenter != null) {
            openMap(bloodBankCenter);
        }
    }

    public final void openMap(ServiceListing bloodBankCenter) {
        Intent intent = new Intent(this, ServiceListMapDetailActivity.class);
        // ServiceListMapDetailActivity reads these extras: BLOOD_BANK selects its default mode,
        // and SERVICE_INFO feeds its tracking and screen name.
        intent.putExtra("BLOOD_BANK", bloodBankCenter);
        intent.putExtra("SERVICE_INFO", presenter.getServiceInfo());
        startActivity(intent);
    }
}
