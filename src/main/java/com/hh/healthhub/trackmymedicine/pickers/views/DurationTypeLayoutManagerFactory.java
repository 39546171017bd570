/*
 * Builds the vertical LinearLayoutManager for the duration type list when the picker's lazy value
 * is first read, using the Context captured when the factory was made.
 */
package com.hh.healthhub.trackmymedicine.pickers.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DurationTypeLayoutManagerFactory extends Lambda<LinearLayoutManager>
        implements Function0<LinearLayoutManager> {

    /**
     * Kept until invoke, which is why this factory has no shared INSTANCE: each picker makes its
     * own factory with its own Context.
     */
    private final Context context;

    public DurationTypeLayoutManagerFactory(Context context) {
        super(0);
        this.context = context;
    }

    /**
     * Creates a vertical layout manager for the duration types
     *
     * @return {@link LinearLayoutManager}
     */
    @NotNull
    @Override
    public final LinearLayoutManager invoke() {
        // false keeps the items in top-to-bottom order instead of starting from the bottom end.
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }
}
