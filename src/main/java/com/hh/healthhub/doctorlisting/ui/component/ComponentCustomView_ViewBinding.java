/*
 * Fills a ComponentCustomView's three view fields from a source view by id, and clears them again
 * on unbind. findRequiredViewAsType fails when an id is missing or has the wrong type, and names
 * the field in its message.
 */
package com.hh.healthhub.doctorlisting.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.CustomEditTextWithoutBorder;

import butterknife.internal.Utils;

public class ComponentCustomView_ViewBinding implements Unbinder {
    public ComponentCustomView target;

    public ComponentCustomView_ViewBinding(ComponentCustomView target, View source) {
        this.target = target;
        target.panelTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'panelTextView'", TextView.class);
        target.panelEditText = Utils.findRequiredViewAsType(source, R.id.editTextCustomView, "field 'panelEditText'", CustomEditTextWithoutBorder.class);
        target.cancelImageView = Utils.findRequiredViewAsType(source, R.id.cancelView, "field 'cancelImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ComponentCustomView target = this.target;
        if (target != null) {
            this.target = null;
            target.panelTextView = null;
            target.panelEditText = null;
            target.cancelImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
