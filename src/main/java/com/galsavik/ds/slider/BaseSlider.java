/*
 * A SeekBar subclass whose constructors all end in the four-argument SeekBar constructor. The two-
 * and three-argument forms go through the mask constructor, which swaps in a null attribute set, a
 * zero style attribute or the StyleIds slider style resource for each set bit.
 */
package com.galsavik.ds.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StyleIds;

@SuppressLint("AppCompatCustomView")
public final class BaseSlider extends SeekBar {

    // Default-argument constructor: each set bit of mask replaces the matching argument with its default.
    public BaseSlider(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? StyleIds.Widget_Jio_Slider : defStyleRes);
    }

    public BaseSlider(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 12 sets bits 4 and 8, so defStyleAttr becomes 0 and defStyleRes becomes the slider
        // style, while attributeSet is kept.
        this(context, attributeSet, 0, 0, 12, null);
    }

    public BaseSlider(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        // Mask 8 replaces only defStyleRes, so the given defStyleAttr survives.
        this(context, attributeSet, defStyleAttr, 0, 8, null);
    }

    public BaseSlider(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

}
