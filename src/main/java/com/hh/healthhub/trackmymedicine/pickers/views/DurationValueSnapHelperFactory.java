package com.hh.healthhub.trackmymedicine.pickers.views;

import androidx.recyclerview.widget.l;

import org.jetbrains.annotations.NotNull;

import unnamed.hz3;
import unnamed.nn2;

/**
 * Stateless singleton; each invoke returns a new instance, so the value list gets its own snap
 * helper.
 */
public final class DurationValueSnapHelperFactory extends hz3<l> implements nn2<l> {

    public static final DurationValueSnapHelperFactory INSTANCE = new DurationValueSnapHelperFactory();

    public DurationValueSnapHelperFactory() {
        super(0);
    }

    /**
     * Creates the snap helper for the duration values
     *
     * @return {@link l}
     */
    @NotNull
    @Override
    public final l invoke() {
        return new l();
    }
}
