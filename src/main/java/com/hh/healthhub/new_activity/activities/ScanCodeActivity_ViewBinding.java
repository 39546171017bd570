/*
 * Connects ScanCodeActivity's five view fields to the views of a layout and clears them again for
 * ButterKnife. The constructor looks up each view by id in the given source and checks its type; a
 * missing or wrongly typed view makes findRequiredViewAsType fail. unbind sets those fields and
 * the target reference to null.
 */
package com.hh.healthhub.new_activity.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.BarCodeView;

import butterknife.internal.Utils;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    public ScanCodeActivity target;

    /**
     * The quoted field names appear only in the error message raised when a required view is
     * missing or has the wrong type.
     */
    public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
        this.target = target;

        target.mQrImageView = Utils.findRequiredViewAsType(source, R.id.imageView_qr, "field 'mQrImageView'", BarCodeView.class);
        target.mBarImageView = Utils.findRequiredViewAsType(source, R.id.imageView_bar, "field 'mBarImageView'", BarCodeView.class);
        target.mQrTextView = Utils.findRequiredViewAsType(source, R.id.textView_qr, "field 'mQrTextView'", TextView.class);
        target.mOrTextView = Utils.findRequiredViewAsType(source, R.id.textView_or, "field 'mOrTextView'", TextView.class);
        target.mBarTextView = Utils.findRequiredViewAsType(source, R.id.textView_bar, "field 'mBarTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanCodeActivity target = this.target;
        // Clearing the target first means a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrImageView = null;
        target.mBarImageView = null;
        target.mQrTextView = null;
        target.mOrTextView = null;
        target.mBarTextView = null;
    }
}
