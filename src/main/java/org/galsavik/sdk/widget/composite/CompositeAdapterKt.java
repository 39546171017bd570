/*
 * Declares one private constant string, TAG, and no other members.
 */
package org.galsavik.sdk.widget.composite;

import org.jetbrains.annotations.NotNull;

public final class CompositeAdapterKt {
    @NotNull
    private static final String TAG = "CompositeAdapter";
}
