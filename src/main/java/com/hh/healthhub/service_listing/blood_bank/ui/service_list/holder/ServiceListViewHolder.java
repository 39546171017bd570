/*
 * Holds the views of one service-listing row and fills them from a ServiceListing. The constructor
 * binds the views through ButterKnife and sets the localized call label. bind stores the item and
 * rewrites every view: name, distance, availability, type, locality, blood component, map image
 * and call-button visibility. Optional text rows are hidden with GONE when they have no text, and
 * the map falls back to a bundled drawable. Taps are forwarded to the ActionListener with the
 * currently bound item.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.service_list.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.Address2;
import unnamed.ImageLoaderHelper;
import unnamed.LocalizedStrings;
import unnamed.NamedToggle;
import unnamed.ServiceListing;
import unnamed.StringUtils;

/**
 * Service Listing Item Layout inflater and Controller
 */
public class ServiceListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.map_imageview)
    public ImageView mapImageView;

    @BindView(R.id.service_name_textview)
    public TextView serviceNameTextView;

    @BindView(R.id.distance_textview)
    public TextView distanceNameTextView;

    @BindView(R.id.availability_textview)
    public ImageView availabilityTextView;

    @BindView(R.id.blood_component_textview)
    public TextView bloodBankComponentTextView;

    @BindView(R.id.service_type_textview)
    public TextView serviceTypeTextView;

    @BindView(R.id.service_locality_textview)
    public TextView serviceLocalityTextView;

    @BindView(R.id.call_btn)
    public TextView callButton;

    /**
     * The row's current data, replaced on each bind; it is null until the first bind, and the
     * click handlers read it.
     */
    public ServiceListing item;

    /**
     * May be null; every click handler checks it before forwarding.
     */
    public final ActionListener listener;

    public ServiceListViewHolder(View v, ActionListener listener) {
        super(v);
        this.listener = listener;
        // Binding must precede setText, because callButton is only assigned by ButterKnife.
        ButterKnife.bind(this, v);
        callButton.setText(LocalizedStrings.getInstance().getString("CALL"));
    }

    /**
     * Each step sets both content and visibility, so a recycled row keeps nothing from its
     * previous item; item must not be null, since its getters are called directly.
     */
    public void bind(ServiceListing item) {

        this.item = item;

        serviceNameTextView.setText(item.getName());
        distanceNameTextView.setText(item.getDistance());

        updateAvailability(item.isAvailable());
        setServiceType(item);
        setLocality(item);
        setBloodComponent(item);

        loadMap(item.getMapUrl(), mapImageView);
        updateCallButton(item);
    }

    public final void loadMap(String mapUrl, final ImageView mapImageView) {
        // With a blank URL the view shows the bundled default map drawable; with no view nothing
        // is loaded or cancelled.
        if (mapImageView == null) {
            return;
        }
        ImageLoaderHelper.cancelDisplay(mapImageView);
        if (StringUtils.hasText(mapUrl)) {
            // On failure the default drawable replaces the image; the start and complete callbacks
            // do nothing, so a successful load leaves the loaded bitmap in place.
            ImageLoaderHelper.displayImage(mapUrl, mapImageView, 13, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    mapImageView.setImageResource(R.drawable.map_default);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                }
            });
        } else {
            mapImageView.setImageResource(R.drawable.map_default);
        }
    }

    public final void setServiceType(ServiceListing serviceListing) {
        if (StringUtils.hasText(serviceListing.getType())) {
            serviceTypeTextView.setText(serviceListing.getType());
            serviceTypeTextView.setVisibility(View.VISIBLE);
        } else {
            serviceTypeTextView.setVisibility(View.GONE);
        }
    }

    public final void updateCallButton(ServiceListing item) {
        List<NamedToggle> toggles;
        // Visible only when the item has at least one toggle: a null item, a null list or an empty
        // list all give GONE, and a list of 2 toggles gives VISIBLE.
        callButton.setVisibility(
                (item != null && (toggles = item.getToggles()) != null && toggles.size() > 0) ? View.VISIBLE : View.GONE);
    }

    public final void setBloodComponent(ServiceListing serviceListing) {
        if (StringUtils.hasText(serviceListing.getBloodComponent())) {
            bloodBankComponentTextView.setText(serviceListing.getBloodComponent());
            bloodBankComponentTextView.setVisibility(View.VISIBLE);
        } else {
            bloodBankComponentTextView.setVisibility(View.GONE);
        }
    }

    public final void setLocality(ServiceListing serviceListing) {
        Address2 address2;
        boolean localityImplemented = false;
        // The short-circuit chain reaches getLocality only when both the listing and its address
        // are non-null; any failed link leaves the flag false and the view hidden.
        if (serviceListing != null && (address2 = serviceListing.getAddress()) != null && StringUtils.hasText(address2.getLocality())) {
            serviceLocalityTextView.setText(address2.getLocality());
            localityImplemented = true;
        }
        serviceLocalityTextView.setVisibility(
                localityImplemented
                        ? View.VISIBLE
                        : View.GONE);

    }

    @OnClick
    public void onCallClicked() {
        // Call requests are dropped until bind has set an item, while map and row clicks forward
        // the item even when it is still null.
        if (listener != null && item != null) {
            listener.onCallRequested(item);
        }
    }

    @OnClick
    public void onMapClicked(View v) {
        if (listener != null) {
            listener.onMapRequested(item);
        }
    }

    @OnClick(R.id.service_list_parent)
    public void onParentClick() {
        if (listener != null) {
            listener.onItemClicked(item);
        }
    }

    public final void updateAvailability(boolean isAvailable) {
        // GONE removes the indicator from the layout instead of leaving an empty gap.
        availabilityTextView.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Row callbacks; each receives the item bound when the tap happened.
     */
    public interface ActionListener {
        void onCallRequested(ServiceListing item);

        void onMapRequested(ServiceListing item);

        void onItemClicked(ServiceListing item);
    }
}
