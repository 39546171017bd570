/*
 * Provides the ButterKnife binding that ButterKnife.bind uses in the activity's onCreate: it looks
 * up each view by id in the given root and stores it in the matching package-private field of
 * PartnerListActivity. The object it returns is the Unbinder the activity keeps, and unbind clears
 * those fields when the activity is destroyed.
 */
package com.hh.healthhub.report_interpretation.ui.partner_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class PartnerListActivity_ViewBinding implements Unbinder {
    private PartnerListActivity target;

    /**
     * Every lookup is required, so a layout without one of these ids, or with a view of another
     * type, makes the constructor throw and the activity's setup fail.
     */
    public PartnerListActivity_ViewBinding(PartnerListActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.partner_list_container, "field 'fragmentContainer'", FrameLayout.class);
        target.suggestionProgressBar = Utils.findRequiredViewAsType(source, R.id.search_suggestion_progress_bar, "field 'suggestionProgressBar'", ProgressBar.class);
        target.cancelIconView = Utils.findRequiredViewAsType(source, R.id.suggestion_cancel, "field 'cancelIconView'", ImageView.class);
        target.searchAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchAutoCompleteView'", UbuntuRegularAutoCompleteTextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.expert_opinion_search_layout, "field 'searchLayout'", RelativeLayout.class);
        target.tvInternetNotAvailable = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'tvInternetNotAvailable'", UbuntuRegularTextView.class);
    }

    @Override
    public void unbind() {
        PartnerListActivity target = this.target;
        // Clearing target first makes a second unbind throw, which the activity's onDestroy
        // catches and logs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the destroyed view hierarchy after
        // unbinding.
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.fragmentContainer = null;
        target.suggestionProgressBar = null;
        target.cancelIconView = null;
        target.searchAutoCompleteView = null;
        target.searchLayout = null;
        target.tvInternetNotAvailable = null;
    }
}
