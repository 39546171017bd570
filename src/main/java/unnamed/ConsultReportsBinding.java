/*
 * Holds the views of the consult reports section under a LinearLayout root. These are the attached
 * reports title, the add and select prompts, the add and delete image buttons and the reports
 * RecyclerView. They are found once from the slots that mapBindings fills and never change.
 * Listeners, adapters and visibility are left to the code that holds this binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_reports.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultReportsBinding extends ViewDataBinding {

    @NonNull
    public final TextView attachedReportsTitle;

    @NonNull
    public final TextView addYourReportsText;

    @NonNull
    public final TextView selectReportsText;

    @NonNull
    public final ImageView addReportsButton;

    @NonNull
    public final ImageView deleteReportsButton;

    @NonNull
    public final RecyclerView reportsRecyclerView;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the constructor: slots 4 and 5 are ImageViews and
     * slot 6 is the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.attachedReportsTitle, 1);
        sViewsWithIds.put(R.id.addYourReportsText, 2);
        sViewsWithIds.put(R.id.selectReportsText, 3);
        sViewsWithIds.put(R.id.addReportsButton, 4);
        sViewsWithIds.put(R.id.deleteReportsButton, 5);
        sViewsWithIds.put(R.id.reportsRecyclerView, 6);
    }

    private long mDirtyFlags = -1;

    public ConsultReportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConsultReportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.attachedReportsTitle = (TextView) bindings[1];
        this.addYourReportsText = (TextView) bindings[2];
        this.selectReportsText = (TextView) bindings[3];
        this.addReportsButton = (ImageView) bindings[4];
        this.deleteReportsButton = (ImageView) bindings[5];
        this.reportsRecyclerView = (RecyclerView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a bind pass, which only clears it again.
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
            // Reads under the same lock that invalidateAll and executeBindings write with, so it
            // sees their latest value from any thread.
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
            // There is nothing to push into the views, so the pass only records that no binding is
            // pending.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned binding's root is the inflated LinearLayout, which is also reachable as
        // rootLayout.
        return DataBindingUtil.inflate(inflater, R.layout.consult_reports, root, attachToRoot);
    }

    @NonNull
    public static ConsultReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_reports, null, false);
    }

    @NonNull
    public static ConsultReportsBinding bind(@NonNull View view) {
        // Returns the binding that setRootTag stored on the view, if present; otherwise it creates
        // one, which requires the view to be this layout's root.
        return DataBindingUtil.bind(view);
    }
}
