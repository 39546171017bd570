/*
 * Provides a ProgressBar whose two shorter constructors fall back to a default style resource from
 * StyleIds, so a bar inflated from XML gets that style unless the layout or theme supplies
 * another.
 */
package com.galsavik.ds.loader.progressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StyleIds;

@SuppressLint("AppCompatCustomView")
public final class BaseProgressBar extends ProgressBar {

    public BaseProgressBar(
            @NotNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseProgressBar(
            @NotNull Context context,
            @Nullable AttributeSet attrs
    ) {
        // Passing 0 as defStyleAttr skips the theme attribute lookup, which leaves the default
        // style resource as the only fallback.
        this(context, attrs, 0, StyleIds.Widget_Jio_ProgressBar);
    }

    public BaseProgressBar(
            @NotNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        this(context, attrs, defStyleAttr, StyleIds.Widget_Jio_ProgressBar);
    }
}
