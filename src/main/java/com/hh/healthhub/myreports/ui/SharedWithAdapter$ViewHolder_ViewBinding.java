/*
 * Binds the three views of one shared-with row holder by resource id into the holder's fields, and
 * sets those fields back to null in unbind.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import butterknife.internal.Utils;

public class SharedWithAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SharedWithAdapter.ViewHolder target;

    /**
     * Each lookup throws if the row layout lacks that id or the view there has a different type,
     * so a layout change fails when the holder is created rather than at first use.
     */
    public SharedWithAdapter$ViewHolder_ViewBinding(SharedWithAdapter.ViewHolder target, View source) {
        this.target = target;

        target.profileInitial = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileInitial'", UbuntuBoldTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", UbuntuMediumTextView.class);
        target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", UbuntuLightTextView.class);
    }

    @Override
    public void unbind() {
        SharedWithAdapter.ViewHolder target = this.target;
        // Unbind works once: the first call clears target, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileInitial = null;
        target.name = null;
        target.remove = null;
    }
}
