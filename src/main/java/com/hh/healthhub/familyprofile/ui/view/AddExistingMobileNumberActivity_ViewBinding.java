/*
 * Binds two views of AddExistingMobileNumberActivity: the constructor finds the toolbar_actionbar
 * and toolbar_title views under the source view and stores them in the activity's toolbar and
 * toolbarTitle fields. findRequiredViewAsType fails when a view is absent or of another type.
 * unbind() clears both fields and the target, so the binding can be released only once.
 */
package com.hh.healthhub.familyprofile.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class AddExistingMobileNumberActivity_ViewBinding implements Unbinder {
    public AddExistingMobileNumberActivity target;

    public AddExistingMobileNumberActivity_ViewBinding(AddExistingMobileNumberActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddExistingMobileNumberActivity target = this.target;
        // A second unbind() finds target already null and throws, so calls after the first are
        // rejected instead of silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
