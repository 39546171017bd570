/*
 * Null-safe accessor: orEmpty returns the given user, or the shared User.Null placeholder when it
 * is null.
 */
package org.galsavik.sdk.widget.composite.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserKt {

    @NotNull
    public static final User orEmpty(@Nullable User user) {
        return user == null ? User.Companion.getNull() : user;
    }
}
