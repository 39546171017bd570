/*
 * Wraps the add-record layout, whose only mapped view is its LinearLayout root, and carries one
 * handler reference of type AddRecordActivity. Construction runs mapBindings over the tree, takes
 * slot 0 as the root, clears the root's layout tag and marks the binding dirty. executeBindings
 * later just clears the dirty flags. bind goes through DataBindingUtil, not the constructor.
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
 * Binding of layout/activity_add_record.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; variables: handler.
 */
public class ActivityAddRecordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootView;

    @Nullable
    protected com.hh.integration.healthpatri.addnewrecord.AddRecordActivity mHandler;

    /**
     * There are no includes and the id map is empty, so mapBindings fills only the root's slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true even before the
     * constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityAddRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the array mapBindings returns; slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityAddRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root for mapBindings, leaving the view's tag free for
        // other use.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setHandler(@Nullable com.hh.integration.healthpatri.addnewrecord.AddRecordActivity handler) {
        this.mHandler = handler;
    }

    @Nullable
    public com.hh.integration.healthpatri.addnewrecord.AddRecordActivity getHandler() {
        return this.mHandler;
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings all lock this around mDirtyFlags,
        // so a set and a clear made on different threads cannot interleave.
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
    public static ActivityAddRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_record, root, attachToRoot);
    }

    @NonNull
    public static ActivityAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_record, null, false);
    }

    @NonNull
    public static ActivityAddRecordBinding bind(@NonNull View view) {
        // Goes through DataBindingUtil, which returns the binding already tagged on view, if there
        // is one, instead of building a second.
        return DataBindingUtil.bind(view);
    }
}
