/*
 * A platform check box that keeps the attribute set it was built from and widens its left compound
 * padding by a spacing dimension, pushing the text further from the box. The shorter constructors
 * route through a mask constructor that fills in a zero style attribute and a fixed check-box
 * style resource.
 */
package com.galsavik.ds.checkbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenIds2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleIds;

@SuppressLint({"AppCompatCustomView"})
public final class CheckBox extends android.widget.CheckBox {
    @Nullable
    public final AttributeSet attrs;

    // Bits set in mask select the default value for the matching argument.
    public CheckBox(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Example: the two-argument constructor passes mask 12 (bits 4 and 8), so defStyleAttr
        // becomes 0 and defStyleRes becomes the check-box style; the three-argument one passes 8
        // and keeps the caller's defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? StyleIds.Widget_Jio_CheckBox : defStyleRes);
    }

    @Nullable
    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public CheckBox(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        this.attrs = attributeSet;
    }

    public CheckBox(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0, 8, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CheckBox(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.widget.TextView
    public int getCompoundPaddingLeft() {
        // The extra pixels are looked up on every call and added to whatever padding the platform
        // computes.
        return super.getCompoundPaddingLeft() + getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs);
    }
}
