/*
 * Each view with an id is found once in the constructor. mapBindings walks the tree into an array
 * of four slots: slot 0 holds the root, and slots 1 to 3 hold the views that sViewsWithIds
 * numbers. Each slot is then cast to its field. The dirty-flag word says whether a rebind is
 * waiting, and because the layout has no variables, executeBindings only clears it.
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
 * Binding of layout/health_patri_no_data.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class HealthPatriNoDataBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyContainer;

    @NonNull
    public final android.widget.TextView noDataTv;

    @NonNull
    public final android.widget.TextView addConditionsTv;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with its array slot. The numbers begin at 1 because the root keeps slot
     * 0, and each must stay below the size given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyContainer, 1);
        sViewsWithIds.put(R.id.noDataTv, 2);
        sViewsWithIds.put(R.id.addConditionsTv, 3);
    }

    /**
     * While the value is nonzero, a rebind counts as pending. -1 holds until the constructor's
     * invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public HealthPatriNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus emptyContainer, noDataTv and addConditionsTv. Adding a view
        // id without raising it would put the new slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HealthPatriNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyContainer = (android.widget.LinearLayout) bindings[1];
        this.noDataTv = (android.widget.TextView) bindings[2];
        this.addConditionsTv = (android.widget.TextView) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Records this binding as the root view's tag, where DataBindingUtil.bind checks for an
        // existing binding before creating one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the dirty bit under the lock that executeBindings also takes, then schedules the
        // rebind that clears it.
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
        // Returns false for every id, because the layout declares no variables to accept.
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
    public static HealthPatriNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds this class from the layout. The parentless form leaves the root
        // detached, for a caller that attaches it itself.
        return DataBindingUtil.inflate(inflater, R.layout.health_patri_no_data, root, attachToRoot);
    }

    @NonNull
    public static HealthPatriNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.health_patri_no_data, null, false);
    }

    @NonNull
    public static HealthPatriNoDataBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
