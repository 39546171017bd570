/*
 * Binds the three child views of CustomEditTextWithTextView by resource id and clears them on
 * unbind. The constructor looks up each required view under the source view, checked against its
 * expected type, and stores it in the target's field. unbind nulls those fields and this class's
 * reference to the target, so it may run only once.
 */
package com.hh.healthhub.bat.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class CustomEditTextWithTextView_ViewBinding implements Unbinder {
    public CustomEditTextWithTextView target;

    @UiThread
    public CustomEditTextWithTextView_ViewBinding(CustomEditTextWithTextView target, View source) {
        this.target = target;

        // A view missing from the layout or of a different type makes the lookup throw, naming the
        // field in the message.
        target.panelTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'panelTextView'", TextView.class);
        target.panelEditText = Utils.findRequiredViewAsType(source, R.id.editTextCustom, "field 'panelEditText'", CustomEditTextWithoutBorder.class);
        target.calenderImageView = Utils.findRequiredViewAsType(source, R.id.calender_image_view, "field 'calenderImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomEditTextWithTextView target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.panelTextView = null;
        target.panelEditText = null;
        target.calenderImageView = null;
    }
}
