package com.hh.healthhub.trackmymedicine.pickers.views;

import androidx.recyclerview.widget.l;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton; each invoke returns a new instance, so the type list gets its own snap
 * helper.
 */
public final class DurationTypeSnapHelperFactory extends Lambda<l> implements Function0<l> {

    public static final DurationTypeSnapHelperFactory INSTANCE = new DurationTypeSnapHelperFactory();

    public DurationTypeSnapHelperFactory() {
        super(0);
    }

    /**
     * Creates the snap helper for the duration types
     *
     * @return {@link l}
     */
    @NotNull
    @Override
    public final l invoke() {
        return new l();
    }
}
