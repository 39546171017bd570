/*
 * Wires the consult-details screen's views once. mapBindings walks the inflated tree a single time
 * and fills a three-slot array, from which the content layout and recycler view are taken. The
 * three included layouts are found by id and wrapped by their own binding classes. A one-bit dirty
 * flag is set by the constructor through invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, all under the instance lock.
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
 * Binding of layout/activity_my_consult_details.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ActivityMyConsultDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ConsultDetailsToolbarBinding toolbarLayout;

    @NonNull
    public final ConsultFilterToolbarBinding filterToolbar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView consultationRecyclerView;

    @NonNull
    public final EmptyStateLayoutBinding emptyStateLayout;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * No includes are registered here, so mapBindings does not bind the included layouts; the
     * constructor binds them separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array mapBindings fills: slot 0 is the root, 1 the
        // content layout and 2 the recycler view, hence the size 3 passed below.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.consultationRecyclerView, 2);
    }

    /**
     * Starts as -1 with every bit set, so a binding reports pending work even before invalidateAll
     * runs; afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1;

    public ActivityMyConsultDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMyConsultDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (LinearLayout) bindings[1];
        this.consultationRecyclerView = (RecyclerView) bindings[2];
        // Each include is found by id from the root and handed to its own bind method, so these
        // ids must be present in this layout.
        this.toolbarLayout = ConsultDetailsToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
        this.filterToolbar = ConsultFilterToolbarBinding.bind(root.findViewById(R.id.filterToolbar));
        this.emptyStateLayout = EmptyStateLayoutBinding.bind(root.findViewById(R.id.emptyStateLayout));
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, which clears the flag
        // again.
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
    public static ActivityMyConsultDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_consult_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityMyConsultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_consult_details, null, false);
    }

    /**
     * If the view already carries a binding, DataBindingUtil.bind returns that one instead of
     * building a new one.
     */
    @NonNull
    public static ActivityMyConsultDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
