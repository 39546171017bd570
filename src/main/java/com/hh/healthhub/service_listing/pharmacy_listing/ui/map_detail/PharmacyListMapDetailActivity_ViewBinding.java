/*
 * Connects PharmacyListMapDetailActivity's fields to views in its layout and routes taps on the
 * directions layout to OnDirectionClick. The constructor finds each view by id, throwing if one is
 * missing, and attaches a debouncing click listener to the directions view. unbind reverses this
 * by nulling every bound field and detaching that listener, and it may run only once.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.map_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PharmacyListMapDetailActivity_ViewBinding implements Unbinder {

    public PharmacyListMapDetailActivity target;

    /**
     * Kept so unbind can still reach the view and remove its click listener after the activity's
     * field has been nulled.
     */
    public View getDirectionView;

    public PharmacyListMapDetailActivity_ViewBinding(final PharmacyListMapDetailActivity target, final View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filterImage'", ImageView.class);
        target.downArrowImageView = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrowImageView'", ImageView.class);
        // The description names both the field and the click method because this one view serves
        // both.
        View view = Utils.findRequiredView(source, R.id.get_direction, "field 'mGetDirectionLayout' and method 'OnDirectionClick'");
        // castView checks that the found view is a LinearLayout and fails with this description if
        // it is not.
        target.mGetDirectionLayout = Utils.castView(view, R.id.get_direction, "field 'mGetDirectionLayout'", LinearLayout.class);
        getDirectionView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // fast double tap does not call OnDirectionClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.OnDirectionClick();
            }
        });
        target.mDirectionText = Utils.findRequiredViewAsType(source, R.id.direction_text, "field 'mDirectionText'", UbuntuRegularTextView.class);
    }

    @Override
    public void unbind() {
        final PharmacyListMapDetailActivity target = this.target;
        // A repeated call stops here, before it would reach getDirectionView, which is already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.filterLayout = null;
        target.filterImage = null;
        target.downArrowImageView = null;
        target.mGetDirectionLayout = null;
        target.mDirectionText = null;

        // Detaching the listener drops the anonymous class's captured reference to the activity.
        getDirectionView.setOnClickListener(null);
        getDirectionView = null;
    }
}
