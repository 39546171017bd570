/*
 * Connects each view field of PharmacyListingFilterActivity to its layout view by id and wires the
 * reset button to onReset; unbind undoes both. The lookups are required: each passes a description
 * naming the field, and for reset also the method, for use in the failure message. unbind clears
 * target first, so a second call throws instead of nulling twice.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.views.HorizontalRemovableTextList;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PharmacyListingFilterActivity_ViewBinding implements Unbinder {
    public PharmacyListingFilterActivity target;
    /**
     * Held apart from target.resetBtn so unbind can still remove the click listener after that
     * field is nulled.
     */
    public View resetBtnView;

    public PharmacyListingFilterActivity_ViewBinding(PharmacyListingFilterActivity target, View source) {
        this.target = target;

        View view;
        target.doneBtn = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'doneBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'resetBtn' and method 'onReset'");
        target.resetBtn = view;
        resetBtnView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so one tap does not
        // run onReset twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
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

    /**
     * Nulling target before the fields makes the null check fail fast on any later call; the
     * activity's onDestroy catches that exception.
     */
    @Override
    public void unbind() {
        PharmacyListingFilterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
    }
}
