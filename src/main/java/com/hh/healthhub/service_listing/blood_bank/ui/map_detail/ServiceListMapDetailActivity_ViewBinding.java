/*
 * Connects the map detail activity's fields to views found under the given source view, and wires
 * the directions layout's click to OnDirectionClick. The constructor fills the fields, and unbind
 * clears them along with the click listener. The clicked view is kept in getDirectionView so
 * unbind can detach its listener. Each binding can be unbound once: the target is nulled first, so
 * a second call throws IllegalStateException.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.map_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceListMapDetailActivity_ViewBinding implements Unbinder {
    public ServiceListMapDetailActivity target;

    public View getDirectionView;

    public ServiceListMapDetailActivity_ViewBinding(final ServiceListMapDetailActivity target,
                                                    View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'",
                TextView.class);
        target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filterImage'", ImageView.class);
        target.downArrowImageView = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrowImageView'", ImageView.class);
        // The same view serves as both the mGetDirectionLayout field and the click source, so it
        // is looked up once and then cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.get_direction, "field 'mGetDirectionLayout' and method"
                + " "
                + "'OnDirectionClick'");
        target.mGetDirectionLayout =
                Utils.castView(view, R.id.get_direction, "field 'mGetDirectionLayout'",
                        LinearLayout.class);
        getDirectionView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
        // OnDirectionClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnDirectionClick();
            }
        });
        target.mDirectionText = Utils.findRequiredViewAsType(source, R.id.direction_text, "field 'mDirectionText'",
                        UbuntuRegularTextView.class);
    }

    @Override
    public void unbind() {
        ServiceListMapDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a repeat call fails the check above.
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.filterLayout = null;
        target.filterImage = null;
        target.downArrowImageView = null;
        target.mGetDirectionLayout = null;
        target.mDirectionText = null;

        getDirectionView.setOnClickListener(null);
        getDirectionView = null;
    }
}
