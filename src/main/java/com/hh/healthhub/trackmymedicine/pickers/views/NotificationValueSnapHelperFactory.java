/*
 * Supplies a new LinearSnapHelper on each invoke, as a zero-argument function that
 * TMMNotificationReminderPickerView hands to LazyKt.lazy for its reminder list.
 */
package com.hh.healthhub.trackmymedicine.pickers.views;

import androidx.recyclerview.widget.LinearSnapHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NotificationValueSnapHelperFactory extends Lambda<LinearSnapHelper> implements Function0<LinearSnapHelper> {

    public static final NotificationValueSnapHelperFactory INSTANCE
            = new NotificationValueSnapHelperFactory();

    public NotificationValueSnapHelperFactory() {
        super(0);
    }

    /**
     * Snap helper for notification values
     *
     * @return {@link LinearSnapHelper}
     */
    @NotNull
    @Override
    public final LinearSnapHelper invoke() {
        // Returns a fresh helper on every call, since one snap helper attaches to a single
        // RecyclerView at a time.
        return new LinearSnapHelper();
    }
}
