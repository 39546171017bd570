/*
 * Does at runtime what ButterKnife.bind does for the activity: looks up six views by id in the
 * inflated layout, assigns them to the activity's fields, and nulls them again on unbind.
 * findRequiredViewAsType fails with the given field description if a view is missing or has the
 * wrong type.
 */
package com.hh.healthhub.bookATest.ui.userconfirmationdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.hh.healthhub.stepprogressview.StepViewContainer;

import butterknife.internal.Utils;

public class ConfirmationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public ConfirmationDetailsActivity target;

    public ConfirmationDetailsActivity_ViewBinding(ConfirmationDetailsActivity activity, View view) {
        this.target = activity;
        activity.maincontainer = Utils.findRequiredViewAsType(view, R.id.main_container, "field 'maincontainer'", LinearLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", UbuntuRegularTextView.class);
        activity.stepViewContainer = Utils.findRequiredViewAsType(view, R.id.step_progress_view, "field 'stepViewContainer'", StepViewContainer.class);
        activity.confirmationContainer = Utils.findRequiredViewAsType(view, R.id.confirmation_container, "field 'confirmationContainer'", LinearLayout.class);
        activity.confirmationNetworkNotAvailable = Utils.findRequiredViewAsType(view, R.id.confirmation_network_not_available, "field 'confirmationNetworkNotAvailable'", UbuntuRegularTextView.class);
    }

    @Override
    public void unbind() {
        ConfirmationDetailsActivity activity = this.target;
        if (activity != null) {
            this.target = null;
            activity.maincontainer = null;
            activity.toolbar = null;
            activity.toolbarTitle = null;
            activity.stepViewContainer = null;
            activity.confirmationContainer = null;
            activity.confirmationNetworkNotAvailable = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
