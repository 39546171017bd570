package com.hh.healthhub.trackmymedicine.pickers.views;

import androidx.recyclerview.widget.l;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton shared by all reminder pickers; each invoke returns a new instance, so every
 * view gets its own snap helper.
 */
public final class NotificationValueSnapHelperFactory extends Lambda<l> implements Function0<l> {

    public static final NotificationValueSnapHelperFactory INSTANCE
            = new NotificationValueSnapHelperFactory();

    public NotificationValueSnapHelperFactory() {
        super(0);
    }

    /**
     * Snap helper for notification values
     *
     * @return {@link l}
     */
    @NotNull
    @Override
    public final l invoke() {
        return new l();
    }
}
