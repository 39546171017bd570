/*
 * Subclasses the platform radio button to keep the attribute set it was built with and to use the
 * library radio button style as its default style resource. The shorter constructors forward
 * through the mask constructor, which swaps in a default for each masked argument.
 */
package com.galsavik.ds.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StyleIds;

@SuppressLint("AppCompatCustomView")
public final class RadioButton extends android.widget.RadioButton {
    @Nullable
    public final AttributeSet attrs;

    // Each set bit in the mask replaces the matching argument with its default value.
    public RadioButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? StyleIds.Widget_Jio_RadioButton : defStyleRes);
    }

    @Nullable
    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public RadioButton(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.attrs = attributeSet;
    }

    public RadioButton(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        // Mask 8 replaces only defStyleRes, setting it to the default style.
        this(context, attributeSet, defStyleAttr, 0, 8, (DefaultConstructorMarker) null);
    }

    public RadioButton(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 12 is bits 4 and 8: defStyleAttr becomes 0 and defStyleRes becomes the default
        // style.
        this(context, attributeSet, 0, 0, 12, (DefaultConstructorMarker) null);
    }
}
