/*
 * Wraps an inflated group-details view tree for the DeviceListBinding superclass. mapBindings
 * collects the root and two id-bearing views into a three-slot array, and the constructor passes
 * the include's own binding, the RecyclerView and the ConstraintLayout root up to the superclass.
 * No variables are bound, so the dirty flag only tracks whether the rebind requested at
 * construction has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/fragment_lab_parameters_group_details.xml as the data-binding compiler
 * generates it: the implementation of DeviceListBinding (the rows and the included empty state).
 */
public class FragmentLabParametersGroupDetailsBinding extends DeviceListBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns; slot 0 is taken by the
     * root, so ids start at 1 and the size passed below is 2 + 1 = 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.includeBinding, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings clears it to 0, which is the state hasPendingBindings reads.
     */
    private long mDirtyFlags = -1;

    public FragmentLabParametersGroupDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentLabParametersGroupDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the include's root view, wrapped in its own binding class; each cast
        // requires the layout's view type to match, or construction throws ClassCastException.
        super(bindingComponent, root, 0, IncludedLayoutBinding.bind((View) bindings[1]),
                (RecyclerView) bindings[2], (ConstraintLayout) bindings[0]);
        // rootLayout is the superclass field filled from bindings[0]; its tag is cleared once
        // mapping is done, and setRootTag then records this binding on root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
