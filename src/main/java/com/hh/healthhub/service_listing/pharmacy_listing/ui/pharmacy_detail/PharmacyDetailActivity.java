/*
 * Shows the detail screen for one pharmacy listing. onCreate binds the views, injects and attaches
 * the presenter, and passes the intent extras to it so it can fetch the item; the presenter then
 * answers through the PharmacyDetailView callbacks such as showDetails, showEmptyState,
 * showServiceError and showProgress. showDetails stores the item in pharmacyDetail, which the row
 * builders and the call, share and map handlers all read. populateDetails then appends one row per
 * available field to detailsContainer. Every analytics event uses the presenter's location name as
 * its category, so no event is tracked while that location is null.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.map_detail.PharmacyListMapDetailActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail.holder.MapViewHolder;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.views.DetailView;

import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityModule;
import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.City2;
import unnamed.ContactViewHolder;
import unnamed.PharmacyListingComponent;
import unnamed.DetailItem;
import androidx.core.content.ContextCompat;
import unnamed.EmptyStateHelper;
import unnamed.HealthHubAnalytics;
import unnamed.ImageLoaderHelper;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.OpeningHoursContract;
import unnamed.PharmacyDetailView;
import unnamed.PharmacyModule;
import unnamed.PhoneNumber;
import unnamed.PhoneNumbersDialog;
import unnamed.SectionInfo;
import unnamed.ServiceInfo;
import unnamed.ServiceListItem;
import unnamed.ServiceTagsView;
import unnamed.StringUtils;

/**
 * Serves as the presenter's view and as the listener for the phone number dialog, for the map
 * row's clicks and for the share sheet's dismissal.
 */
public class PharmacyDetailActivity extends NewAbstractBaseActivity implements PharmacyDetailView, PhoneNumbersDialog.PhoneNumberSelectListener, MapViewHolder.DirectionsListener, AppChooserBottomSheetDialogFragment.DismissListener {

    /**
     * Set by injectDependencies. It fetches the data, formats the opening hours and keeps the
     * ServiceInfo location that is used for analytics and passed on to the map screen.
     */
    @Inject
    public OpeningHoursContract presenter;

    /**
     * Shown and hidden when the presenter asks, and also dismissed in onDestroy.
     */
    @Inject
    public LoadingDialog progressDialog;

    @BindView(R.id.service_empty_view)
    public FrameLayout emptyView;

