/*
 * Binding for the lab-parameters no-data layout, which declares no variables and exposes no views.
 * Its only state is a dirty flag. The constructor maps the root, clears its tag and marks
 * everything dirty; executeBindings, run by the framework, resets the flag that hasPendingBindings
 * reads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/lab_parameters_no_data.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class LabParametersNoDataBinding extends ViewDataBinding {

    /**
     * Empty, since no view besides the root is kept.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    private long mDirtyFlags = -1;

    public LabParametersNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, which holds the root after mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LabParametersNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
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
            // True from construction until the first pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout has none.
        return false;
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
