/*
 * Fills the activity's six bound view fields by id from a source view, as ButterKnife.bind(this)
 * in the activity does, and clears them again on unbind. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time with the field named in the message.
 */
package com.hh.healthhub.bat.ui.userconfirmationdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.stepprogressview.StepViewContainer;

import butterknife.internal.Utils;

public class ConfirmationDetailsActivity_ViewBinding implements Unbinder {
    public ConfirmationDetailsActivity target;

    public ConfirmationDetailsActivity_ViewBinding(ConfirmationDetailsActivity target, View source) {
        this.target = target;

        // The lookups run in field order, so the first failing view stops the rest.
        target.maincontainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'maincontainer'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", UbuntuRegularTextView.class);
        target.stepViewContainer = Utils.findRequiredViewAsType(source, R.id.step_progress_view, "field 'stepViewContainer'", StepViewContainer.class);
        target.confirmationContainer = Utils.findRequiredViewAsType(source, R.id.confirmation_container, "field 'confirmationContainer'", LinearLayout.class);
        target.confirmationNetworkNotAvailable = Utils.findRequiredViewAsType(source, R.id.confirmation_network_not_available, "field 'confirmationNetworkNotAvailable'", UbuntuRegularTextView.class);
    }

    @Override
    public void unbind() {
        ConfirmationDetailsActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maincontainer = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.stepViewContainer = null;
        target.confirmationContainer = null;
        target.confirmationNetworkNotAvailable = null;
    }
}
