/*
 * Shows the loaded pharmacies as markers on a Google map, centres the camera, and handles the
 * user's location through an injected presenter. onViewCreated creates the timeout handler,
 * injects dependencies with Dagger, attaches this fragment as the presenter's LocationView and
 * requests the map asynchronously. onMapReady stores the map, asks for location permission and
 * draws markers. After that, setServiceList and showData store lists in the base serviceList and
 * redraw. The list-paging callbacks are empty here, and location lookups are given a 45-second
 * timeout through the Handler.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityModule;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.City2;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.LocationView;
import unnamed.Logger3;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import unnamed.PermissionUtils2;
import unnamed.PharmacyListingComponent;
import unnamed.PresenterView;
import com.google.android.gms.maps.OnMapReadyCallback;
import unnamed.ServiceInfo;
import unnamed.ServiceListItem;
import unnamed.StringUtils;

public class PharmacyMapFragment extends
        PharmacyBaseFragment implements OnMapReadyCallback, LocationView {

    /**
     * Message code for the location timeout; startLocationTimeout posts it and
     * cancelLocationTimeout removes it.
     */
    private static final int ERROR_FINDING_LOCATION = 200;

    public GoogleMap map;
    public ServiceInfo serviceInfo;

    @Inject
    public PresenterView<LocationView> presenter;

    @Inject
    public LoadingDialog loadingDialog;

    /**
     * Created in onViewCreated before the presenter is attached, so the presenter's timeout calls
     * find it set.
     */
    public MapHandler handler;

    /**
     * Set by onCityDetected and cleared by resetCameraFollow; while true, updateMarkers centres on
     * the base fragment's city instead of the pharmacies' average.
     */
    public boolean centerOnLocation;


    public PharmacyMapFragment() {
        this.centerOnLocation = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.handler = new MapHandler(PharmacyMapFragment.this);

        // Dagger fills presenter and loadingDialog here; both are null before this call.
        PharmacyListingComponent.builder()
                .appComponent(((HealthHubApplication) getBaseActivity().getApplicationContext())
                        .getAppComponent())
                .activityModule(new ActivityModule((AppCompatActivity) getBaseActivity()))
                .build()
                .inject(this);

        this.presenter.attachView(this);

        // The map arrives later in onMapReady; until then map stays null and updateMarkers returns
        // early.
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        hideKeyboard();
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 106 matches the code passed to requestPermissions; other codes go to the base class.
        if (requestCode == 106) {
            if (PermissionUtils2.areAllGranted(grantResults)) {
                enableMyLocation();
            } else {
                AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("ERROR_LOCATION_ACCESS"));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("MissingPermission")
    public final void enableMyLocation() {
        // Both calls need the fine-location permission; callers reach here only after the
        // presenter reports it or the dialog granted it.
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @SuppressLint("MissingPermission")
    public final void requestLocationPermission() {
        if (!presenter.hasLocationPermission()) {

            this.requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    106);

        } else {
            enableMyLocation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pmf, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops all markers; the next updateMarkers redraws them from the stored list.
        if (hidden && this.map != null) {
            this.map.clear();
        }

        if (!hidden) {
            Logger3.debug("Not Hidden");
            this.hideKeyboard();
            // Turns on the my-location layer if permission exists now but the layer is still off.
            if (this.presenter.hasLocationPermission()) {
                if (this.map != null && !this.map.isMyLocationEnabled()) {
                    this.enableMyLocation();
                }
            }


        }
    }

    @Override
    public void resetSearchView() {
    }

    /** The map shows every loaded pharmacy at once, so it has no paging state. */
    @Override
    public void refreshPagination() {
    }

    /** The map has no search box; the query only changes what the list loads. */
    @Override
    public void search(String query) {
    }

    @Override
    public void setServiceInfo(ServiceInfo info) {
        serviceInfo = info;
    }

    @Override
    public void onMapReady(GoogleMap aMap) {
        // Stored first, because enableMyLocation and updateMarkers both read it.
        this.map = aMap;
        this.requestLocationPermission();
        this.updateMarkers();
        this.map.setOnMyLocationButtonClickListener(this::onCurrentLocationClicked);
    }

    @Override
    public void onCityDetected(City2 city) {
        // The next marker redraw centres on the detected city, and the activity is told about the
        // new city.
        this.centerOnLocation = true;
        ((PharmacyListActivity) getBaseActivity()).onCityChanged(city);
    }

    @Override
    public void resolveLocationSettings(Status status) {
        if (status != null) {
            try {
                // Opens the system prompt to enable location settings with request code 100.
                status.startResolutionForResult(getBaseActivity(), 100);
            } catch (IntentSender.SendIntentException e) {
                Logger3.error(e);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void updateMarkers() {
        if (map == null) {
            return;
        }
        // Markers are redrawn from the whole stored list, so earlier ones are removed first.
        this.map.clear();
        // With no pharmacies there is nothing to draw and no centre to compute.
        if (serviceList == null || serviceList.size() == 0) {
            return;
        }

        LatLng coord;
        // Coordinates are summed over all items for the average taken below.
        double latitude = 0;
        double longitude = 0;
        int pharmacyLen = serviceList.size();
        for (ServiceListItem pharmacy : serviceList) {
            double lat = pharmacy.getLatitude();
            double lng = pharmacy.getLongitude();
            latitude += lat;
            longitude += lng;

            coord = new LatLng(lat, lng);


            final MarkerOptions marker = new MarkerOptions()
                    .position(coord)
                    .title(pharmacy.getName());
            // The tag carries the item, so onMarkerClicked can open it without a lookup.
            this.map.addMarker(marker).setTag(pharmacy);
        }

        coord = null;
        if (this.centerOnLocation) {
            coord = new LatLng(city.getLatitude(), city.getLongitude());
        } else {
            // Center the camera on the average position of all pharmacies
            double lat = latitude / pharmacyLen;
            double lng = longitude / pharmacyLen;
            // A NaN coordinate in the data makes the average NaN, so the city is used instead;
            // with no city, coord stays null and the camera does not move.
            if (Double.isNaN(lat) || Double.isNaN(lng)) {
                if (this.city != null) {
                    coord = new LatLng(city.getLatitude(), city.getLongitude());
                }
            } else {
                coord = new LatLng(lat, lng);
            }

        }

        this.moveCamera(coord);
        this.map.setOnMarkerClickListener(this::onMarkerClicked);

        if (serviceList == null || serviceList.isEmpty()) {
            this.showToast(R.string.no_pharmacies_found);
        }
    }

    public final void moveCamera(LatLng coord) {
        if (coord == null) {
            return;
        }
        // Every recentre uses a fixed zoom of 11, and moveCamera jumps without animation.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(coord).zoom(11f).build();
        this.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void cancelLocationTimeout() {
        if (this.handler != null) {
            // Removes any pending timeout, so a location that arrives in time produces no error
            // message.
            this.handler.removeMessages(ERROR_FINDING_LOCATION);
        }
    }

    @Override
    public void startLocationTimeout() {
        // Report a failure if no location arrives within 45 seconds
        this.handler.sendEmptyMessageDelayed(ERROR_FINDING_LOCATION, 45000);
    }


    @Override
    public void reset() {
        if (this.map != null) {
            this.map.clear();
        }

        // Stored through the base setter, so no redraw or pending job happens; the empty list
        // makes a later updateMarkers draw nothing.
        super.setServiceList(new ArrayList<>());
    }

    /** Redraws the markers from the stored list. */
    @Override
    public void refresh() {
        updateMarkers();
    }

    public void resetCameraFollow() {
        this.centerOnLocation = false;
    }

    private boolean onMarkerClicked(Marker marker) {
        // The tag was set to the list item in updateMarkers.
        ServiceListItem pharmacy = (ServiceListItem) marker.getTag();
        ((PharmacyListActivity) getBaseActivity()).openPharmacy(pharmacy);
        this.logBreadcrumb("Map Marker Clicked");
        this.trackEvent("Map Marker Clicked");
        // Returning false keeps the map's default marker behaviour of showing the info window and
        // centring on the marker.
        return false;
    }

    private boolean onCurrentLocationClicked() {
        // Without permission a toast is shown, and returning false lets the map's default handling
        // run; with permission the presenter fetches the location, and returning true suppresses
        // the default camera move.
        if (!this.presenter.hasLocationPermission()) {
            this.showToast(R.string.unable_to_find_location);
        } else {
            this.logBreadcrumb("Map Current Location Clicked");
            this.trackEvent("Map Current Location Clicked");
            this.presenter.fetchCurrentLocation();
            return true;
        }

        return false;
    }

    public final void logBreadcrumb(String action) {
        // Recorded only after setServiceInfo; the event name is the service name plus the action,
        // e.g. "X Map Marker Clicked".
        if (this.serviceInfo != null) {
            HealthHubAnalytics healthHubAnalytics = HealthHubAnalytics.getInstance();
            healthHubAnalytics.recordNamedEvent(this.serviceInfo.getName() + " " + action);
        }
    }

    public final void trackEvent(String action) {

        if (this.serviceInfo != null) {

            String category = this.serviceInfo.getName();

            // Events with a blank category or action are skipped.
            if (StringUtils.hasText(category) && StringUtils.hasText(action)) {
                Analytics2.trackEvent(category, action, null, 0L);
            }
        }
    }

    @Override
    public void onLocationSettingsResult(int requestCode) {
        // The value is compared with Activity.RESULT_OK: OK fetches the location, and anything
        // else shows a message and closes the loading dialog.
        switch (requestCode) {
            case Activity.RESULT_OK:
                presenter.fetchCurrentLocation();
                break;

            default:
                this.showMessage(LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
                this.hideLoading();
                break;
        }
    }

    public final void hideKeyboard() {
        AppUtils2.hideKeyboard(this.getContext(), this.getView());
    }

    public void showToast(int resId) {
        AppUtils2.showShortToast(this.getViewContext(), this.getString(resId));
    }

    @Override
    public Context getViewContext() {
        return this.getContext();
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(this.getViewContext());
    }

    @Override
    public void hideLoading() {
        // Checks isShowing, so a repeated call does nothing.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void setLoadingMore(boolean isReachLast) {
        // do nothing
    }

    @Override
    public void showConnectivityError() {
        // do nothing
    }

    @Override
    public void hideLoadMore() {
        // do nothing
    }

    @Override
    public void showMessage(String message) {
        AppUtils2.showShortToast(this.getViewContext(), message);
    }

    @Override
    public void showError(String errorMsg) {
        // do nothing
    }

    @Override
    public void showLoadMore() {
        // do nothing
    }

    @Override
    public void showLoading() {
        // Not shown while it is already showing, or when the activity is gone or finishing.
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()
                && this.getBaseActivity() != null && !this.getBaseActivity().isFinishing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void setServiceList(List<ServiceListItem> pharmacies) {
        // Stored under code 104 while the fragment is not added, because updateMarkers needs the
        // map and a context.
        if (!this.isAdded()) {
            this.addPendingJob(104, pharmacies);
        } else {
            super.setServiceList(pharmacies);
            updateMarkers();
        }
    }

    @Override
    public void showData(List<ServiceListItem> pharmacies) {
        // Appends the page to the stored list instead of replacing it, so markers for every loaded
        // page are drawn together.
        if (this.serviceList != null) {
            this.serviceList.addAll(pharmacies);
        } else {
            super.setServiceList(pharmacies);
        }
        updateMarkers();
        if (this.serviceList != null && this.serviceList.isEmpty()) {
            this.showToast(R.string.no_pharmacies_found);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.hideLoading();
        // Pairs with attachView in onViewCreated, so the presenter stops calling into a destroyed
        // view.
        this.presenter.detachView();
    }

    /**
     * Static with a WeakReference, so a delayed 45-second message does not hold the fragment;
     * messages for a collected or detached fragment are dropped.
     */
    public static class MapHandler extends Handler {

        public final WeakReference<PharmacyMapFragment> fragmentRef;

        public MapHandler(PharmacyMapFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.fragmentRef.get() == null || !this.fragmentRef.get().isAdded()) {
                return;
            }

            if (msg.what == ERROR_FINDING_LOCATION) {
                this.fragmentRef.get().hideLoading();
                this.fragmentRef.get().showMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
            }
        }
    }

}
