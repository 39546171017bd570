/*
 * Bundles a PrefHelper with a FragmentActivity in two final fields that the constructor sets once.
 */
package org.galsavik.sdk.chat.fragments;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.common.PrefHelper;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ConferenceNavigator {
    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final FragmentActivity activity;

    /**
     * Both arguments are checked before any field is assigned, so a null fails at construction and
     * a built instance never holds null.
     */
    public ConferenceNavigator(@NotNull PrefHelper prefHelper, @NotNull FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.prefHelper = prefHelper;
        this.activity = activity;
    }

}
