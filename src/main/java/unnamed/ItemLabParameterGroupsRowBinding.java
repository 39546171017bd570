/*
 * Binds item_lab_parameter_groups_row and exposes its groupName text view; the layout has no
 * variables. The constructor maps the root and groupName, records the binding on the root and
 * marks it dirty. A rebind only clears the flag, so groupName's text has to be set by the code
 * that holds the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/item_lab_parameter_groups_row.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ItemLabParameterGroupsRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView groupName;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // groupName takes slot 1, next to the root in slot 0.
        sViewsWithIds.put(R.id.groupName, 1);
    }

    private long mDirtyFlags = -1;

    public ItemLabParameterGroupsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root plus groupName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemLabParameterGroupsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast fails unless the groupName view is a TextView.
        this.groupName = (android.widget.TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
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

    @NonNull
    public static ItemLabParameterGroupsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only this three-argument inflate exists here; callers choose the parent and whether to
        // attach.
        return DataBindingUtil.inflate(inflater, R.layout.item_lab_parameter_groups_row, root, attachToRoot);
    }

    @NonNull
    public static ItemLabParameterGroupsRowBinding bind(@NonNull View view) {
        // Returns the view's existing binding, or creates one for it.
        return DataBindingUtil.bind(view);
    }

}
