package com.hh.healthhub.trackmymedicine.pickers.views;

import org.jetbrains.annotations.NotNull;

import unnamed.PickerAdapter;
import unnamed.hz3;
import unnamed.nn2;

/**
 * Stateless singleton shared by all reminder pickers; each invoke still returns a new
 * PickerAdapter, so views never share items.
 */
public final class NotificationValueAdapterFactory extends hz3<PickerAdapter> implements nn2<PickerAdapter> {

    public static final NotificationValueAdapterFactory INSTANCE
            = new NotificationValueAdapterFactory();

    public NotificationValueAdapterFactory() {
        super(0);
    }

    /**
     * Adapter for notification values
     *
     * @return {@link PickerAdapter}
     */
    @NotNull
    @Override
    public final PickerAdapter invoke() {
        return new PickerAdapter();
    }
}
