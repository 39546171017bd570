/*
 * Binds the single RecyclerView of a groups screen through mapBindings and carries a
 * TrendsViewModel reference that the caller sets and reads back. The view model sits in a plain
 * field outside the data-binding variable path: setVariable declines every id and executeBindings
 * only clears the dirty flag, so setting it writes nothing to the views.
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
 * Binding of layout/fragment_lab_parameters_groups.xml as the data-binding compiler generates it:
 * the groups list, and the screens' view model as its variable.
 */
public class FragmentLabParametersGroupsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    private TrendsViewModel viewModel;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll sets it to 1; executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentLabParametersGroupsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root view and 1 for the recyclerView id, as listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentLabParametersGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the reference; no rebind is requested, and no view reads it during
     * executeBindings.
     */
    public void setViewModel(@Nullable TrendsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public TrendsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model can be supplied only through setViewModel.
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
            // True from construction until executeBindings first runs: a new binding has flag 1
            // and reports true, and after executeBindings the flag is 0 and it reports false.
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
