/*
 * A FrameLayout that inflates a layout containing one TextView and shows a string value in it. The
 * constructor inflates into itself, caches the TextView in a public field and sets full-width,
 * wrap-height layout params. showValue then writes text to that cached view.
 */
package com.hh.healthhub.trackmymedicine.pickers.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PickersValueView extends FrameLayout {

    @Nullable
    public TextView valueText;

    // Each set bit of mask replaces the matching argument with its default value.
    public PickersValueView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is not checked, so context always passes through. Bit 2 clears attrs and bit 4
        // sets defStyle to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public PickersValueView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // the lookup below searches the newly added children.
        View inflate = FrameLayout.inflate(context, R.layout.pickers_value_view, this);
        this.valueText = inflate.findViewById(R.id.cmtpTimeNumberValue);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PickersValueView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 sets only the defStyle bit, so attrs passes through unchanged and defStyle
        // becomes 0.
        this(context, attrs, 0, 4,null);
    }

    public final void showValue(@NotNull String value) {
        TextView textView = this.valueText;
        // Does nothing when the field is null, for example if the layout lacks the id or the
        // setter cleared it.
        if (textView != null) {
            textView.setText(value);
        }
    }

    @Nullable
    public final TextView getCmtpTimeNumberValue() {
        // Returns the same valueText field under another name.
        return this.valueText;
    }

    public final void setCmtpTimeNumberValue(@Nullable TextView textView) {
        this.valueText = textView;
    }
}