    @BindView(R.id.ic_share_collapsing)
    public ImageView shareIcon;

    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.details_view_container)
    public LinearLayout detailsContainer;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.details_scroller)
    public NestedScrollView serviceScoller;

    @BindView(R.id.call_btn)
    public TextView callButton;

    @BindView(R.id.pharmacy_image)
    public ImageView pharmacyImageView;

    @BindView(R.id.gradient_background)
    public View toolbarGradientBackground;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * The share sheet, opened by showShareDialog only when it is not already visible.
     */
    @Inject
    public AppChooserBottomSheetDialogFragment appChooserDialog;


    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy; unbinding sets every bound
     * view field back to null.
     */
    public Unbinder unbinder;

    /**
     * Null until showDetails receives a non-null item. The row builders and onCallClicked read it
     * without checking.
     */
    public ServiceListItem pharmacyDetail;

    /**
     * Taken from the "name" extra. It is shown as the title before any data arrives and fills in
     * the name when the fetched item has none.
     */
    public String serviceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_detail_collapsing);
        // Binding has to come first because readIntentExtras can reach showEmptyState, which uses
        // emptyView and detailsContainer.
        unbinder = ButterKnife.bind(this);
        // The presenter must be injected and attached before readIntentExtras asks it to fetch, so
        // its callbacks have a view to update.
        injectDependencies();
        attachPresenter();


        readIntentExtras();
        setupToolbar();
        setupCollapsingTitle();

        // Runs after readIntentExtras so the presenter already holds any location from
        // SERVICE_INFO; with no location nothing is tracked.
        logScreenView();

        callButton.setText(LocalizedStrings.getInstance().getString("CALL"));
    }

    /**
     * Hands SERVICE_INFO to the presenter as its location, then asks it to fetch by service_id and
     * service_city. When both are missing, the empty state is shown and the activity finishes.
     * When only one is present, the fetch still runs with the other as null. A null intent does
     * nothing.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("SERVICE_INFO")) {
                ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("SERVICE_INFO");

                presenter.setLocation(serviceInfo);
            }
            String serviceId = intent.getStringExtra("service_id");
            serviceName =  intent.getStringExtra("name");
            City2 city = (City2) intent.getSerializableExtra("service_city");
            if (serviceId == null && city == null) {
                showEmptyState();
                finish();
            } else {
                presenter.fetchData(serviceId, city);
            }
        }
    }

    /**
     * The bold typeface from the assets is set after both text appearances so that it applies to
     * the expanded and the collapsed title.
     */
    public final void setupCollapsingTitle() {
        collapsingToolbarLayout.setTitle(serviceName);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.UbuntuRegularFont);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.UbuntuRegularFont);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/JioType-Bold.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
    }

    public final void injectDependencies() {
        // getContext returns the application context, which is cast to HealthHubApplication to
        // reach the shared PharmacyModule.
        PharmacyModule pharmacyModule = ((HealthHubApplication)getContext()).getPharmacyModule();
        ActivityModule activityModule = new ActivityModule(this);
        PharmacyListingComponent.builder().pharmacyModule(pharmacyModule).activityModule(activityModule)
                .build().inject(this);
    }

    public final void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, so coming back from the dialer, browser or map screen records
        // another view.
        logEvent("Details Viewed");
        logAnalyticsEvent("Details Viewed");

    }

    @Override
    public void onDestroy() {
        // Detaching first keeps late presenter callbacks away from views that are about to be
        // unbound. hideProgress closes any progress dialog that is still showing.
        presenter.detach();
        hideProgress();

        try {
            // unbind throws IllegalStateException when the bindings are already cleared; that is
            // logged here instead of ending the app.
            unbinder.unbind();
        } catch (Exception e) {
            Logger3.logMessage("Unable to unbind butterknife");
        }
        // A successful unbind has already set detailsContainer to null, so this removal runs only
        // when unbinding threw.
        if(detailsContainer != null ) {
            detailsContainer.removeAllViews();
        }

        super.onDestroy();
    }

    @OnClick(R.id.call_btn)
    public void onCallClicked() {
        // Lists every contact of the loaded item in a PhoneNumbersDialog, with this activity set
        // as its selection listener.
        PhoneNumbersDialog phoneNumberDialog = new PhoneNumbersDialog(this);
        phoneNumberDialog.setPhoneNumbers(pharmacyDetail.getContacts());
        phoneNumberDialog.setListener(this);
        phoneNumberDialog.show();
    }

    /**
     * Passed as the callback of the contact row in addContactView. The click is logged even when
     * number is null, but only a non-null number is dialed.
     */
    private void callContact(PhoneNumber number) {
        logEvent("Call Clicked");
        logAnalyticsEvent("Call Clicked");
        if (number != null) {
            AppUtils2.dialPhone(this.getApplicationContext(), number.getNumber());
        }
    }

    @Override
    public void onPhoneNumberSelected(PhoneNumber phoneNumber) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void showConnectivityError() {
        showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void showEmptyState() {
        // Swaps the details list for the service-detail empty state. Used both for missing extras
        // and for a null fetch result.
        EmptyStateHelper.showEmptyState(this.emptyView, EmptyStateHelper.EmptyStateType.SERVICE_DETAIL);
        detailsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showDetails(ServiceListItem detail) {

        // A null result falls back to the empty state. Otherwise the item is stored before the row
        // builders run because they all read pharmacyDetail. A missing name is filled from the
        // "name" extra.
        if (detail != null) {
            this.pharmacyDetail = detail;
            if (TextUtils.isEmpty(detail.getName())) {
                detail.setName(serviceName);
            }
            serviceScoller.setVisibility(View.VISIBLE);
            hideEmptyView();
            loadPharmacyImage();
            // Rows are appended to detailsContainer without clearing it first.
            populateDetails();
        } else {
            showEmptyState();
        }

    }

    @Override
    public void showServiceError() {
        // Same as showEmptyState, but with the internet error state.
        EmptyStateHelper.showEmptyState(this.emptyView, EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR);
        detailsContainer.setVisibility(View.GONE);
    }

    /**
     * Picks the header image from imageUrl, or from the first tag when imageUrl is empty or null.
     * For example, an empty imageUrl with tags [a, b] loads a. When both are missing,
     * pharmacyImageView is left as it is.
     */
    public final void loadPharmacyImage() {
        List<String> imageList = pharmacyDetail.getTags();
        String imageUrl = pharmacyDetail.getImageUrl();
        if(StringUtils.isEmptyOrNull(imageUrl)) {
            if(imageList != null && imageList.size() > 0) {
                imageUrl = imageList.get(0);
            } else {
                imageUrl = null;
            }
        }
        if(StringUtils.isEmptyOrNull(imageUrl)) {
            return;
        }

        ImageLoaderHelper.loadImage(imageUrl, pharmacyImageView);
    }

    /**
     * The call order is the top-to-bottom order of the rows. Most builders skip their row when its
     * field is missing; the map row is added whenever building it does not throw.
     */
    public final void populateDetails() {

        addHoursView();
        addContactView();
        addAddressView();
        addEmailView();
        addSectionViews();
        addMapView();
        addWebsiteView();
        addServiceTagsView();
    }

    /**
     * For example, tags [a] with no imageUrl add nothing, while tags [a] with an imageUrl, or tags
     * [a, b], add a ServiceTagsView.
     */
    public final void addServiceTagsView() {
        List<String> tags = pharmacyDetail.getTags();
        // A single entry without an image URL is already shown as the header image.
        if (tags != null && !tags.isEmpty() && !(tags.size() == 1 && StringUtils.isEmptyOrNull(pharmacyDetail.getImageUrl()))) {

            ServiceTagsView tagsView = new ServiceTagsView(getContext(), tags);
            detailsContainer.addView(tagsView);

        }
    }

    /**
     * Adds the website as a cyan heading that opens the site through openWebsite when tapped.
     * Skipped when the website is empty or null.
     */
    public final void addWebsiteView()  {
        if(StringUtils.isEmptyOrNull(pharmacyDetail.getWebsite())) {
            return;
        }
        DetailView detailView = new DetailView(getContext());
        detailView.setDescriptionImage(R.drawable.website);
        detailView.setHeadingText(pharmacyDetail.getWebsite());
        detailView.setHeadingTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
        detailView.setHeadingClickListener(this::openWebsite);
        detailView.setDropDownEnabled(false);
        detailsContainer.addView(detailView);
    }

    private void openWebsite(View view)  {

        // The stored text is parsed as it is, so a value without a scheme may find no handler;
        // ActivityNotFoundException is then only logged.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pharmacyDetail.getWebsite()));
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags ORs these flags onto the one set by setFlags, leaving CLEAR_TOP | SINGLE_TOP.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Logger3.logException(e);
        }
    }

    public final void addAddressView(){
        // Skipped when the address object is null or its text is empty or null.
        if(pharmacyDetail.getAddress() == null || StringUtils.isEmptyOrNull(pharmacyDetail.getAddress().getText())) {
            return;
        }
        DetailView detailView = new DetailView(getContext());
        detailView.setDescriptionImage(R.drawable.full_address);
        detailView.setHeadingText(pharmacyDetail.getAddress().getText());
        detailView.setHeadingTextSize(14);
        detailView.setDropDownEnabled(false);
        detailView.setHeadingTextColor(getResources().getColor(R.color.noramal_text_color));
        detailsContainer.addView(detailView);
    }


    public final void addEmailView() {
        if (StringUtils.isEmptyOrNull(pharmacyDetail.getEmail())) {
            return;
        }
        // The email row keeps DetailView's default heading size and colour and has no click
        // action.
        DetailView detailView = new DetailView(getContext());
        detailView.setDescriptionImage(R.drawable.email);
        detailView.setHeadingText(pharmacyDetail.getEmail());
        detailView.setDropDownEnabled(false);

        detailsContainer.addView(detailView);

    }

    public final void addHoursView() {
        // Any other status value, for example 0, adds no hours row.
        int openingStatus = pharmacyDetail.getOpeningStatus();
        // 1: open now, 2: closed now
        if (openingStatus != 1 && openingStatus != 2) {
            return;
        }
        DetailView detailView = new DetailView(getContext());
        int imageRes = openingStatus == 1 ? R.drawable.open_now : R.drawable.closed_now;
        detailView.setDescriptionImage(imageRes);
        // The heading is the presenter's formatted hours. The dropdown lists the raw hours, with
        // the entry at the index from findTodayIndex highlighted.
        detailView.setHeadingText(presenter.formatOpeningHours(pharmacyDetail));
        detailView.setDropDownEnabled(false);
        int highlightIndex = presenter.findTodayIndex(pharmacyDetail.getHours());
        detailView.setHighlightIndex(highlightIndex);
        detailView.setDropDownValues(pharmacyDetail.getHours());
        detailView.setEventName("Hours Viewed");
        detailView.setServiceListInfo(presenter.getLocation());

        detailsContainer.addView(detailView);

    }

    public final void addContactView() {

        // Added only when at least one contact exists. The holder calls callContact when a number
        // is chosen in the row.
        if (pharmacyDetail.getContacts() == null || pharmacyDetail.getContacts().isEmpty())
            return;
        addDetailItem(new ContactViewHolder(LayoutInflater.from(this).inflate(R.layout.pharmacy_contact_item_view, null), this::callContact, getContext()));
    }


    /**
     * Adds one expandable DetailView per section, in list order, each with its title, text and
     * image URL.
     */
    public final void addSectionViews() {
        if (pharmacyDetail == null) {
            return;
        }
        List<SectionInfo> sections = pharmacyDetail.getSections();
        if (sections == null || sections.isEmpty()) {
            return;
        }
        for (SectionInfo section : sections) {

            DetailView sectionView = new DetailView(getContext());
            sectionView.setTopHeadingTitle(section.getTitle());
            sectionView.setExpandableTextView(section.getText());
            sectionView.setDescriptionImageUrl(section.getImageUrl());
            detailsContainer.addView(sectionView);
        }
    }

    public final void addMapView() {

        // Any exception while building the map row is logged and the row is left out, so the
        // website and tag rows after it are still added.
        try {
            // detailsContainer only supplies layout params here; addDetailItem attaches the
            // inflated view.
            MapViewHolder mapViewHolder = new MapViewHolder(LayoutInflater.from(this).inflate(R.layout.pharmacy_map_view, detailsContainer, false));
            // Gives the holder this activity's fragment manager and routes its direction clicks
            // back to onDirectionsClick.
            mapViewHolder.setFragmentManager(getSupportFragmentManager());
            mapViewHolder.setDirectionsListener(this);
            addDetailItem(mapViewHolder);
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * Used by the contact and map rows: the holder gets the current item first, then its view is
     * appended.
     */
    public final void addDetailItem(DetailItem detailItem) {
        detailItem.setData(pharmacyDetail);
        detailsContainer.addView(detailItem.getView());
    }

    public NewAbstractBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showProgress() {
        // Skipped while finishing. hideProgress dismisses regardless, so the onDestroy call closes
        // any dialog still showing.
        if (progressDialog != null && !progressDialog.isShowing() && !this.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing when the dialog is absent or not showing. onDestroy calls it as well as the
        // presenter.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils2.showShortToast(getContext(), message);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. injectDependencies depends on this to
        // cast it to HealthHubApplication.
        return this.getApplicationContext();
    }

    @Override
    public boolean isConnected() {
        // Checked before opening the map detail screen or directions.
        return AppUtils2.isNetworkConnected(getContext());
    }

    public void hideEmptyView() {
        EmptyStateHelper.hideEmptyState(emptyView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pharmacy_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.action_share);
        // Sets the share title from LocalizedStrings each time the menu is prepared.
        shareItem.setTitle(LocalizedStrings.getInstance().getString("SHARE"));
        return super.onPrepareOptionsMenu(menu);
    }

    public final void shareDetails() {
        // Without a loaded item or a share link, the connectivity error toast is shown instead.
        // Events are logged only when the share sheet is about to open.
        if(pharmacyDetail == null || StringUtils.isEmptyOrNull(pharmacyDetail.getShareLink())) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        logEvent("Details Shared");
        logAnalyticsEvent("Details Shared");

        showShareDialog();
    }

    public void showShareDialog() {
        // Skips the call when the sheet is already visible, because showing a fragment that is
        // already added throws.
        if(appChooserDialog == null || appChooserDialog.isVisible()) return;

        appChooserDialog.setListener(this);
        appChooserDialog.show(getSupportFragmentManager(), "AppChooserDialog");
    }


    public final void setupToolbar() {
        // Attach the toolbar to the activity
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }


    /**
     * Records the location name, a space and the action as one event name. For example, location
     * "Pharmacy" and action "Call Clicked" record "Pharmacy Call Clicked". Nothing is recorded
     * without a location.
     */
    public final void logEvent(String action) {
        if(this.presenter.getLocation() != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent(this.presenter.getLocation().getName() + " " + action);
        }
    }

    /**
     * Tracks the location name as the category with the action, no label and value 0. Skipped
     * unless both have text.
     */
    public final void logAnalyticsEvent(String action) {
        if (presenter.getLocation() != null) {
            String category = presenter.getLocation().getName();
            if (StringUtils.hasText(category) && StringUtils.hasText(action)) {
                Analytics.trackEvent(category, action, null, 0L);
            }
        }
    }

    /**
     * The screen name is the location name plus " - Detailed View", for example "Pharmacy -
     * Detailed View".
     */
    public final void logScreenView() {
        if (presenter.getLocation() != null) {
            String category = presenter.getLocation().getName();
            if (StringUtils.hasText(category)) {
                Analytics.trackScreenView(category + " - Detailed View");
            }
        }
    }

    @Override
    public void onMarkerClick(ServiceListItem detail) {
        // When offline, only the connectivity toast is shown. Otherwise a non-null item opens the
        // map detail screen and is logged, and a null item is ignored.
        if (!isConnected()) {

            AppUtils2.showShortToast(getBaseActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            if (detail != null) {
                openMapDetail(detail);
                logEvent("Details Map Clicked");
                logAnalyticsEvent("Details Map Clicked");
            }
        }
    }

    /**
     * Sends the item under the BLOOD_BANK key and the presenter's location under SERVICE_INFO.
     */
    public final void openMapDetail(ServiceListItem bloodBank) {
        Intent intent = new Intent(this, PharmacyListMapDetailActivity.class);
        intent.putExtra("BLOOD_BANK", bloodBank);
        intent.putExtra("SERVICE_INFO", presenter.getLocation());
        startActivity(intent);
    }

    @Override
    public void onDirectionsClick(ServiceListItem detail) {
        // When offline, only the connectivity toast is shown.
        if (!isConnected()) {

            AppUtils2.showShortToast(getBaseActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        if (detail != null){
            logEvent("Directions Clicked");
            logAnalyticsEvent("Directions Clicked");
         // The item's coordinates become the destination: latitude 19.07 and longitude 72.87 give
         // daddr=19.07,72.87.
         String uri = "http://maps.google.com/maps?daddr=" + detail.getLatitude()
                    + "," + detail.getLongitude();
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Limiting the intent to the Maps package throws ActivityNotFoundException when that
            // app is absent. That starts the retry without a package, and a long toast is shown if
            // no app at all handles the URL.
            intent.setPackage("com.google.android.apps.maps");
            try
            {
                startActivity(intent);
            }catch(ActivityNotFoundException ex)
            {
                try
                {
                    Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(unrestrictedIntent);
                }catch(ActivityNotFoundException innerEx)
                {
                    Toast.makeText(this, LocalizedStrings.getInstance().getString("ERROR_MAP_APPLICATION"), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
