/*
 * Binds the views of ReportDetailsActivity's detail layout to its fields and clears them again.
 * The constructor looks up each id under the given root view, casts the view to the field's type
 * and stores it in the matching public field; unbind sets the same fields back to null. Every
 * lookup is required, so a layout that lacks one of the ids, or holds a view of another type
 * there, makes construction fail with an exception naming the field. An instance can be unbound
 * only once.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class ReportDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    public ReportDetailsActivity target;

    /**
     * source is the root to search. When binding goes through ButterKnife.bind(activity), it is
     * the activity window's decor view.
     */
    public ReportDetailsActivity_ViewBinding(ReportDetailsActivity target, View source) {
        this.target = target;

        // The string argument is used only in the error message raised when the view is missing or
        // has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", UbuntuRegularTextView.class);
        target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'mToolbarSubTitle'", UbuntuRegularTextView.class);
        target.rvSharedWith = Utils.findRequiredViewAsType(source, R.id.rv_shared_with, "field 'rvSharedWith'", RecyclerView.class);
        target.reportTypeLabel = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'reportTypeLabel'", TextView.class);
        target.reportLocationLabel = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'reportLocationLabel'", TextView.class);
        target.reportCreatedDateLabel = Utils.findRequiredViewAsType(source, R.id.created_view, "field 'reportCreatedDateLabel'", TextView.class);
        target.reportModifiedDateLabel = Utils.findRequiredViewAsType(source, R.id.modified_view, "field 'reportModifiedDateLabel'", TextView.class);
        // Value views that the activity's bind methods fill; setupViews gives the label views
        // above their localized texts.
        target.reportType = Utils.findRequiredViewAsType(source, R.id.report_type, "field 'reportType'", UbuntuLightTextView.class);
        target.reportLocation = Utils.findRequiredViewAsType(source, R.id.report_location, "field 'reportLocation'", UbuntuLightTextView.class);
        target.reportCreatedDate = Utils.findRequiredViewAsType(source, R.id.report_created, "field 'reportCreatedDate'", UbuntuLightTextView.class);
        target.reportModifiedDate = Utils.findRequiredViewAsType(source, R.id.report_modified, "field 'reportModifiedDate'", UbuntuLightTextView.class);
        target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'categoryTitle'", UbuntuMediumTextView.class);
        target.reportCategory = Utils.findRequiredViewAsType(source, R.id.report_category, "field 'reportCategory'", UbuntuLightTextView.class);
        target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rlDescription'", RelativeLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", UbuntuLightTextView.class);
        target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionLabel'", TextView.class);
        // createdByProfile shows the creator's initials, which bindCreator sets.
        target.createdByProfile = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'createdByProfile'", UbuntuBoldTextView.class);
        target.locationImageView = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImageView'", ImageView.class);
        target.creatorName = Utils.findRequiredViewAsType(source, R.id.creator_name, "field 'creatorName'", UbuntuMediumTextView.class);
        target.sharedWithTextView = Utils.findRequiredViewAsType(source, R.id.shared_with_text, "field 'sharedWithTextView'", TextView.class);
        target.rlCreatedBy = Utils.findRequiredViewAsType(source, R.id.rl_creation, "field 'rlCreatedBy'", RelativeLayout.class);
        target.createdBy = Utils.findRequiredViewAsType(source, R.id.created_by, "field 'createdBy'", TextView.class);
        // These two are kept as plain View, so no cast or type check is made for them.
        target.layoutCreatedByLineDivider = Utils.findRequiredView(source, R.id.description_divider, "field 'layoutCreatedByLineDivider'");
        target.categoryDivider = Utils.findRequiredView(source, R.id.category_divider, "field 'categoryDivider'");
    }

    @Override
    public void unbind() {
        ReportDetailsActivity target = this.target;
        // Guards against a second unbind, since target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the guard above trips on any later call.
        this.target = null;

        // Each field set in the constructor is reset to null in the same order, so none of these
        // fields keeps a view after unbinding.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mToolbarSubTitle = null;
        target.rvSharedWith = null;
        target.reportTypeLabel = null;
        target.reportLocationLabel = null;
        target.reportCreatedDateLabel = null;
        target.reportModifiedDateLabel = null;
        target.reportType = null;
        target.reportLocation = null;
        target.reportCreatedDate = null;
        target.reportModifiedDate = null;
        target.categoryTitle = null;
        target.reportCategory = null;
        target.rlDescription = null;
        target.description = null;
        target.descriptionLabel = null;
        target.createdByProfile = null;
        target.locationImageView = null;
        target.creatorName = null;
        target.sharedWithTextView = null;
        target.rlCreatedBy = null;
        target.createdBy = null;
        target.layoutCreatedByLineDivider = null;
        target.categoryDivider = null;
    }
}
