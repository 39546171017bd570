/*
 * Wraps the consult filter toolbar. It holds three included layouts, a filter button, a sort
 * button and a secondary toolbar, and each is wrapped in its own binding class after being found
 * by id under the root. Only the LinearLayout root goes through mapBindings, into a one-slot
 * array. The layout declares no variables, so a rebind here only resets the dirty flag. Each
 * included binding keeps its own views and flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_filter_toolbar.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ConsultFilterToolbarBinding extends ViewDataBinding {

    /**
     * Bound through ConsultFilterButtonBinding.bind, so its icon, count text and click view are
     * reached through this field.
     */
    @NonNull
    public final ConsultFilterButtonBinding filterLayout;

    @NonNull
    public final ConsultSortButtonBinding sortLayout;

    @NonNull
    public final ConsultToolbarSecondaryBinding secondaryLayout;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty: the included layouts are found with findViewById, so the array holds only the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    /**
     * All bits are set until the first executeBindings, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1;

    public ConsultFilterToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 is the array size: the root alone, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConsultFilterToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each included root is found by its id under this layout's root and then handed to its
        // own binding class.
        this.filterLayout = ConsultFilterButtonBinding.bind(root.findViewById(R.id.filterLayout));
        this.sortLayout = ConsultSortButtonBinding.bind(root.findViewById(R.id.sortLayout));
        this.secondaryLayout = ConsultToolbarSecondaryBinding.bind(root.findViewById(R.id.secondaryLayout));
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings read; setRootTag then stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the one dirty bit; requestRebind schedules the executeBindings that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; the included bindings keep their own dirty state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultFilterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_filter_toolbar, root, attachToRoot);
    }

    @NonNull
    public static ConsultFilterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root without a parent and leaves it unattached; the caller adds it to the
        // view tree.
        return DataBindingUtil.inflate(inflater, R.layout.consult_filter_toolbar, null, false);
    }

    @NonNull
    public static ConsultFilterToolbarBinding bind(@NonNull View view) {
        // Returns the binding stored on the view, or creates one for a view inflated from this
        // layout.
        return DataBindingUtil.bind(view);
    }
}
