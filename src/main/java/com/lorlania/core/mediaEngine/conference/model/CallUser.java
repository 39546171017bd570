/*
 * Immutable holder of three nullable values (a name, a user id and a keep flag), set once through
 * a constructor and read back through getters. A constructor taking a bit mask lets callers leave
 * out any of the three values.
 */
package com.lorlania.core.mediaEngine.conference.model;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallUser {
    @Nullable
    private final String name;
    @Nullable
    private final String userId;
    @Nullable
    private final Boolean keep;

    /**
     * Stores the values as given, with no null checks.
     */
    public CallUser(@Nullable String name, @Nullable String userId, @Nullable Boolean keep) {
        this.name = name;
        this.userId = userId;
        this.keep = keep;
    }

    // Bits set in mask mark arguments that fall back to null.
    public CallUser(String name, String userId, Boolean keep, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : userId, (mask & 4) != 0 ? null : keep);
    }

    public CallUser() {
        // Mask 7 is binary 111, so bits 1, 2 and 4 are all set and every field ends up null.
        this(null, null, null, 7, null);
    }

    @Nullable
    public final Boolean getKeep() {
        return this.keep;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }
}
