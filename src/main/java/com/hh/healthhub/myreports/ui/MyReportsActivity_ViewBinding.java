/*
 * Connects MyReportsActivity's toolbar, selection, category list, bottom bar and empty-screen
 * views to its fields, plus a marked-info container. Clicks on that container are routed to the
 * activity's onMarkedInfoContainerButtonClicked. unbind clears every field and removes that click
 * listener, and it may run only once.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.bottombar.ReportBottomNavigationBar;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyReportsActivity_ViewBinding implements Unbinder {
    public MyReportsActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been cleared.
     */
    public View markedInfoView;

    public MyReportsActivity_ViewBinding(final MyReportsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // activity layout or has the wrong type.
        target.mDefaultToolbar = Utils.findRequiredViewAsType(source, R.id.default_report_toolbar, "field 'mDefaultToolbar'", LinearLayout.class);
        target.mSelectionToolbar = Utils.findRequiredViewAsType(source, R.id.selection_report_toolbar, "field 'mSelectionToolbar'", LinearLayout.class);
        target.noOfSelection = Utils.findRequiredViewAsType(source, R.id.no_of_selection, "field 'noOfSelection'", UbuntuLightTextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'mToolbarSubTitle'", TextView.class);
        target.closeSelection = Utils.findRequiredViewAsType(source, R.id.close_selection, "field 'closeSelection'", ImageView.class);
        target.selectionCheckBox = Utils.findRequiredViewAsType(source, R.id.selection_checkbox, "field 'selectionCheckBox'", CheckBox.class);
        target.categoryView = Utils.findRequiredViewAsType(source, R.id.category_recycler_view, "field 'categoryView'", RecyclerView.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.report_bottom_bar, "field 'bottomNavigationBar'", ReportBottomNavigationBar.class);
        target.mReportBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.report_bottom_bar_layout, "field 'mReportBottomBarLayout'", LinearLayout.class);
        target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen, "field 'mEmptyScreen'", FrameLayout.class);
        View view;
        // The view is fetched once and cast separately, because the same view serves both as the
        // markToastLayout field and as the click target.
        view = Utils.findRequiredView(source, R.id.marked_info_container, "field 'markToastLayout' and method 'onMarkedInfoContainerButtonClicked'");
        target.markToastLayout = Utils.castView(view, R.id.marked_info_container, "field 'markToastLayout'", LinearLayout.class);
        markedInfoView = view;
        // Clicks are routed through DebouncingOnClickListener into the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor's final parameter, so the listener calls the activity
                // it was bound to even after unbind clears this.target.
                target.onMarkedInfoContainerButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyReportsActivity target = this.target;
        // A second unbind throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDefaultToolbar = null;
        target.mSelectionToolbar = null;
        target.noOfSelection = null;
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mToolbarSubTitle = null;
        target.closeSelection = null;
        target.selectionCheckBox = null;
        target.categoryView = null;
        target.bottomNavigationBar = null;
        target.mReportBottomBarLayout = null;
        target.mEmptyScreen = null;
        target.markToastLayout = null;

        // The listener must be removed before markedInfoView is nulled; reversing these two lines
        // would throw a NullPointerException.
        markedInfoView.setOnClickListener(null);
        markedInfoView = null;
    }
}
