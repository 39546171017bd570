/*
 * Helpers for Source values. orEmpty swaps a null Source for the shared Source.Companion.getNull()
 * placeholder, so callers such as User.getCamera can use the result without null checks. toString
 * maps a SourceState to the text of its constant name.
 */
package org.galsavik.sdk.widget.composite.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class SourceKt {

    @NotNull
    private static final String TAG = "Source";

    @NotNull
    public static final Source orEmpty(@Nullable Source source) {
        return source == null ? Source.Companion.getNull() : source;
    }

    @NotNull
    public static final String toString(@NotNull SourceState sourceState) {
        Intrinsics.checkNotNullParameter(sourceState, "<this>");
        // Each of the three current constants has its own case. The default branch throws
        // NoWhenBranchMatchedException only for a constant not listed here.
        switch (sourceState) {
            case OFF:
                String state = "OFF";
                return state;
            case Limited:
                state = "Limited";
                return state;
            case ON:
                return "ON";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
