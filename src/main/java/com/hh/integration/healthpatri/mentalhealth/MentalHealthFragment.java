/*
 * Shows the fragment_key_vitals layout inside a fragment by inflating it through data binding and
 * keeping the resulting PhysicalHealthBinding in a public field.
 */
package com.hh.integration.healthpatri.mentalhealth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PhysicalHealthBinding;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.R;

public final class MentalHealthFragment extends Fragment {
    /**
     * Null until onCreateView runs, and each call replaces it with a new binding.
     */
    public PhysicalHealthBinding binding;

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned root is handed back to the fragment rather
        // than added to container here. The healthpatri mapper builds PhysicalHealthBinding for
        // this layout, which is why the cast below holds.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_key_vitals, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,\n      …y_vitals,container,false)");
        PhysicalHealthBinding current = (PhysicalHealthBinding)inflated;
        this.binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        View root = current.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
