/*
 * Shows a service listing on a small map above the directions row of the item view, and sends taps
 * on the item or on the map to the listener. On each bind a new 200dp container goes to the top of
 * the item's LinearLayout and a SupportMapFragment is added into it through the fragment manager;
 * once the map is ready it gets a marker at the listing's position, zoomed to 15.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hh.healthhub.R;

/**
 * The listing on a small map, above the directions row; a tap on either goes to the listener.
 * The fragment manager must be set before the item is bound.
 */
public class MapDetailItem extends ServiceDetailItem {

    public FragmentManager fragmentManager;
    public Listener listener;

    /**
     * The directions label is set once here from the localized DIRECTIONS string; a tap anywhere
     * on the item view goes to onMapClick.
     */
    public MapDetailItem(View view) {
        super(view);
        ((TextView) view.findViewById(R.id.directionTextView))
                .setText(LocalizedStrings.getInstance().getString("DIRECTIONS"));
        view.setOnClickListener(v -> onMapClick());
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(ServiceListing serviceListing) {
        super.bind(serviceListing);
        FrameLayout mapContainer = new FrameLayout(view.getContext());
        // A generated unique id lets the fragment transaction target this container.
        mapContainer.setId(View.generateViewId());
        ((LinearLayout) view).addView(mapContainer, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, AppUtils2.dpToPx(view.getContext(), 200f)));
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitAllowingStateLoss commits even after the host has saved its state, where commit
        // would throw; such a transaction may be lost if that state is restored.
        fragmentManager.beginTransaction().add(mapContainer.getId(), mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(map -> {
            LatLng position = new LatLng(serviceListing.getLatitude(), serviceListing.getLongitude());
            map.addMarker(new MarkerOptions().position(position).title(serviceListing.getName()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
            map.setOnMapClickListener(latLng -> onMapClick());
        });
    }

    private void onMapClick() {
        if (listener != null) {
            listener.onMapClicked(serviceListing);
        }
    }

    public interface Listener {
        void onMapClicked(ServiceListing serviceListing);
    }
}
