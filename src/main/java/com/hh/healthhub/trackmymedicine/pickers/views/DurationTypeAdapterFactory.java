package com.hh.healthhub.trackmymedicine.pickers.views;

import org.jetbrains.annotations.NotNull;

import unnamed.PickerAdapter;
import unnamed.hz3;
import unnamed.nn2;

/**
 * Stateless singleton; each invoke returns a new PickerAdapter, so the type list never shares an
 * adapter with the value list.
 */
public final class DurationTypeAdapterFactory extends hz3<PickerAdapter> implements nn2<PickerAdapter> {

    public static final DurationTypeAdapterFactory INSTANCE = new DurationTypeAdapterFactory();

    public DurationTypeAdapterFactory() {
        super(0);
    }

    /**
     * Creates the adapter for the duration types
     *
     * @return {@link PickerAdapter}
     */
    @NotNull
    @Override
    public final PickerAdapter invoke() {
        return new PickerAdapter();
    }
}
