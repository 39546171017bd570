package com.hh.healthhub.trackmymedicine.pickers.views;

import androidx.recyclerview.widget.l;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton shared by all strength pickers; each invoke returns a new instance, so every
 * view gets its own snap helper.
 */
public final class StrengthValueSnapHelperFactory extends Lambda<l> implements Function0<l> {

    public static final StrengthValueSnapHelperFactory INSTANCE
            = new StrengthValueSnapHelperFactory();

    public StrengthValueSnapHelperFactory() {
        super(0);
    }

    /**
     * Snap Helper for strength
     *
     * @return {@link l}
     */
    @NotNull
    @Override
    public final l invoke() {
        return new l();
    }
}
