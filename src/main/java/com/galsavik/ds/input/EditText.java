/*
 * Declares an EditText subclass whose constructors only fill in defaults and pass them to the
 * platform four-argument constructor. When no style resource is given, instances fall back to a
 * fixed default style from StyleIds.
 */
package com.galsavik.ds.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleIds;

@SuppressLint("AppCompatCustomView")
public final class EditText extends android.widget.EditText {
    public EditText(@NotNull Context context, @Nullable AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Bits of mask choose which arguments get defaults: 2 clears set, 4 zeroes defStyleAttr, and 8
     * substitutes the StyleIds default style for defStyleRes. marker is not read.
     */
    public EditText(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? StyleIds.Widget_Jio_EditText : defStyleRes);
    }

    public EditText(@NotNull Context context, @Nullable AttributeSet set) {
        // Mask 12 sets bits 4 and 8, so this passes defStyleAttr 0 and the default style resource,
        // and passes set through unchanged.
        this(context, set, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public EditText(@NotNull Context context, @Nullable AttributeSet set, int defStyleAttr) {
        // Mask 8 defaults only defStyleRes and keeps the caller's defStyleAttr.
        this(context, set, defStyleAttr, 0, 8, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
