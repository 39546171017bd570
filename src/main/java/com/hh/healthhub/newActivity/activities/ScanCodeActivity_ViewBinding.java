/*
 * Connects a ScanCodeActivity to its views: the constructor looks up each view by id in the source
 * view and stores it in the matching field, and unbind clears those fields again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and it uses the quoted
 * field description in that error.
 */
package com.hh.healthhub.newActivity.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.BarCodeView;

import butterknife.internal.Utils;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    public ScanCodeActivity target;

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
        // unbind works only once. A second call throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the activity's fields.
        this.target = null;

        target.mQrImageView = null;
        target.mBarImageView = null;
        target.mQrTextView = null;
        target.mOrTextView = null;
        target.mBarTextView = null;
    }
}
