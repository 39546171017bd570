/*
 * Supplies a new PickerAdapter on each invoke, as a zero-argument Kotlin function that
 * TMMDurationPickerView passes to LazyKt.lazy for its duration value list.
 */
package com.hh.healthhub.trackmymedicine.pickers.views;

import org.jetbrains.annotations.NotNull;

import unnamed.PickerAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DurationValueAdapterFactory extends Lambda<PickerAdapter> implements Function0<PickerAdapter> {

    /**
     * Holds no state, so one shared instance serves every picker, while each picker's Lazy still
     * calls invoke once and gets its own adapter.
     */
    public static final DurationValueAdapterFactory INSTANCE = new DurationValueAdapterFactory();

    public DurationValueAdapterFactory() {
        super(0);
    }

    /**
     * Creates the adapter for the duration values
     *
     * @return {@link PickerAdapter}
     */
    @NotNull
    @Override
    public final PickerAdapter invoke() {
        return new PickerAdapter();
    }
}
