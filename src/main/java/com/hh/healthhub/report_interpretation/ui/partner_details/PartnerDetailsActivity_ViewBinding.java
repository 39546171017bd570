/*
 * Fills the partner-details activity's annotated view fields with views found by id under a given
 * root view, and clears those fields again. The constructor looks up each of the thirteen views as
 * its required type and assigns it straight to the activity. unbind nulls its own target first,
 * then every field, so a second call finds no target and throws IllegalStateException.
 * PartnerDetailsActivity keeps the Unbinder returned by ButterKnife.bind(this).
 */
package com.hh.healthhub.report_interpretation.ui.partner_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class PartnerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Not null until unbind runs; unbind uses it as the marker for bindings that are still live.
     */
    public PartnerDetailsActivity target;

    public PartnerDetailsActivity_ViewBinding(PartnerDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        target.layout_partner_details_view = Utils.findRequiredViewAsType(source, R.id.layout_partner_details_view, "field 'layout_partner_details_view'", LinearLayout.class);
        target.descriptionExpandableView = Utils.findRequiredViewAsType(source, R.id.descriptionExpandableView, "field 'descriptionExpandableView'", ExpandableLayout.class);
        target.aboutExpandableView = Utils.findRequiredViewAsType(source, R.id.aboutExpandableView, "field 'aboutExpandableView'", ExpandableLayout.class);
        target.specialityExpandableView = Utils.findRequiredViewAsType(source, R.id.specialityExpandableView, "field 'specialityExpandableView'", ExpandableLayout.class);
        target.pricingExpandableView = Utils.findRequiredViewAsType(source, R.id.pricingExpandableView, "field 'pricingExpandableView'", ExpandableLayout.class);
        target.turnAroundTimeExpandableView = Utils.findRequiredViewAsType(source, R.id.turnAroundTimeExpandableView, "field 'turnAroundTimeExpandableView'", ExpandableLayout.class);
        target.termsConditionsExpandableView = Utils.findRequiredViewAsType(source, R.id.termsConditionsExpandableView, "field 'termsConditionsExpandableView'", ExpandableLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", TextView.class);
        target.tvInternetNotAvailable = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'tvInternetNotAvailable'", UbuntuRegularTextView.class);
        target.scrollViewPartnerDetails = Utils.findRequiredViewAsType(source, R.id.scrollViewPartnerDetails, "field 'scrollViewPartnerDetails'", ScrollView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.partner_details_empty_view, "field 'mEmptyLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PartnerDetailsActivity target = this.target;
        // A second unbind call lands here, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even a partly finished unbind cannot run again.
        this.target = null;

        // After this, the activity holds no view references, and any later use of these fields
        // meets null.
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.layout_partner_details_view = null;
        target.descriptionExpandableView = null;
        target.aboutExpandableView = null;
        target.specialityExpandableView = null;
        target.pricingExpandableView = null;
        target.turnAroundTimeExpandableView = null;
        target.termsConditionsExpandableView = null;
        target.nextButton = null;
        target.tvInternetNotAvailable = null;
        target.scrollViewPartnerDetails = null;
        target.mEmptyLayout = null;
    }
}
