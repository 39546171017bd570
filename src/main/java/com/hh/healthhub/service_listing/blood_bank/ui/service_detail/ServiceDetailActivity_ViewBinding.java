/*
 * Connects ServiceDetailActivity's fields to the views of a given root using ButterKnife's Utils
 * lookups, and attaches debounced click listeners that call the activity's onCallClicked and
 * onFilterClicked. The constructor fills every field at once, and Utils' required lookups fail
 * there if an id is missing from the layout. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind nulls the activity's fields and this binding's
 * references, and it can succeed only once.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.service_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
    public ServiceDetailActivity target;

    public View callButtonView;

    public View filterImageView;

    /**
     * target is kept so that unbind can null its fields later. source is the root view that every
     * id is searched under.
     */
    public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.service_empty_view, "field 'emptyView'", FrameLayout.class);
        target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_view_container, "field 'detailsContainer'", LinearLayout.class);
        target.serviceScoller = Utils.findRequiredViewAsType(source, R.id.details_scroller, "field 'serviceScoller'", ScrollView.class);
        View view;
        // The call button is looked up once as a plain View so that its listener can be attached.
        // It is then cast into the activity's TextView field.
        view = Utils.findRequiredView(source, R.id.call_btn, "field 'callButton' and method 'onCallClicked'");
        target.callButton = Utils.castView(view, R.id.call_btn, "field 'callButton'", TextView.class);
        callButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCallClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        // The filter image has no field on the activity. It is bound only for its click, so the
        // binding keeps the only reference to it.
        view = Utils.findRequiredView(source, R.id.filter_img, "method 'onFilterClicked'");
        filterImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceDetailActivity target = this.target;
        // Clearing target first makes unbind single-use: a second call finds it null and throws
        // instead of touching views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.detailsContainer = null;
        target.serviceScoller = null;
        target.callButton = null;
        target.toolbarTitle = null;
        target.filterLayout = null;
        target.toolbar = null;

        // Detaching the listeners stops the anonymous classes, which capture target, from keeping
        // the activity reachable through the views.
        callButtonView.setOnClickListener(null);
        callButtonView = null;
        filterImageView.setOnClickListener(null);
        filterImageView = null;
    }
}
