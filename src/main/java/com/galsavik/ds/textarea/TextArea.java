/*
 * An EditText whose shorter constructors pass through a default-arguments constructor, so that
 * unless a style resource is passed in, the view is built with 0 as its default style attribute
 * and StyleIds.Widget_Jio_EditTextArea as its default style resource.
 */
package com.galsavik.ds.textarea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StyleIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("AppCompatCustomView")
public final class TextArea extends EditText {

    public TextArea(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 12 sets bits 4 and 8, so defStyleAttr becomes 0 and defStyleRes becomes
        // StyleIds.Widget_Jio_EditTextArea; bit 2 is clear, so attributeSet is kept.
        this(context, attributeSet, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Default-arguments constructor: each set bit of mask selects the default for that argument.
    public TextArea(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker $constructor_marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? StyleIds.Widget_Jio_EditTextArea : defStyleRes);
    }

    public TextArea(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        // Mask 8 keeps the caller's defStyleAttr and defaults only defStyleRes.
        this(context, attributeSet, defStyleAttr, 0, 8, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TextArea(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
