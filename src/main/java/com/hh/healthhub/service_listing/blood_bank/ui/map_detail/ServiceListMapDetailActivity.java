/*
 * Shows one location on an embedded map and opens directions to it in an external maps app. The
 * location comes from intent extras in one of three modes: a ServiceListing (the default), an
 * affiliated hospital when opened from the doctor listing, or a vaccination center when opened
 * from the vaccination listing. The two boolean flags choose the mode, and onMapReady and
 * OnDirectionClick test them in the same order. onCreate must bind views and inject the presenter
 * before reading extras, because readIntentExtras stores the ServiceInfo on the presenter and the
 * tracking and screen-name methods read it back from there.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.map_detail;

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
import com.hh.healthhub.myconsult.model.VaccinationCenterModel;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.service_listing.blood_bank.model.AffiliatedHospitalsModel;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.AppLogger;
import unnamed.AppModule;
import unnamed.Analytics;
import unnamed.DaggerServiceListingComponent;
import unnamed.HealthHubAnalytics;
import unnamed.LocalizedStrings;
import unnamed.MapDetailPresenter;
import unnamed.ServiceEventTracker;
import unnamed.ServiceInfo;
import unnamed.ServiceListing;
import unnamed.ServiceListingComponent;
import unnamed.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

public class ServiceListMapDetailActivity extends NewAbstractBaseActivity implements OnMapReadyCallback {

    /**
     * Filled by injectDependencies. Here it only holds the ServiceInfo whose service type prefixes
     * the analytics event names and the screen name.
     */
    @Inject
    public MapDetailPresenter presenter;

    @BindView(R.id.toolbar_actionbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.filter_layout)
    public View filterLayout;

    @BindView(R.id.filter_img)
    public ImageView filterImage;

    @BindView(R.id.down_arrow)
    public ImageView downArrowImageView;

    @BindView(R.id.get_direction)
    public LinearLayout mGetDirectionLayout;

    @BindView(R.id.direction_text)
    public UbuntuRegularTextView mDirectionText;

    /**
     * Set only when the intent carries BLOOD_BANK. While it is null, the default mode draws no
     * marker, the direction tap does nothing and the listing-based tracking methods skip.
     */
    public ServiceListing bloodBank;

    public GoogleMap googleMap;

    /**
     * Copied from bloodBank in readIntentExtras and used for the default mode's marker and
     * directions URL. Integer.MIN_VALUE remains only when no BLOOD_BANK extra was given, and then
     * bloodBank is null, so neither use happens.
     */
    public double latitude = Integer.MIN_VALUE;

    public double longitude = Integer.MIN_VALUE;

    public Unbinder unbinder;

    public ServiceListingComponent component;

    /**
     * Read only when the from_doctor_listing extra exists. With the flag true and no hospital, the
     * map gets no marker and the direction tap does nothing.
     */
    public AffiliatedHospitalsModel affiliatedHospital = null;

    public boolean fromDoctorListing = false;

    public boolean fromVaccinationListing = false;

    /**
     * Read only when the from_vaccination_listing extra exists; it plays the same role in the
     * vaccination mode.
     */
    public VaccinationCenterModel vaccinationCenter = null;

    /**
     * Call after readIntentExtras, because updateDirectionText and the later onMapReady callback
     * read the flags and models it fills. Expects the layout to hold a SupportMapFragment with id
     * map.
     */
    public final void initMap() {
        setupToolbar();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady, so markers and the camera are set there and not here.
        mapFragment.getMapAsync(this);

        updateDirectionText();
    }

    /**
     * Each extra is optional and read on its own, so absent extras leave the flags false and the
     * models null. The presenter must already be injected because SERVICE_INFO is stored on it. If
     * both listing flags were true, the doctor mode would win, since fromDoctorListing is tested
     * first everywhere.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("BLOOD_BANK")) {
            bloodBank = (ServiceListing) intent
                    .getSerializableExtra("BLOOD_BANK");
            latitude = bloodBank.getLatitude();
            longitude = bloodBank.getLongitude();
        }

        if (intent.hasExtra("SERVICE_INFO")) {

            ServiceInfo serviceInfo = (ServiceInfo) getIntent()
                    .getSerializableExtra("SERVICE_INFO");
            presenter.setServiceInfo(serviceInfo);
        }

        if (intent.hasExtra("from_doctor_listing")) {
            // The flag takes the extra's value, so an extra holding false still leaves the screen
            // in the default mode.
            fromDoctorListing = intent.getBooleanExtra("from_doctor_listing", false);
            if (intent.hasExtra("affiliated_hospital_center")) {
                affiliatedHospital =
                        intent.getParcelableExtra("affiliated_hospital_center");
            }
        }

        if (intent.hasExtra("from_vaccination_listing")) {
            fromVaccinationListing = intent.getBooleanExtra("from_vaccination_listing", false);
            if (intent.hasExtra("vaccination_model")) {
                vaccinationCenter =
                        intent.getParcelableExtra("vaccination_model");
            }
        }
    }

    public final void injectDependencies() {
        component = DaggerServiceListingComponent.builder()
                .appModule(new AppModule(this))
                .pharmacyModule(((HealthHubApplication) getApplicationContext()).getPharmacyModule())
                .build();
        component.inject(this);
    }

    /**
     * Hides the filter icon, the filter layout and the down arrow of the toolbar layout, so only
     * the back icon and the localized MAP title show. toolbar is looked up again by the same id it
     * was bound to.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("MAP"));
        setSupportActionBar(toolbar);
        filterImage.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        downArrowImageView.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
    }

    /**
     * Records nothing unless both the ServiceInfo and the listing exist. The service type prefixes
     * the event and the property names: with type Blood Bank and eventName Map Viewed, the event
     * is "Blood Bank Map Viewed" with the keys "Blood Bank Name" and "Blood Bank Id".
     */
    public final void trackMapEvent(ServiceListing serviceListing, String eventName) {
        if (presenter.getServiceInfo() != null && serviceListing != null) {
            HashMap properties = new HashMap<>();
            properties.put(presenter.getServiceInfo().getServiceType() + " Name", serviceListing.getName());
            properties.put(presenter.getServiceInfo().getServiceType() + " Id", serviceListing.getId());
            HealthHubAnalytics.getInstance()
                    .recordEvent(presenter.getServiceInfo().getServiceType() + " " + eventName, properties);
        }
    }

    /**
     * Chooses the destination in the same mode order as onMapReady. Only the default mode records
     * the Direction Viewed events and only the doctor mode records Direction Clicked; the
     * vaccination mode opens directions without tracking. The default mode builds its URL from the
     * latitude and longitude fields, not from bloodBank's getters.
     */
    @OnClick(R.id.get_direction)
    public void OnDirectionClick() {
        if (fromDoctorListing) {
            if (affiliatedHospital != null) {
                trackDirectionClicked();
                String url =
                        "http://maps.google.com/maps?daddr=" + affiliatedHospital.getLatitude() + ","
                                + affiliatedHospital.getLongitude();
                openDirections(url);
            }
        } else if (fromVaccinationListing) {
            if (vaccinationCenter != null) {
                String url =
                        "http://maps.google.com/maps?daddr=" + vaccinationCenter.getLatitude() + ","
                                + vaccinationCenter.getLongitude();
                openDirections(url);
            }
        } else {
            if (bloodBank != null) {
                trackMapEvent(bloodBank, "Direction Viewed");
                trackDirectionViewed(bloodBank);
                // The destination goes in the daddr parameter as "lat,lng": a latitude of 19.1 and
                // a longitude of 72.9 give daddr=19.1,72.9.
                final String url = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Same fallback as openDirections: first the Google Maps app, then any app that
                // handles the URL, and a localized toast when neither exists.
                intent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(unrestrictedIntent);
                    } catch (ActivityNotFoundException innerEx) {
                        Toast.makeText(this, LocalizedStrings.getInstance().
                                        getString("ERROR_MAP_APPLICATION"),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }

    /**
     * Sends a plain Direction Clicked event to both HealthHubAnalytics and ServiceEventTracker
     * with no service details, so it does not need a ServiceInfo.
     */
    public final void trackDirectionClicked() {
        HealthHubAnalytics.recordSimpleEvent("Direction Clicked");

        ServiceEventTracker.trackEvent("Direction Clicked", null);
    }

    /**
     * Reports the listing id as text (an id of 42 becomes "42") with the service type and the
     * name. It is skipped when either the listing or the ServiceInfo is null.
     */
    public final void trackDirectionViewed(ServiceListing serviceListing) {
        if (serviceListing != null && presenter.getServiceInfo() != null) {
            ServiceEventTracker.trackServiceAction(presenter.getServiceInfo().getServiceType(),
                    "" + serviceListing.getId(),
                    serviceListing.getName(),
                    "Direction Viewed");
        }
    }

    /**
     * Same as trackDirectionViewed but for the Map Viewed action.
     */
    public final void trackMapViewed(ServiceListing serviceListing) {
        if (serviceListing != null && presenter.getServiceInfo() != null) {
            ServiceEventTracker.trackServiceAction(presenter.getServiceInfo().getServiceType(),
                    "" + serviceListing.getId(),
                    serviceListing.getName(),
                    "Map Viewed");
        }

    }

    /**
     * The screen name is the service type plus " - Map View", e.g. "Blood Bank - Map View".
     * Nothing is logged when the type is missing or empty.
     */
    public final void logScreenView() {
        if (presenter.getServiceInfo() != null) {
            String screenName = presenter.getServiceInfo().getServiceType();
            if (StringUtils.hasText(screenName)) {
                Analytics.trackScreenView(screenName + " - Map View");
            }
        }
    }

    /**
     * All three modes get the same localized DIRECTIONS label. With no listing and neither flag
     * set, the text keeps whatever the layout gives it.
     */
    public final void updateDirectionText() {
        if (bloodBank != null) {
            mDirectionText.setText(
                    LocalizedStrings.getInstance().getString("DIRECTIONS"));
        } else if (fromVaccinationListing) {
            mDirectionText.setText(
                    LocalizedStrings.getInstance().getString("DIRECTIONS"));
        } else if (fromDoctorListing) {
            mDirectionText.setText(
                    LocalizedStrings.getInstance().getString("DIRECTIONS"));
        }
    }

    /**
     * An empty or null url is ignored. The intent is first pinned to the Google Maps app package.
     * If that app is absent, startActivity throws ActivityNotFoundException and the same URL is
     * retried with no package, so any app that handles it can open it. A toast appears only when
     * both attempts fail.
     */
    public final void openDirections(String url) {
        if (StringUtils.hasText(url)) {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.google.android.apps.maps");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                try {
                    Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(unrestrictedIntent);
                } catch (ActivityNotFoundException innerEx) {
                    Toast.makeText(this, LocalizedStrings.getInstance().
                                    getString("ERROR_MAP_APPLICATION"),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        // Binding comes first because setupToolbar and updateDirectionText, reached through
        // initMap, write to the bound views.
        unbinder = ButterKnife.bind(this);
        injectDependencies();
        // Needs the presenter from injectDependencies, and must come before initMap so the map
        // callback sees the chosen mode.
        readIntentExtras();
        initMap();
        logScreenView();
        // In the vaccination mode trackMapViewed still runs, but it records only if a BLOOD_BANK
        // extra was also passed, because of its null check.
        if(!fromDoctorListing) {
            trackMapViewed(bloodBank);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unbind throws IllegalStateException. Any exception here is only logged, so
        // teardown continues.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            AppLogger.log("Unable to unbind ");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen records another Map Viewed event.
        // With bloodBank null, nothing is sent.
        trackMapEvent(bloodBank, "Map Viewed");
    }

    /**
     * Called once the fragment's map is ready, which may be after onCreate returns. Each mode adds
     * one marker and animates the camera to it at zoom 13. A missing model leaves the map at its
     * default view, and the UI settings below are applied in every case.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (fromDoctorListing) {
            if (affiliatedHospital != null) {
                LatLng position = new LatLng(affiliatedHospital.getLatitude(), affiliatedHospital.getLongitude());
                this.googleMap.addMarker(new MarkerOptions()
                        .position(position)
                        .title(affiliatedHospital.getCenterName()));

                CameraPosition cameraPosition =
                        new CameraPosition.Builder().target(position).zoom(13).build();
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } else if (fromVaccinationListing) {
            // A vaccination center whose latitude or longitude is exactly 0 is treated as having
            // no location and gets no marker.
            if (vaccinationCenter != null && vaccinationCenter.getLatitude() != 0 && vaccinationCenter.getLongitude() != 0) {
                LatLng position = new LatLng(vaccinationCenter.getLatitude(), vaccinationCenter.getLongitude());
                // The marker title is the model's toString, while the other modes use a name
                // getter.
                this.googleMap.addMarker(new MarkerOptions()
                        .position(position)
                        .title(vaccinationCenter.toString()));

                CameraPosition cameraPosition =
                        new CameraPosition.Builder().target(position).zoom(13).build();
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } else {
            if (bloodBank != null) {
                LatLng position = new LatLng(latitude, longitude);
                this.googleMap.addMarker(new MarkerOptions()
                        .position(position)
                        .title(bloodBank.getName()));

                CameraPosition cameraPosition =
                        new CameraPosition.Builder().target(position).zoom(13).build();
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }

        // The zoom buttons stay on while pinch zoom, rotation and the map toolbar are off, so zoom
        // level changes only through the buttons.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }
}
