/*
 * Shows one service item's location on a map inside a list row and passes taps to a
 * DirectionsListener. The caller sets the fragment manager first, then the item.
 * setServiceListItem asks the map fragment under R.id.map for its map, and onMapReady places a
 * titled marker, centres the camera and wires map taps. Taps on the directions container go to
 * onDirectionsClick and taps on the map go to onMarkerClick, each only when both a listener and an
 * item are set.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hh.healthhub.R;

import unnamed.BaseViewHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.ServiceListItem;
import com.google.android.gms.maps.OnMapReadyCallback;
import unnamed.LocalizedStrings;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

public class MapViewHolder extends BaseViewHolder implements OnMapReadyCallback {
    public ServiceListItem serviceListItem;

    @BindView(R.id.directions_container)
    public View directionsContainer;
    @BindView(R.id.directionTextView)
    public TextView directionTextView;

    public FragmentManager fragmentManager;
    public DirectionsListener directionsListener;

    public MapViewHolder(View itemView) {
        super(itemView);
        // Fills directionTextView and directionsContainer and wires the click handler through
        // MapViewHolder_ViewBinding, so the text can only be set after this call.
        ButterKnife.bind(this, itemView);

        directionTextView.setText(LocalizedStrings.getInstance().getString("DIRECTIONS"));
    }

    @OnClick(R.id.directions_container)
    public void onDirectionsClicked() {
        if (directionsListener != null && serviceListItem != null) {
            directionsListener.onDirectionsClick(serviceListItem);
        }
    }

    /**
     * The tapped point is ignored, so a tap anywhere on the map reports the whole item as a marker
     * click.
     */
    private void onMapClick(LatLng latLng) {
        if (directionsListener != null && serviceListItem != null) {
            directionsListener.onMarkerClick(serviceListItem);
        }
    }

    public void setDirectionsListener(DirectionsListener directionsListener) {
        this.directionsListener = directionsListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * setFragmentManager must be called before this, and a SupportMapFragment must sit under
     * R.id.map. The item is stored before getMapAsync so that onMapReady can read it.
     */
    @Override
    public void setServiceListItem(ServiceListItem serviceListItem) {
        this.serviceListItem = serviceListItem;
        ((SupportMapFragment) fragmentManager.findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap mapHandle) {
        if (serviceListItem == null) {
            return;
        }

        LatLng latLng = new LatLng(serviceListItem.getLatitude(), serviceListItem.getLongitude());

        mapHandle.addMarker(new MarkerOptions().position(latLng).title(serviceListItem.getTitle()));

        // Zoom level 17 frames the area close around the single marker.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(17.0F).build();
        mapHandle.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        UiSettings uiSettings = mapHandle.getUiSettings();
        // Panning stays on, but the zoom, rotate and tilt gestures are off, so pinching cannot
        // change the fixed zoom of 17.
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        mapHandle.setOnMapClickListener(this::onMapClick);
    }

    public interface DirectionsListener {
        void onDirectionsClick(ServiceListItem serviceListItem);
        void onMarkerClick(ServiceListItem serviceListItem);
    }
}
