/*
 * Holds typed references to the views of the trends summary layout and answers the data-binding
 * framework's rebind hooks. The public constructor has mapBindings walk the view tree into a
 * ten-slot array, with the root in slot 0 and the ids registered in the static block in slots 1 to
 * 9. The private constructor then casts each slot into its field. One dirty bit records a pending
 * rebind, and executeBindings writes nothing to the views; it only clears that bit. The view model
 * is stored and returned, but no binding reads it.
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
 * Binding of layout/fragment_trends_summary.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; variables: viewModel.
 */
public class TrendsSummaryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView editButton;

    @NonNull
    public final android.widget.TextView lastSyncedLabel;

    @NonNull
    public final android.widget.TextView lastSyncedText;

    /**
     * Wrapped in its own TrendsNoDataBinding over the view in slot 4, so that layout's views are
     * reached through it.
     */
    @NonNull
    public final unnamed.TrendsNoDataBinding noData;

    @NonNull
    public final android.widget.TextView pullDownHint;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView summaryTitle;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.view.View syncButton;

    /**
     * The view in slot 0, the layout's root, with its tag cleared; swipeRefresh is whichever view
     * carries that id, read from slot 8.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

    @Nullable
    protected unnamed.TrendsViewModel mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slot numbers must
     * match the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editButton, 1);
        sViewsWithIds.put(R.id.lastSyncedLabel, 2);
        sViewsWithIds.put(R.id.lastSyncedText, 3);
        sViewsWithIds.put(R.id.noData, 4);
        sViewsWithIds.put(R.id.pullDownHint, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.summaryTitle, 7);
        sViewsWithIds.put(R.id.swipeRefresh, 8);
        sViewsWithIds.put(R.id.syncButton, 9);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public TrendsSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids put in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TrendsSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.editButton = (android.widget.TextView) bindings[1];
        this.lastSyncedLabel = (android.widget.TextView) bindings[2];
        this.lastSyncedText = (android.widget.TextView) bindings[3];
        this.noData = new unnamed.TrendsNoDataBinding(bindingComponent, (View) bindings[4]);
        this.pullDownHint = (android.widget.TextView) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.summaryTitle = (android.widget.TextView) bindings[7];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8];
        this.syncButton = (android.view.View) bindings[9];
        this.rootView = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding there, where
        // bind() later looks it up.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the model: no rebind is requested, since executeBindings reads nothing from it.
     */
    public void setViewModel(@Nullable unnamed.TrendsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public unnamed.TrendsViewModel getViewModel() {
        return this.mViewModel;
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
        // Accepts no variable id, so the model must be set through setViewModel.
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
    public static TrendsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trends_summary, root, attachToRoot);
    }

    @NonNull
    public static TrendsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trends_summary, null, false);
    }

    @NonNull
    public static TrendsSummaryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
