/*
 * Wires the free-credits screen: mapBindings fills a two-slot array with the root layout and the
 * credit recycler view. The header is an included layout, found by id and wrapped by
 * FreeCreditsHeaderBinding. No expressions are bound, so the only state is a dirty bit that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reports.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_my_free_credits.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ActivityMyFreeCreditsBinding extends ViewDataBinding {

    @NonNull
    public final FreeCreditsHeaderBinding headerLayout;

    @NonNull
    public final RecyclerView creditRecyclerView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Includes are not registered with mapBindings, which is why the header is looked up
     * separately in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view takes slot 1; slot 0 is the root, so 2 is passed to mapBindings.
        sViewsWithIds.put(R.id.creditRecyclerView, 1);
    }

    private long mDirtyFlags = -1;

    public ActivityMyFreeCreditsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityMyFreeCreditsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.creditRecyclerView = (RecyclerView) bindings[1];
        // Runs after mapBindings, so the header's own binding is created from the already inflated
        // include inside this tree.
        this.headerLayout = FreeCreditsHeaderBinding.bind(root.findViewById(R.id.headerLayout));
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // No variables exist in this layout, so every id is refused with false.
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
    public static ActivityMyFreeCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_free_credits, root, attachToRoot);
    }

    @NonNull
    public static ActivityMyFreeCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and with no parent; the caller adds binding.getRoot() to a container
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_free_credits, null, false);
    }

    @NonNull
    public static ActivityMyFreeCreditsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
