/*
 * Fills the activity's nine @BindView TextView fields by id from the given root view, and clears
 * them again on unbind. Utils.findRequiredViewAsType fails when a view is missing or has the wrong
 * type, so each listed id must exist in the layout as a TextView. The stored activity reference is
 * what unbind later clears.
 */
package com.hh.healthhub.sos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class SosNotificationSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; it also marks whether unbind has already run.
     */
    public SosNotificationSettingsActivity activity;

    public SosNotificationSettingsActivity_ViewBinding(SosNotificationSettingsActivity activity, View view) {
        this.activity = activity;
        activity.mDetailsTv = Utils.findRequiredViewAsType(view,
                R.id.details, "field 'mDetailsTv'", TextView.class);
        activity.mNameTv = Utils.findRequiredViewAsType(view,
                R.id.name_title, "field 'mNameTv'", TextView.class);
        activity.mBloodGrpTv = Utils.findRequiredViewAsType(view,
                R.id.name_blood_group, "field 'mBloodGrpTv'", TextView.class);
        activity.mAgeTv = Utils.findRequiredViewAsType(view,
                R.id.age, "field 'mAgeTv'", TextView.class);
        activity.mGenderTv = Utils.findRequiredViewAsType(view,
                R.id.gender, "field 'mGenderTv'", TextView.class);
        activity.mNumberTv = Utils.findRequiredViewAsType(view,
                R.id.number, "field 'mNumberTv'", TextView.class);
        activity.mAllergiesTv = Utils.findRequiredViewAsType(view,
                R.id.allergies, "field 'mAllergiesTv'", TextView.class);
        activity.mConditionsTv = Utils.findRequiredViewAsType(view,
                R.id.conditions, "field 'mConditionsTv'", TextView.class);
        activity.mAddDetailsTv = Utils.findRequiredViewAsType(view,
                R.id.add_details, "field 'mAddDetailsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SosNotificationSettingsActivity target = activity;
        // A second unbind throws IllegalStateException, so it must be called exactly once per
        // binding, as onDestroy does.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call fail fast before touching the
        // fields.
        activity = null;
        target.mDetailsTv = null;
        target.mNameTv = null;
        target.mBloodGrpTv = null;
        target.mAgeTv = null;
        target.mGenderTv = null;
        target.mNumberTv = null;
        target.mAllergiesTv = null;
        target.mConditionsTv = null;
        target.mAddDetailsTv = null;
    }

}
