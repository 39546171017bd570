/*
 * Supplies a new PickerAdapter on each invoke, as a zero-argument Kotlin function that
 * TMMNotificationReminderPickerView passes to LazyKt.lazy for its reminder list.
 */
package com.hh.healthhub.trackmymedicine.pickers.views;

import org.jetbrains.annotations.NotNull;

import unnamed.PickerAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NotificationValueAdapterFactory extends Lambda<PickerAdapter> implements Function0<PickerAdapter> {

    /**
     * Holds no state, so one shared instance serves every picker, while each picker's Lazy still
     * calls invoke once and gets its own adapter.
     */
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
