/*
 * The ButterKnife binding for PanelDetailView: the constructor finds the four annotated views in
 * the source tree and assigns them to the target's fields, and unbind clears them and the stored
 * target.
 */
package com.hh.healthhub.bat.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class PanelDetailView_ViewBinding implements Unbinder {
    public PanelDetailView target;

    public PanelDetailView_ViewBinding(PanelDetailView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type, and the
        // quoted field name appears in that error.
        target.mHeadingContainer = Utils.findRequiredViewAsType(source, R.id.heading_container,
                "field 'mHeadingContainer'", RelativeLayout.class);
        target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview,
                "field 'mHeadingTextView'", TextView.class);
        target.mPlusIcon = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'mPlusIcon'",
                ImageView.class);
        target.valuesContainer = Utils.findRequiredViewAsType(source, R.id.values_container,
                "field 'valuesContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PanelDetailView target = this.target;
        // target is cleared below, so a second call to unbind reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadingContainer = null;
        target.mHeadingTextView = null;
        target.mPlusIcon = null;
        target.valuesContainer = null;
    }
}
