/*
 * Base DialogFragment that holds a subclass-provided view binding only while its view exists.
 * onCreateView stores the binding from provideBinding and returns its root, and onDestroyView
 * clears it. Calling getBinding before onCreateView or after onDestroyView throws
 * NullPointerException through Intrinsics.checkNotNull.
 */
package org.galsavik.sdk.common.Utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewBindingDialogFragment<Binding extends ViewBinding> extends DialogFragment {
    @Nullable
    private Binding _binding;

    @NotNull
    public final Binding getBinding() {
        Binding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @NotNull
    public abstract Binding provideBinding(@NotNull LayoutInflater layoutInflater);

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = this.provideBinding(inflater);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super keeps the dialog from holding on to the destroyed view's binding.
        this._binding = null;
    }
}
