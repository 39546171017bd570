/*
 * Shows one service location on a map and offers a button that opens directions to it in a maps
 * app. onCreate binds the views, builds the component that injects the presenter, reads the
 * location and the service info from the launching intent, then sets up the toolbar, requests the
 * map, and labels the directions button. The map callback and the directions click act only when
 * an item arrived under the "BLOOD_BANK" extra. Both analytics helpers name their events after the
 * service info held by the presenter.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.map_detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import javax.inject.Inject;

import unnamed.ActivityModule;
import unnamed.ServiceInfo;
import unnamed.ServiceListItem;
import unnamed.Analytics2;
import unnamed.HealthHubAnalytics;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PharmacyComponent;
import unnamed.PharmacyListingComponent;
import com.google.android.gms.maps.OnMapReadyCallback;
import unnamed.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.MapDetailPresenter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

public class PharmacyListMapDetailActivity extends NewAbstractBaseActivity implements OnMapReadyCallback {

    @Inject
    public MapDetailPresenter presenter;
    public PharmacyComponent component;
    public ServiceListItem pharmacy;

    @BindView(R.id.toolbar_actionbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.filter_layout)
    public View filterLayout;

    @BindView(R.id.filter_img)
    public ImageView filterImage;
    public GoogleMap googleMap;

    @BindView(R.id.down_arrow)
    public ImageView downArrowImageView;

    /**
     * Stays at Integer.MIN_VALUE when the intent has no "BLOOD_BANK" extra; every reader checks
     * pharmacy first, so this value is never drawn or sent.
     */
    public double latitude = Integer.MIN_VALUE;
    public double longitude = Integer.MIN_VALUE;

    @BindView(R.id.get_direction)
    public LinearLayout mGetDirectionLayout;

    @BindView(R.id.direction_text)
    public UbuntuRegularTextView mDirectionText;

    public Unbinder unbinder;

    /**
     * Must run after readIntentExtras: setupDirectionLabel reads pharmacy right away, and
     * onMapReady reads it later, when getMapAsync calls back.
     */
    public final void setupViews() {
        setupToolbar();

        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMapAsync(this);
        setupDirectionLabel();
    }

    public final void readIntentExtras() {

        Intent intent = getIntent();
        // This extra is the only place that sets pharmacy and the coordinates; without it,
        // pharmacy stays null.
        if (intent.hasExtra("BLOOD_BANK")) {
            pharmacy = (ServiceListItem) intent.getSerializableExtra("BLOOD_BANK");
            latitude = pharmacy.getLatitude();
            longitude = pharmacy.getLongitude();
        }
        if (intent.hasExtra("SERVICE_INFO")) {
            final ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("SERVICE_INFO");
            // Needs the injected presenter, so injectDependencies has to run before this.
            presenter.setServiceInfo(serviceInfo);
        }
    }

    public final void injectDependencies() {
        component = PharmacyListingComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build();
        // Fills the @Inject presenter field from a component built on this activity's
        // ActivityModule and the application's app component.
        component.inject(this);
    }

    public final void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("MAP"));
        setSupportActionBar(toolbar);
        filterImage.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        downArrowImageView.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public final void logEvent(String eventName) {
        // Records "<service name> <event>". For example, a service named "Pharmacy" with
        // "Directions Clicked" gives "Pharmacy Directions Clicked". Nothing is recorded without
        // service info.
        if (presenter.getServiceInfo() != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent(presenter.getServiceInfo().getName() + " " + eventName);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_detail);
        // Order matters: views are bound before anything touches them, injection happens before
        // readIntentExtras passes the service info to the presenter, and the extras are read
        // before setupViews so the label and the map can see the pharmacy.
        unbinder = ButterKnife.bind(this);
        injectDependencies();
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A second unbind throws IllegalStateException from the binding; catching it and
            // logging lets destruction finish.
            unbinder.unbind();
        } catch (final Exception e) {
            Logger3.log("Unable to unbind ");
        }
    }

    @OnClick(R.id.get_direction)
    public void OnDirectionClick() {
        if (pharmacy != null) {
            logEvent("Directions Clicked");
            trackEvent("Directions Clicked");

            String uri = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            // Limits the intent to the maps app's package; if that app is absent, startActivity
            // throws ActivityNotFoundException and the same link is retried without a package.
            intent.setPackage("com.google.android.apps.maps");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // Fall back to any app that can handle the link
                try {
                    Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(unrestrictedIntent);
                } catch (final ActivityNotFoundException innerEx) {
                    // Reached only when no installed app can open the link at all.
                    Toast.makeText(this, LocalizedStrings.getInstance().getString("ERROR_MAP_APPLICATION"), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The marker and the camera move happen only with a pharmacy; otherwise the map keeps its
        // default camera.
        if (this.pharmacy != null) {
            final LatLng pos = new LatLng(latitude, longitude);
            this.googleMap.addMarker(new MarkerOptions().position(pos).title(this.pharmacy.getName()));
            // Centres the view on the pharmacy at zoom level 13.
            final CameraPosition cameraPos = new CameraPosition.Builder()
                    .target(pos).zoom(13f).build();
            this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPos));
        }
        final UiSettings settings = this.googleMap.getUiSettings();
        settings.setMapToolbarEnabled(false);
        settings.setZoomControlsEnabled(true);
        // Zoom buttons stay on while zoom gestures are off, so the user zooms only with the
        // on-screen controls.
        settings.setZoomGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }

    public final void trackEvent(final String eventName) {
        if (this.presenter != null && this.presenter.getServiceInfo() != null) {
            final String pageName = this.presenter.getServiceInfo().getName();
            // The event is sent only when both the page name and the event name pass
            // StringUtils.hasText.
            if ((StringUtils.hasText(pageName)) && StringUtils.hasText(eventName)) {
                Analytics2.trackEvent(pageName, eventName, null, 0L);
            }
        }
    }

    public final void setupDirectionLabel() {
        // Without a pharmacy, the label keeps whatever text the layout gives it.
        if (pharmacy != null) {
            mDirectionText.setText(LocalizedStrings.getInstance().getString("DIRECTIONS"));
        }
    }
}
