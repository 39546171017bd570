/*
 * Binds the expired-reports screen's book-a-test area and its report list, using the data-binding
 * tree walk. mapBindings places each view in the slot set by the static id table, and the private
 * constructor casts the slots into typed fields. One dirty flag records whether a rebind is
 * pending. Because the layout declares no variables, executeBindings only clears that flag.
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
 * Binding of layout/activity_expired_reports.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityExpiredReportsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout bookATestRl;

    @NonNull
    public final android.widget.TextView bookATestText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView expiredReportsRv;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings. The book-a-test layout, its text and the RecyclerView take slots
     * 1 to 3 and the root takes slot 0, so the array size is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bookATestRl, 1);
        sViewsWithIds.put(R.id.bookATestText, 2);
        sViewsWithIds.put(R.id.expiredReportsRv, 3);
    }

    /**
     * Set to all ones (-1) at construction and to 0x1 by invalidateAll. Any nonzero value means a
     * binding pass is still due.
     */
    private long mDirtyFlags = -1;

    public ActivityExpiredReportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExpiredReportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bookATestRl = (android.widget.RelativeLayout) bindings[1];
        this.bookATestText = (android.widget.TextView) bindings[2];
        this.expiredReportsRv = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag from the XML so that setRootTag can put this binding in
        // its place.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the framework for a later binding pass. That pass calls executeBindings, which
        // resets the flag.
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
    public static ActivityExpiredReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_expired_reports, root, attachToRoot);
    }

    @NonNull
    public static ActivityExpiredReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_expired_reports, null, false);
    }

    @NonNull
    public static ActivityExpiredReportsBinding bind(@NonNull View view) {
        // Resolution uses the view's layout tag through DataBindingUtil, so the view must come
        // from this layout.
        return DataBindingUtil.bind(view);
    }
}
