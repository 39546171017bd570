package com.hh.healthhub.trackmymedicine.pickers.views;

import org.jetbrains.annotations.NotNull;

import unnamed.PickerAdapter;
import unnamed.hz3;
import unnamed.nn2;

/**
 * Stateless singleton; each invoke returns a new PickerAdapter, so the value list never shares an
 * adapter with the type list.
 */
public final class DurationValueAdapterFactory extends hz3<PickerAdapter> implements nn2<PickerAdapter> {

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
