/*
 * Binds the filter activity's views. The constructor looks up each required view in source by id,
 * stores it in the activity's field and routes clicks on btn_reset to onReset; unbind reverses
 * this. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.service_listing.blood_bank.ui.views.HorizontalRemovableTextList;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceListingFilterActivity_ViewBinding implements Unbinder {
    public ServiceListingFilterActivity target;

    /**
     * Kept so that unbind can still reach the reset view after the activity's resetBtn field has
     * been set to null.
     */
    public View resetView;

    public ServiceListingFilterActivity_ViewBinding(final ServiceListingFilterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description when the id is missing or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.doneBtn = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'doneBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'resetBtn' and method 'onReset'");
        target.resetBtn = view;
        resetView = view;
        // DebouncingOnClickListener ignores a tap that arrives while the previous one is still
        // being handled, so a burst of taps does not call onReset several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReset();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filterImage'", ImageView.class);
        target.downArrowImageView = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrowImageView'", ImageView.class);
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", LinearLayout.class);
        target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", LinearLayout.class);
        target.mNoInternetTextView = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'mNoInternetTextView'", UbuntuRegularTextView.class);
        target.selectedFilterLayout = Utils.findRequiredViewAsType(source, R.id.selected_filter_container, "field 'selectedFilterLayout'", HorizontalRemovableTextList.class);

    }

    @Override
    public void unbind() {
        ServiceListingFilterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, releasing the views held by the
        // activity.
        target.doneBtn = null;
        target.resetBtn = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.filterLayout = null;
        target.filterImage = null;
        target.downArrowImageView = null;
        target.mFragmentContainer = null;
        target.mButtonContainer = null;
        target.mNoInternetTextView = null;
        target.selectedFilterLayout = null;

        // Removing the listener drops the anonymous DebouncingOnClickListener, which holds a reference to the
        // activity.
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
