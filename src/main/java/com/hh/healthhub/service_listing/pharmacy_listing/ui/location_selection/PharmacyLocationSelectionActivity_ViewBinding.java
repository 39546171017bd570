/*
 * Wires four views of PharmacyLocationSelectionActivity's layout into its fields and later clears
 * them. The constructor looks up each view by id inside the source view. unbind nulls the same
 * fields so the activity stops holding those views, and it may run only once per binding.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class PharmacyLocationSelectionActivity_ViewBinding implements Unbinder {

    public PharmacyLocationSelectionActivity target;

    public PharmacyLocationSelectionActivity_ViewBinding(PharmacyLocationSelectionActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is not found under source; the quoted text names the
        // field in that error.
        target.recentLayoutContainer = Utils.findRequiredView(source, R.id.recent_search_container, "field 'recentLayoutContainer'");
        target.useCurrentLocationTv = Utils.findRequiredViewAsType(source, R.id.useCurrentLocationTv, "field 'useCurrentLocationTv'", TextView.class);
        target.popularCitiesTv = Utils.findRequiredViewAsType(source, R.id.popular_cities_tv, "field 'popularCitiesTv'", TextView.class);
        target.recentLocationsTv = Utils.findRequiredViewAsType(source, R.id.recent_locations_tv, "field 'recentLocationsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PharmacyLocationSelectionActivity target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recentLayoutContainer = null;
        target.useCurrentLocationTv = null;
        target.popularCitiesTv = null;
        target.recentLocationsTv = null;
    }
}
